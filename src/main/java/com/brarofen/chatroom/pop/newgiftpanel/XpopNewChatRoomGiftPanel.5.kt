package com.brarofen.chatroom.pop.newgiftpanel

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.navbar.NavigationBarObserver
import com.brarofen.android.network.NetResponseInterceptorUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.ErrorBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.GetMoneyBean
import com.brarofen.chatroom.bean.GiftListBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.pay.AlipayBean
import com.brarofen.chatroom.bean.pay.AlipayRecharge
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.ManyGiftInterBack
import com.brarofen.chatroom.inter.OpenBoxInterBack
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.inter.SelectGiftInter
import com.brarofen.chatroom.pop.BaseBuyPayPop
import com.brarofen.chatroom.pop.BaseGiftNumPop
import com.brarofen.chatroom.pop.BaseGiftPersonPop
import com.brarofen.chatroom.pop.BaseNewcomerGiftPackPop
import com.brarofen.chatroom.pop.BaseOpenNewcomerExclusivePop
import com.brarofen.chatroom.pop.OtherGiftNumDialog
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Bottom gift panel that handles gift-pack purchases, WeChat, Alipay and balance payments, balance
 * refresh and event-driven closing. It listens on EventBus only while shown.
 */
class XpopNewChatRoomGiftPanel(context: Context) : BottomPopupView(context), SelectGiftInter, View.OnClickListener, BaseGiftPersonPop.PersonsClickItem, BaseGiftNumPop.NumClickItem,
    OtherGiftNumDialog.ClickSureOtherGiftNum, BaseBuyPayPop.BuyPayBack {

    internal var manyGiftInterBack: ManyGiftInterBack? = null

    private var openBoxInterBack: OpenBoxInterBack? = null
    private var rechargeBackInter: RechargeBackInter? = null
    private var giftListBean: GiftListBean? = null

    private var mContext: Context? = null

    internal lateinit var tabFragmentList : MutableList<Fragment>
    internal lateinit var vpTabLayout: TwTabLayout
    private var isResourceReleased = false
    internal var cid = 0
    internal val handler: Handler
    private var tvDiamond: TextView? = null
    private var tvBanlance: TextView? = null
    private var rlPurple: RelativeLayout? = null
    private var tvPurple: TextView? = null
    private var rlBalance: RelativeLayout? = null
    private var gifNumPopShowDissBack: GifNumPopShowDissBack? = null

    /**
     * Callback for tab or gift data loads. onSuccess may receive null data.
     */
    interface GiftTabOrGiftDataInter{
        fun onSuccess(data: GiftTabsBean?)
        fun onError()
    }

    /**
     * 显示新人专享礼包
     */
    private fun showNewcomerExclusiveGiftPackagePop(dataBean: PacketGiftBean.DataBean) {
        if (mContext == null){
            return
        }
        // After the exclusive pack popup's callback, message 0 is queued with a 1500 ms delay.
        BaseOpenNewcomerExclusivePop(mContext, dataBean.id){
            handler?.sendEmptyMessageDelayed(0, 1500)
        }.showPopupWindow()
    }

    /**
     * 刷新新人礼包数据
     */
    private fun flushNewcomerGiftPackData(position: Int) {
        // Requests type 4 data and passes it to the newcomer pack tab at the given position.
        // Errors are ignored.
        getGiftTabOrGiftData(4, object : GiftTabOrGiftDataInter{
            override fun onSuccess(data: GiftTabsBean?) {
                try {
                    // The result can arrive after the panel is dismissed. In that case the
                    // fragment is left alone. The catch also absorbs an out-of-range position or a
                    // tab that is not a NewGiftListFragment.
                    if (!isDismiss){
                        (tabFragmentList[position] as NewGiftListFragment).flushNewcomerGiftPackData(data?.data)
                    }else{
                        return
                    }
                }catch (e:Exception){

                }
            }

            override fun onError() {
            }
        })
    }

    /**
     * 显示新人礼包Pop
     */
    fun showNewcomerGiftPack(imageStr: String?,
                             aspectRatio: Float,
                             price: Float,
                             i: Int,typeid: Int) {
        // With no context or an empty image string, no popup is shown and no purchase can start.
        if (mContext == null || TextUtils.isEmpty(imageStr)){
            return
        }
        BaseNewcomerGiftPackPop(mContext, imageStr, aspectRatio, price, i,typeid){
            // The loading dialog is shown before the purchase request starts.
            CommonDialog.show(mContext, "", false, null)
            CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .buyNewcomerGiftPack("json", i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(t: ErrorMsgBean) {
                        super.onNext(t)
                        // A successful purchase queues messages 0 and 1 after 1500 ms. Any other
                        // error code shows the server message, or "支付失败" when it is empty.
                        if (t.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("购买成功")
                            handler?.sendEmptyMessageDelayed(0, 1500)
                            handler?.sendEmptyMessageDelayed(1, 1500)
                        } else {
                            BaseToastUtils.getInstance().showToast(if(TextUtils.isEmpty(t.error_msg)) "支付失败" else t.error_msg)
                        }

                    }
                })
        }.showPopupWindow()
    }

    override fun onShow() {
        super.onShow()
        // EventBus throws if the same subscriber registers twice, and onShow can run again for the
        // same popup.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        gifNumPopShowDissBack?.onGifNumPopDismiss()
        releaseResources()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }

    /**
     * 释放资源
     */
    private fun releaseResources() {
        if (!isResourceReleased) {
            isResourceReleased = true
            NavigationBarObserver.getInstance().removeOnNavigationBarListener(this)
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            // Drops the delayed 0 and 1 messages queued by the purchase and event handlers, so
            // none fire after the panel is gone.
            handler.removeCallbacksAndMessages(null)
            manyGiftInterBack = null
            openBoxInterBack = null
            rechargeBackInter = null
            // Swapping to the application context stops the popup from holding the Activity. After
            // this, paywx and payV2 return early because mContext is no longer an Activity.
            if (mContext is Activity) {
                mContext = mContext?.applicationContext
            }
        }
    }
    /**
     * 收到 handleType 为 4 的事件时关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(roomVideoHandleBean: RoomVideoHandleBean?) {
        // Only handleType 4 closes the panel. Other event types and null are ignored.
        if (roomVideoHandleBean != null && roomVideoHandleBean.handleType == 4) {
            dismiss()
        }
    }

    /**
     * 根据事件标签发送延时消息，5056 时同时刷新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: EvenTagBean?) {
        if (evenTagBean == null) {
            return
        }
        // 5043 queues message 0 and 5055 queues messages 0 and 1, each after 1500 ms. 5056 queues
        // message 0 and refreshes the balance at once. Other tags are ignored.
        if (evenTagBean.tag == 5043) {
            handler.sendEmptyMessageDelayed(0, 1500)
        } else if (evenTagBean.tag == 5055) {
            handler.sendEmptyMessageDelayed(0, 1500)
            handler.sendEmptyMessageDelayed(1, 1500)
        } else if (evenTagBean.tag == 5056) {
            handler.sendEmptyMessageDelayed(0, 1500)
            reflushBalance()
        }
    }
    private fun reflushBalance() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getMoney("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<GetMoneyBean>() {
                override fun onNext(getMoneyBean: GetMoneyBean) {
                    super.onNext(getMoneyBean)
                    // The cached bean is updated too, so later reads of giftListBean see the
                    // refreshed diamond and money amounts.
                    if (giftListBean != null) {
                        giftListBean?.setDiamond(getMoneyBean.getDiamond())
                        giftListBean?.setMoney(getMoneyBean.getMoney())
                    }

                    // Empty strings from the server are shown as "0".
                    tvDiamond?.text = if (TextUtils.isEmpty(getMoneyBean.getDiamond_str()))"0" else getMoneyBean.getDiamond_str()
                    tvPurple?.text = if (TextUtils.isEmpty(getMoneyBean.getNumber_str()))"0" else getMoneyBean.getNumber_str()
                    // The purple row shows only when number_show is exactly 1. Its clickability
                    // follows number_recharge separately.
                    rlPurple?.visibility = if (getMoneyBean.getNumber_show() == 1) View.VISIBLE else View.GONE
                    rlPurple?.isEnabled = getMoneyBean.isNumber_recharge()
                    tvBanlance?.text = if (TextUtils.isEmpty(getMoneyBean.getMoney_str()))"0" else getMoneyBean.getMoney_str()
                    // The balance row shows only when isteacher is exactly 1.
                    rlBalance?.visibility = if (getMoneyBean.isteacher == 1) View.VISIBLE else View.GONE
                }
            })
    }

    /**
     * Tag 1 pays by WeChat, 2 by Alipay and 3 from balance. Any other tag is ignored. The id goes
     * to the payment calls as a Float, so 12 is sent as "12.0".
     */
    override fun buyPayBack(tag: Int, payId: Int, typeid :Int,boo: Boolean) {
        when (tag) {
            1 -> weChatPay(payId.toFloat(),typeid)
            2 -> serviceAlipay(payId.toFloat(),typeid)
            3 -> buyByYuE(payId)
        }
    }

    /**
     * 微信支付
     */
    private fun weChatPay(aid: Float,typeid:Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .wxpay1("json", "$aid",typeid,1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<AlipayRecharge>() {
                override fun onNext(result: AlipayRecharge) {
                    super.onNext(result)
                    // The loading dialog is cancelled before the interceptor check, so it closes
                    // even when the interceptor handles the response.
                    CommonDialog.cancelDialog()
                    // When the interceptor returns true, it has already handled the response and
                    // nothing else runs here.
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.getError() == 0) {
                        paywx(result.data)
                    } else {
                        // Error 8 opens the recharge tips popup with the required money. Without
                        // data or context, it falls back to a toast.
                        if (result.getError() == 8) {
                            if (result.data == null || context == null) {
                                BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(result.getError_msg())) result.getError_msg() else "支付失败")
                                return
                            }
                            //显示跳转
                            val service: com.brarofen.commonservice.chartroom.ChatRoomService? = ARouterUtil.navigationChatRoomService()
                            if (service != null) {
                                service!!.showRechargeTipsPop(context, result.getError_msg(), result.data.getMoney())
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(result.getError_msg())) result.getError_msg() else "支付失败")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    private fun paywx(data: AlipayRecharge.DataBean) {
        // Payment needs an Activity, so after release, or with a non-Activity context, the WeChat
        // payment is skipped without any message.
        if (mContext != null && mContext is Activity){
            PayManager.payWeChat(mContext as Activity, WeChatPayData(
                data.getNoncestr(),
                data.getAppid(),
                data.getSign(),
                data.getPartnerid(),
                data.getPrepayid(),
                data.getTimestamp(),
                data.getPackageX()
            ), object : IPayCallback{
                override fun onSuccess() {
                    BaseToastUtils.getInstance().showToast("支付成功")
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1500)
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1500)
                    }
                }

                override fun onFailure(errorCode: Int, message: String) {
                    // -2 means cancelled and -1 means failed. 9001 and 9002 use their own
                    // messages, and any other code shows no toast.
                    when(errorCode){
                        -2 ->{
                            BaseToastUtils.getInstance().showToast("支付已取消")
                        }
                        -1 -> {
                            BaseToastUtils.getInstance().showToast("支付失败")
                        }
                        9001 -> {
                            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1)
                        }
                        9002 -> {
                            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_2)
                        }
                    }
                }

            })
        }
    }

    private val WX_PAY_ERRMSG_1: String
    private val WX_PAY_ERRMSG_2: String
    /**
     * 支付宝支付
     */
    private fun serviceAlipay(aid: Float,typeid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .aliapppay1("json",
                "$aid",typeid,1
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<AlipayBean>() {
                override fun onNext(result: AlipayBean) {
                    super.onNext(result)
                    CommonDialog.cancelDialog()
                    if (NetResponseInterceptorUtil.intercept(result)) {
                        return
                    }
                    if (result.getError() == 0) {
                        payV2(result.data)
                        return
                    }
                    if (result.getError() == 8) {
                        // For Alipay, data is a JSON string. The money value is read from it, and
                        // an empty or unparsable string gives "" for the tips popup.
                        val money = if (!TextUtils.isEmpty(result.data)) try {
                            JSONObject(result.data).optString("money")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        } else ""
                        //显示跳转
                        val service: com.brarofen.commonservice.chartroom.ChatRoomService? = ARouterUtil.navigationChatRoomService()
                        if (service != null) {
                            service!!.showRechargeTipsPop(context, result.getError_msg(), money)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(result.getError_msg())) "支付失败" else result.getError_msg())
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    fun payV2(orderInfo: String?) {
        if (mContext == null || mContext !is Activity){
            return
        }
        // A null orderInfo throws here when mContext is an Activity.
        PayManager.payAli(mContext as Activity, orderInfo!!, object : IPayCallback{
            override fun onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功")
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1500)
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 1500)
                }
            }

            // Every Alipay failure code shows the same toast.
            override fun onFailure(errorCode: Int, message: String) {
                BaseToastUtils.getInstance().showToast("支付失败")
            }

        })
    }

    /**
     * 余额支付
     */
    private fun buyByYuE(i: Int) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .buyNewcomerGiftPack("json", i).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(t: ErrorMsgBean) {
                    super.onNext(t)
                    // The balance purchase uses the same endpoint as the newcomer pack buy, keyed
                    // by the pack id.
                    if (t.getError() == 0) {
                        BaseToastUtils.getInstance().showToast("购买成功")
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 1500)
                        }
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(1, 1500)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(t.getError_msg())) "支付失败" else t.getError_msg())
                    }
                }
            })
    }

    /**
     * 上报红点点击，成功后清除标签红点
     */
    internal fun reportRedClick() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportPack("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.getError() == 0) {
                        // Passing -1 clears the tab red dot. This happens only when the report
                        // succeeds, so a failed report leaves the dot showing. vpTabLayout must be
                        // initialised before this runs.
                        vpTabLayout.setItemTabRedIcon(-1)
                    }
                }
            })
    }

    /**
     * 新增充值埋点
     */
    fun addReport(recharge_entrance: String) {
        // Nothing is sent when reporting is disabled. Any exception is swallowed, so the recharge
        // flow is never interrupted by the report.
        if (ReportUtils.isAppCanReport()) {
            try {
                val maps: MutableMap<String, String> = HashMap()
                // cid goes in as text, so a cid of 0 is sent as "0".
                maps["room_id"] = "$cid"
                maps["recharge_entrance"] = recharge_entrance
                maps["action"] = "recharge"
                ReportEvenUtils.reportEven(maps)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
