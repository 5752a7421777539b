/*
 * Gives the app static entry points to React Native pages, and most of them forward to RNPages.
 * The bank-card flow without a phone number first fetches the user's info over the network, then
 * opens the page or, when no number comes back, a platform-specific bind-phone screen. That
 * screen's Intent comes from ARouter by platform code, using a separate table when the new wolf UI
 * flag is on. openDebug builds an RNLaunchRequest itself and writes it into an RNContainerActivity
 * Intent through RNLaunchHost.
 */
package com.brarofen.rn.launch

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.base.AppManager
import com.brarofen.android.entity.base.BaseBean2
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.showLoading
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonservice.diandianapp.login.DianDianLoginService
import com.brarofen.commonservice.diandianwolfapp.login.DianDianWolfLoginService
import com.brarofen.commonservice.leyuan.login.LeYuanLoginService
import com.brarofen.commonservice.musicapp.login.MusicLoginService
import com.brarofen.commonservice.newwolfapp.login.NewWolfLoginService
import com.brarofen.commonservice.overseas.login.OverSeasLoginService
import com.brarofen.commonservice.tuwanapp.login.BraroFenLoginService
import com.brarofen.commonservice.tuwanjun.login.BraroFenJunLoginService
import com.brarofen.commonservice.txcapp.login.TxcLoginService
import com.brarofen.commonservice.yjld.login.YJLDLoginService
import com.brarofen.commonservice.yjwolf.login.YJWolfLoginService
import com.brarofen.rn.activity.RNContainerActivity
import com.brarofen.rn.embed.RNHostFragment
import com.brarofen.rn.entity.PhoneNumber
import com.brarofen.rn.launch.host.RNBundleMode
import com.brarofen.rn.launch.host.RNLaunchHost
import com.brarofen.rn.launch.host.RNLaunchRequest
import com.brarofen.rn.net.RnServiceKt

/**
 * 对外 RN 入口：封装页面路由与启动构参。
 */
object RNLauncher {

    @JvmStatic
    fun openTournament(context: Context, uid: Int) {
        RNPages.openTournament(context, uid)
    }

    @JvmStatic
    fun openInvisibleVisitor(context: Context) {
        RNPages.openInvisibleVisitor(context)
    }

    @JvmStatic
    fun openProfileTags(context: Context) {
        RNPages.openProfileTags(context)
    }

    @JvmStatic
    fun openAccountHelp(context: Context) {
        RNPages.openAccountHelp(context)
    }

    @JvmStatic
    fun openVisitor(context: Context) {
        RNPages.openVisitor(context)
    }

    @JvmStatic
    fun openBindBankCard(context: Context, tel: String) {
        RNPages.openBindBankCard(context, tel)
    }

