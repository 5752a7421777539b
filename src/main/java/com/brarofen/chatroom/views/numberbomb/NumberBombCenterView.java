/*
 * Renders the centre panel of a number-bomb room game and runs the host, joined-player and
 * audience actions on it. Callers load state with initData and then push changes through the
 * update methods; each stores the new values in fields and calls updateUI, which rebuilds the
 * widgets from those fields according to the status code and role. The main button's click handler
 * picks its action from the label that updateUI last wrote, and each action becomes a
 * ChatRoomService request whose response only shows toasts or adjusts audience guess state. An
 * audience guess takes two steps: a server eligibility check opens an input popup, and the
 * submitted number returns the remaining guess count. initData must run before updateGamePlayer,
 * because updateGamePlayer reuses the cid that initData stored.
 */
package com.brarofen.chatroom.views.numberbomb;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.NumberBombGamePlayInfo;
import com.brarofen.chatroom.bean.NumberBombGameRangeInfo;
import com.brarofen.chatroom.bean.NumberBombGameStageInfo;
import com.brarofen.chatroom.pop.BaseComNumberBombInputPop;
import com.brarofen.chatroom.pop.RoomNumberRangeSelectListPop;
import com.brarofen.chatroom.seatview.BaseSeatItemView;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.views.room.GameAudioInputView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every constructor inflates the view's own layout, so it can be created from code or from XML.
 * After that, the panel is driven only through the public update methods and
 * getNumberGameInputView.
 */
public class NumberBombCenterView extends ConstraintLayout {
    /**
     * Ticks the countdown label once a second. It is replaced on each startCountDownTimer call and
     * cancelled when the state leaves the countdown codes or the view detaches.
     */
    private CountDownTimer countDownTimer;
    /**
     * cid, globalId and gameId identify the room and the current round for every service request
     * and for numberGameInput; cid is set only in initData.
     */
    private int cid = 0;
    private long globalId = 0;
    private long gameId = 0;
    private int currentUid = 0;
    private int currRole = 0;// 0观众，1主控，2参与玩家
    private int gameStatue = 0;// 游戏状态
    private boolean isGameReady = false;// 是否准备
    private String gameRule = ""; // html格式游戏规则
    private MikePersonsBean.DataBean gamePlayerData = null; //当前号位信息
    /**
     * Seconds left in the current stage, as given by the stage info; zero or less makes
     * startCountDownTimer do nothing.
     */
    private long gameCd = 0;
    /**
     * Ranges the host can pick from; when this is null or empty, the range picker shows an error
     * toast instead of opening.
     */
    private List<NumberBombGameRangeInfo> rangeInfoList = null;
    private int isRedBomb = 0;// 是否红色炸弹（1：是）
    private int guessHit = 0;// 是否有人猜中炸弹（0没，1有）
    private int numberLimitLeft = 1;// 数字区间左边
    private int numberLimitRight = 100;// 数字区间右边
    /**
     * The number is displayed in the bomb centre only when it is above zero, so zero is treated
     * like no report as well.
     */
    private int guessNumber = -1;// 有人上报的数字（-1没有）
    private BaseSeatItemView gamePlayer;
    private View gamePlayerSpace;
    private TextView tvGameState;
    private ImageView ivNumberBomb;
    private SVGAImageView svgNumberBomb;
    private SVGAImageView svgNumberBomb2;
    private TextView tvNumberLeft;
    private TextView tvNumberRight;
    private TextView tvNumberCenter;
    private ImageView ivNumberCenter;
    private View viewRuleContent;
    private TextView tvRuleContent;
    private TextView tvRuleContentTitle;
    private TextView tvGameReady;// 参与准备、开始游戏、观众猜数，状态切换
    private GifImageView ivAudioInputHit;
    private GameAudioInputView numberGameInput;
    private TextView tvNumberInputCount;
    private SVGAImageView svgInputStroke;

    private TextView tvNumGuess;
    /**
     * Id of the chosen range that is sent to startNumberGame. It stays at zero, which blocks
     * starting, until initData picks the first range or the host selects one.
     */
    private int selectNumberItemId;
    private TextView tvNumRange;


