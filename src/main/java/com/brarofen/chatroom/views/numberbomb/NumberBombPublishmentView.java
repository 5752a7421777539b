/*
 * Draws a room game's punishment phase as two panels: a bidding panel while the stage code is
 * below 1040, and a punishment panel from 1040 on, where a punisher picks a penalty type, then a
 * question, and finally rates the result. Callers call initData first and then updateGamePlayer or
 * updateGameState; each stores the new stage data and redraws through updateUI, which also
 * restarts the countdown timer. Clicks call chat room service endpoints with cid, globalId and
 * gameId from the latest stage info, and one isRequesting flag stops the question-list,
 * question-choice and satisfaction requests from overlapping. The labels of the two bottom buttons
 * also carry state: a question-list response changes them, and their click handlers choose an
 * action by reading the label.
 */
package com.brarofen.chatroom.views.numberbomb;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameGiftBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.NumberBombGamePenaltyType;
import com.brarofen.chatroom.bean.NumberBombGameScoreRank;
import com.brarofen.chatroom.bean.NumberBombGameStageInfo;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.pop.BaseComNumberBombGiftPop;
import com.brarofen.chatroom.pop.BaseComNumberBombQuestionExplainPop;
import com.brarofen.chatroom.seatview.BaseSeatItemView;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A ConstraintLayout that inflates its own layout, so it can be placed in XML or built in code;
 * all three constructors end in the same init call.
 */
public class NumberBombPublishmentView extends ConstraintLayout {

    /**
     * Request keys copied from the stage info in initData; updateGamePlayer refreshes globalId and
     * gameId but not cid, so cid keeps the value from the first initData.
     */
    private int cid = 0;
    private long globalId = 0;
    private long gameId = 0;
    /**
     * Compared with player uids, the punisher's user id and score-rank user ids to decide which
     * controls this user may see.
     */
    private int currentUid = 0;
    /**
     * Role passed into initData; a value of 0 makes the user who is gamePlayerData1 get muted once
     * on entering the punishment stage.
     */
    private int currRole = 0;
    /**
     * Seat views: gamePlayer is used only in the bidding stage; gamePlayer1 and gamePlayer2 are
     * used from stage 1040 on.
     */
    private BaseSeatItemView gamePlayer;
    private BaseSeatItemView gamePlayer1;
    private BaseSeatItemView gamePlayer2;
    /**
     * gamePlayerData fills gamePlayer while bidding and gamePlayer2 afterwards; gamePlayerData1
     * fills only gamePlayer1.
     */
    private MikePersonsBean.DataBean gamePlayerData;
    private MikePersonsBean.DataBean gamePlayerData1;
    private NumberBombGameStageInfo gameStageInfo;
    /**
     * Current stage code: below 1040 draws bidding, exactly 1040 draws penalty-type and question
     * choice, and anything higher draws the punishment content with satisfied/unsatisfied buttons.
     */
    private int gameStatue = 0;
    /**
     * Shared by getPublishmentList, commitSelectQuestion and setSatisfiedState: while true, each
     * of them returns at once, so a second tap is dropped instead of queued. Every result path of
     * those three calls resets it. The gift-list and bid requests do not look at it.
     */
    private boolean isRequesting = false;
    /**
     * Penalty type whose question list was last loaded successfully; 0 until then. It is sent with
     * every question choice and decides which icon the refresh button reloads and which id the
     * self-question button sends.
     */
    private int selectPenaltyType = 0;


    private TextView tvGameState;
    private Group groupBidding;
    private ImageView ivBiddingBox;
    private SVGAImageView svgBiddingBox;
    private ImageView ivBiddingAvatar1;
    private View ivAvatarGuess1;
    private TextView tvScore1;
    private TextView tvUserName1;
    private ImageView ivBiddingAvatar2;
    private View ivAvatarGuess2;
    private TextView tvScore2;
    private TextView tvUserName2;
    private ImageView ivBiddingAvatar3;
    private View ivAvatarGuess3;
    private TextView tvScore3;
    private TextView tvUserName3;
    private TextView tvBiddingTips;
    private TextView tvGameBidding;
    private TextView tvTips;
    /**
     * The same list instance is the adapter's data, so responses clear and refill it in place and
     * then notify the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private List<NumberBombGamePenaltyType> questionDatas = new ArrayList<>();
    private Group groupPublishMent;
    private ImageView ivPublishmentBox;
    private SVGAImageView svgPublishmentBox;
    private View viewBgPublishmentContent;
    private TextView tvPublishmentContent;
    private TextView tvQuestionDesc;
    private ImageView ivPublishment1;
    private ImageView ivPublishment2;
    private RecyclerView rvPublishment;
    private CommonAdapter<NumberBombGamePenaltyType> mAdapter = null;
    private TextView tvUnSatisfied;
    private TextView tvSatisfied;

    /**
     * At most one timer runs: startCountDownTimer cancels the previous one before making another,
     * and onDetachedFromWindow cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Whole second shown at the previous tick, so the per-second sound check fires once per second
     * value even if two ticks round to the same second.
     */
    private long lastCurrTime = 0L;
    /**
     * Keeps the one-time mute from repeating on every redraw during the punishment stage;
     * redrawing the bidding stage clears it so the next punishment stage can mute again.
     */
    private boolean isMuteSelf = false;