    /**
     * Asks the server for the user's info, then either calls the tel overload with the returned
     * number or sends the user to bind a phone. The result arrives in a callback, so this method
     * returns before any page opens.
     */
    @JvmStatic
    fun openBindBankCard(context: Context) {
        //动态拼接用户手机号
        var activity: Activity? = null
        // The loading dialog needs an Activity, so a non-Activity context falls back to the app's
        // top activity; if that is null too, the request still runs with no dialog.
        if (context is Activity) {
            activity = context
        }else{
            activity = AppManager.getAppManager().topActivity
        }
        if (activity != null) {
            showLoading(activity)

        }
        // Copied into a val so the callbacks can smart-cast it after the null check, which the
        // captured var activity would not allow.
        val hostActivity = activity
        RnServiceKt.create().obtainUserInfo()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean2<PhoneNumber.DataBean>>() {
                override fun onNext(data: BaseBean2<PhoneNumber.DataBean>) {
                    super.onNext(data)
                    // With the host activity finishing or destroyed the response is dropped: the
                    // dialog is not hidden and no page or toast appears.
                    if (hostActivity != null && (hostActivity.isFinishing || hostActivity.isDestroyed)) return
                    if (hostActivity != null) {
                        hideLoading(hostActivity)
                    }
                    val phone = data.data?.tel
                    // Both a non-ok response and an ok one with a null or empty tel count as
                    // failure; for example, isOk true with tel "" still leads to the toast and the
                    // bind-phone screen.
                    if (data.isOk && !phone.isNullOrEmpty()) {
                        openBindBankCard(context, phone)
                    } else {
                        BaseToastUtils.getInstance().showToast("获取手机号失败，请先绑定手机号")
                        goToBindPhone(context)
                    }
                }

                // Errors take the same path as a missing number: the same toast, then the
                // bind-phone screen.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (hostActivity != null && (hostActivity.isFinishing || hostActivity.isDestroyed)) return
                    if (hostActivity != null) {
                        hideLoading(hostActivity)
                    }
                    BaseToastUtils.getInstance().showToast("获取手机号失败，请先绑定手机号")
                    goToBindPhone(context)
                }
            })
    }


    /**
     * When no Intent can be resolved it only shows a toast, so callers get no failure signal.
     */
    @JvmStatic
    fun goToBindPhone(context: Context) {
        var intent: Intent? = getBindPhoneIntent()
        if (intent != null) {
            context.startActivity(intent)
            return
        }
        BaseToastUtils.getInstance().showToast("无法获取绑定手机号页面")
    }

    /**
     * Picks the bind-phone Intent by the code from PlatformUtil.getPlatform(). Each branch fetches
     * a login service by ARouter path and casts it with as?, so a null result or a service of
     * another type yields null instead of throwing.
     */
    private fun getBindPhoneIntent(): Intent? {
        //适配新版本
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            // With the new wolf UI flag on, this table decides alone: its else branch takes every
            // other code, so the table below is never reached.
            when (com.brarofen.android.uitl.PlatformUtil.getPlatform()) {
                "144" -> {
                    val service = ARouter.getInstance().build("/new_wolf_login/LoginServiceImpl").navigation() as? NewWolfLoginService
                    return service?.routerToNewBindingPhone()
                }
                "154" -> {//yjld
                    val service = ARouter.getInstance().build("/yjld_login/LoginServiceImpl").navigation() as? YJLDLoginService
                    return service?.routerToNewBindingPhone()
                }
                "174" -> {//yjwolf
                    val service = ARouter.getInstance().build("/yjwolf_login/LoginServiceImpl").navigation() as? YJWolfLoginService
                    return service?.routerToNewBindingPhone()
                }
                else -> {
                    val service = ARouter.getInstance().build("/diandian_wolf_login/LoginServiceImpl").navigation() as? DianDianWolfLoginService
                    return service?.routerToNewBindingPhone()
                }
            }

        }
        // A code not listed here falls through to return null, which goToBindPhone reports with a
        // toast.
        when (com.brarofen.android.uitl.PlatformUtil.getPlatform()) {
            "14" -> { // tuwanjun
                val service = ARouter.getInstance().build("/tuwanjun_login/LoginServiceImpl").navigation() as? BraroFenJunLoginService
                return service?.routerToNewBindingPhone()
            }
            "4" -> { // diandian
                val service = ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation() as? DianDianLoginService
                return service?.routerToNewBindingPhone()
            }
            "24" -> { // brarofen
                val service = ARouter.getInstance().build("/brarofen_login/LoginServiceImpl").navigation() as? BraroFenLoginService
                return service?.routerToNewBindingPhone()
            }
            "104" -> { //wolf
                val service = ARouter.getInstance().build("/diandian_wolf_login/LoginServiceImpl").navigation() as? DianDianWolfLoginService
                return service?.routerToNewBindingPhone()
            }
            "114" -> { //yjdd
                val service = ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation() as? OverSeasLoginService
                return service?.routerToNewBindingPhone()
            }
            "124" -> { //leyuan
                val service = ARouter.getInstance().build("/leyuan_login/LoginServiceImpl").navigation() as? LeYuanLoginService
                return service?.routerToNewBindingPhone()
            }
            "154" -> {//yjld
                val service = ARouter.getInstance().build("/yjld_login/LoginServiceImpl").navigation() as? YJLDLoginService
                return service?.routerToNewBindingPhone()
            }
            "64" -> { //music
                val service = ARouter.getInstance().build("/music_login/LoginServiceImpl").navigation() as? MusicLoginService
                return service?.routerToNewBindingPhone()
            }
            "164" -> { //txc
                val service = ARouter.getInstance().build("/txc_login/LoginServiceImpl").navigation() as? TxcLoginService
                return service?.routerToNewBindingPhone()
            }
            "144" -> {
                val service = ARouter.getInstance().build("/new_wolf_login/LoginServiceImpl").navigation() as? NewWolfLoginService
                return service?.routerToNewBindingPhone()
            }
        }
        return null
    }

    @JvmStatic
    fun createHostFragment(page: RNPages.PageEntry): RNHostFragment = RNPages.createHostFragment(page)

    @JvmStatic
    @JvmOverloads
    fun openDebug(
        context: Context,
        moduleName: String,
        bundleUrl: String? = null
    ) {
        // A null, empty or blank URL selects Metro; otherwise the bundle is downloaded with the
        // module name as cache key, so module "Home" with a URL gives Download(url, cacheKey =
        // "Home").
        val bundleMode = if (bundleUrl.isNullOrBlank()) {
            RNBundleMode.Metro()
        } else {
            RNBundleMode.Download(url = bundleUrl, cacheKey = moduleName)
        }
        context.startActivity(
            Intent(context, RNContainerActivity::class.java).also {
                // The request stored in the Intent carries FLAG_ACTIVITY_NEW_TASK as its
                // activityFlags.
                RNLaunchHost.writeIntent(
                    it,
                    RNLaunchRequest(
                        moduleName = moduleName,
                        bundleMode = bundleMode,
                        activityFlags = Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }
        )
    }
}
