/*
 * Drives a chat-room seat panel that also hosts party mini-games. It binds thirteen seat slots to
 * mic-occupant data, tracks whether the current user is ready and which role they hold, and swaps
 * a stage-specific child view into the central frame as game status arrives. setData refreshes
 * every slot and replays the stored game status through updateGameStatus when the user's ready
 * flag or role changed, or on the first seat update. getGameStatusView chooses the child view from
 * game id, stage and sub-stage, and also updates the three-step progress header. For game 2 it
 * animates balls flying from the centre to matching seats. Host controls (end game, fail labels,
 * punish buttons) send ChatRoomService requests and report the outcome in toasts.
 */
package com.brarofen.chatroom.seatview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CompareBigAnimaBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.seatview.gameseat.BaseGameView;
import com.brarofen.chatroom.seatview.gameseat.GameBeginView;
import com.brarofen.chatroom.seatview.gameseat.GameCompareBallView;
import com.brarofen.chatroom.seatview.gameseat.GameIdiomReceiveView;
import com.brarofen.chatroom.seatview.gameseat.GameReadyView;
import com.brarofen.chatroom.seatview.gameseat.GameResultView;
import com.brarofen.chatroom.seatview.gameseat.GrabRedPocketFailView;
import com.brarofen.chatroom.seatview.gameseat.GrabRedPocketView;
import com.brarofen.chatroom.seatview.gameseat.NumBombView;
import com.brarofen.chatroom.seatview.gameseat.SelectPunishView;
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData;
import com.brarofen.chatroom.seatview.gameseat.bean.NumberCompareBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements OnChildViewClick so the game child views can report taps back here; onChildViewClick
 * turns some of those taps into fail labels or an end-game request.
 */
public class Type40SeatView extends BaseSeatView implements BaseGameView.OnChildViewClick {
    private LayoutInflater layoutInflater;
    private RelativeLayout rlRootView;
    private LinearLayout llStepsStatus;
    private ImageView ivOneStage;
    private ImageView ivTwoStage;
    private TextView tvStepOne;
    private TextView tvStepTwo;
    private TextView tvStepThree;
    private TextView tvGameTip;
    private FrameLayout flMicCenter;

    /**
     * Copied from the current user's is_prepare in setData; it falls back to 0 whenever the user
     * sits in no slot.
     */
    private int isMinePrepare = 0;//自己是否准备
    /**
     * setData sets this to 0 when the current user sits in position 2, to 1 for any other seat,
     * and to 2 when the user is not seated at all.
     */
    private int role = 2;//是否是房主,0:站主,1:剧组,2:观众
    /**
     * Read once in initView; setData compares it with each occupant's uid to find the current
     * user's seat.
     */
    private int mCurrentUid;
    private FrameLayout flGameOver;
    /**
     * Last status passed to setGameStatusData. addGameStatusView reads this field rather than a
     * parameter, so it must be set before any child view is built.
     */
    private BaseGameStatusData baseGameData;
    /**
     * Child currently placed in flMicCenter. It is compared against incoming status to decide
     * between replacing the child and updating it in place.
     */
    private BaseGameView baseGameView;
    /**
     * Makes the first seat update after a status has been stored re-apply that status, even when
     * prepare flag and role are unchanged.
     */
    private boolean isFirstGetSeatData = true; //是否第一次拿座位数据

    /**
     * Kept for constructing the game child views and the flying ball SVGA views.
     */
    private final Context mContext;

    public Type40SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type40SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    //game状态
    private final int GAME_SESSION_INIT_STATUS = 0;//游戏未开局
    private final int GAME_SESSION_STATUS = 1;//游戏已开局
    private final int GAME_CHOOSE_PUNISH_STATUS = 2;//选择惩罚
    private final int GAME_PUNISH_STATUS = 3;//惩罚人选

    //惩罚按钮状态
    private ViewGroup punishRootSeatView;
    private TextView btnDispleasure;
    private TextView btnPleasure;
    /**
     * Passed to a SelectPunishView at creation time, so it has to be set before stage 2 status
     * arrives.
     */
    private RechargeBackInter rechargeBackInter;

