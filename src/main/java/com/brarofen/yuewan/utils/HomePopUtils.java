/*
 * Runs the home screen's chain of pop-ups from one server response, showing one pop at a time and
 * moving to the next when the user is done with the current one. initHomePop stores the screen's
 * references, subscribes this singleton to EventBus and fetches the tips. The list in
 * homeTipsBean.getData() then works as a queue: startCheckNextHomePop shows its head through
 * openItemPop, and most dismiss listeners, payment results and EventBus events call
 * startCheckNextHomePop(true), which drops the head and shows the next entry. Once the list is
 * empty, an optional H5 pop is opened once; after that, new-user info may be uploaded and the host
 * is told that all pops are finished. onDestroy clears the screen references, so any late callback
 * finds ifAllowShowPop false and the chain stops.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hume.readapk.HumeSDK;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialogfragment.CommonMutiSureTextDialogFragment;
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment;
import com.brarofen.common.bean.JoinCocosRoomBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.event.EvenHomePop;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.AppInfoUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.entity.PopApiBean;
import com.brarofen.yuewan.entity.StatusChongBean;
import com.brarofen.yuewan.entity.TeamFleetBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.dialog.BaseAddAgreementDialogFragment;
import com.brarofen.yuewan.ui.dialog.HomeTeamListDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseFirstRegisterPop;
import com.brarofen.yuewan.ui.popupwindow.BaseFirstStrokeSuccessPop;
import com.brarofen.yuewan.ui.popupwindow.BaseJumpChatRoomDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseRechargePayNewPop;
import com.brarofen.yuewan.ui.popupwindow.BaseRechargePayPop;
import com.brarofen.yuewan.ui.popupwindow.BaseUniversalPicDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseYouthDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.FirstStrokePop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import timber.log.Timber;

/**
 * 首页的弹窗管理类
 */
public class HomePopUtils {

    /**
     * Fallback context for every pop when the top activity cannot host one; paywx and payV2 also
     * cast it to Activity. onDestroy sets it to null, which makes ifAllowShowPop fail.
     */
    private Context mContext = null;

    /**
     * Built during static initialisation of the singleton, so it binds to the looper of the thread
     * that first loads this class; onDestroy clears its queue.
     */
    private final Handler handler = new Handler();

    /**
     * 接口实体类
     */
    private HomeTipsBean homeTipsBean = null;

    /**
     * Read only by the tips_type 4 branch, which adds the team list dialog through its own
     * transaction.
     */
    private FragmentManager fragmentManager;
    /**
     * Its destroyed state gates ifAllowShowPop and uploadNewUserInfo, and it is passed on to the
     * register pop and the tips_type 6 dialog.
     */
    private HomeActivity mHomeActivity = null;

    /**
     * Receives the youth-mode result of the tips request and the end-of-chain signal; it is set to
     * null in onDestroy.
     */
    private InterFinishAllPops mInterFinishAllPops;

    /**
     * finishAllPops is called each time startCheckNextHomePop reaches the end of the queue;
     * ifOpenYouth is called once per successful tips response that passes the checks.
     */
    public interface InterFinishAllPops {
        void finishAllPops();

        void ifOpenYouth(boolean openYouth);
    }

    /**
     * finishNet runs once when the tips request ends, whether it succeeds or fails; when the
     * device is offline no request is made and it is never called.
     */
    public interface InterFinishHomeTipsNet {
        void finishNet();
    }

    /**
     * 首充类
     */
    private StatusChongBean mStatusChongBean;
    //首充成功图片
    private String img_result = "";

    //首充弹窗
    private FirstStrokePop firstStrokePop;

    /**
     * Only the tips_type 4 branch reads this; without a login entry that item is skipped.
     */
    private boolean ifFromLogin;
    /**
     * These click flags share one pattern: a flag is set to false before its pop is shown and set
     * to true when the user picks an action that starts a follow-up flow. The pop's dismiss
     * listener advances the queue only while the flag is still false, so the follow-up flow
     * (payment or a newer pop) must advance it later.
     */
    private boolean ifClickFirstStroke = false;
    private boolean ifClickRechargePay = false;
    private boolean ifClickUniversalTextPop =false;
    private boolean ifClickUniversalPicPop =false;
    /**
     * Kept apart from ifClickRechargePay because openRechargePayPop and openRechargePayNewPop can
     * each have a pop waiting for dismissal.
     */
    private boolean ifClickRechargePay2 = false;

    /**
     * Eagerly created and shared process-wide, so every home screen that calls initHomePop
     * overwrites the same fields and queue.
     */
    private static final HomePopUtils homePopUtils = new HomePopUtils();

    public static HomePopUtils getInstance() {
        return homePopUtils;
    }

    /**
     * Must be called before any pop can appear; it replaces all screen references, then either
     * starts the offline youth fallback or requests the tips that fill the queue. Pops are shown
     * from the response callback on the main thread, not from this call.
     */
    public void initHomePop(boolean ifFromLogin, FragmentManager fragmentManager, Context context, HomeActivity homeActivity, InterFinishAllPops interFinishAllPops, InterFinishHomeTipsNet interFinishHomeTipsNet) {
        this.fragmentManager = fragmentManager;
        mContext = context;
        this.ifFromLogin = ifFromLogin;
        mHomeActivity = homeActivity;
        this.mInterFinishAllPops = interFinishAllPops;
        // Resets the persisted flag that startCheckNextHomePop reads at the end of the queue to
        // decide whether new-user info is uploaded.
        MmkvDataUtils.getInstance().writeBoolean("ifClickTeamList", false);

        // EventBus throws when an object is registered twice, and the singleton survives across
        // home screens, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(HomePopUtils.getInstance())) {
            EventBus.getDefault().register(HomePopUtils.getInstance());
        }

