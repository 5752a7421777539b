/*
 * Runs a chatroom seat panel for a singing-survival game. The panel has one host seat and eight
 * player seats. It moves between an idle lobby, a start countdown, head-to-head singing rounds
 * with lyric and pitch views, and a settlement view with rank, revive and reward actions. Seat
 * lists arrive through setData. getGameInfo fetches the full game state once, after both the first
 * seat list and the channel join. Later changes come through updateSocketData, and all of them
 * feed changeGameStatus, showOrHideSongGamePlayingView and updateCenterUserView. The shared fields
 * mCurrRole, mGameStatus, mCurrShowUser and mCurrPkUser decide which views show, which remote
 * audio streams AudioHelper unmutes, and whether this device loads and sings the song.
 */
package com.brarofen.chatroom.seatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.agora.api.KTVLoadMusicMode;
import com.brarofen.agora.api.LrcTimeOuterClass;
import com.brarofen.agora.api.YsdIMusicLoadStateListener;
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration;
import com.brarofen.agora.api.YsdKTVLoadSongFailReason;
import com.brarofen.agora.api.YsdMusicLoadStatus;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.pop.BaseCommonSureTextPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.SongGameExtraData;
import com.brarofen.chatroom.bean.SongGameInfo;
import com.brarofen.chatroom.bean.SongGameRewardDatas;
import com.brarofen.chatroom.bean.SongGameTeamInfo;
import com.brarofen.chatroom.bean.SongGameUserInfo;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcScoringView;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseComRechargePop;
import com.brarofen.chatroom.pop.BaseSongGameControllPop;
import com.brarofen.chatroom.pop.BaseSongGameFinalPop;
import com.brarofen.chatroom.pop.BaseSongGameRankPop;
import com.brarofen.chatroom.pop.BaseSongGameRewardPop;
import com.brarofen.chatroom.pop.RoomRoomSongGameConfirmPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.SongGameUserItemView;
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.twmusic.KTVSingRole;

import io.agora.mccex.constants.MccExState;
import io.agora.mccex.constants.ScoreHardLevel;
import io.agora.mccex.model.LineScoreData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Type60SeatView extends BaseSeatView {

  /**
   * Game id sent with every game request (start, rewards, quit, score, resurrect). It is
   * overwritten by getGameInfo and by each socket message, and change0Stage puts it back to 8.
   */
  private int gameId = 8;

  private LayoutInflater layoutInflater;
  private RelativeLayout rl_host_one;
  private Group groupGameStatus0;
  private View flGameStatus1;
  private Group groupGameTimer;
  private Group groupGameStatus2;
  private TextView tvSongGameStatus;
  private TextView tvSongGamePlaingTimer;
  private ImageView ivSongGameExit;

  private View ivSongGameInvite;
  private View ivSongGameStart;
  private TextView tvSongGameStartTips;
  private BaseSeatItemView gamePlayerOne;
  private BaseSeatItemView gamePlayerTwo;
  private BaseSeatItemView gamePlayerWinner;
  private TextView tvScore1;
  private TextView tvHp1;
  private TextView tvScore2;
  private TextView tvHp2;
  private ImageView ivPerfect;
  private ImageView ivPkEqual;

  private SVGAImageView svgaLeftSuccess;
  private SVGAImageView svgaLeftWin;
  private SVGAImageView svgaGamePk;
  private SVGAImageView svgaRightSuccess;
  private SVGAImageView svgaRightWin;

  private ViewGroup llRelivingCharge;
  private TextView tvRelivingCharge1;
  private TextView tvRelivingCharge2;

  private SVGAImageView ivWinner1;
  private SVGAImageView ivWinner2;
  private SVGAImageView svgaReliving;

  private TextView tvUserRank;
  private TextView tvGetReward;


  private View ivSongGameControll;
  private LinearLayout llSongGameUser;
  private TextView tvSongName;
  private ImageView ivSongLoading;
  private TextView tvSongPlayStatus;
  private NewYsdKrcControlView songLrcView;
  private TwKrcScoringView pitchView;
  private CountDownTimer readyTimer;
  private ImageView bgSongGameSeat;

  private View ivSongGameRank;
  private View ivSongGameExplain;

  private View viewPlayerOneCover;
  private View viewPlayerTwoCover;


  private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
  /**
   * Seat grid cell size: the 365dp panel width split into four columns, with 79dp per row.
   * addSeatViews places its eight items on this 4x2 grid, so changing the panel width in initSeat
   * without changing this value would misalign the columns.
   */
  private int defaultSeatItemWidth = DimensionUtil.dp2px(365) / 4;
  private int defaultSeatItemHeight = DimensionUtil.dp2px(79);
  /**
   * Per-team song and settled state. Each full game state or subtype 805 message replaces it as a
   * whole. updateCenterUserView copies the matching team's song fields onto the shown user and
   * reads the settled flags to decide whether the round is over.
   */
  private List<SongGameTeamInfo> teamInfo = new ArrayList<>();
  /**
   * Full group list from the server, including mirror entries. setGameUserData, the 805 message
   * and changes to scores all work on this list.
   */
  private List<SongGameUserInfo> mGroupDatas = new ArrayList<>();
  /**
   * Group entries without mirrors, in server order. An entry's index here is both the position of
   * its SongGameUserItemView in llSongGameUser and the rank that setGameUserData and
   * onUserItemClick store on the shown user.
   */
  private ArrayList<SongGameUserInfo> mUserDatas = new ArrayList<>();
  /**
   * Player shown in the left seat (viewMap key 11). All song getters read this user, so its song
   * code decides what is loaded. While the current user plays, it always points at that user's own
   * entry.
   */
  private SongGameUserInfo mCurrShowUser;
  /**
   * Opponent in the right seat (viewMap key 12). It is the other group member with the same
   * team_id as the shown user, chosen only in stages above 2. resetPkUser mutes its stream and
   * clears it.
   */
  private SongGameUserInfo mCurrPkUser;
  /**
   * Role of the current user: -1 until the first setData, 0 when not seated, 1 when in the host
   * seat (position 2), and 2 when in a player seat. setGameUserData can lower 2 to 0 when the user
   * is dead and cannot be revived.
   */
  private int mCurrRole = -1;
  /**
   * 游戏阶段：0 空闲，1 准备，2 匹配中，3 匹配成功，4 演唱中，5 等待中，6 及以上为结算阶段
   */
  private int mGameStatus;

  /**
   * Left score label state. While its bounce animation runs, new scores are queued in
   * leftScoreList and played one after another when the animation ends or is cancelled.
   */
  private boolean isLeftScoreAnimting;
  private List<Integer> leftScoreList = new ArrayList<>();

  /**
   * Right (opponent) score label state, queued the same way as the left side.
   */
  private boolean isRightScoreAnimting;
  private List<Integer> rightScoreList = new ArrayList<>();
  /**
   * Song code whose lyrics and loading state are currently on screen. updateCenterUserView
   * compares it with the shown user's code to detect a new song, and clears it to force a reload.
   */
  private String mShowSongCode;
  /**
   * Song code this device is actually singing. It is set only after a successful load for a live
   * player in stage 4. downLoadMusic returns early while it equals the current code, so a repeated
   * state message does not restart playback.
   */
  private String mPlaySongCode = "";
  /**
   * Play id of the current match. change0Stage keeps it when the server itself reports stage 0 and
   * sets it to 0 only on removeAllGamebView.
   */
  private int playId;
  /**
   * Scoring difficulty from the server's app_difficulty. 0 means default LEVEL3; any other value n
   * is passed to ScoreHardLevel.fromMode(n - 1).
   */
  private int scoreLevel;
  /**
   * Number of token refresh retries after a song load fails with REQUEST_ERROR. Retries stop at 3.
   * Stage resets and a successful load set it back to 0, and onDetachedFromWindow sets it to 3 to
   * end any retry chain.
   */
  private int refreshTokenCount = 0;

  private int mCurrentUid;
  /**
   * Uid of the accompaniment stream currently unmuted, or 0 when none is. subscribePlayerUid
   * compares it with the leader uids so that the same stream is not subscribed twice.
   */
  private int robotUid = 0;
  private Context mContext;
  private BaseSongGameFinalPop baseSongGameFinalPop = null;
  private BaseSongGameRewardPop baseSongGameRewardPop = null;
  private BaseSongGameRankPop rankPop = null;
  private BaseSongGameControllPop controllPop = null;
  /**
   * Latest playback position reported by the accompaniment stream's audio metadata.
   * commitSongScore reports a line score only once this has reached the segment start.
   */
  private long lastRemoteSongPosition = 0;
  /**
   * Together with hasGetType1Data, this makes getGameInfo run exactly once: whichever of the
   * channel join and the first setData happens second triggers it.
   */
  private boolean joinChannelAfterSeatView = false;
  private boolean hasGetType1Data = false;

  public Type60SeatView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }

  public Type60SeatView(Context context) {
    super(context);
    this.mContext = context;
  }

  @Override
  protected void initView() {
    if (viewMap == null) {
      viewMap = new HashMap<>();
    }
    // Own uid, used to find this user in seat lists and game groups and to avoid unmuting or
    // clicking one's own seat.
    mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    layoutInflater = LayoutInflater.from(getContext());

    //1主麦位布局，
    ViewGroup viewRoot = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_common_top_1_dd_rebuild, this, false);
    addView(viewRoot, 0);

    rl_host_one = findViewById(R.id.rl_host_one);
    rl_host_one.setOnClickListener(view -> {
      if (seatClickListener != null) {
        // The seat's tag holds the uid of its occupant as a string. A missing tag gives -1,
        // meaning an empty seat.
        SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
        seatClickListener.seatClick(seatClickBean);
      }
    });
    viewMap.put(2, rl_host_one);
    // Stays invisible until initSeat receives room data.
    rl_host_one.setVisibility(INVISIBLE);
  }

  @Override
  public void initSeat(WebRoomDetailsBean data) {
    super.initSeat(data);
    if (data != null && data.getData() != null) {
      rl_host_one.setVisibility(VISIBLE);
      mGameStatus = data.getData().getMiniGameStatus();
      if (mGameStatus < 0) {
        mGameStatus = 0;
      }
      ViewGroup groupSeat = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.room_layout_song_game_seat, this, false);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtil.dp2px(365), DimensionUtil.dp2px(360));
      layoutParams.leftMargin = DimensionUtil.dp2px(5);
      layoutParams.rightMargin = DimensionUtil.dp2px(5);
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      addView(groupSeat, 1, layoutParams);

      bgSongGameSeat = groupSeat.findViewById(R.id.bgSongGameSeat);
      if (data.getData().isMiniGameCanInvite()) {
        ivSongGameInvite = groupSeat.findViewById(R.id.ivSongGameInvite);
      }
      ivSongGameStart = groupSeat.findViewById(R.id.ivSongGameStart);
      tvSongGameStartTips = groupSeat.findViewById(R.id.tvSongGameStartTips);
      groupGameStatus0 = groupSeat.findViewById(R.id.groupGameStatus0);
      flGameStatus1 = groupSeat.findViewById(R.id.flGameStatus1);
      groupGameTimer = groupSeat.findViewById(R.id.groupGameTimer);
      groupGameStatus2 = groupSeat.findViewById(R.id.groupGameStatus2);
      tvSongGameStatus = groupSeat.findViewById(R.id.tvSongGameStatus);
      tvSongGamePlaingTimer = groupSeat.findViewById(R.id.tvSongGamePlaingTimer);
      ivSongGameExit = groupSeat.findViewById(R.id.ivSongGameExit);
      ivSongGameExplain = groupSeat.findViewById(R.id.ivSongGameExplain);
      ivSongGameRank = groupSeat.findViewById(R.id.ivSongGameRank);
      ivSongGameControll = groupSeat.findViewById(R.id.ivSongGameControll);
      ivSongGameRank = groupSeat.findViewById(R.id.ivSongGameRank);
      gamePlayerOne = groupSeat.findViewById(R.id.gamePlayerOne);
      viewPlayerOneCover = groupSeat.findViewById(R.id.viewPlayerOneCover);
      gamePlayerTwo = groupSeat.findViewById(R.id.gamePlayerTwo);
      viewPlayerTwoCover = groupSeat.findViewById(R.id.viewPlayerTwoCover);
      tvScore1 = groupSeat.findViewById(R.id.tvScore1);
      tvHp1 = groupSeat.findViewById(R.id.tvHp1);
      tvScore2 = groupSeat.findViewById(R.id.tvScore2);
      tvHp2 = groupSeat.findViewById(R.id.tvHp2);
      ivPkEqual = groupSeat.findViewById(R.id.ivPkEqual);
      svgaGamePk = groupSeat.findViewById(R.id.svgaGamePk);
      svgaLeftSuccess = groupSeat.findViewById(R.id.svgaLeftSuccess);
      svgaLeftWin = groupSeat.findViewById(R.id.svgaLeftWin);
      svgaRightSuccess = groupSeat.findViewById(R.id.svgaRightSuccess);
      svgaRightWin = groupSeat.findViewById(R.id.svgaRightWin);
      llSongGameUser = groupSeat.findViewById(R.id.llSongGameUser);
      ivSongLoading = groupSeat.findViewById(R.id.ivSongLoading);
      tvSongPlayStatus = groupSeat.findViewById(R.id.tvSongPlayStatus);
      ivPerfect = groupSeat.findViewById(R.id.ivPerfect);
      tvSongName = groupSeat.findViewById(R.id.tvSongName);

      songLrcView = groupSeat.findViewById(R.id.songKrcView);
      // Lyric view styling: line spacing and text sizes in pixels, previous lines kept visible,
      // the played line on top, and a prelude-end dot coloured like the sung text.
      songLrcView.getLrcView().setLineSpacing(DimensionUtil.dp2px(16));
      songLrcView.getLrcView().setTextSize(DimensionUtil.dp2px(13));
      songLrcView.getLrcView().setCurrentLineTextSize(DimensionUtil.dp2px(19));
      songLrcView.getLrcView().enablePreviousLines(true);
      songLrcView.getLrcView().enablePlayedLineOnTop(true);
      //开启前奏结束位置指示器
      songLrcView.getLrcView().enablePreludeEndPositionIndicator(true);
//前奏结束位置指示器Padding top
      songLrcView.getLrcView().setPreludeEndPositionIndicatorPaddingTop(DimensionUtil.dp2px(30));
// 前奏结束位置指示器Radius
      songLrcView.getLrcView().setPreludeEndPositionIndicatorRadius(DimensionUtil.dp2px(2.5f));
// 前奏结束位置指示器Color
      songLrcView.getLrcView().setPreludeEndPositionIndicatorColor(ColorUtils.parseColor("#FFF27C", "#FFF27C"));
// 未演唱歌词部分的默认颜色
      songLrcView.getLrcView().setUpcomingLineTextColor(ResUtil.getColor(R.color.room_66ffffff));
