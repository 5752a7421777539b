/*
 * Builds the seating screen for a type 62 room, which combines one host seat, a set of guest
 * seats, a fleet (team) seat area and a situation-puzzle game panel under a top bar of game
 * buttons. initView creates the host seat and the button handlers. initSeat, once room details
 * arrive, adds the guest seats and the fleet area. setData, setTeamData and changeTeam then fill
 * seats from mic and team lists. The first setData that carries data starts a chain: fetch game
 * info, fetch the UI theme, then build the center panel and subscribe the background-music stream.
 * Socket messages later update game status, clue count and level-up effects, and all paths share
 * viewMap, gameRole, gameStatue and uiTheme.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AppTeamListBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.SituationPuzzleGameStyle;
import com.brarofen.chatroom.bean.SituationPuzzleRecord;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
import com.brarofen.chatroom.pop.BaseSituationPuzzleGameStatisticsPop;
import com.brarofen.chatroom.pop.BaseSituationPuzzleSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.HyUtil;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleCenterView;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeHolder;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * type=62 情景猜谜座位，包含房主、嘉宾与车队座位
 */
public class Type62SeatView extends BaseSeatView {

    /**
     * rlSeatRoot wraps the whole fleet area and is shown by initTeamView only while the current
     * user is in the team.
     */
    private RelativeLayout rlSeatRoot, rl_host_one;
    /**
     * Invite container looked up in the fleet layout that is currently built; flushSeatContent
     * reassigns it, along with the other fleet views below, each time it rebuilds that layout.
     */
    private ViewGroup flTeamInvate;
    /**
     * Glide target of the title image load in flight, kept so the next theme application can clear
     * it before it starts a new load.
     */
    private CustomTarget<Bitmap> titleBitmapTarget;
    private View flCompInvite, tvWelcomeFlag;
    /**
     * Fleet size that was last laid out. flushSeatContent rebuilds only when the incoming count
     * differs, and the start value 0 makes the first non-zero count build the layout.
     */
    private int lastFleetNum = 0;
    private TextView tvTeamInvate, tvTabGame;
    /**
     * Set in setTeamData from the team's mode (greater than 0 means shown), then passed on to
     * setTeamInviteStatus by initTeamView.
     */
    private boolean isVisibleWelcomeTag;
    /**
     * Captain title from room details, with a default label when the server sends an empty one. It
     * is written into tv_cap_role and handed to the recycler's first item.
     */
    private String capRole;
    private FrameLayout gameCenterView;
    private SituationPuzzleCenterView centerView;
    /**
     * Latest game snapshot. The info request sets it, and socket messages with a positive game
     * status replace it.
     */
    private SituationPuzzleGameData gameInfo;
    private long gameId;
    /**
     * Uid read from MMKV in initView. It is used to find the user's own seat in the mic list and
     * to decide whether the user is in the team.
     */
    private int mCurrentUid;
    /**
     * Rule page URL from game info. While it is empty the rule button builds a default URL from
     * the room id instead.
     */
    private String actDescH5Url;
    /**
     * Stays false until the first setData with data. That first call starts the game info load,
     * and later calls only push role changes to the center view.
     */
    private boolean hasType1Data;
    /**
     * Uid of the background-music stream. Zero or less means nothing is subscribed, and the music
     * button then only shows an error toast.
     */
    private int robotUid;
    private LayoutInflater layoutInflater;
    private LinearLayout linearRootLayout;
    private ImageView ivSituationPuzzleTitle, ivGameNext, ivGameBgm;
    private View ivGameMine, ivGameRule;
    private SituationPuzzleUiTheme uiTheme;
    /**
     * Starts at -1 so the first setData always assigns it. It is recomputed from the mic list on
     * every setData.
     */
    private int gameRole = -1;//游戏角色 0未上麦 1房主位 2其他麦位
    /**
     * Refreshed from the game info snapshot and from any socket message whose status is positive.
     */
    private int gameStatue = 0;//游戏状态，大于1时房主可切换下一题

    /**
     * Kept for creating the recycler adapter and grid layout manager.
     */
    private Context mContext;
    public Type62SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type62SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    /**
     * Prepares the host seat and the top-bar buttons before any room data exists. The host seat is
     * stored in viewMap under mic position 2 and stays invisible until initSeat receives room
     * details.
     */
    @Override
    protected void initView() {

        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Clears any puzzle theme left in the shared holder. loadUiThemeThenInitCenter sets it
        // again once the theme request finishes.
        SituationPuzzleThemeHolder.clear();
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        // The host layout goes in at index 0, so it sits beneath the guest and fleet layouts that
        // initSeat appends later.
        ViewGroup itemView = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_62_host_seat_view, this, false);
        this.addView(itemView, 0);
        rl_host_one = findViewById(R.id.rl_host_one);



