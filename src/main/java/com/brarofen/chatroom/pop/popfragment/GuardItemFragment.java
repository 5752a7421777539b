/*
 * Shows one guard tier's privileges inside the open-guard popup and lets the user open or renew
 * that guard by sending a special gift to the host. The ten-argument constructor supplies all
 * state, and onCreateView then finds the views, wires the clicks and fills the labels, in that
 * order. A click on either action button calls clickBuy, which posts the gift request on the IO
 * scheduler and handles the reply on the main thread. The reply code leads to a toast, to the
 * recharge path, to limit-confirmation popups that can resend the request, or to the success
 * popup.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.pop.BaseCommonSureTextPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GankGiftBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.socket.RadioGiftSuccesBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.XPopOpenGuard;
import com.brarofen.chatroom.pop.XpopOpenGuardDescription;
import com.brarofen.chatroom.pop.XpopOpenGuardSuccess;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clicks from the question-mark area and both action buttons all go through this fragment's
 * onClick.
 */
public class GuardItemFragment extends Fragment implements View.OnClickListener{

    private View view;

    private XPopOpenGuard.OpenGuardBack openGuardBack;

    private RelativeLayout rl_wenhao;

    private TextView tv_tital,tv_has_time,tv_upseat,tv_buy,tv_seat_tital,tv_shouhu_tital;
    private ImageView riv_seat_icon,riv_shouhu_icon;

    /**
     * True when the user already holds this guard tier; it picks the renew or open button, shows
     * or hides the expiry text, and picks lit or normal icons.
     */
    private boolean ifHasBuy;

    /**
     * Source of the expiry text shown in renew mode; it may be null, and then that text is empty.
     */
    private ChatUserInfo.ChatUserGuard.TypeidsBean typeidsBean;
    /**
     * Tier config used for every label, both icons and the gift id sent in the request.
     */
    private GankGiftBean.DataBean dataBean;
    private Context mContext;

    private RechargeBackInter rechargeBackInter;

    /**
     * Enclosing popup, dismissed when the purchase succeeds or the balance is too low.
     */
    private XPopOpenGuard xPopOpenGuard;

    /**
     * Room cid, sent with the gift request and added to the recharge report.
     */
    private int mCid;

    /**
     * Negated when building the success bean, so false here marks the purchase as a first opening.
     */
    private boolean ifHasGuard;

    /**
     * Receiver of the gift; it is sent as a string in the request.
     */
    private int hostUid = 0;

    public GuardItemFragment() {
    }

    /**
     * The only way to supply state; initData reads dataBean without a null check, so dataBean must
     * be non-null before the view is created.
     */
    public GuardItemFragment(XPopOpenGuard.OpenGuardBack openGuardBack, Context context, boolean ifHasBuy, ChatUserInfo.ChatUserGuard.TypeidsBean typeidsBean, GankGiftBean.DataBean dataBean, int hostUid, int cid, RechargeBackInter rechargeBackInter, XPopOpenGuard xPopOpenGuard, boolean ifHasGuard) {
        this.openGuardBack = openGuardBack;
        this.mContext = context;
        this.ifHasBuy = ifHasBuy;
        this.typeidsBean = typeidsBean;
        this.dataBean = dataBean;
        this.hostUid = hostUid;
        this.mCid = cid;
        this.rechargeBackInter = rechargeBackInter;
        this.xPopOpenGuard = xPopOpenGuard;
        this.ifHasGuard = ifHasGuard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initListener and initData, because both use the view fields it
        // assigns.
        view = inflater.inflate(R.layout.fragment_xpop_guard_item, null);
        initView();
        initListener();
        initData();
        return view;
    }

