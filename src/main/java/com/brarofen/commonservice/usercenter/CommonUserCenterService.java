/*
 * Declares an ARouter provider contract for user-center features: it hands out fragments and
 * activity classes, opens profile, balance, recharge, account-recovery, shop and preview screens,
 * and shows recharge, preview and invite popups. Callers get the implementation through the router
 * and never reference the implementing classes directly. Overloads let callers pass only the
 * arguments they have.
 */
package com.brarofen.commonservice.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.usercenter.bean.DiamondRechargeParams;

import java.util.List;

public interface CommonUserCenterService extends IProvider {

    /**
     * Two separate fragment getters; which screen each returns is up to the implementation.
     */
    Fragment obtainUserCenterFragment();
    Fragment obtainUserCenterFragment2();

    void appUpdataDialog(String version);

    /**
     * Returns a Class rather than starting the screen, so callers can build their own Intent or
     * compare against a running activity.
     */
    Class<?> obtainSettingActivityClazz();

    Class<?> obtainYouthActivityClazz();

    void startAuthenticationActivity();

    void startYouthActivity(String privacyPolicyUrl);

    void startPreviewVideoActivity(Activity activity, String videoUrl, String videoCover, String nickname);

    void startCountrySelectActivity(Activity activity, String countryId);

    void startBalanceActivity();

    void startBalanceHistoryActivity();

    void startAddUserLabelActivity();

    void startGuanliActivity();

    void startGameLabelSelectActivity();

    void startUserCenterActivity(int userRole);

    /**
     * Overload of the one-argument version that also passes a source value.
     */
    void startUserCenterActivity(int userRole,int source);

    void startEditUserProfileActivity(int from);

    void startDiamondActivity(int from);
    void startDiamondActivity(int from, int source);
    /**
     * Three overloads: the first two take plain ints, and this one takes all options bundled in a
     * DiamondRechargeParams object.
     */
    void startDiamondActivity(DiamondRechargeParams params);

    void startSupplementInfoActivity(String mobile);

    /**
     * The two booleans are forwarded to the implementation; the one-argument overload leaves their
     * values to it.
     */
    void startSupplementInfoActivity(String mobile,boolean isFinish,boolean isFindPsd);

    void startGameAchieveActivity(Activity activity, int userId, String skill_id);

    void startFindAccountHelpActivity(Activity activity);

    void startServiceListActivity();

    void startFindAccountIdCardActivity();

    void startUserIDCardFilledActivity();

    /**
     * Takes an Activity and a request code, so the implementation can start the screen for a
     * result that comes back to that activity.
     */
    void routerToAddInfomationName(String nick, String real_name, String idcard_num, String card_id_front, int age, int gender, int marriage, int work, String icon,Activity mContext,int requestCode);

    /**
     * One overload takes an existing Dialog and one does not; what is done with the dialog is left
     * to the implementation.
     */
    void showGameGlodRechargePop(Context context, Dialog dialog);

    void showGameGlodRechargePop(Context context);

    /**
     * Takes a fragment and returns whether the shop back icon should be shown for it.
     */
    boolean isShowShopBackIcon(Fragment fragment);
    Fragment obtainShoppingFragment();

    void jumpToShop();
    void jumpToCameraScan();

    void startCoinRechargeActivity();

    void startEditdataActivity(int userId);

    void startGameRecordActivity(Activity activity, int userId, String skill_id);

    void startWithdrawalsActivity(Context context);

    void startLeYuanShopActivity();
    void showShinePreviewPop(Context context, String resources);
    void showInviteCodePop(Context context);
    void startTxcFootPrintActivity(Context context);

    Fragment obtainTxcDDUserCenterFragment();
    void startLeyuanMineSpaceActivity(Activity context);
    Fragment obtainLeyuanMineSpaceFragment();
    Class getCommonInfoEditActivityClass();
    void jpinRoomPet(String petIcon);
    void startPreviewImageActivity(Activity activity, String imgUrl);
    /**
     * The list overload opens a set of images starting at position, while the single-URL overload
     * passes one image.
     */
    void startPreviewImageActivity(Activity activity, List<String> imgUrlList, int position);
    void jumpToServicesList(Context context);
    void jumpToWithdrawRecordActivity(Context context);
}
