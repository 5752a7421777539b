/*
 * Shows a centered invite popup that names the team captain, with a cancel button and an agree
 * button. Each button sends a checkMatch request for cid, with res 0 or 1, and posts a matching
 * EventBus tag message. The request runs on an IO thread and delivers its result on the main
 * thread. On success the popup closes, and an agreement also opens the returned URL scheme, or
 * fallbackUrlSchema when the response has none. Failures and network errors only show a toast and
 * leave the popup open, so the user can try again.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

//开黑 自动匹配到组队----接收邀请弹窗
class TeamMatchInvitePop(context: Context, private val cid: Int, captainName: String?, internal val fallbackUrlSchema: String?) :
    BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        // Tapping outside or pressing back closes the popup without sending any checkMatch
        // request.
        setOutSideDismiss(true)
        setBackPressEnable(true)
        initView(captainName)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_team_match_invite)
    }

    private fun initView(captainName: String?) {
        // A null or empty captain name leaves the brackets empty in the message.
        val strCapainName = if (captainName.isNullOrEmpty()) "" else captainName

        findViewById<TextView>(R.id.tv_content)?.text = "【$strCapainName】邀请您一起组队开黑"
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The event is posted right after the request starts, before its result is known,
                // so listeners hear the choice even if the request later fails.
                requestCheckMatch(0)
                EventBus.getDefault().post(BaseEvenTagBean().apply {
                    setMessageStr("onekeyTeam&&onekey_cancel")
                })
            }
        })
        findViewById<TextView>(R.id.tv_agree)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requestCheckMatch(1)
                EventBus.getDefault().post(BaseEvenTagBean().apply {
                    setMessageStr("onekeyTeam&&onekey_agree")
                })
            }
        })
    }


    private fun requestCheckMatch(res: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).checkMatch(cid, res).compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseBean1<String>>() {
            override fun onNext(responseBody: BaseBean1<String>) {
                super.onNext(responseBody)
                if (responseBody.isOk()) {
                    // 同意组队邀请：优先打开返回的 URL scheme，为空时使用备用地址
                    if (res == 1) {
                        // Null or empty data selects fallbackUrlSchema, which may itself be null;
                        // in that case openGameSchema does nothing.
                        val roomUrlSchema = if (responseBody.data.isNullOrEmpty()) fallbackUrlSchema else responseBody.data
                        openGameSchema(roomUrlSchema)
                    }

                    dismiss()
                } else {
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(responseBody.error_msg)) "操作失败" else responseBody.error_msg)

                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                BaseToastUtils.getInstance().showToast("网络异常,请重试")
            }
        })

    }

    // 打开游戏房间 URL scheme，失败时 toast 提示
    internal fun openGameSchema(urlSchema: String?) {
        // A null or empty scheme returns silently, with no toast.
        if (urlSchema.isNullOrEmpty()) return
        try {
            val uri: Uri = Uri.parse(urlSchema)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Passes this app's package name as the calling application id; any failure to start
            // the activity, such as no app handling the scheme, falls into the catch below.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            // 找不到应用程序，可能未安装 app
            BaseToastUtils.getInstance().showToast("找不到应用程序，请手动打开或下载")
        }
    }
}