    public NumberBombPublishmentView(Context context) {
        super(context);
        init(context);
    }

    public NumberBombPublishmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberBombPublishmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot true so the layout's children become children of this view, then
     * looks up views before wiring listeners, because the listeners use the fields that initViews
     * fills.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_number_bomb_publishment, this, true);
        // Turning off clipping lets children such as the box animations draw past this view's
        // padding and bounds.
        setClipToPadding(false);
        setClipChildren(false);
        initViews();
        setupListeners();
    }

    /**
     * Every field lookup must finish before initRecycleView runs, since that step needs
     * rvPublishment.
     */
    private void initViews() {
        tvGameState = findViewById(R.id.tvGameState);

        gamePlayer = findViewById(R.id.gamePlayer);
        gamePlayer1 = findViewById(R.id.gamePlayer1);
        gamePlayer2 = findViewById(R.id.gamePlayer2);

        groupBidding = findViewById(R.id.groupBidding);
        ivBiddingBox = findViewById(R.id.ivBiddingBox);
        svgBiddingBox = findViewById(R.id.svgBiddingBox);
        ivBiddingAvatar1 = findViewById(R.id.ivBiddingAvatar1);
        ivAvatarGuess1 = findViewById(R.id.ivAvatarGuess1);
        tvScore1 = findViewById(R.id.tvScore1);
        tvUserName1 = findViewById(R.id.tvUserName1);
        ivBiddingAvatar2 = findViewById(R.id.ivBiddingAvatar2);
        ivAvatarGuess2 = findViewById(R.id.ivAvatarGuess2);
        tvScore2 = findViewById(R.id.tvScore2);
        tvUserName2 = findViewById(R.id.tvUserName2);
        ivBiddingAvatar3 = findViewById(R.id.ivBiddingAvatar3);
        ivAvatarGuess3 = findViewById(R.id.ivAvatarGuess3);
        tvScore3 = findViewById(R.id.tvScore3);
        tvUserName3 = findViewById(R.id.tvUserName3);
        tvBiddingTips = findViewById(R.id.tvBiddingTips);
        tvGameBidding = findViewById(R.id.tvGameBidding);
        tvTips = findViewById(R.id.tvTips);

        groupPublishMent = findViewById(R.id.groupPublishment);
        ivPublishmentBox = findViewById(R.id.ivPublishmentBox);
        svgPublishmentBox = findViewById(R.id.svgPublishmentBox);
        viewBgPublishmentContent = findViewById(R.id.viewBgPublishmentContent);
        tvPublishmentContent = findViewById(R.id.tvPublishmentContent);
        tvQuestionDesc = findViewById(R.id.tvQuestionDesc);
        ivPublishment1 = findViewById(R.id.ivPublishment1);
        ivPublishment2 = findViewById(R.id.ivPublishment2);
        rvPublishment = findViewById(R.id.rvPublishment);
        tvUnSatisfied = findViewById(R.id.tvUnSatisfied);
        tvSatisfied = findViewById(R.id.tvSatisfied);

        initRecycleView();
    }

    private void initRecycleView() {
        // Each row shows only the question name; a click sends that row's id, not its position, as
        // the chosen question.
        mAdapter = new CommonAdapter<NumberBombGamePenaltyType>(getContext(), R.layout.layout_item_pop_number_publishment_content, questionDatas) {
            @Override
            protected void convert(ViewHolder holder, NumberBombGamePenaltyType itemTypeBean, int position) {
                holder.setText(R.id.tvItemContent, itemTypeBean.getName());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Checks the click position against the current list, because the list can be
                // cleared and refilled by a later response while rows are still on screen.
                if (questionDatas != null && questionDatas.size() > position) {
                    commitSelectQuestion(questionDatas.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvPublishment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPublishment.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list does not join a scrolling parent's nested
        // scroll.
        rvPublishment.setNestedScrollingEnabled(false);
        rvPublishment.setAdapter(mAdapter);
    }

    private void setupListeners() {
        // Both box images open the same gift list, whichever panel is showing;
        // NoDoubleClickListener filters out rapid repeat taps.
        ivBiddingBox.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getGameGiftList();
            }
        });
        ivPublishmentBox.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getGameGiftList();
            }
        });
        tvGameBidding.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getBidRight();
            }
        });
        // Each icon's tag holds a penalty type id that updateUI set from the stage's penalty
        // types; getPublishmentList reads the tag from the tapped view.
        ivPublishment1.setOnClickListener(this::getPublishmentList);
        ivPublishment2.setOnClickListener(this::getPublishmentList);

        // 不满意 & 我来出题
        tvUnSatisfied.setOnClickListener(view -> {
            // The label decides the action. After a question list loads, this button reads "我来出题"
            // and sends a fixed question id: 1000 when selectPenaltyType is 1, otherwise 2000.
            // Otherwise it reads "不满意" from updateUI and submits satisfaction 0.
            if ("我来出题".equals(tvUnSatisfied.getText().toString().trim())) {
                commitSelectQuestion(1 == selectPenaltyType
                        ? 1000 : 2000
                );
            }
            else {
                setSatisfiedState(0);
            }
        });
        // 满意 & 换一批
        tvSatisfied.setOnClickListener(view -> {
            // As "换一批" it reloads the list for the current type: selectPenaltyType 1 reuses the
            // first icon's tag, and any other value reuses the second icon's. As "满意" it submits
            // satisfaction 1.
            if ("换一批".equals(tvSatisfied.getText().toString().trim())) {
                getPublishmentList(1 == selectPenaltyType
                                ? ivPublishment1
                                : ivPublishment2
                );
            }
            else {
                setSatisfiedState(1);
            }
        });
        // 问题详情
        tvQuestionDesc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Shows the explanation popup only when the current question has non-empty
                // details, the same condition that makes this text view visible in updateUI.
                if (gameStageInfo.getData() != null
                        && gameStageInfo.getData().getQuestion() != null
                        && !TextUtils.isEmpty(gameStageInfo.getData().getQuestion().getDetails())) {
                    new BaseComNumberBombQuestionExplainPop(
                            getContext(),
                            gameStageInfo.getData().getQuestion().getDetails()
                    ).showPopupWindow();
                }
            }
        });
    }

    /**
     * 初始化玩家与游戏阶段数据并更新UI
     */
    public void initData(int currentUid,
                         int gameRole,
                         MikePersonsBean.DataBean gamePlayerData,
                         MikePersonsBean.DataBean gamePlayerData1,
                         NumberBombGameStageInfo gameStageInfo,
                         Map<Integer, RelativeLayout> viewMap) {
        // Entry point when the panel is first shown: it stores the players and stage, copies the
        // request ids, points the caller's seat map at the right seat views, and draws.
        this.currentUid = currentUid;
        this.currRole = gameRole;
        this.gamePlayerData = gamePlayerData;
        this.gamePlayerData1 = gamePlayerData1;
        this.gameStageInfo = gameStageInfo;
        // With null stage info the ids and stage code keep their earlier values, which are 0 on a
        // fresh view, so 0 selects the bidding layout.
        if (this.gameStageInfo != null) {
            this.cid = gameStageInfo.getCid();
            this.globalId = gameStageInfo.getGlobalId();
            this.gameId = gameStageInfo.getGameId();
            this.gameStatue = gameStageInfo.getCode();
        }

        // Updates the caller's map in place: below 1040 only key 13 maps to gamePlayer; otherwise
        // key 13 is removed and keys 14 and 15 map to gamePlayer1 and gamePlayer2.
        if (gameStatue < 1040) {
            viewMap.remove(14);
            viewMap.remove(15);
            viewMap.put(13, gamePlayer);
        }
        else {
            viewMap.remove(13);
            viewMap.put(14, gamePlayer1);
            viewMap.put(15, gamePlayer2);
        }

        updateUI();
    }

    /**
     * 更新UI和游戏信息
     */
    private void updateUI() {
        // Redraws the whole panel from gameStatue, gameStageInfo and the player data; it is called
        // after every data change and restarts the countdown each time.
        if (gameStatue < 1040) {  //惩罚权竞拍阶段
            tvGameState.setText("惩罚权竞拍");
            // Does nothing unless the stage info has a positive cd, so a stage without a countdown
            // keeps the previous timer running.
            startCountDownTimer();
            groupBidding.setVisibility(VISIBLE);
            groupPublishMent.setVisibility(GONE);
            tvUnSatisfied.setVisibility(GONE);
            tvSatisfied.setVisibility(GONE);

            // The bidding stage shows only gamePlayerData, in the single centre seat.
            gamePlayer.setData(gamePlayerData, SVGAParser.Companion.shareParser());

            // 初始化用户积分
            int currUserScore = 0;
            if (gameStageInfo != null && gameStageInfo.getData() != null) {
                if (gameStageInfo.getData().getScoreRank() != null) {
                    setGuessRankData(gameStageInfo.getData().getScoreRank());
                    for (int i = 0; i< gameStageInfo.getData().getScoreRank().size(); i++) {
                        if (currentUid == gameStageInfo.getData().getScoreRank().get(i).getUserId()) {
                            currUserScore = gameStageInfo.getData().getScoreRank().get(i).getScore();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(gameStageInfo.getData().getDescriptive())) {
                    tvBiddingTips.setText(gameStageInfo.getData().getDescriptive());
                }
                if (!TextUtils.isEmpty(gameStageInfo.getData().getGiftScoreTotalIcon())) {
                    GlideTools.loadImageCenterCrop(getContext(), gameStageInfo.getData().getGiftScoreTotalIcon(), ivBiddingBox, 0, R.drawable.room_bg_number_bomb_bidding_box);
                }
            }

            // 主播竞拍按钮是否可见
            if (gamePlayerData != null && currentUid == gamePlayerData.getUid()) {
                tvGameBidding.setVisibility(INVISIBLE);
                tvGameBidding.setEnabled(false);
                tvTips.setVisibility(INVISIBLE);
            }
            else {
                tvTips.setText("投入礼物可获得积分 (我的:" + currUserScore + ")");
                tvGameBidding.setVisibility(VISIBLE);
                tvGameBidding.setEnabled(true);
                tvTips.setVisibility(VISIBLE);
            }

            // Clears the mute guard so that entering a later punishment stage can mute once again.
            isMuteSelf = false;
        }
        else {  //惩罚环节
            // Stage 1040 gets its own title; every higher code shares the general punishment
            // title.
            if (1040 == gameStatue) {
                tvGameState.setText("选惩罚环节");
            }
            else {
                tvGameState.setText("惩罚环节");
            }

            startCountDownTimer();

            groupBidding.setVisibility(GONE);
            groupPublishMent.setVisibility(VISIBLE);
            tvUnSatisfied.setVisibility(VISIBLE);
            tvSatisfied.setVisibility(VISIBLE);

            // gamePlayer1 takes gamePlayerData1, while gamePlayer2 takes the same gamePlayerData
            // that filled the bidding seat.
            gamePlayer1.setData(gamePlayerData1, SVGAParser.Companion.shareParser());
            // 当前用户是gamePlayer1时设置声网角色，角色为0时只静音一次
            if (gamePlayerData1 != null && gamePlayerData1.getUid() == currentUid) {
                AudioHelper.getInstance().setSelfRole("声网", true);
                if (!isMuteSelf && currRole == 0) {
                    AudioHelper.getInstance().muteSelf("声网", true);
                    isMuteSelf = true;
                }
            }

            gamePlayer2.setData(gamePlayerData, SVGAParser.Companion.shareParser());

            if (gameStageInfo != null && gameStageInfo.getData() != null) {
                if (!TextUtils.isEmpty(gameStageInfo.getData().getGiftScoreTotalIcon())) {
                    GlideTools.loadImageCenterCrop(getContext(), gameStageInfo.getData().getGiftScoreTotalIcon(), ivPublishmentBox, 0, R.drawable.room_bg_number_bomb_bidding_box);
                }
            }

            // 选惩罚环节，惩罚者显示惩罚类型选择
            if (1040 == gameStatue) {
                if (gameStageInfo != null
                        && gameStageInfo.getData() != null
                        && gameStageInfo.getData().getPunisher() != null
                        && gameStageInfo.getData().getPunisher().getUserId() == currentUid
                ) {
                    ivPublishment1.setVisibility(VISIBLE);
                    ivPublishment2.setVisibility(VISIBLE);
                    // With one penalty type the second icon is hidden; with two or more only the
                    // first two are used. If the list is null or empty, both icons stay visible
                    // with their earlier image and tag.
                    if (gameStageInfo.getData().getPenaltyTypes() != null) {
                        if (gameStageInfo.getData().getPenaltyTypes().size() == 1) {
                            GlideTools.loadImageCenterCrop(getContext(), gameStageInfo.getData().getPenaltyTypes().get(0).getIcon(), ivPublishment1, 0, R.drawable.room_ic_number_bomb_publishment1);
                            // The tag is the only link between an icon and its penalty type;
                            // getPublishmentList turns it into an int with toString and parseInt.
                            ivPublishment1.setTag(gameStageInfo.getData().getPenaltyTypes().get(0).getId());
                            ivPublishment2.setVisibility(INVISIBLE);
                        }
                        else if (gameStageInfo.getData().getPenaltyTypes().size() > 1) {
                            GlideTools.loadImageCenterCrop(getContext(), gameStageInfo.getData().getPenaltyTypes().get(0).getIcon(), ivPublishment1, 0, R.drawable.room_ic_number_bomb_publishment1);
                            ivPublishment1.setTag(gameStageInfo.getData().getPenaltyTypes().get(0).getId());
                            GlideTools.loadImageCenterCrop(getContext(), gameStageInfo.getData().getPenaltyTypes().get(1).getIcon(), ivPublishment2, 0, R.drawable.room_ic_number_bomb_publishment2);
                            ivPublishment2.setTag(gameStageInfo.getData().getPenaltyTypes().get(1).getId());
                        }
                    }

                    viewBgPublishmentContent.setVisibility(INVISIBLE);
                    tvPublishmentContent.setVisibility(INVISIBLE);
                }
                else {
                    viewBgPublishmentContent.setVisibility(VISIBLE);
                    tvPublishmentContent.setVisibility(VISIBLE);
                    ivPublishment1.setVisibility(INVISIBLE);
                    ivPublishment2.setVisibility(INVISIBLE);
                }
                // The question list and both bottom buttons start hidden at 1040; a successful
                // list fetch makes them visible.
                rvPublishment.setVisibility(INVISIBLE);

                tvSatisfied.setVisibility(GONE);
                tvUnSatisfied.setVisibility(GONE);

                return;
            }

            // Every stage after 1040 shows the chosen punishment content to all users.
            viewBgPublishmentContent.setVisibility(VISIBLE);
            tvPublishmentContent.setVisibility(VISIBLE);
            // 惩罚内容
            if (gameStageInfo != null && gameStageInfo.getData() != null) {
                // A question counts as chosen only with an id above 0 and a non-empty name;
                // anything else shows the custom-punishment waiting text.
                if (gameStageInfo.getData().getQuestion() != null
                        && gameStageInfo.getData().getQuestion().getId() > 0
                        && !TextUtils.isEmpty(gameStageInfo.getData().getQuestion().getName())
                ) {
                    tvPublishmentContent.setText(gameStageInfo.getData().getQuestion().getName());
                }
                else {
                    tvPublishmentContent.setText("自定义惩罚：惩罚者提问中");
                }
                // 满意
                if (gameStageInfo.getData().getPunisher() != null
                        && gameStageInfo.getData().getPunisher().getUserId() == currentUid) {
                    tvSatisfied.setVisibility(VISIBLE);
                    tvSatisfied.setText("满意");

                    tvUnSatisfied.setVisibility(VISIBLE);
                    tvUnSatisfied.setText("不满意");
                }
                else {
                    tvSatisfied.setVisibility(GONE);
                    tvUnSatisfied.setVisibility(GONE);
                }
                // 问题背景
                if (gameStageInfo.getData().getQuestion() != null
                        && !TextUtils.isEmpty(gameStageInfo.getData().getQuestion().getDetails())) {
                    tvQuestionDesc.setVisibility(View.VISIBLE);
                }
                else {
                    tvQuestionDesc.setVisibility(View.GONE);
                }
            }
            else {
                tvPublishmentContent.setText("自定义惩罚：惩罚者提问中");
                tvSatisfied.setVisibility(GONE);
                tvUnSatisfied.setVisibility(GONE);
                tvQuestionDesc.setVisibility(View.GONE);
            }

            // The choice controls from 1040 are hidden again once punishment has started.
            ivPublishment1.setVisibility(INVISIBLE);
            ivPublishment2.setVisibility(INVISIBLE);
            rvPublishment.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置游戏竞猜列表
     */
    private void setGuessRankData(List<NumberBombGameScoreRank> scoreRank) {
        if (scoreRank != null && scoreRank.size() == 1) {
            GlideTools.loadImageCenterCrop(getContext(), scoreRank.get(0).getUserHeadImg(), ivBiddingAvatar1, 1, R.drawable.room_ic_number_bomb_bidding_avatar_holder);
            tvScore1.setText(scoreRank.get(0).getScore() + "分");
            tvScore1.setVisibility(View.VISIBLE);
            tvUserName1.setText(scoreRank.get(0).getUserName());
            if (1 == scoreRank.get(0).getGuessHit()) {
                ivAvatarGuess1.setVisibility(View.VISIBLE);
            }
            else {
                ivAvatarGuess1.setVisibility(View.GONE);
            }
        }
        else if (scoreRank != null && scoreRank.size() == 2) {
            GlideTools.loadImageCenterCrop(getContext(), scoreRank.get(0).getUserHeadImg(), ivBiddingAvatar1, 1, R.drawable.room_ic_number_bomb_bidding_avatar_holder);
            tvScore1.setText(scoreRank.get(0).getScore() + "分");
            tvScore1.setVisibility(View.VISIBLE);
            tvUserName1.setText(scoreRank.get(0).getUserName());
            if (1 == scoreRank.get(0).getGuessHit()) {
                ivAvatarGuess1.setVisibility(View.VISIBLE);
            }
            else {
                ivAvatarGuess1.setVisibility(View.GONE);
            }

            GlideTools.loadImageCenterCrop(getContext(), scoreRank.get(1).getUserHeadImg(), ivBiddingAvatar2, 1, R.drawable.room_ic_number_bomb_bidding_avatar_holder);
            tvScore2.setText(scoreRank.get(1).getScore() + "分");
            tvUserName2.setText(scoreRank.get(1).getUserName());
            tvScore2.setVisibility(View.VISIBLE);
            if (1 == scoreRank.get(1).getGuessHit()) {
                ivAvatarGuess2.setVisibility(View.VISIBLE);
            }
            else {
                ivAvatarGuess2.setVisibility(View.GONE);
            }
        }
        else if (scoreRank != null && scoreRank.size() == 3) {
            GlideTools.loadImageCenterCrop(getContext(), scoreRank.get(0).getUserHeadImg(), ivBiddingAvatar1, 1, R.drawable.room_ic_number_bomb_bidding_avatar_holder);
            tvScore1.setText(scoreRank.get(0).getScore() + "分");
            tvScore1.setVisibility(View.VISIBLE);
            tvUserName1.setText(scoreRank.get(0).getUserName());
            if (1 == scoreRank.get(0).getGuessHit()) {
                ivAvatarGuess1.setVisibility(View.VISIBLE);
            }
            else {
                ivAvatarGuess1.setVisibility(View.GONE);
            }

            GlideTools.loadImageCenterCrop(getContext(), scoreRank.get(1).getUserHeadImg(), ivBiddingAvatar2, 1, R.drawable.room_ic_number_bomb_bidding_avatar_holder);
            tvScore2.setText(scoreRank.get(1).getScore() + "分");
            tvUserName2.setText(scoreRank.get(1).getUserName());
            tvScore2.setVisibility(View.VISIBLE);
            if (1 == scoreRank.get(1).getGuessHit()) {
                ivAvatarGuess2.setVisibility(View.VISIBLE);
            }
            else {
                ivAvatarGuess2.setVisibility(View.GONE);
            }

            GlideTools.loadImageCenterCrop(getContext(), scoreRank.get(2).getUserHeadImg(), ivBiddingAvatar3, 1, R.drawable.room_ic_number_bomb_bidding_avatar_holder);
            tvScore3.setText(scoreRank.get(2).getScore() + "分");
            tvUserName3.setText(scoreRank.get(2).getUserName());
            tvScore3.setVisibility(View.VISIBLE);
            if (1 == scoreRank.get(2).getGuessHit()) {
                ivAvatarGuess3.setVisibility(View.VISIBLE);
            }
            else {
                ivAvatarGuess3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 游戏状态更新
     */
    public void updateGameState(int gameState) {
        // Changes only the stage code and redraws; players, stage info and request ids stay as
        // they were.
        this.gameStatue = gameState;
        updateUI();
    }

    /**
     * 游戏玩家信息更新
     */
    public void updateGamePlayer(MikePersonsBean.DataBean gamePlayerData,
                                 MikePersonsBean.DataBean gamePlayerData1,
                                 NumberBombGameStageInfo gameStageInfo,
                                 Map<Integer, RelativeLayout> viewMap) {
        // Used on every stage or player push after initData. The old gameStatue is read before it
        // is overwritten, so the choice-finished sound plays only on a change from 1040 to 1045.
        this.gamePlayerData = gamePlayerData;
        this.gamePlayerData1 = gamePlayerData1;
        this.gameStageInfo = gameStageInfo;

        if (this.gameStageInfo != null) {
            if (1040 == gameStatue && 1045 == gameStageInfo.getCode()) {
                playGameStartAudio("https://cdn.party.example//party_game/digital_bomb/sound_effects/choosefinish.mp3");
            }

            // cid is not refreshed here; only the stage code, globalId and gameId follow the new
            // stage info.
            gameStatue = gameStageInfo.getCode();
            globalId = gameStageInfo.getGlobalId();
            gameId = gameStageInfo.getGameId();
        }

        // Maps keys 14 and 15 whatever the stage, so after this call the map always holds the
        // punishment seats, even if the new code is below 1040.
        if (!viewMap.containsKey(14)
            || !viewMap.containsKey(15)) {
            viewMap.remove(13);
            viewMap.put(14, gamePlayer1);
            viewMap.put(15, gamePlayer2);
        }

        updateUI();
    }

    /**
     * 倒计时
     */
    private void startCountDownTimer() {
        // The countdown length is the stage's cd in seconds. Adding half a second makes ticks land
        // mid-second, so the integer division shows whole seconds steadily: cd 10 gives a 10500 ms
        // timer whose first tick reads 10500 / 1000 = 10.
        if (gameStageInfo == null || gameStageInfo.getCd() <= 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer((long) ((gameStageInfo.getCd() + 0.5) * 1000), 1000) {

            @Override
            public void onTick(long l) {
                long currTime = l / 1000;
                // The title countdown is shown only when gamePlayerData exists; otherwise the
                // title keeps the text that updateUI set.
                if (gamePlayerData != null) {
                    String tipsTitle = "";
                    // The title prefix is chosen from gameStatue at each tick, so a stage change
                    // made without a new cd still gets the right prefix.
                    if (gameStatue < 1040) {
                        tipsTitle = "惩罚权竞拍 ";
                    }
                    else if (gameStatue == 1040) {
                        tipsTitle = "选惩罚环节 ";
                    }
                    else {
                        tipsTitle = "惩罚环节 ";
                    }

                    tvGameState.setText(tipsTitle + currTime + "s");
                }
                if (lastCurrTime != currTime) {
                    // The three-second warning plays only in stage 1030, and at most once because
                    // of the lastCurrTime check.
                    if (currTime == 3 && 1030 == gameStatue) { //倒计时3S声音
                        playGameStartAudio("https://cdn.party.example/party_game/digital_bomb/sound_effects/Countdown.mp3");
                    }

                    lastCurrTime = currTime;
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * 播放游戏音效
     */
    private void playGameStartAudio(String path) {
        // Each effect goes through a shared single player, which is reset with the new path before
        // playing.
        SingleMediaPlayerUtils.getInstance().resetMedia(path, false, 0, null);
    }

    /**
     * 获取惩罚内容
     */
    private void getPublishmentList(View v) {
        // Loads questions for the penalty type stored in the tapped view's tag. A null tag only
        // releases the flag. A tag that does not parse as an int throws NumberFormatException,
        // which the catch turns into a toast and a released flag.
        try {
            if (isRequesting) {
                return;
            }

            isRequesting = true;
            if (v.getTag() != null) {
                int penaltyType = Integer.parseInt(v.getTag().toString());
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .getPenaltyQuestions(
                                cid,
                                globalId,
                                gameId,
                                penaltyType)
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<BaseResp<List<NumberBombGamePenaltyType>>>() {
                            @Override
                            public void onNext(BaseResp<List<NumberBombGamePenaltyType>> response) {
                                super.onNext(response);
                                isRequesting = false;
                                if (response.getCode() == 0) {
                                    // selectPenaltyType changes only on success, so a failed fetch
                                    // leaves the earlier type in place for the refresh and
                                    // self-question buttons.
                                    selectPenaltyType = penaltyType;
                                    questionDatas.clear();
                                    if (response.getData() != null) {
                                        questionDatas.addAll(response.getData());
                                    }
                                    // The list data is replaced in any stage, but the view
                                    // switches to the question list only if the stage is still
                                    // 1040 when the response arrives.
                                    if (1040 == gameStatue) {
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }

                                        ivPublishment1.setVisibility(INVISIBLE);
                                        ivPublishment2.setVisibility(INVISIBLE);
                                        rvPublishment.setVisibility(VISIBLE);
                                        // These labels put the two buttons into self-question and
                                        // refresh mode; their click handlers compare against
                                        // exactly these strings.
                                        tvUnSatisfied.setText("我来出题");
                                        tvUnSatisfied.setVisibility(VISIBLE);
                                        tvSatisfied.setText("换一批");
                                        tvSatisfied.setVisibility(VISIBLE);
                                    }
                                }
                                else {
                                    if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                        BaseToastUtils.show(response.getMessage());
                                    }
                                    else {
                                        BaseToastUtils.show("获取惩罚问题列表失败");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                isRequesting = false;
                                BaseToastUtils.show("获取惩罚问题列表失败");
                            }
                        });
            }
            else {
                isRequesting = false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            isRequesting = false;
            BaseToastUtils.show("惩罚类型有误");
        }
    }

    /**
     * 提交惩罚选择的内容
     */
    private void commitSelectQuestion(int penaltyTypeId) {
        // Sends the question id together with the stored selectPenaltyType, which is 0 if no list
        // has loaded yet. Success changes nothing on screen here; the view only changes when new
        // stage data comes in through the public update methods.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .selectQuestion(
                        cid,
                        globalId,
                        gameId,
                        selectPenaltyType,
                        penaltyTypeId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> response) {
                        super.onNext(response);
                        isRequesting = false;
                        if (response.getCode() == 0) {
                            return;
                        }
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            BaseToastUtils.show(response.getMessage());
                        }
                        else {
                            BaseToastUtils.show("惩罚问题选择失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isRequesting = false;
                        BaseToastUtils.show("惩罚问题选择失败");
                    }
                });
    }

    /**
     * 设置惩罚满意状态
     * @param satisfiedState 0:不满意，1:满意
     */
    private void setSatisfiedState(int satisfiedState) {
        // Submits the punisher's rating, 0 or 1. As with question choice, success leaves the panel
        // unchanged until new stage data arrives.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .setSatisfiedState(
                        cid,
                        globalId,
                        gameId,
                        satisfiedState)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> response) {
                        super.onNext(response);
                        isRequesting = false;
                        if (response.getCode() == 0) {
                            return;
                        }
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            BaseToastUtils.show(response.getMessage());
                        }
                        else {
                            BaseToastUtils.show("满意选择提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isRequesting = false;
                        BaseToastUtils.show("满意选择提交失败");
                    }
                });
    }


    /**
     * Has no isRequesting guard. A successful response opens the gift popup even when the gift
     * list is null or empty, in which case it gets an empty list.
     */
    private void getGameGiftList() {
       CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
               .getNumberBombGiftList(cid, globalId, gameId)
               .compose(RxUtil.io_main())
               .subscribe(new CommonObserver<BaseResp<NumberBombGameStageInfo>>() {
                   @Override
                   public void onNext(BaseResp<NumberBombGameStageInfo> response) {
                       super.onNext(response);
                       if (response.getCode() == 0) {
                           List<GameGiftBean> giftList = new ArrayList<>();
                           if (response.getData() != null
                            && response.getData().getGiftList() != null) {
                               giftList.addAll(response.getData().getGiftList());
                           }
                           new BaseComNumberBombGiftPop(getContext(), giftList)
                                   .showPopupWindow();
                       }
                       else {
                           if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                               BaseToastUtils.show(response.getMessage());
                           }
                           else {
                               BaseToastUtils.show("获取惩罚问题列表失败");
                           }
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       BaseToastUtils.show("获取惩罚问题列表失败");
                   }
               });
    }

    /**
     * Sends only cid. Success posts RoomVideoHandleBean(1) on the default EventBus for subscribers
     * elsewhere to handle; this view does not redraw.
     */
    private void getBidRight() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getBidRight(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> response) {
                        super.onNext(response);
                        if (response.getCode() == 0) {
                            EventBus.getDefault().post(new RoomVideoHandleBean(1));
                        }
                        else {
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                BaseToastUtils.show(response.getMessage());
                            }
                            else {
                                BaseToastUtils.show("获取竞拍权失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("获取竞拍权失败");
                    }
                });
    }

    /**
     * 获取当前可见面板的礼物视图
     */
    public View getGiftPoolView() {
        // Returns the box image of whichever panel group is visible, checking the bidding group
        // first, or null when neither group is visible.
        if (groupBidding.getVisibility() == View.VISIBLE) {  //竞拍面板可见
            return ivBiddingBox;
        }
        else if (groupPublishMent.getVisibility() == View.VISIBLE) { //惩罚面板可见
            return ivPublishmentBox;
        }
        return null;
    }

    /**
     * 播放宝箱动画
     */
    public void playBoxAnim() {
        // Plays the flash animation once on the box of the visible panel and does nothing when
        // neither group is visible.
        if (groupBidding.getVisibility() == View.VISIBLE) {  //竞拍面板可见
            SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(),
                    svgBiddingBox,
                    "https://cdn.party.example/party_game/digital_bomb/animation_effects/flash.svga");
        }
        else if (groupPublishMent.getVisibility() == View.VISIBLE) { //惩罚面板可见
            SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(),
                    svgPublishmentBox,
                    "https://cdn.party.example/party_game/digital_bomb/animation_effects/flash.svga");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
