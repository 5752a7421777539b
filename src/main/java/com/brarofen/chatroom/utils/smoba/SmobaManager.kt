package com.brarofen.chatroom.utils.smoba

import android.content.Context
import android.net.Uri
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.md5.MD5Utils
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.curUid
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

/**
 * Binds the user's account on the Saibao match platform: asks the server whether it is bound,
 * opens the platform's bind page (signed with the platform secret and the server time) in the web
 * screen, and unbinds. The page for a match room carries the room id, team limit, QR flag and
 * seat set just before it opens.
 */
object SmobaManager {

    private var gameChildId = ""
    private var limitTeam = 0
    private var hideQrcode = 0
    private var seatIndex = 0

    private fun service(): ChatRoomService =
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)

    @JvmStatic
    fun setGameChildId(id: String?) {
        gameChildId = id ?: ""
    }

    @JvmStatic
    fun setLimitTeam(limitTeam: Int, hideQrcode: Int, seatIndex: Int) {
        this.limitTeam = limitTeam
        this.hideQrcode = hideQrcode
        this.seatIndex = seatIndex
    }

    /**
     * A failed request counts as not bound.
     */
    @JvmStatic
    fun checkUserBindFromServer(callback: SmobaCallBack) {
        service().checkSaibaoUserBind().compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SmobaRespBean>>() {
                override fun onNext(response: BaseResp<SmobaRespBean>) {
                    super.onNext(response)
                    callback.isBind(response.code == 0 && response.data?.is_bind == 1)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.isBind(false)
                }
            })
    }

    /**
     * Opens the bind page with the server time; without a positive time nothing opens.
     */
    @JvmStatic
    fun saiBaoBindAccount(context: Context) {
        service().timestamp.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Timestamp>>() {
                override fun onNext(response: BaseResp<Timestamp>) {
                    super.onNext(response)
                    val time = response.data?.formatInt?.toLong() ?: 0L
                    if (response.code == 0 && time > 0) {
                        setGameChildId("")
                        startSmobaH5Page(context, time, true)
                    } else {
                        BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                }
            })
    }

    /**
     * bind true opens the bind page; false opens the match room page for gameChildId with the
     * team limit, QR flag and seat.
     */
    @JvmStatic
    fun startSmobaH5Page(context: Context, time: Long, bind: Boolean) {
        getExtplat { data ->
            val base = data.bind_url
            if (base.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("赛宝信息获取失败")
                return@getExtplat
            }
            val builder = signedUrl(base, data, time)
            if (!bind) {
                builder.appendQueryParameter("game_child_id", gameChildId)
                    .appendQueryParameter("limit_team", limitTeam.toString())
                    .appendQueryParameter("hide_qrcode", hideQrcode.toString())
                    .appendQueryParameter("seat", seatIndex.toString())
            }
            ApmDotHelper.dotUserPath("聊天室模块", "打开赛宝页面，bind = $bind")
            ARouterUtil.navigationChatRoomService()?.startWebActivity(builder.build().toString(), false)
        }
    }

    /**
     * Unbinds the account; with rebind the bind page opens again afterwards.
     */
    @JvmStatic
    fun userUnbind(context: Context, time: Long, rebind: Boolean) {
        getExtplat { data ->
            val base = data.unbind_url
            if (base.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("赛宝信息获取失败")
                return@getExtplat
            }
            val url = signedUrl(base, data, time).build().toString()
            service().unBindSmoba(url).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<SmobaRespBean>() {
                    override fun onNext(response: SmobaRespBean) {
                        super.onNext(response)
                        if (rebind) {
                            startSmobaH5Page(context, time, true)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("解绑失败")
                    }
                })
        }
    }

    /**
     * The page address with the platform, the user, the time and their signature.
     */
    private fun signedUrl(base: String, data: SmobaUserExtplatData, time: Long): Uri.Builder {
        val uid = curUid
        return Uri.parse(base).buildUpon()
            .appendQueryParameter("extplat", data.extplat ?: "")
            .appendQueryParameter("uid", uid.toString())
            .appendQueryParameter("timestamp", time.toString())
            .appendQueryParameter("sign", sign(data, uid, time))
    }

    private fun sign(data: SmobaUserExtplatData, uid: Int, time: Long): String =
        MD5Utils.getStringMD5("${data.extplat ?: ""}$uid$time${data.secret ?: ""}")

    private fun getExtplat(block: (SmobaUserExtplatData) -> Unit) {
        service().explatSecret.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<SmobaUserExtplatData>>() {
                override fun onNext(response: BaseBean1<SmobaUserExtplatData>) {
                    super.onNext(response)
                    val data = response.data
                    if (response.error == 0 && data != null) {
                        block(data)
                    } else {
                        BaseToastUtils.getInstance().showToast("赛宝信息获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("赛宝信息获取失败")
                }
            })
    }
}