    /**
     * Kept so that a successful submission can dismiss the popup that produced the number.
     */
    private BaseComNumberBombInputPop inputPop;
    private int guessNumber2 = -1; // 上报过的猜数数字(-1表示未猜过)

    private int numberGuessCount = 2;// 观众猜数次数，剩余次数大于0才能猜数字
    /**
     * Audience guess permission. It combines the remaining count with the range check on the last
     * guess and is also set directly from the server eligibility result.
     */
    private boolean numberGuessEnable = true;

    public NumberBombCenterView(Context context) {
        super(context);
        init(context);
    }

    public NumberBombCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberBombCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout to this view before initViews runs, since the lookups there need the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_number_bomb_center, this, true);
        initViews();
        setupListeners();
    }

    private void initViews() {
        tvGameState = findViewById(R.id.tvGameState);
        gamePlayer = findViewById(R.id.gamePlayer);
        gamePlayerSpace = findViewById(R.id.gamePlayerSpace);
        ivNumberBomb = findViewById(R.id.ivNumberBomb);
        svgNumberBomb = findViewById(R.id.svgNumberBomb);
        svgNumberBomb2 = findViewById(R.id.svgNumberBomb2);
        tvNumberLeft = findViewById(R.id.tvNumberLeft);
        tvNumberRight = findViewById(R.id.tvNumberRight);
        tvNumberCenter = findViewById(R.id.tvNumberCenter);
        ivNumberCenter = findViewById(R.id.ivNumberCenter);
        viewRuleContent = findViewById(R.id.viewRuleContent);
        tvRuleContent = findViewById(R.id.tvRuleContent);
        tvRuleContentTitle = findViewById(R.id.tvRuleContentTitle);
        // Lets long rule text scroll inside its own text view.
        tvRuleContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvGameReady = findViewById(R.id.tvGameReady);
        ivAudioInputHit = findViewById(R.id.ivAudioInputHit);
        numberGameInput = findViewById(R.id.numberGameInput);
        tvNumberInputCount = findViewById(R.id.tvNumberInputCount);
        svgInputStroke = findViewById(R.id.svgInputStroke);
        tvNumGuess = findViewById(R.id.tvNumGuess);
        tvNumRange = findViewById(R.id.tvNumRange);
    }

    private void setupListeners() {
        // 准备、开始游戏点击事件
        tvGameReady.setOnClickListener(v -> {
            // The action is chosen by the label that updateUI wrote, so any label text changed
            // there must also change here, or the click does nothing.
            String readyText = tvGameReady.getText().toString().trim();
            if ("准备".equals(readyText)) {
                gameReadyOrCancel(true);
            } else if ("取消准备".equals(readyText)) {
                gameReadyOrCancel(false);
            } else if ("开始游戏".equals(readyText)) {
                // Zero means no range was ever chosen, which is the case when initData received no
                // ranges and the host never used the picker.
                if(selectNumberItemId <= 0){
                    BaseToastUtils.show("请选择游戏区间");
                    return;
                }
                startNumberBombGame();
            } else if (readyText.contains("猜数字")) {
                checkGuessNumber();
            }
        });
        // 猜数区间选择
        tvNumRange.setOnClickListener(v -> {
            if (rangeInfoList == null || rangeInfoList.isEmpty()) {
                BaseToastUtils.show("游戏区间信息有误");
                return;
            }

            // The cast requires the view to sit in an Activity context; the popup is anchored to
            // the clicked range view.
            RoomNumberRangeSelectListPop.show((Activity) getContext(), rangeInfoList, selectNumberItemId,
                    v, new RoomNumberRangeSelectListPop.OnItemSelectListener() {
                        @Override
                        public void setSelectBean(int select, NumberBombGameRangeInfo itemTypeBean) {
                            // Only the local selection and its label change; nothing is sent until
                            // the host presses start.
                            selectNumberItemId = itemTypeBean.getId();
                            tvNumRange.setText(itemTypeBean.getMinNumber() + "-" + itemTypeBean.getMaxNumber());
                        }
                    });
        });
        // 语音输入动画
        numberGameInput.setOnAudioInputListener(new GameAudioInputView.OnAudioInputListener() {
            @Override
            public void onAudioInputListener(boolean isInput) {
                // Shows the hint animation only while voice input reports that it is active.
                if (isInput) {
                    ivAudioInputHit.setVisibility(View.VISIBLE);
                } else {
                    ivAudioInputHit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param uid                   当前用户id
     * @param role                  游戏角色 0观众，1主控，2参与玩家
     * @param ready                 是否准备
     * @param dataBean              当前报数玩家
     * @param guessNum              上报过的猜数数字
     * @param numberGuessCount      剩余次数
     * @param rule                  游戏规则
     * @param rangeInfoList         游戏区间
     * @param gameStageInfo         当前游戏状态
     * @param mSeatViews            座位卡片view缓存
     */
    public void initData(int uid, int role, boolean ready, MikePersonsBean.DataBean dataBean, int guessNum,
                         int numberGuessCount, String rule, List<NumberBombGameRangeInfo> rangeInfoList,
                         NumberBombGameStageInfo gameStageInfo, Map<Integer, RelativeLayout> mSeatViews) {
        // Replaces the stored state in one call. The stage, bounds and bomb fields keep their old
        // values when gameStageInfo or its data is null.
        currentUid = uid;
        currRole = role;
        isGameReady = ready;
        gamePlayerData = dataBean;
        // Zero or negative means no guess was recorded; it is normalised to -1 so that updateUI
        // shows no number in the button label.
        guessNumber2 = guessNum <= 0 ? -1 : guessNum;
        this.numberGuessCount = numberGuessCount;
        gameRule = rule;
        this.rangeInfoList = rangeInfoList;
        // Defaults the host's range to the first entry, so the start button works without opening
        // the picker.
        if (rangeInfoList != null && !rangeInfoList.isEmpty()) {
            selectNumberItemId = rangeInfoList.get(0).getId();
        }
        if (gameStageInfo != null) {
            cid = gameStageInfo.getCid();
            globalId = gameStageInfo.getGlobalId();
            gameId = gameStageInfo.getGameId();
            gameStatue = gameStageInfo.getCode();
            gameCd = gameStageInfo.getCd();
            if (gameStageInfo.getData() != null) {
                numberLimitLeft = gameStageInfo.getData().getMinLimit();
                numberLimitRight = gameStageInfo.getData().getMaxLimit();
                this.guessNumber = gameStageInfo.getData().getGuessNumber();
                isRedBomb = gameStageInfo.getData().isRedBomb();
                guessHit = gameStageInfo.getData().getGuessHit();
            }
            // Hands the room and round identifiers to the voice input view so it can report
            // numbers for this round.
            if (numberGameInput != null) {
                numberGameInput.initData(cid, globalId, gameId);
            }
        }
        if (currRole == 0) {
            // 观众检查剩余猜数合法次数,所有上报过的数字 在本轮区间 都无法猜数字
            checkNumberGuessEnable();
        }
        // 缓存当前炸弹号位卡片view
        mSeatViews.remove(14);
        mSeatViews.remove(15);
        mSeatViews.put(13, gamePlayer);
        updateUI();
    }

    /**
     * Guessing is allowed only with guesses left and a previous guess outside the current bounds.
     * For example, with bounds 20 to 60 a previous guess of 45 disables it, while -1 (never
     * guessed) passes whenever the left bound is above -1.
     */
    private void checkNumberGuessEnable() {
        if (numberGuessCount > 0 && (guessNumber2 < numberLimitLeft || guessNumber2 > numberLimitRight)) {
            numberGuessEnable = true;
        } else {
            numberGuessEnable = false;
        }
    }

    /**
     * Rebuilds the panel from fields alone, so it can safely be called after any single field
     * changes.
     */
    private void updateUI() {
        // Status codes up to 1000 show the pre-game layout: a static bomb image and no player
        // card, plus the rule text or the range picker depending on role.
        if (1000 >= gameStatue) {
            // 游戏即将开始
            tvGameState.setText("游戏即将开始");

            gamePlayer.setVisibility(View.GONE);
            gamePlayerSpace.setVisibility(GONE);
            ivNumberBomb.setVisibility(View.VISIBLE);
            // stopAnimation(true) also clears the current frame, so animations left from a
            // previous round disappear.
            svgNumberBomb.stopAnimation(true);
            svgNumberBomb2.stopAnimation(true);
            svgInputStroke.stopAnimation(true);
            svgNumberBomb.setVisibility(View.GONE);
            svgNumberBomb2.setVisibility(View.GONE);
            svgInputStroke.setVisibility(View.GONE);
            tvNumberLeft.setVisibility(View.INVISIBLE);
            tvNumberRight.setVisibility(View.INVISIBLE);
            tvNumberInputCount.setVisibility(View.GONE);
            tvNumberCenter.setVisibility(View.INVISIBLE);
            ivNumberCenter.setVisibility(View.VISIBLE);
            numberGameInput.setVisibility(View.GONE);
            ivAudioInputHit.setVisibility(View.GONE);

            if (currRole == 0) {
                // 观众视图（游戏即将开始页面）
                tvGameReady.setVisibility(View.INVISIBLE);
                tvGameReady.setEnabled(false);
                viewRuleContent.setVisibility(View.VISIBLE);
                tvRuleContentTitle.setVisibility(View.VISIBLE);
                tvRuleContent.setVisibility(View.VISIBLE);
                // Renders the HTML rule markup that initData received.
                tvRuleContent.setText(Html.fromHtml(gameRule));
                tvNumGuess.setVisibility(View.GONE);
                tvNumRange.setVisibility(View.GONE);

            } else if (1 == currRole) {
                // 主控视图（游戏即将开始页面）
                tvGameReady.setVisibility(View.VISIBLE);
                tvGameReady.setEnabled(true);
                // This exact label is what the click handler matches in order to start the game.
                tvGameReady.setText("开始游戏");

                viewRuleContent.setVisibility(View.GONE);
                tvRuleContentTitle.setVisibility(View.GONE);
                tvRuleContent.setVisibility(View.GONE);
                tvNumGuess.setVisibility(View.VISIBLE);
                tvNumRange.setVisibility(View.VISIBLE);

            } else if (2 == currRole) {
                // 参与玩家（游戏即将开始页面）
                tvGameReady.setVisibility(View.VISIBLE);
                tvGameReady.setEnabled(true);
                // The ready state flips the label, background and text colour, so the same button
                // toggles between ready and cancel.
                if (isGameReady) {
                    tvGameReady.setText("取消准备");
                    tvGameReady.setBackgroundResource(R.drawable.room_bg_number_bomb_ready_cancel);
                    tvGameReady.setTextColor(ResUtil.getColor(R.color.room_ffdbb1));
                } else {
                    tvGameReady.setText("准备");
                    tvGameReady.setBackgroundResource(R.drawable.room_bg_number_bomb_ready);
                    tvGameReady.setTextColor(ResUtil.getColor(R.color.room_bf6438));
                }

                tvRuleContentTitle.setVisibility(View.VISIBLE);
                viewRuleContent.setVisibility(View.VISIBLE);
                tvRuleContent.setVisibility(View.VISIBLE);
                tvRuleContent.setText(Html.fromHtml(gameRule));
                tvNumGuess.setVisibility(View.GONE);
                tvNumRange.setVisibility(View.GONE);
            }

        } else {
            // With no player data, the state label keeps whatever it showed before.
            if (gamePlayerData != null) {
                if (1024 == gameStatue) {
                    // 炸弹判定中
                    tvGameState.setText("炸弹判定中");
                } else {
                    tvGameState.setText((gamePlayerData.getPosition() - 2) + "号报数中 " + gameCd + "s");
                }
            }
            // Only these three codes run a countdown; any other in-game code stops the timer, so
            // the seconds in the label stop changing.
            if (1010 == gameStatue || 1020 == gameStatue || 1024 == gameStatue) {
                // 倒计时
                startCountDownTimer();
            } else {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            gamePlayer.setVisibility(View.VISIBLE);
            gamePlayerSpace.setVisibility(VISIBLE);
            // Posted to the card's message queue, so the player data is bound after the current
            // updateUI pass has finished.
            gamePlayer.post(() -> gamePlayer.setData(gamePlayerData, SVGAParser.Companion.shareParser()));
            ivNumberBomb.setVisibility(View.INVISIBLE);

            // 播放爆炸动画
            if (1024 == gameStatue && 1 == guessHit) {
                svgNumberBomb2.setVisibility(View.VISIBLE);
                // The bound and centre numbers are hidden one second in, so they stay on screen
                // for the start of the explosion.
                tvNumberLeft.postDelayed(() -> {
                    tvNumberLeft.setVisibility(View.INVISIBLE);
                    tvNumberRight.setVisibility(View.INVISIBLE);
                    tvNumberCenter.setVisibility(View.INVISIBLE);
                }, 1000);
                // Lets the explosion view drop its frames when it is detached.
                svgNumberBomb2.setClearsAfterDetached(true);
                String url = (1 == isRedBomb) ? "https://cdn.partygame.example/party_game/digital_bomb/animation_effects/boom_red.svga"
                        : "https://cdn.partygame.example/party_game/digital_bomb/animation_effects/boom.svga";
                // isRedBomb picks the red or the normal variant of the same animation. Once the
                // one-shot finishes, the looping bomb view behind it is stopped and hidden.
                SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(), svgNumberBomb2, url,
                        new SvgnImageUtils.SvgaAnimationBack() {
                            @Override
                            public void onAnimationFinished(SVGAImageView svgaImageView) {
                                svgNumberBomb.stopAnimation(true);
                                svgNumberBomb.setVisibility(View.GONE);
                            }
                        });
                numberGameInput.hideSoftInput();

            } else {
                svgNumberBomb.setVisibility(View.VISIBLE);
                tvNumberLeft.setVisibility(View.VISIBLE);
                tvNumberRight.setVisibility(View.VISIBLE);
                tvNumberLeft.setText(numberLimitLeft + "");
                tvNumberRight.setText(numberLimitRight + "");
                // The font size of both bounds depends on how wide the range is.
                setNumberViewSize();

                // 播放持续爆炸动画
                if (1024 == gameStatue) {
                    // 炸弹判定中
                    String url = (1 == isRedBomb) ? "https://cdn.partygame.example/party_game/digital_bomb/animation_effects/boom_before_red.svga"
                            : "https://cdn.partygame.example/party_game/digital_bomb/animation_effects/boom_before.svga";
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), svgNumberBomb, url);
                } else {
                    String url = (1 == isRedBomb) ? "https://cdn.partygame.example/party_game/digital_bomb/animation_effects/boom_wait_red.svga"
                            : "https://cdn.partygame.example/party_game/digital_bomb/animation_effects/boom_wait.svga";
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), svgNumberBomb, url);
                }
                // Hides any explosion left from an earlier hit, so only the loop remains.
                svgNumberBomb2.stopAnimation(true);
                svgNumberBomb2.setVisibility(View.GONE);
            }

            tvNumGuess.setVisibility(View.GONE);
            tvNumRange.setVisibility(View.GONE);
            tvRuleContentTitle.setVisibility(View.GONE);
            viewRuleContent.setVisibility(View.GONE);
            tvRuleContent.setVisibility(View.GONE);

            // The centre text is updated even when it stays hidden, so it is already correct when
            // a later branch shows it.
            if (guessNumber > 0) {
                tvNumberCenter.setText(guessNumber + "");
            }
            if ((guessNumber > 0) && 1024 != gameStatue) {
                // 不是炸弹判定中，并且有人上报了数字，数字中间显示
                tvNumberCenter.setVisibility(View.VISIBLE);
                ivNumberCenter.setVisibility(View.INVISIBLE);
                // For example, with bounds 20 to 60 a reported 70 is drawn in the warning colour,
                // while 35 stays white.
                if (guessNumber < numberLimitLeft || guessNumber > numberLimitRight) {
                    // 数字超出区间说明肯定炸弹未中
                    tvNumberCenter.setTextColor(ResUtil.getColor(R.color.room_e74f1c));
                } else {
                    tvNumberCenter.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
            } else if (1024 != gameStatue) {
                // 不是炸弹判定中，没有人上报数字，显示中间图标
                ivNumberCenter.setVisibility(View.VISIBLE);
                tvNumberCenter.setVisibility(View.INVISIBLE);

            } else if (guessHit == 0) {
                // 炸弹判定中，无人猜中，有数字则显示数字
                if (guessNumber > 0) {
                    tvNumberCenter.setVisibility(View.VISIBLE);
                    ivNumberCenter.setVisibility(View.INVISIBLE);
                } else {
                    tvNumberCenter.setVisibility(View.INVISIBLE);
                    ivNumberCenter.setVisibility(View.VISIBLE);
                }

            } else {
                // 炸弹判定中，有人猜中，显示数字
                tvNumberCenter.setVisibility(View.VISIBLE);
                ivNumberCenter.setVisibility(View.INVISIBLE);
            }

            // For the audience, the button stays enabled for guessing in every in-game state
            // except an explosion hit.
            if (currRole == 0) {
                // 观众视图（游戏页面）
                if (1024 == gameStatue && 1 == guessHit) {
                    // 爆炸命中
                    tvGameReady.setVisibility(View.INVISIBLE);
                    tvGameReady.setEnabled(false);
                    tvNumberInputCount.setVisibility(View.GONE);
                    svgInputStroke.stopAnimation(true);
                    svgInputStroke.setVisibility(View.GONE);

                } else {
                    tvGameReady.setVisibility(View.VISIBLE);
                    tvGameReady.setEnabled(true);
                    // A recorded guess is appended to the label, which is why the click handler
                    // matches with contains.
                    if (guessNumber2 > 0) {
                        tvGameReady.setText("猜数字（" + guessNumber2 + "）");
                    } else {
                        tvGameReady.setText("猜数字");
                    }

                    tvNumberInputCount.setVisibility(View.VISIBLE);
                    tvNumberInputCount.setText("剩余次数：" + numberGuessCount);
                    // The highlight stroke plays only when another guess is currently allowed.
                    if (numberGuessCount > 0 && numberGuessEnable) {
                        svgInputStroke.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(),
                                "number_bomb_input_stroke.svga", svgInputStroke);
                    } else {
                        svgInputStroke.stopAnimation(true);
                        svgInputStroke.setVisibility(View.GONE);
                    }
                }
                // Voice input is never shown to the audience, who guess through the popup instead.
                numberGameInput.setVisibility(View.GONE);
                numberGameInput.hideSoftInput();
                ivAudioInputHit.setVisibility(View.GONE);

            } else if (1 == currRole) {
                // 主控视图（游戏页面）
                svgInputStroke.stopAnimation(true);
                svgInputStroke.setVisibility(View.GONE);
                tvGameReady.setVisibility(View.INVISIBLE);
                tvGameReady.setEnabled(false);
                numberGameInput.setVisibility(View.GONE);
                numberGameInput.hideSoftInput();
                ivAudioInputHit.setVisibility(View.GONE);

            } else if (2 == currRole) {
                // 参与玩家视图（游戏页面）
                svgInputStroke.stopAnimation(true);
                svgInputStroke.setVisibility(View.GONE);
                tvGameReady.setVisibility(View.INVISIBLE);
                tvGameReady.setEnabled(false);
                // Only the player whose uid matches the current reporter gets the voice input.
                if (gamePlayerData != null && gamePlayerData.getUid() == currentUid) {
                    // 轮到自己上报数字,显示语音输入法，
                    numberGameInput.setVisibility(View.VISIBLE);

                } else {
                    // 没轮到自己上报数字,隐藏语音输入法
                    numberGameInput.setVisibility(View.GONE);
                    numberGameInput.hideSoftInput();
                    ivAudioInputHit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据区间大小设置两端数字字体大小
     */
    private void setNumberViewSize() {
        // Wider ranges get smaller fonts so that long bounds fit. For example, bounds 1 and 100
        // differ by 99, which falls in the over-50 band and uses 17 sp, while 1 and 10 differ by 9
        // and use 20 sp.
        if (numberLimitRight - numberLimitLeft > 100) {
            tvNumberLeft.setTextSize(16);
            tvNumberRight.setTextSize(16);
        } else if (50 < (numberLimitRight - numberLimitLeft)) {
            tvNumberLeft.setTextSize(17);
            tvNumberRight.setTextSize(17);
        } else if (30 < (numberLimitRight - numberLimitLeft)) {
            tvNumberLeft.setTextSize(18);
            tvNumberRight.setTextSize(18);
        } else if (10 < (numberLimitRight - numberLimitLeft)) {
            tvNumberLeft.setTextSize(19);
            tvNumberRight.setTextSize(19);
        } else {
            tvNumberLeft.setTextSize(20);
            tvNumberRight.setTextSize(20);
        }
    }

    // 准备状态更新
    public void updateGameReady(boolean isReady) {
        // Each of these update methods changes its field and then redraws everything through
        // updateUI.
        this.isGameReady = isReady;
        updateUI();
    }

    // 更新游戏角色
    public void updateGameRole(int currRole) {
        // The redraw uses the stored stage data, so the layout switches to the new role's branch
        // immediately.
        this.currRole = currRole;
        updateUI();
    }

    // 游戏状态更新
    public void updateGameState(int gameState) {
        // Only the status code changes; the countdown seconds and bounds keep their previous
        // values, and updateGamePlayer is the method that refreshes those.
        this.gameStatue = gameState;
        updateUI();
    }

    // 观众剩余猜数次数更新
    public void updateGuessCount(int numberGuessCount) {
        // Recomputes the audience permission before redrawing, so the stroke animation matches the
        // new count.
        this.numberGuessCount = numberGuessCount;
        if (currRole == 0) {
            // 观众检查剩余猜数合法次数,所有上报过的数字 在本轮区间 都无法猜数字
            checkNumberGuessEnable();
        }
        updateUI();
    }

    // 报数玩家信息更新
    public void updateGamePlayer(MikePersonsBean.DataBean gamePlayerData, NumberBombGameStageInfo gameStageInfo) {
        // Parses the stage the same way initData does, except for cid, which stays as initData set
        // it.
        this.gamePlayerData = gamePlayerData;
        if (gameStageInfo != null) {
            gameStatue = gameStageInfo.getCode();
            gameCd = gameStageInfo.getCd();
            globalId = gameStageInfo.getGlobalId();
            gameId = gameStageInfo.getGameId();
            if (gameStageInfo.getData() != null) {
                numberLimitLeft = gameStageInfo.getData().getMinLimit();
                numberLimitRight = gameStageInfo.getData().getMaxLimit();
                this.guessNumber = gameStageInfo.getData().getGuessNumber();
                isRedBomb = gameStageInfo.getData().isRedBomb();
                guessHit = gameStageInfo.getData().getGuessHit();
            }
            if (numberGameInput != null) {
                numberGameInput.initData(cid, globalId, gameId);
            }
        }
        if (currRole == 0) {
            // 观众检查剩余猜数合法次数
            checkNumberGuessEnable();
        }
        updateUI();
    }

    private void startCountDownTimer() {
        // A missing or zero countdown leaves the label as updateUI wrote it.
        if (gameCd <= 0) {
            return;
        }
        // Cancelling first stops two timers from writing the label at once when updateUI runs
        // repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The extra half second makes the first tick show the full value. With gameCd at 10 the
        // timer runs 10500 ms, so the ticks read 10, 9 and so on, instead of starting at 9 after
        // integer division.
        countDownTimer = new CountDownTimer((long) ((gameCd + 0.5) * 1000),
                1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = (millisUntilFinished / 1000);
                if (gamePlayerData != null) {
                    // gameStatue is read on every tick, so a switch to judging in the middle of a
                    // countdown replaces the seconds with the judging text.
                    if (1024 == gameStatue) {
                        // 炸弹判定中
                        tvGameState.setText("炸弹判定中");
                    } else {
                        tvGameState.setText((gamePlayerData.getPosition() - 2) + "号报数中 " + s + "s");
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks and animations so that nothing updates or holds frames after the view
        // leaves the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        numberGameInput.hideSoftInput();
        svgNumberBomb.stopAnimation(true);
        svgNumberBomb.clear();
        svgNumberBomb2.stopAnimation(true);
        svgNumberBomb2.clear();
        svgInputStroke.stopAnimation(true);
        svgInputStroke.clear();
    }

    /**
     * 开始号码炸弹游戏
     */
    private void startNumberBombGame() {
        // On success nothing changes locally; the panel only changes when a caller pushes new
        // state through the update methods.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .startNumberGame(cid, selectNumberItemId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> baseResp) {
                        super.onNext(baseResp);
                        // A non-zero code shows the server's message, or a generic failure text
                        // when that message is empty.
                        if (baseResp.getCode() == 0) {
                            // 游戏开始
                        } else if (baseResp != null && !TextUtils.isEmpty(baseResp.getMessage())) {
                            BaseToastUtils.show(baseResp.getMessage());
                        } else {
                            BaseToastUtils.show("开始游戏失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("开始游戏失败");
                    }
                });
    }

    /**
     * 准备和取消准备
     */
    private void gameReadyOrCancel(boolean isReady) {
        // Sends 1 for ready and 0 for cancel. The button label flips only when updateGameReady is
        // called, not on this response.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .setReadyState(cid, isReady ? 1 : 0)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> baseResp) {
                        super.onNext(baseResp);
                        if (baseResp.getCode() == 0) {
                            // 成功无需处理
                        } else if (baseResp != null && !TextUtils.isEmpty(baseResp.getMessage())) {
                            BaseToastUtils.show(baseResp.getMessage());
                        } else {
                            BaseToastUtils.show(isReady ? "游戏准备失败" : "取消准备失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show(isReady ? "游戏准备失败" : "取消准备失败");
                    }
                });
    }

    /**
     * 1.检查观众是否有猜数资格
     */
    private void checkGuessNumber() {
        // This is the first step of an audience guess: the popup opens only when the server
        // returns code 0.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .canGuessNumber(cid, globalId, gameId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> baseResp) {
                        super.onNext(baseResp);
                        if (baseResp.getCode() == 0) {
                            // 有猜数资格，弹出输入框
                            numberGuessEnable = true;
                            showGuessNumberPop();

                        } else if (baseResp != null && !TextUtils.isEmpty(baseResp.getMessage())) {
                            // A refusal with a message disables guessing and hides the stroke at
                            // once, without a full redraw.
                            numberGuessEnable = false;
                            svgInputStroke.stopAnimation(true);
                            svgInputStroke.setVisibility(View.GONE);
                            BaseToastUtils.show(baseResp.getMessage());

                        } else {
                            BaseToastUtils.show("观众猜数检查失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("观众猜数检查失败");
                    }
                });
    }

    /**
     * 弹出猜数输入弹窗
     */
    private void showGuessNumberPop() {
        // Input that is not a whole number, including empty text, fails parseInt and only shows a
        // toast; nothing is sent.
        inputPop = new BaseComNumberBombInputPop(getContext(), inputNumber -> {
            try {
                int number = Integer.parseInt(inputNumber);
                commitNumber(number);
            } catch (Exception e) {
                e.printStackTrace();
                BaseToastUtils.show("输入的数字有误");
            }
        });
        inputPop.showPopupWindow();
    }

    /**
     * 2.提交猜数上报
     */
    private void commitNumber(final int number) {
        // On success the popup is dismissed. For the audience, the submitted number and the
        // server's remaining count then replace the local values before a redraw.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .commitGuessNumber(cid, globalId, gameId, number, 1)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<NumberBombGamePlayInfo>>() {
                    @Override
                    public void onNext(BaseResp<NumberBombGamePlayInfo> baseResp) {
                        super.onNext(baseResp);
                        if (baseResp.getCode() == 0) {
                            // 更新剩余次数
                            if (inputPop != null) {
                                inputPop.dismiss();
                                inputPop = null;
                            }
                            // When the response carries no data, the local count and last guess
                            // are left unchanged.
                            if ((currRole == 0) && baseResp.getData() != null) {
                                guessNumber2 = number;
                                numberGuessCount = baseResp.getData().getHasGuessCount();
                                checkNumberGuessEnable();
                                updateUI();
                            }

                        } else if (baseResp != null && !TextUtils.isEmpty(baseResp.getMessage())) {
                            BaseToastUtils.show(baseResp.getMessage());
                            // A rejected submission closes the popup, whereas the network-error
                            // path below leaves it open so the number can be sent again.
                            if (inputPop != null) {
                                inputPop.dismiss();
                            }
                        } else {
                            BaseToastUtils.show("猜数上报失败");
                            if (inputPop != null) {
                                inputPop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("猜数上报失败");
                    }
                });
    }

    /**
     * Exposes the voice input view so the caller can reach it directly.
     */
    public GameAudioInputView getNumberGameInputView() {
        return numberGameInput;
    }

}
