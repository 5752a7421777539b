/*
 * Adds only a setData overload that feeds the bean's url and duration into bindAudio. A null bean
 * binds no url and duration 0, which shows the play icon and makes clicks do nothing.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import com.brarofen.chatroom.bean.KingTeamAudioMsgBean

/**
 * 王者车队语音消息里的一段语音：与 ChatMsgAudioView 相同的播放逻辑，数据来自 KingTeamAudioMsgBean。
 */
class ChatMsgTeamAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ChatMsgAudioView(context, attrs, defStyleAttr) {

    fun setData(bean: KingTeamAudioMsgBean?) {
        bindAudio(bean?.audio_url, bean?.audio_duration ?: 0)
    }
}