// 已演唱歌词部分的颜色
      songLrcView.getLrcView().setActiveLinePlayedTextColor(ColorUtils.parseColor("#FFF27C", "#FFF27C"));
      pitchView = groupSeat.findViewById(R.id.twScoringView);
      // Registers the lyric view with AudioHelper so that the updateYsdKrcViewTime and
      // updateYsdKrcViewPitch calls made later in this class move it. onDetachedFromWindow
      // unregisters it.
      AudioHelper.getInstance().setKrcView("声网", songLrcView);

      ivWinner1 = groupSeat.findViewById(R.id.ivWinner1);
      ivWinner2 = groupSeat.findViewById(R.id.ivWinner2);
      svgaReliving = groupSeat.findViewById(R.id.ivReliving);
      tvUserRank = groupSeat.findViewById(R.id.tvUserRank);
      gamePlayerWinner = groupSeat.findViewById(R.id.gamePlayerWinner);
      tvGetReward = groupSeat.findViewById(R.id.tvGetReward);
      llRelivingCharge = groupSeat.findViewById(R.id.llRelivingCharge);
      tvRelivingCharge1 = groupSeat.findViewById(R.id.tvRelivingCharge1);
      tvRelivingCharge2 = groupSeat.findViewById(R.id.tvRelivingCharge2);

      // Creates the eight player seats inside flSongGameSeat and registers them as viewMap keys 3
      // to 10.
      addSeatViews(groupSeat.findViewById(R.id.flSongGameSeat));

      // In any stage other than idle, only the lobby and invite views are hidden. The rest of the
      // game UI waits for getGameInfo.
      if (mGameStatus == 0) {
        showOrHideSongGamePlayingView(0, 0);
      } else {
        groupGameStatus0.setVisibility(View.GONE);
        if (ivSongGameInvite != null) {
          ivSongGameInvite.setVisibility(View.GONE);
        }
      }

      // Must run after all views are looked up, because each listener is attached only when its
      // view exists. Seat clicks are wired only if seatClickListener is already set at this point.
      initListener();
    }
  }

  @Override
  public void joinChannelAfterSeatView(int result) {
    super.joinChannelAfterSeatView(result);
    if (hasGetType1Data && !joinChannelAfterSeatView) {
      getGameInfo();
    }
    this.joinChannelAfterSeatView = true;
  }

  /**
   * Wires every game button. The start button acts by role: the host starts the game, a user who
   * is not seated sends a seat click so the room can offer a seat, and a seated player posts a
   * "setwheat" socket message for itself. The lyric listener forwards each scored line to
   * commitSongScore.
   */
  private void initListener() {
    if (ivSongGameStart != null) {
      ivSongGameStart.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
          //房主
          if (1 == mCurrRole) {
            startSongGame();
          } else if (mCurrRole == 0) {
            if (seatClickListener == null) {
              return;
            }
            try {
              SeatClickBean seatClickBean = new SeatClickBean(v, -1, -1, false, false, false);
              seatClickListener.seatClick(seatClickBean);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else if (2 == mCurrRole) {
            TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 3, getCurrCid(), -1);
            teacherUpMikeBean.setTypeid(typeid);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
          }
        }
      });
    }
    if (ivSongGameInvite != null) {
      ivSongGameInvite.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
          showGameInvitePop();
        }
      });
    }
    if (gamePlayerOne != null && seatClickListener != null) {
      gamePlayerOne.setOnClickListener(view -> {
        try {
          // Clicking a seat that shows one's own uid does nothing. A tag that is not a number
          // throws, and the exception is caught and printed.
          if (view.getTag() == null || Integer.parseInt(view.getTag().toString()) != mCurrentUid) {
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, view.getTag() == null ? -1 : Integer.parseInt(view.getTag().toString()), false, false, false);
            seatClickListener.seatClick(seatClickBean);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
    if (gamePlayerTwo != null && seatClickListener != null) {
      gamePlayerTwo.setOnClickListener(view -> {
        try {
          if (view.getTag() == null || Integer.parseInt(view.getTag().toString()) != mCurrentUid) {
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, view.getTag() == null ? -1 : Integer.parseInt(view.getTag().toString()), false, false, false);
            seatClickListener.seatClick(seatClickBean);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
    if (gamePlayerWinner != null && seatClickListener != null) {
      gamePlayerWinner.setOnClickListener(view -> {
        try {
          if (view.getTag() == null || Integer.parseInt(view.getTag().toString()) != mCurrentUid) {
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, view.getTag() == null ? -1 : Integer.parseInt(view.getTag().toString()), false, false, false);
            seatClickListener.seatClick(seatClickBean);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
    //领奖
    if (tvGetReward != null) {
      tvGetReward.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
          // The button's label decides its action. checkShowRelivingView sets the revive label
          // when the shown user can still be revived, and the reward label when the current user
          // has rewards.
          if ("复活".equals(tvGetReward.getText().toString())) {
            reLivingGameUser();
          } else if ("领奖".equals(tvGetReward.getText().toString())) {
            showGameRewardPop(0);
          }
        }
      });
    }
    if (ivSongGameExplain != null) {
      ivSongGameExplain.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
          if (ARouterUtil.navigationChatRoomService() != null) {
            ARouterUtil.navigationChatRoomService().openCommonH5Pop(getContext(), "https://y-test.app.example/events/game_sound_survivor_tips", new H5OtherOperateBean());
          }
        }
      });
    }
    if (ivSongGameRank != null) {
      ivSongGameRank.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
          showGameRankPop(0);
        }
      });
    }
    if (ivSongGameRank != null) {
      ivSongGameControll.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
          showGameControllPop();
        }
      });
    }
    if (ivSongGameExit != null) {
      ivSongGameExit.setOnClickListener(new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
          // The host sees the close-game wording and confirming calls quitGame. A seated player's
          // confirm posts the "setwheat" message. For role 0 the confirm does nothing.
          String tipsMsg = "确认关闭声存者游戏吗？";
          if (1 != mCurrRole) {
            tipsMsg = "确认退出声存者游戏吗？";
          }
          RoomRoomSongGameConfirmPop roomRoomSongGameConfirmPop = new RoomRoomSongGameConfirmPop(getContext(), new RoomRoomSongGameConfirmPop.ConfirmBack() {
            @Override
            public void clickConfirm() {
              if (1 == mCurrRole) {
                quitGame();
              } else if (2 == mCurrRole) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 3, getCurrCid(), mCurrRole == 0 ? 0 : -1);
                teacherUpMikeBean.setTypeid(typeid);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
              }
            }

            @Override
            public void clickCancel() {

            }
          });
          roomRoomSongGameConfirmPop.updateContent(tipsMsg);
          roomRoomSongGameConfirmPop.showPopupWindow();
        }
      });
    }
    if (songLrcView != null) {
      songLrcView.setOnLrcClickListener(new NewYsdKrcControlView.OnKaraokeEventListener() {
        @Override
        public void onLineScore(long songCode, LineScoreData lineScoreData) {
          // The sentence id is the 1-based index of the sung line, so the first line is reported
          // as "1". commitSongScore drops the report unless this user is singing with an open mic
          // past the segment start.
          commitSongScore(((lineScoreData.getPerformedLineIndex() + 1) + ""), lineScoreData.getLinePitchScore());
          // 更新演唱分数
          AudioHelper.getInstance().setYsdSingingScore(lineScoreData.getLinePitchScore());
        }

        @Override
        public void onUpdateProgress(long songCode, long position) {

        }
      });
    }
  }

  /**
   * Lays out eight items in a 4x2 grid. The left margin is the cell width times index % 4 and the
   * top margin is the cell height times index / 4; for example, index 5 goes to column 1, row 1.
   * Each item is stored under key index + 3, and change0Stage rebuilds keys 3 to 10 from the child
   * order, so items must be added in this order.
   */
  private void addSeatViews(FrameLayout flSongGameSeat) {
    for (int index = 0; index < 8; index++) {
      BaseSeatItemView tmpSeatItemView = new BaseSeatItemView(getContext());
      tmpSeatItemView.setSeatContentSize(DimensionUtil.dp2px(73));
      tmpSeatItemView.setSvgaAvatarSize(DimensionUtil.dp2px(54));
      tmpSeatItemView.setSeatNameTextMarginBottom(DimensionUtil.dp2px(2));
      tmpSeatItemView.setSeatNameTextMarginTop(DimensionUtil.dp2px(-7.5f));
      tmpSeatItemView.setSeatImageHolderRes(R.drawable.room_ic_song_game_seat_default);
      tmpSeatItemView.setSeatRoleType(100);
      FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(defaultSeatItemWidth, defaultSeatItemHeight);
      itemLayoutParams.leftMargin = defaultSeatItemWidth * (index % 4);
      itemLayoutParams.topMargin = defaultSeatItemHeight * (index / 4);
      tmpSeatItemView.setClipChildren(false);
      tmpSeatItemView.setClipToOutline(false);
      flSongGameSeat.addView(tmpSeatItemView, itemLayoutParams);
      if (seatClickListener != null) {
        tmpSeatItemView.setOnClickListener(view -> {
          try {
            SeatClickBean seatClickBean = new SeatClickBean(view, -1, view.getTag() == null ? -1 : Integer.valueOf(view.getTag().toString()), false, false, false);
            seatClickListener.seatClick(seatClickBean);
          } catch (Exception e) {
            e.printStackTrace();
          }
        });
      }
      viewMap.put(index + 3, tmpSeatItemView);
    }
  }

  @Override
  public void setData(MikePersonsBean data) {
    super.setData(data);
    if (data == null || data.getData() == null) {
      return;
    }
    Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>();
    boolean isExitInRoom = false;
    int tempCurrRole = 0;
    int inSeatCount = 0;
    if (!DataSetUtils.isNullOrEmpty(data.getData())) {
      for (int index = 0; index < data.getData().size(); index++) {
        // Position 2 is the host seat and does not count as a player. For example, a host plus
        // four seated players gives inSeatCount 4, which enables the host's start button below.
        if (data.getData().get(index).getPosition() != 2) {
          inSeatCount++;
        }
        if (mCurrentUid == data.getData().get(index).getUid()) {
          isExitInRoom = true;
          // Sitting in the host seat means role 1 and any other seat means role 2. Users not found
          // keep tempCurrRole 0.
          tempCurrRole = data.getData().get(index).getPosition() == 2 ? 1 : 2;
        }
        dataMap.put(data.getData().get(index).getPosition(), data.getData().get(index));
      }
    }
    for (Map.Entry<Integer, RelativeLayout> integerViewEntry : viewMap.entrySet()) {
      int position = integerViewEntry.getKey();
      // Keys 11 and 12 show the game players, not seat occupants, so the seat list must not
      // overwrite them.
      if (position >= 11) {
        continue;
      }
      RelativeLayout itemSeat = viewMap.get(position);
      MikePersonsBean.DataBean personBean = dataMap.get(position);
      if (itemSeat instanceof BaseSeatItemView) {
        ((BaseSeatItemView) itemSeat).setData(personBean, SVGAParser.Companion.shareParser());
      }
      // Seat occupants are unmuted only while idle. During a game, subscribeGameUser decides which
      // streams are heard.
      if (personBean != null && mCurrentUid != personBean.getUid() && mGameStatus == 0) {
        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, personBean.getUid(), false);
      }
    }
    if (!isExitInRoom) {
      if (ivSongGameExit != null) {
        ivSongGameExit.setVisibility(View.GONE);
      }
    }
    // A player who left their seat outside the singing stage stops local singing and scoring and
    // drops to role 0. This way no song keeps playing from someone who is no longer in the game.
    if (2 == mCurrRole && !isExitInRoom && 4 != mGameStatus) {
      /**
       * 取消上麦时要停止播放歌曲
       */
      AudioHelper.getInstance().stopYsdKtvSing();
      AudioHelper.getInstance().stopYsdKtvScore();
      mPlaySongCode = "";
      mCurrRole = 0;
    }
    // During a game, a user not found on any seat keeps the role taken from game data, because
    // setGameUserData may have set it.
    if (mGameStatus == 0 || tempCurrRole > 0) {
      mCurrRole = tempCurrRole;
      updateUserRole(mGameStatus);
    }
    // Fires the one-time game fetch when the channel was joined before this first seat list
    // arrived.
    if (joinChannelAfterSeatView && !hasGetType1Data) {
      getGameInfo();
    }
    if (ivSongGameInvite != null) {
      // Invites are disabled once all eight player seats are taken.
      if (inSeatCount >= 8) {
        ivSongGameInvite.setBackgroundResource(R.drawable.room_ic_song_game_invite_disable);
        ivSongGameInvite.setEnabled(false);
      } else {
        ivSongGameInvite.setBackgroundResource(R.drawable.room_ic_song_game_invite);
        ivSongGameInvite.setEnabled(true);
      }
    }
    // Lobby buttons. Any leftover accompaniment stream is muted, and the host can start only with
    // at least four seated players. Others see join art when not seated, and quit art with a
    // waiting hint when seated.
    if (mGameStatus == 0 && ivSongGameStart != null) {
      if (robotUid > 0) {
        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, true);
      }
      if (1 == mCurrRole) {
        if (inSeatCount >= 4) {
          ivSongGameStart.setBackgroundResource(R.drawable.room_ic_song_game_start);
          ivSongGameStart.setEnabled(true);
        } else {
          ivSongGameStart.setBackgroundResource(R.drawable.room_ic_song_game_start_disable);
          ivSongGameStart.setEnabled(false);
        }
        tvSongGameStartTips.setText("4人以上开启游戏");
      } else {
        ivSongGameStart.setBackgroundResource(mCurrRole == 0 ? R.drawable.room_ic_song_game_join : R.drawable.room_ic_song_game_quit);
        ivSongGameStart.setEnabled(true);
        tvSongGameStartTips.setText(mCurrRole == 0 ? "" : "等待主持开启游戏");
      }
    }
    hasGetType1Data = true;
  }

  /**
   * 获取游戏信息
   */
  private void getGameInfo() {
    // Fetches the full game state for the room and stores gameId, playId and scoreLevel before
    // handing the stage data to changeGameStatus. A non-zero code or a network error shows a
    // toast. A successful reply without data or extra data changes nothing.
    CommonServiceFactory.getInstance()
        .createCommonService(ChatRoomService.class)
        .getGameInfo(getCurrCid())
        .compose(RxUtil.io_main())
        .subscribe(new CommonObserver<BaseResp<SongGameInfo>>() {
          @Override
          public void onNext(BaseResp<SongGameInfo> songGameInfoBaseResp) {
            super.onNext(songGameInfoBaseResp);
            if (songGameInfoBaseResp.getCode() == 0) {
              if (songGameInfoBaseResp.getData() != null && songGameInfoBaseResp.getData().getExtraData() != null) {
                gameId = songGameInfoBaseResp.getData().getGameId();
                playId = songGameInfoBaseResp.getData().getPlayId();
                scoreLevel = songGameInfoBaseResp.getData().getExtraData().getApp_difficulty();
                changeGameStatus(songGameInfoBaseResp.getData().getExtraData(), songGameInfoBaseResp.getData().getSubType());
              }
            } else {
              BaseToastUtils.show("游戏信息获取失败");
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseToastUtils.show("游戏信息获取失败");
          }
        });
  }

  /**
   * Central stage switch for full state updates. Stage 0 resets everything, stage 1 shows the
   * start countdown and player list, and any other stage shows the playing UI and player data.
   * mGameStatus is assigned only at the end, so during this call it still holds the previous
   * stage. updateCenterUserView relies on that when it compares gameType with mGameStatus to
   * detect a stage change.
   */
  private void changeGameStatus(SongGameExtraData songGameExtraData, int songGameTypeType) {
    if (songGameExtraData.getTeam_info() != null) {
      teamInfo.clear();
      teamInfo.addAll(songGameExtraData.getTeam_info());
    }
    if (songGameExtraData.getStage() == 0) {
      change0Stage(songGameExtraData);
    } else if (songGameExtraData.getStage() == 1) {
      showOrHideSongGamePlayingView(songGameExtraData.getStage(), songGameExtraData.getStage_countdown());
      // The countdown animation is given at most 3 seconds whatever the server sends; see
      // startGameStartTimerAnim.
      startGameStartTimerAnim(findViewById(R.id.ivSongGameStartTimer), flGameStatus1, songGameExtraData.getStage(), songGameExtraData.getStage_countdown());
      setGameUserData(songGameExtraData, songGameTypeType);
    } else {
      showOrHideSongGamePlayingView(songGameExtraData.getStage(), songGameExtraData.getStage_countdown());
      setGameUserData(songGameExtraData, songGameTypeType);
      // Because mGameStatus still holds the previous stage here, this reminder shows for a player
      // without an open mic when the game leaves stage 3.
      if (2 == mCurrRole && 3 == mGameStatus && !AudioHelper.getInstance().hasOpenMic()) {
        BaseToastUtils.show("请打开麦克风开始演唱吧");
      }
    }
    mGameStatus = songGameExtraData.getStage();
  }

  /**
   * Shows or hides views by stage. Stages 0 and 1 are the lobby and start countdown; stages 2 to 5
   * show the match, singing and waiting panel with a stage timer; stage 6 is settlement. Stages 7
   * and 8 only clear song state and the rank button. Stages above 8 change nothing. Every branch
   * that leaves singing stops local singing for a player and clears mPlaySongCode.
   */
  private void showOrHideSongGamePlayingView(int gameStatus, int stageCountDown) {
    if (gameStatus == 0 || gameStatus == 1) {
      // A new match starts with a fresh retry budget for song loading.
      refreshTokenCount = 0;
      if (bgSongGameSeat != null) {
        bgSongGameSeat.setBackgroundResource(R.drawable.room_bg_song_game_seatview0);
      }
      if (groupGameStatus0 != null) {
        groupGameStatus0.setVisibility(gameStatus == 0 ? VISIBLE : GONE);
      }
      if (ivSongGameInvite != null) {
        ivSongGameInvite.setVisibility(gameStatus == 0 ? VISIBLE : GONE);
      }
      if (flGameStatus1 != null) {
        flGameStatus1.setVisibility(gameStatus == 1 ? VISIBLE : GONE);
      }
      if (groupGameStatus2 != null) {
        groupGameStatus2.setVisibility(GONE);
      }
      if (tvHp1 != null) {
        tvHp1.setVisibility(GONE);
      }
      if (tvHp2 != null) {
        tvHp2.setVisibility(GONE);
      }
      if (groupGameTimer != null) {
        groupGameTimer.setVisibility(GONE);
      }
      if (viewPlayerOneCover != null) {
        viewPlayerOneCover.setVisibility(GONE);
      }
      if (viewPlayerTwoCover != null) {
        viewPlayerTwoCover.setVisibility(GONE);
      }
      // The host keeps the exit button in the lobby, since for the host it closes the game.
      if (ivSongGameExit != null && 1 != mCurrRole) {
        ivSongGameExit.setVisibility(GONE);
      }
      if (ivSongGameRank != null) {
        ivSongGameRank.setVisibility(GONE);
      }
      if (llSongGameUser != null) {
        llSongGameUser.setVisibility(GONE);
      }
      if (ivSongLoading != null) {
        ivSongLoading.setVisibility(View.GONE);
      }
      if (tvSongPlayStatus != null) {
        tvSongPlayStatus.setVisibility(View.GONE);
      }
      if (songLrcView != null) {
        songLrcView.setVisibility(View.GONE);
      }
      if (pitchView != null) {
        pitchView.setVisibility(View.GONE);
      }
      if (tvSongName != null) {
        tvSongName.setVisibility(View.GONE);
      }
      if (ivPerfect != null) {
        if (ivPerfect.animate() != null) {
          ivPerfect.animate().cancel();
        }
        ivPerfect.setVisibility(View.GONE);
      }
      if (tvUserRank != null) {
        tvUserRank.setVisibility(GONE);
      }
      if (gamePlayerWinner != null) {
        gamePlayerWinner.setVisibility(GONE);
      }
      if (tvGetReward != null) {
        tvGetReward.setVisibility(View.GONE);
      }
      if (llRelivingCharge != null) {
        llRelivingCharge.setVisibility(View.GONE);
      }
      // Clearing both song codes makes the next round reload its song instead of being treated as
      // already shown or playing.
      mShowSongCode = "";
      mPlaySongCode = "";
      cancelTimer();
      hidePkSvgaImageView();
      hideWinSvgaImageView();
      if (2 == mCurrRole) {
        AudioHelper.getInstance().stopYsdKtvSing();
        AudioHelper.getInstance().stopYsdKtvScore();
        mPlaySongCode = "";
      }
    } else if (1 < gameStatus && gameStatus < 6) {
      if (bgSongGameSeat != null) {
        bgSongGameSeat.setBackgroundResource(R.drawable.room_bg_song_game_seatview1);
      }
      if (groupGameStatus0 != null) {
        groupGameStatus0.setVisibility(View.GONE);
      }
      if (ivSongGameInvite != null) {
        ivSongGameInvite.setVisibility(View.GONE);
      }
      if (flGameStatus1 != null) {
        flGameStatus1.setVisibility(GONE);
      }
      if (ivSongGameExit != null && mCurrRole > 0) {
        ivSongGameExit.setVisibility(VISIBLE);
      }
      if (ivSongGameRank != null) {
        ivSongGameRank.setVisibility(VISIBLE);
      }
      if (groupGameTimer != null) {
        groupGameTimer.setVisibility(VISIBLE);
      }
      if (llSongGameUser != null) {
        llSongGameUser.setVisibility(View.VISIBLE);
      }
      if (viewPlayerOneCover != null) {
        viewPlayerOneCover.setVisibility(View.GONE);
      }
      if (viewPlayerTwoCover != null) {
        viewPlayerTwoCover.setVisibility(View.GONE);
      }
      // When the shown user is dead but can still be revived and has not been revived yet, the
      // revive panel (rank, winner seat, revive button) replaces the head-to-head panel.
      if (mCurrShowUser != null && mCurrShowUser.is_dead() && mCurrShowUser.getCan_resurrection() && !mCurrShowUser.getResurrected()) {
        if (groupGameStatus2 != null) {
          groupGameStatus2.setVisibility(View.GONE);
        }
        if (tvHp1 != null) {
          tvHp1.setVisibility(View.GONE);
        }
        if (tvHp2 != null) {
          tvHp2.setVisibility(View.GONE);
        }
        if (tvGetReward != null) {
          tvGetReward.setVisibility(View.VISIBLE);
        }
        if (llRelivingCharge != null) {
          llRelivingCharge.setVisibility(View.VISIBLE);
        }
        if (tvUserRank != null) {
          tvUserRank.setVisibility(VISIBLE);
        }
        if (gamePlayerWinner != null) {
          gamePlayerWinner.setVisibility(View.VISIBLE);
        }
        if (ivWinner2 != null) {
          ivWinner2.setVisibility(View.VISIBLE);
        }
      } else {
        if (groupGameStatus2 != null) {
          groupGameStatus2.setVisibility(View.VISIBLE);
        }
        if (tvGetReward != null) {
          tvGetReward.setVisibility(View.GONE);
        }
        if (llRelivingCharge != null) {
          llRelivingCharge.setVisibility(View.GONE);
        }
        if (tvUserRank != null) {
          tvUserRank.setVisibility(GONE);
        }
        if (gamePlayerWinner != null) {
          gamePlayerWinner.setVisibility(GONE);
        }
        if (ivWinner2 != null) {
          ivWinner2.stopAnimation(true);
          ivWinner2.setVisibility(GONE);
        }
      }
      hideWinSvgaImageView();
      // Restarts the stage countdown; startTimer skips repeats of a stage other than 4.
      startTimer(gameStatus, stageCountDown);
      // Only stage 4 lets a player keep singing. Matching and waiting stages stop any local
      // playback and scoring.
      if (4 != gameStatus && 2 == mCurrRole) {
        AudioHelper.getInstance().stopYsdKtvSing();
        AudioHelper.getInstance().stopYsdKtvScore();
        mPlaySongCode = "";
      }
    } else if (gameStatus == 6) {
      // Settlement hides the whole song area but keeps the player list, and clears song codes and
      // the retry count for the next match.
      refreshTokenCount = 0;
      mShowSongCode = "";
      mPlaySongCode = "";
      if (bgSongGameSeat != null) {
        bgSongGameSeat.setBackgroundResource(R.drawable.room_bg_song_game_seatview1);
      }
      if (groupGameStatus0 != null) {
        groupGameStatus0.setVisibility(View.GONE);
      }
      if (ivSongGameInvite != null) {
        ivSongGameInvite.setVisibility(View.GONE);
      }
      if (flGameStatus1 != null) {
        flGameStatus1.setVisibility(View.GONE);
      }
      if (groupGameStatus2 != null) {
        groupGameStatus2.setVisibility(View.GONE);
      }
      if (tvHp1 != null) {
        tvHp1.setVisibility(View.GONE);
      }
      if (tvHp2 != null) {
        tvHp2.setVisibility(View.GONE);
      }
      if (groupGameTimer != null) {
        groupGameTimer.setVisibility(View.GONE);
      }
      if (viewPlayerOneCover != null) {
        viewPlayerOneCover.setVisibility(View.GONE);
      }
      if (viewPlayerTwoCover != null) {
        viewPlayerTwoCover.setVisibility(View.GONE);
      }
      if (ivSongGameExit != null && mCurrRole > 0) {
        ivSongGameExit.setVisibility(VISIBLE);
      }
      if (ivSongGameRank != null) {
        ivSongGameRank.setVisibility(GONE);
      }
      if (llSongGameUser != null) {
        llSongGameUser.setVisibility(View.VISIBLE);
      }
      if (gamePlayerWinner != null) {
        gamePlayerWinner.setVisibility(View.GONE);
      }
      if (ivSongLoading != null) {
        ivSongLoading.setVisibility(View.GONE);
      }
      if (tvSongPlayStatus != null) {
        tvSongPlayStatus.setVisibility(View.GONE);
      }
      if (songLrcView != null) {
        songLrcView.setVisibility(View.GONE);
      }
      if (pitchView != null) {
        pitchView.setVisibility(View.GONE);
      }
      if (tvSongName != null) {
        tvSongName.setVisibility(View.GONE);
      }
      if (ivPerfect != null) {
        if (ivPerfect.animate() != null) {
          ivPerfect.animate().cancel();
        }
        ivPerfect.setVisibility(View.GONE);
      }
      cancelTimer();
      hidePkSvgaImageView();
      if (2 == mCurrRole) {
        AudioHelper.getInstance().stopYsdKtvSing();
        AudioHelper.getInstance().stopYsdKtvScore();
        mPlaySongCode = "";
      }
    } else if (gameStatus == 7 || gameStatus == 8) {
      mShowSongCode = "";
      mPlaySongCode = "";
      refreshTokenCount = 0;
      if (ivSongGameRank != null) {
        ivSongGameRank.setVisibility(GONE);
      }
      if (2 == mCurrRole) {
        AudioHelper.getInstance().stopYsdKtvSing();
        AudioHelper.getInstance().stopYsdKtvScore();
        mPlaySongCode = "";
      }
    }
  }

  @Override
  public void removeAllGamebView() {
    super.removeAllGamebView();
    change0Stage(null);
  }

  /**
   * Resets to idle. It mutes the stream of the user last shown in seat 11 (unless that is still
   * the shown user) and any accompaniment stream. It drops keys 11 and 12 and re-registers the
   * eight grid seats as keys 3 to 10, since subscribeGameUser may have removed them.
   * robot_uid_list is cleared only when seat 11 had a uid tag.
   */
  private void change0Stage(SongGameExtraData songGameExtraData) {
    View tmpSeatOver = viewMap.remove(11);
    if (tmpSeatOver != null && tmpSeatOver.getTag() != null) {
      try {
        int uid = Integer.parseInt(tmpSeatOver.getTag().toString());
        if (mCurrShowUser != null && mCurrShowUser.getUid() != uid) {
          AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, uid, true);
        }
        if (robotUid > 0) {
          AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, true);
        }
        robot_uid_list.clear();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    viewMap.remove(12);
    FrameLayout flSongGameSeat = findViewById(R.id.flSongGameSeat);
    for (int index = 0; index < flSongGameSeat.getChildCount(); index++) {
      RelativeLayout childSeatItem = (RelativeLayout) flSongGameSeat.getChildAt(index);
      viewMap.put(index + 3, childSeatItem);
    }

    mGroupDatas.clear();
    mUserDatas.clear();
    if (llSongGameUser != null) {
      llSongGameUser.removeAllViews();
    }
    // The lobby must be drawn before mGameStatus and the shown user are cleared, because
    // showOrHideSongGamePlayingView still reads mCurrRole to stop a player's singing.
    showOrHideSongGamePlayingView(0, 0);
    mGameStatus = 0;
    mCurrShowUser = null;
    resetPkUser();
    isLeftScoreAnimting = false;
    leftScoreList.clear();
    isRightScoreAnimting = false;
    rightScoreList.clear();

    mShowSongCode = "";
    mPlaySongCode = "";
    refreshTokenCount = 0;
    // playId is kept when the server reports stage 0 itself, and zeroed only on a local teardown.
    if (songGameExtraData == null) {
      playId = 0;
    }
    gameId = 8;
  }

  @Override
  public void updateSocketData(TypeId33Type155 data) {
    super.updateSocketData(data);
    ApmDotHelper.dotUserPath("聊天室模块","socket数据："+ GsonUtil.toJson(data));
    if (data.getData() == null) {
      return;
    }
    gameId = data.getData().getGameId();
    playId = data.getData().getPlayId();
    if (data.getData().getExtraData() == null) {
      return;
    }
    // The shown user and opponent normally are the same objects held in mGroupDatas. The loop
    // below therefore often stores the new score on them already, and the label checks then
    // compare the label with the new score.
    if (808 == data.getData().getSubType()) {
      if (mGroupDatas != null) {
        for (int index = 0; index < mGroupDatas.size(); index++) {
          if (data.getData().getExtraData().getUid() == mGroupDatas.get(index).getUid()) {
            mGroupDatas.get(index).setScore(data.getData().getExtraData().getScore());
          }
        }
      }
      if (mCurrShowUser != null && data.getData().getExtraData().getUid() == mCurrShowUser.getUid()) {
        if (songLrcView != null && songLrcView.getVisibility() == View.VISIBLE && ivPerfect != null) {
          // Effect 1, 2 and 3 choose the rating image. Any other value replays the image already
          // set.
          if (1 == data.getData().getExtraData().getEffect()) {
            ivPerfect.setImageResource(R.drawable.room_ic_song_game_perfect);
          } else if (2 == data.getData().getExtraData().getEffect()) {
            ivPerfect.setImageResource(R.drawable.room_ic_song_game_verygood);
          } else if (3 == data.getData().getExtraData().getEffect()) {
            ivPerfect.setImageResource(R.drawable.room_ic_song_game_good);
          }
          AnimationUtils.startPerfect(ivPerfect);
          if (mCurrShowUser != null && tvScore1 != null && !tvScore1.getText().toString().equals(mCurrShowUser.getScore() + "")) {
            mCurrShowUser.setScore(data.getData().getExtraData().getScore());
            updateSongRecord(true, mCurrShowUser.getScore());
          }
          // Returns early so that a score for the shown user is never also applied as an opponent
          // score.
          return;
        }
      }
      if (mCurrPkUser != null && data.getData().getExtraData().getUid() == mCurrPkUser.getUid()) {
        if (tvScore2 != null && !tvScore2.getText().toString().equals(mCurrPkUser.getScore() + "")) {
          mCurrPkUser.setScore(data.getData().getExtraData().getScore());
          updateSongRecord(false, mCurrPkUser.getScore());
        }
      }
    } else if (805 == data.getData().getSubType() || 806 == data.getData().getSubType()) {
      if (805 == data.getData().getSubType()) {
        teamInfo.clear();
        teamInfo.addAll(data.getData().getExtraData().getTeam_info());
        // This replaces the list object, while mCurrShowUser and mCurrPkUser still point at
        // entries of the previous list until the next full state.
        mGroupDatas = data.getData().getExtraData().getGroup();
        List<SongGameUserInfo> tmpListDatas = new ArrayList<>();
        for (int index = 0; index < mGroupDatas.size(); index++) {
          if (!mGroupDatas.get(index).getMirror()) {
            tmpListDatas.add(mGroupDatas.get(index));
          }
        }
        mUserDatas.clear();
        mUserDatas.addAll(tmpListDatas);
        // Refresh only. Items are matched by uid, so a uid that is new in this message gets no
        // item view.
        addOrRefreshGameUserViews(false);
      }
    } else if (811 == data.getData().getSubType()) {
      showGameRewardPop(data.getData().getExtraData().getStage_countdown());
    } else {
      changeGameStatus(data.getData().getExtraData(), data.getData().getSubType());
    }
  }

  /**
   * Applies a full group list. It sets the stage title, picks the shown user, updates role and
   * center view, then the player list and any final or rank popup. A seated player is always shown
   * as themselves. When nobody matches, or the matched user is dead without a revive, the first
   * group entry (mirror or not) is shown with rank 0.
   */
  private void setGameUserData(SongGameExtraData songGameExtraData, int songGameTypeType) {
    if (tvSongGameStatus != null) {
      // The title is the round name followed by getStageName's label; stages outside 2 to 5 add
      // nothing.
      String neteaseName = songGameExtraData.getRound_name() + getStageName(songGameExtraData.getStage());
      tvSongGameStatus.setText(neteaseName);
    }
    mGroupDatas = songGameExtraData.getGroup();
    int realRank = -1;

    int mirrorCount = 0;
    for (int index = 0; index < songGameExtraData.getGroup().size(); index++) {
      songGameExtraData.getGroup().get(index).setNickname(ChatRoomToolHelper.getNameByNikeName(songGameExtraData.getGroup().get(index).getNickname()));

      if (songGameExtraData.getGroup().get(index).getMirror()) {
        mirrorCount++;
        continue;
      }

      if (mCurrentUid == songGameExtraData.getGroup().get(index).getUid() && mCurrRole == 2) {
        // Rank counts only non-mirror entries before this one. For example, a group [A, mirror, B]
        // gives B the rank 2 - 1 = 1, which is also B's index in mUserDatas.
        realRank = index - mirrorCount;
        // After singing starts, a settled flag already set locally is kept, because the server's
        // group entry may not carry it yet.
        if (songGameExtraData.getStage() > 3 && mCurrShowUser != null && mCurrShowUser.getSettled()) {
          songGameExtraData.getGroup().get(index).setSettled(true);
        }
        mCurrShowUser = songGameExtraData.getGroup().get(index);
        mCurrShowUser.setRank(realRank);
        // A dead player who cannot be revived becomes a spectator (role 0). realRank -1 makes the
        // fallback below choose the shown user.
        if (songGameExtraData.getGroup().get(index).is_dead() && !songGameExtraData.getGroup().get(index).getCan_resurrection()) {
          realRank = -1;
          mCurrRole = 0;
        } else {
          mCurrRole = 2;
        }
      } else if (mCurrShowUser != null && mCurrShowUser.getUid() == songGameExtraData.getGroup().get(index).getUid()) {
        realRank = index - mirrorCount;
        if (songGameExtraData.getStage() > 3 && mCurrShowUser.getSettled()) {
          songGameExtraData.getGroup().get(index).setSettled(true);
        }
        mCurrShowUser = songGameExtraData.getGroup().get(index);
        mCurrShowUser.setRank(realRank);
        if (mCurrShowUser.is_dead() && !mCurrShowUser.getCan_resurrection()) {
          realRank = -1;
        }
      }
    }
    if (realRank == -1 && !songGameExtraData.getGroup().isEmpty()) {
      mCurrShowUser = songGameExtraData.getGroup().get(0);
      mCurrShowUser.setRank(0);
    }
    // The role must be set before updateCenterUserView, which uses mCurrRole to decide whether to
    // load and play the song.
    updateUserRole(songGameExtraData.getStage());
    updateCenterUserView(false, songGameExtraData.getStage(), songGameExtraData.getGroup());
    List<SongGameUserInfo> tmpListDatas = new ArrayList<>();
    for (int index = 0; index < songGameExtraData.getGroup().size(); index++) {
      if (!songGameExtraData.getGroup().get(index).getMirror()) {
        tmpListDatas.add(songGameExtraData.getGroup().get(index));
      }
    }
    // The first list builds the item views; later lists only refresh the existing views by uid.
    if (mUserDatas.isEmpty()) {
      mUserDatas.addAll(tmpListDatas);
      addOrRefreshGameUserViews(true);
    } else {
      mUserDatas.clear();
      mUserDatas.addAll(tmpListDatas);
      addOrRefreshGameUserViews(false);
    }
    // The final popup lists only living non-mirror players (hp above 0). It is shown only for
    // subtype 809 in stage 5.
    if (809 == songGameTypeType && songGameExtraData.getStage() == 5) {
      List<SongGameUserInfo> tmpFinalListDatas = new ArrayList<>();
      for (int index = 0; index < mGroupDatas.size(); index++) {
        if (mGroupDatas.get(index).getHp() > 0 && !mGroupDatas.get(index).getMirror()) {
          tmpFinalListDatas.add(mGroupDatas.get(index));
        }
      }
      showGameFinalPop(songGameExtraData.getStage_countdown(), tmpFinalListDatas);
    } else if (songGameExtraData.getStage() == 8) {
      showGameRankPop(songGameExtraData.getStage_countdown());
    }
  }

  /**
   * Maps a stage to its title suffix. In stage 4, a shown user whose team has already settled is
   * labelled as waiting instead of singing.
   */
  private String getStageName(int stage) {
    if (2 == stage) {
      return "匹配中";
    }
    if (3 == stage) {
      return "匹配成功";
    }
    if (4 == stage) {
      if (mCurrShowUser != null && mCurrShowUser.getSettled()) {
        return "等待中";
      }
      return "演唱中";
    }
    if (5 == stage) {
      return "等待中";
    }
    return "";
  }

  /**
   * Builds or refreshes the horizontal player list. Each item gets its list index and the shown
   * uid so it can draw the highlight. Refresh matches items to data by uid, so the list order
   * stays as first built.
   */
  private void addOrRefreshGameUserViews(boolean isNeedAdd) {
    if (llSongGameUser != null) {
      if (isNeedAdd) {
        llSongGameUser.removeAllViews();
        for (int index = 0; index < mUserDatas.size(); index++) {
          SongGameUserItemView songGameUserItemView = new SongGameUserItemView(getContext());
          songGameUserItemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
              onUserItemClick(songGameUserItemView);
            }
          });
          int currShowUid = mCurrShowUser != null ? mCurrShowUser.getUid() : 0;
          songGameUserItemView.setData(mCurrentUid, currShowUid, mUserDatas.get(index), index);
          LinearLayout.LayoutParams userItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtil.dp2px(40));
          llSongGameUser.addView(songGameUserItemView, userItemParams);
        }
      } else {
        for (int index = 0; index < mUserDatas.size(); index++) {
          // 当前显示的用户被复活时播放复活动画
          if (mCurrShowUser != null && mCurrShowUser.is_dead() && !mCurrShowUser.getResurrected()) {
            if (mCurrShowUser.getUid() == mUserDatas.get(index).getUid() && mUserDatas.get(index).getResurrected()) {
              showRelivingAnim();
            }
          }
          for (int subIndex = 0; subIndex < llSongGameUser.getChildCount(); subIndex++) {
            SongGameUserItemView songGameUserItemView = (SongGameUserItemView) llSongGameUser.getChildAt(subIndex);
            if (mUserDatas.get(index).getUid() == songGameUserItemView.getViewUid()) {
              int currShowUid = mCurrShowUser != null ? mCurrShowUser.getUid() : 0;
              songGameUserItemView.setData(mCurrentUid, currShowUid, mUserDatas.get(index), index);
            }
          }
        }
      }
    }
  }

  /**
   * Lets spectators and the host switch the player shown in the center. The click is ignored for
   * an out-of-range index, for the user already shown, and for players. A player clicking a
   * revivable user also gets a toast. Switching clears score queues and overlays, copies the
   * team's settled flag, then shows either the revive panel or the head-to-head view.
   */
  private void onUserItemClick(SongGameUserItemView songGameUserItemView) {
    int position = songGameUserItemView.getCurrPosition();
    if (position >= mUserDatas.size()) {
      return;
    }
    if (mCurrShowUser != null && mCurrShowUser.getUid() == mUserDatas.get(position).getUid()) {
      return;
    }
    View tvGameReliving = songGameUserItemView.findViewById(R.id.tvGameReliving);
    if (tvGameReliving.getVisibility() == VISIBLE && 2 == mCurrRole) {
      BaseToastUtils.show("不能复活其他参与玩家");
      return;
    }
    // 参与演唱的玩家不能切换显示的用户
    if (2 == mCurrRole) {
      return;
    }
    // The rank doubles as the user's index in mUserDatas, so the item view that is highlighted now
    // can be found by its position below.
    int previousIndex = mCurrShowUser != null ? mCurrShowUser.getRank() : -1;
    mCurrShowUser = mUserDatas.get(position);
    mCurrShowUser.setRank(position);

    leftScoreList.clear();
    rightScoreList.clear();
    isLeftScoreAnimting = false;
    isRightScoreAnimting = false;

    if (ivPerfect != null) {
      if (ivPerfect.animate() != null) {
        ivPerfect.animate().cancel();
      }
      ivPerfect.setVisibility(View.GONE);
    }
    if (tvHp1 != null) {
      tvHp1.setVisibility(View.GONE);
    }
    if (tvHp2 != null) {
      tvHp2.setVisibility(View.GONE);
    }
    if (svgaLeftSuccess != null && svgaLeftSuccess.isAnimating()) {
      svgaLeftSuccess.stopAnimation(true);
    }
    if (svgaRightSuccess != null && svgaRightSuccess.isAnimating()) {
      svgaRightSuccess.stopAnimation(true);
    }

    if (tvUserRank != null) {
      tvUserRank.setVisibility(View.GONE);
    }
    if (gamePlayerWinner != null) {
      gamePlayerWinner.setVisibility(GONE);
    }
    if (tvGetReward != null) {
      tvGetReward.setVisibility(View.GONE);
    }
    if (llRelivingCharge != null) {
      llRelivingCharge.setVisibility(View.GONE);
    }

    for (int index = 0; index < teamInfo.size(); index++) {
      if (mCurrShowUser != null && mCurrShowUser.getTeam_id() == teamInfo.get(index).getTeam_id()) {
        mCurrShowUser.setSettled(teamInfo.get(index).getSettled());
      }
    }
    // A dead user has no opponent. isShowWin is false only when a revive is still possible, so the
    // revive button shows instead of the win view.
    if (mCurrShowUser != null && mCurrShowUser.is_dead()) {
      resetPkUser();
      updateSongRecord(false, 0);
      checkShowRelivingView(mGameStatus, !(mCurrShowUser.getCan_resurrection() && !mCurrShowUser.getResurrected()));
    } else {
      if (ivWinner2 != null) {
        ivWinner2.stopAnimation(true);
        ivWinner2.setVisibility(GONE);
      }
      updateCenterUserView(true, mGameStatus, mGroupDatas);
    }
    // Both the clicked item and the one that was highlighted before redraw with the new shown uid.
    songGameUserItemView.updateShowUserId(mCurrShowUser.getUid(), mCurrentUid);
    if (previousIndex >= 0) {
      for (int subIndex = 0; subIndex < llSongGameUser.getChildCount(); subIndex++) {
        SongGameUserItemView tmpSongGameUserItemView = (SongGameUserItemView) llSongGameUser.getChildAt(subIndex);
        if (previousIndex == tmpSongGameUserItemView.getCurrPosition()) {
          tmpSongGameUserItemView.updateShowUserId(mCurrShowUser.getUid(), mCurrentUid);
        }
      }
    }
  }

  /**
   * Draws the center for stages 2 to 5. It copies the shown user's team song onto them, finds the
   * opponent in stages above 2, and treats the round as over when all teams or the shown user's
   * team are settled. Otherwise it keeps the pk animation, loads lyrics when the song code
   * changes, updates scores and audio, and binds seats 11 and 12. From stage 6 it clears the
   * opponent and shows the settlement for the shown user.
   */
  private void updateCenterUserView(boolean isShowSelect, int gameType, List<SongGameUserInfo> data) {
    if (1 < gameType && gameType <= 5) {
      boolean isAllSettle = true;
      boolean isMeSettle = false;
      for (int index = 0; index < teamInfo.size(); index++) {
        if (mCurrShowUser != null && teamInfo.get(index).getTeam_id() == mCurrShowUser.getTeam_id()) {
          mCurrShowUser.setSong_code(teamInfo.get(index).getSong_code());
          mCurrShowUser.setSong_name(teamInfo.get(index).getSong_name());
          mCurrShowUser.setSinger_name(teamInfo.get(index).getSinger_name());
          mCurrShowUser.setSegment_begin(teamInfo.get(index).getSegment_begin());
          mCurrShowUser.setSegment_end(teamInfo.get(index).getSegment_end());
          mCurrShowUser.setPlayer_uid(teamInfo.get(index).getPlayer_uid());
          // getCurrLeaderUid2 reads this original player uid. subscribePlayerUid uses it for audio
          // channel 0 and the other uid for channel 1.
          mCurrShowUser.setPlayer_uid2(teamInfo.get(index).getOriginal_player_uid());
          // When the team has just become settled, the win animation is forced even if the caller
          // did not ask for it.
          if (!mCurrShowUser.getSettled() && teamInfo.get(index).getSettled()) {
            isShowSelect = true;
          }
          mCurrShowUser.setSettled(teamInfo.get(index).getSettled());
          isMeSettle = teamInfo.get(index).getSettled();
        }
        if (!teamInfo.get(index).getSettled()) {
          isAllSettle = false;
        }
      }
      if (2 < gameType) {
        // The opponent is the first other group member with the same team id. A different earlier
        // opponent is muted before being replaced.
        for (int index = 0; index < data.size(); index++) {
          if (mCurrShowUser != null && mCurrShowUser.getUid() != data.get(index).getUid() && mCurrShowUser.getTeam_id() == data.get(index).getTeam_id()) {
            if (mCurrPkUser != null && mCurrPkUser.getUid() != data.get(index).getUid()) {
              resetPkUser();
            }
            mCurrPkUser = data.get(index);
            break;
          }
        }
      } else {
        resetPkUser();
        if (tvScore2 != null && !tvScore2.getText().toString().equals("0")) {
          updateSongRecord(false, 0);
        }
      }
      // Once the round is over for the shown user, the song views close and the status reads
      // "ended" or "waiting" depending on whether all teams are done. The win animation plays only
      // on the transition (isShowSelect).
      if (isAllSettle || isMeSettle) {
        if (songLrcView != null) {
          songLrcView.setVisibility(View.GONE);
        }
        if (pitchView != null) {
          pitchView.setVisibility(View.GONE);
        }
        if (tvSongName != null) {
          tvSongName.setVisibility(View.GONE);
        }
        if (ivPerfect != null) {
          if (ivPerfect.animate() != null) {
            ivPerfect.animate().cancel();
          }
          ivPerfect.setVisibility(View.GONE);
        }
        if (svgaGamePk != null) {
          svgaGamePk.stopAnimation(true);
          svgaGamePk.setVisibility(View.GONE);
        }
        if (ivSongLoading != null) {
          ivSongLoading.setVisibility(View.GONE);
        }
        if (tvSongPlayStatus != null) {
          tvSongPlayStatus.setText(isAllSettle ? "歌曲演唱结束\n正在匹配下一轮对手" : "\n等待全员演唱结束");
          tvSongPlayStatus.setTextColor(ResUtil.getColor(isAllSettle ? R.color.room_66ffffff : R.color.room_b3ffffff));
        }
        if (isShowSelect) {
          if (tvSongPlayStatus != null) {
            tvSongPlayStatus.setVisibility(View.VISIBLE);
          }
          hidePkSvgaImageView();
          hideWinSvgaImageView();
          showWinFireAnim(gameType);
        } else if (5 == gameType && gamePlayerWinner.getVisibility() == View.GONE) {
          if (tvSongPlayStatus != null) {
            tvSongPlayStatus.setVisibility(View.VISIBLE);
          }
        }
        if (2 == mCurrRole) {
          AudioHelper.getInstance().stopYsdKtvSing();
          AudioHelper.getInstance().stopYsdKtvScore();
          mPlaySongCode = "";
        }
      } else {
        // isShowSelect or a stage differing from the previous mGameStatus means a new view state,
        // so old result animations are cleared.
        if (isShowSelect || gameType != mGameStatus) {
          hidePkSvgaImageView();
          hideWinSvgaImageView();
        }
        svgaGamePk.setVisibility(View.VISIBLE);
        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "song_game_pk.svga", svgaGamePk);
        // The same song code as already shown reloads only for a live user with a team;
        // downLoadMusic itself returns early if this device is already singing it. A new code
        // resets the lyrics, stops local singing, records the code and shows the loading text
        // before the download.
        if (!TextUtils.isEmpty(getCurrSongCode())) {
          if (!TextUtils.isEmpty(mShowSongCode) && getCurrSongCode().equals(mShowSongCode)) {
            if (mCurrShowUser != null && !mCurrShowUser.is_dead() && mCurrShowUser.getTeam_id() > 0) {
              boolean isPlaying = 2 == mCurrRole && 4 == gameType;
              downLoadMusic(isPlaying);
              showSongLrcViews();
            }
          } else {
            songLrcView.resetMusic();
            songLrcView.setVisibility(View.GONE);
            if (pitchView != null) {
              pitchView.setVisibility(View.GONE);
            }
            tvSongName.setVisibility(View.GONE);
            if (2 == mCurrRole) {
              AudioHelper.getInstance().stopYsdKtvSing();
              AudioHelper.getInstance().stopYsdKtvScore();
              mPlaySongCode = "";
            }
            if (ivPerfect != null) {
              if (ivPerfect.animate() != null) {
                ivPerfect.animate().cancel();
              }
              ivPerfect.setVisibility(View.GONE);
            }
            mShowSongCode = getCurrSongCode();
            ivSongLoading.setVisibility(View.VISIBLE);
            tvSongPlayStatus.setVisibility(View.VISIBLE);
            tvSongPlayStatus.setTextColor(ResUtil.getColor(R.color.room_b3ffffff));
            tvSongPlayStatus.setText("音乐加载中\n即将播放《" + getCurrSongName() + "》");
            songLrcView.resetMusic();
            boolean isPlaying = 2 == mCurrRole && 4 == gameType;
            downLoadMusic(isPlaying);
          }
        } else {
          // No song assigned yet: the loading text shows only while the lyrics are hidden, so
          // lyrics already on screen stay.
          if (View.GONE == songLrcView.getVisibility()) {
            ivSongLoading.setVisibility(View.VISIBLE);
            tvSongPlayStatus.setVisibility(View.VISIBLE);
            tvSongPlayStatus.setTextColor(ResUtil.getColor(R.color.room_b3ffffff));
            tvSongPlayStatus.setText("音乐加载中\n即将播放《" + getCurrSongName() + "》");
          }
        }
        if (mCurrShowUser != null && !mCurrShowUser.getSettled()) {
          if (tvGetReward != null) {
            tvGetReward.setVisibility(View.GONE);
          }
          if (llRelivingCharge != null) {
            llRelivingCharge.setVisibility(View.GONE);
          }
          if (tvUserRank != null) {
            tvUserRank.setVisibility(View.GONE);
          }
          if (gamePlayerWinner != null) {
            gamePlayerWinner.setVisibility(View.GONE);
          }
        }
        if (mCurrShowUser != null && tvScore1 != null && !tvScore1.getText().toString().equals(mCurrShowUser.getScore() + "")) {
          updateSongRecord(true, mCurrShowUser.getScore());
        }
        if (mCurrPkUser != null && tvScore2 != null && !tvScore2.getText().toString().equals(mCurrPkUser.getScore() + "")) {
          updateSongRecord(false, mCurrPkUser.getScore());
        }
        // Audio must be resubscribed before the seats are rebound, because subscribeGameUser
        // compares the uid tagged on seat 11 with the new shown user.
        subscribeGameUser(gameType);
        setBaseSeatItemData(gamePlayerOne, mCurrShowUser, 11);
        setBaseSeatItemData(gamePlayerTwo, mCurrPkUser, 12);
      }
    } else if (gameType >= 6) {
      resetPkUser();
      if (tvScore2 != null && !tvScore2.getText().toString().equals("0")) {
        updateSongRecord(false, 0);
      }
      if (mCurrRole == 0 && !isShowSelect) {
        for (int index = 0; index < data.size(); index++) {
          if (currUid == data.get(index).getUid() && !data.get(index).getMirror()) {
            mCurrShowUser = data.get(index);
            break;
          }
        }
      }
      checkShowRelivingView(gameType, true);
    }
  }

  /**
   * Plays the round result. pk_status 1 means the left user won and 2 the right user. When either
   * fire animation reports finish or error, the loser's hp loss is shown and its avatar is
   * covered. checkShowRelivingView then runs, but only if the shown user is still the one captured
   * in currShowUid. Any other status is a draw: both sides lose hp and the equal mark shows. The
   * isAnimating checks stop a repeat call from restarting a running animation.
   */
  private void showWinFireAnim(int gameType) {
    if (mCurrShowUser == null || mCurrPkUser == null) {
      return;
    }
    mShowSongCode = "";
    mPlaySongCode = "";
    if (tvScore1 != null && !tvScore1.getText().toString().equals(mCurrShowUser.getScore() + "")) {
      updateSongRecord(true, mCurrShowUser.getScore());
    }
    if (tvScore2 != null && !tvScore2.getText().toString().equals(mCurrPkUser.getScore() + "")) {
      updateSongRecord(false, mCurrPkUser.getScore());
    }
    int currShowUid = mCurrShowUser.getUid();
    subscribeGameUser(gameType);
    setBaseSeatItemData(gamePlayerOne, mCurrShowUser, 11);
    setBaseSeatItemData(gamePlayerTwo, mCurrPkUser, 12);
    if (viewPlayerOneCover != null) {
      viewPlayerOneCover.setVisibility(View.GONE);
    }
    if (viewPlayerTwoCover != null) {
      viewPlayerTwoCover.setVisibility(View.GONE);
    }
    //1：左边胜利；2：右边胜利
    if (1 == mCurrShowUser.getPk_status() && !svgaLeftSuccess.isAnimating()) {
      svgaLeftSuccess.setVisibility(View.VISIBLE);
      SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("song_game_fire2.svga", SVGAParser.Companion.shareParser(), svgaLeftSuccess, new SvgnImageUtils.SvgaLoadBack() {
        @Override
        public void onLoadError() {
          if (mCurrPkUser != null) {
            updateUserHp(false, true, mCurrPkUser.getHp());
          }
          if (mCurrShowUser != null && currShowUid == mCurrShowUser.getUid()) {
            if (viewPlayerTwoCover != null) {
              viewPlayerTwoCover.setVisibility(View.VISIBLE);
            }
            checkShowRelivingView(gameType, false);
          }
        }

        @Override
        public void onLoadFinish() {
          if (mCurrPkUser != null) {
            updateUserHp(false, true, mCurrPkUser.getHp());
          }
          if (mCurrShowUser != null && currShowUid == mCurrShowUser.getUid()) {
            if (viewPlayerTwoCover != null) {
              viewPlayerTwoCover.setVisibility(View.VISIBLE);
            }
            checkShowRelivingView(gameType, false);
          }
        }
      });
      svgaLeftWin.setVisibility(View.VISIBLE);
      SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "song_game_win_playing.svga", svgaLeftWin);
      svgaRightWin.stopAnimation(true);
      svgaRightWin.setVisibility(View.GONE);
    } else if (2 == mCurrShowUser.getPk_status() && !svgaRightSuccess.isAnimating()) {
      svgaRightSuccess.setVisibility(View.VISIBLE);
      SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("song_game_fire2.svga", SVGAParser.Companion.shareParser(), svgaRightSuccess, new SvgnImageUtils.SvgaLoadBack() {
        @Override
        public void onLoadError() {
          if (mCurrShowUser != null) {
            updateUserHp(true, true, mCurrShowUser.getHp());
          }
          if (mCurrShowUser != null && currShowUid == mCurrShowUser.getUid()) {
            if (viewPlayerOneCover != null) {
              viewPlayerOneCover.setVisibility(View.VISIBLE);
            }
            checkShowRelivingView(gameType, false);
          }
        }

        @Override
        public void onLoadFinish() {
          if (mCurrShowUser != null) {
            updateUserHp(true, true, mCurrShowUser.getHp());
          }
          if (mCurrShowUser != null && currShowUid == mCurrShowUser.getUid()) {
            if (viewPlayerOneCover != null) {
              viewPlayerOneCover.setVisibility(View.VISIBLE);
            }
            checkShowRelivingView(gameType, false);
          }
        }
      });

      svgaRightWin.setVisibility(View.VISIBLE);
      SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "song_game_win_playing.svga", svgaRightWin);
      svgaLeftWin.stopAnimation(true);
      svgaLeftWin.setVisibility(View.GONE);
    } else {
      if (!svgaRightSuccess.isAnimating()) {
        svgaLeftSuccess.setVisibility(View.VISIBLE);
        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("song_game_fire2.svga", SVGAParser.Companion.shareParser(), svgaLeftSuccess, new SvgnImageUtils.SvgaLoadBack() {
          @Override
          public void onLoadError() {
            if (mCurrPkUser != null) {
              updateUserHp(false, true, mCurrPkUser.getHp());
            }
          }

          @Override
          public void onLoadFinish() {
            if (mCurrPkUser != null) {
              updateUserHp(false, true, mCurrPkUser.getHp());
            }
          }
        });

        svgaRightSuccess.setVisibility(View.VISIBLE);
        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("song_game_fire2.svga", SVGAParser.Companion.shareParser(), svgaRightSuccess, new SvgnImageUtils.SvgaLoadBack() {
          @Override
          public void onLoadError() {
            if (mCurrShowUser != null) {
              updateUserHp(true, true, mCurrShowUser.getHp());
            }
            if (mCurrShowUser != null && currShowUid == mCurrShowUser.getUid()) {
              checkShowRelivingView(gameType, false);
            }
          }

          @Override
          public void onLoadFinish() {
            if (mCurrShowUser != null) {
              updateUserHp(true, true, mCurrShowUser.getHp());
            }
            if (mCurrShowUser != null && currShowUid == mCurrShowUser.getUid()) {
              checkShowRelivingView(gameType, false);
            }
          }
        });
        svgaLeftWin.stopAnimation(true);
        svgaLeftWin.setVisibility(View.GONE);
        svgaRightWin.stopAnimation(true);
        svgaRightWin.setVisibility(View.GONE);
        if (ivPkEqual != null) {
          ivPkEqual.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Switches the center to the winner seat with rank, champion or settlement animation, and a
   * reward or revive button. The stage title gets the waiting label unless it already has it. When
   * no win is to be shown and the shown user is not revivable, only the seats and audio are
   * refreshed. The winner seat is bound as key 11 and key 12 is removed, so the opponent's view no
   * longer counts in viewMap.
   */
  private void checkShowRelivingView(int gameType, boolean isShowWin) {
    if (tvSongGameStatus != null) {
      String currShowStageName = tvSongGameStatus.getText().toString();
      // Only titles longer than three characters are rewritten, so a title that is only a short
      // stage label stays as it is.
      if (currShowStageName.length() > 3 && !currShowStageName.contains("等待中")) {
        currShowStageName = currShowStageName.replace("演唱中", "");
        currShowStageName = currShowStageName.replace("匹配成功", "");
        currShowStageName = currShowStageName + "等待中";
        tvSongGameStatus.setText(currShowStageName);
      }
    }
    if (!isShowWin && !(mCurrShowUser != null && mCurrShowUser.is_dead() && mCurrShowUser.getCan_resurrection() && !mCurrShowUser.getResurrected())) {
      subscribeGameUser(gameType);
      setBaseSeatItemData(gamePlayerOne, mCurrShowUser, 11);
      setBaseSeatItemData(gamePlayerTwo, mCurrPkUser, 12);
      return;
    }
    hidePkSvgaImageView();
    hideWinSvgaImageView();
    if (songLrcView != null) {
      songLrcView.setVisibility(View.GONE);
    }
    if (pitchView != null) {
      pitchView.setVisibility(View.GONE);
    }
    if (tvSongName != null) {
      tvSongName.setVisibility(View.GONE);
    }
    if (ivSongLoading != null) {
      ivSongLoading.setVisibility(View.GONE);
    }
    if (tvSongPlayStatus != null) {
      tvSongPlayStatus.setVisibility(View.GONE);
    }
    if (groupGameStatus2 != null) {
      groupGameStatus2.setVisibility(View.GONE);
    }
    if (tvHp1 != null) {
      tvHp1.setVisibility(View.GONE);
    }
    if (tvHp2 != null) {
      tvHp2.setVisibility(View.GONE);
    }
    if (viewPlayerOneCover != null) {
      viewPlayerOneCover.setVisibility(View.GONE);
    }
    if (viewPlayerTwoCover != null) {
      viewPlayerTwoCover.setVisibility(View.GONE);
    }
    // Rank 0 in settlement is the champion; the champion animation plays only when isShowWin is
    // true. Other ranks show the settlement animation and a place label.
    if (mCurrShowUser.getRank() == 0 && gameType >= 6) {
      if (tvUserRank != null) {
        tvUserRank.setVisibility(View.GONE);
      }
      if (isShowWin) {
        if (ivWinner1 != null) {
          ivWinner1.setVisibility(View.VISIBLE);
          SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "song_game_win_final.svga", ivWinner1);
        }
      }
    } else {
      if (ivWinner2 != null) {
        ivWinner2.setVisibility(View.VISIBLE);
        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "song_game_settlement.svga", ivWinner2);
      }
      if (tvUserRank != null) {
        tvUserRank.setVisibility(View.VISIBLE);
        // The place is rank + 1 looked up in the ten-entry digit table, so ranks 0 to 8 are
        // covered; rank 2 gives the third-place label.
        tvUserRank.setText("第" + CHINESE_DIGITS[mCurrShowUser.getRank() + 1] + "名");
      }
    }
    if (llRelivingCharge != null) {
      if (isShowWin) {
        // The reward button shows only in settlement, only for the current user, and only when
        // that user has rewards (rewards_status above 0).
        if (gameType >= 6 && mCurrShowUser.getRewards_status() > 0 && mCurrShowUser.getUid() == mCurrentUid) {
          if (tvGetReward != null) {
            tvGetReward.setText("领奖");
            tvGetReward.setBackgroundResource(R.drawable.room_bg_song_game_btn_yellow);
            tvGetReward.setVisibility(View.VISIBLE);
          }
        } else {
          if (tvGetReward != null) {
            tvGetReward.setVisibility(View.GONE);
          }
        }
        llRelivingCharge.setVisibility(View.GONE);
      } else {
        if (tvGetReward != null) {
          tvGetReward.setText("复活");
          tvGetReward.setBackgroundResource(R.drawable.room_bg_song_game_btn_blue);
          tvGetReward.setVisibility(VISIBLE);
        }
        llRelivingCharge.setVisibility(VISIBLE);
        tvRelivingCharge1.setText("消耗" + mCurrShowUser.getResurrection_price());
      }
    }
    if (gamePlayerWinner != null) {
      gamePlayerWinner.setVisibility(View.VISIBLE);
    }
    subscribeGameUser(gameType);
    if (mCurrShowUser != null) {
      Log.i("SongGameLog","mCurrShowUser:"+GsonUtil.toJson(mCurrShowUser));
      ApmDotHelper.dotUserPath("聊天室模块","当前显示的用户："+GsonUtil.toJson(mCurrShowUser));
    }
    setBaseSeatItemData(gamePlayerWinner, mCurrShowUser, 11);
    viewMap.remove(12);
  }

  /**
   * Plays the revive animation once, only while the winner seat is showing and no revive animation
   * is already visible. showAfterRelivingUI then restores the head-to-head panel.
   */
  private void showRelivingAnim() {
    if (svgaReliving == null) {
      return;
    }
    if (gamePlayerWinner.getVisibility() == VISIBLE && svgaReliving.getVisibility() == View.GONE) {
      svgaReliving.setVisibility(View.VISIBLE);
      SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("song_game_reliving.svga", SVGAParser.Companion.shareParser(), svgaReliving, new SvgnImageUtils.SvgaLoadBack() {
        @Override
        public void onLoadError() {
          showAfterRelivingUI();
        }

        @Override
        public void onLoadFinish() {
          showAfterRelivingUI();
        }
      });
    }
  }

  /**
   * Marks the shown user as revived and alive locally, without waiting for the server. This lets
   * later refreshes skip the revive panel and the animation trigger in addOrRefreshGameUserViews.
   */
  private void showAfterRelivingUI() {
    if (mCurrShowUser != null) {
      mCurrShowUser.setResurrected(true);
      mCurrShowUser.set_dead(false);
    }
    svgaReliving.clear();
    svgaReliving.setVisibility(View.GONE);
    if (tvUserRank != null) {
      tvUserRank.setVisibility(View.GONE);
    }
    if (gamePlayerWinner != null) {
      gamePlayerWinner.setVisibility(GONE);
    }
    if (tvGetReward != null) {
      tvGetReward.setVisibility(View.GONE);
    }
    if (ivWinner2 != null) {
      ivWinner2.stopAnimation(true);
      ivWinner2.setVisibility(GONE);
    }
    if (llRelivingCharge != null) {
      llRelivingCharge.setVisibility(View.GONE);
    }
    if (groupGameStatus2 != null) {
      groupGameStatus2.setVisibility(View.VISIBLE);
    }
    if (viewPlayerOneCover != null) {
      viewPlayerOneCover.setVisibility(View.GONE);
    }
    if (viewPlayerTwoCover != null) {
      viewPlayerTwoCover.setVisibility(View.GONE);
    }
    if (tvSongPlayStatus != null) {
      tvSongPlayStatus.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Binds a game user to a seat view by converting it to a seat bean, and registers the view under
   * key 11 or 12 so that audio subscription can read its uid tag. The right seat plays a scale-in
   * animation when it was empty. The hp baseline is reset only when the seat shows a different uid
   * than before; this keeps the old hp for updateUserHp's loss animation. A null user empties the
   * seat and puts the right score back to 0.
   */
  private void setBaseSeatItemData(BaseSeatItemView baseSeatItemView, SongGameUserInfo userInfo, int currViewId) {
    if (baseSeatItemView == null) {
      return;
    }
    MikePersonsBean.DataBean dataBean = null;
    boolean isOverPlayer = false;
    if (userInfo != null) {
      dataBean = new MikePersonsBean.DataBean();
      dataBean.setUid(userInfo.getUid());
      dataBean.setAvatar(userInfo.getAvatar());
      dataBean.setNickname(userInfo.getNickname());
      dataBean.setHeads(userInfo.getHeads());
      dataBean.setVap_url(userInfo.getVap_url());
      dataBean.setVap_md5(userInfo.getVap_md5());
      dataBean.setVoices(userInfo.getVoices());
      if (12 == currViewId && baseSeatItemView.getTag() == null) {
        AnimationUtils.startScaleAnimt(baseSeatItemView.findViewById(R.id.rl_seat_content), 300);
      }
      if (baseSeatItemView.getTag() != null) {
        try {
          int currDatasUid = Integer.parseInt(baseSeatItemView.getTag().toString());
          isOverPlayer = currDatasUid == userInfo.getUid();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      if (12 == currViewId && tvScore2 != null && !tvScore2.getText().toString().equals("0")) {
        updateSongRecord(false, 0);
      }
    }
    baseSeatItemView.setData(dataBean, typeid, -1, SVGAParser.Companion.shareParser());
    viewMap.put(currViewId, baseSeatItemView);
    baseSeatItemView.setVisibility(View.VISIBLE);
    if (!isOverPlayer) {
      if (baseSeatItemView.getId() == R.id.gamePlayerOne && userInfo != null) {
        updateUserHp(true, false, userInfo.getHp());
      } else if (baseSeatItemView.getId() == R.id.gamePlayerTwo && userInfo != null) {
        updateUserHp(false, false, userInfo.getHp());
      }
    }
  }

  /**
   * Stores hp in the label's tag and shows only losses. With isWinAnim and a previous tag of 3, a
   * new hp of 2 shows "-1" and plays the minus animation. A gain, or a previous hp of 0, only
   * updates the tag. A non-number tag throws, and the exception is caught.
   */
  private void updateUserHp(boolean isLeftPlayer, boolean isWinAnim, int currHp) {
    TextView tvCurrHp = isLeftPlayer ? tvHp1 : tvHp2;
    if (tvCurrHp.getTag() != null && isWinAnim) {
      try {
        int preHp = Integer.parseInt(tvCurrHp.getTag().toString());
        int subHp = currHp - preHp;
        if (subHp < 0 && preHp > 0) {
          tvCurrHp.setText(subHp + "");
          AnimationUtils.startSongGameMinusScore2Anim(tvCurrHp);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      tvCurrHp.setTag(currHp);
    } else {
      tvCurrHp.setTag(currHp);
    }
  }

  /**
   * 显示决赛弹窗
   */
  private void showGameFinalPop(int countDown, List<SongGameUserInfo> mGroupDatas) {
    // Only one final popup at a time; a repeated message while it is open is ignored.
    if (baseSongGameFinalPop != null && baseSongGameFinalPop.isShowing()) {
      return;
    }
    baseSongGameFinalPop = new BaseSongGameFinalPop(getContext(), countDown, mGroupDatas);
    baseSongGameFinalPop.showPopupWindow();
  }

  /**
   * Decides which remote streams are heard during the game. On the first call after idle, viewMap
   * still holds the grid seats, so all remote audio is muted and the map is cut back to the host
   * seat, which is unmuted unless it is this user. The shown user is unmuted at the saved pk
   * volume (default 100). During singing the accompaniment for the saved channel (default 1) is
   * subscribed; in other stages it is muted. The opponent is heard only on channel 2.
   */
  private void subscribeGameUser(int status) {
    // After the cut, the map holds at most the host and keys 11 and 12, so this check passes only
    // while keys 3 to 10 are still registered.
    if (viewMap.size() > 3) {
      AudioHelper.getInstance().muteAllRemoteAudioStreams("声网", true);
      viewMap.clear();
      viewMap.put(2, rl_host_one);
      if (rl_host_one.getTag() != null) {
        try {
          int uid = Integer.parseInt(rl_host_one.getTag().toString());
          if (mCurrentUid != uid) {
            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, uid, false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    if (mCurrShowUser != null) {
      View tmpSeatOver = viewMap.get(11);
      if (tmpSeatOver != null && tmpSeatOver.getTag() != null) {
        try {
          int uid = Integer.parseInt(tmpSeatOver.getTag().toString());
          if (mCurrShowUser.getUid() != uid) {
            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, uid, true);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (mCurrentUid != mCurrShowUser.getUid()) {
        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, mCurrShowUser.getUid(), false);
        int audioPkVolume = MmkvDataUtils.getInstance().readInt("songGameAudioPkVolume", 100);
        AudioHelper.getInstance().adjustUserPlaybackSignalVolume("声网", audioPkVolume, mCurrShowUser.getUid());
      }
      if (4 == status) {
        int audioChannel = MmkvDataUtils.getInstance().readInt("songGameAudioChannel", 1);
        // 0表示是原唱，1是助唱
        //如果切换了频道，需要取消之前的频道的UID，然后订阅新的UID
        subscribePlayerUid(audioChannel);
      } else {
        if (robotUid > 0) {
          AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, true);
          robotUid = 0;
        }
      }
    }
    if (mCurrPkUser != null) {
      int audioChannel = MmkvDataUtils.getInstance().readInt("songGameAudioChannel", 1);
      if (2 == audioChannel) {
        subscribePkUid();
      }
    }
  }

  /**
   * Channel 0 follows the original player uid and any other channel follows the player uid. It
   * acts only when that uid is set and differs from robotUid: the old stream is muted, the new one
   * is recorded in robotUid and robot_uid_list, unmuted, and set to the saved accompaniment volume
   * (default 100).
   */
  private void subscribePlayerUid(int audioChannel) {
    // 0表示是原唱，1是助唱
    //如果切换了频道，需要取消之前的频道的UID，然后订阅新的UID
    if (audioChannel != 0 && getCurrLeaderUid() > 0 && robotUid != getCurrLeaderUid() || audioChannel == 0 && getCurrLeaderUid2() > 0 && robotUid != getCurrLeaderUid2()) {
      if (robotUid > 0) {
        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, true);
      }
      robotUid = audioChannel == 0 ? getCurrLeaderUid2() : getCurrLeaderUid();
      if (robot_uid_list == null) {
        robot_uid_list = new ArrayList<>();
      }
      robot_uid_list.clear();
      robot_uid_list.add(robotUid);
      AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, false);
      int songGameAudioBgmVolume = MmkvDataUtils.getInstance().readInt("songGameAudioBgmVolume", 100);
      AudioHelper.getInstance().adjustUserPlaybackSignalVolume("声网", songGameAudioBgmVolume, robotUid);
    }
  }

  private void subscribePkUid() {
    // The opponent is unmuted at the same saved volume as the shown user, unless the opponent is
    // this user.
    if (mCurrPkUser != null && mCurrentUid != mCurrPkUser.getUid()) {
      AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, mCurrPkUser.getUid(), false);
      int audioPkVolume = MmkvDataUtils.getInstance().readInt("songGameAudioPkVolume", 100);
      AudioHelper.getInstance().adjustUserPlaybackSignalVolume("声网", audioPkVolume, mCurrPkUser.getUid());
    }
  }

  private void resetPkUser() {
    if (mCurrPkUser != null) {
      AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, mCurrPkUser.getUid(), true);
      mCurrPkUser = null;
    }
  }

  /**
   * The countdown passed to the animation is capped at 3, so a server value of 10 animates from 3
   * while 2 animates from 2.
   */
  private void startGameStartTimerAnim(ImageView ivSongGameStartTimer, View flGameStatus1, int status, int countDown) {
    AnimationUtils.startSongGameStartTimerAnim(ivSongGameStartTimer, flGameStatus1, countDown > 3 ? 3 : countDown, null);
  }

  /**
   * Stops and hides every head-to-head animation, the settlement animation, the revive animation
   * and the equal mark. It is used before drawing a new result so that old animations never
   * overlap new ones.
   */
  private void hidePkSvgaImageView() {
    if (svgaGamePk != null) {
      svgaGamePk.stopAnimation(true);
      svgaGamePk.setVisibility(View.GONE);
    }
    if (svgaLeftSuccess != null) {
      svgaLeftSuccess.stopAnimation(true);
      svgaLeftSuccess.setCallback(null);
      svgaLeftSuccess.setVisibility(View.GONE);
    }
    if (svgaLeftWin != null) {
      svgaLeftWin.stopAnimation(true);
      svgaLeftSuccess.setCallback(null);
      svgaLeftWin.setVisibility(View.GONE);
    }
    if (svgaRightSuccess != null) {
      svgaRightSuccess.stopAnimation(true);
      svgaLeftSuccess.setCallback(null);
      svgaRightSuccess.setVisibility(View.GONE);
    }
    if (svgaRightWin != null) {
      svgaRightWin.stopAnimation(true);
      svgaLeftSuccess.setCallback(null);
      svgaRightWin.setVisibility(View.GONE);
    }
    if (ivWinner2 != null) {
      ivWinner2.stopAnimation(true);
      ivWinner2.setVisibility(GONE);
    }
    if (svgaReliving != null) {
      svgaReliving.stopAnimation(true);
      svgaReliving.setVisibility(View.GONE);
    }
    if (ivPkEqual != null) {
      ivPkEqual.setVisibility(View.GONE);
    }
  }

  private void hideWinSvgaImageView() {
    if (ivWinner1 != null) {
      ivWinner1.stopAnimation(true);
      ivWinner1.setVisibility(GONE);
    }
  }

  /**
   * Starts the stage countdown label. The tag remembers the stage it was started for. A repeated
   * message for the same stage does not restart it, except in stage 4 where every call restarts
   * with the new value. A countdown of 0 or less leaves the current label and timer as they are.
   * For example, 30 shows "30s" and ticks down once per second to "0s".
   */
  private void startTimer(int gameType, int countDown) {
    if (tvSongGamePlaingTimer != null && (tvSongGamePlaingTimer.getTag() == null || !(gameType + "").equals(tvSongGamePlaingTimer.getTag().toString()) || (gameType + "").equals(tvSongGamePlaingTimer.getTag().toString()) && gameType == 4)) {
      if (countDown > 0) {
        cancelTimer();
        tvSongGamePlaingTimer.setText(countDown + "s");
        readyTimer = new CountDownTimer(countDown * 1000L, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            if (tvSongGamePlaingTimer != null)
              tvSongGamePlaingTimer.setText((int) millisUntilFinished / 1000 + "s");
          }

          @Override
          public void onFinish() {
            tvSongGamePlaingTimer.setText("0s");
          }
        };
        readyTimer.start();
        tvSongGamePlaingTimer.setTag(gameType);
      }
    }
  }

  private void cancelTimer() {
    if (readyTimer != null) {
      readyTimer.cancel();
      readyTimer = null;
    }
  }

  /**
   * isLeftScore 为 true 时更新左侧（当前显示用户）的分数，否则更新 PK 对手的分数
   */
  private void updateSongRecord(boolean isLeftScore, int addScore) {
    // A new score for a side whose label is still bouncing is queued rather than dropped; the
    // animation's end or cancel plays the next queued value.
    if (isLeftScore && isLeftScoreAnimting || !isLeftScore && isRightScoreAnimting) {
      if (isLeftScore) {
        leftScoreList.add(addScore);
      } else {
        rightScoreList.add(addScore);
      }
    } else {
      TextView tvUpdateScore = isLeftScore ? tvScore1 : tvScore2;
      startSongRecordAnim(isLeftScore, tvUpdateScore, addScore);
    }
  }

  /**
   * Bounces the label 15dp up and back over 220ms and sets the new score text when the animation
   * starts. setAutoCancel cancels a running bounce on the same label. Both end and cancel clear
   * the busy flag and take the oldest queued score, so queued scores appear in arrival order.
   */
  private void startSongRecordAnim(boolean isLeftScore, TextView tvUpdateScore, int addScore) {
    ObjectAnimator scoreAnimator = ObjectAnimator.ofFloat(tvUpdateScore, "translationY", 0f, DimensionUtil.dp2px(-15), 0f);
    scoreAnimator.setAutoCancel(true);
    scoreAnimator.setDuration(220);
    scoreAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (isLeftScore) {
          isLeftScoreAnimting = true;
        } else {
          isRightScoreAnimting = true;
        }
        tvUpdateScore.setText(addScore + "");
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        if (isLeftScore) {
          isLeftScoreAnimting = false;
        } else {
          isRightScoreAnimting = false;
        }
        List<Integer> tmpList = isLeftScore ? leftScoreList : rightScoreList;
        if (tmpList != null && !tmpList.isEmpty()) {
          int finalAddScore = tmpList.remove(0);
          updateSongRecord(isLeftScore, finalAddScore);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (isLeftScore) {
          isLeftScoreAnimting = false;
        } else {
          isRightScoreAnimting = false;
        }
        List<Integer> tmpList = isLeftScore ? leftScoreList : rightScoreList;
        if (tmpList != null && !tmpList.isEmpty()) {
          int finalAddScore = tmpList.remove(0);
          updateSongRecord(isLeftScore, finalAddScore);
        }
      }
    });
    scoreAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    scoreAnimator.start();
  }

  /**
   * Stops and releases an animation view when the panel is detached; null views are skipped.
   */
  private void clearSvgaView(SVGAImageView svgaImageView) {
    if (svgaImageView != null) {
      svgaImageView.stopAnimation();
      svgaImageView.clear();
    }
  }

  /**
   * Opens the reward popup. A countdown of 0 means the user tapped the reward button, and any
   * other value comes from a subtype 811 message. A user tap is dropped if a popup opened while
   * the request was running. A timed update reuses an open popup and only refreshes its countdown.
   * A failed reply shows the server message, or a default text when there is none.
   */
  private void showGameRewardPop(int countDown) {
    if (baseSongGameRewardPop != null && baseSongGameRewardPop.isShowing()) {
      return;
    }
    CommonServiceFactory.getInstance()
        .createCommonService(ChatRoomService.class)
        .getRankRewards(getCurrCid(), gameId, playId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonObserver<BaseResp<SongGameRewardDatas>>() {
          @Override
          public void onNext(BaseResp<SongGameRewardDatas> songGameRewardDatasBaseResp) {
            super.onNext(songGameRewardDatasBaseResp);
            if (countDown == 0 && baseSongGameRewardPop != null && baseSongGameRewardPop.isShowing()) {
              return;
            }
            if (songGameRewardDatasBaseResp.getCode() == 0 && songGameRewardDatasBaseResp.getData() != null && songGameRewardDatasBaseResp.getData().getRewards() != null) {
              if (countDown > 0 && baseSongGameRewardPop != null && baseSongGameRewardPop.isShowing()) {
                baseSongGameRewardPop.updateCountDown(countDown);
              } else {
                baseSongGameRewardPop = new BaseSongGameRewardPop(getContext(), countDown, playId, songGameRewardDatasBaseResp.getData().getRewards());
                baseSongGameRewardPop.showPopupWindow();
              }
            } else {
              String errrorMsg = "奖励信息获取失败";
              if (!TextUtils.isEmpty(songGameRewardDatasBaseResp.getMessage())) {
                errrorMsg = songGameRewardDatasBaseResp.getMessage();
              }
              BaseToastUtils.getInstance().showToast(errrorMsg);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseToastUtils.getInstance().showToast("奖励信息获取失败");
          }
        });
  }

  /**
   * Dismisses the reward popup first so the two popups never overlap. The popup gets a copy of
   * mUserDatas, so later list replacements do not change a popup that is already open.
   */
  private void showGameRankPop(int countDwon) {
    if (rankPop != null && rankPop.isShowing()) {
      return;
    }
    if (baseSongGameRewardPop != null && baseSongGameRewardPop.isShowing()) {
      baseSongGameRewardPop.dismiss();
    }
    ArrayList<SongGameUserInfo> tmpData = new ArrayList<>(mUserDatas);
    rankPop = new BaseSongGameRankPop(getContext(), countDwon, tmpData);
    rankPop.showPopupWindow();
  }

  /**
   * Replaces any open volume popup. Type 1 sets this player's recording volume, and only for
   * players. Type 2 sets the accompaniment volume. Type 3 sets the volume of the shown user
   * (skipped for players) and the opponent. Each value is saved under the same keys that
   * subscribeGameUser and subscribePlayerUid read, so later subscriptions use it.
   */
  private void showGameControllPop() {
    if (controllPop != null && controllPop.isShowing()) {
      controllPop.dismiss();
    }
    BaseSongGameControllPop.OnViewClickListener onViewClickListener = new BaseSongGameControllPop.OnViewClickListener() {
      @Override
      public void onSeekBarChanged(int progress, int type) {
        if (1 == type) {
          if (2 == mCurrRole) {
            MmkvDataUtils.getInstance().writeInt("songGameLocalVolume", progress);
            AudioHelper.getInstance().adjustRecordingSignalVolume("声网", progress);
          }
        } else if (2 == type) {
          MmkvDataUtils.getInstance().writeInt("songGameAudioBgmVolume", progress);
          if (getCurrLeaderUid() > 0 || getCurrLeaderUid2() > 0) {
            int audioChannel = MmkvDataUtils.getInstance().readInt("songGameAudioChannel", 1);
            AudioHelper.getInstance().adjustUserPlaybackSignalVolume("声网", progress, audioChannel == 0 ? getCurrLeaderUid2() : getCurrLeaderUid());
          }
        } else if (3 == type) {
          MmkvDataUtils.getInstance().writeInt("songGameAudioPkVolume", progress);
          if (2 != mCurrRole && mCurrShowUser != null && mCurrShowUser.getUid() > 0) {
            AudioHelper.getInstance().adjustUserPlaybackSignalVolume("声网", progress, mCurrShowUser.getUid());
          }
          if (mCurrPkUser != null && mCurrPkUser.getUid() > 0) {
            AudioHelper.getInstance().adjustUserPlaybackSignalVolume("声网", progress, mCurrPkUser.getUid());
          }
        }
      }

      @Override
      public void onChannelChanged(int position) {
        //如果切换了频道，需要取消之前的频道的UID，然后订阅新的UID
        if (position == 0 && robotUid != getCurrLeaderUid2()) {
          if (mCurrPkUser != null) {
            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, mCurrPkUser.getUid(), true);
          }
          subscribePlayerUid(0);
        } else if (1 == position && robotUid != getCurrLeaderUid()) {
          if (mCurrPkUser != null) {
            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, mCurrPkUser.getUid(), true);
          }
          subscribePlayerUid(1);
        } else if (2 == position) {
          subscribePlayerUid(1);
          subscribePkUid();
        }
      }
    };
    controllPop = new BaseSongGameControllPop(getContext(), mCurrRole, onViewClickListener);
    controllPop.showPopupWindow();
  }


  /**
   * Uses the room id from the base view and falls back to the room details when that id is 0.
   */
  private int getCurrCid() {
    int currCid = getCid();
    if (currCid == 0 && mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
      currCid = mWebRoomDetailsBean.getData().getCid();
    }
    return currCid;
  }

  /**
   * Asks the server to start the match. Success needs no handling here, because the new stage
   * arrives later as a socket message. A non-zero error shows the server message or a default
   * text.
   */
  private void startSongGame() {
    CommonServiceFactory.getInstance()
        .createCommonService(ChatRoomService.class)
        .startSongGame(getCurrCid(), gameId, playId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonObserver<ErrorMsgBean>() {
          @Override
          public void onNext(ErrorMsgBean errorMsgBean) {
            super.onNext(errorMsgBean);
            if (errorMsgBean.getError() != 0) {
              String errrorMsg = "开始游戏失败";
              if (!TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                errrorMsg = errorMsgBean.getError_msg();
              }
              BaseToastUtils.getInstance().showToast(errrorMsg);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseToastUtils.getInstance().showToast("开始游戏失败");
          }
        });
  }

  /**
   * Builds the revive confirmation. Reviving oneself costs the stated diamond price; reviving
   * someone else sends their revive gift and shows its title and icon. On confirm, the decision is
   * checked again against the shown user at that moment, and another user is revived only when a
   * gift id above 0 exists.
   */
  private void reLivingGameUser() {
    StringBuilder tipsText = new StringBuilder();
    boolean isReLivingSelf = false;
    if (mCurrShowUser != null && mCurrentUid == mCurrShowUser.getUid()) {
      isReLivingSelf = true;
      tipsText.append("确认花费").append(mCurrShowUser != null ? mCurrShowUser.getResurrection_price() : 0).append("钻复活自己吗?");
    } else {
      tipsText.append("确定赠送").append(mCurrShowUser != null ? mCurrShowUser.getResurrection_gift_title() : "").append("礼物");
    }
    RoomRoomSongGameConfirmPop roomRoomSongGameConfirmPop = new RoomRoomSongGameConfirmPop(getContext(), new RoomRoomSongGameConfirmPop.ConfirmBack() {
      @Override
      public void clickConfirm() {
        if (mCurrShowUser != null && mCurrentUid == mCurrShowUser.getUid()) {
          resurrectSelf(true, 0);
        } else {
          if (mCurrShowUser != null && mCurrShowUser.getResurrection_gift_id() > 0) {
            resurrectSelf(false, mCurrShowUser.getResurrection_gift_id());
          }
        }
      }

      @Override
      public void clickCancel() {

      }
    });
    if (isReLivingSelf) {
      roomRoomSongGameConfirmPop.updateContent(tipsText.toString());
    } else {
      roomRoomSongGameConfirmPop.updateContent(tipsText.toString(), "复活TA吗?", mCurrShowUser != null ? mCurrShowUser.getResurrection_gift_icon() : "");
    }
    roomRoomSongGameConfirmPop.showPopupWindow();
  }

  /**
   * Fire-and-forget score report; the response is not inspected.
   */
  private void commitSongScore(String sentenceId, int score) {
    // 演唱阶段、自己是演唱者且已开麦，并且远端播放进度已过片段起点时才上报打分
    if (mGameStatus == 4 && 2 == mCurrRole && AudioHelper.getInstance().hasOpenMic() && lastRemoteSongPosition >= getCurrSongSegmentBegin()) {
      // 向服务器上报该句歌词的打分
      ApmDotHelper.dotUserPath("聊天室模块","声存者游戏厅：歌词每一行的打分回调，sentenceId = $sentenceId , score = $score");
      CommonServiceFactory.getInstance()
          .createCommonService(ChatRoomService.class)
          .reportSingScore(getCurrCid(), getCurrSongCode(), gameId, playId, sentenceId, score)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new CommonObserver<ErrorMsgBean>() {
          });
    }
  }

  /**
   * Self revive is a paid request where error -2 opens the recharge popup and other non-zero
   * errors show a toast. Reviving another user goes through resurrectUser, starting without a
   * limit override (0).
   */
  private void resurrectSelf(boolean isSelf, int giftId) {
    if (isSelf) {
      CommonServiceFactory.getInstance()
          .createCommonService(ChatRoomService.class)
          .resurrectSelf(getCurrCid(), gameId, playId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new CommonObserver<ErrorMsgBean>() {
            @Override
            public void onNext(ErrorMsgBean errorMsgBean) {
              super.onNext(errorMsgBean);
              if (-2 == errorMsgBean.getError()) {
                BaseComRechargePop baseComRechargePop = new BaseComRechargePop(getContext(), null, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001);
                baseComRechargePop.showPopupWindow();
              } else {
                if (errorMsgBean.getError() != 0) {
                  if (TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                    BaseToastUtils.show("复活失败");
                  } else {
                    BaseToastUtils.show(errorMsgBean.getError_msg());
                  }
                }
              }
            }

            @Override
            public void onError(Throwable e) {
              super.onError(e);
              BaseToastUtils.show("复活失败");
            }
          });
    } else {
      resurrectUser(giftId, 0);
    }
  }

  /**
   * 复活用户
   */
  private void resurrectUser(int giftId, int limitType) {
    CommonServiceFactory.getInstance()
        .createCommonService(ChatRoomService.class)
        .giftNewMore("json", giftId, 1,
            mCurrShowUser != null ? mCurrShowUser.getUid() + "" : "0",
            0, 4, 199, getCurrCid(), 0, 0, "", limitType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {
          @Override
          public void onNext(NewSendGiftSuccessBean sendGiftSuccessBean) {
            super.onNext(sendGiftSuccessBean);
            if (sendGiftSuccessBean.getError() == -2) {
              BaseComRechargePop baseComRechargePop = new BaseComRechargePop(getContext(), null, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001);
              baseComRechargePop.showPopupWindow();
            } else if (sendGiftSuccessBean.getError() == 1) {
              BaseToastUtils.getInstance().showToast("参数错误");
            } else if (sendGiftSuccessBean.getError() == 2) {
              BaseToastUtils.getInstance().showToast("礼物不存在");
            } else if (sendGiftSuccessBean.getError() == -1009) {
              showSendGiftLimitPop(sendGiftSuccessBean.getError_msg());
            } else if (sendGiftSuccessBean.getError() == -1010) {
              showSendGiftMaxLimitPop(sendGiftSuccessBean.getError_msg(), sendGiftSuccessBean.getError(), giftId);
            } else if (sendGiftSuccessBean.getError() == -1011) {
              showSendGiftMaxLimitPop(sendGiftSuccessBean.getError_msg(), sendGiftSuccessBean.getError(), giftId);
            } else if (sendGiftSuccessBean.getError() != 0) {
              BaseToastUtils.getInstance().showToast("复活失败");
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseToastUtils.show("复活失败");
          }
        });
  }

  /**
   * Two-step popup for the first-time spending limit. Choosing to set it opens the consumption
   * settings page. Declining asks once more, and declining again calls setGiftRemindSetting.
   */
  private void showSendGiftLimitPop(String errorMsg) {
    BaseCommonSureTextPop baseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
      @Override
      public void clickSure() {
        if (ARouterUtil.navigationChatRoomService() != null) {
          ARouterUtil.navigationChatRoomService().startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false);
        }
      }

      @Override
      public void clickNo() {
        BaseCommonSureTextPop baseCommonSureTextPopSub = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
          @Override
          public void clickSure() {
            if (ARouterUtil.navigationChatRoomService() != null) {
              ARouterUtil.navigationChatRoomService().startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false);
            }
          }

          @Override
          public void clickNo() {
            setGiftRemindSetting();
          }
        });
        baseCommonSureTextPopSub.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置");
        baseCommonSureTextPopSub.showPopupWindow();
      }
    });

    if (TextUtils.isEmpty(errorMsg)) {
      errorMsg = "用户首次打赏时需要设置限额";
    }

    baseCommonSureTextPop.updataUi("温馨提示", errorMsg, "放弃", "设置");
    baseCommonSureTextPop.showPopupWindow();
  }

  private void setGiftRemindSetting() {
    CommonServiceFactory.getInstance()
        .createCommonService(ChatRoomService.class)
        .setGiftRemindSetting("json")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonObserver<ErrorMsgBean>() {
        });
  }

  /**
   * Over-limit confirmation. Confirming sends the same gift again with the error code as
   * limitType; -1011 uses the daily-limit text and any other code the single-payment text.
   */
  private void showSendGiftMaxLimitPop(String errorMsg, int errorCode, int giftId) {
    BaseCommonSureTextPop baseCommonSureTextPop = new BaseCommonSureTextPop(getContext(), new BaseCommonSureTextPop.BaseSureBack() {
      @Override
      public void clickSure() {
        resurrectUser(giftId, errorCode);
      }

      @Override
      public void clickNo() {

      }
    });
    if (TextUtils.isEmpty(errorMsg)) {
      if (-1011 == errorCode) {
        errorMsg = "今日消费已通过最大限额，确定是否继续打赏？";
      } else {
        errorMsg = "单笔消费已通过最大限额，确定是否继续打赏？";
      }
    }
    baseCommonSureTextPop.updataUi("温馨提示", errorMsg, "取消", "确定");
    baseCommonSureTextPop.showPopupWindow();
  }

  /**
   * 退出声存者游戏
   */
  private void quitGame() {
    // Host-only close request; the resulting stage change arrives as a socket message.
    CommonServiceFactory.getInstance()
        .createCommonService(ChatRoomService.class)
        .quitGame(getCurrCid(), gameId, playId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonObserver<ErrorMsgBean>() {
          @Override
          public void onNext(ErrorMsgBean errorMsgBean) {
            super.onNext(errorMsgBean);
            if (errorMsgBean.getError() != 0) {
              if (TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                BaseToastUtils.show("退出游戏失败");
              } else {
                BaseToastUtils.show(errorMsgBean.getError_msg());
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseToastUtils.show("退出游戏失败");
          }
        });
  }

  /**
   * All song getters read the shown user. updateCenterUserView fills these fields from teamInfo,
   * so they are empty until a round with a team has been drawn.
   */
  private String getCurrSongCode() {
    return mCurrShowUser != null ? mCurrShowUser.getSong_code() : "";
  }

  private String getCurrSongName() {
    return mCurrShowUser != null ? mCurrShowUser.getSong_name() : "";
  }

  private String getCurrSingerName() {
    return mCurrShowUser != null ? mCurrShowUser.getSinger_name() : "";
  }

  private int getCurrSongSegmentBegin() {
    return mCurrShowUser != null ? mCurrShowUser.getSegment_begin() : 0;
  }

  private int getCurrSongSegmentEnd() {
    return mCurrShowUser != null ? mCurrShowUser.getSegment_end() : 0;
  }

  private int getCurrLeaderUid() {
    return mCurrShowUser != null ? mCurrShowUser.getPlayer_uid() : 0;
  }

  private int getCurrLeaderUid2() {
    return mCurrShowUser != null ? mCurrShowUser.getPlayer_uid2() : 0;
  }

  /**
   * Sets the audio role for this user. A player becomes a singer with the lyric view in singer
   * mode, has their mic muted if it is not open, and sees the exit button from stage 2 on.
   * Everyone else switches to the audience role and listener mode. Only role 0 also resets the
   * self role, and the host sees the close button.
   */
  private void updateUserRole(int stage) {
    if (2 == mCurrRole) {
      AudioHelper.getInstance().setSelfRole(getCurrChannel(), true);
      if (!AudioHelper.getInstance().hasOpenMic()) {
        AudioHelper.getInstance().muteSelf("声网", true);
      }
      AudioHelper.getInstance().switchYsdSingerRole(getCurrChannel(), KTVSingRole.Type60Singer, null);
      songLrcView.setRole(NewYsdKrcControlView.Role.Singer);
      if (ivSongGameExit != null && stage > 1) {
        ivSongGameExit.setVisibility(View.VISIBLE);
        ivSongGameExit.setImageResource(R.drawable.room_ic_song_game_exit);
      } else {
        if (ivSongGameExit != null) {
          ivSongGameExit.setVisibility(View.GONE);
        }
      }
    } else {
      if (mCurrRole == 0) {
        AudioHelper.getInstance().setSelfRole(getCurrChannel(), false);
        if (ivSongGameExit != null) {
          ivSongGameExit.setVisibility(View.GONE);
        }
      } else if (1 == mCurrRole) {
        if (ivSongGameExit != null) {
          ivSongGameExit.setVisibility(View.VISIBLE);
          ivSongGameExit.setImageResource(R.drawable.room_ic_song_game_close);
        }
      }
      AudioHelper.getInstance().switchYsdSingerRole(getCurrChannel(), KTVSingRole.Type60Audience, null);
      songLrcView.setRole(NewYsdKrcControlView.Role.Listener);
    }
  }

  /**
   * 加载当前歌曲及歌词
   */
  private void downLoadMusic(boolean isPlaying) {
    if (isPlaying && mPlaySongCode.equals(getCurrSongCode())) {
      return;
    }
    try {
      KTVLoadMusicMode loadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC;
      if (2 != mCurrRole) {
        loadMusicMode = KTVLoadMusicMode.LOAD_LRC_ONLY;
      }
      songLrcView.setPreludeEndPosition(getCurrSongSegmentBegin());
      YsdKTVLoadMusicConfiguration yReportsKTVLoadMusicConfiguration = new YsdKTVLoadMusicConfiguration(getCurrSongCode(), false, getCurrLeaderUid(), loadMusicMode, true);

      AudioHelper.getInstance().loadYsdMusic(Long.parseLong(getCurrSongCode()), yReportsKTVLoadMusicConfiguration, new YsdIMusicLoadStateListener() {
        @Override
        public void onMusicLoadProgress(long songCode, int percent, YsdMusicLoadStatus status, String msg, String lyricUrl) {

        }

        @Override
        public void onMusicLoadSuccess(long songCode, String lyricUrl, String pitchUrl) {
          runOnUiWhenAttached(() -> {
            refreshTokenCount = 0;
            Log.i("SongGameLog","onMusicLoadSuccess:"+getCurrSongName()+"__mCurrRole:"+mCurrRole+"___mGameStatus:"+mGameStatus);
            ApmDotHelper.dotUserPath("聊天室模块","歌曲加载成功:"+getCurrSongName()+"__mCurrRole:"+mCurrRole+"___mGameStatus:"+mGameStatus);
            AudioHelper.getInstance().stopYsdKtvScore();
            //已经歌曲加载好后，第一时间开启打分即可，都是要等歌词下载好才可以演唱
            if (2 == mCurrRole && 4 == mGameStatus && mCurrShowUser != null && !mCurrShowUser.is_dead()) {
              mPlaySongCode = getCurrSongCode();
              ScoreHardLevel scoreLevel = ScoreHardLevel.LEVEL3;
              // Server difficulty n maps to fromMode(n - 1); for example, 2 gives mode 1. 0 keeps
              // LEVEL3.
              if (Type60SeatView.this.scoreLevel > 0) {
                scoreLevel = ScoreHardLevel.Companion.fromMode(Type60SeatView.this.scoreLevel - 1);
              }
              AudioHelper.getInstance().startYsdScore(songCode, scoreLevel, (callbackSongCode, state, reason) -> {
                Log.i("SongGameLog","startYsdScore:"+state+"");
                ApmDotHelper.dotUserPath("聊天室模块","歌曲打分开启:"+state+"");
                if (state == MccExState.START_SCORE_STATE_COMPLETED) {
                  // 打分服务启动成功，此时可以启动歌曲播放
                  if (2 == mCurrRole && (4 == mGameStatus && mCurrShowUser != null && !mCurrShowUser.is_dead()) && !mCurrShowUser.getSettled()) {
                    AudioHelper.getInstance().playYsdPlay(songCode, getCurrSongSegmentBegin());
                  }
                }
              });
            }
            if (songLrcView != null) {
              // Lyrics are revealed only in stages 2 to 4. A load that finishes after the round
              // moved on stays hidden.
              if (2 <= mGameStatus && mGameStatus < 5) {
                tvSongName.setText("《" + getCurrSongName() + "》" + getCurrSingerName());
                showSongLrcViews();
                songLrcView.getLrcView().resetLyricsPauseState();
              }
            }
          });
        }

        @Override
        public void onMusicLoadFail(long songCode, YsdKTVLoadSongFailReason reason) {
          runOnUiWhenAttached(() -> {
            ApmDotHelper.dotUserPath("聊天室模块","歌曲加载失败:"+getCurrSongCode());
            // A request error triggers a token refresh and reload, at most three times per round.
            // Any other failure ends the attempt: a player gets a playback toast, and others see a
            // failure text that reloads once when tapped, because the listener removes itself
            // first.
            if (YsdKTVLoadSongFailReason.REQUEST_ERROR == reason && refreshTokenCount < 3) {
              refreshYsdToken(isPlaying);
            } else {
              ApmDotHelper.dotUserPath("聊天室模块","歌曲加载失败并且不需要刷新token");
              if (isPlaying) {
                mPlaySongCode = "";
                BaseToastUtils.show("歌曲播放失败");
              } else {
                mShowSongCode = "";
                tvSongPlayStatus.setText("音乐加载失败\n即将播放《" + getCurrSongName() + "》");
                tvSongPlayStatus.setOnClickListener(view -> {
                  tvSongPlayStatus.setOnClickListener(null);
                  downLoadMusic(false);
                });
              }
            }
          });
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 显示歌词操作界面
   */
  private void showSongLrcViews() {
    tvSongName.setVisibility(View.VISIBLE);
    songLrcView.setVisibility(VISIBLE);
    if (pitchView != null) {
      pitchView.setVisibility(View.VISIBLE);
    }
    songLrcView.onPlayStatus();
    if (ivSongLoading != null) {
      ivSongLoading.setVisibility(View.GONE);
    }
    if (tvSongPlayStatus != null) {
      tvSongPlayStatus.setVisibility(View.GONE);
    }
  }

  /**
   * 刷新音乐token
   */
  private void refreshYsdToken(boolean isPlaying) {
    // The count is raised before the refresh, so the third failure ends the retries even if the
    // refresh itself succeeds.
    refreshTokenCount++;
    ApmDotHelper.dotUserPath("聊天室模块","音速达token刷新次数:"+refreshTokenCount);
    KtvYSDRoomInitManager.getInstance().initOnlyYsdMusicContentCenterEx(mContext, new KtvYSDRoomInitManager.YsdKtvInitBack() {
      @Override
      public void onSuccess() {
        ApmDotHelper.dotUserPath("聊天室模块","音速达token刷新成功，再次下载");
        // token 刷新后重新加载歌曲
        downLoadMusic(isPlaying);
      }

      @Override
      public void onFail() {
        // Clearing the shown code lets the next center update retry the load from scratch.
        mShowSongCode = "";
        tvSongPlayStatus.setText("音乐加载失败\n即将播放《" + getCurrSongName() + "》");
        ApmDotHelper.dotUserPath("聊天室模块","音速达token刷新失败");
      }
    });
  }

  @Override
  public void onStreamMessage(int uid, int streamId, byte[] data) {
    super.onStreamMessage(uid, streamId, data);
    if (mCurrShowUser != null && uid == mCurrShowUser.getUid()) {
      if (mCurrShowUser != null && currUid == mCurrShowUser.getUid()) {
        return;
      }
      String pitchInfo = null;
      try {
        pitchInfo = new String(data);
        JSONObject infoJson = new JSONObject(pitchInfo);
        String cmd = infoJson.getString("cmd");
        if ("setVoicePitch".equals(cmd)) {
          String message = infoJson.optString("songIdentifier");
          if (!TextUtils.isEmpty(message) && message.equals(getCurrSongCode()) && 4 == mGameStatus) {
            double pitch = infoJson.optDouble("pitch");
            AudioHelper.getInstance().updateYsdKrcViewPitch(pitch, false);
          } else {
            AudioHelper.getInstance().updateYsdKrcViewPitch(0, true);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onAudioMetadataReceived(int uid, byte[] data) {
    super.onAudioMetadataReceived(uid, data);
    if (uid == getCurrLeaderUid() || uid == getCurrLeaderUid2()) {
      if (mGameStatus != 4) {
        lastRemoteSongPosition = 0;
        return;
      }
      try {
        // byte[] 解码  LrcTime protobuf
        LrcTimeOuterClass.LrcTime lrcTime = LrcTimeOuterClass.LrcTime.parseFrom(data);
        // 校验数据类型
        if (lrcTime.getType() == LrcTimeOuterClass.MsgType.LRC_TIME) {
          // 歌曲 id 不匹配的话，不予处理
          String songId = lrcTime.getSongId();
          if (!TextUtils.isEmpty(songId) && songId.equals(getCurrSongCode())) {
            long tsL = lrcTime.getTs();
            // 用远端播放进度更新歌词组件
            AudioHelper.getInstance().updateYsdKrcViewTime(tsL, false);
            // 记录远端播放进度，用于判断是否上报打分
            lastRemoteSongPosition = tsL;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      lastRemoteSongPosition = 0;
    }
  }

  @Override
  public boolean isHalfPlayGiftAnim() {
    return mGameStatus > 0;
  }

  @Override
  public void showGameInvitePop() {
    int pType = 0;
    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
      if (!mWebRoomDetailsBean.getData().isMiniGameCanInvite()) {
        return;
      }
      pType = mWebRoomDetailsBean.getData().getPtype();
    }

    String url = DomainManager.fetchDomainUrl("BASE_URL_Y") + "events/game_sound_survivor_invite?cid=" + getCurrCid() + "&playId="+playId+"&pType="+pType;
    if (ARouterUtil.navigationChatRoomService() != null) {
      ARouterUtil.navigationChatRoomService().openCommonH5Pop(mContext, url, new H5OtherOperateBean());
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    refreshTokenCount = 3;
    if (2 == mCurrRole) {
      AudioHelper.getInstance().stopYsdKtvSing();
      AudioHelper.getInstance().stopYsdKtvScore();
    }
    if (baseSongGameFinalPop != null && baseSongGameFinalPop.isShowing()) {
      baseSongGameFinalPop.dismiss();
      baseSongGameFinalPop = null;
    }
    leftScoreList.clear();
    rightScoreList.clear();
    cancelTimer();
    clearSvgaView(svgaLeftSuccess);
    clearSvgaView(svgaLeftWin);
    clearSvgaView(svgaGamePk);
    clearSvgaView(svgaRightSuccess);
    clearSvgaView(svgaRightWin);
    clearSvgaView(ivWinner1);
    clearSvgaView(ivWinner2);
    AudioHelper.getInstance().setKrcView("声网", null);
    if (songLrcView != null) {
      songLrcView.setOnLrcClickListener(null);
    }
  }
}