        // Offline path: no tips are fetched, the queue stays as it was, and only the youth-mode
        // fallback runs.
        if (!NetworkUtil.isAvailable(context)) {
            initOperate();
            return;
        }
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .getHomeTips(PlatformUtil.getPlatform(), DeviceUtils.getNewMac(), HumeSDK.getChannel(AppContext.mAppContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HomeTipsBean>() {
                    // The response is stored before any check, so later calls to
                    // startCheckNextHomePop work on this queue even when no pop is started here.
                    @Override
                    public void onNext(HomeTipsBean homeTipsBean) {
                        interFinishHomeTipsNet.finishNet();
                        HomePopUtils.this.homeTipsBean = homeTipsBean;
                        // With no login cookie the chain never starts, and finishAllPops is not
                        // called.
                        if (TextUtils.isEmpty(PublicUtils.getCookieStr())) {
                            return;
                        }
                        if (ifAllowShowPop()) {
                            // When youth mode is on, the persisted status is set and the youth
                            // activity and dialog are opened instead of the queue; nothing in this
                            // path calls startCheckNextHomePop.
                            if (homeTipsBean.getYouths() != null && homeTipsBean.getYouths().getOpen() == 1) {
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_YOUTH_STATUS, true);
                                mInterFinishAllPops.ifOpenYouth(true);
                                initOperateOpenYouth(homeTipsBean.getYouths());
                                YouthUtil.startYouthActivity(homeTipsBean.getYouths());
                            } else {
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_YOUTH_STATUS, false);
                                mInterFinishAllPops.ifOpenYouth(false);
                                // false because the head item has not been shown yet; passing true
                                // would drop the first pop.
                                startCheckNextHomePop(false);
                            }
                        } else {
                            // Reached when there is no usable response (non-zero error code); it
                            // falls back to the persisted youth status while the activity is still
                            // alive.
                            if (mContext != null && mHomeActivity != null && !mHomeActivity.isDestroyed()) {
                                initOperate();
                            }
                        }
                    }

                    // Network or parse failure: the host is still told the request ended, and the
                    // same fallback as the offline path runs.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        interFinishHomeTipsNet.finishNet();
                        initOperate();
                    }
                });
    }

    /**
     * Fallback used when there is no fresh response: it trusts the youth status saved by the last
     * successful response, opens the youth activity with locally built data if that status was
     * true, and then offers the daily youth dialog without server data.
     */
    private void initOperate() {
        Boolean aBoolean = MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_YOUTH_STATUS);
        if (aBoolean) {
            YouthUtil.startYouthActivity(CommTools.getYouthData());
        }
        initOperateOpenYouth(null);
    }

    /**
     * Shows the youth dialog at most once per Beijing calendar day, keyed by "youth_day_time" in
     * the config store, unless the server forces it. Example: force_tips 1 with card_auth 0 makes
     * youthSetHard true, so the dialog appears on every call; card_auth 1 turns the force off and
     * only the daily rule applies. A null bean never forces.
     */
    private void initOperateOpenYouth(HomeTipsBean.DataBean.YouthsBean youthsBean) {
        String time = MmkvConfigUtils.getInstance().readString("youth_day_time");
        String newDay = TimeUtils.getBeijingNowTime("yyyyMMdd");
        boolean youthSetHard = youthsBean != null && youthsBean.getForce_tips() == 1 && youthsBean.getCard_auth() != 1;
        // Today's date is written even for a forced showing, so a later unforced call on the same
        // day stays silent.
        if (youthSetHard || (TextUtils.isEmpty(time) || !time.equals(newDay))) {
            MmkvConfigUtils.getInstance().writeString("youth_day_time", newDay);
            // The same context choice repeats throughout this class: the top activity is used
            // unless it is missing, destroyed or the youth activity itself; otherwise it falls
            // back to mContext.
            Activity topActivity = AppManager.getAppManager().getTopActivity();
            Context context = topActivity;
            if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
                context = mContext;
            }

            // A null or finishing context leaves no window to attach to, so the method returns
            // without showing anything.
            if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // The first flag is false only in the forced case (force_tips 1 and card_auth not 1);
            // the second is true only when card_auth is 1. A null bean gives true and false.
            BaseYouthDialogFragment baseYouthDialogFragment = BaseYouthDialogFragment.getInstance(context, youthsBean == null || youthsBean.getForce_tips() != 1 || youthsBean.getCard_auth() == 1, (youthsBean == null || youthsBean.getCard_auth() != 1) ? false : true, youthsBean);
            baseYouthDialogFragment.showDialog("baseYouthDialogFragment");
            // This listener is empty, so closing this dialog does not advance the pop queue.
            baseYouthDialogFragment.setOnDismissListener(fragment -> {

            });
        }
    }

    /**
     * Drives the queue. With ifRemove true, the head that was just handled is dropped first; then,
     * if pops are still allowed, it shows the new head, opens the one-off H5 pop, or ends the
     * chain. Each pop's completion path calls back here with true, so the chain moves one item per
     * dismissal.
     */
    private void startCheckNextHomePop(boolean ifRemove) {
        // Removal happens before the allowance check, so a dismissal after teardown still consumes
        // its item.
        if (ifRemove && homeTipsBean != null && homeTipsBean.getData() != null && homeTipsBean.getData().size() > 0) {
            homeTipsBean.getData().remove(0);
        }
        // Checked on every step because the home activity can be destroyed or the response
        // replaced while a pop is open.
        if (!ifAllowShowPop()) {
            return;
        }
        if (homeTipsBean != null && homeTipsBean.getData() != null && homeTipsBean.getData().size() > 0) {
            HomeTipsBean.DataBean dataBean = homeTipsBean.getData().get(0);
            // Null entries and tips_type values of zero or below are dropped at once by recursion;
            // each skipped entry adds one stack frame.
            if (dataBean != null && dataBean.getTips_type() > 0) {
                openItemPop(dataBean);
            } else {
                startCheckNextHomePop(true);
            }
        } else {
            // Once the item list is empty, a non-empty H5 URL gives one extra pop; after that the
            // chain ends.
            if (homeTipsBean != null && homeTipsBean.getDataH5() != null && !TextUtils.isEmpty(homeTipsBean.getDataH5().getUrl())) {
                final HomeTipsBean.DataH5Bean homeTipsH5Bean = homeTipsBean.getDataH5();
                // Cleared before opening, so the call that comes back from the H5 dismissal finds
                // no H5 data and goes on to the end-of-chain branch instead of reopening it.
                homeTipsBean.setDataH5(null);

                // Without the IM service the H5 pop is skipped; the removal is harmless because
                // the list is already empty.
                if (ARouterUtil.navigationImService() == null){
                    startCheckNextHomePop(true);
                }else {
                    try {
                        // Reports the showing with type 1 and no reason field before the page
                        // opens.
                        addReport(homeTipsH5Bean.getId(), homeTipsH5Bean.getTipsLogId(), 1, 0);
                        Activity topActivity = AppManager.getAppManager().getTopActivity();
                        Context context = topActivity;
                        if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
                            context = mContext;
                        }
                        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                        h5OtherOperateBean.setId(homeTipsH5Bean.getId());
                        h5OtherOperateBean.setTipsLogId(homeTipsH5Bean.getTipsLogId());
                        // The H5 page continues the chain through this callback when it is
                        // dismissed.
                        h5OtherOperateBean.setDissmissH5Inter(()->startCheckNextHomePop(true));
                        ARouterUtil.navigationImService().openHomeH5Pop(context, homeTipsH5Bean.getUrl(),h5OtherOperateBean );
                    }catch (Exception e){
                        startCheckNextHomePop(true);
                    }
                }

            } else {
                // End of the chain: the upload runs unless the persisted flag reset in initHomePop
                // has since been set to true; the host is told on every arrival here.
                if (!MmkvDataUtils.getInstance().readBoolean("ifClickTeamList", false)) {
                    uploadNewUserInfo();
                }
                mInterFinishAllPops.finishAllPops();
            }
        }
    }

    /**
     * Shows one pop for a queue item, chosen by tips_type and only when the item carries the data
     * that type needs; an item that fails its checks falls through to the last branch and is
     * skipped. Every branch either shows a pop whose completion calls startCheckNextHomePop(true)
     * or skips at once.
     */
    private void openItemPop(HomeTipsBean.DataBean dataBean) {
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        Context context = topActivity == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity) ? mContext : topActivity;

        // Returns without advancing, so a finishing host activity stops the chain at this item.
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dataBean.getTips_type() == 1 && dataBean.getData() != null) {
            final int operate = dataBean.getOperate();
            // Operates 11 and 12 show a confirm dialog that sends the user into a room; other
            // tips_type 1 items show the general text dialog below.
            if ((operate == 11 || operate == 12) && dataBean.getData().getOperate_info() != null) {
                final HomeTipsBean.DataBean.Data.OperateInfo operateInfo = dataBean.getData().getOperate_info();
                // These dialogs need a FragmentActivity host; with any other context nothing is
                // shown and the queue stays at this item.
                if (context instanceof FragmentActivity) {
                    CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(context, false, new CommonMutiSureTextDialogFragment.BaseSureBack() {
                        // Confirming only navigates; no dismiss listener is set for this dialog,
                        // so only the cancel button advances the queue.
                        @Override
                        public void clickSure() {
                            try {
                                if (operateInfo != null && ARouterUtil.navigationChatRoomService() != null) {
                                    if (operate == 12) {
                                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(operateInfo.getTypeid(), operateInfo.getChannel_name(),0,true);
                                        joinInRoomBean.setLive(dataBean.getData().getOperate_info().getLive());
                                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean));
                                    } else {
                                        // Zero means unset for both fields: room_id 0 falls back
                                        // to fid, and game_type 0 falls back to game_id. Example:
                                        // room_id 0, fid 88, game_type 5 gives a room of 88 and a
                                        // type of 5.
                                        JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(operateInfo.getRoom_id() == 0 ? operateInfo.getFid() : operateInfo.getRoom_id(), operateInfo.getCid(), operateInfo.getGame_type() == 0 ? operateInfo.getGame_id() : operateInfo.getGame_type(), operateInfo.getGame_icon());
                                        joinCocosRoomBean.setIs_u3d(operateInfo.getIs_u3d());
                                        joinCocosRoomBean.setEntrance_type(41);
                                        ARouterUtil.navigationChatRoomService().onGameInfoCheck((Activity) context, GsonUtil.toJson(joinCocosRoomBean), null, -1, true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Declining continues the chain with the next item.
                        @Override
                        public void clickNo() {
                            startCheckNextHomePop(true);
                        }
                    });
                    // An empty message is passed when the operate info has no text.
                    commonMutiSureTextDialogFragment.updataUi(operateInfo != null && !TextUtils.isEmpty(operateInfo.getMsg()) ? operateInfo.getMsg() : "", "取消", "确定");
                    commonMutiSureTextDialogFragment.showDialog("CommonMutiSureTextDialogFragment");
                }
            } else {
                // Reset before showing, because the dismiss listener below reads this flag.
                ifClickUniversalTextPop =false;
                if (context instanceof FragmentActivity) {
                    CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(context,true, new CommonMutiSureTextDialogFragment.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            // Operates 1 and 9 open a recharge pop that advances the queue itself;
                            // marking the click stops the dismiss listener from advancing it a
                            // second time. Other operates advance the queue on dismissal.
                            if (dataBean!=null&&(dataBean.getOperate()==1||dataBean.getOperate()==9)){
                                ifClickUniversalTextPop =true;
                            }
                            operateUniversal(dataBean);
                        }

                        @Override
                        public void clickNo() {
                        }
                    });
                    if (dataBean != null && dataBean.getData() != null) {
                        // Missing fields get placeholders: a fixed default title, empty content,
                        // an empty third label and a default button text.
                        commonMutiSureTextDialogFragment.updataUi(TextUtils.isEmpty(dataBean.getData().getTital()) ? "标题" : dataBean.getData().getTital(),
                                TextUtils.isEmpty(dataBean.getData().getContent()) ? "" : dataBean.getData().getContent(),
                                "", !TextUtils.isEmpty(dataBean.getData().getButton()) ? dataBean.getData().getButton() : "确定");
                        commonMutiSureTextDialogFragment.showDialog("commonMutiSureTextDialogFragment");
                        commonMutiSureTextDialogFragment.setOnDismissListener(fragment -> {
                            if (!ifClickUniversalTextPop) {
                                startCheckNextHomePop(true);
                            }
                        });
                    }
                }
            }
        } else if (dataBean.getTips_type() == 2 && dataBean.getData() != null) {
            // Same flag pattern as the text dialog: operates 1 and 9 hand advancing over to the
            // recharge pop, and every other case advances on dismissal.
            ifClickUniversalPicPop = false;
            if (context instanceof FragmentActivity) {
                BaseUniversalPicDialogFragment baseUniversalPicDialogFragment = new BaseUniversalPicDialogFragment(context, dataBean, new BaseUniversalPicDialogFragment.BaseUniversalInter() {
                    @Override
                    public void updateSure(HomeTipsBean.DataBean dataBean) {
                        if (dataBean!=null&&(dataBean.getOperate()==1||dataBean.getOperate()==9)){
                            ifClickUniversalPicPop =true;
                        }
                        operateUniversal(dataBean);
                    }
                });
                baseUniversalPicDialogFragment.showDialog("baseUniversalPicDialogFragment");
                baseUniversalPicDialogFragment.setOnDismissListener(fragment -> {
                    if (!ifClickUniversalPicPop){
                        startCheckNextHomePop(true);
                    }
                });
            }
        } else if (dataBean.getTips_type() == 3 && dataBean.getYouths() != null) {
            // Same once-per-day rule and same storage key as initOperateOpenYouth, but with the
            // youth data from this item. If the dialog has already been shown today and is not
            // forced, the item is skipped.
            String time = MmkvConfigUtils.getInstance().readString("youth_day_time");
            String newDay = TimeUtils.getBeijingNowTime("yyyyMMdd");
            boolean youthSetHard = dataBean.getYouths().getForce_tips() == 1 && dataBean.getYouths().getCard_auth() != 1;
            if (!youthSetHard && (!TextUtils.isEmpty(time) && time.equals(newDay))) {
                startCheckNextHomePop(true);
                return;
            }

            MmkvConfigUtils.getInstance().writeString("youth_day_time", newDay);
            // ifCancel is false only in the forced case; ifBack is true only when card_auth is 1.
            boolean ifCancel = dataBean.getYouths().getForce_tips() != 1 || dataBean.getYouths().getCard_auth() == 1;
            boolean ifBack = dataBean.getYouths().getCard_auth() == 1;
            if (context instanceof FragmentActivity) {
                BaseYouthDialogFragment baseYouthDialogFragment = BaseYouthDialogFragment.getInstance(context, ifCancel, ifBack, dataBean.getYouths());
                baseYouthDialogFragment.showDialog("baseYouthDialogFragment");
                boolean finalIfCancel = ifCancel;
                // The dialog reports whether the user moved on to verification. If so, the
                // verification dialog opens and its dismissal advances the queue; otherwise the
                // queue advances at once.
                baseYouthDialogFragment.setSelfDismiss(hasJumpYouthVerified -> {
                    if (hasJumpYouthVerified) {
                        UserVerifiedDialogFragment userVerifiedDialogFragment = new UserVerifiedDialogFragment(context, finalIfCancel);
                        userVerifiedDialogFragment.showDialog("userVerifiedDialogFragment");
                        userVerifiedDialogFragment.setOnDismissListener(fragment -> {
                            startCheckNextHomePop(true);
                        });

                    } else {
                        startCheckNextHomePop(true);
                    }
                });
            }

        } else if (dataBean.getTips_type() == 4 && dataBean.getFleets() != null && dataBean.getFleets().size() > 0) {
            // The team list is shown only when the home screen was opened from login; otherwise
            // the item is dropped.
            if (!ifFromLogin) {
                startCheckNextHomePop(true);
                return;
            }
            HomeTeamListDialogFragment teamListDialogFragment = new HomeTeamListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ListFleets", (Serializable) dataBean.getFleets());
            teamListDialogFragment.setArguments(bundle);
            // The dialog's dismiss callback drives the chain forward.
            teamListDialogFragment.setDismissBack(() -> startCheckNextHomePop(true));
            try {
                // commitAllowingStateLoss avoids the exception a normal commit throws after the
                // activity's state is saved; any failure still advances the chain.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(teamListDialogFragment, "HomeTeamListDialogFragment");
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                startCheckNextHomePop(true);
            }


        } else if (dataBean.getTips_type() == 5 && dataBean.getNewreg() != null && dataBean.getNewreg().getLists() != null && dataBean.getNewreg().getLists().size() > 0) {
            // Shown through mHomeActivity as well as the chosen context, with no FragmentActivity
            // check; its dismissal advances the queue.
            final BaseFirstRegisterPop baseFirstRegisterPop = new BaseFirstRegisterPop(context, dataBean.getNewreg(), mHomeActivity);
            baseFirstRegisterPop.showPopupWindow();
            baseFirstRegisterPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    startCheckNextHomePop(true);
                }
            });
        } else if (dataBean.getTips_type() == 6 && dataBean.getTeacher() != null && !TextUtils.isEmpty(dataBean.getTeacher().getMsg())) {
            // Once per Beijing day, tracked under "day_time" in the config store; an item that
            // repeats on the same day is skipped.
            String beforeDay = MmkvConfigUtils.getInstance().readString("day_time");
            String nowDay = TimeUtils.getBeijingNowTime("yyyyMMdd");
            if (!TextUtils.isEmpty(beforeDay) && beforeDay.equals(nowDay)) {
                startCheckNextHomePop(true);
                return;
            }
            MmkvConfigUtils.getInstance().writeString("day_time", nowDay);
            if (context instanceof FragmentActivity) {
                // Unlike the other text dialogs, mHomeActivity is passed in place of an anonymous
                // callback; queue advance comes only from the dismiss listener.
                CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(context, false, mHomeActivity);
                commonMutiSureTextDialogFragment.updataUi(dataBean.getTeacher().getMsg(), "取消", "确定");
                commonMutiSureTextDialogFragment.showDialog("baseSureTextPop");
                commonMutiSureTextDialogFragment.setOnDismissListener(fragment -> {
                    startCheckNextHomePop(true);
                });

            }

        } else if (dataBean.getTips_type() == 7) {
            // The first-recharge flow decides on its own, after a status request, whether to show
            // anything; each of its outcomes advances the queue.
            rechargeTypePop();
        } else if (dataBean.getTips_type() == 8 && dataBean.getChats() != null && !TextUtils.isEmpty(dataBean.getChats().getIcon()) && !TextUtils.isEmpty(dataBean.getChats().getChannel_name())) {
            // Same daily rule as tips_type 6, but stored in the data store under its own key, so
            // the two limits are independent.
            String beforeDay = MmkvDataUtils.getInstance().readString("day_time_room_pop");
            String nowDay = TimeUtils.getBeijingNowTime("yyyyMMdd");
            if (!TextUtils.isEmpty(beforeDay) && beforeDay.equals(nowDay)) {
                startCheckNextHomePop(true);
                return;
            }
            MmkvDataUtils.getInstance().writeString("day_time_room_pop", nowDay);

            if (context instanceof FragmentActivity) {
                BaseJumpChatRoomDialogFragment baseJumpChatRoomFragment = new BaseJumpChatRoomDialogFragment(context, dataBean.getChats());
                baseJumpChatRoomFragment.showDialog("baseJumpChatRoomFragment");
                baseJumpChatRoomFragment.setOnDismissListener(fragment -> {
                    startCheckNextHomePop(true);
                });

            }
        } else if (dataBean.getTips_type() == 12) {
            // Shown without the FragmentActivity check used by other dialog branches.
            BaseAddAgreementDialogFragment baseAddAgreementDialogFragment = new BaseAddAgreementDialogFragment(context);
            baseAddAgreementDialogFragment.showDialog("BaseAddAgreementDialogFragment");
            baseAddAgreementDialogFragment.setOnDismissListener(fragment -> {
                startCheckNextHomePop(true);
            });
        }
        //口令
        else if(dataBean.getTips_type()==99&& !TextUtils.isEmpty(dataBean.getStrCode())){
                if (ARouterUtil.navigationChatRoomService() == null){
                    startCheckNextHomePop(true);
                }else {
                    try {
                        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                        h5OtherOperateBean.setDissmissH5Inter(() -> {
                            // Logged at error level to trace when this H5 page closes.
                            Timber.e("口令弹窗 setDissmissH5Inter");
                            startCheckNextHomePop(true);
                        });
                        ARouterUtil.navigationImService().openHomeH5Pop(context, dataBean.getStrCode(), h5OtherOperateBean);
                    }catch (Exception e){
                        startCheckNextHomePop(true);
                    }
                }
        }
        else {


            // Unknown tips_type values, and known ones whose required data is missing, land here
            // and are skipped.
            startCheckNextHomePop(true);
        }
    }

    /**
     * 通用弹窗确认后的后续操作
     */
    private void operateUniversal(HomeTipsBean.DataBean dataBean) {
        // Runs the confirm action of a general text or picture pop, chosen by operate. Operates 1
        // and 9 open a recharge pop that owns the next advance; the others only navigate or post
        // an event, and the caller's dismiss listener advances the queue. Any other operate value
        // does nothing.
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        Context context = topActivity;
        if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
            context = mContext;
        }

        // Operate 1 requires operate info, because rechargePop needs its id for the order request.
        if (dataBean != null && dataBean.getData() != null && dataBean.getData().getOperate_info() != null && dataBean.getOperate() == 1) {
            rechargePop(dataBean);
        } else if (dataBean != null && dataBean.getOperate() == 2) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(dataBean.getData().getOperate_info().getObj(), false);
            }
        } else if (dataBean != null && dataBean.getOperate() == 3) {
            // Operate 3 gives obj to the system as a URI to view, so any app that handles that URI
            // may open it.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(dataBean.getData().getOperate_info().getObj()));
            context.startActivity(intent);
        } else if (dataBean != null && dataBean.getOperate() == 6) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getData().getOperate_info().getTypeid(), dataBean.getData().getOperate_info().getChannel_name(),0,true);
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean));
            }
        } else if (dataBean != null && dataBean.getOperate() == 7) {
            // Posts an EvenHomePop of type 5 for other subscribers; onEventMainThread in this
            // class does not react to type 5.
            EvenHomePop evenHomePop = new EvenHomePop(5);
            EventBus.getDefault().post(evenHomePop);
        } else if (dataBean != null && dataBean.getOperate() == 9) {
            openRechargePayPop(dataBean);
        }else if (dataBean != null && dataBean.getOperate() == 10) {
            joinCocosRoom(dataBean);
        }

    }

    /**
     * Starts a game for operate 10, but only when the operate info's typeid is 25, 32 or 36; any
     * other typeid does nothing. The context is cast to Activity for the game check.
     */
    private void joinCocosRoom(HomeTipsBean.DataBean dataBean){

        Activity topActivity = AppManager.getAppManager().getTopActivity();
        Context context = topActivity;
        if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
            context = mContext;
        }

        if (dataBean != null && dataBean.getData() != null && dataBean.getData().getOperate_info() != null &&
                (dataBean.getData().getOperate_info().getTypeid() == 25 ||
                        dataBean.getData().getOperate_info().getTypeid() == 32 ||
                        dataBean.getData().getOperate_info().getTypeid()==36)) {
            // A non-numeric id leaves gameId at -1 instead of stopping the launch.
            int gameId=-1;
            try {
                gameId=Integer.parseInt(dataBean.getData().getOperate_info().getId());
            }catch (Exception e){
                e.printStackTrace();
            }
            if (ARouterUtil.navigationChatRoomService() != null) {
                JoinCocosRoomBean joinCocosRoomBean=new JoinCocosRoomBean(-1,gameId,-1,dataBean.getData().getOperate_info().getGame_type(),"");
                joinCocosRoomBean.setEntrance_type(41);
                ARouterUtil.navigationChatRoomService().onGameInfoCheck((Activity) context, GsonUtil.toJson(joinCocosRoomBean), null, -1, true);
            }
        }
    }

    /**
     * 功能跳转，打开充值面板
     */
    private void openRechargePayPop(HomeTipsBean.DataBean dataBean) {
        // Operate 9: obj holds the amount as text. An empty obj, or one that does not parse as a
        // float, skips the pop and advances the queue. Example: obj "30" gives setData(30.0f,
        // 0.0f).
        String obj = dataBean.getData().getOperate_info().getObj();
        if (!TextUtils.isEmpty(obj)) {
            try {
                ifClickRechargePay2 = false;
                Activity topActivity = AppManager.getAppManager().getTopActivity();
                Context context = topActivity;
                if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
                    context = mContext;
                }
                BaseRechargePayPop baseRechargePayPop = new BaseRechargePayPop(context, new BaseRechargePayPop.RechargePayBack() {
                    // Choosing a way marks the pop as handled, so the payment result, not the
                    // dismissal, advances the queue; way 1 goes to WeChat and way 2 to Alipay.
                    @Override
                    public void rechargePayBack(int way, float money, int goodsId) {
                        ifClickRechargePay2 = true;
                        if (way == 1) {
                            weChatPay(money, goodsId);
                        } else if (way == 2) {
                            serviceAlipay(money, goodsId);
                        }
                    }
                }, 0);
                baseRechargePayPop.setData(Float.parseFloat(obj), 0.0f);
                baseRechargePayPop.showPopupWindow();
                baseRechargePayPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    // Closing without choosing a way continues the chain.
                    @Override
                    public void onDismiss() {
                        if (!ifClickRechargePay2) {
                            startCheckNextHomePop(true);
                        }
                    }
                });

            } catch (Exception e) {
                startCheckNextHomePop(true);
            }

        } else {
            startCheckNextHomePop(true);
        }
    }

    /**
     * 快捷坐下的重台列表弹窗
     */
    private void dealQuickJoinTableBean(List<GameRoomBean> dataBeans, final int typeId) {
        // Offers each unfinished game in turn, taking items from the front of the caller's list,
        // so the list is changed in place. Declining moves on to the next entry; confirming acts
        // on the current one and offers no more. Null entries are skipped, and an empty or null
        // list ends the offers.
        if (dataBeans == null || dataBeans.isEmpty()) {
            return;
        }
        final GameRoomBean dataBean = dataBeans.remove(0);

        if (dataBean == null) {
            dealQuickJoinTableBean(dataBeans, typeId);
            return;
        }

        Activity topActivity = AppManager.getAppManager().getTopActivity();
        Context context = topActivity == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity) ? mContext : topActivity;
        CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(context, false, new CommonMutiSureTextDialogFragment.BaseSureBack() {
            @Override
            public void clickSure() {
                // game_position 1 shows a loading dialog, saves the team info as JSON under
                // "teamFleetBean", leaves the current chat room and routes to the game screen; 2
                // joins a chat room; other values do nothing.
                if (dataBean.getGame_position() == 1) {//在cocos房间
                    CommonDialog.show(context, "", false, null);
                    TeamFleetBean teamFleetBean = new TeamFleetBean(dataBean.getChannel_name(), dataBean.getCid(), "", typeId);
                    MmkvDataUtils.getInstance().writeString("teamFleetBean", GsonUtil.toJson(teamFleetBean));

                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().exitChatRoom();
                        JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(dataBean.getFid(), dataBean.getCid(), dataBean.getType(),dataBean.getType_icon());
                        joinCocosRoomBean.setIs_u3d(dataBean.getIs_u3d());
                        ARouterUtil.navigationChatRoomService().routerToCocosAppActivityFromRoom(GsonUtil.toJson(joinCocosRoomBean));
                    }
                } else if (dataBean.getGame_position() == 2) {
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(),0,true);
                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean));
                    }
                }
            }

            @Override
            public void clickNo() {
                dealQuickJoinTableBean(dataBeans, typeId);
            }
        });
        // A default title is used when the entry has none.
        commonMutiSureTextDialogFragment.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
        commonMutiSureTextDialogFragment.showDialog("gameSureTextDialog");
    }


    /**
     * 微信充值
     */
    private void weChatPay(float money, int goodsId) {
        // Requests a WeChat order for the amount and goods id. The amount goes out as Java float
        // text, so 30.0f becomes "30.0"; the mode code switches between two values by the recharge
        // mode.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .wxpay1("json", money + "", PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 4, goodsId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        super.onNext(alipayRecharge);
                        // Closes any loading dialog whatever the outcome.
                        CommonDialog.cancelDialog();
                        // When the shared interceptor handles the response, this method stops
                        // without advancing the queue.
                        if (NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            return;
                        }
                        // Error 0 starts the SDK payment, whose callbacks advance the queue. Error
                        // 8 shows the recharge tips pop when data is present, or a toast when it
                        // is not; neither path advances the queue. Any other error shows the
                        // server message or a default and advances.
                        if (alipayRecharge.getError() == 0) {
                            paywx(alipayRecharge.getData());
                        } else {
                            if (alipayRecharge.getError() == 8) {
                                if (alipayRecharge.getData() != null) {
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        ARouterUtil.navigationChatRoomService().showRechargeTipsPop(mContext, alipayRecharge.getError_msg(), alipayRecharge.getData().getMoney());
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                                startCheckNextHomePop(true);
                            }
                        }

                    }

                    // A failed request closes the loading dialog and continues the chain.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        startCheckNextHomePop(true);
                    }
                });
    }

    /**
     * Hands the server's signed order fields to the WeChat SDK; mContext must be an Activity for
     * the cast to succeed. A null mContext, such as after onDestroy, skips payment and does not
     * advance.
     */
    private void paywx(AlipayRecharge.DataBean data) {
        if (mContext == null) {
            return;
        }
        PayManager.payWeChat((Activity) mContext, new WeChatPayData(data.getNoncestr(), data.getAppid(), data.getSign(),
                        data.getPartnerid(), data.getPrepayid(), data.getTimestamp(), data.getPackageX()),
                new IPayCallback() {
                    // A successful payment shows a toast and moves on; onEventMainThread handles
                    // the separate success event of type 2.
                    @Override
                    public void onSuccess() {
                        BaseToastUtils.getInstance().showToast("支付成功");
                        startCheckNextHomePop(true);
                    }

                    // Every failure code shows a toast and advances, so the chain continues
                    // whatever the cause.
                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 9001) {//未安装微信
                            BaseToastUtils.getInstance().showToast("您没有安装微信...");
                        } else if (code == 9002) {
                            BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                        } else {
                            BaseToastUtils.getInstance().showToast("支付失败请重试...");
                        }
                        startCheckNextHomePop(true);
                    }
                });
    }

    /**
     * 支付宝充值
     */
    private void serviceAlipay(float money, int goodsId) {
        // Same request shape as weChatPay, sent to the Alipay order endpoint; the order arrives as
        // a raw string in data.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .aliapppay1("json", money + "", PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 4, goodsId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(alipayBean)) {
                            return;
                        }
                        if (alipayBean.getError() == 0) {
                            // The raw order string goes straight to the Alipay SDK through payV2.
                            payV2(alipayBean.data);
                        } else {
                            if (alipayBean.getError() == 8) {
                                // For error 8 the amount is read from data as JSON; missing, empty
                                // or invalid JSON leaves it as an empty string, and the tips pop
                                // is still shown.
                                String money = "";
                                if (!TextUtils.isEmpty(alipayBean.data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(alipayBean.data);
                                        money = jsonObject.optString("money");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(mContext, alipayBean.getError_msg(), money);
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" : alipayBean.getError_msg());
                                startCheckNextHomePop(true);
                            }

                        }

                    }

                    // A failed request closes the loading dialog and continues the chain.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        startCheckNextHomePop(true);
                    }
                });

    }



    /**
     * Public so other code can start an Alipay payment through this singleton; as in paywx,
     * mContext must be an Activity, and a null mContext returns without advancing.
     */
    public void payV2(final String orderInfo) {
        if (mContext == null) {
            return;
        }
        PayManager.payAli((Activity) mContext, orderInfo, new IPayCallback() {
            // Success and failure both advance the queue; the failure toast does not vary by code.
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
                startCheckNextHomePop(true);
            }

            @Override
            public void onFailure(int code, String message) {
                BaseToastUtils.getInstance().showToast("支付失败");
                startCheckNextHomePop(true);
            }
        });

    }



    /**
     * Operate 1: asks the server for an order for the operate info's id, then opens the new
     * recharge pop as type 2 with the item's price as text and the returned order id. A non-zero
     * error, an order id that is not an integer, or a request failure advances the queue instead.
     */
    private void rechargePop(HomeTipsBean.DataBean dataBean) {
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .getApiBuy(dataBean.getData().getOperate_info().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PopApiBean>() {
                    @Override
                    public void onNext(PopApiBean popApiBean) {
                        super.onNext(popApiBean);
                        if (popApiBean != null && popApiBean.getError() == 0) {
                            try {
                                // Reset here as well as in openRechargePayNewPop, so the new pop's
                                // dismiss listener starts from a clean flag.
                                ifClickRechargePay = false;
                                openRechargePayNewPop(2, "" + dataBean.getData().getOperate_info().getPrice(), Integer.parseInt(popApiBean.getOrder_id()));
                            } catch (Exception e) {
                                startCheckNextHomePop(true);
                            }
                        } else {
                            startCheckNextHomePop(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        startCheckNextHomePop(true);
                    }
                });

    }


    /**
     * tips_type 7: fetches first-recharge status using the stored udid and uuid2 values. A pop is
     * shown only for error 0 with a non-empty popup image; every other result advances the queue.
     */
    private void rechargeTypePop() {
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        Context context = topActivity;
        if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
            context = mContext;
        }
        // A copy that does not change, for capture by the anonymous observer.
        Context finalContext = context;
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .statusChongZhi("json",MmkvDataUtils.getInstance().readString("udid"),MmkvDataUtils.getInstance().readString("uuid2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<StatusChongBean>() {
                    @Override
                    public void onNext(StatusChongBean statusChongBean) {
                        super.onNext(statusChongBean);
                        // Kept whole for the success pop, which later reads its cid; the result
                        // image is kept for that same pop.
                        mStatusChongBean = statusChongBean;
                        if (statusChongBean != null && statusChongBean.getError() == 0 && statusChongBean.getData() != null && !TextUtils.isEmpty(statusChongBean.getData().getImg_popup())) {
                            img_result = statusChongBean.getData().getImg_result();
                            ifClickFirstStroke = false;
                            firstStrokePop = new FirstStrokePop(finalContext, statusChongBean.getData().getImg_popup(), () -> {//打开支付弹窗
                                ifClickFirstStroke = true;
                                // Type 1 with id 0 marks the first-recharge case; the rebate money
                                // text is parsed as the amount inside openRechargePayNewPop.
                                openRechargePayNewPop(1, statusChongBean.getData().getRebate_money(), 0);
                            });
                            firstStrokePop.showPopupWindow();
                            firstStrokePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                // Closing the first-recharge pop without tapping it continues the
                                // chain; after a tap, the recharge pop takes over the next
                                // advance.
                                @Override
                                public void onDismiss() {
                                    if (!ifClickFirstStroke) {
                                        startCheckNextHomePop(true);
                                    }
                                }
                            });

                        } else {
                            startCheckNextHomePop(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        startCheckNextHomePop(true);
                    }
                });
    }

    /**
     * 充值弹窗
     *
     * @param money 价格
     */
    private void openRechargePayNewPop( int type, String money, int id) {
        // Shows the new recharge pop. Picking a payment way posts EvenHomePop type 1 for another
        // subscriber to perform the payment, and the finish returns here as an event of type 2, 3,
        // 7 or 8. An amount that does not parse as a float, or any other failure while building
        // the pop, advances the queue at once.
        try {
            ifClickRechargePay = false;
            Activity topActivity = AppManager.getAppManager().getTopActivity();
            Context context = topActivity;
            if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
                context = mContext;
            }
            BaseRechargePayNewPop baseRechargePayNewPop = new BaseRechargePayNewPop(context, new BaseRechargePayNewPop.BaseRechargePayNewImpl() {
                // The type captured from the caller is sent with the chosen way, amount and id, so
                // the payment subscriber can tell first-recharge apart from operate recharge.
                @Override
                public void clickRechargePay(int way, float money, int id) {
                    ifClickRechargePay = true;
                    EvenHomePop evenHomePop = new EvenHomePop(1, way, money, id, type);
                    EventBus.getDefault().post(evenHomePop);
                }
            },id);
            baseRechargePayNewPop.setData(Float.parseFloat(money), money, type);
            baseRechargePayNewPop.showPopupWindow();
            baseRechargePayNewPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                // Only a dismissal without a payment choice advances here.
                @Override
                public void onDismiss() {
                    if (!ifClickRechargePay) {
                        startCheckNextHomePop(true);
                    }
                }
            });
        } catch (Exception e) {
            startCheckNextHomePop(true);
        }
    }

    /**
     * After a WeChat success event, asks the server whether the first-recharge success pop may be
     * shown. If so, it shows the pop with the stored result image, and its dismissal advances the
     * queue; any other result advances at once.
     */
    private void rechargePopDissmiss() {
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        Context context = topActivity;
        if (context == null || topActivity.isDestroyed() || YouthUtil.curActivityIsYouthActivity(topActivity)) {
            context = mContext;
        }

        Context finalContext1 = context;
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .ifAllowShowSuccess("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);

                        if (errorMsgBean.getError() == 0) {
                            try {
                                // The pop's action posts EvenHomePop type 4 tagged with the stored
                                // cid, parsed as an integer when the action runs; nothing is
                                // posted if no status data was stored.
                                BaseFirstStrokeSuccessPop baseFirstStrokeSuccessPop = new BaseFirstStrokeSuccessPop(finalContext1, img_result, () -> {
                                    if (mStatusChongBean != null && mStatusChongBean.getData() != null) {
                                        EvenHomePop evenHomePop = new EvenHomePop(4);
                                        evenHomePop.setTag(Integer.parseInt(mStatusChongBean.getData().getCid()));
                                        EventBus.getDefault().post(evenHomePop);
                                    }
                                });
                                baseFirstStrokeSuccessPop.showPopupWindow();
                                baseFirstStrokeSuccessPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        startCheckNextHomePop(true);
                                    }
                                });
                            } catch (Exception e) {
                                startCheckNextHomePop(true);
                            }
                        } else {
                            startCheckNextHomePop(true);
                        }
                    }

                    // A failed check still continues the chain.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        startCheckNextHomePop(true);
                    }
                });


    }


    /**
     * 上传新用户信息
     */
    private void uploadNewUserInfo() {
        // Reports whether two specific package names are installed, as 1 or 0 each, with the app
        // version name; the response is ignored. It does nothing once the home activity is gone.
        if (mContext == null || mHomeActivity == null || mHomeActivity.isDestroyed()) {
            return;
        }

        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .uploadNewUser("json", 4,
                        AppInfoUtil.checkApkExist(mHomeActivity, "com.tencent.tmgp.sgame")?1:0,
                        AppInfoUtil.checkApkExist(mHomeActivity, "com.tencent.tmgp.pubgmhd")?1:0,
                        AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {

                    }
                });
    }

    /**
     * 是否允许弹窗
     */
    private boolean ifAllowShowPop() {
        // True only with a live home activity, a stored context and a tips response with error 0.
        // Every queue step calls this, so onDestroy and failed responses both stop the chain.
        if (mContext == null || mHomeActivity == null || mHomeActivity.isDestroyed()) {
            return false;
        }
        if (homeTipsBean == null) {
            return false;
        }
        if (homeTipsBean.getError() != 0) {
            return false;
        }

        return true;
    }

    //---------------------------------------------EventBus回调部分---------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenHomePop pop) {
        // Completion events from payment and other screens: type 2 shows a toast and checks for
        // the success pop; types 3, 7 and 8 advance the queue. All other types, including 1, 4 and
        // 5 that this class posts, are ignored.
        if (pop != null && pop.getType() == 2) {
            BaseToastUtils.getInstance().showToast("微信充值成功");
            rechargePopDissmiss();
        } else if (pop != null && pop.getType() == 3) {
            startCheckNextHomePop(true);
        } else if (pop != null && pop.getType() == 7) {
            startCheckNextHomePop(true);
        } else if (pop != null && pop.getType() == 8) {
            startCheckNextHomePop(true);
        }
    }

    /**
     * Call when the home screen is destroyed. Nulling the references makes later network and
     * dismiss callbacks stop at ifAllowShowPop. homeTipsBean and the click flags are kept until
     * the next response replaces them, and any exception during cleanup is ignored.
     */
    public void onDestroy() {
        try {
            fragmentManager = null;
            mContext = null;
            mInterFinishAllPops = null;
            mHomeActivity = null;
            if (EventBus.getDefault().isRegistered(HomePopUtils.getInstance())) {
                EventBus.getDefault().unregister(HomePopUtils.getInstance());
            }
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }

    }


    /**
     * Builds a string-valued report for the "window_detail" event; reason is included only for
     * type 3, so the H5 call, which passes type 1, sends id, tipsLogId and type only.
     */
    private void addReport(int id,int tipsLogId,int type,int reason){
        HashMap map = new HashMap<>();
        map.put("id",""+id);
        map.put("tipsLogId",""+tipsLogId);
        map.put("type",""+type);
        if (type == 3){
            map.put("reason",""+reason);
        }
        ReportEvenUtils.reportEven("window_detail",map);

    }
}
