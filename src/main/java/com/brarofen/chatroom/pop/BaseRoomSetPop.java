/*
 * A bottom-anchored settings popup for a chat room. It shows a column of actions and decides which
 * ones are visible from the room type, the live mode, the viewer's roles, stored MMKV values and
 * the notification permission. The constructors store their arguments, then run initView
 * (visibility), initListener (click wiring) and initData (fetching a server-driven submenu), in
 * that order, because the visibility rules read the fields assigned just before. Each tap goes
 * through onClick. It either forwards to the BaseRoomSetBack host, opens another popup, or starts
 * a ChatRoomService request that runs on the io scheduler and reports on the main thread with
 * toasts and an optional dismiss.
 */
package com.brarofen.chatroom.pop;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.RoomSetMenuItem;
import com.brarofen.chatroom.bean.ScreenShareApplyData;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.minigame.BaseRoomGameChoosePop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Acts as the single click listener for every action view, so onClick tells the entries apart by
 * view id rather than each view having its own handler.
 */
public class BaseRoomSetPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * When it equals 1, initView hides the share-room entry; other values leave that entry as the
     * layout defines it.
     */
    private int tag;
    private TextView tv_loginout_room;
    private TextView tv_jubao_room;
    private TextView tv_guanzhu_room;
    private TextView tv_finish_white_board;
    private TextView tv_shared_screen;
    private TextView tv_shared_room;
    private TextView tv_notify_room;
    private TextView tv_close;
    private TextView tv_bgm_room;
    private BaseRoomSetBack mBaseRoomSetBack;
    private TextView tv_room_volume;
    private TextView tvRoomTopNotification;
    private TextView tv_room_audio_effect;
    private TextView tv_room_wanfa;
    private TextView tv_room1v_create;
    private TextView tv_room_set;
    /**
     * Gates the background-music entry (together with mLive) and the mini-game entry.
     */
    private boolean ifHost;
    private boolean ifShowCancelCollect;
    /**
     * Only together with typeid 35 does this make the finish-whiteboard entry visible.
     */
    private boolean ifIsCurrentHost;
    private int typeid;
    /**
     * The id sent to each ChatRoomService request and handed to the child popups this class opens.
     */
    private int cid;
    private TextView tv_fleet_setting;
    private TextView tv_room_game;
    private TextView tv_shield_gift_switch;
    /**
     * Filled only by the full constructor from the room details; while it stays false, the
     * gift-animation switch is hidden.
     */
    private boolean blockGiftAnimPri = false; //屏蔽礼物动画权限
    private String wanfaDesc;
    private TextView tv_test_risk_certify;
    private int mCurrentUid;
    /**
     * Only the full constructor assigns this, so the short constructor leaves it 0, which lets
     * typeid 5 pass the mini-game check in initView.
     */
    private int mLive;
    /**
     * Read from MMKV at the start of initView, before the audio-effect check needs it, and later
     * passed to BaseRoomAudioEffectPop.
     */
    private String roomChannel;
    private boolean isRoomManager;
    /**
     * True when the room details' salary_manage value equals the current uid stored in MMKV; this
     * shows the salary-manage gift-block entry.
     */
    private boolean isSalaryManage;//当前用户是否为salary_manage
    private boolean isRoomBoss;
    private String roomName;
    private boolean isRoomWaiter;
    private boolean hasShareScreenPower; // 屏幕分享权限，默认false
    /**
     * Container that addRoomSetSubMenuItemView fills with server-provided items.
     */
    private LinearLayout llSubMenu;
    private TextView tv_close_gift_salarymanage;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    /**
     * The full constructor. Every field used by initView must be assigned before the three init
     * calls at its end.
     */
    public BaseRoomSetPop(int cid,int typeid,int live,Context context, final BaseRoomSetBack baseRoomSetBack, final int tag, boolean ifHost, boolean ifShowCancelCollect, boolean ifIsCurrentHost,boolean isRoomManager,boolean isRoomWaiter,String roomName,String wanfaDesc,
                          boolean isRoomBoss,boolean hasShareScreenPower, WebRoomDetailsBean webRoomDetailsBean) {
        super(context);
        this.cid = cid;
        this.typeid = typeid;
        this.mLive = live;
        this.tag = tag;
        this.ifHost = ifHost;
        this.ifShowCancelCollect = ifShowCancelCollect;
        this.mContext = context;
        this.ifIsCurrentHost = ifIsCurrentHost;
        this.isRoomManager = isRoomManager;
        this.isRoomWaiter = isRoomWaiter;
        this.mBaseRoomSetBack = baseRoomSetBack;
        this.roomName = roomName;
        this.wanfaDesc = wanfaDesc;
        this.isRoomBoss = isRoomBoss;
        this.hasShareScreenPower = hasShareScreenPower;
        mWebRoomDetailsBean = webRoomDetailsBean;
        // With a null bean or null data, isSalaryManage and blockGiftAnimPri both stay false, so
        // the salary-manage and gift-switch entries remain hidden.
        if(mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null){
            isSalaryManage = mWebRoomDetailsBean.getData().getSalary_manage() == MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            blockGiftAnimPri = mWebRoomDetailsBean.getData().isBlockGiftAnimPri();
        }
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
        initData();
    }

    /**
     * The short constructor leaves mLive at 0, role flags false, wanfaDesc and roomName null, and
     * the bean null. As a result the rules entry, the screen-share entry and the 1v1 creation
     * entry all end up hidden or unchanged.
     */
    public BaseRoomSetPop(int cid,int typeid,Context context, final BaseRoomSetBack baseRoomSetBack, final int tag, boolean ifHost,  boolean ifShowCancelCollect, boolean ifIsCurrentHost) {
        super(context);
        this.cid = cid;
        this.typeid = typeid;
        this.tag = tag;
        this.ifHost = ifHost;
        this.ifShowCancelCollect = ifShowCancelCollect;
        this.mContext = context;
        this.ifIsCurrentHost = ifIsCurrentHost;
        this.mBaseRoomSetBack = baseRoomSetBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms; the dismiss animation below slides out the same
        // way.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Nullable
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_room_set);
    }

    /**
     * Only sets visibility and labels. It must run after the fields are assigned and before
     * initListener, which uses the same views.
     */
    private void initView() {
        roomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        llSubMenu = findViewById(R.id.llSubMenu);
        tv_shield_gift_switch = findViewById(R.id.tv_shield_gift_switch);
        tv_loginout_room = findViewById(R.id.tv_loginout_room);
        tv_jubao_room = findViewById(R.id.tv_jubao_room);
        tv_guanzhu_room = findViewById(R.id.tv_guanzhu_room);
        tv_room_wanfa = findViewById(R.id.tv_room_wanfa);
        tv_room1v_create = findViewById(R.id.tv_room1v_create);
        tv_shared_screen = findViewById(R.id.tv_shared_screen);
        tv_shared_room = findViewById(R.id.tv_shared_room);
        tv_bgm_room = findViewById(R.id.tv_bgm_room);
        tv_notify_room = findViewById(R.id.tv_notify_room);
        tv_finish_white_board = findViewById(R.id.tv_finish_white_board);
        tv_room_set = findViewById(R.id.tv_room_set);
        tv_close = findViewById(R.id.tv_close);
        tv_room_volume = findViewById(R.id.tv_room_volume);
        tvRoomTopNotification = findViewById(R.id.tvRoomTopNotification);
        tv_room_audio_effect = findViewById(R.id.tv_room_audio_effect);
        tv_fleet_setting = findViewById(R.id.tv_fleet_setting);
        tv_room_game = findViewById(R.id.tv_room_game);
        tv_test_risk_certify = findViewById(R.id.tv_test_risk_certify);
        tv_close_gift_salarymanage = findViewById(R.id.tv_close_gift_salarymanage);

        if(isSalaryManage){
            tv_close_gift_salarymanage.setVisibility(View.VISIBLE);
        }

        // The audio-effect entry appears only when the channel's voice type is 0. Even then it is
        // hidden when typeid is 5 and mLive is 13.
        if(AudioHelper.getInstance().getVoiceTypeByChannel(roomChannel) == 0) {
            tv_room_audio_effect.setVisibility(View.VISIBLE);
            tv_room_audio_effect.setVisibility((typeid == 5 && mLive == 13) ? View.GONE : View.VISIBLE);
        }else{
            tv_room_audio_effect.setVisibility(View.GONE);
        }

        // Only in live mode 15 on the test network environment does the leave-room label get cid
        // appended, for example "退出房间" followed by 1234.
        if (mLive == 15 && SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST){
            tv_loginout_room.setText("退出房间"+cid);
        }

        // On API 33 and above the entry shows while POST_NOTIFICATIONS is not granted. Below API
        // 33 it is always hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.POST_NOTIFICATIONS)) {
            tvRoomTopNotification.setVisibility(View.VISIBLE);
        }else {
            tvRoomTopNotification.setVisibility(View.GONE);
        }

        // A null or empty wanfaDesc leaves the rules entry as the layout defines it; onClick also
        // checks for null before opening the rules popup.
        if (!TextUtils.isEmpty(wanfaDesc)) {
            tv_room_wanfa.setVisibility(View.VISIBLE);
        }
        if (tag == 1) {
            tv_shared_room.setVisibility(View.GONE);
        }

        //true -主持人
        tv_bgm_room.setVisibility(ifHost && mLive != 13 ? View.VISIBLE : View.GONE);

        tv_guanzhu_room.setVisibility(ifShowCancelCollect ? View.VISIBLE : View.GONE);
        // Requires both the current-host flag and typeid 35; either one alone does nothing.
        if (ifIsCurrentHost && typeid == 35) { //白板房
            tv_finish_white_board.setVisibility(View.VISIBLE);
        }

        //是否显示屏蔽礼物动画设置
        if (blockGiftAnimPri) {
            tv_shield_gift_switch.setVisibility(View.VISIBLE);
            // The label offers the opposite of the current global flag. When the flag is true,
            // animations are already blocked, so the label offers to turn them back on.
            if(AppConfig.SHIELD_GIFT_SWITCH) {
                tv_shield_gift_switch.setText("开启礼物动画");
            }else{
                tv_shield_gift_switch.setText("屏蔽礼物动画");
            }
        }else {
            tv_shield_gift_switch.setVisibility(View.GONE);
        }

        // Shown only for typeid 5, a room manager, and an mLive value other than 13. For example,
        // a manager in typeid 5 with mLive 13 does not see it.
        tv_room_set.setVisibility(typeid == 5 && isRoomManager && mLive != 13 ? View.VISIBLE : View.GONE);
        tv_room_volume.setVisibility(typeid == 5 && mLive == 13 ? View.GONE : View.VISIBLE);
        // 有屏幕分享权限才显示
        tv_shared_screen.setVisibility(hasShareScreenPower ? View.VISIBLE : View.GONE);
        // The entry's label is the server string itself, so any non-empty value both names and
        // shows the entry.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getIs_system_fleet_power())){
            tv_room1v_create.setText(mWebRoomDetailsBean.getData().getIs_system_fleet_power());
            tv_room1v_create.setVisibility(View.VISIBLE);
        }else {
            tv_room1v_create.setVisibility(View.GONE);
        }

        // Decides whether the mini-game entry is reached. Typeids 18, 19, 30, 32, 39, 60 and 61
        // always pass. Typeid 5 passes only with mLive 0 or 6, and any other typeid returns early.
        // For example, typeid 5 with mLive 13 returns and the entry keeps its layout visibility.
        // This block must stay last, because its early return skips whatever follows.
        if (typeid != 18 && typeid != 19 && typeid != 30 && typeid != 32 && typeid != 39 && typeid != 60 && typeid != 61){
            if (typeid == 5){
                if (mLive != 0 && mLive != 6){
                    return;
                }
            }else
            {
                return;
            }
        }
        // A host is also required, and the null check covers the case where the layout has no game
        // view.
        if (ifHost && tv_room_game != null) {
            tv_room_game.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every entry is wired to this class's onClick. The game view is wired only when the layout
     * provides it.
     */
    private void initListener() {
        tv_shield_gift_switch.setOnClickListener(this);
        tv_loginout_room.setOnClickListener(this);
        tv_jubao_room.setOnClickListener(this);
        tv_guanzhu_room.setOnClickListener(this);
        tv_room_wanfa.setOnClickListener(this);
        tv_room1v_create.setOnClickListener(this);
        tv_shared_screen.setOnClickListener(this);
        tv_shared_room.setOnClickListener(this);
        tv_notify_room.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_bgm_room.setOnClickListener(this);
        tv_finish_white_board.setOnClickListener(this);
        tv_room_set.setOnClickListener(this);
        tv_room_volume.setOnClickListener(this);
        tv_room_audio_effect.setOnClickListener(this);
        tvRoomTopNotification.setOnClickListener(this);
        tv_fleet_setting.setOnClickListener(this);
        tv_test_risk_certify.setOnClickListener(this);
        tv_close_gift_salarymanage.setOnClickListener(this);
        if (tv_room_game != null){
            tv_room_game.setOnClickListener(this);
        }
        // Read here rather than in initView. Only the four uids listed below have the risk-certify
        // entry made visible.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        //测试账号
        if(mCurrentUid == 25317926 || mCurrentUid == 16135314
                || mCurrentUid == 27252394 || mCurrentUid == 1416077 ){
            tv_test_risk_certify.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        getSetMenuData();
    }

    /**
     * Most branches dismiss first and then notify the host, so the host's reaction happens after
     * the popup starts closing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_loginout_room) {
            dismiss();
            mBaseRoomSetBack.setLoginOutRoom();
        } else if (id == R.id.tv_jubao_room) {
            dismiss();
            mBaseRoomSetBack.setJuBaoRoom();
        } else if (id == R.id.tv_guanzhu_room) {
            dismiss();
            mBaseRoomSetBack.setGuanZhuRoom();
        } else if (id == R.id.tv_room_wanfa) {
            dismiss();
            if (wanfaDesc != null) {
                if(mContext!= null) {
                    new BaseRoomRulePop(mContext, typeid, "玩法", wanfaDesc).showPopupWindow();
                }
            }
        } else if (id == R.id.tv_room1v_create) {
            // Does not dismiss here. createGameRoom dismisses only when the server reports
            // success, so on failure the popup stays open with a toast.
            createGameRoom();
        } else if (id == R.id.tv_shared_screen) {
            ApmDotHelper.dotUserPath("聊天室模块","点击设置中的屏幕分享");
            // Starts the apply request and immediately calls clickSharedScreen without waiting.
            // The resulting state arrives later through screenShareState.
            checkScreenShareState();
            mBaseRoomSetBack.clickSharedScreen();
        } else if (id == R.id.tv_shared_room) {
            dismiss();
            mBaseRoomSetBack.setSharedRoom();
        } else if (id == R.id.tv_notify_room) {
            dismiss();
            mBaseRoomSetBack.setNotifyRoom();
        } else if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_bgm_room) {
            dismiss();
            mBaseRoomSetBack.jumpToBGM();
        } else if (id == R.id.tv_room_set) {
            dismiss();
            mBaseRoomSetBack.showRoomIconSetPop();
        } else if (id == R.id.tv_shield_gift_switch) {
            // Toggles a global flag rather than any per-popup state. The label updates only when a
            // new popup runs initView again.
            if (AppConfig.SHIELD_GIFT_SWITCH) {
                AppConfig.SHIELD_GIFT_SWITCH = false;
                BaseToastUtils.getInstance().showToast("已开启礼物动画");
            } else {
                AppConfig.SHIELD_GIFT_SWITCH = true;
                BaseToastUtils.getInstance().showToast("已屏蔽礼物动画");
            }
            dismiss();
        } else if (id == R.id.tv_finish_white_board) {
            // The request is started before the dismiss. Its outcome is reported by toast, which
            // still appears after the popup has closed.
            finishWhiteBoardGame();
            dismiss();
        } else if (id == R.id.tv_room_volume) {
            dismiss();
            RoomVolumeSettingPop pop = new RoomVolumeSettingPop(mContext);
            pop.setTypeId(typeid);
            pop.showPopupWindow();
        }else if (id == R.id.tvRoomTopNotification) {
            // Requires mContext to be a FragmentActivity because of the casts. Only the grant path
            // is handled, and the keep-alive service starts only when every requested permission
            // was granted.
            XXPermissions.with((FragmentActivity) mContext).permission("android.permission.POST_NOTIFICATIONS")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_NOTIFICATION)).
                    request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                ChatRoomUtils.startKeepLifeService(((FragmentActivity) mContext), roomName);
                            }
                        }
                    });
            dismiss();
        }else if (id == R.id.tv_room_audio_effect) {
            // Uses the popup's own context and passes on the channel, room mode and boss flag for
            // the audio-effect screen.
            new BaseRoomAudioEffectPop(getContext(), cid, this.typeid, this.mLive, roomChannel,isRoomBoss).showPopupWindow();
            dismiss();
        }else if (id == R.id.tv_fleet_setting){
            new BaseFleetSettingPop(mContext,cid).showPopupWindow();
            dismiss();
        }else if (id == R.id.tv_room_game){
            new BaseRoomGameChoosePop(mContext,cid,typeid).showPopupWindow();
            dismiss();
        }else if (id == R.id.tv_test_risk_certify){
            // Runs a verification with the fixed code -10000 and reports the outcome by toast.
            // This branch does not dismiss the popup.
            TaskVerifyHelper.initVerify(getContext(), -10000, new com.brarofen.chatroom.utils.certification.TaskVerifyBack() { @Override public void onResponse(com.brarofen.chatroom.utils.certification.TaskVerifyBean taskVerifyBean) {
                if(taskVerifyBean.isSuccess()){
                    BaseToastUtils.getInstance().showToast("检测认证成功");
                }else{
                    BaseToastUtils.getInstance().showToast("检测认证失败，error：${taskVerifyBean.errorCode}");
                }
            }});
        }else if (id == R.id.tv_close_gift_salarymanage){
            new BlockGiftSettingPop(getContext(),cid).showPopupWindow();
            dismiss();
        }
    }

    /**
     * 获取Menu数据
     */
    public void getSetMenuData(){
        // Called from the constructor, so the response can arrive before showPopupWindow. The
        // isShowing check then drops the items, and they are added only when the popup is already
        // on screen and the response has code 0 with non-null data.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getSetMenuData(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<List<RoomSetMenuItem>>>() {
                    @Override
                    public void onNext(BaseResp<List<RoomSetMenuItem>> result) {
                        super.onNext(result);
                        if(result !=null && result.getCode() == 0 && result.getData() != null && isShowing()) {
                            addRoomSetSubMenuItemView(result.getData());
                        }
                    }
                });
    }

    /**
     * 动态添加item
     */
    private void addRoomSetSubMenuItemView(List<RoomSetMenuItem> data){
        // Clearing first makes a repeated call replace the submenu instead of appending
        // duplicates.
        llSubMenu.removeAllViews();
        // Applies 16 dp of vertical padding to each generated item.
        int padding15 = DimensionUtil.dp2px(16);
        for (int i=0;i<data.size();i++){
            TextView itemTextView = new TextView(this.getContext());
            itemTextView.setPadding(0,padding15,0,padding15);
            itemTextView.setTextSize(15);
            itemTextView.setTextColor(ColorUtils.parseColorSafely("#4b4d7a"));
            itemTextView.setText(data.get(i).getName());
            itemTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llSubMenu.addView(itemTextView,params);
            // The loop index is copied into an effectively final local so the click lambda can
            // look up its own item.
            int finalI = i;
            itemTextView.setOnClickListener(v -> {
                // Only an item whose id is 1000 reacts to taps, and it passes its own TextView so
                // the label can be updated in place. Taps on any other item do nothing.
                if (1000 == data.get(finalI).getId()) {
                    setEffectsBlocking(itemTextView);
                }
            });
        }
    }

    /**
     * 调用接口，解散白板游戏
     */
    public void finishWhiteBoardGame() {
        // Sends "json" as the first argument along with cid. An error value of 0 counts as
        // success, and anything else shows the server's message or a default.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).endGameClient("json", cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {

                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // A null body falls into the failure branch and shows the default "解散失败"
                        // text.
                        if(errorMsgBean != null && errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("解散成功");
                        }else{
                            String errorMsg = "解散失败";
                            if(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg())){
                                errorMsg = errorMsgBean.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show a fixed network-error toast instead of a
                        // server message.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("接口网络异常");
                    }
                });
    }

    /**
     * 检查屏幕分享权限情况
     */
    private void checkScreenShareState() {
        // The device score queried from AudioHelper is sent as the micId of the apply request.
        int micId = AudioHelper.getInstance().queryDeviceScore("声网");
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .applyShareScreen(cid,micId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<ScreenShareApplyData>>() {
                    @Override
                    public void onNext(BaseBean1<ScreenShareApplyData> result) {
                        super.onNext(result);
                        // On success the popup is dismissed before the data is checked. Null data
                        // or a null host then ends the flow silently, without notifying anyone.
                        if (result.error == 0){
                            dismiss();
                            if (result.data == null || mBaseRoomSetBack == null){
                                return;
                            }
                            ScreenShareApplyData shareData = result.data;
                            int state = shareData.getState();
                            if (state == 3){ // 状态3按2处理
                                state = 2;
                            }
                            // The host therefore never receives state 3 from this path.
                            mBaseRoomSetBack.screenShareState(state);
                        }else {
                            // The server's error_msg is used when non-empty. The same text is also
                            // logged through ApmDotHelper for tracing.
                            String errorMsg = "屏幕分享申请失败";
                            if (result != null && !TextUtils.isEmpty(result.error_msg)){
                                errorMsg = result.error_msg;
                            }
                            BaseToastUtils.getInstance().showToast(errorMsg);
                            ApmDotHelper.dotUserPath("聊天室模块","屏幕分享申请失败，errorMsg = "+ errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("屏幕分享申请失败");
                        // A request failure logs the throwable's message and shows the generic
                        // apply-failed toast.
                        ApmDotHelper.dotUserPath("聊天室模块","屏幕分享申请请求出错，errorMsg = "+e.getMessage());                    }
                });
    }

    private void createGameRoom(){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .createSystmeFleet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean result) {
                        super.onNext(result);
                        // Success only dismisses the popup. A non-zero error keeps it open and
                        // shows the server message or the default creation-failed text.
                        if (result.getError() == 0){
                            dismiss();
                        }else {
                            String errorMsg = "游戏1v1房间创建失败";
                            if (result != null && !TextUtils.isEmpty(result.getError_msg())){
                                errorMsg = result.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("游戏1v1房间创建失败");
                    }
                });
    }

    /**
     * 设置特效屏蔽
     */
    public void setEffectsBlocking(TextView textView){
        // Called from a submenu item tap with that item's TextView.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .setEffectsBlocking(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RoomSetMenuItem>>() {
                    @Override
                    public void onNext(BaseResp<RoomSetMenuItem> result) {
                        super.onNext(result);
                        // The label is replaced with the name the server returns, but only while
                        // the popup is still showing.
                        if(result !=null && result.getCode() == 0 && result.getData() != null && isShowing()) {
                            textView.setText(result.getData().getName());
                        }
                        // A toast follows every response regardless of its code. It uses the
                        // server message when that is non-empty and otherwise the default failure
                        // text.
                        String toastMsg = "礼物特效设置失败";
                        if(result !=null && !TextUtils.isEmpty(result.getMessage())){
                            toastMsg = result.getMessage();
                        }
                        BaseToastUtils.getInstance().showToast(toastMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("礼物特效设置失败");
                    }
                });
    }

    /**
     * Implemented by the popup's owner. Most methods are called right after dismiss from the
     * matching onClick branch.
     */
    public interface BaseRoomSetBack {
        void setLoginOutRoom();

        void setJuBaoRoom();

        void setGuanZhuRoom();

        void setSharedRoom();

        void setNotifyRoom();

        void setReceiveVoiceRoom();

        void jumpToBGM();

        void showRoomIconSetPop();

        void clickSharedScreen();

        /**
         * Receives the state from the screen-share apply response after 3 has been mapped to 2.
         */
        void screenShareState(int ScreenState);
    }
}