        ivSituationPuzzleTitle = findViewById(R.id.ivSituationPuzzleTitle);
        ivGameRule = findViewById(R.id.ivGameRule);
        ivGameNext = findViewById(R.id.ivGameNext);
        ivGameBgm = findViewById(R.id.ivGameBgm);
        ivGameMine = findViewById(R.id.ivGameMine);
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The seat number comes from the view's tag, and an untagged seat reports -1. The
                // first boolean is true here and false for guest seats.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        ivGameRule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                H5OtherOperateBean bean = new H5OtherOperateBean();
                // The server-provided rule URL wins. Without one, the default rule URL gets the
                // room id appended as a cid parameter.
                String walkUrl = actDescH5Url;
                if (TextUtils.isEmpty(walkUrl)) {
                    walkUrl = Urls.TURTLE_SOUP_RULE_URL + "&cid=" + getCid();
                }

                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().openCommonH5Pop(getContext(), walkUrl, bean);
                }
            }
        });
        ivGameNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSwitchNextQuestionPop();
            }
        });
        ivGameBgm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The toggle needs a known music stream uid, which is set only by
                // subscribeBgmPlayer.
                if (robotUid <= 0) {
                    BaseToastUtils.show("游戏bgm信息异常");
                    return;
                }
                // The tag value "subscribe" records the unmuted state. A click mutes when it is
                // set, unmutes otherwise, flips the tag, and applyTopBarBgmIcon reads the same tag
                // to pick the icon.
                if (ivGameBgm.getTag() != null && "subscribe".equals(ivGameBgm.getTag().toString())) {
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, true);
                    ivGameBgm.setTag("");

                } else {
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, false);
                    ivGameBgm.setTag("subscribe");
                }
                applyTopBarBgmIcon();
            }
        });
        ivGameMine.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getGameRecord();
            }
        });
        // Key 2 matches mic position 2, which setData treats as the host seat when it derives
        // gameRole 1.
        viewMap.put(2, rl_host_one);
        rl_host_one.setVisibility(View.INVISIBLE);
        // Deferred with post so the caption setup runs after the seat view has been laid out.
        rl_host_one.post(() -> {

            if (rl_host_one instanceof BaseSeatItemView) {
                ((BaseSeatItemView) rl_host_one).initGamebHostCapRole();
            }
        });
    }
    /**
     * Adds the guest seats and the fleet area once room details are available. Guest seats are the
     * views referenced by hostGroup, registered in viewMap under consecutive positions from 3; for
     * example, three referenced ids become keys 3, 4 and 5.
     */
    @Override
    public void initSeat(WebRoomDetailsBean mWebRoomDetailsBean) {
        super.initSeat(mWebRoomDetailsBean);
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            rl_host_one.setVisibility(View.VISIBLE);

            capRole = mWebRoomDetailsBean.getData().getCap_role();
            // An empty captain title from the server is replaced by the default label.
            if (capRole.isEmpty()) {
                capRole = "队长";
            }
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_62_seat_view, this, false);
            this.addView(itemView);
            Group hostGroup = itemView.findViewById(R.id.hostGroup);
            // Looked up from the whole view tree right after the guest layout is attached, so the
            // center panel container can be found there.
            gameCenterView = findViewById(R.id.gameCenterView);
            for (int i = 0; i < hostGroup.getReferencedIds().length; i++) {
                BaseSeatItemView hostItemView = itemView.findViewById(hostGroup.getReferencedIds()[i]);
                viewMap.put(3 + i, hostItemView);
                // Each guest seat runs its caption setup after layout, just as the host seat does
                // in initView.
                hostItemView.post(hostItemView::initSituationPuzzleCapRole);
                hostItemView.setOnClickListener(v -> {

                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostItemView.getTag() == null ? -1 : Integer.valueOf(hostItemView.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
            }

            // The fleet root is inflated only while no team views exist yet. Once flushSeatContent
            // has filled teamViewMap, a later initSeat does not build a second fleet area.
            if (teamViewMap.isEmpty()) {
                // Passing this as the root attaches the fleet layout directly, so findViewById can
                // reach rlSeatRoot right away.
                layoutInflater.inflate(R.layout.layout_type_30_seat_root, this);
                rlSeatRoot = findViewById(R.id.rlSeatRoot);
                linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);

                // Builds the fleet seats for the count in room details. lastFleetNum starts at 0,
                // so any non-zero count triggers the build.
                flushSeatContent(mWebRoomDetailsBean.getData().getFleetnum());

                HyUtil.getSystemAgoraConf();
            }
        }
    }
    /**
     * Rebuilds the fleet seat area only when the fleet count changes. Each rebuild clears
     * linearRootLayout and teamViewMap. A count of 8 or 10 with the new content enabled uses an
     * animated container that fills teamViewMap itself. Counts 2, 4, 5 and 8 use a fixed layout
     * stored under key 0. Any other count uses a recycler grid stored under key 0; for example, 10
     * without the new content falls to the default recycler layout.
     */
    private void flushSeatContent(int fleetnum) {

        if (fleetnum != lastFleetNum) {
            lastFleetNum = fleetnum;
            linearRootLayout.removeAllViews();
            teamViewMap.clear();
            ViewGroup inflate;
            // 8 also appears in the switch below, which handles it only when the new content view
            // is disabled.
            if ((fleetnum == 8 || fleetnum == 10) && useNewSeatContentView()) {
                BaseAnimTeamSeatViewContent testAnimTeamSeatViewContent = new BaseAnimTeamSeatViewContent(getContext(), false);
                inflate = testAnimTeamSeatViewContent;
                testAnimTeamSeatViewContent.setTag("baseAnimTeamSeatViewContent");
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearRootLayout.addView(inflate, layoutParams);
                testAnimTeamSeatViewContent.initSeatViewEvent((HashMap<Integer, ViewGroup>) teamViewMap, fleetnum);
                // The entry animation starts after the container is attached, through post.
                testAnimTeamSeatViewContent.post(() -> testAnimTeamSeatViewContent.startSeatAnim(true, true));
            } else {
                int layoutId;
                switch (fleetnum) {
                    default:
                        layoutId = R.layout.layout_type_30_team_seat_recycle_new;
                        break;
                    case 2:
                        layoutId = R.layout.layout_type_30_team_seat_two_rebuild;
                        break;
                    case 4:
                        layoutId = R.layout.layout_type_30_team_seat_four_rebuild;
                        break;
                    case 8:
                        layoutId = R.layout.layout_type_30_team_seat_eight_rebuild;
                        break;
                    case 5:
                        // The five-seat case picks a different layout for the music app variant.
                        if (ChatUtil.ifIsMusicApp()) {
                            layoutId = R.layout.layout_type_30_team_seat_five_music_rebuild;
                        } else {
                            layoutId = R.layout.layout_type_common_team_five_rebuild;
                        }
                        break;
                }
                inflate = (ViewGroup) layoutInflater.inflate(layoutId, linearRootLayout, false);
                linearRootLayout.addView(inflate);
                // Fixed layouts hold their seats as direct children, so the layout itself becomes
                // the team view. For other counts the seats live inside the recycler.
                if (fleetnum == 4 || fleetnum == 5 || fleetnum == 8 || fleetnum == 2) {
                    teamViewMap.put(0, inflate);
                } else {
                    final RecyclerView teamRecycleView = inflate.findViewById(R.id.rv_recycleview);
                    initRecyclerView(teamRecycleView, capRole, fleetnum);
                    teamViewMap.put(0, teamRecycleView);
                }
            }
            if (inflate != null) {
                // These views belong to the layout just built, so they are looked up again on
                // every rebuild. The previous references pointed into views that removeAllViews
                // discarded.
                flTeamInvate = inflate.findViewById(R.id.fl_invate);
                tvWelcomeFlag = inflate.findViewById(R.id.tvWelcomeFlag);
                flTeamInvate.setTag(0);
                tvTeamInvate = inflate.findViewById(R.id.tv_invate);
                tvTabGame = inflate.findViewById(R.id.tv_tab_game);
                flCompInvite = inflate.findViewById(R.id.flCompInvite);
                ViewGroup finalInflate = inflate;

                // The captain title is applied in a posted task, after the new layout has been
                // attached.
                inflate.post(() -> {
                    // 应用队长称呼
                    TextView text = finalInflate.findViewById(R.id.tv_cap_role);
                    if (text != null) {
                        text.setText(capRole);
                    }
                });
            }
        }

    }

    /**
     * The data list is a -1 header followed by seat indexes 0 to fleetNum-1, and the three
     * delegates render it. For fleetNum 4 the list is [-1, 0, 1, 2, 3]. On the 5-column grid,
     * position 0 spans the full row and each seat takes one column, so the four seats share the
     * second row.
     */
    private void initRecyclerView(RecyclerView teamRecycleView, String capRole, int fleetNum) {
        List<Integer> firstList = new ArrayList<>();
        firstList.add(-1);
        for (int i = 0; i < fleetNum; i++) {
            firstList.add(i);
        }
        MultiItemTypeAdapter<Integer> adapter = new MultiItemTypeAdapter<>(mContext, firstList);
        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), capRole);
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());
        adapter.addItemViewDelegate(emptyMultiItem);
        adapter.addItemViewDelegate(firstMultiItem);
        adapter.addItemViewDelegate(otherMultiItem);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });
        teamRecycleView.setLayoutManager(layoutManager);
        teamRecycleView.setItemAnimator(new DefaultItemAnimator());
        teamRecycleView.setNestedScrollingEnabled(false);
        teamRecycleView.setAdapter(adapter);
    }

    /**
     * Places the mic list onto seats by position and derives the user's game role. The role is 1
     * when the current user sits at position 2, 2 for any other position below 13, and 0 when the
     * user is absent; for example, position 5 gives 2. Seats in viewMap with no user at their
     * position receive null, and entries whose position has no seat view are ignored.
     */
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null && mikePersonsListBean.getData() != null) {

            // Keyed by mic position. If two entries share a position, the later one wins.
            Map<Integer, MikePersonsBean.DataBean> seatUserList = new HashMap<>();
            seatUserList.clear();
            int tmpGameRole = 0;
            if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    if (mCurrentUid == mikePersonsListBean.getData().get(i).getUid()) {
                        if (2 == mikePersonsListBean.getData().get(i).getPosition()) {
                            tmpGameRole = 1;
                        } else if (mikePersonsListBean.getData().get(i).getPosition() < 13) {
                            tmpGameRole = 2;
                        }
                    }
                    seatUserList.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }

            for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
                RelativeLayout itemView = viewMap.get(entry.getKey());
                MikePersonsBean.DataBean dataBean = seatUserList.get(entry.getKey());
                // Only BaseSeatItemView seats take data, so other views registered in viewMap are
                // skipped.
                if (itemView instanceof BaseSeatItemView) {
                    ((BaseSeatItemView) itemView).setData(dataBean, typeid, -1, SVGAParser.Companion.shareParser());
                }

            }

            // The first populated call records the role and starts getGameInfo, which builds the
            // center panel with that role. Later calls forward a role only when it changed.
            if (!hasType1Data) {
                hasType1Data = true;
                gameRole = tmpGameRole;
                getGameInfo(getCid());
            } else {
                if (gameRole != tmpGameRole) {
                    gameRole = tmpGameRole;
                    updateCenterViewRole(tmpGameRole);
                }
            }
            // The next-question button appears only for the host (role 1) once the game status is
            // above 1. updateSocketData and initGameCenterView apply the same rule.
            if (1 == gameRole && gameStatue > 1) {
                ivGameNext.setVisibility(View.VISIBLE);
            } else {
                ivGameNext.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 刷新队伍
     *
     * @param fleetScore 队伍数据
     * @param teamView   队伍父布局
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> fleetScore, ViewGroup teamView) {
        // First pass over the team entries: it maps them by position, sets isLive when mCurrentUid
        // is among them, and sets isCaptain when getCurrUid() is at position 1. The invite icon is
        // allowed only when that captain entry exists and getInvite() returns 1.
        boolean isCaptain = false;
        Map<Integer, TeamListBean.DataBeanX.DataBean> seatUserList = new HashMap<>();
        boolean isLive = false;
        boolean isShowTeamInviteIcon = false;
        if (fleetScore != null && !fleetScore.isEmpty()) {
            for (int i = 0; i < fleetScore.size(); i++) {
                seatUserList.put(fleetScore.get(i).getPosition(), fleetScore.get(i));
                if (fleetScore.get(i).getUid() == mCurrentUid) {
                    isLive = true;
                }
                boolean isCaptainItem = false;
                if (fleetScore.get(i).getUid() == getCurrUid() && fleetScore.get(i).getPosition() == 1) {
                    isCaptainItem = true;
                }
                if (isCaptainItem && getInvite() == 1) {
                    isShowTeamInviteIcon = true;

                }

                if (isCaptainItem) {
                    isCaptain = true;
                }
            }
        }
        // The whole fleet area is hidden when the current user is not in this team.
        if (rlSeatRoot != null) {
            rlSeatRoot.setVisibility(isLive ? VISIBLE : GONE);
        }
        // The team view's tag is its team id, or -1 when untagged. The invite choice passed is 0
        // when showTeamInvite() is true and -1 otherwise.
        setTeamInviteStatus(isCaptain, teamView.getTag() != null ? (int) teamView.getTag() : -1, flTeamInvate, tvTeamInvate, showTeamInvite() ? 0 : -1, flCompInvite, isVisibleWelcomeTag);
        boolean isMe = false;
        boolean isMeOnSeat = false;
        // 当前用户不在队伍中时清空座位数据
        if (!isLive) {
            seatUserList.clear();
        }
        // Child indexes 1 to fleetNum are seats, and child i shows team position i. Child 0 and
        // any index past fleetNum are left alone. For example, with fleetNum 4, children 1 to 4
        // are filled and child 1 is the captain seat.
        final int fleetNum = lastFleetNum;
        int max = fleetNum + 1;

        for (int i = 0; i < teamView.getChildCount(); i++) {
            View itemView = teamView.getChildAt(i);
            // Children are visited in index order. isMe and isMeOnSeat are set while walking, so
            // later seats see what earlier seats found.
            if (i >= 1 && i < max) {
                TeamListBean.DataBeanX.DataBean dataBean = seatUserList.get(i);
                boolean isCaptainSeat = i == 1;
                if (itemView instanceof BaseSeatItemView) {
                    if (dataBean != null && getCurrUid() == dataBean.getUid()) {
                        if (isCaptainSeat) {
                            isMe = true;
                        }
                        isMeOnSeat = true;
                    }
                    // A non-captain seat is locked when the current user holds the captain seat,
                    // which child 1 detects before the other seats. It is also locked when the
                    // seat holds the current user while isMicOpen is false.
                    boolean isLock = !isCaptainSeat && (isMe || (dataBean != null && getCurrUid() == dataBean.getUid() && !isMicOpen));
                    // The invite marker goes only on the last seat, and only when the user was
                    // already found on a seat and the invite icon is allowed.
                    boolean isInvite = i == fleetNum && isMeOnSeat && isShowTeamInviteIcon;

                    ((BaseSeatItemView) itemView).setTeamData(teamView.getTag() == null ? -1 : Integer.parseInt(teamView.getTag().toString()), isCaptainSeat, isLock, isInvite, mCurrentUid, fleetNum, dataBean, seatClickListener, SVGAParser.Companion.shareParser(), i);
                } else {
                    // Views that are not BaseSeatItemView are filled by hand through their child
                    // views.
                    TextView nameText = itemView.findViewById(R.id.name);
                    ImageView headImage = itemView.findViewById(R.id.image);
                    SVGAImageView borderSvga = itemView.findViewById(R.id.siv_item_image);
                    SVGAImageView mineSvga = itemView.findViewById(R.id.svga);
                    //到达线标记
                    ImageView baseLineImage = itemView.findViewById(R.id.image_line);

                    // The click listener is set again on every refresh, so it always captures the
                    // current captain flag.
                    itemView.setOnClickListener(v -> {
                        if (seatClickListener != null) {
                            SeatClickBean seatClickBean = new SeatClickBean(v, teamView.getTag() == null ? -1 : Integer.valueOf(teamView.getTag().toString()), itemView.getTag() == null ? -1 : Integer.valueOf(itemView.getTag().toString()), isCaptainSeat, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });
                    // isChange turns false when the seat already shows the same uid. This keeps
                    // the seat animation from restarting on every refresh.
                    boolean isChange = true;
                    if (dataBean == null) {
                        // Before the seat is cleared, the uid it held, taken from its tag, is
                        // passed to checkUserPendantData.
                        if (itemView.getTag() != null) {
                            checkUserPendantData((Integer) itemView.getTag(), 2);
                        }
                        itemView.setTag(null);
                        //到达线标识隐藏
                        if (baseLineImage != null) {
                            baseLineImage.setVisibility(INVISIBLE);
                        }
                        nameText.setText("点击上车");
                        nameText.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                        //设置邀请
                        if (i == fleetNum) {
                            if (isMeOnSeat && isShowTeamInviteIcon) {
                                GlideTools.loadImageCenterCrop(getContext(), "", headImage, 1,
                                        R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                            } else {
                                GlideTools.loadImageCenterCrop(getContext(), "", headImage, 1,
                                        R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                            }
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", headImage, 1,
                                    R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }
                        if (borderSvga != null) {
                            borderSvga.setVisibility(GONE);
                        }
                        if (mineSvga != null) {
                            mineSvga.setVisibility(GONE);
                        }
                        if (itemView instanceof ViewGroup) {
                            resetAnimView(((ViewGroup) itemView).getChildAt(0), ((ViewGroup) itemView).getChildAt(1));
                        }
                        if (itemView instanceof RelativeLayout) {
                            hideMineSvgaView((RelativeLayout) itemView);
                        }
                    } else {
                        // The same self-detection as the BaseSeatItemView branch, so the lock and
                        // invite rules see this seat.
                        if (getCurrUid() == dataBean.getUid()) {
                            if (isCaptainSeat) {
                                isMe = true;
                            }
                            isMeOnSeat = true;
                        }
                        if (borderSvga != null) {
                            if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                                borderSvga.setVisibility(GONE);
                            } else {
                                borderSvga.setVisibility(VISIBLE);
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), borderSvga, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                            }
                        }

                        // The uid tag from the previous refresh tells whether this seat's occupant
                        // changed.
                        if (itemView.getTag() instanceof Integer && (int) itemView.getTag() == dataBean.getUid()) {
                            isChange = false;
                        }
                        itemView.setTag(dataBean.getUid());

                        nameText.setText(dataBean.getNickname());
                        nameText.setTextColor(ResUtil.getColor(R.color.room_ffffff));

                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), headImage, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

                        // Seat animations and the marker overlay apply only to entries flagged as
                        // new users.
                        if (dataBean.isNewUser()) {
                            if (itemView instanceof ViewGroup) {
                                View borderView = ((ViewGroup) itemView).getChildAt(0);
                                View mineView = ((ViewGroup) itemView).getChildAt(1);
                                // The animation condition mirrors isLock in the BaseSeatItemView
                                // branch. An unchanged occupant does not restart it, and any other
                                // case resets both animated children.
                                if (!isCaptainSeat && (isMe || (getCurrUid() == dataBean.getUid() && !isMicOpen))) {
                                    if (borderView != null && isChange) {
                                        startPlaySeatAnimation(borderView);
                                    }
                                    if (mineView != null && isChange) {
                                        startPlaySeatAnimation(mineView);
                                    }
                                } else {
                                    resetAnimView(borderView, mineView);
                                }


                                // The marker overlay is added only on the current user's own seat.
                                // Its top and bottom offsets depend on fleet size and, for five
                                // seats, on the app variant.
                                if (itemView instanceof RelativeLayout) {
                                    if (getCurrUid() == dataBean.getUid()) {
                                        int mineTop = 0;
                                        int mineBottom = 0;
                                        if (fleetNum == 5) {

                                            if (ChatUtil.ifIsMusicApp()) {
                                                mineTop = 0;
                                                mineBottom = 0;
                                            } else {
                                                mineTop = 10;
                                                mineBottom = 3;
                                            }
                                        } else if (fleetNum == 8) {
                                            mineTop = 4;
                                            mineBottom = 0;
                                        } else {
                                            mineTop = 9;
                                            mineBottom = 4;
                                        }
                                        addMineSvgaView((RelativeLayout) itemView, mineTop, mineBottom);
                                    } else {
                                        hideMineSvgaView((RelativeLayout) itemView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a full team list. The fleet count comes from the first team entry, or lastFleetNum
     * when there are none, and the seat area is rebuilt if that count changed. Team view key k is
     * then paired with team entry k. A key with no entry gets tag -2, the free-team caption and a
     * hidden welcome flag. The invite value falls back to 0.
     */
    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);

        if (teamViewMap != null && teamListBean != null) {
            int fleetNum2 = lastFleetNum;
            if (teamListBean.getData() != null && teamListBean.getData().size() > 0) {
                fleetNum2 = teamListBean.getData().get(0).getFleetnum();
            }
            int fleetnum = fleetNum2;
            flushSeatContent(fleetnum);//刷新UI

            Map<Integer, TeamListBean.DataBeanX> teamList = new HashMap<>();
            for (int i = 0; i < teamListBean.getData().size(); i++) {
                TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
                teamList.put(i, dataBeanX);
            }
            for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
                ViewGroup itemViewGroop = teamViewMap.get(entry.getKey());
                TeamListBean.DataBeanX dataBeanX = teamList.get(entry.getKey());
                if (dataBeanX == null) {
                    // changeTeam finds team views by comparing this tag with an fid. -2 marks a
                    // team view that currently has no team.
                    itemViewGroop.setTag(-2);
                    if (tvTabGame != null) {
                        tvTabGame.setText("★自由组队★");
                    }
                    tvWelcomeFlag.setVisibility(GONE);
                    isVisibleWelcomeTag = false;
                } else {
                    itemViewGroop.setTag(dataBeanX.getFid());
                    if (tvTabGame != null) {
                        tvTabGame.setText(dataBeanX.getTitle());
                    }
                    // A mode above 0 shows the welcome flag, and the flag is also passed to
                    // setTeamInviteStatus.
                    isVisibleWelcomeTag = dataBeanX.getMode() > 0;
                    tvWelcomeFlag.setVisibility(isVisibleWelcomeTag ? VISIBLE : GONE);
                }
                setInvite(dataBeanX != null ? dataBeanX.getInvite() : 0);
                //首次加载监听队伍UI绘制完成
                if (itemViewGroop.getChildCount() == 0) {
                    itemViewGroop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (itemViewGroop.getChildCount() > 0) {
                                AppTeamListBean appTeamListBean = new AppTeamListBean(getCid(), mCurrentUid, typeid);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList", appTeamListBean));
                                itemViewGroop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            initTeamView(dataBeanX != null ? dataBeanX.getData() : null, itemViewGroop);
                        }
                    });
                } else {
                    initTeamView(dataBeanX != null ? dataBeanX.getData() : null, itemViewGroop);
                }
            }
        }
    }

    /**
     * Applies an update for one team to every team view whose tag equals that team's fid. Both
     * sides are compared as strings because the tag is stored as an Object. An update with no data
     * is ignored, and the base class must already hold a team list.
     */
    @Override
    public void changeTeam(TeamType12Bean fleetScoreListBean) {
        super.changeTeam(fleetScoreListBean);
        if (teamListBean != null && fleetScoreListBean != null) {
            if (DataSetUtils.isNullOrEmpty(fleetScoreListBean.getData())) {
                return;
            }
            for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
                ViewGroup itemViewGroop = entry.getValue();
                Object tag = itemViewGroop.getTag();
                if (tag != null && String.valueOf(tag).equals(String.valueOf(fleetScoreListBean.getFid()))) {
                    initTeamView(fleetScoreListBean.getData(), itemViewGroop);
                }
            }
        }
    }

    /**
     * First step of game setup. A code of 0 stores the snapshot and the rule URL, then moves on to
     * the theme request. Any other code or error shows a toast, and the chain stops there, so no
     * center panel or music subscription happens.
     */
    private void getGameInfo(int cid) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getTurtleSoupInfo(cid, getCurrChannel())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<SituationPuzzleGameData>>() {
                    @Override
                    public void onNext(BaseResp<SituationPuzzleGameData> resp) {
                        super.onNext(resp);
                        if (resp.getCode() == 0) {
                            gameInfo = resp.getData();
                            actDescH5Url = gameInfo.getActDescH5Url();
                            loadUiThemeThenInitCenter(cid);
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
     * Second step. Success and failure both continue the chain. Failure, or a response without
     * styles, leaves uiTheme null, and every themed view then falls back to its bundled drawable
     * or default color.
     */
    private void loadUiThemeThenInitCenter(int cid) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getTurtleSoupUiTheme(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<SituationPuzzleGameStyle>>() {
                    @Override
                    public void onNext(BaseResp<SituationPuzzleGameStyle> resp) {
                        super.onNext(resp);
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            uiTheme = resp.getData().getStyles();
                        } else {
                            uiTheme = null;
                        }
                        // The theme is published to the shared holder before the top bar, guest
                        // badges and center panel are themed.
                        SituationPuzzleThemeHolder.set(uiTheme);
                        applyTopBarImages();
                        applyGuestSeatBadgeTheme();
                        finishInitAfterGameSnapshot();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uiTheme = null;
                        SituationPuzzleThemeHolder.set(null);
                        applyTopBarImages();
                        applyGuestSeatBadgeTheme();
                        finishInitAfterGameSnapshot();
                    }
                });
    }

    /**
     * Each top-bar image uses its theme URL when one is present and its bundled drawable
     * otherwise. ivGameRule and ivGameMine are declared as View, hence the type checks.
     */
    private void applyTopBarImages() {
        applyTopBarTitleImageAdaptive();
        if (ivGameRule instanceof ImageView) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), (ImageView) ivGameRule, uiTheme != null ? uiTheme.getTopBar_help_image() : null, R.drawable.room_ic_situation_puzzle_explain);
        }
        if (ivGameMine instanceof ImageView) {
            SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), (ImageView) ivGameMine, uiTheme != null ? uiTheme.getTopBar_my_image() : null, R.drawable.room_ic_situation_puzzle_mine);
        }
        SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), ivGameNext, uiTheme != null ? uiTheme.getTopBar_nextQuestion_image() : null, R.drawable.room_ic_situation_puzzle_next_game);
        applyTopBarBgmIcon();
    }

    /**
     * 顶部标题图：固定展示高度，宽度按自身原始宽高比缩放。
     */
    private void applyTopBarTitleImageAdaptive() {
        if (ivSituationPuzzleTitle == null) {
            return;
        }
        final int fixedHeightPx = DimensionUtil.dp2px(55.0F);
        final int fallbackRes = R.drawable.room_ic_situation_puzzle_title;
        String url = (uiTheme != null ? uiTheme.getTopBar_title_image() : null);
        // 释放旧的 target
        if (titleBitmapTarget != null) {
            try {
                Glide.with(getContext().getApplicationContext()).clear(titleBitmapTarget);
            } catch (Throwable ignored) {
            }
            titleBitmapTarget = null;
        }
        // Without a theme URL, the bundled drawable is shown, sized by its own intrinsic aspect
        // ratio.
        if (TextUtils.isEmpty(url)) {
            // 用本地兜底资源，按资源宽高比缩放
            android.graphics.drawable.Drawable d = androidx.core.content.ContextCompat.getDrawable(getContext(), fallbackRes);
            if (d != null) {
                updateTitleSizeByRatio(d.getIntrinsicWidth(), d.getIntrinsicHeight(), fixedHeightPx);
            }
            ivSituationPuzzleTitle.setImageResource(fallbackRes);
            return;
        }
        // The target resizes the title to the loaded bitmap's ratio before showing it, and falls
        // back to the bundled drawable when the load fails. For example, a 300×100 bitmap gets a
        // width of three times the fixed height.
        titleBitmapTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                updateTitleSizeByRatio(resource.getWidth(), resource.getHeight(), fixedHeightPx);
                ivSituationPuzzleTitle.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                android.graphics.drawable.Drawable d = androidx.core.content.ContextCompat.getDrawable(getContext(), fallbackRes);
                if (d != null) {
                    updateTitleSizeByRatio(d.getIntrinsicWidth(), d.getIntrinsicHeight(), fixedHeightPx);
                }
                ivSituationPuzzleTitle.setImageResource(fallbackRes);
            }

            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
            }
        };
        // Errors while starting the load are swallowed, so the title keeps whatever image it
        // showed before.
        try {
            Glide.with(getContext()).asBitmap().load(url).into(titleBitmapTarget);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sets the height to the fixed value and computes the width as height × srcW / srcH, rounded,
     * in float math. For example, a fixed height of 165 px with a 400×120 source gives 550 px.
     * When the source size is unknown, the current width is kept, and the floor of 1 turns
     * wrap_content or match_parent (-2 or -1) into 1 px.
     */
    private void updateTitleSizeByRatio(int srcW, int srcH, int fixedHeightPx) {
        if (ivSituationPuzzleTitle == null) {
            return;
        }
        android.view.ViewGroup.LayoutParams lp = ivSituationPuzzleTitle.getLayoutParams();
        if (lp == null) {
            return;
        }
        int targetW;
        if (srcW > 0 && srcH > 0) {
            targetW = Math.round(1f * fixedHeightPx * srcW / srcH);
        } else {
            targetW = lp.width;
        }
        // 固定高度，宽度按比例缩放（保留比例）
        lp.height = fixedHeightPx;
        lp.width = Math.max(targetW, 1);
        ivSituationPuzzleTitle.setLayoutParams(lp);
    }

    /**
     * Reads the mute state from the tag that the music button and subscribeBgmPlayer maintain.
     * With no theme URLs at all, the bundled icon for that state is used. A missing URL for only
     * the current state also falls back to that state's bundled icon.
     */
    private void applyTopBarBgmIcon() {
        if (ivGameBgm == null) {
            return;
        }
        boolean unmuted = ivGameBgm.getTag() != null && "subscribe".equals(ivGameBgm.getTag().toString());
        int musicOnRes = R.drawable.room_ic_situation_puzzle_music;
        int musicOffRes = R.drawable.room_ic_situation_puzzle_music_disable;
        String bgmImageUrl = uiTheme != null ? uiTheme.getTopBar_bgm_image() : null;
        String bgmMuteImageUrl = uiTheme != null ? uiTheme.getTopBar_bgmMute_image() : null;
        if (TextUtils.isEmpty(bgmImageUrl) && TextUtils.isEmpty(bgmMuteImageUrl)) {
            ivGameBgm.setImageResource(unmuted ? musicOnRes : musicOffRes);
            return;
        }
        String url = unmuted ? bgmImageUrl : bgmMuteImageUrl;
        int fallbackRes = unmuted ? musicOnRes : musicOffRes;
        if (TextUtils.isEmpty(url)) {
            ivGameBgm.setImageResource(unmuted ? musicOnRes : musicOffRes);
            return;
        }
        GlideTools.loadImageCenterCrop(getContext(), url, ivGameBgm, 1, fallbackRes, fallbackRes, fallbackRes);
    }

    /**
     * Themes only the guest seats. Keys below 3, which covers the host seat at 2, and views that
     * are not BaseSeatItemView are skipped.
     */
    private void applyGuestSeatBadgeTheme() {
        if (viewMap == null) {
            return;
        }
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            if (entry.getKey() == null || entry.getKey() < 3 || !(entry.getValue() instanceof BaseSeatItemView)) {
                continue;
            }
            ((BaseSeatItemView) entry.getValue()).applySituationPuzzleGuestBadgeTheme(uiTheme);
        }
    }

    /**
     * Final step of the setup chain. The center panel is built first, then the music stream is
     * subscribed when the snapshot carries a positive uid.
     */
    private void finishInitAfterGameSnapshot() {
        initGameCenterView();
        if (gameInfo != null && gameInfo.getAgoraUid() > 0) {
            subscribeBgmPlayer(gameInfo.getAgoraUid());
        }
    }


    /**
     * Mutes the previous music stream, if any, before switching to the new uid. robot_uid_list is
     * reduced to that single uid. The new stream is unmuted and the tag set to subscribed, so
     * switching streams turns music back on even if the user had muted it.
     */
    private void subscribeBgmPlayer(int bgmUid) {
        if (robotUid > 0) {
            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, true);
        }
        robotUid = bgmUid;
        if (robot_uid_list == null) {
            robot_uid_list = new ArrayList<>();
        }
        robot_uid_list.clear();
        robot_uid_list.add(bgmUid);
        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, false);
        ivGameBgm.setTag("subscribe");
        applyTopBarBgmIcon();
    }


    /**
     * Replaces any existing center panel with a new one, filling gameCenterView at -1 × -1 (match
     * parent). It receives the current role, the room title, the snapshot, the theme and viewMap.
     * The next button follows the same host-and-status rule as setData.
     */
    private void initGameCenterView() {
        if (gameInfo != null) {
            gameId = gameInfo.getRoomId();
            gameStatue = gameInfo.getGameStatus();
            if (gameStatue > 1 && 1 == gameRole) {
                ivGameNext.setVisibility(View.VISIBLE);
            } else {
                ivGameNext.setVisibility(View.GONE);
            }
            if (gameCenterView != null) {
                gameCenterView.removeAllViews();
                SituationPuzzleCenterView tmpCenterView = new SituationPuzzleCenterView(getContext());
                gameCenterView.addView(tmpCenterView, -1, -1);
                String title = "";
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                    title = mWebRoomDetailsBean.getData().getTitle();
                }
                tmpCenterView.initData(mCurrentUid, gameRole, title, gameInfo, uiTheme, viewMap);
                centerView = tmpCenterView;
            }
        }
    }


    /**
     * Role changes before the center panel exists are not stored here. The panel instead takes
     * gameRole when it is built.
     */
    private void updateCenterViewRole(int gameRole2) {
        if (centerView == null) {
            return;
        }
        centerView.updateGameRole(gameRole2);
    }

    /**
     * Pushes the current snapshot to the center panel and does nothing before the panel exists.
     */
    private void updateGameData() {
        if (centerView == null) {
            return;
        }
        centerView.updateGameData(gameInfo);
    }

    /**
     * Handles a game socket message. A NEW_CLUE message patches the clue count into the stored
     * snapshot. A positive status updates gameStatue and the next button, and a positive music uid
     * resubscribes. A level-up for the current user shows an overlay and skips the panel refresh.
     * Otherwise a positive-status message replaces gameInfo, and the panel is refreshed either
     * way. For example, a NEW_CLUE with status 0 refreshes the panel from the patched snapshot.
     */
    @Override
    public void updateSocketData(String data) {
        super.updateSocketData(data);
        Log.i("Type62SeatView", data);
        final SituationPuzzleGameData tmpGameData = GsonUtil.fromJson(data, SituationPuzzleGameData.class);
        if (tmpGameData != null) {
            gameId = tmpGameData.getGameId();
            if ("NEW_CLUE".equals(tmpGameData.getMessageType())) {
                //更新线索数量
                if (gameInfo != null && gameInfo.getProgressInfo() != null) {
                    gameInfo.getProgressInfo().setClueCount(tmpGameData.getClueCount());
                }
            }
            if (tmpGameData.getGameStatus() > 0) {
                gameStatue = tmpGameData.getGameStatus();
                if (gameStatue > 1 && 1 == gameRole) {
                    ivGameNext.setVisibility(View.VISIBLE);
                } else {
                    ivGameNext.setVisibility(View.GONE);
                }
            }

            if (tmpGameData.getAgoraUid() > 0) {
                subscribeBgmPlayer(tmpGameData.getAgoraUid());
            }
            //升级动画处理
            if (tmpGameData.isLevelUp() == 1 && !TextUtils.isEmpty(tmpGameData.getUpgradeEffectSvga()) &&
                    currUid == tmpGameData.getUid()
            ) {
                // The overlay is attached to the grandparent room container, and only when that
                // container's id is rl_room_all.
                if (((RelativeLayout) this.getParent().getParent()).getId() == R.id.rl_room_all) {
                    RelativeLayout contentView = (RelativeLayout) this.getParent().getParent();
                    final ViewGroup updateView = (ViewGroup) layoutInflater.inflate(R.layout.layout_situation_puzzle_upgrade, contentView, false);
                    if (uiTheme != null) {
                        // Theme colors and the title image override the overlay's defaults only
                        // when a theme loaded. Any color value that does not parse falls back to
                        // the default given next to it.
                        updateView.setBackgroundColor(SituationPuzzleThemeApplier.parseColorOrDefault(uiTheme.getUpgrade_mask_color(), Color.parseColor("#b3000000")));
                        SituationPuzzleThemeApplier.applyTextColor(updateView.findViewById(R.id.tvLevelName), uiTheme.getUpgrade_levelName_color(), Color.parseColor("#d6e4ff"));
                        SituationPuzzleThemeApplier.applyTextColor(updateView.findViewById(R.id.tvUpgradeTip), uiTheme.getUpgrade_tip_color(), Color.parseColor("#99ffffff"));
                        SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(), (ImageView) updateView.findViewById(R.id.ivUpgradeTitle), uiTheme.getUpgrade_title_image(), R.drawable.room_ic_situation_puzzle_upgrade_title);
                    }
                    ((TextView) updateView.findViewById(R.id.tvLevelName)).setText(tmpGameData.getLevelName());
                    SVGAImageView svaImgUpdrage = updateView.findViewById(R.id.svUpgrade);
                    // 视图脱离时清理动画资源
                    svaImgUpdrage.setClearsAfterDetached(true);
                    contentView.addView(updateView, -1, -1);
                    svaImgUpdrage.setOnClickListener(view1 -> {
                        // 空操作，主要用于阻止点击穿透
                    });
                    // Tapping the overlay removes it. The listener is cleared first so further
                    // taps do nothing, and the removal is posted to the container.
                    updateView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            updateView.setOnClickListener(null);
                            contentView.post(() -> {
                                contentView.removeView(updateView);
                            });
                        }
                    });
                    SvgnImageUtils.getInstance().playSvgaFrame(SVGAParser.Companion.shareParser(), svaImgUpdrage, tmpGameData.getUpgradeEffectSvga(), 55, 1);

                }
            } else {
                if (tmpGameData.getGameStatus() > 0) {
                    gameInfo = tmpGameData;
                }
                updateGameData();
            }
        }
    }


    /**
     * 确认是否切换下一题
     */
    private void showSwitchNextQuestionPop() {
        // Asks for confirmation before changing the puzzle. Only the confirm button sends the
        // request, and cancelling does nothing.
        BaseSituationPuzzleSureTextPop pop = new BaseSituationPuzzleSureTextPop(getContext(), uiTheme, new BaseSituationPuzzleSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                switchNextQuestion();
            }

            @Override
            public void clickNo() {

            }
        });
        pop.updateUi("确定更换案情吗?");
        pop.showPopupWindow();
    }

    /**
     * A code of 0 leaves this view unchanged. Failures show the server message when it is present
     * and a default toast otherwise.
     */
    private void switchNextQuestion() {
        // 切换下一题
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .gameNext(getCid())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> resp) {
                        super.onNext(resp);
                        if (resp.getCode() == 0) {
                            return;
                        }
                        if (resp == null || TextUtils.isEmpty(resp.getMessage())) {
                            BaseToastUtils.show("切换下一题失败");
                            return;
                        }
                        BaseToastUtils.show(resp.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("切换下一题失败");
                    }
                });
    }


    /**
     * 获取我的游戏记录信息
     */
    private void getGameRecord() {
        // 获取我的游戏记录信息
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getSituationPuzzleGameRecord(getCid(), 1)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<SituationPuzzleRecord>>() {
                    @Override
                    public void onNext(BaseResp<SituationPuzzleRecord> resp) {
                        super.onNext(resp);
                        // The statistics popup opens only for code 0 with data, using the room
                        // title and the current theme. Every other result shows a toast.
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            String title = "";
                            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                                title = mWebRoomDetailsBean.getData().getTitle();
                            }
                            new BaseSituationPuzzleGameStatisticsPop(getContext(), getCid(), title, resp.getData(), uiTheme).showPopupWindow();
                            return;
                        }
                        if (resp == null || TextUtils.isEmpty(resp.getMessage())) {
                            BaseToastUtils.show("我的游戏记录请求失败");
                            return;
                        }
                        BaseToastUtils.show(resp.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("我的游戏记录请求失败");
                    }
                });
    }

    /**
     * Forwards audio events to the center panel. Events that arrive before the panel is built are
     * not forwarded.
     */
    @Override
    public void onAgoraEvent(String provider, String extension, String key, String value) {
        super.onAgoraEvent(provider, extension, key, value);
        if (centerView != null) {
            centerView.onAgoraEvent(provider, extension, key, value);
        }
    }


    /**
     * Returns true in every case for this seat view.
     */
    @Override
    public boolean isHalfPlayGiftAnim() {
        return true;
    }

}
