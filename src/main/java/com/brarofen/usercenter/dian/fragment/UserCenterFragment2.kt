/*
 * Drives the personal-center screen: it asks the view model for the user's profile, copies four
 * view-model flows (profile, assets, bottom panel and one-off events) onto the bound layout, and
 * sends taps to the profile editor, home page, recharge and QR-scan screens. The profile is
 * fetched again each time the fragment resumes. Real-name checking runs in steps: the view model
 * emits ShowApplyPop, the popup's confirm button calls certifyInfoFromPHP, a StartAliAut event
 * starts the Tencent face check, and that check's callback asks the server for the final result.
 * From setUpView until onDestroy the fragment is registered on EventBus to receive the IM switch
 * event.
 */
package com.brarofen.usercenter.dian.fragment

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.brarofen.android.base.AppManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.log.CommonGameLogUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.android.widget.GenderView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.usercenter.bean.DiamondRechargeParams
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcFragmentMineCenter2Binding
import com.brarofen.usercenter.dian.view.model.MineUserInfo
import com.brarofen.usercenter.mine.activity.CustomCaptureActivity
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity
import com.brarofen.usercenter.mine.activity.RechargeActivity
import com.brarofen.usercenter.mine.entity.TextSingleUIBean
import com.brarofen.usercenter.mine.popwindow.BaseTextSinglePop
import com.brarofen.usercenter.setting.entity.Code
import com.brarofen.usercenter.setting.entity.WXCertifyInitBean
import com.brarofen.usercenter.userhome.UserHomePageActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterFragment2 : BaseBindingFragment<UcFragmentMineCenter2Binding>(){

    /**
     * Scoped to this fragment by viewModels(), created lazily on first use and kept across
     * configuration changes; every flow collected in observeState and every request below goes
     * through this one instance.
     */
    private val viewModel: MineUCenterViewModel by viewModels()

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so the isRegistered guard lets
        // setUpView run again without failing; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Starts the profile load whose results arrive through userInfoState and userAssetsState,
        // which observeState collects.
        viewModel.getUserInfo()
        binding.itemBottomLayout.onResume()
    }

    override fun onResume() {
        super.onResume()
        //上报
        ReportEvenUtils.setPageNameAndReport("my")
        // Refetching on every resume means edits made in EditUserProfileActivity or a finished
        // recharge show up when the user comes back to this tab.
        viewModel.getUserInfo()//重新进入页面，重新获取最新用户信息
        binding.itemBottomLayout.onResume()
        ApmDotHelper.dotUserPath("个人中心模块", "加入页面：我的（新页面）")
    }

    override fun setUpListener() {
        binding.userInfoLayout.rlAvatar.setOnClickListener(goEditUserProfilePage())
        // Returning false leaves the long press unconsumed, so the tap listener set on the same
        // avatar view can still run when the finger lifts.
        binding.userInfoLayout.rlAvatar.setOnLongClickListener {
            CommonGameLogUtils.getInstance().startUploadTodayLog()
            BaseToastUtils.getInstance().showToast("开始上传游戏日志")
            false
        }
        binding.userInfoLayout.btnUserProfileEdit.setOnClickListener(goEditUserProfilePage())
        // The whole user-info block opens the user's own home page, keyed by the id the view model
        // holds; the avatar and edit button have their own listeners that open the editor instead.
        binding.userInfoLayout.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击进入资料编辑页面")
                context?.let { context ->
                    val intent = Intent(context, UserHomePageActivity::class.java)
                    intent.putExtra("BUNDLE_KEY_UID", viewModel.getUserId())
                    context.startActivity(intent, null)
                }
            }
        })
        // The special-number and plain-uid rows each call the view model to swap to the other row;
        // the new state comes back through userInfoState and is drawn by vipUidAndUserUidUpdate.
        binding.userInfoLayout.flVipUid.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击靓号切换到Uid")
                viewModel.showUidLayout()
            }
        })
        binding.userInfoLayout.llUid.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击Uid切换到靓号")
                viewModel.showVipUidLayout()
            }
        })
        binding.userInfoLayout.ivRQCodeScan.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击扫描二维码")
                scanQcodeLogin()
            }
        })
        binding.mineAssets.clNumberMoney.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击进入紫晶充值")
                // The service is looked up through ARouterUtil and may be null, in which case the
                // tap does nothing; this entry and the diamond entry differ only in the second
                // argument and the tag string passed to DiamondRechargeParams.
                ARouterUtil.navigationCommonUserCenterService()?.let { services: CommonUserCenterService ->
                    services.startDiamondActivity(
                        DiamondRechargeParams(
                            0,
                            1,
                            "amethyst"
                        )
                    )
                }
            }
        })
        binding.mineAssets.clDiamond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击进入钻石充值")
                ARouterUtil.navigationCommonUserCenterService()?.let { services: CommonUserCenterService ->
                    services.startDiamondActivity(DiamondRechargeParams(0, 0, "diamond"))
                }
            }
        })
        // Uses a plain click listener, so fast repeated taps are not filtered the way
        // NoDoubleClickListener filters them on the other asset entries.
        binding.mineAssets.clDDCoin.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击进入钻石充值")
            // The platform mode picks the screen: in the mode that returns true the shared diamond
            // page opens with the "diandian" tag; otherwise this module's own RechargeActivity
            // opens.
            if (PlatformUtil.userWolfRechargeMode()) {
                ARouterUtil.navigationCommonUserCenterService()?.let { services: CommonUserCenterService ->
                    services.startDiamondActivity(
                        DiamondRechargeParams(
                            0, 0, "diandian"
                        )
                    )
                }
            } else {
                context?.let { context ->
                    val intent = Intent(context, RechargeActivity::class.java)
                    context.startActivity(intent, null)
                }
            }
        }

        binding.userInfoLayout.ivMyAchieve.setOnClickListener{
            ApmDotHelper.dotUserPath("个人中心模块", "点击进入我的主页成就页面")
            context?.let { context ->
                val intent = Intent(context, UserHomePageActivity::class.java)
                intent.putExtra("BUNDLE_KEY_UID", viewModel.getUserId())
                // Same home page as the user-info tap, plus a from-type extra of 6 that the target
                // activity reads.
                intent.putExtra("BUNDLE_KEY_FROM_TYPE", 6)
                context.startActivity(intent, null)
            }
        }
    }

    /**
     * Built as a factory so the avatar and the edit button each get their own
     * NoDoubleClickListener instance with its own double-tap timing.
     */
    private fun goEditUserProfilePage(): NoDoubleClickListener {
        return object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("个人中心模块", "点击进入资料编辑页面")
                context?.let { context ->
                    val intent = Intent(context, EditUserProfileActivity::class.java)
                    context.startActivity(intent, null)
                }
            }
        }
    }

    private fun scanQcodeLogin() {
        // With no host activity nothing is requested; the activity is captured here because it is
        // the one that later launches the scanner.
        activity?.let { act ->
            val permissions: MutableList<String> = ArrayList()
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            XXPermissions.with(this)
                .permission(permissions)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                .request { granted, all ->
                    if (all) {
                        val intent = Intent(act, CustomCaptureActivity::class.java)
                        // A negative request code means onActivityResult is not called for this
                        // launch.
                        act.startActivityForResult(intent, -1, null)
                    }
                }
        }
    }

    override fun observeState() {
        // Four sibling coroutines run inside lifecycleScope so that one slow flow cannot hold up
        // the others; flowWithLifecycle stops each collection when the lifecycle drops below
        // STARTED and starts it again on return, so updates are never drawn to a stopped screen.
        lifecycleScope.launch {
            launch {
                viewModel.userInfoState.flowWithLifecycle(lifecycle).collect {
                    binding.userInfoLayout.tvUserName.text = it.name
                    binding.userInfoLayout.tvUserUid.text = it.showUid
                    loadCropRectImg(binding.userInfoLayout.ivAvatar, it.avatar)
                    // The title image is visible whenever there is no wealth icon URL, or when the
                    // show type is anything other than 1; it is hidden only when both a URL exists
                    // and the show type is 1.
                    binding.userInfoLayout.ivUserTitle.visibility =
                        if (TextUtils.isEmpty(it.vipWealthUrl) || it.vipWealthShowType != 1) View.VISIBLE else View.GONE
                    loadCropRectImg(binding.userInfoLayout.ivUserTitle, it.title)
                    if (!TextUtils.isEmpty(it.vipWealthUrl)) {
                        val lp = binding.userInfoLayout.ivVipWealthIcon.layoutParams
                        // Keeps the icon's aspect ratio by scaling width from the layout height,
                        // which therefore has to be a fixed pixel size; for example a height of 40
                        // px and a ratio of 2.5 give a width of 100 px.
                        lp.width = (lp.height * it.vipWealthRatio).toInt()
                        binding.userInfoLayout.ivVipWealthIcon.layoutParams = lp
                        loadCropRectImg(binding.userInfoLayout.ivVipWealthIcon, it.vipWealthUrl)
                    }
                    binding.userInfoLayout.ivVipWealthIcon.visibility =
                        if (TextUtils.isEmpty(it.vipWealthUrl)) View.GONE else View.VISIBLE
                    binding.userInfoLayout.genderView.visibility = View.VISIBLE
                    // A true gender flag is drawn as boy and false as girl; the view is made
                    // visible before it is filled because it may start hidden.
                    binding.userInfoLayout.genderView.setGender(if (it.gender) GenderView.Gender.BOY else GenderView.Gender.GIRL)
                    binding.userInfoLayout.genderView.setAge(it.age)
                    binding.userInfoLayout.btnUserProfileEdit.visibility = if (it.isShowEditBtn) View.VISIBLE else View.GONE
                    //更新Vip_uid 和 uid 的显示
                    vipUidAndUserUidUpdate(it)
                    //更新主页成就
                    if (!it.achievePic.isNullOrEmpty()) {
                        binding.userInfoLayout.ivMyAchieve.visibility = View.VISIBLE
                        loadCropRectImg(binding.userInfoLayout.ivMyAchieve, it.achievePic)
                    } else {
                        binding.userInfoLayout.ivMyAchieve.visibility = View.GONE
                    }
                }
            }
            launch {
                viewModel.userAssetsState.flowWithLifecycle(lifecycle).collect {
                    // A null isTeacher counts as not a teacher, so with an amount of 0 and
                    // isTeacher null the coin entry is hidden; an empty amount string is shown as
                    // "0".
                    if (it.isTeacher == true || it.ddCoinAmount > 0) {
                        binding.mineAssets.tvDDCoin.text =
                            if (TextUtils.isEmpty(it.ddCoinAmountStr)) "0" else it.ddCoinAmountStr
                        binding.mineAssets.clDDCoin.visibility = View.VISIBLE
                    } else {
                        binding.mineAssets.clDDCoin.visibility = View.GONE
                    }
                    binding.mineAssets.tvGoldCoin.text = it.goldAmount
                    // Only a numberShow of 1 shows the amethyst entry; any other value, including
                    // 0, hides it.
                    when (it.numberShow) {
                        1 -> {
                            binding.mineAssets.clNumberMoney.visibility = View.VISIBLE
                            binding.mineAssets.tvNumberMoney.text =
                                if (TextUtils.isEmpty(it.numberStr)) "0" else it.numberStr
                        }

                        else -> {
                            binding.mineAssets.clNumberMoney.visibility = View.GONE
                        }
                    }
                    // Whether the entry accepts taps comes from numberRecharge and is set even
                    // while the entry is hidden, so a visible but non-rechargeable balance ignores
                    // taps.
                    binding.mineAssets.clNumberMoney.isEnabled = it.numberRecharge
                    binding.mineAssets.tvDiamondAmount.text = it.diamondAmount
                }
            }
            launch {
                viewModel.mineBottomInfoState.flowWithLifecycle(lifecycle).collect {
                    binding.itemBottomLayout.setMineBottomInfo(it)
                }
            }
            launch {
                // One-off events from the view model: the popup, toasts, the face check start and
                // the loading dialog are each handled once on the main thread.
                viewModel.uCenterEvent.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        is UCenterEvent.ShowApplyPop -> {
                            showAuthenticationPop(it.certName, it.certNo, it.certContent)
                        }

                        is UCenterEvent.Toast -> {
                            toastShort(it.msg)
                        }

                        is UCenterEvent.StartAliAut -> {
                            requestAliVerify(it.data)
                        }

                        is UCenterEvent.Loading -> {
                            // The loading dialog is shown and cancelled through CommonDialog's
                            // static methods and is not kept in this fragment, so each true event
                            // here needs a later false event to close it.
                            if (it.isLoading) {
                                context?.let { context ->
                                    CommonDialog.show(context, "", false, null)
                                }
                            } else {
                                CommonDialog.cancelDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    fun showAuthenticationPop(certName: String, certNo: String, certContent: String) {
        // The popup is attached to the activity that AppManager reports as current, not to this
        // fragment's activity; its confirm action sends the name and certificate number to the
        // view model, which may then emit StartAliAut.
        val baseTextSinglePop = BaseTextSinglePop(AppManager.getAppManager().currentActivity) {
            viewModel.certifyInfoFromPHP(certName, certNo)
        }
        // An empty certContent from the server falls back to the built-in prompt text.
        val content: String =
            if (certContent.isEmpty()) "完成实名认证，\n玩【谁是卧底】，可提现！" else certContent
        baseTextSinglePop.updataUi(TextSingleUIBean("实名认证", content, 1, "立即认证"))
        baseTextSinglePop.showPopupWindow()
        //Apm上报
        ApmDotHelper.dotUserPath("个人中心模块", "弹起提醒实名认证的弹窗")
    }

    /**
     * Vip_uid 和 UserUid 显示切换
     * @param mineUserInfo MineUserInfo
     */
    fun vipUidAndUserUidUpdate(mineUserInfo: MineUserInfo) {
        // The special-number row shows only when the flag is set and vipUid is positive; a vipUid
        // of 0 shows the plain uid row even if the flag is true.
        if (mineUserInfo.isShowVipUid && mineUserInfo.vipUid > 0) {//Vip_uid 显示
            binding.userInfoLayout.flVipUid.visibility = View.VISIBLE
            binding.userInfoLayout.llUid.visibility = View.GONE
            binding.userInfoLayout.tvVipUid.text = mineUserInfo.vipUid.toString()
            // Level 2 gets the super-VIP image only when vipPic is non-empty; a level 2 with an
            // empty vipPic falls into the else branch and, not being level 1, is drawn with the
            // second special-number style.
            if (mineUserInfo.vipUidLevel == 2 && !TextUtils.isEmpty(mineUserInfo.vipPic)) {
                //超级vip
                binding.userInfoLayout.flBgVip.visibility = View.GONE
                binding.userInfoLayout.ivVipId.visibility = View.GONE
                binding.userInfoLayout.ivSuperVip.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(
                    context, mineUserInfo.vipPic,
                    binding.userInfoLayout.ivSuperVip, 0, 0
                ) //设置超级vip logo
            } else {
                binding.userInfoLayout.flBgVip.visibility = View.VISIBLE
                binding.userInfoLayout.ivVipId.visibility = View.VISIBLE
                binding.userInfoLayout.ivSuperVip.visibility = View.GONE
                // Any level other than 1 in this branch, such as 0, 3, or 2 without a picture,
                // gets the second style's background and icon.
                if (mineUserInfo.vipUidLevel == 1) { //靓号
                    binding.userInfoLayout.flBgVip
                        .setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_hao)
                    binding.userInfoLayout.ivVipId
                        .setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_hao)
                } else {//优靓号
                    binding.userInfoLayout.flBgVip
                        .setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_liang)
                    binding.userInfoLayout.ivVipId
                        .setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_liang)
                }
            }
        } else { //Uid 显示
            binding.userInfoLayout.flVipUid.visibility = View.GONE
            binding.userInfoLayout.llUid.visibility = View.VISIBLE
        }
    }


    /**
     * 请求腾讯实名认证
     *
     * @param dataWx 认证初始化数据
     */
    fun requestAliVerify(dataWx: WXCertifyInitBean.DataBean?) {
        val act = activity
        // Quietly skips the check when no init data came back or the host activity is gone or
        // closing, because the Tencent SDK call needs a live activity.
        if (dataWx == null || act == null || act.isFinishing || act.isDestroyed) {
            return
        }
        val verifyBean = TencentVerifyBean(
            dataWx.faceId, dataWx.orderNo,
            dataWx.nonce, dataWx.userId, dataWx.sign
        )
        val callback: TencentCallback = object : TencentCallback {
            // Both success and failure from the SDK lead to the same server query on the captured
            // order number, so the server's answer alone decides the toast the user sees.
            override fun onResponse(isSuccess: Boolean, error: String) {
                val orderNo = dataWx.orderNo
                checkAliCertify(orderNo)
            }
        }
        TencentVerifyUtils.requestTencentVerify(act, verifyBean, callback)
        ApmDotHelper.dotUserPath("个人中心模块", "开始腾讯实名认证")
    }

    /**
     * 查询腾讯实名认证结果
     *
     * @param orderNo 订单编号
     */
    private fun checkAliCertify(orderNo: String?) {
        val act = activity
        // Checked again because the face check can finish after the user has left the screen.
        if (act == null || act.isFinishing || act.isDestroyed) {
            return
        }
        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .wxCertifyCallback(orderNo)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Code>() {
                override fun onNext(code: Code) {
                    super.onNext(code)
                    BaseToastUtils.getInstance()
                        .showToast(if (code.error == 0) "认证成功" else "认证失败")
                    ApmDotHelper.dotUserPath(
                        "个人中心模块",
                        "腾讯实名认证结果," + "error = " + code.error
                    )
                }

                // Transport or parsing failures reach this handler instead of onNext, and their
                // message is written to the APM log.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                    ApmDotHelper.dotUserPath(
                        "个人中心模块",
                        "腾讯实名认证结果,网络异常，" + e.message
                    )
                }
            })
    }

    /**
     * 接收BaseEvenTagBean事件
     *
     * @param baseEvenTagBean BaseEvenTagBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBean: BaseEvenTagBean?) {
        if (baseEvenTagBean != null && "imMsgSwitch" == baseEvenTagBean.messageStr) {
            viewModel.setImSwitch(baseEvenTagBean.value)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the enter log in onResume, so the APM path records each time the user enters
        // and leaves this page.
        ApmDotHelper.dotUserPath("个人中心模块", "离开页面：我的（新页面）")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from setUpView, so EventBus stops holding this fragment and
        // stops delivering to it after destruction.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
