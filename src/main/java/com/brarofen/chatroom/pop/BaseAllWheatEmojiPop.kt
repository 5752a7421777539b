/*
 * Fills a plain panel with the room's emojis. The constructor fetches the list on an io thread,
 * then on the main thread adds one panel item per emoji. Tapping an item posts that emoji's id for
 * the same room. A successful send dismisses the pop; a failed one keeps it open and shows a
 * toast, so the user can pick again. Each call creates its own service from the shared factory,
 * and the two calls share only cid.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.AllWheatEmojiBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The all-seats emoji picker of room [cid] ([live]): the room's emojis (chatroom/getAllWheatEmojiList);
 * a picked one is sent to every seat (chatroom/doAllWheatEmoji).
 */
class BaseAllWheatEmojiPop(context: Context, val cid: Int, val live: Int) : RoomPlainPop(context) {

    init {
        panel.title("全麦表情")
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .getAllWheatEmojiList(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<AllWheatEmojiBean>() {
                override fun onNext(t: AllWheatEmojiBean) {
                    super.onNext(t)
                    // A nonzero error puts the server message in the content, but there is no
                    // return, so any data sent with the error is still listed below it.
                    if (t.error != 0) {
                        panel.content(t.error_msg)
                    }
                    // A null data list leaves only the title and any error text, with nothing to
                    // tap.
                    t.data?.forEach { emoji ->
                        panel.addItem(emoji.name) { sendEmoji(emoji.id) }
                    }
                }
            })
    }

    private fun sendEmoji(emojiId: Int) {
        // Both ids are sent as strings, so cid 12 and emoji 3 go out as "12" and "3".
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .doAllWheatEmoji("" + cid, "" + emojiId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(t: ErrorMsgBean) {
                    super.onNext(t)
                    if (t.error == 0) {
                        dismiss()
                    } else {
                        // A null server message falls back to the default failure text.
                        BaseToastUtils.getInstance().showToast(t.error_msg ?: "发送失败")
                    }
                }
            })
    }
}
