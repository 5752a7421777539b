/*
 * Implements the user-center module's exported service, so other modules can open its screens,
 * pop-ups and fragments without referring to its classes. Most launchers build an Intent on the
 * Context saved by init and add FLAG_ACTIVITY_NEW_TASK, because that Context need not be an
 * Activity. This means init must run before any of them. The screen chosen often depends on the
 * platform code and flags from PlatformUtil, and fragment creation plus some navigation is handed
 * to FlavorServiceSingleton. A few methods first query ApiUserCenterService through RxJava,
 * switched by RxUtil.io_main, and navigate in onNext only when the response's error is 0.
 */
package com.brarofen.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brarofen.android.agc.RemoteConfigHelper;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.entity.AppUpgradeBean;
import com.brarofen.android.entity.CountryEntity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.commonservice.usercenter.bean.DiamondRechargeParams;
import com.brarofen.usercenter.diamond.DiamondsActivity;
import com.brarofen.usercenter.diamond.DiamondsType1Activity;
import com.brarofen.usercenter.diamond.DiamondsType2Activity;
import com.brarofen.usercenter.diamond.LYDiamondsActivity;
import com.brarofen.usercenter.diamond.TxcDiamondsActivity;
import com.brarofen.usercenter.diamond.WolfDiamondsActivity;
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity;
import com.brarofen.usercenter.mine.activity.CustomCaptureActivity;
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity;
import com.brarofen.usercenter.mine.activity.GuanLiActivity;
import com.brarofen.usercenter.mine.activity.RechargeActivity;
import com.brarofen.usercenter.mine.activity.ServicesListActivity;
import com.brarofen.usercenter.mine.dressup.LYDressUpActivity;
import com.brarofen.usercenter.mine.entity.CheckHomePageBean;
import com.brarofen.usercenter.mine.entity.JoinInRoomBean;
import com.brarofen.usercenter.mine.entity.UCenterPetRoomBean;
import com.brarofen.usercenter.mine.game.GameLabelSelectActivity;
import com.brarofen.usercenter.mine.label.AddUserLabelActivity;
import com.brarofen.usercenter.mine.popwindow.BaseEditCodeGiftPop;
import com.brarofen.usercenter.mine.popwindow.BaseEditCodePop;
import com.brarofen.usercenter.mine.wolf.LYWolfWarRecordActivity;
import com.brarofen.usercenter.mine.wolf.WolfWarAchieveActivity;
import com.brarofen.usercenter.mine.wolf.WolfWarRecordActivity;
import com.brarofen.usercenter.previewimage.ImageDataEntity;
import com.brarofen.usercenter.previewimage.PreviewImageActivity;
import com.brarofen.usercenter.previewimage.PreviewImagesDataEntity;
import com.brarofen.usercenter.previewvideo.PreviewVideoActivity;
import com.brarofen.usercenter.previewvideo.PreviewVideoEntity;
import com.brarofen.usercenter.setting.activity.AuthenticationActivity;
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity;
import com.brarofen.usercenter.setting.activity.CountryChoosedActivity;
import com.brarofen.usercenter.setting.activity.SupplementInformationActivity;
import com.brarofen.usercenter.setting.activity.BrarofenSettingActivity;
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity;
import com.brarofen.usercenter.setting.activity.YouthActivity;
import com.brarofen.usercenter.setting.findaccount.FindAccountHelpActivity;
import com.brarofen.usercenter.setting.findaccount.FindAccountIdCardActivity;
import com.brarofen.usercenter.setting.findaccount.LYFindAccountHelpActivity;
import com.brarofen.usercenter.setting.popwindow.GlobalAppUpdateDialog;
import com.brarofen.usercenter.shop.commonshop.pop.CommonGameGoldRechargePop;
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGlodRechargePop;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosSpinePreviewtPop;
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop;
import com.brarofen.usercenter.userhome.UserHomePageActivity;
import com.brarofen.usercenter.util.PageActivitySkipUtils;
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心业务模块对外接口
 **/
