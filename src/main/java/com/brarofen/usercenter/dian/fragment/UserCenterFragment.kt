/*
 * Renders the signed-in user's own profile screen. On setup and on every resume it asks
 * MineUCenterViewModel to reload user info, and observeState pushes the view model's profile,
 * assets, bottom-section and one-off event flows into the bound views. Click handlers lead to
 * profile editing, the home page, recharge screens and a camera-permission-gated QR scanner.
 * Identity verification moves from a ShowApplyPop event to a popup whose confirm calls
 * certifyInfoFromPHP. A later StartAliAut event starts the Tencent face check, after which the
 * server is asked for the order's result. EventBus is registered in setUpView and unregistered in
 * onDestroy so that "imMsgSwitch" tag events reach the view model.
 */
package com.brarofen.usercenter.dian.fragment

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brarofen.android.R
import com.brarofen.android.base.AppManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.log.CommonGameLogUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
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
import com.brarofen.commonservice.usercenter.bean.DiamondRechargeParams
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcFragmentMineCenterBinding
import com.brarofen.usercenter.dian.view.model.MineUserInfo
import com.brarofen.usercenter.mine.activity.CustomCaptureActivity
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity
import com.brarofen.usercenter.mine.activity.NewBalanceActivity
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

/**
 * Every view access goes through binding?, so any update or listener setup silently does nothing
 * while the binding is null.
 */
class UserCenterFragment : BaseBindingFragment<UcFragmentMineCenterBinding>() {

    /**
     * The viewModels delegate scopes the view model to this fragment, so its state flows outlive
     * configuration changes but not the fragment itself.
     */
    private val viewModel by viewModels<MineUCenterViewModel>()

    override fun setUpView() {
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice, which a repeated setUpView call would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel.getUserInfo()
        binding?.itemBottomLayout?.onResume()
    }

    override fun onResume() {
        super.onResume()
        // The page name "my" is reported on each resume, so every return to this screen counts as
        // a visit.
        ReportEvenUtils.setPageNameAndReport("my")
        // Reloading on every resume means changes made in screens launched from here, such as
        // EditUserProfileActivity, show up after returning.
        viewModel.getUserInfo()
        binding?.itemBottomLayout?.onResume()
    }

