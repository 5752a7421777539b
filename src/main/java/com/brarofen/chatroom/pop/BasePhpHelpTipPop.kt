/*
 * A centered help popup titled for luxury rooms, plus the shared loadHelpContent helper that
 * BaseLYHelpTipPop also uses. The popup fills in its text from the server by pGameId. On any
 * dismissal it runs onCloseBack, which is required here. loadHelpContent fetches getGoResume and
 * writes the text only when the code is 0 and the data is not empty.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import razerdp.basepopup.BasePopupWindow

/**
 * 建房弹窗里的豪华房说明：正文按 pGameId 从服务端取，关闭后调用 onCloseBack（建房弹窗借此重新弹出）
 */
class BasePhpHelpTipPop(context: Context, private val pGameId: Int, private val onCloseBack: () -> Unit) :
    BasePopupWindow(context) {

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_php_help_tip)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_transparent)
        // Outside taps are ignored, so the popup closes through a button, and the callback
        // follows.
        setOutSideDismiss(false)
        findViewById<TextView>(R.id.tv_tital).text = "豪华房说明"
        findViewById<View>(R.id.tv_sure).setOnClickListener { dismiss() }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        loadHelpContent(findViewById(R.id.tvContent), pGameId)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after every dismissal, whichever button caused it.
        onCloseBack()
    }
}

/**
 * 取 pGameId 对应游戏的说明文字，成功且不为空时填进 tvContent
 */
internal fun loadHelpContent(tvContent: TextView, pGameId: Int) {
    // tvContent is captured here and written only when the reply comes back, so its earlier text
    // stays until then.
    CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        .getGoResume(pGameId)
        .compose(RxUtil.io_main())
        .subscribe(object : CommonObserver<BaseResp<String>>() {
            override fun onNext(response: BaseResp<String>) {
                super.onNext(response)
                // A non-zero code, or data that is null or empty, leaves the existing text in
                // place.
                if (response.code == 0 && !response.data.isNullOrEmpty()) {
                    tvContent.text = response.data
                }
            }
        })
}
