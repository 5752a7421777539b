/*
 * Runs the center panel of a situation-puzzle room game. It draws one of three game states
 * (waiting, questioning, truth revealed) from a SituationPuzzleGameData snapshot. Players dictate
 * or edit questions through a press-and-hold voice input, and in host mode the host marks which
 * seated player solved the puzzle. Callers push data through initData first, then updateGameData
 * and updateGameRole, and each of these ends in updateUI, which rebuilds visibility and animations
 * and then reapplies the server theme. Buttons send observable requests through ChatRoomService
 * and show popups or toasts, while speech recognition is driven by mHyUtil, fed by onAgoraEvent
 * and guarded by the shared isCloseHy flag.
 */
package com.brarofen.chatroom.views.situationpuzzle;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.XXPermissions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SituationPuzzleClueDatas;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.SituationPuzzleHostReplay;
import com.brarofen.chatroom.bean.SituationPuzzleJoinRecordInfo;
import com.brarofen.chatroom.bean.SituationPuzzleQuestion;
import com.brarofen.chatroom.bean.SituationPuzzleRecord;
import com.brarofen.chatroom.bean.SituationPuzzleRewardInfo;
import com.brarofen.chatroom.bean.SituationPuzzleTypeData;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.pop.BaseSituationPuzzleCluePop;
import com.brarofen.chatroom.pop.BaseSituationPuzzleGameDetailPop2;
import com.brarofen.chatroom.pop.BaseSituationPuzzleGameStatisticsPop;
import com.brarofen.chatroom.pop.BaseSituationPuzzleSureTextPop;
import com.brarofen.chatroom.pop.BaseSituationPuzzleThemePop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.chatroom.utils.HyUtil;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.VibatorUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Registers itself with EventBus while constructed and unregisters in onDetachedFromWindow. Most
 * state is plain fields written on the main thread by listeners, request callbacks and updateUI.
 */
public class SituationPuzzleCenterView extends ConstraintLayout {
    /**
     * Log tag for the layout and input-height messages written by this view.
     */
    private String TAG = "SituationPuzzleCenterView";
    /**
     * Room id copied from the game data in initData. It is sent with question, host reply, config,
     * start and record requests.
     */
    private int cid = 0;
    private String roomTitle = "";
    /**
     * Only overwritten when the incoming data carries a non-empty name, so an empty name in a
     * later update keeps the previous value.
     */
    private String aiName;
    /**
     * 0:默认 1:等待中 2:提问中 3:真相公布后
     */
    private int mGameState = 0;
    /**
     * Compared against 1 throughout: 1 unlocks the start and change-topic buttons and host-only
     * actions, and 0 also switches the audio role in startXunFei and closeXunFei.
     */
    private int mGameRole = 0;//0：观众，1：我是设计者
    /**
     * Current game id. It keys the claimed-reward tag on iv_reward_get and the persisted
     * clue-count string, so a new game id resets both comparisons.
     */
    private long mGameId = 0L;
    /**
     * The local user's id. It is matched against the solver id to show the claim button and used
     * to fetch the user's own profile before submitting.
     */
    private int currentUid = 0;
    // 提问提示只显示一次
    private boolean hasShowAskTips = false;
    // 是否显示语音输入界面
    private boolean isShowAudioInput = false;
    // 语音识别是否关闭
    private boolean isCloseHy = true;
    // 主题类型
    private int selectThemeId = 0;
    // 难度类型
    private int selectDifficultyId = 0;
    // 玩法模式，2为主持人模式
    private int selectPlayMode = 0;
    // AI 提示
    private int selectAiHint = 0;
    // 语音输入框是否已缩小
    private boolean isSmall = false;
    /**
     * Full height of the voice input panel, set in a post() after layout. It stays 0 until that
     * runnable runs, so resizing before first layout uses 0.
     */
    private int defaultAudioInputContentHeight;


    /**
     * Container whose height is animated between full and collapsed by doInputViewAnim and reset
     * by resetInputViewHeight.
     */
    private View cl_audio_input;
    private RecyclerView rv_game_reward_item;

    /**
     * SVGA animation views: the ask button, the waiting-state pot icon, the start button and the
     * one-shot countdown shown when the game switches from waiting to questioning.
     */
    private SVGAImageView iv_ask, iv_game_icon, iv_game_begin, svga_timer;
    private TextView tv_ask_tips;
    private SVGAImageView iv_reward_get;
    private ImageView iv_game_score, iv_game_clue, iv_game_clue_red, iv_game_question_result;
    private ImageView iv_game_pic;
    private RoundTextView tvAskCancel, tvAskConfirm;
    private TextView tvGameTypeChange;
    /**
     * Groups switch whole sets of child views at once: the waiting screen, the question panel, the
     * voice input panel and the reward contents.
     */
    private Group groupGameReady, groupCaseQuestion, groupAudioInput, groupReward;
    private ViewGroup clGameContent, clGameReward;
    private TextView tv_game_score_tips, tv_game_score, tv_game_type, tv_game_begin_tips,
            tv_game_case_title, tv_user_name, tv_cancel_tips, tv_game_case_question;

    private ImageView iv_user_img, viewGameCaseQuestionCover;

    private GifImageView iv_ask_tips;
    private EditText et_audio_input;
    /**
     * Reward grid adapter bound to mRewardData by reference, so refilling that list and notifying
     * is enough to refresh it.
     */
    private CommonAdapter<SituationPuzzleRewardInfo> mAdapter;

    /**
     * Latest game snapshot. isHostPlayMode, updateUI and the clue logic read it. The waiting
     * branch of updateUI dereferences it without a null check, so initData must run before any
     * state-1 refresh.
     */
    private SituationPuzzleGameData mGameInfo;
    /**
     * Optional server theme. When it is null, or a themed value is empty, every styled element
     * falls back to a bundled drawable or hard-coded color.
     */
    private SituationPuzzleUiTheme mUiTheme;

    /**
     * Seat index to seat layout, supplied by the caller. A seat's tag holds the seated user's id,
     * and a null tag means the seat is empty.
     */
    private Map<Integer, RelativeLayout> mSeatsViewMap;
    /**
     * Backing list shared with mAdapter. The revealed state clears and refills it from the game's
     * reward list.
     */
    private List<SituationPuzzleRewardInfo> mRewardData = new ArrayList<>();

    /**
     * True while the host's ask button shows the cancel image and the solver marks are on screen.
     * toggleHostAskView flips it, and state changes and detach reset it.
     */
    private boolean isAskShowingCancelImage = false;
    /**
     * Cached SVGA url for the ask button, so that leaving winner-selection mode reloads the same
     * animation that updateUI chose.
     */
    private String currentAskSvgaUrl = "";

    /**
     * All three constructors end in init, so inflation, view binding and registration happen the
     * same way however the view is created.
     */
    public SituationPuzzleCenterView(Context context) {
        super(context);
        init(context);
    }