    /**
     * Inflates the layout into this view, caches every child used later and wires the punish and
     * end-game buttons. All later methods assume these lookups succeeded.
     */
    @Override
    protected void initView() {
        // The map may already exist, in which case it is reused rather than replaced.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        // Passing this as root attaches the inflated layout directly to the seat view.
        layoutInflater.inflate(R.layout.layout_type_40_game_mic_view, this);
        rlRootView = findViewById(R.id.rl_root_view);
        llStepsStatus = findViewById(R.id.ll_steps_status);
        ivOneStage = findViewById(R.id.iv_one_stage);
        ivTwoStage = findViewById(R.id.iv_two_stage);
        tvStepOne = findViewById(R.id.tv_step_one);
        tvStepTwo = findViewById(R.id.tv_step_two);
        tvStepThree = findViewById(R.id.tv_step_three);
        tvGameTip = findViewById(R.id.tv_game_tip);
        flMicCenter = findViewById(R.id.fl_mic_center);
        flGameOver = findViewById(R.id.flGameOver);
        punishRootSeatView = findViewById(R.id.punish_root_seatview);
        btnDispleasure = findViewById(R.id.btnDispleasure);
        btnPleasure = findViewById(R.id.btnPleasure);
        // The ball fields are declared with the animation code further down but must be found
        // here, because resetBallNumberView and addNumberBallView use them without null checks.
        rlRootBallsView = findViewById(R.id.rl_root_balls_view);
        svgaBigBall = findViewById(R.id.svgaBigBall);
        ivBallOne = findViewById(R.id.iv_ball_one);
        ivBallTwo = findViewById(R.id.iv_ball_two);
        ivBallThree = findViewById(R.id.iv_ball_three);
        ivBallFour = findViewById(R.id.iv_ball_four);
        ivBallFive = findViewById(R.id.iv_ball_five);
        ivBallSix = findViewById(R.id.iv_ball_six);
        ivBallSeven = findViewById(R.id.iv_ball_seven);
        ivBallEight = findViewById(R.id.iv_ball_eight);
        ivBallNine = findViewById(R.id.iv_ball_nine);
        ivBallTen = findViewById(R.id.iv_ball_ten);

        // Pleasure sends punish status 1 and displeasure sends 2. NoDoubleClickListener filters
        // rapid repeat taps, and setPunishStatus also disables both buttons while a request is
        // pending.
        btnPleasure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setPunishStatus(1);
            }
        });
        btnDispleasure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setPunishStatus(2);
            }
        });
        // Starts the progress header at stage 0, with every step disabled and an empty tip.
        setTopGameStatusView(0, "");
        // The game-over frame calls the end-game request directly, without asking for
        // confirmation.
        flGameOver.setOnClickListener(view -> setGameOver());

    }

    /**
     * Registers the thirteen slots under server seat positions 0 to 12. Nothing is registered when
     * the bean or its data is null.
     */
    @Override
    public void initSeat(WebRoomDetailsBean seatBean) {
        super.initSeat(seatBean);
        if (seatBean == null || seatBean.getData() == null) {
            return;
        }
        RelativeLayout rlHostOne = findViewById(R.id.rl_host_one);
        RelativeLayout hostOne = findViewById(R.id.host_one);
        RelativeLayout hostTwo = findViewById(R.id.host_two);
        RelativeLayout hostThree = findViewById(R.id.host_three);
        RelativeLayout hostFour = findViewById(R.id.host_four);
        RelativeLayout hostFive = findViewById(R.id.host_five);
        RelativeLayout hostSix = findViewById(R.id.host_six);
        RelativeLayout hostSeven = findViewById(R.id.host_seven);
        RelativeLayout hostEight = findViewById(R.id.host_eight);
        RelativeLayout hostNine = findViewById(R.id.host_nine);
        RelativeLayout hostTen = findViewById(R.id.host_ten);
        RelativeLayout hostEleven = findViewById(R.id.host_eleven);
        RelativeLayout hostTwelve = findViewById(R.id.host_twelve);

        // host_eleven and host_twelve take positions 0 and 1, and rl_host_one takes 2. host_one
        // through host_ten take 3 to 12, which is the range loadBallResultPic maps to balls one to
        // ten.
        addItemSeat(hostEleven, 0);
        addItemSeat(hostTwelve, 1);
        addItemSeat(rlHostOne, 2);
        addItemSeat(hostOne, 3);
        addItemSeat(hostTwo, 4);
        addItemSeat(hostThree, 5);
        addItemSeat(hostFour, 6);
        addItemSeat(hostFive, 7);
        addItemSeat(hostSix, 8);
        addItemSeat(hostSeven, 9);
        addItemSeat(hostEight, 10);
        addItemSeat(hostNine, 11);
        addItemSeat(hostTen, 12);

    }

    /**
     * Stores the slot under its position in viewMap and makes taps report a SeatClickBean. The
     * listener is read when the tap happens, so a listener set later still receives clicks.
     */
    private void addItemSeat(RelativeLayout relativeLayout, int i) {
        relativeLayout.setOnClickListener(v -> {
            if (null != seatClickListener) {
                // The slot tag holds the occupant uid, or -1 when empty, and the flag is true only
                // for position 2. Example: tag 1234 at position 5 gives uid 1234, flag false and
                // position 5.
                SeatClickBean bean = new SeatClickBean(v, -1,
                        relativeLayout.getTag() == null ? -1 : Integer.valueOf(relativeLayout.getTag().toString()), i == 2, false, false);
                bean.setPosition(i);
                seatClickListener.seatClick(bean);
            }
        });
        viewMap.put(i, relativeLayout);
    }

    /**
     * Rebuilds every slot from the occupant list and derives the current user's ready flag and
     * role. It re-applies the stored game status if either value differs from what that status
     * last carried.
     */
    @Override
    public void setData(MikePersonsBean personsListBean) {
        super.setData(personsListBean);
        if (personsListBean == null || personsListBean.getData() == null) {
            return;
        }

        // Keyed by seat position; when two occupants report the same position, the later one in
        // the list wins.
        Map<Integer, MikePersonsBean.DataBean> resultMap = new HashMap<>();
        resultMap.clear();
        if (!DataSetUtils.isNullOrEmpty(personsListBean.getData())) {
            for (int i = 0; i < personsListBean.getData().size(); i++) {
                resultMap.put(personsListBean.getData().get(i).getPosition(), personsListBean.getData().get(i));
            }
        }
        // These locals shadow the fields on purpose. If the user is found on no seat, they reset
        // the fields to not-ready and audience.
        int isMinePrepare = 0;
        int myRole = 2;

        // Walks every registered slot, not only the occupied ones, so slots whose occupant left
        // are cleared.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int position = entry.getKey();
            RelativeLayout layout = viewMap.get(position);
            MikePersonsBean.DataBean dataBean = resultMap.get(position);
            final TextView textView = (TextView) layout.findViewWithTag("name");
            RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.num);
            TextView tv_item_num = (TextView) layout.findViewById(R.id.tv_item_num);
            ImageView imageView = (ImageView) ViewUtil.findChildViewByType(layout, AvatarImageView.class);
            SVGAImageView siv_item_image = layout.findViewById(R.id.siv_item_image);
            SVGAImageView svga = layout.findViewById(R.id.svga);
            View image_line = layout.findViewById(R.id.image_line);
            FrameLayout fl_prepare_view = layout.findViewById(R.id.fl_prepare_view);
            View punishView = layout.findViewById(R.id.rl_punish_view);

            // Empty slot. Before the tag is cleared, the previous uid, if any, is passed to
            // checkUserPendantData with 1.
            if (dataBean == null) {
                if (null != layout.getTag()) {
                    // The cast relies on the tag having been set from an int uid in the occupied
                    // branch below.
                    int uid = (int) layout.getTag();
                    checkUserPendantData(uid, 1);
                }
                // A null tag marks the slot empty for clicks, fail labels and ball matching, which
                // all skip or default such slots.
                layout.setTag(null);
                if (null != textView) {
                    textView.setText("虚位以待");
                    textView.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (null != imageView) {
                    // An empty URL makes Glide fall back to the join drawable for the empty seat.
                    GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                if (siv_item_image != null) {
                    // Clearing the frame tag forces the next occupant's frame to load, even if its
                    // URL matches the previous one.
                    siv_item_image.setTag(null);
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
                if (image_line != null) {
                    image_line.setVisibility(View.INVISIBLE);
                }
                if (fl_prepare_view != null) {
                    fl_prepare_view.setVisibility(View.GONE);
                }
                if (punishView != null) {
                    punishView.setVisibility(View.GONE);
                }
            } else {
                // The uid tag is what clicks, setPunishView and addNumberBallView later read to
                // identify the occupant.
                layout.setTag(dataBean.getUid());
                if (null != textView) {
                    textView.setText(dataBean.getNickname());
                    textView.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }

                if (null != imageView) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (siv_item_image != null) {
                    // The frame animation reloads only when its URL differs from the stored tag,
                    // so repeated seat refreshes do not restart a playing frame.
                    String tag = siv_item_image.getTag() == null ? "" : siv_item_image.getTag().toString();
                    if (TextUtils.isEmpty(tag) || !TextUtils.equals(tag, dataBean.getAvatarSvga())) {
                        siv_item_image.setTag(dataBean.getAvatarSvga());
                        siv_item_image.setVisibility(TextUtils.isEmpty(dataBean.getAvatarSvga()) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            // headPlay 1 loops with attributes, 2 plays once, 3 stops on the last
                            // frame, and any other value loops with attributes like 1.
                            if (dataBean.getHeadPlay() == 1) {//头像边框-带属性-循环播放
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                            } else if (dataBean.getHeadPlay() == 2) {//头像边框-无属性-仅播放一次
                                SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga());
                            } else if (dataBean.getHeadPlay() == 3) {//头像边框-静态图片(最后一帧停止)
                                SvgnImageUtils.getInstance().loadSvgaNetLastFrameStop(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga());
                            } else {//默认：头像边框-带属性-循环播放
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                            }
                        }
                    }
                }
                // When the uid is missing from the joined-users cache, RoomUtils.saveUsersInfo is
                // called with it.
                ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                if (userInfo == null) {
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                }

                if (image_line != null) {
                    image_line.setVisibility(View.VISIBLE);
                }
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                if (null != tv_item_num) {
                    tv_item_num.setText(dataBean.getCharm() + "");
                }
                if (fl_prepare_view != null) {
                    // The ready badge shows for any non-zero is_prepare.
                    fl_prepare_view.setVisibility(dataBean.getIs_prepare() == 0 ? View.GONE : View.VISIBLE);
                }
                // Only the current user's seat sets the role: position 2 gives role 0, and any
                // other occupied position gives role 1.
                if (dataBean.getUid() == mCurrentUid) {
                    isMinePrepare = dataBean.getIs_prepare();
                    myRole = position == 2 ? 0 : 1;
                }
            }
        }
        // Punish-button visibility uses the occupant of position 0 and getCurrUid(), which is
        // independent of the role field.
        MikePersonsBean.DataBean hostBean = resultMap.get(0);
        boolean isHomeOwner = hostBean != null && hostBean.getUid() == getCurrUid();
        punishBtnVisibleStatus(isHomeOwner);
        if (this.isMinePrepare != isMinePrepare) {
            this.isMinePrepare = isMinePrepare;
        }
        if (this.role != myRole) {
            this.role = myRole;
        }
        // updateGameStatus writes the prepare flag and role into baseGameData, so this comparison
        // sees the values last applied. Example: the user readies, is_prepare goes from 0 to 1,
        // the stored status still holds 0, and it is re-applied. The first flag is cleared only
        // once a status exists.
        if (null != this.baseGameData && (isFirstGetSeatData || this.baseGameData.is_prepare() != this.isMinePrepare || this.baseGameData.getRole() != this.role)) {
            updateGameStatus(this.baseGameData);
            isFirstGetSeatData = false;
        }
    }

    /**
     * Stores the status first, because addGameStatusView and later seat updates read baseGameData.
     */
    @Override
    public void setGameStatusData(BaseGameStatusData gameStatusData) {
        this.baseGameData = gameStatusData;
        updateGameStatus(gameStatusData);
    }

    /**
     * Applies a status to the centre area. It either shows the punish panel, updates the current
     * child in place, or replaces the child when the game, stage or sub-stage changed.
     */
    public void updateGameStatus(BaseGameStatusData gameStatusData) {
        // During stage 0, sub-stage 1 nobody sees the end-game frame. In every other stage only
        // role 0 sees it, and the tip text moves to the start to leave room for it.
        if (gameStatusData.getStage() == 0 && gameStatusData.getSub_stage() == 1) {
            flGameOver.setVisibility(View.GONE);
            tvGameTip.setGravity(Gravity.CENTER);
        } else {
            flGameOver.setVisibility(role == 0 ? View.VISIBLE : View.GONE);
            tvGameTip.setGravity(role == 0 ? Gravity.START : Gravity.CENTER);
        }
        if (role != 0) setPunishView(false);//非站主隐藏惩罚标注
        // Stamps the viewer's ready flag and role into the status, so child views receive them
        // through setData and setData here can detect changes.
        gameStatusData.set_prepare(isMinePrepare);
        gameStatusData.setRole(role);
        // Stage 3, sub-stage 1 removes the game child and shows the punish buttons instead. The
        // removal is queued with post.
        if (gameStatusData.getStage() == 3 && gameStatusData.getSub_stage() == 1) {
            flMicCenter.post(() -> {
                if (baseGameView != null) flMicCenter.removeView(baseGameView);
            });
            punishRootSeatView.setVisibility(VISIBLE);
            setTopGameStatusView(gameStatusData.getStage(), gameStatusData.getDesc());
        } else {
            punishRootSeatView.setVisibility(GONE);
            if (null != baseGameView) {
                // Any change in game id, stage or sub-stage rebuilds the child. The rebuild is
                // queued with post, and addGameStatusView reads baseGameData when it runs, not the
                // status passed here.
                if (baseGameView.getGameId() != gameStatusData.getGame_id() || baseGameView.getGameStatus() != gameStatusData.getStage() || baseGameView.getGameSubStatus() != gameStatusData.getSub_stage()) {
                    flMicCenter.post(() -> {
                        flMicCenter.removeView(baseGameView);
                        addGameStatusView();
                    });
                } else {
                    // The same game and stage only refresh the existing child with the current
                    // room id and the new data.
                    baseGameView.setRoomCid(getCid());
                    baseGameView.setData(gameStatusData);
                }
            } else {
                // No child yet, so one is built immediately without post.
                addGameStatusView();
            }
        }
    }

    /**
     * Builds the child for the stored status, hooks its clicks to this view, fills flMicCenter
     * with it and feeds it the status. The ball data bundle carries the number list, both
     * countdowns and the halfway-join flag.
     */
    private void addGameStatusView() {
        baseGameView = getGameStatusView(baseGameData.getGame_id(), baseGameData.getStage(), baseGameData.getSub_stage(), baseGameData.getDesc(), new CompareBigAnimaBean(
                baseGameData.getNumber_list(), baseGameData.getCountdown(), baseGameData.getWait_countdown(), baseGameData.is_halfway()));
        // Null only when no view matches the stage and no earlier child exists to fall back on.
        if (null != baseGameView) {
            baseGameView.setOnChildViewClickListener(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            flMicCenter.addView(baseGameView, lp);
            baseGameView.setData(baseGameData);
        }
    }


    /* -----------------------猜大小动画相关start-------------------------------*/
    private RelativeLayout rlRootBallsView;
    private SVGAImageView svgaBigBall;
    private ImageView ivBallOne;
    private ImageView ivBallTwo;
    private ImageView ivBallThree;
    private ImageView ivBallFour;
    private ImageView ivBallFive;
    private ImageView ivBallSix;
    private ImageView ivBallSeven;
    private ImageView ivBallEight;
    private ImageView ivBallNine;
    private ImageView ivBallTen;
    //竞猜大小球动画集合
    List<ImageView> seatView2Data = new ArrayList<>();
    /**
     * Chosen in addNumberBallView from the halfway-join flag and the remaining seconds.
     */
    private int mBallAnimaType = 1;//球球动画的类型: 1是正常开局动画；2是中途加入且剩余不超过3秒(不显示飞球)；3是中途加入，球直接显示在结果位置
    /**
     * Pending finish step posted on rlRootBallsView; resetBallNumberView removes it so an old
     * round cannot finish over a new one.
     */
    private Runnable actionBall;
    /**
     * Seat ball images that received a picture this round; showAllBallPic makes them visible.
     */
    List<ImageView> haveDataBall = new ArrayList<>();

    @Override
    public int getTeamListTop() {
        return getDefaultTop();
    }

    /**
     * 设置中间区域背景颜色
     */
    @Override
    public void setCenterViewColor(String borderColor, String bgColor) {
        // Colours come from the caller; building the drawable is left to ColorUtils.
        flMicCenter.setBackground(ColorUtils.getGameBackgroundDrawable(borderColor, bgColor));
    }

    /**
     * Maps game id, stage and sub-stage to a new child view and updates the progress header on
     * every call. When nothing matches, it returns the current child so the centre area keeps
     * showing it.
     */
    private BaseGameView getGameStatusView(int gameId, int status, int subStatus, String topTip, CompareBigAnimaBean compareBigAnimaBean) {
        setTopGameStatusView(status, topTip);
        // Ball views survive only stage 1 with sub-stage 1 or 3; every other stage clears balls
        // and cancels a pending finish step.
        if (!(status == 1 && subStatus == 1) && !(status == 1 && subStatus == 3)) {
            resetBallNumberView();
        }
        BaseGameView gameView = null;
        // Stage 0 is shared by all games: sub-stage 1 is the ready view, which also hides fail
        // labels, and sub-stage 2 the begin view.
        if (status == 0 && subStatus == 1) {
            setPunishView(false);
            gameView = new GameReadyView(mContext);
        } else if (status == 0 && subStatus == 2) {
            hidePunishState();
            gameView = new GameBeginView(mContext);
        } else if (status == 1 && subStatus == 1) {
            // Stage 1, sub-stage 1 uses game ids 1 to 4; only game 2 also starts the ball
            // animation.
            if (gameId == 1) {
                gameView = new GrabRedPocketView(mContext);
            } else if (gameId == 2) {
                gameView = new GameCompareBallView(mContext);
                addNumberBallView(compareBigAnimaBean);
            } else if (gameId == 3) {
                gameView = new NumBombView(mContext);
            } else if (gameId == 4) {
                gameView = new GameIdiomReceiveView(mContext);
            }
        } else if (status == 1 && subStatus == 2) {
            // Stage 1, sub-stage 2 has views only for games 1 and 3; games 2 and 4 fall through to
            // the current child.
            if (gameId == 1) {
                gameView = new GrabRedPocketFailView(mContext);
            } else if (gameId == 3) {
                gameView = new NumBombView(mContext);
            }
        } else if (status == 1 && subStatus == 3) {
            setPunishView(false);//隐藏惩罚标注
            gameView = new GameResultView(mContext);
        } else if (status == 2 && subStatus == 1) {
            gameView = new SelectPunishView(mContext);
            ((SelectPunishView) gameView).setRechargeBackInter(rechargeBackInter);
        }
        // Fallback keeps the previous child, which may be null on the first call.
        if (null == gameView) gameView = baseGameView;
        if (gameView != null) gameView.setRoomCid(getCid());
        return gameView;
    }

    /**
     * Handles taps from the child view. The two labelled buttons show fail labels only in the
     * matching game and stage, and the begin button sends the end-game request.
     */
    @Override
    public void onChildViewClick(View childView, int gameId, int status, int subStatus) {
        if (childView.getId() == R.id.tv_choose_punish && childView instanceof TextView) {
            if (gameId == 4 && status == 1 && subStatus == 1) {
                // setPunishView still shows labels only when role is 0.
                setPunishView(true);
            }
        } else if (childView.getId() == R.id.tv_show_num) {
            if (gameId == 3 && status == 1 && subStatus == 2) {
                setPunishView(true);
            }
        } else if (childView.getId() == R.id.tv_game_begin) {
            setGameOver();
        }
    }

    /**
     * Hides the punish panel if it is showing, so a new round starts without the previous round's
     * buttons.
     */
    private void hidePunishState() {
        if (punishRootSeatView.getVisibility() == View.VISIBLE) {
            punishRootSeatView.setVisibility(GONE);
        }
    }

    /**
     * Sends the chosen uid as the failed user for this room. A non-zero error shows the server's
     * message, and a request failure shows a network toast.
     */
    private void gameSetFailUser(int uid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setFailUser(getCid(), uid).compose(RxUtil.io_main()).subscribe(new CommonObserver<ErrorMsgBean>() {
            @Override
            public void onNext(ErrorMsgBean baseResp) {
                super.onNext(baseResp);
                if (null == baseResp || baseResp.getError() != 0) {
                    BaseToastUtils.getInstance().showToast(baseResp.getError_msg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                BaseToastUtils.getInstance().showToast("网络异常,设置失败");
            }
        });
    }

    //惩罚标注，仅站主可见，点击设置失败用户
    private void setPunishView(boolean show) {
        // Shows or hides the fail label on every occupied seat except position 2; only role 0 ever
        // gets them shown.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int position = entry.getKey();
            RelativeLayout layout = viewMap.get(position);
            // Empty slots and position 2 are skipped, so their labels keep their current
            // visibility.
            if (layout == null || layout.getTag() == null || position == 2)
                continue;
            View llAnswerLabel = layout.findViewById(R.id.rl_punish_view);
            int uid = (int) layout.getTag();
            // A tag of 0 counts as nobody seated and always hides the label.
            if (uid == 0) {//观众席上没人
                if (llAnswerLabel != null) llAnswerLabel.setVisibility(View.GONE);
            } else {
                if (llAnswerLabel != null) {
                    if (role == 0 && show) {
                        llAnswerLabel.setVisibility(View.VISIBLE);
                        // The listener captures the uid present when labels were shown; it is
                        // re-set on every call, so seat changes are picked up next time.
                        llAnswerLabel.setOnClickListener(v -> gameSetFailUser(uid));
                    } else {
                        llAnswerLabel.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Sets the tip text and lights steps cumulatively. Stage 1 enables step one and the first
     * connector, stage 2 adds step two and the second connector, and stage 3 enables all three.
     * Other stage values change only the text.
     */
    private void setTopGameStatusView(int status, String topTip) {
        tvGameTip.setText(topTip);
        switch (status) {
            case 0:
                tvStepOne.setEnabled(false);
                tvStepTwo.setEnabled(false);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(false);
                ivTwoStage.setSelected(false);
                break;
            case 1:
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(false);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(false);
                break;
            case 2:
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(true);
                tvStepThree.setEnabled(false);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(true);
                break;
            case 3:
                tvStepOne.setEnabled(true);
                tvStepTwo.setEnabled(true);
                tvStepThree.setEnabled(true);
                ivOneStage.setSelected(true);
                ivTwoStage.setSelected(true);
                break;
        }
    }

    /**
     * Asks the server to end the game in this room; it uses the same error and network toasts as
     * gameSetFailUser.
     */
    private void setGameOver() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setGameEnd(getCid()).compose(RxUtil.io_main()).subscribe(new CommonObserver<ErrorMsgBean>() {
            @Override
            public void onNext(ErrorMsgBean baseResp) {
                super.onNext(baseResp);
                if (null == baseResp || baseResp.getError() != 0) {
                    BaseToastUtils.getInstance().showToast(baseResp.getError_msg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                BaseToastUtils.getInstance().showToast("网络异常,设置失败");
            }
        });
    }

    /**
     * Sends punish status 1 or 2. Both buttons stay disabled at 0.6 alpha until the response or
     * error re-enables them, which blocks overlapping requests. Success is judged only by code 0.
     */
    private void setPunishStatus(int punishStatus) {
        punishBtnEnableStatus(false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).setPunishStatus(getCid(), punishStatus).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
            @Override
            public void onNext(BaseResp<RespNoData> baseResp) {
                super.onNext(baseResp);
                punishBtnEnableStatus(true);
                if (null != baseResp) {
                    if (baseResp.getCode() == 0) {
                        BaseToastUtils.getInstance().showToast("操作成功");
                    } else {
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("操作失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                punishBtnEnableStatus(true);
                BaseToastUtils.getInstance().showToast("设置失败");
            }
        });
    }

    //站主可见
    private void punishBtnVisibleStatus(boolean isHomeOwner) {
        // Called from setData with the position-0 check; only that user sees the two punish
        // buttons.
        if (isHomeOwner) {
            btnDispleasure.setVisibility(VISIBLE);
            btnPleasure.setVisibility(VISIBLE);
        } else {
            btnDispleasure.setVisibility(GONE);
            btnPleasure.setVisibility(GONE);
        }
    }

    //设置点击状态
    private void punishBtnEnableStatus(boolean isEnable) {
        // Alpha 1 when enabled and 0.6 when disabled, so the pending state is visible.
        if (isEnable) {
            btnPleasure.setEnabled(true);
            btnPleasure.setAlpha(1f);
            btnDispleasure.setEnabled(true);
            btnDispleasure.setAlpha(1f);
        } else {
            btnPleasure.setEnabled(false);
            btnPleasure.setAlpha(0.6f);
            btnDispleasure.setEnabled(false);
            btnDispleasure.setAlpha(0.6f);
        }
    }

    /**
     * Returns the ball area to its idle state. It cancels the pending finish step, drops flying
     * balls, clears the started tag so a new animation can run, and hides all ten seat balls.
     */
    private void resetBallNumberView() {
        if (null == rlRootBallsView) return;
        rlRootBallsView.removeCallbacks(actionBall);
        for (ImageView ball2 : seatView2Data) {
            if (null != rlRootBallsView) rlRootBallsView.removeView(ball2);
        }
        // An empty tag is the not-started marker checked by addNumberBallView; "1" means running
        // and "3" means finished.
        rlRootBallsView.setTag("");
        rlRootBallsView.setVisibility(View.GONE);
        ivBallOne.setVisibility(View.INVISIBLE);
        ivBallTwo.setVisibility(View.INVISIBLE);
        ivBallThree.setVisibility(View.INVISIBLE);
        ivBallFour.setVisibility(View.INVISIBLE);
        ivBallFive.setVisibility(View.INVISIBLE);
        ivBallSix.setVisibility(View.INVISIBLE);
        ivBallSeven.setVisibility(View.INVISIBLE);
        ivBallEight.setVisibility(View.INVISIBLE);
        ivBallNine.setVisibility(View.INVISIBLE);
        ivBallTen.setVisibility(View.INVISIBLE);
    }

    /**
     * Queues a seat ball for reveal and loads its picture while it is still invisible. Seat
     * positions 3 to 12 map to balls one to ten (for example, 7 maps to ivBallFive), and any other
     * position is ignored.
     */
    public void loadBallResultPic(int pawPosition, String pic) {
        switch (pawPosition) {
            case 3:
                haveDataBall.add(ivBallOne);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallOne, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 4:
                haveDataBall.add(ivBallTwo);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallTwo, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 5:
                haveDataBall.add(ivBallThree);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallThree, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 6:
                haveDataBall.add(ivBallFour);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallFour, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 7:
                haveDataBall.add(ivBallFive);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallFive, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 8:
                haveDataBall.add(ivBallSix);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallSix, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 9:
                haveDataBall.add(ivBallSeven);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallSeven, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 10:
                haveDataBall.add(ivBallEight);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallEight, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 11:
                haveDataBall.add(ivBallNine);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallNine, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
            case 12:
                haveDataBall.add(ivBallTen);
                GlideTools.loadImageCenterCrop(getContext(), pic, ivBallTen, 1, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon, R.drawable.room_game_ball_default_icon);
                break;
        }
    }

    /**
     * Reveals every seat ball queued this round; called by the finish step once the flying balls
     * are gone.
     */
    public void showAllBallPic() {
        if (haveDataBall.size() > 0) {
            for (ImageView imageView : haveDataBall) {
                imageView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Runs the game-2 ball animation once per round. Each ball in the number list is matched to
     * the seat whose uid tag equals its uid; the seat ball picture is queued, and unless time is
     * nearly up a ball flies from the centre to that seat. A delayed step later swaps the flyers
     * for the seat images.
     */
    private void addNumberBallView(CompareBigAnimaBean compareBigAnimaBean) {
        try {
            List<NumberCompareBean> gameResultBalls = compareBigAnimaBean.getNumber_list();
            ImageView seatViewLive;
            // An empty or missing list leaves the ball area untouched.
            if (null == gameResultBalls || gameResultBalls.size() == 0) {
                return;
            }
            // A non-empty tag means this round's animation already started or finished, so
            // repeated status for the same round does nothing until resetBallNumberView clears it.
            String ballAnimaStatus = rlRootBallsView.getTag() == null ? "" : (String) rlRootBallsView.getTag();
            if (!TextUtils.isEmpty(ballAnimaStatus)) {//如果已经展开动画
                return;
            }
            // Flying balls start as 122dp squares and shrink to 0.24 scale at the seat.
            int ivBallWidth = DimensionUtil.dp2px(122);
            int ivBallHeight = DimensionUtil.dp2px(122);
            seatView2Data.clear();
            haveDataBall.clear();
            int ballSize2 = gameResultBalls.size();
            AnimatorSet animSetBall = new AnimatorSet();
            long countdown = compareBigAnimaBean.getCountdown();
            long waitCountdown = compareBigAnimaBean.getWaitCountdown();
            long ballAnimaNum = 0;
            boolean isHalfJoinRoom = compareBigAnimaBean.isHalfJoinRoom();
            if (isHalfJoinRoom) {
                // Remaining time is countdown minus wait countdown, later used as seconds.
                // Example: 10 and 8 give 2, type 2, no flyers and a finish after 2000 ms. Example:
                // 10 and 4 give 6, type 3, parked balls and a finish after 6000 ms.
                ballAnimaNum = countdown - waitCountdown;
                if (ballAnimaNum <= 3) {
                    mBallAnimaType = 2;//剩余不超过3秒，不显示飞球
                } else {
                    mBallAnimaType = 3;//中途加入，球直接显示在结果位置
                }
            } else {
                mBallAnimaType = 1;
            }
            if (rlRootBallsView != null) rlRootBallsView.setVisibility(View.VISIBLE);
            // Type 2 shows neither the big ball nor the running tag; its tag is set only when the
            // finish step runs.
            if (mBallAnimaType == 1 || mBallAnimaType == 3) {
                svgaBigBall.setVisibility(View.VISIBLE);
                rlRootBallsView.setTag("1");
            }
            // Walks the list backwards, but the delay still uses the list index, so ball i starts
            // i times 400 ms after the set starts.
            for (int i = ballSize2 - 1; i >= 0; i--) {
                boolean isHaveResultBall = false;
                RelativeLayout relativeLayoutChild = null;
                int pawPositionChild = 0;
                NumberCompareBean gameResultBall = gameResultBalls.get(i);
                // Scans seat positions above 2 for the one whose uid tag matches this ball;
                // positions 0 to 2 never receive a ball.
                Iterator iter = viewMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    pawPositionChild = (int) entry.getKey();
                    if (pawPositionChild <= 2) continue;
                    RelativeLayout relativeLayout2 = viewMap.get(pawPositionChild);
                    int currentUid2 = (int) (relativeLayout2.getTag() == null ? 0 : relativeLayout2.getTag());
                    if (currentUid2 > 0 && currentUid2 == gameResultBall.getUid()) {
                        isHaveResultBall = true;
                        relativeLayoutChild = relativeLayout2;
                        break;
                    }
                }
                // Balls whose user holds no seat from 3 to 12 are skipped entirely, with no
                // picture and no flyer.
                if (!isHaveResultBall || null == relativeLayoutChild || pawPositionChild <= 2) {
                    continue;
                }
                // The seat picture is queued even for type 2, so the final result still appears
                // when the finish step runs.
                loadBallResultPic(pawPositionChild, gameResultBall.getPic());
                if (mBallAnimaType != 2) {//需要显示飞球
                    seatViewLive = new SVGAImageView(mContext);
                    SVGAImageView svgaImageView = (SVGAImageView) seatViewLive;
                    SvgnImageUtils.getInstance().loadSvgnAssetsResLoops("blue_ball.svga", SVGAParser.Companion.shareParser(), svgaImageView);
                    RelativeLayout.LayoutParams layoutShareParams = new RelativeLayout.LayoutParams(ivBallWidth, ivBallHeight);
                    layoutShareParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutShareParams.topMargin = DimensionUtil.dp2px(136);
                    int indexChild = rlRootBallsView.getChildCount();
                    // Inserting before the last child keeps that last child drawn above the flying
                    // balls.
                    rlRootBallsView.addView(seatViewLive, indexChild - 1, layoutShareParams);//插入到倒数第二个子View的位置
                    float xChildValue;
                    float yChildValue;
                    // Seats 3 to 7 fly left (negative x) and 8 to 12 fly right. X is the distance
                    // from the screen centre to the slot's right edge plus 7dp. Y equals slot
                    // bottom minus 137dp, with 134dp for the margin and 58dp minus 55dp for the
                    // rest. Example at density 2 with bottom 400px: y = 400 - 274 = 126px.
                    if (pawPositionChild < 8) {
                        xChildValue = -(DimensionUtil.screenWidth() / 2f - relativeLayoutChild.getRight() + DimensionUtil.dp2px(7));
                        int destinationViewMargin = DimensionUtil.dp2px(134);
                        int ballViewHeight = DimensionUtil.dp2px(58);
                        int bottomSizeBall = ballViewHeight - DimensionUtil.dp2px(55);
                        yChildValue = -(destinationViewMargin + bottomSizeBall - relativeLayoutChild.getBottom());
                    } else {
                        xChildValue = (DimensionUtil.screenWidth() / 2f - relativeLayoutChild.getRight() + DimensionUtil.dp2px(7));
                        int destinationViewMargin = DimensionUtil.dp2px(134);
                        int ballViewHeight = DimensionUtil.dp2px(58);
                        int bottomSizeBall = ballViewHeight - DimensionUtil.dp2px(55);
                        yChildValue = -(destinationViewMargin + bottomSizeBall - relativeLayoutChild.getBottom());
                    }
                    if (mBallAnimaType == 1) {//正常动画开局
                        // Example with three balls: they start at 0, 400 and 800 ms, and each one
                        // travels for 500 ms.
                        long delayTime = i * 400L;//后面的球球延迟
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(seatViewLive, "translationX", 0, xChildValue);//X轴平移变化
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(seatViewLive, "translationY", 0, yChildValue);//Y轴平移变化
                        animatorX.setStartDelay(delayTime);
                        animatorY.setStartDelay(delayTime);
                        animatorX.setDuration(500);
                        animatorY.setDuration(500);
                        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(seatViewLive, "scaleX", 1f, 0.24f);//X轴缩放变化
                        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(seatViewLive, "scaleY", 1f, 0.24f);//Y轴缩放变化
                        animatorScaleX.setStartDelay(delayTime);
                        animatorScaleY.setStartDelay(delayTime);
                        animatorScaleX.setDuration(500);
                        animatorScaleY.setDuration(500);
                        // The interpolator set on the AnimatorSet applies to every child animator
                        // it plays.
                        animSetBall.setInterpolator(new LinearInterpolator());
                        animSetBall.play(animatorX).with(animatorY).with(animatorScaleX).with(animatorScaleY);
                    } else if (mBallAnimaType == 3) {//中途加入，球直接停在目标位置
                        // Start and end values are equal, so a mid-round joiner sees each ball
                        // already parked and shrunk at its seat.
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(seatViewLive, "translationX", xChildValue, xChildValue);//X轴平移变化
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(seatViewLive, "translationY", yChildValue, yChildValue);//Y轴平移变化
                        animatorX.setDuration(50);
                        animatorY.setDuration(50);
                        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(seatViewLive, "scaleX", 0.24f, 0.24f);//X轴缩放变化
                        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(seatViewLive, "scaleY", 0.24f, 0.24f);//Y轴缩放变化
                        animatorScaleX.setDuration(50);
                        animatorScaleY.setDuration(50);
                        animSetBall.play(animatorX).with(animatorY).with(animatorScaleX).with(animatorScaleY);
                    }
                    seatView2Data.add(seatViewLive);
                }
            }
            // Starts every queued animator together; per-ball start delays produce the stagger.
            animSetBall.start();
            long delayMillisBall = ballAnimaNum * 1000;//x秒
            if (mBallAnimaType == 1) {
                // Works out to 400 ms per ball plus 2000 ms. Example: 3 balls give 3200 ms, well
                // after the last ball lands at 1300 ms. The count includes balls skipped for
                // having no seat.
                long delayTime = ballSize2 * 500L - ballSize2 * 100L + 2000;
                delayMillisBall = delayTime;
            }
            // Ends the round: it stops any running animators, reveals the seat images, removes the
            // flyers, hides the big ball and marks the tag finished.
            actionBall = new Runnable() {
                @Override
                public void run() {
                    animSetBall.cancel();
                    showAllBallPic();
                    for (ImageView ball : seatView2Data) {
                        if (null != rlRootBallsView) rlRootBallsView.removeView(ball);
                    }
                    svgaBigBall.setVisibility(View.INVISIBLE);
                    rlRootBallsView.setTag("3");
                }
            };
            // Posted on rlRootBallsView so resetBallNumberView can cancel it through
            // removeCallbacks.
            rlRootBallsView.postDelayed(actionBall, delayMillisBall);
        } catch (Exception e) {
            // Any exception stops the setup at that point and is only printed, so some balls may
            // already be added.
            e.printStackTrace();
        }
    }

    /**
     * Read only when a SelectPunishView is built, so a later change does not reach a view that
     * already exists.
     */
    public void setRechargeBackInter(RechargeBackInter rechargeBackInter) {
        this.rechargeBackInter = rechargeBackInter;
    }
    /* --------------------------猜大小动画相关end----------------------------*/
}