public class UserCenterExportInterImpl implements CommonUserCenterService {
    /**
     * Context shared by most launchers below; it stays null until init runs, so calling one of
     * those launchers earlier throws a NullPointerException when the Intent is built or started.
     */
    private Context mContext;

    /**
     * Stores the reference as given and keeps it for the lifetime of this object; nothing else
     * ever reassigns it.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Which fragment comes back is decided entirely by the flavor singleton; this method adds no
     * platform checks of its own.
     */
    @Override
    public Fragment obtainUserCenterFragment() {
        return FlavorServiceSingleton.getInstance().allGetUserCenterFragment();
    }

    @Override
    public Fragment obtainUserCenterFragment2() {
        return FlavorServiceSingleton.getInstance().allGetUserCenterFragment2();
    }

    /**
     * Sends the argument under the "isteacher" key despite the parameter name, so this opens the
     * same screen with the same extra as startEditUserProfileActivity.
     */
    @Override
    public void startEditdataActivity(int position) {
        Intent intent = new Intent(mContext, EditUserProfileActivity.class);
        intent.putExtra("isteacher", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Forwards every argument unchanged to the edit screen's launcher, with the caller's Activity
     * first and requestCode last, so it never uses the stored context.
     */
    @Override
    public void routerToAddInfomationName(String navgationTitle, String content, String context, String extinfo, int inputModel, int maxInputNumConfig, int minInputNumConfig, int maxLines, String callMethod, Activity activity, int requestCode) {
        CommonInfoEditActivity.launchActivity(activity, navgationTitle, content, context, extinfo, inputModel, maxInputNumConfig, minInputNumConfig, maxLines, callMethod, requestCode);
    }

    /**
     * Skips the launch when the Activity is null or already destroyed, so a preview is never
     * started from a dead screen.
     */
    @Override
    public void startPreviewImageActivity(Activity activity, String imagePath) {
        if (activity != null && !activity.isDestroyed()) {
            PreviewImageActivity.launchActivity(activity, imagePath);
        }
    }

    /**
     * An empty list launches nothing, and the list is only read after the Activity checks pass.
     * Each path becomes an ImageDataEntity with an empty first field, and startIndex is passed
     * through unchecked; for example, paths [a, b, c] with index 1 give three entities carrying
     * index 1.
     */
    @Override
    public void startPreviewImageActivity(Activity activity, List<String> imagePath, int startIndex) {
        if (activity != null && !activity.isDestroyed() && imagePath.size() > 0) {
            List<ImageDataEntity> datas = new ArrayList<>();
            for (int i = 0; i < imagePath.size(); i++) {
                datas.add(new ImageDataEntity("", imagePath.get(i)));
            }

            PreviewImagesDataEntity images = new PreviewImagesDataEntity(startIndex, datas);
            PreviewImageActivity.launchActivity(activity, images);
        }
    }

    @Override
    public void startAuthenticationActivity() {
        Intent intent = new Intent(mContext, AuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Returns the class rather than starting it, so callers can build their own Intent or compare
     * against it.
     */
    @Override
    public Class<?> obtainSettingActivityClazz() {
        return BrarofenSettingActivity.class;
    }

    /**
     * In wolf recharge mode, picks a diamond screen by the same rules as
     * startDiamondActivity(params) but sends no extras; otherwise it opens RechargeActivity.
     */
    @Override
    public void startBalanceActivity() {
        if (PlatformUtil.userWolfRechargeMode()) {
            //跳转Wolf类型钻石页面
            Class<?> mClass = DiamondsActivity.class;
            // The first true check wins, so the new wolf UI takes priority over platform 124 and
            // the Txc UI when several apply.
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                mClass = WolfDiamondsActivity.class;
            } else if (PlatformUtil.getPlatform().equals("124")) { //乐园单独钻石页面
                mClass = LYDiamondsActivity.class;
            } else if (PlatformUtil.isUseTxcUI()) {
                mClass = TxcDiamondsActivity.class;
            }
            // This platform override runs after the chain and replaces its choice only when the
            // stored serviceRechargeType is 1 or 2; any other value, including the default 0 when
            // nothing is stored, keeps the earlier choice. Example: platform "4" with 2 stored
            // opens DiamondsType2Activity.
            if ("4".equals(PlatformUtil.getPlatform())) {
                int serviceRechargeType = MmkvDataUtils.getInstance().readInt("serviceRechargeType", 0);
                if (1 == serviceRechargeType) {
                    mClass = DiamondsType1Activity.class;
                } else if (2 == serviceRechargeType) {
                    mClass = DiamondsType2Activity.class;
                }
            }
            Intent intent = new Intent(mContext, mClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // Returning here keeps the RechargeActivity fallback below from starting as a second
            // screen.
            return;
        }

        Intent intent = new Intent(mContext, RechargeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Equivalent to calling the two-argument form with rechargeType 0.
     */
    @Override
    public void startDiamondActivity(int diamond) {
        startDiamondActivity(diamond, 0);
    }

    @Override
    public void startDiamondActivity(int diamond, int rechargeType) {
        // Only diamond and rechargeType are set, so reportType keeps whatever default
        // DiamondRechargeParams has.
        DiamondRechargeParams params = new DiamondRechargeParams();
        params.setDiamond(diamond);
        params.setRechargeType(rechargeType);
        startDiamondActivity(params);
    }

    @Override
    public void startDiamondActivity(DiamondRechargeParams params) {
        // Uses the same selection order as startBalanceActivity, so a change to one chain must be
        // mirrored in the other to keep both entry points on the same screen.
        Class<?> mClass = DiamondsActivity.class;
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            mClass = WolfDiamondsActivity.class;
        } else if (PlatformUtil.getPlatform().equals("124")) { //乐园单独钻石页面
            mClass = LYDiamondsActivity.class;
        } else if (PlatformUtil.isUseTxcUI()) {
            mClass = TxcDiamondsActivity.class;
        }
        if ("4".equals(PlatformUtil.getPlatform())) {
            int serviceRechargeType = MmkvDataUtils.getInstance().readInt("serviceRechargeType", 0);
            if (1 == serviceRechargeType) {
                mClass = DiamondsType1Activity.class;
            } else if (2 == serviceRechargeType) {
                mClass = DiamondsType2Activity.class;
            }
        }
        Intent intent = new Intent(mContext, mClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The diamond count is sent as a String and only when positive; for example 60 becomes
        // "60", while 0 or a negative value leaves the extra out.
        if (params.getDiamond() > 0) {
            intent.putExtra("diamond", "" + params.getDiamond());
        }
        // Both ints are always sent, even when zero.
        intent.putExtra("rechargeType", params.getRechargeType());
        intent.putExtra("reportType", params.getReportType());
        mContext.startActivity(intent);
    }

    @Override
    public void startYouthActivity(String youthInfoBean) {
        Intent intent = new Intent(mContext, YouthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra is added only for a non-empty string, which is passed on unparsed.
        if (!TextUtils.isEmpty(youthInfoBean)) {
            intent.putExtra("YouthInfoBean", youthInfoBean);
        }
        mContext.startActivity(intent);
    }

    @Override
    public Class<?> obtainYouthActivityClazz() {
        return YouthActivity.class;
    }

    @Override
    public void startCoinRechargeActivity() {
        Intent intent = new Intent(mContext, RechargeActivity.class);
        // Marks the recharge screen with type 1; the fallback in startBalanceActivity opens the
        // same screen without this extra.
        intent.putExtra("rechargeType", 0x01);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startServiceListActivity() {
        Intent intent = new Intent(mContext, ServicesListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startEditUserProfileActivity(int isteacher) {
        Intent intent = new Intent(mContext, EditUserProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isteacher", isteacher);
        mContext.startActivity(intent);
    }

    @Override
    public void startUserIDCardFilledActivity() {
        Intent intent = new Intent(mContext, UserIDCardFilledActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startWithdrawalsActivity(Context context) {
        // Uses the caller's context rather than the stored one.
        PageActivitySkipUtils.INSTANCE.jumpToWithdrawalsActivity(context);
    }

    /**
     * Platform 124 returns at once, with no request and no feedback. Otherwise the server is asked
     * through checkHomePage whether this uid's home page may be shown, and the answer is handled
     * on the main thread.
     */
    @Override
    public void startUserCenterActivity(int uid) {
        if ("124".equals(PlatformUtil.getPlatform())) {
            return;
        }

        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).checkHomePage(uid).compose(RxUtil.io_main()).subscribe(new CommonObserver<CheckHomePageBean>() {
            @Override
            public void onNext(CheckHomePageBean checkHomePageBean) {
                super.onNext(checkHomePageBean);
                // Navigation needs all three: error 0, non-null data and home_view equal to 1. Any
                // other reply, including error 0 with home_view 0, shows the server's error_msg as
                // a toast.
                if (checkHomePageBean.getError() == 0 && checkHomePageBean.getData() != null && checkHomePageBean.getData().getHome_view()==1) {
                    // Platform 164 goes to the flavor singleton's Txc home page instead of
                    // UserHomePageActivity.
                    if ("164".equals(PlatformUtil.getPlatform())) {
                        FlavorServiceSingleton.getInstance().jumpTxcHomePageActivity(mContext,uid);
                        return;
                    }

                    Intent intent = new Intent(mContext, UserHomePageActivity.class);
                    intent.putExtra("BUNDLE_KEY_UID", uid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    BaseToastUtils.getInstance().showToast(checkHomePageBean.getError_msg());
                }
            }
        });


    }

    /**
     * Runs the same home-page check as the one-argument form and also forwards fromType to
     * whichever screen opens; when the check fails, nothing is shown.
     */
    @Override
    public void startUserCenterActivity(int mUserId, int fromType) {
        if ("124".equals(PlatformUtil.getPlatform())) {
            return;
        }

        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).checkHomePage(mUserId).compose(RxUtil.io_main()).subscribe(new CommonObserver<CheckHomePageBean>() {
            @Override
            public void onNext(CheckHomePageBean checkHomePageBean) {
                super.onNext(checkHomePageBean);
                if (checkHomePageBean.getError() == 0 && checkHomePageBean.getData() != null && checkHomePageBean.getData().getHome_view()==1) {
                    if ("164".equals(PlatformUtil.getPlatform())) {
                        FlavorServiceSingleton.getInstance().jumpTxcHomePageActivity(mContext,mUserId,fromType);
                        return;
                    }

                    Intent intent = new Intent(mContext, UserHomePageActivity.class);
                    intent.putExtra("BUNDLE_KEY_UID", mUserId);
                    intent.putExtra("BUNDLE_KEY_FROM_TYPE", fromType);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });


    }

    @Override
    public void startGameLabelSelectActivity() {
        Intent intent = new Intent(mContext, GameLabelSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The parameter named mContext hides the field, so this launch and its result go through the
     * caller's Activity, which must match request code 1000 in onActivityResult. The preselected
     * country is added only when the JSON is non-empty and parses to a non-null entity.
     */
    @Override
    public void startCountrySelectActivity(Activity mContext, String country) {
        Intent mIntent = new Intent(mContext, CountryChoosedActivity.class);
        if (!TextUtils.isEmpty(country)) {
            CountryEntity entity = GsonUtil.fromJson(country, CountryEntity.class);
            if (entity != null) {
                mIntent.putExtra("choseCountry", entity);
            }
        }
        mContext.startActivityForResult(mIntent, 1000);
    }

    @Override
    public void startSupplementInfoActivity(String avatarUrl) {
        // avatarUrl is put even when null or empty.
        Intent mIntent = new Intent(mContext, SupplementInformationActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("headerUrl", avatarUrl);
        mContext.startActivity(mIntent);
    }

    /**
     * Same screen as the one-argument form, plus two boolean flags passed through unchanged.
     */
    @Override
    public void startSupplementInfoActivity(String avatarUrl, boolean directJoinGame, boolean isBackUser) {
        Intent mIntent = new Intent(mContext, SupplementInformationActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("headerUrl", avatarUrl);
        mIntent.putExtra("directJoinGame", directJoinGame);
        mIntent.putExtra("isBackUser", isBackUser);
        mContext.startActivity(mIntent);
    }

    @Override
    public void startPreviewVideoActivity(Activity activity, String videoUrl, String covertUrl, String videoName) {
        // A null or empty video URL opens nothing, while the cover URL and name may still be
        // empty.
        if (!TextUtils.isEmpty(videoUrl)) {
            PreviewVideoActivity.launchActivity(activity, new PreviewVideoEntity(videoUrl, covertUrl, videoName));
        }
    }

    @Override
    public void startGameRecordActivity(Activity activity, int modeType, String platform) {
        // The checks run in order. modeType 1 always opens the wolf record screen without a
        // platform extra, even for platform "124". modeType 2 or platform "124" opens the LY
        // screen with the platform. Any other combination opens nothing; for example, modeType 0
        // with platform "124" opens the LY screen.
        if (1 == modeType) {
            activity.startActivity(new Intent(activity, WolfWarRecordActivity.class));
        } else if ((2 == modeType) || (!TextUtils.isEmpty(platform)&&TextUtils.equals(platform, "124"))) {
            Intent intent = new Intent(activity, LYWolfWarRecordActivity.class);
            intent.putExtra("platform", platform);
            activity.startActivity(intent);
        }

    }

    @Override
    public void startGameAchieveActivity(Activity activity, int modeType, String platform) {
        // Only modes 1 and 2 pass, and both open the same achievement screen with the platform
        // forwarded.
        if (!(1 == modeType || 2 == modeType)) {
            return;
        }

        Intent intent = new Intent(activity, WolfWarAchieveActivity.class);
        intent.putExtra("platform", platform);
        activity.startActivity(intent);
    }

    @Override
    public void startFindAccountHelpActivity(Activity activity) {
        // Platform 124 gets its own help screen. For 164, the RN help opens only when the remote
        // flag "rn_help" is true (default false) and the RN service resolves; otherwise it falls
        // back to the native help screen, which every other platform also gets.
        if ("124".equals(PlatformUtil.getPlatform())) {
            activity.startActivity(new Intent(activity, LYFindAccountHelpActivity.class));
            return;
        }
        if ("164".equals(PlatformUtil.getPlatform())) {
            if (RemoteConfigHelper.getBoolean("rn_help", false)&&ARouterUtil.navigationCommonRnService()!=null) {
                ARouterUtil.navigationCommonRnService().startRnHelp();
                return;
            }
            activity.startActivity(new Intent(activity, FindAccountHelpActivity.class));
            return;
        }
        activity.startActivity(new Intent(activity, FindAccountHelpActivity.class));
    }

    @Override
    public void startLeyuanMineSpaceActivity(Activity activity) {
        // Navigation is handed to the flavor singleton using the stored context.
        FlavorServiceSingleton.getInstance().allJumpUserCenter(mContext);
    }

    @Override
    public void startLeYuanShopActivity() {
        FlavorServiceSingleton.getInstance().allJumpShopActivity(mContext);
    }

    @Override
    public Fragment obtainLeyuanMineSpaceFragment() {
        // Returns the same fragment as obtainUserCenterFragment.
        return FlavorServiceSingleton.getInstance().allGetUserCenterFragment();
    }

    @Override
    public Fragment obtainShoppingFragment() {
        // The useNewShop key is written true before it is read. Without the new wolf UI flag, the
        // regular shop fragment is returned whatever the key holds; with it, the key chooses
        // between the new and regular shop fragments.
        MmkvDataUtils.getInstance().writeBoolean("useNewShop",true);
        if (!PlatformUtil.isUseNewWolfUiUMenCode()) {
            return FlavorServiceSingleton.getInstance().allGetShopFragment();
        }
        //狼人王+乐园的新版游戏商店的开源切换key
        if (MmkvDataUtils.getInstance().readBoolean("useNewShop",false)) {
            return FlavorServiceSingleton.getInstance().allGetShopNewFragment();
        }
        return FlavorServiceSingleton.getInstance().allGetShopFragment();
    }

    @Override
    public void showGameGlodRechargePop(Context contexts) {
        //乐园游戏商店 弹窗
        String platform = PlatformUtil.getPlatform();
        // Platform 124 gets the Leyuan pop, platforms 104, 144, 154 and 174 get the wolf pop, and
        // every other platform falls through to the common pop, which is given an empty string
        // here.
        if ("124".equals(platform)) {
            new GameGlodRechargePop(contexts).showPopupWindow();
            return;
        }

        //狼人王游戏商店 弹窗
        if ("104".equals(platform) || "144".equals(platform) || "154".equals(platform) || "174".equals(platform)) {
            new GameWolfGlodRechargePop(contexts).showPopupWindow();
            return;
        }

        //新通用UI
        new CommonGameGoldRechargePop(contexts, "").showPopupWindow();
    }

    /**
     * Same platform split as the one-argument form, but each pop is given the dialog in place of
     * the empty string.
     */
    @Override
    public void showGameGlodRechargePop(Context contexts, Dialog dialog) {
        //乐园游戏商店 弹窗
        String platform = PlatformUtil.getPlatform();
        if ("124".equals(platform)) {
            new GameGlodRechargePop(contexts, dialog).showPopupWindow();
            return;
        }

        //狼人王游戏商店 弹窗
        if ("104".equals(platform) || "144".equals(platform) || "154".equals(platform) || "174".equals(platform)) {
            new GameWolfGlodRechargePop(contexts, dialog).showPopupWindow();

            return;
        }

        //新通用UI
        new CommonGameGoldRechargePop(contexts, dialog).showPopupWindow();
    }

    @Override
    public void jumpToShop() {
        // Same navigation as startLeYuanShopActivity.
        FlavorServiceSingleton.getInstance().allJumpShopActivity(mContext);
    }

    @Override
    public boolean isShowShopBackIcon(Fragment fm) {
        return FlavorServiceSingleton.getInstance().isShowShopBackIcon(fm);
    }

    @Override
    public void startGuanliActivity() {
        Intent i = new Intent(mContext, GuanLiActivity.class);
        // GuanLiActivity is the default and platform 124 swaps in the dress-up screen; the flag is
        // set after the choice so both targets get NEW_TASK.
        if ("124".equals(PlatformUtil.getPlatform())) {
            i = new Intent(mContext, LYDressUpActivity.class);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }


    /**
     * 显示游戏商店-皮肤预览大窗
     */
    @Override
    public void showShinePreviewPop(Context context, String shopData) {
        // Any parse or display exception is caught and printed, and a null parse result shows
        // nothing; the pop is attached to the caller's context.
        try {
            SubShoppingServiceData data = GsonUtil.fromJson(shopData, SubShoppingServiceData.class);
            if (data != null) {
                new GameGoosSpinePreviewtPop(context, data).showPopupWindow();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appUpdataDialog(String upgradeDataJson) {
        // The dialog shows only for non-empty JSON that parses with isUpdate equal to 1. Any
        // exception, such as from a null data field, is swallowed without output.
        try {
            if (!TextUtils.isEmpty(upgradeDataJson)) {
                AppUpgradeBean updataBeans = GsonUtil.fromJson(upgradeDataJson, AppUpgradeBean.class);
                if (updataBeans == null || updataBeans.getData().getIsUpdate() != 1) {
                    return;
                }
                // The dialog is built on the application context of the current foreground
                // Activity, and only when that Activity exists and is not finishing.
                Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    GlobalAppUpdateDialog mAppUpdataDialog = new GlobalAppUpdateDialog(currentActivity.getApplicationContext(), updataBeans);
                    mAppUpdataDialog.showPopupWindow();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void jumpToCameraScan() {
        Intent intent = new Intent(mContext, CustomCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void showInviteCodePop(Context context) {
        // The gift pop opens in two stages: the code-entry pop's callback delivers a bean, and the
        // gift pop shows only when that bean has a non-empty data list; otherwise the flow ends
        // after the first pop.
        new BaseEditCodePop(context, bean -> {
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                new BaseEditCodeGiftPop(context, bean).showPopupWindow();
            }
        }).showPopupWindow();
    }
    /**
     * 跳转xStart足迹、收藏 页面
     */
    @Override
    public void startTxcFootPrintActivity(Context context) {
        // Navigation is handed to the flavor singleton with the stored context.
        FlavorServiceSingleton.getInstance().jumpTxcFootprintActivity(mContext);
    }

    @Override
    public Fragment obtainTxcDDUserCenterFragment() {
        return FlavorServiceSingleton.getInstance().allGetTxcDDUserCenterFragment();
    }


    @Override
    public void jpinRoomPet(String redirectH5url) {
        // Fetches the pet room and, when error is 0 and data exists, joins it through the
        // chat-room service; any other reply produces no feedback.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getPetRoomInfo().compose(RxUtil.io_main()).subscribe(new CommonObserver<UCenterPetRoomBean>() {
            @Override
            public void onNext(UCenterPetRoomBean petBean) {
                super.onNext(petBean);
                if (petBean.getError() == 0 && petBean.getData() != null) {
                    // The room is built from the response's typeid and channel plus the fixed
                    // arguments 0 and true, and is then serialized to JSON for the chat-room
                    // service.
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(petBean.getData().getTypeid(), petBean.getData().getChannel(), 0, true);
                    // An empty or null redirect URL falls back to the literal "test_pet_url".
                    joinInRoomBean.setDirectH5Url(TextUtils.isEmpty(redirectH5url) ? "test_pet_url" : redirectH5url);
                    joinInRoomBean.setEntrance_type(101);
                    ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean));
                }
            }
        });


    }
    /**
     * 跳转到服务记录页面
     */
    @Override
    public void jumpToServicesList(Context context){
        // Avatar and user name are read from MMKV storage at call time and passed to the services
        // list screen.
        String avatorUrl = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR);
        String userName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
        PageActivitySkipUtils.INSTANCE.jumpToServicesListActivity(context, avatorUrl, userName );
    }

    @Override
    public void startBalanceHistoryActivity() {

    }

    @Override
    public void jumpToWithdrawRecordActivity(Context context) {
        // Opens the balance history screen on the stored context.
        Intent intent = new Intent(mContext, BalanceHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Returned as a raw Class so callers can build their own Intent for the edit screen.
     */
    @Override
    public Class getCommonInfoEditActivityClass() {
        return CommonInfoEditActivity.class;
    }

    @Override
    public void startAddUserLabelActivity() {
        // Opens the label screen as a new task on the stored context.
        Intent intent = new Intent(mContext, AddUserLabelActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startFindAccountIdCardActivity() {
        // Opens the ID-card account recovery screen on the stored context, which must already be
        // set by init.
        Intent intent = new Intent(mContext, FindAccountIdCardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