    public SituationPuzzleCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SituationPuzzleCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates before binding views and binds before attaching listeners, because setupListeners
     * dereferences the bound fields. The EventBus registration is guarded because registering the
     * same subscriber twice throws.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_situation_puzzle_center, this, true);
        initViews();
        setupListeners();
        // Restores the persisted flag so the first-ask hint appears only until the user has
        // long-pressed once, even across restarts.
        hasShowAskTips = MmkvDataUtils.getInstance().readBoolean("hasShowAskTips");
        // Persisted value in the form gameId_count, for example 42_3. updateUI compares it to
        // decide whether the clue red dot is shown.
        lastClueCount = MmkvDataUtils.getInstance().readString("gameClueCount");
        // Speech recognition is only set up here, once, and only if the network is available at
        // that moment.
        initXunFei();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds every child view by id from the inflated layout, then prepares the reward grid and
     * schedules the input-height measurement.
     */
    private void initViews() {
        iv_ask = findViewById(R.id.ivAsk);
        tv_ask_tips = findViewById(R.id.tvAskTips);
        iv_game_score = findViewById(R.id.ivGameScore);
        tv_game_score_tips = findViewById(R.id.tvGameScoreTips);
        tv_game_score = findViewById(R.id.tvGameScore);
        iv_game_clue = findViewById(R.id.ivGameClue);
        iv_game_clue_red = findViewById(R.id.ivGameClueRed);
        iv_game_question_result = findViewById(R.id.ivGameQuestionResult);
        groupGameReady = findViewById(R.id.groupGameReady);
        iv_game_icon = findViewById(R.id.ivGameIcon);
        tv_game_type = findViewById(R.id.tvGameType);
        tvGameTypeChange = findViewById(R.id.tvGameTypeChange);
        tv_game_begin_tips = findViewById(R.id.tvGameBeginTips);
        iv_game_begin = findViewById(R.id.ivGameBegin);
        svga_timer = findViewById(R.id.svgaTimer);
        clGameContent = findViewById(R.id.clGameContent);
        iv_game_pic = findViewById(R.id.ivGamePic);
        tv_game_case_title = findViewById(R.id.tvGameCaseTitle);
        tv_game_case_question = findViewById(R.id.tvGameCaseQuestion);
        // Lets a long puzzle text scroll inside its own TextView instead of growing the layout.
        tv_game_case_question.setMovementMethod(ScrollingMovementMethod.getInstance());
        viewGameCaseQuestionCover = findViewById(R.id.viewGameCaseQuestionCover);
        groupCaseQuestion = findViewById(R.id.groupCaseQuestion);
        cl_audio_input = findViewById(R.id.flAudioInputContent);
        tv_cancel_tips = findViewById(R.id.tvCancelTips);
        et_audio_input = findViewById(R.id.etAudioInput);
        iv_ask_tips = findViewById(R.id.ivAudioInputHit);
        tvAskCancel = findViewById(R.id.tvAskCancel);
        tvAskConfirm = findViewById(R.id.tvAskConfirm);
        groupAudioInput = findViewById(R.id.groupAudioInput);
        clGameReward = findViewById(R.id.clGameReward);
        groupReward = findViewById(R.id.groupReward);
        iv_user_img = findViewById(R.id.ivUserAvatar);
        tv_user_name = findViewById(R.id.tvUserName);
        rv_game_reward_item = findViewById(R.id.rvGameReward);
        iv_reward_get = findViewById(R.id.ivRewardGet);
        initRecycleView();
        // getHeight is 0 before layout, so the measurement is posted. For example, a 1200 px tall
        // view at density 3 gives 1200 - 444 = 756 px for the full input panel.
        post(() -> {
            defaultAudioInputContentHeight = getHeight() - DimensionUtil.dp2px(148);
            Log.i(TAG, "updateInputViewHeight1:" + defaultAudioInputContentHeight);
        });
    }

    /**
     * Builds the reward adapter. Each item gets a themed or default background, a center-cropped
     * reward image and its name with an optional themed color.
     */
    private void initRecycleView() {
        mAdapter = new CommonAdapter<SituationPuzzleRewardInfo>(getContext(), R.layout.layout_situation_puzzle_reward_item, mRewardData) {

            @Override
            protected void convert(ViewHolder holder, SituationPuzzleRewardInfo itemTypeBean, int position) {
                ImageView bgRewardItem = holder.getView(R.id.bgRewardItem);
                // mUiTheme is read at bind time, so a theme set by initData applies to rows bound
                // after it.
                if (mUiTheme != null) {
                    SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), bgRewardItem,
                            mUiTheme.getDecrypted_rewardBg_image(),
                            R.drawable.room_bg_situation_puzzle_reward_item);
                } else {
                    bgRewardItem.setImageResource(R.drawable.room_bg_situation_puzzle_reward_item);
                }
                GlideTools.loadImageCenterCrop(getContext(),
                        itemTypeBean.getImageUrl(), holder.getView(R.id.ivRewardItem),
                        0, R.color.room_transparent);
                holder.setText(R.id.tvRewardName, itemTypeBean.getName());
                // The color is only overridden when the theme supplies one. An unparsable value
                // keeps the current text color because that color is passed as the default.
                if (mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getDecrypted_rewardName_color())) {
                    TextView tvRewardName = holder.getView(R.id.tvRewardName);
                    tvRewardName.setTextColor(SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getDecrypted_rewardName_color(), tvRewardName.getCurrentTextColor()));
                }
            }
        };
        rv_game_reward_item.setItemAnimator(new DefaultItemAnimator());
        rv_game_reward_item.setAdapter(mAdapter);
    }

    /**
     * Rebuilds the grid with one column per reward up to three. For example, 2 rewards give 2
     * columns and 5 rewards give 3 columns in two rows, while an empty list falls back to 3 so the
     * column count is never 0. The 1 passed to GridLayoutManager is its vertical orientation.
     */
    private void notifyDataSetChanged() {
        int size = mRewardData.size();
        int ms = Math.min(size, 3);
        if (ms == 0) {
            ms = 3;
        }
        GridLayoutManager gm = new GridLayoutManager(getContext(), ms, 1, false);
        rv_game_reward_item.setLayoutManager(gm);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept as a single field so removeCallbacks can cancel exactly the pending hide that
     * showGameScoreTips posted.
     */
    private final Runnable hideGameScoreTipsRunnable = this::hideGameScoreTips;

    /**
     * Wires all button and touch handlers. Each handler checks mGameState, mGameRole and host mode
     * itself, because the same buttons change meaning between states.
     */
    private void setupListeners() {
        // Taps on the ask button only do something for the host in host mode while questioning.
        // Everyone else uses press-and-hold through the long-click and touch listeners below.
        iv_ask.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 主持人模式 主持人可以选择解密成功
                if (mGameState == 2 && isHostPlayMode() && 1 == mGameRole) {
                    toggleHostAskView();
                }
            }
        });
        // Starts voice input on a long press. The host in host mode is excluded, recording
        // permission is required, recognition must not already be running, and the game must be in
        // the questioning state.
        iv_ask.setOnLongClickListener(v -> {
            // 主持人模式 主持人可以选择解密成功
            if (isHostPlayMode() && 1 == mGameRole) {
                return false;
            }
            // When permission is missing this fires a permission request and refuses the press, so
            // the user has to long-press again after granting.
            if (!isHasRecordPermission()) {
                return false;
            }
            if (!isCloseHy) {
                return false;
            }
            if (2 != mGameState) {
                return false;
            }

            Log.i(TAG, "setOnLongClickListener");
            // Casts the context to Activity, so the view must be hosted directly in an Activity
            // context.
            VibatorUtils.vibrate((Activity) getContext(), 20);
            // 开始语音输入
            isShowAudioInput = true;
            hasShowAskTips = true;
            groupAudioInput.setVisibility(View.VISIBLE);
            tv_ask_tips.setVisibility(GONE);
            // Persisted so the hint stays hidden in later sessions as well.
            MmkvDataUtils.getInstance().writeBoolean("hasShowAskTips", hasShowAskTips);
            // Sets isCloseHy to false, which the touch listener reads to know that a recording
            // session is in progress.
            startXunFei();
            return false;
        });
        // Always returns false so the view's own click and long-click handling keeps working. The
        // host in host mode bypasses all of the drag logic.
        iv_ask.setOnTouchListener((view, event) -> {
            // 主持人模式 主持人可以选择解密成功
            if (isHostPlayMode() && 1 == mGameRole) {
                return false;
            }
            // The down position is the anchor for the drag distance, and the input panel starts
            // each press at full height.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                resetInputViewHeight();
                lastMoveDownY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // Releasing over the button keeps the text: recognition is stopped one second
                // later with isLongClick true, which then reveals cancel and confirm. Releasing
                // elsewhere while recording discards everything through the cancel button.
                if (isInIvAudio(iv_ask, event)) {
                    postDelayed(() -> closeXunFei(true),1000);
                    return false;
                } else {
                    if (isCloseHy) {
                        return false;
                    }
                    tvAskCancel.performClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moves are ignored unless recording. Inside the button the panel is left alone,
                // and outside it the upward distance, which is negative, drives collapsing and
                // restoring.
                if (isCloseHy) {
                    return false;
                }
                // 事件没有结束
                if (!isInIvAudio(iv_ask, event)&&lastMoveDownY!=0) {
                    updateInputViewHeight(event.getRawY() - lastMoveDownY);
                }
            }
            return false;
        });
        // Discards the dictated question: recognition stops without revealing the buttons, both
        // the text and the prefix for appended speech are cleared, and the question panel is shown
        // again.
        tvAskCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isCloseHy) {
                    closeXunFei(false);
                }
                lastInputStr = "";
                et_audio_input.setText("");
                isShowAudioInput = false;
                resetInputViewHeight();
                groupAudioInput.setVisibility(GONE);
                hideSoftInput();
                groupCaseQuestion.setVisibility(VISIBLE);
            }
        });
        // Stops any running recognition and reveals the buttons, then submits the current text.
        // The sender's own profile is fetched first because the request carries it, and a failed
        // lookup only shows a toast.
        tvAskConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isCloseHy) {
                    closeXunFei(true);
                }
                String question = et_audio_input.getText().toString();
                if (TextUtils.isEmpty(question)) {
                    BaseToastUtils.show("请输入问题");
                    return;
                }

                RoomUtils.getUsersInfo(currentUid + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        questionSubmit(question, chatUserInfo);
                    }

                    @Override
                    public void getUserInfoFailure() {
                        super.getUserInfoFailure();
                        BaseToastUtils.show("获取个人信息失败");
                    }
                });
            }
        });
        // Only the designer (role 1) sees this button enabled, in the waiting state. It starts a
        // game with the current selections.
        iv_game_begin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startGame();
            }
        });
        // During questioning in host mode, non-hosts only get a three-second hint. Otherwise host
        // mode opens the game detail of type 1 and other modes open the player's record.
        iv_game_score.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 主持人模式下，非主持人在提问中只显示提示
                if (mGameState == 2 && mGameRole != 1 && isHostPlayMode()) {
                    showGameScoreTips();
                    return;
                }
                if (isHostPlayMode()) {
                    getGameDetail(1);
                } else {
                    getGameRecord();
                }
            }
        });
        // Before the truth is revealed this button lists clues. After it is revealed the same
        // button opens the game detail of type 0.
        iv_game_clue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (3 == mGameState) {
                    getGameDetail(0);
                } else {
                    getGameClue();
                }
            }
        });
        // Shown only in the revealed state. It opens the game detail of type 1.
        iv_game_question_result.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getGameDetail(1);
            }
        });
        tvGameTypeChange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getGameTheme();
            }
        });
        // Disables the button, stores the game id in its tag and swaps in the disabled artwork.
        // updateUI compares that tag with mGameId, so the claimed look survives refreshes of the
        // same game only.
        iv_reward_get.setOnClickListener(v -> {
            // 领取奖励
            iv_reward_get.setEnabled(false);
            iv_reward_get.setTag(mGameId + "");
            iv_reward_get.stopAnimation(true);
            iv_reward_get.setBackgroundResource(R.drawable.room_ic_situation_puzzle_reward_get_disable);
            BaseToastUtils.show("领取成功");
        });

    }

    /**
     * Initial binding. data must not be null because its fields are read directly, and theme and
     * seat map may be null. It calls updateUI with isInit true, which sets the score text and
     * skips the reveal entry animations.
     */
    public void initData(int currentUid, int role,
                         String title, SituationPuzzleGameData data,
                         SituationPuzzleUiTheme mUiTheme,
                         Map<Integer, RelativeLayout> mSeatsViewMap) {
        this.currentUid = currentUid;
        cid = data.getRoomId();
        roomTitle = title;
        mGameId = data.getGameId();
        mGameState = data.getGameStatus();
        mGameRole = role;
        mGameInfo = data;
        this.mUiTheme = mUiTheme;
        this.mSeatsViewMap = mSeatsViewMap;
        if (!TextUtils.isEmpty(data.getAiName())) {
            aiName = data.getAiName();
        }
        updateUI(true);
    }

    /**
     * Chooses the themed url when it is non-empty and the bundled default otherwise. For example,
     * null or an empty string both return fallbackUrl.
     */
    private String pickThemedSvga(String customUrl, String fallbackUrl) {
        return TextUtils.isEmpty(customUrl) ? fallbackUrl : customUrl;
    }

    /**
     * Host-only switch between questioning and picking a solver. Entering shows the cancel image,
     * hides the score and clue buttons and puts a mark beside each occupied seat. Leaving reverses
     * each of those steps.
     */
    private void toggleHostAskView() {
        // 主持人选择解密成功者
        if (isAskShowingCancelImage) {
            showAskSvga();
            // After the truth is revealed the score button stays hidden when leaving selection
            // mode, because the revealed state does not show it in host mode.
            if (3 == mGameInfo.getGameStatus()) {
                iv_game_score.setVisibility(GONE);
            } else {
                iv_game_score.setVisibility(VISIBLE);
            }
            iv_game_clue.setVisibility(VISIBLE);
            addOrRemoveAnswerRightView(false);
        } else {
            showAskCancelImage();
            iv_game_score.setVisibility(GONE);
            iv_game_clue.setVisibility(GONE);
            addOrRemoveAnswerRightView(true);
        }
    }

    /**
     * Adds or removes a tappable mark beside every occupied seat except index 2. Marks are added
     * to the layout five parents up, and any failure, including a cast on an unexpected hierarchy,
     * is caught and only logged.
     */
    private void addOrRemoveAnswerRightView(boolean add) {
        if (mSeatsViewMap == null) {
            return;
        }
        int margin = DimensionUtil.dp2px(6f);
        int answer_right_image_width = DimensionUtil.dp2px(42f);
        int answer_right_image_height = DimensionUtil.dp2px(25f);

        int answer_right_text_pad_left1 = DimensionUtil.dp2px(10f);
        int answer_right_text_pad_left2 = DimensionUtil.dp2px(6f);

        try {
            RelativeLayout mRootList = (RelativeLayout) getParent().getParent().getParent().getParent().getParent();//按钮容器
            for (Map.Entry<Integer, RelativeLayout> integerRelativeLayoutEntry : mSeatsViewMap.entrySet()) {
                int seatIndex = integerRelativeLayoutEntry.getKey();
                // Seat index 2 never gets a mark.
                if (2 == seatIndex) {//中间麦位不显示
                    continue;
                }
                RelativeLayout mRelativeLayout = mSeatsViewMap.get(seatIndex);
                // A missing layout or a null tag means nobody is seated there, so no mark is added
                // or removed for it.
                if (mRelativeLayout == null || mRelativeLayout.getTag() == null) {//麦位为null或者麦位上没有人
                    continue;
                }
                if (add) {
                    // Seats with an index above 7 get their mark on the left, mirrored, with a
                    // smaller text padding. Lower indexes get it on the right.
                    int answer_right_text_pad_left = seatIndex > 7 ? answer_right_text_pad_left2 : answer_right_text_pad_left1;

                    int[] location = new int[2];
                    View view = mRelativeLayout.findViewById(R.id.image);
                    // Window coordinates are used directly as margins inside the container, so the
                    // marks line up only when that container starts at the window origin.
                    view.getLocationInWindow(location);

                    int left = location[0];
                    // Example at density 3 (mark 126 px wide, margin 18 px): a seat image at x 300
                    // px that is 150 px wide puts a right-hand mark at 300 + 150 + 18 = 468 px and
                    // a left-hand mark at 300 - 126 - 18 = 156 px.
                    int Margin_Left = seatIndex > 7 ? (left - answer_right_image_width - margin) : (left + view.getMeasuredWidth() + margin);
                    // Centers the mark on the seat image. Example: a 150 px image with a 75 px
                    // mark gives top = image top + 37 px.
                    int Margin_Top = location[1] + ((view.getMeasuredHeight() - answer_right_image_height) / 2);

                    RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(answer_right_image_width, answer_right_image_height);
                    layoutParamsImage.leftMargin = Margin_Left;
                    layoutParamsImage.topMargin = Margin_Top;

                    ImageView answerRightIconImage = new ImageView(getContext());
                    if (seatIndex > 7) {
                        answerRightIconImage.setScaleX(-1);
                    }
                    SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), answerRightIconImage,
                            mUiTheme != null ? mUiTheme.getDecrypting_selectTag_img() : "",
                            R.drawable.room_bg_situation_puzzle_select_winner);
                    // The removal branch finds marks by this tag and by the text tag below.
                    answerRightIconImage.setTag("answerRightImageView");
                    mRootList.addView(answerRightIconImage, layoutParamsImage);

                    String name = ((TextView) mRelativeLayout.findViewById(R.id.name)).getText().toString().trim();
                    int finalUserId = 0;
                    try {
                        // A tag that is not a number leaves the solver id at 0, and that 0 is what
                        // the confirmation would submit.
                        finalUserId = Integer.parseInt(mRelativeLayout.getTag().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(answer_right_image_width, answer_right_image_height);
                    layoutParamsText.leftMargin = Margin_Left;
                    layoutParamsText.topMargin = Margin_Top;

                    TextView answerRightIconText = new TextView(getContext());
                    answerRightIconText.setText("正确");
                    answerRightIconText.setTextSize(13);
                    answerRightIconText.setTextColor(
                            SituationPuzzleThemeApplier.parseColorOrDefault(
                                    mUiTheme != null ? mUiTheme.getDecrypting_selectTag_color() : "",
                                    Color.parseColor("#1F2B3F")));
                    answerRightIconText.setGravity(Gravity.CENTER_VERTICAL);
                    answerRightIconText.setPadding(answer_right_text_pad_left, 0, 0, 0);
                    int finalUserId1 = finalUserId;
                    // Tapping the label asks the host to confirm this seat's user as the solver.
                    answerRightIconText.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            showAnswerResultPop(finalUserId1, name);
                        }
                    });
                    answerRightIconText.setTag("answerRightTextView");
                    mRootList.addView(answerRightIconText, layoutParamsText);
                } else {
                    View viewText = mRootList.findViewWithTag("answerRightTextView");
                    if (viewText != null) {
                        mRootList.removeView(viewText);
                    }
                    View viewIcon = mRootList.findViewWithTag("answerRightImageView");
                    if (viewIcon != null) {
                        mRootList.removeView(viewIcon);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The running SVGA is stopped and cleared first so it cannot keep drawing over the static
     * cancel image.
     */
    private void showAskCancelImage() {
        iv_ask.stopAnimation(true);
        iv_ask.clear();
        iv_ask.setImageResource(R.drawable.room_ic_situation_puzzle_announce_cancel);
        isAskShowingCancelImage = true;
    }

    /**
     * Reloads the cached ask animation, falling back to the themed or default solver-selection
     * animation when nothing is cached yet, for example after detach cleared it.
     */
    private void showAskSvga() {
        if (TextUtils.isEmpty(currentAskSvgaUrl)) {
            currentAskSvgaUrl = pickThemedSvga(
                    mUiTheme != null ? mUiTheme.getDecrypting_selectWinner_svga() : null,
                    "https://assets.example/activity/9c349c7dc9718d867a26513f38563980.svga");
        }
        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),iv_ask,
                currentAskSvgaUrl);
        isAskShowingCancelImage = false;
    }

    /**
     * 是否是主持人模式
     */
    private boolean isHostPlayMode() {
        if (mGameInfo == null) {
            return false;
        }
        if (mGameInfo.getProgressInfo() != null &&
                mGameInfo.getProgressInfo().getModelType() == 2) {
            return true;
        }
        return mGameInfo.getModelType() == 2;
    }

    /**
     * 选择解密成功的人
     */
    private void showAnswerResultPop(int solverUid, String displayName) {
        BaseSituationPuzzleSureTextPop pop = new BaseSituationPuzzleSureTextPop(
                getContext(), SituationPuzzleThemeHolder.get(),
                new BaseSituationPuzzleSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        RoomUtils.getUsersInfo(currentUid + "", true, new GetUsersInter() {
                            @Override
                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo);
                                hostReplySubmit(solverUid, chatUserInfo);
                            }
                        });
                    }

                    @Override
                    public void clickNo() {

                    }
                });
        pop.updateUi("“" + displayName + "”解密成功吗?");
        pop.showPopupWindow();
    }

    /**
     * Changes role and redraws without the initial-binding behaviour, so the displayed score is
     * left as it is.
     */
    public void updateGameRole(int role) {
        mGameRole = role;
        updateUI(false);
    }

    /**
     * Applies pushed game data. The 1-to-2 transition is detected before mGameState is
     * overwritten. For that transition the start controls are hidden and the countdown SVGA plays,
     * and the questioning screen is drawn only when it finishes. Every other transition redraws at
     * once.
     */
    public void updateGameData(SituationPuzzleGameData data) {
        mGameId = data.getGameId();
        if (!TextUtils.isEmpty(data.getAiName())) {
            aiName = data.getAiName();
        }
        boolean isChangeGame = false;
        if (1 == mGameState && 2 == data.getGameStatus()) {
            isChangeGame = true;
        }
        mGameState = data.getGameStatus();
        mGameInfo = data;
        if (isChangeGame) {
            tv_game_begin_tips.setVisibility(INVISIBLE);
            tv_game_type.setVisibility(INVISIBLE);
            tvGameTypeChange.setVisibility(INVISIBLE);
            iv_game_begin.setVisibility(INVISIBLE);
            iv_game_begin.stopAnimation(true);
            svga_timer.setVisibility(VISIBLE);
            String timerUrl = pickThemedSvga(
                    mUiTheme != null ? mUiTheme.getNotStarted_countdown() : null,
                    "https://assets.example/activity/e7b5457ea07d64cc2ce3254b79f3cb0c.svga");
            SvgnImageUtils.getInstance().loadSvgnNetByParameter(SVGAParser.Companion.shareParser(),svga_timer,
                    timerUrl, 1, new SvgnImageUtils.SvgaAnimationBack() {
                        @Override
                        public void onAnimationFinished(SVGAImageView svgaImageView) {
                            updateUI(false);
                            // In host mode the host gets the game detail opened automatically once
                            // the countdown ends, through the score button's click handler.
                            if (isHostPlayMode() && 1 == mGameRole) {
                                iv_game_score.performClick();
                            }
                        }
                    });
        } else {
            updateUI(false);
        }
    }

    /**
     * Text already in the input when recording started. Each recognition result is shown as this
     * prefix plus the latest result.
     */
    private String lastInputStr = "";
    /**
     * Last clue count the user has seen, as gameId_count. It is compared against the server's
     * count for the red dot.
     */
    private String lastClueCount = "";
    /**
     * Raw Y of the latest down event on the ask button, the anchor for the drag distance.
     */
    private float lastMoveDownY;

    /**
     * Redraws the panel for mGameState: 1 waiting, 2 questioning, 3 revealed. Any other value only
     * reapplies the theme. isInit is true only from initData, where it controls whether the score
     * text is set and whether entry animations run.
     */
    private void updateUI(boolean isInit) {
        if (mGameState == 1) {
            // 等待中
            isShowAudioInput = false;
            hideGameScoreTips();
            iv_game_score.setAlpha(1f);
            isAskShowingCancelImage = false;
            // A visible reward panel means the game is coming back from the revealed state. The
            // panel shrinks out over 350 ms and the three side buttons fade and slide away before
            // the question content returns.
            if (clGameReward.getVisibility() == VISIBLE) {
                AnimationUtils.startTurtleSoupScaleAnimation(clGameReward, 350,
                        new AnimationUtils.AnimationUtilsBack() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                clGameReward.setVisibility(GONE);
                                clGameContent.setVisibility(VISIBLE);
                            }
                        });
                // Reward contents vanish at 150 ms, partway through the 350 ms shrink.
                groupReward.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        groupReward.setVisibility(INVISIBLE);
                    }
                }, 150);
                AnimationUtils.fadeOutAndSlideUp(iv_game_score, 350, () -> {
                    iv_game_score.setAlpha(1f);
                    // The state may change during the 350 ms fade, so each button is only hidden
                    // if the game is still waiting when its animation ends. Alpha is restored
                    // either way so the next fade-in starts visible.
                    if (1 == mGameState) {
                        iv_game_score.setVisibility(INVISIBLE);
                    }
                });
                AnimationUtils.fadeOutAndSlideUp(iv_game_question_result, 350, () -> {
                    iv_game_question_result.setAlpha(1f);
                    if (1 == mGameState) {
                        iv_game_question_result.setVisibility(INVISIBLE);
                    }
                });
                AnimationUtils.fadeOutAndSlideUp(iv_game_clue, 350, () -> {
                    iv_game_clue.setAlpha(1f);
                    if (1 == mGameState) {
                        iv_game_clue.setVisibility(INVISIBLE);
                    }
                });

            } else {
                // Without a reward panel to animate out, everything is switched at once.
                clGameReward.setVisibility(GONE);
                iv_game_score.setVisibility(GONE);
                iv_game_question_result.setVisibility(INVISIBLE);
                iv_game_clue.setVisibility(GONE);
                clGameContent.setVisibility(VISIBLE);
            }
            iv_ask.setVisibility(INVISIBLE);
            iv_ask.setEnabled(false);
            iv_ask.stopAnimation(true);
            tv_game_score.setText("0");
            tv_game_score.setVisibility(View.GONE);
            iv_game_clue_red.setVisibility(GONE);
            tv_ask_tips.setVisibility(GONE);
            groupGameReady.setVisibility(VISIBLE);

            String gameReadyIconUrl = pickThemedSvga(
                    mUiTheme != null ? mUiTheme.getNotStarted_potSoup_v2() : null,
                    "https://assets.example/activity/bca1bfc9101ec12034736990884a076f.svga");
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),iv_game_icon,
                    gameReadyIconUrl);
            svga_timer.setVisibility(INVISIBLE);
            groupAudioInput.setVisibility(GONE);
            hideSoftInput();
            groupCaseQuestion.setVisibility(GONE);
            // Builds the topic label, for example the prefix plus "Theme Hard" when both names are
            // present. The selections are copied from the server here so a later start request
            // sends them.
            StringBuilder sb = new StringBuilder();
            sb.append("当前题目：");
            if (mGameInfo.getProgressInfo() != null) {
                if (!TextUtils.isEmpty(mGameInfo.getProgressInfo().getThemeName())) {
                    sb.append(mGameInfo.getProgressInfo().getThemeName());
                    selectThemeId = mGameInfo.getProgressInfo().getTheme();
                }
                if (!TextUtils.isEmpty(mGameInfo.getProgressInfo().getDifficultyName())) {
                    sb.append(" ").append(mGameInfo.getProgressInfo().getDifficultyName());
                    selectDifficultyId = mGameInfo.getProgressInfo().getDifficulty();
                }
                selectPlayMode = mGameInfo.getProgressInfo().getModelType();
                selectAiHint = mGameInfo.getProgressInfo().getAiPrompt();
                // The audience hint text is only replaced when the server supplies one, and only
                // when progress info exists.
                if (!TextUtils.isEmpty(mGameInfo.getText())) {
                    tv_game_begin_tips.setText(mGameInfo.getText());
                }
            }

            tv_game_type.setVisibility(VISIBLE);
            tv_game_type.setText(sb.toString());

            // The designer gets the change-topic and start buttons. Everyone else sees the waiting
            // hint instead.
            if (1 == mGameRole) {
                tvGameTypeChange.setVisibility(VISIBLE);
                tvGameTypeChange.setEnabled(true);
                iv_game_begin.setVisibility(VISIBLE);
                iv_game_begin.setEnabled(true);
                String beginIconUrl = pickThemedSvga(
                        mUiTheme != null ? mUiTheme.getNotStarted_startBtn() : null,
                        "https://assets.example/activity/3af193e515998f098124f1efad9b6b9d.svga");
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),iv_game_begin,
                        beginIconUrl);
                tv_game_begin_tips.setVisibility(INVISIBLE);
            } else {
                tvGameTypeChange.setVisibility(GONE);
                tvGameTypeChange.setEnabled(false);
                iv_game_begin.setVisibility(INVISIBLE);
                iv_game_begin.stopAnimation(true);
                iv_game_begin.setEnabled(false);
                tv_game_begin_tips.setVisibility(VISIBLE);
            }
            // Ends any recording left over from the previous round. It returns at once if
            // recognition is already closed.
            closeXunFei(false);
            lastInputStr = "";
            et_audio_input.setText("");

            addOrRemoveAnswerRightView(false);
        } else if (mGameState == 2) {
            // 提问中
            clGameContent.setVisibility(VISIBLE);
            clGameReward.setVisibility(GONE);

            hideGameScoreTips();

            // 控制 ask 按钮
            iv_ask.setVisibility(VISIBLE);
            iv_ask.setEnabled(true);

            // True for the host in host mode. That user's ask button selects solvers instead of
            // recording, so it gets a different animation and no ask hint.
            boolean isHostModeContinue = isHostPlayMode() && 1 == mGameRole;
            String announceSvga = isHostModeContinue
                    ? pickThemedSvga(
                            mUiTheme != null ? mUiTheme.getDecrypting_selectWinner_svga() : null,
                            "https://assets.example/activity/9c349c7dc9718d867a26513f38563980.svga")
                    : pickThemedSvga(
                            mUiTheme != null ? mUiTheme.getDecrypting_longpress() : null,
                            "https://assets.example/activity/0a134073d8cb9e53f79ef61129d3b4d3.svga");
            // Cached so toggleHostAskView can restore this same animation after leaving
            // solver-selection mode.
            currentAskSvgaUrl = announceSvga;
            isAskShowingCancelImage = false;
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),iv_ask,
                    announceSvga);

            if (mGameInfo != null && mGameInfo.getProgressInfo() != null) {
                // 是否有提示更新
                if (mGameInfo.getProgressInfo().getClueCount() > 0) {
                    String currentClueCount = mGameId + "_" + mGameInfo.getProgressInfo().getClueCount();
                    if (!currentClueCount.equals(lastClueCount)) {
                        iv_game_clue_red.setVisibility(VISIBLE);
                    } else {
                        iv_game_clue_red.setVisibility(GONE);
                    }
                } else {
                    iv_game_clue_red.setVisibility(GONE);
                }
                // An empty image url leaves the previously loaded picture in place. Only a missing
                // progress info clears it.
                if (!TextUtils.isEmpty(mGameInfo.getProgressInfo().getImageUrl())) {
                    GlideTools.loadImageCenterFitCenter(getContext(),
                            mGameInfo.getProgressInfo().getImageUrl(), iv_game_pic,
                            0, R.color.room_transparent);
                }
                tv_game_case_title.setText(mGameInfo.getProgressInfo().getTitle());
                // The trailing newline leaves a blank line at the end of the scrolling text.
                tv_game_case_question.setText(mGameInfo.getProgressInfo().getContent() + "\n");
            } else {
                GlideTools.loadImageCenterFitCenter(getContext(),
                        "", iv_game_pic, 0, R.color.room_transparent);
                tv_game_case_title.setText("");
                tv_game_case_question.setText("");
            }
            // 控制提问 tips
            if (hasShowAskTips || isHostModeContinue) {
                tv_ask_tips.setVisibility(GONE);
            } else {
                tv_ask_tips.setVisibility(VISIBLE);
            }
            groupGameReady.setVisibility(GONE);
            groupCaseQuestion.setVisibility(VISIBLE);

            iv_game_score.setVisibility(VISIBLE);
            // In host mode non-hosts see a half-transparent score button, and their taps only show
            // the hint. The numeric score is hidden for everyone in host mode.
            if (isHostPlayMode()) {
                iv_game_score.setAlpha(mGameRole == 1 ? 1f : .5f);
                tv_game_score.setVisibility(GONE);
            } else {
                iv_game_score.setAlpha(1f);
                tv_game_score.setVisibility(VISIBLE);
            }
            // The score number is set only on initial binding, so later refreshes do not overwrite
            // what is displayed.
            if (!isHostModeContinue && isInit && mGameInfo != null) {
                tv_game_score.setText("" + mGameInfo.getRoundScore());
            }

            iv_game_clue.setVisibility(VISIBLE);
            applyThemedDecryptingClueButton();

            iv_game_question_result.setVisibility(INVISIBLE);

            iv_game_icon.stopAnimation(true);

            // 语音输入界面显示状态
            if (isShowAudioInput) {
                if (groupAudioInput.getVisibility() != VISIBLE) {
                    groupAudioInput.setVisibility(VISIBLE);
                }
            } else {
                groupAudioInput.setVisibility(GONE);
                hideSoftInput();
            }
            // 非主持人移除解密成功标记
            if (1 != mGameRole) {
                addOrRemoveAnswerRightView(false);
            }

        } else if (mGameState == 3) {
            // 真相公布后
            isShowAudioInput = false;
            hideGameScoreTips();
            iv_game_score.setAlpha(1f);
            clGameContent.setVisibility(GONE);
            isAskShowingCancelImage = false;
            // Entry into the revealed state is detected by the reward panel still being gone. A
            // later refresh takes the else branch below and only resyncs visibility.
            if (clGameReward.getVisibility() == GONE) {
                clGameReward.setVisibility(VISIBLE);
                if (!isInit) {
                    // Live transition: the panel animates in over 700 ms, its contents appear at
                    // 350 ms and the side buttons fade in after 200 ms. On initial binding the
                    // same views appear at once without the animations.
                    AnimationUtils.startTurtleSoupFrameAnimation(clGameReward,700);
                    groupReward.setVisibility(INVISIBLE);
                    groupReward.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            groupReward.setVisibility(VISIBLE);
                        }
                    }, 350);
                    if (!isHostPlayMode()) {
                        iv_game_score.postDelayed(() -> {
                            iv_game_score.setVisibility(VISIBLE);
                            AnimationUtils.fadeInAndSlideUp(iv_game_score, 500, null);
                        }, 200);
                        tv_game_score.postDelayed(() -> {
                            tv_game_score.setVisibility(VISIBLE);
                            AnimationUtils.fadeInAndSlideUp(tv_game_score, 500, null);
                        }, 200);
                    } else {
                        iv_game_score.setVisibility(GONE);
                        tv_game_score.setVisibility(GONE);
                    }
                    iv_game_clue.postDelayed(() -> {
                        iv_game_clue.setVisibility(VISIBLE);
                        applyThemedDecryptedSoupButtons();
                        AnimationUtils.fadeInAndSlideUp(iv_game_clue, 500, null);
                    }, 200);
                    iv_game_question_result.postDelayed(() -> {
                        iv_game_question_result.setVisibility(VISIBLE);
                        AnimationUtils.fadeInAndSlideUp(iv_game_question_result, 500, null);
                    }, 200);
                } else {
                    groupReward.setVisibility(VISIBLE);
                    if (isHostPlayMode()) {
                        iv_game_score.setVisibility(GONE);
                        tv_game_score.setVisibility(GONE);
                    } else {
                        iv_game_score.setVisibility(VISIBLE);
                        tv_game_score.setVisibility(VISIBLE);
                    }
                    iv_game_clue.setVisibility(VISIBLE);
                    applyThemedDecryptedSoupButtons();
                    iv_game_question_result.setVisibility(VISIBLE);
                }
            } else {
                groupReward.setVisibility(VISIBLE);
                if (isHostPlayMode()) {
                    iv_game_score.setVisibility(GONE);
                    tv_game_score.setVisibility(GONE);
                } else {
                    iv_game_score.setVisibility(VISIBLE);
                    tv_game_score.setVisibility(VISIBLE);
                }
                iv_game_clue.setVisibility(VISIBLE);
                applyThemedDecryptedSoupButtons();
                iv_game_question_result.setVisibility(VISIBLE);
            }

            iv_ask.setVisibility(INVISIBLE);
            iv_ask.setEnabled(false);
            // Passing false stops the animation without clearing it, so its current frame stays on
            // the hidden ask button.
            iv_ask.stopAnimation(false);
            iv_game_clue_red.setVisibility(GONE);
            tv_ask_tips.setVisibility(GONE);

            if (isInit && mGameInfo != null) {
                tv_game_score.setText("" + mGameInfo.getRoundScore());
            }
            if (mGameInfo != null) {
                // A null reward list keeps the previous rewards, while an empty list clears the
                // grid.
                if (mGameInfo.getRewardList() != null) {
                    mRewardData.clear();
                    mRewardData.addAll(mGameInfo.getRewardList());
                    notifyDataSetChanged();
                }
                if (mGameInfo.getSolverInfo() != null) {
                    GlideTools.loadImageCenterCrop(getContext(),
                            mGameInfo.getSolverInfo().getAvatar(), iv_user_img,
                            1, R.drawable.ic_wheat_placeholer);
                    tv_user_name.setText(mGameInfo.getSolverInfo().getNickname());

                    // Only the solver sees the claim button. If its tag already holds this game
                    // id, the disabled artwork is kept instead of the animated button.
                    if (currentUid == mGameInfo.getSolverInfo().getUserId()) {
                        iv_reward_get.setVisibility(VISIBLE);
                        iv_reward_get.setEnabled(true);
                        if (iv_reward_get.getTag() != null &&
                                iv_reward_get.getTag().toString().equals(mGameId + "")) {
                            iv_reward_get.stopAnimation(true);
                            iv_reward_get.setBackgroundResource(R.drawable.room_ic_situation_puzzle_reward_get_disable);
                        } else {
                            // Removes the disabled background left from a previous game before the
                            // animated claim button loads.
                            iv_reward_get.setBackgroundResource(0);
                            String rewardButtonUrl = pickThemedSvga(
                                    mUiTheme != null ? mUiTheme.getDecrypted_claimBtn() : null,
                                    "https://assets.example/activity/8351a967f843dc39daab55d1516c0972.svga");
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), iv_reward_get,
                                    rewardButtonUrl);
                        }
                    } else {
                        iv_reward_get.setVisibility(INVISIBLE);
                        iv_reward_get.setEnabled(false);
                    }
                } else {
                    iv_reward_get.setVisibility(INVISIBLE);
                    iv_reward_get.setEnabled(false);
                }
            } else {
                iv_reward_get.setVisibility(INVISIBLE);
                iv_reward_get.setEnabled(false);
            }
            hideSoftInput();
            addOrRemoveAnswerRightView(false);
        }
        // Runs after every branch so theme colors and images also cover views that the state
        // branch just reset to defaults.
        applyServerUiThemeOverlay();
    }

    /**
     * Cancels any pending hide before posting a new one, so repeated taps keep the hint up for
     * three seconds after the last tap.
     */
    private void showGameScoreTips() {
        if (tv_game_score_tips == null) return;
        tv_game_score_tips.setText("揭开谜底可查看");
        tv_game_score_tips.setVisibility(VISIBLE);
        removeCallbacks(hideGameScoreTipsRunnable);
        postDelayed(hideGameScoreTipsRunnable, 3000);
    }

    /**
     * Also cancels the pending hide, so a stale runnable cannot hide a hint shown later.
     */
    private void hideGameScoreTips() {
        removeCallbacks(hideGameScoreTipsRunnable);
        if (tv_game_score_tips != null) {
            tv_game_score_tips.setVisibility(GONE);
        }
    }

    /**
     * Uses the theme's clue button image when one is given and the bundled clue icon otherwise.
     */
    private void applyThemedDecryptingClueButton() {
        if (mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getDecrypting_clueBtn_image())) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), iv_game_clue,
                    mUiTheme.getDecrypting_clueBtn_image(),
                    R.drawable.room_ic_situation_puzzle_clue);
            return;
        }
        iv_game_clue.setImageResource(R.drawable.room_ic_situation_puzzle_clue);
    }

    /**
     * In the revealed state the clue and result buttons get their own themed or default images,
     * replacing the questioning-state clue icon.
     */
    private void applyThemedDecryptedSoupButtons() {
        int defaultClueDrawable = R.drawable.room_ic_situation_puzzle_turtle_question;
        int defaultResultDrawable = R.drawable.room_ic_situation_puzzle_turtle_result;
        if (mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getDecrypted_soupUpBtn_image())) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), iv_game_clue,
                    mUiTheme.getDecrypted_soupUpBtn_image(), defaultClueDrawable);
        } else {
            iv_game_clue.setImageResource(defaultClueDrawable);
        }
        if (mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getDecrypted_soupBottomBtn_image())) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), iv_game_question_result,
                    mUiTheme.getDecrypted_soupBottomBtn_image(), defaultResultDrawable);
        } else {
            iv_game_question_result.setImageResource(defaultResultDrawable);
        }
    }

    /**
     * Overlays server colors and images on the whole panel. It does nothing without a theme or
     * while the hosting Activity is finishing, so no image load starts for a closing screen.
     * Values that are empty or fail to parse fall back to the hard-coded defaults given at each
     * call.
     */
    private void applyServerUiThemeOverlay() {
        if (mUiTheme == null || getContext() == null) {
            return;
        }
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        SituationPuzzleThemeApplier.applyTextColor(tv_game_type,
                mUiTheme.getNotStarted_title_color(), Color.parseColor("#D6E4FF"));
        SituationPuzzleThemeApplier.applyTextColor(tv_game_begin_tips,
                mUiTheme.getNotStarted_audience_color(), Color.parseColor("#D6E4FF"));
        // The background color is set through the round-view delegate, which needs the
        // RoundTextView type.
        if (tvGameTypeChange instanceof RoundTextView) {
            RoundTextView changeButton = (RoundTextView) tvGameTypeChange;
            if (!TextUtils.isEmpty(mUiTheme.getNotStarted_changeBtn_background_color())) {
                changeButton.getDelegate().setBackgroundColor(
                        SituationPuzzleThemeApplier.parseColorOrDefault(
                                mUiTheme.getNotStarted_changeBtn_background_color(),
                                Color.parseColor("#415070")));
            }
            if (!TextUtils.isEmpty(mUiTheme.getNotStarted_changeBtn_text_color())) {
                changeButton.setTextColor(SituationPuzzleThemeApplier.parseColorOrDefault(
                        mUiTheme.getNotStarted_changeBtn_text_color(), Color.parseColor("#ccd6e4ff")));
            }
        }
        SituationPuzzleThemeApplier.applyTextColor(tv_game_case_title,
                mUiTheme.getDecrypting_title_color(), Color.parseColor("#D6E4FF"));
        SituationPuzzleThemeApplier.applyTextColor(tv_game_case_question,
                mUiTheme.getDecrypting_body_color(), Color.parseColor("#99d6e4ff"));
        SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), viewGameCaseQuestionCover,
                mUiTheme.getDecrypting_shade_image(),
                R.drawable.room_bg_situation_puzzle_question_cover);
        RoundFrameLayout gamePicRoundLayout = findViewById(R.id.flGamePic);
        if (gamePicRoundLayout != null && !TextUtils.isEmpty(mUiTheme.getDecrypting_titleImg_border_color())) {
            gamePicRoundLayout.getDelegate().setStrokeColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getDecrypting_titleImg_border_color(), Color.parseColor("#3b476f")));
        }
        // In host mode the score button shows the result-button artwork, because there it opens
        // the game detail instead of a score record.
        if (isHostPlayMode()) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), iv_game_score,
                    mUiTheme.getDecrypted_soupBottomBtn_image(), R.drawable.room_ic_situation_puzzle_turtle_result);
        } else if (!TextUtils.isEmpty(mUiTheme.getScoreBtn_image())) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), iv_game_score,
                    mUiTheme.getScoreBtn_image(), R.drawable.room_ic_situation_puzzle_game_score);
        }
        SituationPuzzleThemeApplier.applyTextColor(tv_game_score, mUiTheme.getScoreBtn_text_color(), 0xffffffff);
        if (iv_game_clue_red != null && !TextUtils.isEmpty(mUiTheme.getDecrypting_clueRedDot_color())) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), iv_game_clue_red,
                    mUiTheme.getDecrypting_clueRedDot_color(), R.drawable.room_ic_situation_puzzle_clue_point);
        }
        SituationPuzzleThemeApplier.applyTextColor(tv_ask_tips,
                mUiTheme.getDecrypting_tipsPopup_text_color(), Color.parseColor("#1F2B3F"));
        SituationPuzzleThemeApplier.applyTextColor(tv_game_score_tips,
                mUiTheme.getDecrypting_tipsPopup_text_color(), Color.parseColor("#1F2B3F"));
        if (!TextUtils.isEmpty(mUiTheme.getDecrypting_tipsPopup_background_img())) {
            // The previous target is cleared first so an earlier load cannot overwrite the new
            // background when it finishes.
            clearAskTipsBgTargetSafely();
            askTipsBgTarget = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // One loaded drawable is shared by both hint bubbles.
                    tv_ask_tips.setBackground(resource);
                    tv_game_score_tips.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    tv_ask_tips.setBackgroundResource(R.drawable.room_bg_situation_puzzle_ask_tips);
                    tv_game_score_tips.setBackgroundResource(R.drawable.room_bg_situation_puzzle_ask_tips);
                }
            };
            Glide.with(getContext())
                    .load(mUiTheme.getDecrypting_tipsPopup_background_img())
                    .into(askTipsBgTarget);
            Glide.with(getContext())
                    .load(mUiTheme.getDecrypting_tipsPopup_background_img())
                    .into(askTipsBgTarget);
        } else {
            tv_ask_tips.setBackgroundResource(R.drawable.room_bg_situation_puzzle_ask_tips);
            tv_game_score_tips.setBackgroundResource(R.drawable.room_bg_situation_puzzle_ask_tips);
        }
        RoundFrameLayout askBgRound = findViewById(R.id.flBgAsk);
        if (askBgRound != null && !TextUtils.isEmpty(mUiTheme.getDecrypting_dimOverlay_color())) {
            askBgRound.getDelegate().setBackgroundColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getDecrypting_dimOverlay_color(), Color.parseColor("#99000000")));
        }
        RoundFrameLayout audioInputRound = findViewById(R.id.flAudioInputContent);
        if (audioInputRound != null && !TextUtils.isEmpty(mUiTheme.getRecorder_container_background_color())) {
            audioInputRound.getDelegate().setBackgroundColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getRecorder_container_background_color(), Color.parseColor("#1A2133")));
        }
        SituationPuzzleThemeApplier.applyTextColor(et_audio_input,
                mUiTheme.getRecorder_text_color(), Color.parseColor("#d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tv_cancel_tips,
                mUiTheme.getRecorder_holdOff_color(), Color.parseColor("#99D6E4FF"));
        SituationPuzzleThemeApplier.applyTextColor(findViewById(R.id.tvMoveCancel),
                mUiTheme.getRecorder_hint_color(), Color.parseColor("#99d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tvAskCancel,
                mUiTheme.getRecorder_cancelBtn_text_color(), Color.parseColor("#d6e4ff"));
        if (!TextUtils.isEmpty(mUiTheme.getRecorder_cancelBtn_background_color())) {
            tvAskCancel.getDelegate().setBackgroundColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getRecorder_cancelBtn_background_color(), Color.parseColor("#336E82B3")));
        }
        SituationPuzzleThemeApplier.applyTextColor(tvAskConfirm,
                mUiTheme.getRecorder_confirmBtn_text_color(), Color.parseColor("#d6e4ff"));
        if (!TextUtils.isEmpty(mUiTheme.getRecorder_confirmBtn_background_color())) {
            tvAskConfirm.getDelegate().setBackgroundColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getRecorder_confirmBtn_background_color(), Color.parseColor("#336E82B3")));
        }
        SituationPuzzleThemeApplier.applyTextColor(findViewById(R.id.tvRewardTitle),
                mUiTheme.getDecrypted_title_color(), 0xffffffff);
        SituationPuzzleThemeApplier.applyTextColor(tv_user_name,
                mUiTheme.getDecrypted_nickName_color(), Color.parseColor("#E0E9FA"));
        ImageView decryptedRewardBgImage = findViewById(R.id.ivDecryptedRewardBg);
        if (decryptedRewardBgImage != null) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), decryptedRewardBgImage,
                    mUiTheme.getDecrypted_panel_image(), R.drawable.room_bg_situation_puzzle_game_success);
        }
        // Only applied when the theme gives an avatar border color. Otherwise the layout's own
        // styling stays.
        RoundFrameLayout avatarRoundLayout = findViewById(R.id.flUserAvatarCover);
        if (avatarRoundLayout != null && !TextUtils.isEmpty(mUiTheme.getDecrypted_avatar_border_color())) {
            SituationPuzzleThemeApplier.applyRoundFrameBackground(
                    avatarRoundLayout, mUiTheme.getDecrypted_avatar_border_color(),
                    ColorUtils.parseColor("#346bac"));
        }
    }

    // 问问题
    private void questionSubmit(String question, ChatUserInfo userInfoModel) {

        SituationPuzzleQuestion situationPuzzleQuestion = new SituationPuzzleQuestion(mGameId,
                cid, question, userInfoModel);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .questionSubmit(situationPuzzleQuestion)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<RespNoData> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        if (respNoDataBaseResp.getCode() == 0) {
                            tvAskCancel.performClick();
                        } else {
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("提交问题失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("提交问题失败");
                    }
                });
    }

    // 选择解密成功的人
    private void hostReplySubmit(int solver_uid, ChatUserInfo userInfoModel) {

        SituationPuzzleHostReplay situationPuzzleHostReplay = new
                SituationPuzzleHostReplay(mGameId, cid, userInfoModel, "direct_solve", solver_uid, "", "", null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .hostReply(situationPuzzleHostReplay)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<RespNoData> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        if (respNoDataBaseResp.getCode() == 0) {
                            iv_ask.performClick();
                        } else {
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("选择解密提交失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("选择解密提交失败");
                    }
                });
    }

    /**
     * Loads the game options and opens the topic picker preset with the current selections.
     * Choices are only stored locally here, in the fields and in the progress info, and are sent
     * when startGame runs.
     */
    private void getGameTheme() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameConfig(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<SituationPuzzleTypeData>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<SituationPuzzleTypeData> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        if (respNoDataBaseResp.getCode() == 0 && respNoDataBaseResp.getData() != null) {
                            BaseSituationPuzzleThemePop themePop = new
                                    BaseSituationPuzzleThemePop(getContext(),
                                    respNoDataBaseResp.getData(), cid,
                                    selectThemeId, selectDifficultyId, selectPlayMode, selectAiHint,
                                    mUiTheme, (themeType, difficultyType, selectPlayMode, selectAiHint) -> {
                                // 主题类型
                                if (themeType != null) {
                                    selectThemeId = themeType.getValue();
                                }
                                if (difficultyType != null) {
                                    selectDifficultyId = difficultyType.getValue();
                                }
                                // The lambda parameters shadow the fields, so the fields are
                                // written through the outer instance.
                                SituationPuzzleCenterView.this.selectPlayMode = selectPlayMode;
                                Log.i("puzzledbg", "selectPlayMode:" + SituationPuzzleCenterView.this.selectPlayMode);
                                SituationPuzzleCenterView.this.selectAiHint = selectAiHint;

                                // Patching the progress info keeps the choice if updateUI redraws
                                // the waiting state, because that branch reads the selections back
                                // from it.
                                if (mGameInfo != null && mGameInfo.getProgressInfo() != null) {
                                    if (themeType != null) {
                                        mGameInfo.getProgressInfo().setTheme(themeType.getValue());
                                        mGameInfo.getProgressInfo().setThemeName(themeType.getName());
                                    }
                                    if (difficultyType != null) {
                                        mGameInfo.getProgressInfo().setDifficulty(difficultyType.getValue());
                                        mGameInfo.getProgressInfo().setDifficultyName(difficultyType.getName());
                                    }
                                    mGameInfo.getProgressInfo().setModelType(selectPlayMode);
                                    mGameInfo.getProgressInfo().setAiPrompt(selectAiHint);

                                    StringBuilder sb = new StringBuilder();
                                    sb.append("当前题目：");
                                    if (!TextUtils.isEmpty(mGameInfo.getProgressInfo().getThemeName())) {
                                        sb.append(mGameInfo.getProgressInfo().getThemeName());
                                    }
                                    if (!TextUtils.isEmpty(mGameInfo.getProgressInfo().getDifficultyName())) {
                                        sb.append(" ").append(mGameInfo.getProgressInfo().getDifficultyName());
                                    }
                                    tv_game_type.setText(sb.toString());
                                }

                            });
                            themePop.showPopupWindow();


                        } else {
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("游戏主题请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("游戏主题请求失败");
                    }
                });
    }


    /**
     * Fetches the game detail for mGameId and shows it in a popup. currentType is passed through
     * unchanged: 0 from the clue button after the reveal, 1 from the score and result buttons.
     */
    private void getGameDetail(int currentType) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameDetail(mGameId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<SituationPuzzleJoinRecordInfo>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<SituationPuzzleJoinRecordInfo> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        if (respNoDataBaseResp.getCode() == 0 &&
                                respNoDataBaseResp.getData() != null) {
                            BaseSituationPuzzleGameDetailPop2 hotKeyPop = new
                                    BaseSituationPuzzleGameDetailPop2(getContext(), currentType,
                                    respNoDataBaseResp.getData(), mUiTheme);
                            hotKeyPop.showPopupWindow();
                        } else {
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("获取游戏信息请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("获取游戏信息请求失败");
                    }
                });
    }

    /**
     * Opens the clue list and clears the red dot. The seen count is saved as gameId_count both in
     * the game info and in persistent storage, so the dot stays off for that count even after a
     * restart. Data without a clue list is assumed not to happen, since getClues is dereferenced
     * directly.
     */
    private void getGameClue() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameClues(mGameId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<SituationPuzzleClueDatas>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<SituationPuzzleClueDatas> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        if (respNoDataBaseResp.getCode() == 0) {
                            BaseSituationPuzzleCluePop cluePop;
                            int clueCount = 0;
                            if (respNoDataBaseResp.getData() != null) {
                                clueCount = respNoDataBaseResp.getData().getClues().size();
                                cluePop = new
                                        BaseSituationPuzzleCluePop(getContext(),
                                        respNoDataBaseResp.getData().getClues(), mUiTheme);
                            } else {
                                cluePop = new
                                        BaseSituationPuzzleCluePop(getContext(), null, mUiTheme);
                            }
                            cluePop.showPopupWindow();
                            iv_game_clue_red.setVisibility(GONE);
                            if (mGameInfo != null && mGameInfo.getProgressInfo() != null) {
                                // Example: game 42 returning 3 clues stores 42_3, which updateUI
                                // then matches against a server count of 3.
                                String currentClueCount = mGameId + "_" + clueCount;
                                if (!currentClueCount.equals(lastClueCount)) {
                                    mGameInfo.getProgressInfo().setClueCount(clueCount);
                                    lastClueCount = currentClueCount;
                                    MmkvDataUtils.getInstance().writeString("gameClueCount", lastClueCount);
                                }
                            }
                        } else {
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("线索列表请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("线索列表请求失败");
                    }
                });
    }

    /**
     * Requests a new game with the stored theme, difficulty, play mode and AI hint. A success
     * leaves the view unchanged here, and failures show the server message or a default toast.
     */
    private void startGame() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .situationPuzzleStart(cid, selectThemeId, selectDifficultyId,
                        selectPlayMode, selectAiHint)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<RespNoData> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        if (respNoDataBaseResp.getCode() == 0 &&
                                respNoDataBaseResp.getData() != null) {

                        } else {
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("开始游戏失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("开始游戏失败");
                    }
                });
    }

    /**
     * Fetches the player's game record for this room and shows it in the statistics popup, which
     * also receives the room title.
     */
    private void getGameRecord() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getSituationPuzzleGameRecord(cid, 1)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<SituationPuzzleRecord>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<SituationPuzzleRecord> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        if (respNoDataBaseResp.getCode() == 0 &&
                                respNoDataBaseResp.getData() != null) {
                            BaseSituationPuzzleGameStatisticsPop
                                    getMyGameRecordPop = new
                                    BaseSituationPuzzleGameStatisticsPop(getContext(),
                                    cid, roomTitle, respNoDataBaseResp.getData(), mUiTheme);
                            getMyGameRecordPop.showPopupWindow();
                        } else {
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("我的游戏记录请求失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("我的游戏记录请求失败");
                    }
                });
    }

    /**
     * On the updateGameScore message, focus returns to the input field, but only while the
     * question content and the voice panel are both visible. No score text is changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            String msg = baseEvenTagBean.getMessageStr();
            if ("updateGameScore".equals(msg)) {
                if (clGameContent.getVisibility() == VISIBLE) {
                    if (groupAudioInput.getVisibility() == VISIBLE) {
                        et_audio_input.requestFocus();
                        et_audio_input.setEnabled(true);
                    }
                }
                Log.i("puzzledbg", "updateGameScore");
            }
        }
    }

    /**
     * Unregisters from EventBus, stops and clears every SVGA view, drops the cached ask url and
     * cancels the hint timer and the Glide target, so nothing keeps drawing or calling back into a
     * detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        svga_timer.stopAnimation(true);
        svga_timer.clear();
        iv_game_icon.stopAnimation(true);
        iv_game_icon.clear();
        iv_game_begin.stopAnimation(true);
        iv_game_begin.clear();
        iv_ask.stopAnimation(true);
        iv_ask.clear();
        isAskShowingCancelImage = false;
        currentAskSvgaUrl = "";
        iv_reward_get.stopAnimation(true);
        iv_reward_get.clear();
        hideGameScoreTips();
        clearAskTipsBgTargetSafely();
    }

    /**
     * The Glide target for the hint bubble background. It is kept so it can be cleared before a
     * new load and on detach.
     */
    private CustomTarget<Drawable> askTipsBgTarget;

    /**
     * Clears through the application context so the call still works when the Activity is gone,
     * and drops the reference in finally even if clearing throws.
     */
    private void clearAskTipsBgTargetSafely() {
        if (askTipsBgTarget == null || getContext() == null) {
            return;
        }
        try {
            Glide.with(getContext().getApplicationContext()).clear(askTipsBgTarget);
        } catch (Throwable ignore) {
            // 忽略清理失败
        } finally {
            askTipsBgTarget = null;
        }
    }

    /**
     * 是否有录音权限
     */
    private boolean isHasRecordPermission() {
        if (getContext() == null) return false;
        ArrayList list = new ArrayList<String>();
        list.add(Manifest.permission.RECORD_AUDIO);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (XXPermissions.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                XXPermissions.isGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                XXPermissions.isGranted(getContext(), Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        XXPermissions.with(getContext())
                .permission(list)
                .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                .request((permissions, all) -> {});
        return false;
    }

    /**
     * Compares the event's raw screen coordinates with the view's on-screen bounds. Both are
     * screen-relative, so the check holds wherever the view sits.
     */
    private boolean isInIvAudio(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        RectF rect = new RectF(x, y, x + view.getWidth(), y + view.getHeight());
        return rect.contains(event.getRawX(), event.getRawY());
    }

    // 语音识别
    private HyUtil mHyUtil = null;

    /**
     * Both recognizer callbacks may arrive off the main thread, so each result is posted to the UI
     * thread before it touches the EditText.
     */
    private void initXunFei() {
        try {
            if (NetworkUtil.isAvailable(getContext())) {
                HyUtil.IListener listener = new HyUtil.IListener() {
                    @Override
                    public void onIstText(String s) {
                        ThreadUtils.runOnUiThread(() -> setAudioInputText(s));
                    }

                    @Override
                    public void onItsText(String s) {
                        ThreadUtils.runOnUiThread(() -> setAudioInputText(s));
                    }
                };
                mHyUtil = new HyUtil(listener, RTCAgoraApi.getRtcEngine());
            }
        } catch (Exception e) {
            Log.e("puzzledbg", "init SDK error :$e");
            e.printStackTrace();
        }
    }

    /**
     * Strips the [f] marker, shows the captured prefix followed by the latest result, and moves
     * the cursor to the end. Example: prefix "A" with result "B" shows "AB", and a later result
     * "BC" shows "ABC". Empty results change nothing.
     */
    private void setAudioInputText(String s) {
        if (!TextUtils.isEmpty(s)) {
            s = s.replace("[f]", "");
            Log.i(TAG, "inputStr:" + s);
            String inputStr = lastInputStr + s;
            et_audio_input.setText(inputStr);
            et_audio_input.setSelection(inputStr.length());
        }
    }

    /**
     * Marks recognition as running before anything else so the touch listener tracks drags. The
     * audience (role 0) also switches its audio role. The current text becomes the prefix for new
     * speech, and the buttons are hidden while the animated voice indicator plays.
     */
    private void startXunFei() {
        isCloseHy = false;
        if (mGameRole == 0) {
            AudioHelper.getInstance().setSelfRole("声网", true);
        }
        lastInputStr = et_audio_input.getText().toString().trim();
        iv_ask.setAlpha(0.5f);
        tvAskCancel.setVisibility(INVISIBLE);
        tvAskCancel.setEnabled(false);
        tvAskConfirm.setVisibility(INVISIBLE);
        tvAskCancel.setEnabled(true);

        iv_ask_tips.setVisibility(VISIBLE);
        // The theme's voice indicator is loaded as a GIF when one is given. A failure while
        // starting the load falls back to the bundled animation.
        if (mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getRecorder_vocalPrint())) {
            try {
                Glide.with(getContext())
                        .asGif()
                        .load(mUiTheme.getRecorder_vocalPrint())
                        .into(iv_ask_tips);
            } catch (Throwable e) {
                iv_ask_tips.setImageResource(R.drawable.room_turtle_soup_audio_input);
            }
        } else {
            iv_ask_tips.setImageResource(R.drawable.room_turtle_soup_audio_input);
        }
        if (mHyUtil != null) {
            mHyUtil.start();
        }
    }

    /**
     * Returns at once if already closed, so repeated calls, such as the delayed one after release,
     * are harmless. isLongClick true hides the indicator and brings back cancel and confirm so the
     * user can review the text.
     */
    private void closeXunFei(boolean isLongClick) {
        if (isCloseHy) {
            return;
        }
        isCloseHy = true;
        try {
            if (mGameRole == 0) {
                AudioHelper.getInstance().setSelfRole("声网", false);
            }
            iv_ask.setAlpha(1f);
            if (isLongClick) {
                iv_ask_tips.setVisibility(INVISIBLE);
                tvAskCancel.setVisibility(VISIBLE);
                tvAskCancel.setEnabled(true);
                tvAskConfirm.setVisibility(VISIBLE);
                tvAskConfirm.setEnabled(true);
            }
            if (mHyUtil != null) {
                mHyUtil.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards only the recognizer's own extension events, matched by vendor and extension name,
     * to mHyUtil on a background thread.
     */
    public void onAgoraEvent(String vendor, String extension, String key, String valueStr) {
        if ("Hy".equals(vendor) && HyUtil.EXTENSION_FILTER_NAME.equals(extension)) {
            ThreadUtils.runOnSubThread(() -> {
                if (mHyUtil != null) {
                    mHyUtil.onEvent(key, valueStr);
                }
            });
        }
    }

    /**
     * The keyboard request is posted so it runs after focus has been applied to the field.
     */
    public void showSoftInput() {
        et_audio_input.requestFocus();
        et_audio_input.setEnabled(true);
        et_audio_input.post(() -> {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(et_audio_input, 0);
            }
        });
    }

    /**
     * Drag-up thresholds with a gap between them: more than 50 dp up collapses the panel to 34 dp,
     * and coming back to between 20 and 50 dp restores it. At density 3, -180 px collapses, -90 px
     * restores and -30 px changes nothing. isSmall stops each animation from restarting on every
     * move.
     */
    private void updateInputViewHeight(float diffY) {
        Log.i(TAG, "updateInputViewHeight0:" + diffY + "__isSmall:" + isSmall);
        if (diffY < -DimensionUtil.dp2px(50f)) {
            if (!isSmall) {
                isSmall = true;
                doInputViewAnim(defaultAudioInputContentHeight, DimensionUtil.dp2px(34f));
            }
        } else if (diffY < -DimensionUtil.dp2px(20f)) {
            if (isSmall) {
                isSmall = false;
                tv_cancel_tips.setVisibility(INVISIBLE);
                doInputViewAnim(DimensionUtil.dp2px(34f), defaultAudioInputContentHeight);
            }
        }
    }

    /**
     * Puts the panel back to full height and expanded mode at the start of each press and on
     * cancel, and hides the cancel tip.
     */
    private void resetInputViewHeight() {
        tv_cancel_tips.setVisibility(INVISIBLE);
        Log.i(TAG, "updateInputViewHeight2:" + defaultAudioInputContentHeight);
        ViewGroup.LayoutParams layoutParams = cl_audio_input.getLayoutParams();
        layoutParams.height = defaultAudioInputContentHeight;
        isSmall = false;
    }

    /**
     * Animates the panel height over 500 ms, writing the layout params on every frame. The cancel
     * tip is shown only if the panel is still collapsed when the animation ends, since a quick
     * drag back may have flipped isSmall.
     */
    private void doInputViewAnim(int startHeight, int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = cl_audio_input.getLayoutParams();
                layoutParams.height = value;
                cl_audio_input.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {


            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (isSmall) {
                    tv_cancel_tips.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();

    }

    /**
     * Hides the keyboard using the input field's window token. It is called whenever the voice
     * panel is hidden or the state changes.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_audio_input.getWindowToken(), 0);
        }
    }

}