    override fun setUpListener() {
        binding?.userInfoLayout?.rlAvatar?.setOnClickListener(goEditUserProfilePage())
        // Returning false leaves the long press unconsumed, so Android also performs the normal
        // click on release, and the edit-profile listener fires after the log upload starts.
        binding?.userInfoLayout?.rlAvatar?.setOnLongClickListener {
            CommonGameLogUtils.getInstance().startUploadTodayLog()
            BaseToastUtils.getInstance().showToast("开始上传游戏日志")
            false
        }
        binding?.userInfoLayout?.btnUserProfileEdit?.setOnClickListener(goEditUserProfilePage())

        // Taps on the info block outside child views that have their own listeners open the user's
        // home page, passing the view model's user id under "BUNDLE_KEY_UID".
        binding?.userInfoLayout?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                context?.apply {
                    startActivity(Intent(this, UserHomePageActivity::class.java).apply {
                        putExtra("BUNDLE_KEY_UID", viewModel.getUserId())
                    })
                }
            }
        })

        // The VIP uid view asks for the plain uid layout, and the plain uid view below asks for
        // the VIP one. The visible result comes back through userInfoState into
        // vipUidAndUserUidUpdate.
        binding?.userInfoLayout?.flVipUid?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                viewModel.showUidLayout()
            }
        })

        binding?.userInfoLayout?.llUid?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                viewModel.showVipUidLayout()
            }
        })

        binding?.userInfoLayout?.ivRQCodeScan?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                scanQcodeLogin()
            }
        })
        binding?.mineAssets?.clNumberMoney?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The second argument is 1 here but 0 for the diamond and "diandian" entries, and
                // the third names the currency shown in the shared diamond screen.
                val params = DiamondRechargeParams(0, 1,"amethyst")
                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(params)
            }
        })
        binding?.mineAssets?.clDiamond?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val params = DiamondRechargeParams(0, 0, "diamond")
                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(params)
            }
        })
        // In wolf recharge mode this opens the shared diamond screen with "diandian". Otherwise
        // the stored "useNewRecharge" flag, false when unset, chooses RechargeActivity and falls
        // back to NewBalanceActivity.
        binding?.mineAssets?.clDDCoin?.setOnClickListener {
            if (PlatformUtil.userWolfRechargeMode()) {
                val params = DiamondRechargeParams(0, 0, "diandian")
                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(params)
            } else {
                if (MmkvDataUtils.getInstance().readBoolean("useNewRecharge", false)) {
                    context?.apply {
                        startActivity(Intent(this, RechargeActivity::class.java))
                    }
                } else {
                    context?.apply {
                        startActivity(Intent(this, NewBalanceActivity::class.java))
                    }
                }
            }
        }
        binding?.itemBottomLayout?.setOnClickApplyPartTimeTeamLeaderListener {
            viewModel.applyPartTimeTeamLeader()
        }
        // The bottom view only delegates to the bottom layout's own settings navigation.
        binding?.viewBottom?.setOnClickListener {
            binding?.itemBottomLayout?.goSettingPage()
        }
    }
    
    /**
     * Each call builds a new listener, so the avatar and the edit button share behaviour but not
     * an instance.
     */
    private fun goEditUserProfilePage(): NoDoubleClickListener {
        return object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                context?.apply {
                    startActivity(Intent(this, EditUserProfileActivity::class.java))
                }
            }
        }
    }

    /**
     * Nothing happens while the fragment has no activity. The permission request goes through
     * XXPermissions with an interceptor keyed to the storage-and-camera description.
     */
    private fun scanQcodeLogin() {
        activity?.apply {
            val permissionsList: MutableList<String> = ArrayList()
            permissionsList.add(Manifest.permission.CAMERA)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            XXPermissions.with(this@UserCenterFragment)
                .permission(permissionsList)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // With a partial grant, for example camera allowed but storage refused,
                        // all is false and the scanner is not opened.
                        if (!all) {
                            return
                        }
                        val intent = Intent(this@apply, CustomCaptureActivity::class.java)
                        // this@apply is the host activity, so the scanner is launched from it.
                        // Android returns no result for a negative request code, so
                        // onActivityResult never sees this launch.
                        this@apply.startActivityForResult(intent, -1, null)
                    }
                })
        }
    }

    override fun observeState() {
        val owner = this@UserCenterFragment
        // Each inner launch collects one flow concurrently. flowWithLifecycle defaults to STARTED,
        // so collection stops below STARTED and restarts when the fragment is started again.
        owner.lifecycleScope.launch {
            launch {
                owner.viewModel.userInfoState.flowWithLifecycle(owner.lifecycle).collect {
                    binding?.userInfoLayout?.tvUserName?.text = it.name
                    binding?.userInfoLayout?.tvUserUid?.text = it.showUid
                    binding?.userInfoLayout?.ivAvatar?.loadCropRectImg(it.avatar)
                    binding?.userInfoLayout?.ivUserTitle?.loadCropRectImg(it.title)
                    binding?.userInfoLayout?.genderView?.visibility = View.VISIBLE
                    // The boolean gender maps true to BOY and false to GIRL, and the gender view
                    // is made visible on every emission.
                    binding?.userInfoLayout?.genderView?.gender = if (it.gender) GenderView.Gender.BOY else GenderView.Gender.GIRL
                    binding?.userInfoLayout?.genderView?.setAge(it.age)
                    binding?.userInfoLayout?.btnUserProfileEdit?.visibility = if (it.isShowEditBtn) View.VISIBLE else View.GONE
                    vipUidAndUserUidUpdate(it)
                }
            }
            launch {
                owner.viewModel.userAssetsState.flowWithLifecycle(owner.lifecycle).collect {
                    // The coin row shows for teachers or for any positive balance. For example,
                    // isTeacher null with an amount of 0.0 hides it, while a teacher with an empty
                    // amount string shows "0".
                    if (it.isTeacher == true || it.ddCoinAmount > 0.0) {
                        binding?.mineAssets?.tvDDCoin?.text =
                            if (TextUtils.isEmpty(it.ddCoinAmountStr)) "0" else it.ddCoinAmountStr
                        binding?.mineAssets?.clDDCoin?.visibility = View.VISIBLE
                    } else {
                        binding?.mineAssets?.clDDCoin?.visibility = View.GONE
                    }
                    binding?.mineAssets?.tvGoldCoin?.text = it.goldAmount
                    // Only numberShow == 1 shows this row, so values such as 0 or 2 hide it.
                    if (it.numberShow != 1) {
                        binding?.mineAssets?.clNumberMoney?.visibility = View.GONE
                    } else {
                        binding?.mineAssets?.clNumberMoney?.visibility = View.VISIBLE
                        binding?.mineAssets?.tvNumberMoney?.text =
                            if (TextUtils.isEmpty(it.numberStr)) "0" else it.numberStr
                    }
                    // Enabled state is set even while the row is hidden. A disabled view does not
                    // perform clicks, so the amethyst recharge listener is skipped when
                    // numberRecharge is false.
                    binding?.mineAssets?.clNumberMoney?.isEnabled = it.numberRecharge
                    binding?.mineAssets?.tvDiamondAmount?.text = it.diamondAmount
                }
            }
            launch {
                owner.viewModel.mineBottomInfoState.flowWithLifecycle(owner.lifecycle).collect {
                    binding?.itemBottomLayout?.setMineBottomInfo(it)
                }
            }
            launch {
                // These are one-off events handled case by case. The shared dialog is opened when
                // loading starts and closed through the static cancelDialog when it ends, so
                // Loading events must arrive in matching pairs.
                owner.viewModel.uCenterEvent.flowWithLifecycle(owner.lifecycle).collect {
                    when (it) {
                        is UCenterEvent.Toast -> toastShort(it.msg)
                        is UCenterEvent.StartAliAut -> {
                            requestAliVerify(it.data)
                        }
                        is UCenterEvent.Loading -> {
                            if (it.isLoading) {
                                context?.apply { CommonDialog.show(this, "", false, null) }
                            } else {
                                CommonDialog.cancelDialog()
                            }
                        }
                        is UCenterEvent.ShowApplyPop -> {
                            showAuthenticationPop(it.certName, it.certNo, it.certContent)
                        }
                    }
                }
            }
        }
    }

    private fun showAuthenticationPop(cartName: String, certNo: String, certContent: String) {
        // The popup is attached to AppManager's current activity rather than this fragment's own.
        // Its confirm action sends the name and number to certifyInfoFromPHP, and the view model's
        // later events continue the flow.
        val pop = BaseTextSinglePop(AppManager.getAppManager().currentActivity) {
            viewModel.certifyInfoFromPHP(cartName, certNo)
        }

        // An empty certContent falls back to the built-in prompt text.
        val str = certContent.ifEmpty {
            "完成实名认证，\n玩【谁是卧底】，可提现！"
        }

        val bean = TextSingleUIBean(
            "实名认证",
            str,
            1,
            "立即认证",
        )
        pop.updataUi(bean)
        pop.showPopupWindow()
    }

    /**
     * vip uid and user uid 显示
     */
    private fun vipUidAndUserUidUpdate(userInfo: MineUserInfo) {
        // The VIP uid shows only when the flag is set and vipUid is positive. For example, a set
        // flag with vipUid 0 still shows the plain uid layout.
        if (userInfo.isShowVipUid && userInfo.vipUid > 0) {
            binding?.userInfoLayout?.flVipUid?.visibility = View.VISIBLE
            binding?.userInfoLayout?.llUid?.visibility = View.GONE
            binding?.userInfoLayout?.tvVipUid?.text = userInfo.vipUid.toString()
            //等级为 2 且有图片时，显示图片
            if (userInfo.vipUidLevel == 2 && !TextUtils.isEmpty(userInfo.vipPic)) {
                binding?.userInfoLayout?.flBgVip?.visibility = View.GONE
                binding?.userInfoLayout?.ivVipId?.visibility = View.GONE
                binding?.userInfoLayout?.ivSuperVip?.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(
                    context, userInfo.vipPic, binding?.userInfoLayout?.ivSuperVip, 0, 0
                )
            } else {
                binding?.userInfoLayout?.flBgVip?.visibility = View.VISIBLE
                binding?.userInfoLayout?.ivVipId?.visibility = View.VISIBLE
                binding?.userInfoLayout?.ivSuperVip?.visibility = View.GONE
                if (userInfo.vipUidLevel == 1) {
                    //等级 1 的 uid 背景
                    binding?.userInfoLayout?.flBgVip?.setBackgroundResource(R.drawable.con_bg_room_vipid_hao)
                    binding?.userInfoLayout?.ivVipId?.setBackgroundResource(R.drawable.con_ic_room_vipid_hao)
                } else {
                    //其他等级的 uid 背景
                    binding?.userInfoLayout?.flBgVip?.setBackgroundResource(R.drawable.con_bg_room_vipid_liang)
                    binding?.userInfoLayout?.ivVipId?.setBackgroundResource(R.drawable.con_ic_room_vipid_liang)
                }
            }
        } else {
            binding?.userInfoLayout?.flVipUid?.visibility = View.GONE
            binding?.userInfoLayout?.llUid?.visibility = View.VISIBLE
        }
    }

    /**
     * 发起腾讯实名认证，结束后检查认证结果
     */
    private fun requestAliVerify(dataWx: WXCertifyInitBean.DataBean?) {
        // Verification is skipped when the event carries no data, the fragment is detached, or the
        // activity is finishing or destroyed.
        dataWx ?: return
        activity ?: return
        if (activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }

        val tencentVerifyBean = TencentVerifyBean(
            dataWx.faceId,
            dataWx.orderNo,
            dataWx.nonce,
            dataWx.userId,
            dataWx.sign
        )

        // The callback ignores isSuccess and error and always asks the server. The server's answer
        // for the order decides which toast is shown.
        val tencentCallback: TencentCallback = object : TencentCallback {
            override fun onResponse(
                isSuccess: Boolean,
                error: String,
            ) {
                // The order number from the init data serves as the bizId the server checks.
                checkAliCertify(dataWx.orderNo)
            }
        }
        TencentVerifyUtils.requestTencentVerify(activity!!, tencentVerifyBean, tencentCallback)
    }

    /**
     * 检查认证结果
     *
     * @param bizId 认证订单号
     */
    private fun checkAliCertify(bizId: String) {
        // The activity is checked again because the verification callback may arrive after the
        // activity has started finishing.
        activity ?: return
        if (activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        // The request runs through RxUtil.io_main, so the observer callbacks run where the toasts
        // can be shown. A network failure shows an error toast, and a response with error == 0
        // shows the success toast while any other value shows the failure toast.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .wxCertifyCallback(bizId).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Code>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }

                override fun onNext(value: Code) {
                    super.onNext(value)
                    BaseToastUtils.getInstance()
                        .showToast(if (value.error == 0) "认证成功" else "认证失败")
                }
            })
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. Null events and events with other tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event != null && "imMsgSwitch" == event.messageStr) {
            viewModel.setImSwitch(event.value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This guard pairs with the registration in setUpView, so destroying a fragment that never
        // registered does not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
