/*
 * Runs a full-screen matching screen. An expand reveal animation starts on open; when it ends, a
 * ripple plays and a match request is sent with the passed navid. The reply picks the exit: type 1
 * joins a voice room and closes at once, and type 3 routes into a game, asking first when a
 * floating meeting or chat room is showing. Any other reply, a request error, a cancel tap or back
 * plays the shrink animation, and the screen closes when that animation ends. A one-shot lock in
 * canThePageContinue lets only one of these competing exits run, and EventBus carries animation
 * progress out and game or room entry results back in.
 */
package com.brarofen.yuewan.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.windowfloat.FloatWindowManager;
import com.brarofen.common.bean.JoinCocosRoomBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MatchResultBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.view.LinearGradientView;
import com.brarofen.yuewan.view.MatchRippleBackground;
import com.brarofen.yuewan.view.RevealAnimationLayout;
import com.brarofen.yuewan.view.pop.AppDoubleConfirmPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransMatchActivity extends BaseAppActivity {

    /**
     * Sent as the only argument of the match request in performMatchingOperation.
     */
    private int navid;
    private String tital;
    /**
     * centerY, viewRadius and heightRipple come from the launching intent and are handed unchanged
     * to the reveal layout's setData before the first animation starts; missing extras arrive as
     * 0.
     */
    private int centerY;
    private int viewRadius;
    private String headerPath;
    private int heightRipple;
    private int matchEnterType = -1;

    //匹配页动画集成layout
    private RevealAnimationLayout mClipAnimationLayout;
    private CircleImageView rivHeaderSelf;//头像
    private MatchRippleBackground rbgVoice; //水波纹动画
    private LinearGradientView lgView; //渐变view
    private TextView tv_game_name; //匹配的游戏名
    private TextView tv_match_cancel; //取消匹配
    //该页面事件响应处理，true可以响应，false不响应  Activity生命周期影响
    //返回主页面入口有，1：匹配成功进入聊天页面。2：匹配失败返回主页面。3：取消匹配返回主页面
    //若三个入口点在一定情况事件重叠，会出现动画执行重复bug，添加锁
    private boolean isThePageOperable = false; //该页面是否可以操作  true可以执行
    //Activity界面是否销毁
    private boolean isHasFinishActivity = false;

    //匹配结果数据
    private String cid = "-1";
    /**
     * Holds the game type string from a type 3 reply; addGameInformation parses it to an int and
     * falls back to 0 when it is not numeric.
     */
    private String gameType = "0";

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.trans_match_activity;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        this.navid = getIntent().getIntExtra("navid", 0);
        this.tital = getIntent().getStringExtra("tital");
        this.centerY = getIntent().getIntExtra("centerY", 0);
        this.viewRadius = getIntent().getIntExtra("viewRadius", 0);
        this.headerPath = getIntent().getStringExtra("headerPath");
        this.heightRipple = getIntent().getIntExtra("heightRipple", 0);
        this.matchEnterType = getIntent().getIntExtra("matchEnterType", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The guard prevents a second register call, which EventBus rejects with an exception;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //实例化集成动画layout
        rbgVoice = findViewById(R.id.rbg_voice);
        rivHeaderSelf = findViewById(R.id.riv_header_self);
        tv_game_name = findViewById(R.id.tv_game_name);
        tv_match_cancel = findViewById(R.id.tv_match_cancel);
        mClipAnimationLayout = findViewById(R.id.animat_layout);
        lgView = findViewById(R.id.lg_view);


        //UI渐变色处理
        String color1 = getIntent().getStringExtra("color1");
        // Each color override is optional: the ripple is recolored only when color1 is present,
        // and the gradient only when both color2 and color3 are present, with color3 passed first.
        if (!TextUtils.isEmpty(color1)) {
            rbgVoice.changeColor(color1);
        }
        String color2 = getIntent().getStringExtra("color2");
        String color3 = getIntent().getStringExtra("color3");
        if (!TextUtils.isEmpty(color3) && !TextUtils.isEmpty(color2)) {
            lgView.setColors(color3, color2);
        }

        //集成动画数据
        mClipAnimationLayout.setData(centerY, viewRadius, heightRipple);

        //顶部标题
        if (!TextUtils.isEmpty(tital)) {
            // Appends the "matching…" suffix to the passed title; without a title, the layout's
            // own text stays.
            tv_game_name.setText(tital + "匹配中…");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        //集成动画执行情况
        mClipAnimationLayout.setOnViewScaleListener(new RevealAnimationLayout.OnViewScaleListener() {
            @Override
            public void onAnimationProgress(int progress) {
                //放大动画执行中  放大的时候
                if (isDestroyed() || isHasFinishActivity) return;
                // Each progress step is posted to EventBus as a tagged event carrying the progress
                // value; steps arriving after finish or destroy were already dropped by the check
                // above.
                EvenTagBean evenTagBean = new EvenTagBean(5045);
                evenTagBean.setValue(progress);
                EventBus.getDefault().post(evenTagBean);
            }

            @Override
            public void onAnimationEnd(RevealAnimationLayout.AnimaType animaType) {
                //放大动画执行结束  放大的时候
                if (isDestroyed() || isHasFinishActivity) return;

                // The two animation types map to two exits. The end of the shrink (BackCircle)
                // closes the screen. The end of the expand (Circle) opens the lock, posts the same
                // tag that finishActivityWithoutAnimation posts, starts the ripple and sends the
                // match request. Until the expand ends, the lock is closed, so cancel and back do
                // nothing.
                if (animaType == RevealAnimationLayout.AnimaType.BackCircle) {
                    //动画缩小完成【返回】 页面返回，结束该界面
                    finishActivityWithoutAnimation();
                } else if (animaType == RevealAnimationLayout.AnimaType.Circle) {
                    //放大完成  执行网络请求操作
                    isThePageOperable = true;
                    //通知放大完成
                    EventBus.getDefault().post(new EvenTagBean(5048));
                    //开水波纹
                    rbgVoice.startRippleAnimation();
                    //网络请求
                    performMatchingOperation();
                }
            }
        });


        //点击取消，返回动画
        tv_match_cancel.setOnClickListener(v -> {
            // The cancel report is sent on every tap, even when the lock refuses the exit, for
            // example while the expand is still running or after a match reply has already claimed
            // the page.
            addReport("cancel");
            if (canThePageContinue())
                executeAnimationToFinishActivity();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //加载动画中间的头像
        GlideTools.loadImageCenterCrop(this, headerPath, rivHeaderSelf, 1, -1);
        //因为点击进入动画，进入该界面就直接调用放大动画
        mClipAnimationLayout.startAnimal(RevealAnimationLayout.AnimaType.Circle);
    }

    //网络请求匹配最终操作
    private void performMatchingOperation() {
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .getMatch(navid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<MatchResultBean>() {
                    @Override
                    public void onNext(MatchResultBean matchResultBean) {
                        super.onNext(matchResultBean);
                        // A reply counts only when error is 0 and data is present; an error code
                        // or a null body falls through to the shrink-and-close branch at the
                        // bottom.
                        if (matchResultBean != null && matchResultBean.error == 0 && matchResultBean.data != null) {
                            //Type=1进入语音房（有房间）  type=3有房间有游戏
                            if (matchResultBean.data.type == 1) {
                                // Type 1 claims the lock, opens the voice room through the router
                                // service when one is available, and then closes without the
                                // shrink animation either way.
                                if (canThePageContinue()) {
                                    cid = matchResultBean.data.cid;
                                    //进入普通语音聊天房，再关闭界面
                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                        // The room is joined with the reply's typeid and
                                        // channel_name, and entrance type 3 is set before the bean
                                        // is serialized to JSON for the router.
                                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(matchResultBean.data.typeid, matchResultBean.data.channel_name, 0, true);
                                        joinInRoomBean.setEntrance_type(3);
                                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(TransMatchActivity.this, null, GsonUtil.toJson(joinInRoomBean));
                                    }
                                    finishActivityWithoutAnimation();
                                }
                            } else if (matchResultBean.data.type == 3) {
                                //有房间有游戏
                                //弹出弹框，是否退出当前界面
                                gameType = matchResultBean.data.game_type;
                                // Type 3 does not claim the lock here. addGameInformation does
                                // that, either at once when neither a floating meeting nor a chat
                                // room is showing, or after the user accepts the confirm popup,
                                // whose message names whichever of the two is showing.
                                if (!FloatWindowManager.getInstant().isShowMeeting()
                                        && !FloatWindowManager.getInstant().isShowingChatRoom()) {
                                    addGameInformation(matchResultBean.data.cid, matchResultBean.data.channel_name,
                                            matchResultBean.data.typeid, gameType);
                                } else {
                                    String message =FloatWindowManager.getInstant().isShowMeeting()?"进入游戏后，当前会议将挂断":"进入游戏后，当前聊天室将挂断";
                                    new AppDoubleConfirmPop(TransMatchActivity.this, message,
                                            new AppDoubleConfirmPop.DoubleConfirmBack() {
                                                @Override
                                                public void clickLeft() {
                                                    // Declining closes the screen directly, without
                                                    // consuming the lock or playing the shrink
                                                    // animation.
                                                    finishActivityWithoutAnimation();
                                                }

                                                @Override
                                                public void clickRight() {
                                                    //添加游戏信息
                                                    addGameInformation(matchResultBean.data.cid, matchResultBean.data.channel_name,
                                                            matchResultBean.data.typeid, gameType);
                                                }
                                            }).showPopupWindow();
                                }
                            } else {
                                // Any other type in a valid reply is treated as no match: the
                                // reply's cid is kept and the screen shrinks before it closes.
                                if (canThePageContinue()) {
                                    if (matchResultBean != null && matchResultBean.error == 0 && matchResultBean.data != null) {
                                        cid = matchResultBean.data.cid;
                                    }
                                    //匹配失败，缩小再返回
                                    executeAnimationToFinishActivity();
                                }
                            }
                        } else {
                            if (canThePageContinue()) {
                                //匹配失败，缩小再返回
                                executeAnimationToFinishActivity();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A request error takes the same shrink exit as a failed match, unless
                        // another exit already holds the lock.
                        if (canThePageContinue()) {
                            //匹配失败，缩小再返回
                            executeAnimationToFinishActivity();
                        }
                    }
                });

    }

    /**
     * Consumes the lock before routing into the game; if the lock is already taken, nothing
     * happens.
     */
    private void addGameInformation(String cid, String channelName, int typeidGame, String typeGame) {
        if (!canThePageContinue())
            return;
        int game = 0;
        try {
            // A non-numeric or null type string makes parseInt throw, and the catch leaves game at
            // 0; for example, "abc" routes with game 0.
            game = Integer.parseInt(typeGame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ARouterUtil.navigationChatRoomService() != null) {
            // Only the game value and the cid string come from the reply; the other constructor
            // arguments are fixed -1 values and an empty string.
            JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(-1, -1, game, -1, "");
            joinCocosRoomBean.setCidStr(cid);
            joinCocosRoomBean.setEnterSource("match");
            joinCocosRoomBean.setEntrance_type(3);
            //方法中 ：调用游戏后，此页面自动关闭【finish】此时不需要移除该界面
            ARouterUtil.navigationChatRoomService().onGameInfoCheck(this, GsonUtil.toJson(joinCocosRoomBean),
                    GsonUtil.toJson(new JoinInRoomBean(typeidGame,
                            channelName, 0, true)), -1, true);
            // Reopens the lock after the hand-off, so a later enterGameError event can still pass
            // canThePageContinue and play the shrink exit; when the router service is absent, the
            // lock stays closed.
            isThePageOperable = true;
        }

    }


    //匹配进入语音聊天房间，不要执行动画直接关闭Activity操作
    public void finishActivityWithoutAnimation() {
        // Closing the lock and setting the finish flag first makes late animation callbacks,
        // cancel taps and replies ignore this screen; overriding the transition with 0, 0 removes
        // the system close animation.
        isThePageOperable = false;
        isHasFinishActivity = true;
        // Posts the same tag as the end of the expand, so listeners receive it both when matching
        // starts and when the screen closes.
        EventBus.getDefault().post(new EvenTagBean(5048));
        finish();
        overridePendingTransition(0, 0);
    }

    //取消匹配 执行动画，再关闭Activity操作
    public void executeAnimationToFinishActivity() {
        // Closes the lock so no second exit can start while the shrink plays; the screen itself
        // closes only when the BackCircle animation ends.
        isThePageOperable = false;

        // The ripple is stopped only if it is running, which covers a cancel that arrives after
        // matching started.
        if (rbgVoice != null && rbgVoice.isRippleAnimationRunning())
            rbgVoice.stopRippleAnimation();

        //执行界面缩小动画
        mClipAnimationLayout.startAnimal(RevealAnimationLayout.AnimaType.BackCircle);
    }


    //外部返回点击实现
    @Override
    public void onBackPressed() {
        //匹配中阻止退出
        if (canThePageContinue())
            executeAnimationToFinishActivity();
    }

    /**
     * 消息接收
     *
     * @param evenTagBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvenTagBean evenTagBean) {
        // Entry results arrive as message strings. Game or room success closes the screen
        // directly. enterGameError plays the shrink exit, but only when the lock is open, as
        // addGameInformation leaves it. Each branch is chosen by calling endsWith on the literal,
        // with the received string as its argument.
        if (evenTagBean != null && !TextUtils.isEmpty(evenTagBean.getMessageStr())) {
             if ("enterGameSuccess".endsWith(evenTagBean.getMessageStr())) {
                //移除页面
                finishActivityWithoutAnimation();
            } else if ("enterRoomSuccess".endsWith(evenTagBean.getMessageStr())) {
                //直接加入房间
                finishActivityWithoutAnimation();
            } else if ("enterGameError".endsWith(evenTagBean.getMessageStr())) {
                if (canThePageContinue()) {
                    executeAnimationToFinishActivity();
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and setting both flags make animation callbacks and lock checks that
        // arrive after destruction do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isThePageOperable = false;
        isHasFinishActivity = true;
    }

    //匹配是否可以进行操作，若可以进行，锁闭解开
    private boolean canThePageContinue() {
        // One-shot lock: it returns true at most once per opening and closes the lock as it does.
        // For example, if a cancel tap and a type 1 reply arrive back to back, the first caller
        // gets true and the second gets false, so only one exit runs. A finishing activity always
        // gets false.
        if (this.isFinishing() || !isThePageOperable)
            return false;
        isThePageOperable = false;
        return true;
    }

    /**
     * 数据上报
     *
     * @param action
     */
    public void addReport(String action) {
        // Report failures are caught and printed, so a reporting error cannot break the cancel
        // tap.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", action);
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
