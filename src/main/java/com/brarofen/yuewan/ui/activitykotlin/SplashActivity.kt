/*
 * Decides where the app goes at cold start and starts its SDKs. initData reads the stored privacy
 * consent: with consent it runs appInit and then checkSplashBackPic, and without it shows the
 * consent text. Tapping agree runs clickAgree, which stops on x86 CPUs via checkCpu; otherwise it
 * initialises the remaining SDKs, stores the consent and joins the same navigation.
 * checkSplashBackPic either opens AdvertisingActivity for a cached splash image or calls
 * jumpedToAnotherPage, which routes to login or home depending on whether a cookie is stored.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.ishumei.smantifraud.SmAntiFraud
import com.tencent.tauth.Tencent
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.activity.SimpleWebActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.OkGoHelper
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.pop.BaseCommonSingleTextPop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.utils.AppInfoUtil
import com.brarofen.common.utils.DouYinAdsSdkUtil
import com.brarofen.common.utils.DownloadImageUtils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.ReportAppUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.yuewan.R
import com.brarofen.yuewan.utils.AppUtils
import com.brarofen.yuewan.utils.BuglyHelper
import com.brarofen.yuewan.utils.CocosResHelper
import com.brarofen.yuewan.utils.NetUtils
import com.brarofen.yuewan.utils.NotchUtil
import com.brarofen.yuewan.utils.UmengHelper
import com.umeng.message.PushAgent

class SplashActivity : BaseAppActivity(), View.OnClickListener{


    private lateinit var tv_content: TextView
    private lateinit var rl_xieyi: RelativeLayout

    private lateinit var tv_no_agree: TextView
    private lateinit var tv_agree: TextView

    /**
     * Set on the first agree tap so that any later tap returns early, on top of
     * NoDoubleClickListener's own filtering; onDestroy clears it.
     */
    private var clickAgree = false
    /**
     * Gates jumpedToAnotherPage. initData overwrites it with the stored consent and clickAgree
     * sets it true, so nothing navigates while the consent layout waits for an answer.
     */
    private var allowJump = true

    override fun beforesSetContentView(): Boolean {
        super.beforesSetContentView()
        NotchUtil.setNoTch(this)
        // If this activity is not the root of its task, it finishes at once and returns true; a
        // task-root launch returns false and continues normally.
        if (!isTaskRoot) {
            finish()
            return true
        } else {
            return false
        }
    }

    override fun isSetBarDefault(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
        super.initViews()
        tv_content = findViewById(R.id.tv_content)
        rl_xieyi = findViewById(R.id.rl_xieyi)
        tv_no_agree = findViewById(R.id.tv_no_agree)
        tv_agree = findViewById(R.id.tv_agree)
    }

    override fun initData() {
        super.initData()
        var service = ARouterUtil.navigationChatRoomService()
        service?.setAppStatusNormal()
        AppInfoUtil.setInitRandomPara()
        // Consent already stored means the SDKs can start now; otherwise every SDK start waits
        // until clickAgree.
        allowJump = PublicUtils.ifAgreeXieYiSP()
        if(allowJump){
            appInit()
            ARouterUtil.navigationImService()?.initNim(application, false)
            checkSplashBackPic(true)
        }else{
            buildYinSiLayout()
        }
    }


    /**
     * Runs the consent-gated startup steps in order. Because the whole body is in one try, an
     * exception stops the remaining steps silently. It is called from initData and from
     * clickAgree.
     */
    fun appInit(){
        try {
            val channel = AppUtil.getUMChannelCode()
            if (!TextUtils.isEmpty(channel)) {
                // Sub-channels are folded into code "800" in both stores; for example, a channel
                // of "gdt_sub_12" is saved as "800".
                if (channel!!.startsWith("sub_") || channel.startsWith("gdt_sub_")) {
                    MmkvConfigUtils.getInstance().writeString("UMENG_CHANNEL_CODE", "800")
                    MmkvDataUtils.getInstance().writeString("STR_UMENG_CODE", "800");
                }
            }

            initShuMei()
            NetUtils.reportRealChannel();
            NetUtils.getTGID();
            //上报抖音
            if (!PublicUtils.getIfReportChannel()) {
                ReportAppUtils.reportDouYin(1);
            }
            //无cookie时上报华为
            val cookie = PublicUtils.getCookieStr();
            // A null or empty cookie means no logged-in session, which is the only case where this
            // report is sent.
            if ((cookie == null || cookie.length == 0)) {
                ReportAppUtils.reportHuaWei();
            }

            //初始化cocos 缓存
            CocosResHelper.checkCocosRes(false);

            //友盟初始化
            PushAgent.getInstance(this).onAppStart();
            Tencent.setIsPermissionGranted(true)

            //获取mac后上报启动事件
            ReportUtils.prepareMac {
                ReportEvenUtils.setPageNameAndReport("launch");
                ReportAppUtils.checkBlackMac()
            };
            //抖音广告sdk
            DouYinAdsSdkUtil.initSdk()
            // Every channel except "600" gets the clipboard flag written as true.
            if (AppUtil.getUMChannelCode() != "600") {
                MmkvConfigUtils.getInstance().writeBoolean("HasClipboardPermissions",true);
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the consent text with three tappable document titles and wires the disagree and agree
     * buttons.
     */
    private fun buildYinSiLayout(){
        var spannableString = SpannableString("欢迎来到点点开黑～\n\n点点开黑非常重视用户的权限和隐私，我们已按国家最新监管要求，更新了《用户协议》､《隐私协议》和《未成年人隐私政策》：\n\n1. 在点点开黑平台注册、开黑、聊天等相关服务时，将会使用个人信息（可能包括个人资料、联络方式等相关敏感信息）；\n\n2. 未经您同意，平台绝对不会出租、出售您的任何信息；\n\n3. 在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的设备的相关信息(包括手机状态、IMEI、IMSI、AndroidID、设备序列号、设备IP、MAC地址、MEID、OAID、GUID、OPEN UDID、ICCID、安装列表、传感器、正在运行的进程信息、运营商信息，以保障App正常数据统计和安全风控)。\n\n4. 您可以访问、更正、删除个人信息，我们也提供注销、投诉方式。\n\n请您在点击同意之前仔细阅读并充分理解相关条款，点点开黑会全力保障您的合法权益并继续为您提供优质的产品和服务。如您点击“不同意”，将可能导致您无法继续使用我们的产品和服务；")
        // Offsets are character indices into the text above: 44–51 covers the first bracketed
        // title and its separator, 51–58 the second with "和", and 58–68 the third. Any edit to the
        // text before or inside these titles must shift them.
        spannableString.setSpan(MyClickText1(), 44, 51,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(MyClickText2(), 51, 58, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(MyClickText3(), 58, 68,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the titles
        // render colored but do nothing.
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        tv_content.text = spannableString
        rl_xieyi.visibility = View.VISIBLE
        tv_no_agree.setOnClickListener{
            finish()
        }
        tv_agree.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                if (clickAgree) {
                    return
                }
                clickAgree = true
                rl_xieyi.visibility = View.GONE
                clickAgree()
            }
        })
    }

    /**
     * Consent path: if checkCpu shows no popup, it runs appInit plus the SDK setup that initData
     * skipped. It then persists consent and navigates.
     */
    private fun clickAgree() {
        try {
            //初始化过程
            if (!checkCpu()) {
                appInit()
                UmengHelper.initUmeng(application);
                UmengHelper.initUmengPush(application);
                BuglyHelper.initBugly(application);
                OkGoHelper.initOkGo(application);
                //一键登录
                OneKeyLogin.init(AppContext.mAppContext, "ONE_KEY_LOGIN_APP_ID");
                //云信sdk
                val imService = ARouterUtil.navigationImService()
                imService?.initNim(application, true)
                allowJump = true
                // Persisting consent here makes the next initData take the direct appInit path
                // instead of showing the layout again.
                MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.CONFIGKEY_IF_AGREE_XIEYI,true)
                val imService2 = ARouterUtil.navigationImService()
                imService2?.initQiYuKfSdk()
                // Passing false skips the splash-ad check, so a first-time agree always goes
                // straight to login or home.
                checkSplashBackPic(false)
            }
        }catch (e : Exception){

        }
    }

    /**
     * Configures the anti-fraud SDK from AppInfoUtil values and the not-collect set, registering
     * the device-id callback before create is called.
     */
    private fun initShuMei() {
        try {
            val option = SmAntiFraud.SmOption()
            option.setNotCollect(AppUtils.getShuMeiNotCollectSet())
            option.setOrganization(AppInfoUtil.ShuMeiOrganization)
            option.setAppId(AppInfoUtil.ShuMeiAppId)
            option.setPublicKey(AppInfoUtil.ShuMeiPublicKey)
            //数美设备ID回调，成功后保存设备ID
            val idCallback = object : SmAntiFraud.IServerSmidCallback {
                override fun onSuccess(smid: String?) {
                    // The stored id is read from SmAntiFraud.getDeviceId() rather than taken from
                    // the smid argument; errors are ignored.
                    CommonConfigUtils.shuMeiDeviceId = SmAntiFraud.getDeviceId()
                }

                override fun onError(code: Int) {
                }
            }
            SmAntiFraud.registerServerIdCallback(idCallback)
            SmAntiFraud.create(this, option)
        } catch (e: Exception) {
        }
    }

    private fun checkSplashBackPic(needCheckSplashPic : Boolean) {
        //判断splash是否有获取过
        if (needCheckSplashPic && !AppInfoUtil.checkSplash) {
            val splashPic = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_SPLASH_PIC)
            val splashPicMd5 = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_SPLASH_PIC_MD5)
            val splashTime = MmkvConfigUtils.getInstance().readInt(MmkvConfigKey.CONFIGKEY_SPLASH_TIME)
            //判断图片路径以及 md5 是否为空且时间大于0
            if ((splashPic != null && splashPic.isNotEmpty()) && (splashPicMd5 != null && splashPicMd5.isNotEmpty() && splashTime > 0)) {
                // A cached file whose MD5 no longer matches has its splash info reset and is
                // skipped.
                if (DownloadImageUtils.equalFileMd5(splashPicMd5)) {
                    startActivity(Intent(this, AdvertisingActivity::class.java))
                    finish()
                } else {
                    DownloadImageUtils.resetSplashInfo()
                    jumpedToAnotherPage()
                }
            } else {
                jumpedToAnotherPage()
            }
        } else {
            //上边的条件只在app初始化内为true时满足判断
            jumpedToAnotherPage()
        }
    }

    /**
     * Does nothing while allowJump is false. Without a cookie it opens phone login when offline
     * and one-key login when online; with a cookie it opens home.
     */
    private fun jumpedToAnotherPage() {
        if(allowJump){
            AppInfoUtil.checkSplash = true
            val cookie = PublicUtils.getCookieStr()
            if ((cookie == null || cookie.length == 0)) {
                if (!NetworkUtil.isAvailable(AppContext.mAppContext)) {
                    ModelLogin.routerToPhoneLoginByAnim(this,null)
                    return
                }else{
                    val service = ARouterUtil.navigationLoginService()
                    service?.routerToLoginByOneKeyLoginUtils(this);
                }
            } else {
                // The zero transitions suppress the enter/exit animation, and finishing in
                // onArrival keeps the splash out of the back stack only once home is actually
                // reached.
                ARouter.getInstance().build("/yuewan/home").withTransition(0, 0)
                        .navigation(this, object : NavCallback() {
                            override fun onArrival(postcard: Postcard) {
                                finish()
                            }
                        })
            }
        }
    }

    /**
     * Back finishes the splash directly and consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        super.onDestroy()
        clickAgree = false
    }

    /**
     * Returns true, after showing a blocking popup, when the CPU string starts with "x86"; it
     * returns false when the bypass flag is stored or the CPU string is empty.
     */
    private fun checkCpu(): Boolean {
        if (MmkvConfigUtils.getInstance().readBoolean("passCpuCheck", false)) {
            return false
        }
        if (!TextUtils.isEmpty(AppUtil.getCpu())) {
            if (AppUtil.getCpu()!!.startsWith("x86")) {
                // The popup's single button closes the splash, so the app cannot continue on such
                // a device.
                val pop = BaseCommonSingleTextPop(this, object : BaseCommonSingleTextPop.OnClick {
                    override fun onClickLeft() {
                        finish()
                    }
                })
                // A long press on the popup text stores the bypass flag, which only affects later
                // checkCpu calls; the toast asks for a restart.
                pop.tvContentView.setOnLongClickListener(View.OnLongClickListener {
                    MmkvConfigUtils.getInstance().writeBoolean("passCpuCheck", true)
                    BaseToastUtils.getInstance().showToast("已跳过Cpu检查，请关闭App后重试")
                    // Returning false leaves the long-press event unconsumed.
                    false
                })
                pop.updataUi("当前应用不支持模拟器", "确定")
                pop.showPopupWindow()
                return true
            }
        }
        return false

    }


    /**
     * The three span classes share the same styling (no underline, one theme color) and differ
     * only in which agreement URL they open in SimpleWebActivity.
     */
    inner class MyClickText1 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff)
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                    this@SplashActivity,
                    UrlConfig.UserAgreementUrl)
        }
    }

    inner class MyClickText2 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff)
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                this@SplashActivity,
                UrlConfig.PrivacyAgreementUrl)
        }
    }

    inner class MyClickText3 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff)
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                this@SplashActivity,
                UrlConfig.ChildPrivacyAgreementUrl)
        }
    }

}