    private void initView() {
        rl_wenhao = (RelativeLayout) view.findViewById(R.id.rl_wenhao);
        tv_tital = (TextView) view.findViewById(R.id.tv_tital);
        tv_has_time = (TextView) view.findViewById(R.id.tv_has_time);
        riv_seat_icon = (ImageView) view.findViewById(R.id.riv_seat_icon);
        tv_seat_tital = (TextView) view.findViewById(R.id.tv_seat_tital);
        riv_shouhu_icon = (ImageView) view.findViewById(R.id.riv_shouhu_icon);
        tv_shouhu_tital = (TextView) view.findViewById(R.id.tv_shouhu_tital);
        tv_upseat = (TextView) view.findViewById(R.id.tv_upseat);
        tv_buy = (TextView) view.findViewById(R.id.tv_buy);
    }

    private void initListener() {
        rl_wenhao.setOnClickListener(this);
        tv_upseat.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
    }

    private void initData() {

        tv_tital.setText(dataBean.getTitle()+"专属特权");
        tv_seat_tital.setText(dataBean.getSeat_title());
        tv_shouhu_tital.setText(dataBean.getTrea_title());

        // Renew mode only; with diamond 100 and day 30 the text is "100钻/30天  续签守护". In open mode
        // it is blanked and hidden.
        tv_upseat.setText(ifHasBuy ?  (dataBean.getDiamond()+"钻/"+dataBean.getDay()+"天  续签守护") : "" );
        tv_upseat.setVisibility(ifHasBuy ? View.VISIBLE : View.INVISIBLE);

        // Mirror of the renew button: filled and shown only when ifHasBuy is false, so exactly one
        // of the two is visible.
        tv_buy.setText(!ifHasBuy ?  (dataBean.getDiamond()+"钻/"+dataBean.getDay()+"天  开通守护") : "" );

        tv_buy.setVisibility(ifHasBuy ? View.INVISIBLE : View.VISIBLE);

        // The expiry text is shown only in renew mode, and the null check on typeidsBean keeps it
        // empty when no owned-tier data was passed.
        tv_has_time.setText(ifHasBuy ? (typeidsBean == null ? "" : typeidsBean.getEday()) : "");
        tv_has_time.setVisibility(ifHasBuy ? View.VISIBLE : View.INVISIBLE);

        // Owned tiers load the lit seat picture and others the normal one; transparent
        // placeholders leave the slot empty while loading or on failure.
        GlideTools.loadImageCenterCrop(mContext, ifHasBuy ? dataBean.getSeat_pic() : dataBean.getSeat_normal_pic(),riv_seat_icon,
                1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

        GlideTools.loadImageCenterCrop(mContext, ifHasBuy ? dataBean.getTrea_pic() : dataBean.getTrea_normal_pic(),riv_shouhu_icon,
                1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

    }

    /**
     * Both buttons start the same request with limit type 0, which means no limit has been
     * confirmed yet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_wenhao) {
            XpopOpenGuardDescription xpopOpenGuardDescription = new XpopOpenGuardDescription(mContext);
            new XPopup.Builder(mContext).hasStatusBarShadow(false).asCustom(xpopOpenGuardDescription).show();
        } else if (id == R.id.tv_upseat) {
            clickBuy(0);
        } else if (id == R.id.tv_buy) {
            clickBuy(0);
        }
    }

    /**
     * limitType is 0 on a first try; after a limit popup it carries the returned code (-1010 or
     * -1011), so the server can accept the spend the user confirmed. Fixed values mark one gift,
     * room type 4, type 199 and zero sids.
     */
    public void clickBuy(int limitType) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .giftNewMore("json", //返回格式
                        dataBean.getGiftid(), //礼物id
                        1,//礼物数量
                        hostUid+"",  //用户id
                        0,//幸运值
                        4,//房间类型
                        199,//类型
                        mCid,   //房间cid
                        0,//房间sid
                         0,//大厅sid
                       "",//包名
                        limitType//限额确认类型
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {
                    @Override
                    public void onNext(NewSendGiftSuccessBean sendGiftSuccess) {
                        super.onNext(sendGiftSuccess);
                        CommonDialog.cancelDialog();
                        // Each reply code has its own branch; any code not listed, and any network
                        // error, shows the generic failure toast.
                        if (sendGiftSuccess.getError() == 0) {//发送成功
                            //关闭开通弹窗
                            xPopOpenGuard.dismiss();
                            // Success without giftinfo only closes the popup; the success flow
                            // needs giftinfo.
                            if (sendGiftSuccess.getGiftinfo()!=null){

                                NewSendGiftSuccessBean.GiftinfoBean giftinfoBean = sendGiftSuccess.getGiftinfo();
                                String uids = giftinfoBean.getUids();
                                // The comma list becomes integers; for "12, 34,,56" the empty
                                // entry is skipped and trimming gives 12, 34, 56. Every kept entry
                                // must parse as an int.
                                String[] split = uids.split(",");
                                List<Integer> uidList = new ArrayList<>();
                                for (int i=0;i<split.length;i++){
                                    String uid = split[i];
                                    if (TextUtils.isEmpty(uid)){
                                        continue;
                                    }else {
                                        if(",".equals(uid.trim())){
                                            continue;
                                        }
                                    }
                                    uidList.add(Integer.parseInt(uid.trim()));
                                }

                                // Combines the server's gift details with this tier's config; the
                                // renew flag is sent as 1 or 0 and the opening flag as the
                                // negation of ifHasGuard.
                                RadioGiftSuccesBean bean = new RadioGiftSuccesBean(
                                        giftinfoBean.getId(),
                                        giftinfoBean.getNum(),
                                        giftinfoBean.getSvga(),
                                        giftinfoBean.getShowtype(),
                                        giftinfoBean.getPic(),
                                        giftinfoBean.getTitle(),
                                        giftinfoBean.getGif(),
                                        uidList,
                                        dataBean.getGiftType(),
                                        dataBean.getTypeid(),
                                        dataBean.getTitle(),
                                        dataBean.getTrea_pic(),
                                        ifHasBuy ? 1 : 0,
                                        !ifHasGuard,//是不是 开通
                                       dataBean,
                                        hostUid);
                                // From here the flow is local: update the user list, then show the
                                // success popup.
                                radioGiftSucces(bean);
                            }

                        } else if (sendGiftSuccess.getError() == -1) {//未登录

                            BaseToastUtils.getInstance().showToast("未登录");
                        } else if (sendGiftSuccess.getError() == -2) {//余额不足
                            // Low balance: close this popup before asking the host screen to open
                            // recharge, then log the recharge entrance.
                            xPopOpenGuard.dismiss();
                            rechargeBackInter.clickRecharge(0);
                            addReport();
                        } else if (sendGiftSuccess.getError() == 1) {//参数错误
                            BaseToastUtils.getInstance().showToast("参数错误");
                        } else if (sendGiftSuccess.getError() == 2) {//礼物不存在
                            BaseToastUtils.getInstance().showToast("礼物不存在");
                        } else if (sendGiftSuccess.getError() == 3) {//不能给自己开通
                            BaseToastUtils.getInstance().showToast("不能给自己开通");
                        } else if (sendGiftSuccess.getError() == 9) {//未知错误，请重试
                            BaseToastUtils.getInstance().showToast("未知错误，请重试");
                        } else if (sendGiftSuccess.getError() == 10) {//玩法错误
                            BaseToastUtils.getInstance().showToast
                                    (TextUtils.isEmpty(sendGiftSuccess.getError_msg())?"游戏桌无法使用该礼物":sendGiftSuccess.getError_msg());
                        } else if (sendGiftSuccess.getError() == -1009) {//首次打赏需设置限额
                            // First gift needs a spending limit; the message comes from the
                            // server, with a default if it is empty.
                            showSendGiftLimitPop(sendGiftSuccess.getError_msg());
                        } else if (sendGiftSuccess.getError() == -1010) {//单笔消费超过最大限额
                            // Both limit codes share one popup, and the code passes through so the
                            // confirmed resend can report which limit was accepted.
                            showSendGiftMaxLimitPop(sendGiftSuccess.getError_msg(),sendGiftSuccess.getError());
                        } else if (sendGiftSuccess.getError() == -1011) {//今日消费通过最大限额
                            showSendGiftMaxLimitPop(sendGiftSuccess.getError_msg(),sendGiftSuccess.getError());
                        } else {
                            BaseToastUtils.getInstance().showToast("开通失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("开通失败");
                    }
                });
    }

    /**
     * A null bean is ignored, so no success popup is shown.
     */
    private void radioGiftSucces(RadioGiftSuccesBean radioGiftSuccesBean) {
        if (radioGiftSuccesBean == null ) {
            return;
        }

        GankGiftBean.DataBean dataBean = radioGiftSuccesBean.getDataBean();
        // The current user's uid is read from MMKV and removed from RoomUsersHelp's list.
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        RoomUsersHelp.getInstance().removeUserByUid(currentUid);
        openSuccessGuardPop(dataBean);
    }

    public void openSuccessGuardPop(GankGiftBean.DataBean dataBean){
        // The popup is shown 300 ms later on the view's thread, using the context at that time
        // rather than the one stored at construction.
        view.postDelayed(() -> {
            XpopOpenGuardSuccess xpopOpenGuardSuccess = new XpopOpenGuardSuccess(getContext());
            xpopOpenGuardSuccess.setData(dataBean);
            new XPopup.Builder(getContext()).hasStatusBarShadow(false).asCustom(xpopOpenGuardSuccess).show();
        },300);

    }

    /**
     * Two-step dialog: "设置" opens the limit web page, and "放弃" asks again. Only a second "确定"
     * gives up and tells the server.
     */
    private void showSendGiftLimitPop(String errorMsg) {

        //首次设置限额
        BaseCommonSureTextPop BaseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false);
                }
            }

            // Declining the first prompt does not give up right away; it opens the confirmation
            // popup below.
            @Override
            public void clickNo() {
                BaseCommonSureTextPop BaseCommonSureTextPop2 = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false);
                        }
                    }

                    /**
                     * 确认放弃首次打赏限额设置
                     */
                    @Override
                    public void clickNo() {
                        setGiftRemindSetting();
                    }
                });
                // The labels are "确定" for giving up (clickNo) and "设置" for going to the web page
                // (clickSure).
                BaseCommonSureTextPop2.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置");
                BaseCommonSureTextPop2.showPopupWindow();
            }

        });
        // The left button "放弃" maps to clickNo and the right "设置" to clickSure.
        BaseCommonSureTextPop.updataUi("温馨提示", TextUtils.isEmpty(errorMsg) ? "用户首次打赏时需要设置限额" : errorMsg, "放弃", "设置");
        BaseCommonSureTextPop.showPopupWindow();

    }

    //放弃首次打赏限额设置后通知服务端
    private void setGiftRemindSetting() {
        // The reply is not read; the observer is empty, so any result or error gets only
        // CommonObserver's default handling.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .setGiftRemindSetting("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {

                });
    }

    /**
     * Confirming resends the same purchase with type as the limit type; cancelling does nothing.
     */
    private void showSendGiftMaxLimitPop(String errorMsg, int type) {

        BaseCommonSureTextPop BaseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                clickBuy(type);
            }

            @Override
            public void clickNo() {

            }
        });

        // If the server sends no message, the text is picked by code: -1011 gets the daily-limit
        // text, and any other code gets the single-payment text.
        if (TextUtils.isEmpty(errorMsg)) {
            if (-1011 == type) {
                errorMsg = "今日消费已通过最大限额，确定是否继续打赏？";
            } else {
                errorMsg = "单笔消费已通过最大限额，确定是否继续打赏？";
            }
        }
        BaseCommonSureTextPop.updataUi("温馨提示", errorMsg, "取消", "确定");
        BaseCommonSureTextPop.showPopupWindow();

    }

    /**
     * Records a recharge event for this room with the guard entrance. It is called only on the
     * low-balance branch.
     */
    public void addReport() {
        // Nothing is reported when reporting is off; any exception while reporting is printed and
        // does not reach the caller.
        if(ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("room_id", mCid+"");
                params.put("recharge_entrance", "guard_recharge");
                params.put("action", "recharge");
                ReportEvenUtils.reportEven(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
