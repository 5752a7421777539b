/*
 * Renders the seat area of a number-bomb party game room: a host seat and player seats kept in
 * viewMap by position, a team panel whose layout is rebuilt when the fleet size changes, and a
 * center area that holds either a guessing view or a punishment view. initView builds the host
 * seat; initSeat adds the player seats and the team root, then fetches game info. setData works
 * out the current user's role (audience, host or player) from mic data, and setTeamData and
 * changeTeam fill the team seats. Socket JSON passed to updateSocketData moves gameStatue through
 * its stage codes and drives ready marks, bomb icons, SVGA overlays and center-view updates.
 * gameRole, gameStatue and gameInfo are shared by all of these paths, and the center view is
 * rebuilt whenever the stage crosses 1024 while the other view type is showing.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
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

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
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
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.NumberBombGameInfo;
import com.brarofen.chatroom.bean.NumberBombGamePlayInfo;
import com.brarofen.chatroom.bean.NumberBombGameStageInfo;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
import com.brarofen.chatroom.pop.BaseComNumberBombGuessRankPop;
import com.brarofen.chatroom.pop.BaseComNumberBombSingleTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.numberbomb.NumberBombCenterView;
import com.brarofen.chatroom.views.numberbomb.NumberBombPublishmentView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Type61SeatView extends BaseSeatView {


    /**
     * Host seat. It is registered in viewMap under position 2, the same position setData treats as
     * the host when it works out the current user's role.
     */
    private RelativeLayout rl_host_one;

    /**
     * Kept from the constructor and used when building the team RecyclerView adapter and its grid
     * layout manager.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;

    /**
     * Made visible by initTeamView only when the current user belongs to the shown team.
     */
    private RelativeLayout rlSeatRoot;//背景

    private LinearLayout linearRootLayout;//内容

    /**
     * These invite, title and welcome views are looked up again from the new team layout each time
     * flushSeatContent rebuilds it, so they always belong to the layout currently shown.
     */
    private View flCompInvite;
    private ViewGroup flTeamInvate;
    private TextView tvTeamInvate;
    private TextView tvTabGame;
    private View tvWelcomeFlag;

    /**
     * Set in setTeamData when the team's mode is above 0, then passed to setTeamInviteStatus on
     * each initTeamView call.
     */
    private boolean isVisibleWelcomeTag;
    /**
     * Fleet size of the team layout now shown. It starts at 0, so the first flushSeatContent call
     * with any nonzero size builds a layout. initTeamView uses it to size the seat loop.
     */
    private int lastFleetNum = 0;

    /**
     * Captain label taken from room data. It is passed to the recycler header item and written
     * into tv_cap_role.
     */
    private String capRole;

    /**
     * The value -1 means setData has not yet run, which makes setData's first call try to build
     * the center view.
     */
    private int gameRole = -1;//0观众，1主持人，2选手
    /**
     * Stage code from the server. The code compares it against 1000 (direct close), 1010 (mic
     * joining allowed below it), 1024 (guessing view up to it, punishment view above it) and
     * several exact codes in updateSocketData.
     */
    private int gameStatue = 0;//最新游戏状态

    /**
     * Filled by getGameInfo. updateSocketData swaps in each new stage, so a later center-view
     * rebuild reads the latest stage.
     */
    private NumberBombGameInfo gameInfo;
    private int mCurrentUid;//用于判断当前用户的角色变更

    /**
     * Game and global ids from the latest stage. getGuessCount and getExtendData send them.
     */
    private long gameId;
    private long globalId;

    /**
     * Either a NumberBombCenterView or a NumberBombPublishmentView. Callers pick behaviour by
     * instanceof checks, so a null value simply skips the update.
     */
    private ViewGroup centerView;

    /**
     * Backdrop shown under svgGameState while a stage animation plays.
     */
    private View viewSvgBg;
    /**
     * Uid of the player whose seat currently shows the bomb icon. The value 0 means none, and
     * removeLastWheatBombView acts only when it is above 0.
     */
    private int lastPlayerUid = 0;
    /**
     * Background-music player uid whose audio is unmuted. subscribeBgmPlayer mutes it again before
     * switching to a new one.
     */
    private int robotUid;
    private View ivNumberBombTitle;
    private View ivNumberBombRule;
    private View ivClose;
    private View ivRank;
    private SVGAImageView svgGameState;

    /**
     * For a player, their own ready flag. For the host, whether every seat above position 2 is
     * ready. For the audience, false. It is handed to a newly built center view.
     */
    private boolean isPlayerReady = false;

    private FrameLayout numberBombCenterView;//游戏中心队列容器
    private BaseComNumberBombGuessRankPop rankPop;//旁听猜中名次

    public Type61SeatView(Context context) {
        super(context);
        // Stored separately from getContext() for the adapter and grid manager built in
        // initRecyclerView.
        mContext = context;
    }

    public Type61SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Inflates the host seat at child index 0, so layouts added later by initSeat sit after it. It
     * wires the header buttons and hides the host seat until initSeat receives valid room data.
     */
    @Override
    protected void initView() {
        // Created lazily because the base class may already own a map.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Read once. Role detection in setData and team matching both compare against this uid.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        //初始化主持人的View
        layoutInflater = LayoutInflater.from(getContext());
        ViewGroup hostSeatView = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_61_host_seat_view, this, false);
        addView(hostSeatView, 0);

        rl_host_one = findViewById(R.id.rl_host_one);
        ivNumberBombTitle = findViewById(R.id.ivNumberBombTitle);
        ivNumberBombRule = findViewById(R.id.ivNumberBombRule);
        ivClose = findViewById(R.id.ivClose);
        ivRank = findViewById(R.id.ivRank);

        // Host clicks report team id -1 and the occupant uid taken from the seat tag, or -1 when
        // the seat is empty. The fourth argument is true here and false for player seats.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(
                        v,
                        -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()),
                        true,
                        false,
                        false
                );
                seatClickListener.seatClick(seatClickBean);
            }
        });

        ivNumberBombRule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the rule page only when the chat room service can be resolved.
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().openCommonH5Pop(Type61SeatView.this.getContext(), Urls.NUMBER_BOMB_RULE_URL, new H5OtherOperateBean());
                }
            }
        });

        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Up to stage 1000 the game closes at once; at later stages the user must confirm
                // in a dialog first.
                if (gameStatue <= 1000) {
                    closeNumberBomb();
                } else {
                    showCloseGameDialog();
                }
            }
        });

        ivRank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showRankingDialog();
            }
        });

        // Host key 2; initSeat numbers the player seats from 3 upward.
        viewMap.put(2, rl_host_one);
        rl_host_one.setVisibility(View.INVISIBLE);

        // Posted so the call runs after the seat is laid out. A host seat that is not a
        // BaseSeatItemView skips it.
        rl_host_one.post(() -> {
            if(rl_host_one instanceof BaseSeatItemView){
                ((BaseSeatItemView)rl_host_one).initGamebHostCapRole();
            }
        });
    }


    /**
     * 初始化房间内容数据
     */
    @Override
    public void initSeat(WebRoomDetailsBean data) {
        // Calls super before the null check, so the base class sees the data even when it has no
        // payload.
        super.initSeat(data);
        if (data == null || data.getData() == null) {
            return;
        }
        // The host seat and header become visible only once room data is present.
        rl_host_one.setVisibility(View.VISIBLE);
        ivNumberBombTitle.setVisibility(View.VISIBLE);
        ivNumberBombRule.setVisibility(View.VISIBLE);
        capRole = data.getData().getCap_role();
        // An empty captain label falls back to a default label.
        if (capRole.isEmpty()) {
            capRole = "队长";
        }

        // The player seat layout is appended after the host layout.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_61_seat_view, this, false);
        addView(viewGroup);

        Group cl_father = (Group) viewGroup.findViewById(R.id.hostGroup);
        numberBombCenterView = (FrameLayout) findViewById(R.id.numberBombCenterView);
        svgGameState = (SVGAImageView) findViewById(R.id.svgGameState);
        viewSvgBg = (View) findViewById(R.id.viewSvgBg);
        // Seat positions follow the order of the Group's referenced ids: the first id becomes
        // position 3, the second 4, and so on.
        for (int i = 0; i < cl_father.getReferencedIds().length; i++) {
            RelativeLayout seat = viewGroup.findViewById(cl_father.getReferencedIds()[i]);
            viewMap.put(3 + i, seat);

            // Player seat clicks carry team id -1, the occupant uid from the tag (or -1), and
            // false for the host flag.
            seat.setOnClickListener(view -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(
                            view,
                            -1,
                            seat.getTag() == null ? -1 : Integer.valueOf(seat.getTag().toString()),
                            false,
                            false,
                            false
                    );
                    seatClickListener.seatClick(seatClickBean);
                }
            });
        }

        // The team root and the game info request are created only while teamViewMap is empty, so
        // a repeated initSeat call after the team layout exists skips both.
        if (teamViewMap.isEmpty()) {
            //麦位添加完以后，在根据参数来处理具体的房间相关数据
            LayoutInflater.from(getContext()).inflate(R.layout.layout_type_30_seat_root, this);
            rlSeatRoot = findViewById(R.id.rlSeatRoot);
            linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);
            // Builds the team seats for the room's fleet size.
            flushSeatContent(data.getData().getFleetnum());
            // The center view needs both a role from setData and this game info. Whichever of the
            // two arrives second triggers initGameCenterView with everything it needs.
            getGameInfo(data.getData().getCid());
        }

    }

    /**
     * 通过人数刷新对应的麦位视图
     *
     * @param num 麦位的数量
     */
    private void flushSeatContent(int num) {
        //如果当前的麦位发生了改变 则刷新布局内容
        if (num != lastFleetNum) {
            // Rebuilds only on a size change. The old content and the teamViewMap entries are
            // discarded before the new layout is chosen. For example, size 8 with new content
            // enabled uses the animated content, while size 3 falls to the RecyclerView layout.
            lastFleetNum = num;
            linearRootLayout.removeAllViews();
            teamViewMap.clear();
            ViewGroup seatContent = null;
            // Only fleet sizes 8 and 10 can use the animated content class, and only when the base
            // class allows it.
            if ((num == 8 || num == 10) && useNewSeatContentView()) {
                //升级创建新的基础布局View
                BaseAnimTeamSeatViewContent newSeatContent = new BaseAnimTeamSeatViewContent(getContext(), false);
                seatContent = newSeatContent;
                newSeatContent.setTag("baseAnimTeamSeatViewContent");
                LinearLayout.LayoutParams layoutParams = new LinearLayout
                        .LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearRootLayout.addView(newSeatContent, layoutParams);
                // The animated content registers its own seat groups in the shared teamViewMap.
                newSeatContent.initSeatViewEvent(((HashMap<Integer, ViewGroup>) teamViewMap), num);
                // Posted so the seat animation starts after the content has been laid out.
                newSeatContent.post(() -> newSeatContent.startSeatAnim(true, true));
            } else {
                //创建原来的基础布局View
                if (num == 2) {
                    seatContent = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_30_team_seat_two_rebuild, linearRootLayout, false);
                } else if (num == 4) {
                    seatContent = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_30_team_seat_four_rebuild, linearRootLayout, false);
                } else if (num == 8) {
                    seatContent = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_30_team_seat_eight_rebuild, linearRootLayout, false);
                } else if (num == 5) {
                    if (ChatUtil.ifIsMusicApp()) {
                        seatContent = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_30_team_seat_five_music_rebuild, linearRootLayout, false);
                    } else {
                        seatContent = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_common_team_five_rebuild, linearRootLayout, false);
                    }
                } else {
                    //需要使用rv来实现的
                    seatContent = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_30_team_seat_recycle_new, linearRootLayout, false);
                }
                // Fixed layouts for sizes 2, 4, 5 and 8; any other size uses the recycler layout.
                linearRootLayout.addView(seatContent);
                // Fixed layouts register the whole content under key 0. The recycler layout
                // registers its RecyclerView instead, so initTeamView walks the grid's item views.
                if (num == 4 || num == 5 || num == 8 || num == 2) {
                    teamViewMap.put(0, seatContent);
                } else {
                    //设置rv
                    RecyclerView rvSeat = seatContent.findViewById(R.id.rv_recycleview);
                    initRecyclerView(rvSeat, capRole, num);
                    teamViewMap.put(0, rvSeat);
                }
            }
            // Invite, title and welcome views are looked up in the new content, whichever branch
            // produced it.
            if (seatContent != null) {
                flTeamInvate = seatContent.findViewById(R.id.fl_invate);
                tvWelcomeFlag = seatContent.findViewById(R.id.tvWelcomeFlag);
                flTeamInvate.setTag(0);
                tvTeamInvate = seatContent.findViewById(R.id.tv_invate);
                tvTabGame = seatContent.findViewById(R.id.tv_tab_game);
                flCompInvite = seatContent.findViewById(R.id.flCompInvite);
                ViewGroup finalSeatContent = seatContent;
                // Posted so the captain label is written after the content's children exist.
                // Layouts without tv_cap_role are skipped.
                seatContent.post(() -> {
                    TextView tvCapRole = finalSeatContent.findViewById(R.id.tv_cap_role);
                    if (tvCapRole != null) {
                        tvCapRole.setText(capRole);
                    }
                });
            }
        }
    }

    /**
     * 初始化团队位列表
     *
     * @param recyclerView
     * @param capRole      队长称呼
     * @param num          数量
     */
    private void initRecyclerView(RecyclerView recyclerView, String capRole, int num) {
        // Items are a leading -1 followed by 0 to num-1. For example, num 6 gives 7 items: the
        // first fills a whole row of 5 columns, and the 6 seats then take 5 columns plus 1 on the
        // next row.
        List<Integer> list = new ArrayList<>();
        list.add(-1);
        for (int i = 0; i < num; i++) {
            list.add(i);
        }
        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(mContext, list);
        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), capRole);
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());
        // Each delegate decides for itself which items it renders.
        multiItemTypeAdapter.addItemViewDelegate(emptyMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(firstMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(otherMultiItem);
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
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turned off so the grid scrolls together with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(multiItemTypeAdapter);
    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // Calls super before the null check, so the base class still receives empty mic data.
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }

        // Mic entries keyed by seat position. If two entries share a position, the later one wins.
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        map.clear();
        int role = 0;//0观众，1主持人，2选手
        boolean isReady = false;
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                // Only the current user's entry sets the role: position 2 means host, any other
                // position below 13 means player, with ready true when setout is 1. For example,
                // the user at position 5 with setout 1 gets role 2 and ready true. Positions 13
                // and above leave the role at audience.
                if (mCurrentUid == mikePersonsListBean.getData().get(i).getUid()) {
                    if (2 == mikePersonsListBean.getData().get(i).getPosition()) {
                        role = 1;
                    } else if (mikePersonsListBean.getData().get(i).getPosition() < 13) {
                        role = 2;
                        if (mikePersonsListBean.getData().get(i).getSetout() == 1) {
                            isReady = true;
                        } else {
                            isReady = false;
                        }
                    }
                }
                map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                // Once the game has started (stage 1010 or later), each entry's setout is forced
                // to 2 before seats are drawn. The map holds the same objects, so the seats see
                // the change.
                if(gameStatue>=1010){
                    mikePersonsListBean.getData().get(i).setSetout(2);
                }
            }

        }
        //13、15号麦位不处理
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int key = entry.getKey();
            // Positions 13 and 15 are never redrawn here.
            if (key == 13 || key == 15) {
                continue;
            }
            RelativeLayout seatItemView = viewMap.get(key);
            MikePersonsBean.DataBean mikePersonsBean = map.get(key);
            if (seatItemView instanceof BaseSeatItemView) {
                // When seat 14 is occupied this returns from setData itself, so in that call the
                // close button, the ready state and the center view role are left as they were.
                if (14 == key && seatItemView.getTag() != null) {
                    //14号麦位有人时直接结束
                    return;
                }
                ((BaseSeatItemView) seatItemView).setData(mikePersonsBean, typeid, -1, SVGAParser.Companion.shareParser());
                // A seat with no entry loses any bomb icon it had.
                if (mikePersonsBean == null) {
                    addOrRemoveWheatBombView(seatItemView,false,0);
                }
            }
        }

        // Only the host sees the close button.
        if (1 == role) {
            ivClose.setVisibility(View.VISIBLE);
        } else if (2 == role) {
            ivClose.setVisibility(View.GONE);
            // A player's ready state goes to the center view before it is stored.
            updateGameReady(isReady);
            isPlayerReady = isReady;
        } else {
            ivClose.setVisibility(View.GONE);
            isPlayerReady = false;
        }

        // On the first call initGameCenterView returns early if game info has not arrived yet;
        // getGameInfo later calls it again with the stored role.
        if (gameRole == -1) {
            //第一次进来的时候需要初始化view
            initGameCenterView(role);
        } else {
            if (gameRole != role) {
                //更新中心队列View角色
                updateCenterViewRole(role);
                // A user who becomes audience reloads their guess count from the server.
                if (0 == role) {
                    //获取用户旁听猜中的记录
                    getGuessCount();
                }
            }
        }
        // Stored after the comparison so the next call can detect a role change.
        gameRole = role;
    }

    /**
     * 设置团队位
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> teamList, ViewGroup viewGroup) {
        // Team members keyed by team position. count becomes 1 when the current user is a member.
        // The user is captain when at position 1, and can invite only if the base invite flag is
        // also 1.
        Map<Integer, TeamListBean.DataBeanX.DataBean> teamMap = new HashMap<>();
        int count = 0;
        boolean isCaptain = false;
        boolean canInvate = false;
        if (teamList != null && !teamList.isEmpty()) {
            for (int i = 0; i < teamList.size(); i++) {
                teamMap.put(teamList.get(i).getPosition(), teamList.get(i));
                if (teamList.get(i).getUid() == mCurrentUid) {
                    count = 1;
                }
                boolean isCapTain = teamList.get(i).getUid() == getCurrUid() && teamList.get(i).getPosition() == 1;
                if (isCapTain) {
                    if (getInvite() == 1) {
                        canInvate = true;
                    }
                    isCaptain = true;
                }
            }
        }
        if (rlSeatRoot != null) {
            // The whole team root is hidden when the current user is not on the team.
            rlSeatRoot.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
        }
        // The group tag holds the team fid, or -1 when it is unset.
        setTeamInviteStatus(isCaptain, viewGroup.getTag() != null ? (
                        (Integer) viewGroup.getTag()) : -1,
                flTeamInvate, tvTeamInvate, showTeamInvite() ? 0 : -1, flCompInvite, isVisibleWelcomeTag);
        if (count == 0) {
            // When the user is not a member, every seat is drawn as empty.
            teamMap.clear();
        }
        // Children 1 to lastFleetNum are treated as seats and child 0 is not. For example, a fleet
        // of 4 fills children 1 to 4, and only child 4 can show the invite control.
        int maxCount = lastFleetNum + 1;
        boolean isMicOccupied = false;
        //已遍历到自己所在的团队位
        boolean hasMineSeat = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (i >= 1 && i < maxCount) {
                TeamListBean.DataBeanX.DataBean teamDataBean = teamMap.get(i);
                boolean isCaptainSeat = i == 1;
                if (view instanceof BaseSeatItemView) {
                    if (teamDataBean != null) {
                        if (getCurrUid() == teamDataBean.getUid()) {
                            hasMineSeat = true;
                            if (isCaptainSeat) {
                                isMicOccupied = true;
                            }
                        }
                    }
                    // The captain seat is never locked. Other seats are locked when the current
                    // user holds the captain seat, or when the seat is the user's own and
                    // isMicOpen is false.
                    boolean isLocked = isCaptainSeat ?
                            (false) : (isMicOccupied || (teamDataBean != null && getCurrUid() == teamDataBean.getUid() && !isMicOpen));
                    // The invite control appears only on the final seat, and only when the user
                    // was found on an earlier seat and may invite.
                    boolean jurisdiction = hasMineSeat && canInvate && i == maxCount - 1;
                    ((BaseSeatItemView) view).setTeamData(viewGroup.getTag() == null ? -1 : Integer.parseInt(viewGroup.getTag().toString()),
                            isCaptainSeat,
                            isLocked,
                            jurisdiction,
                            mCurrentUid,
                            lastFleetNum,
                            teamDataBean,
                            seatClickListener,
                            SVGAParser.Companion.shareParser(),
                            i);
                } else {
                    // Plain seat views are filled by looking up their child views by id.
                    ImageView image = view.findViewById(R.id.image);
                    TextView title = view.findViewById(R.id.name);
                    SVGAImageView imageView = view.findViewById(R.id.siv_item_image);
                    SVGAImageView svga = view.findViewById(R.id.svga);
                    ImageView lineIv = view.findViewById(R.id.image_line);
                    boolean finalIsCaptainSeat1 = isCaptainSeat;
                    // The click listener is set again on each refresh. The group tag is read when
                    // the click happens, so it reflects the latest team fid.
                    view.setOnClickListener(view1 -> {
                        if (seatClickListener != null) {
                            SeatClickBean seatClickBean = new SeatClickBean(
                                    view1,
                                    viewGroup.getTag() == null ? -1 : Integer.valueOf(viewGroup.getTag().toString()),
                                    view.getTag() == null ? -1 : Integer.valueOf(view.getTag().toString()),
                                    finalIsCaptainSeat1,
                                    false,
                                    false
                            );
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });

                    if (teamDataBean == null) {
                        // A uid still in the tag while the team data has no member here means that
                        // user just left; their pendant data is then checked with type 2.
                        if (view.getTag() != null) {
                            //该麦位 实际上没有人
                            checkUserPendantData((Integer) view.getTag(), 2);
                        }
                        view.setTag(null);
                        if (lineIv != null) {
                            lineIv.setVisibility(View.INVISIBLE);
                        }
                        // Empty seats show a fixed prompt text in a dimmed colour.
                        title.setText("点击上车");
                        title.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                        // The last empty seat shows the invite icon when the user may invite and
                        // the join icon otherwise. The empty URL with the same drawable for every
                        // state makes Glide show only that drawable.
                        if (i == maxCount - 1) {
                            //最后一个空位
                            if (hasMineSeat && canInvate) {
                                GlideTools.loadImageCenterCrop(getContext(), "", image,
                                        1,
                                        R.drawable.icon_yaoqing,
                                        R.drawable.icon_yaoqing,
                                        R.drawable.icon_yaoqing
                                );
                            } else {
                                GlideTools.loadImageCenterCrop(getContext(), "", image,
                                        1,
                                        R.drawable.sendorders_btn_join,
                                        R.drawable.sendorders_btn_join,
                                        R.drawable.sendorders_btn_join
                                );
                            }
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", image,
                                    1,
                                    R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join
                            );
                        }
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        }
                        if (svga != null) {
                            svga.setVisibility(View.GONE);
                        }
                        // Resets the head animation on the first two children of the seat.
                        if (view instanceof ViewGroup) {
                            ViewGroup seatView = (ViewGroup) view;
                            View oriInnerHead = seatView.getChildAt(0);
                            View diffInnerHead = seatView.getChildAt(1);
                            resetAnimView(oriInnerHead, diffInnerHead);
                        }
                        if (view instanceof RelativeLayout) {
                            hideMineSvgaView((RelativeLayout) view);
                        }
                    } else {
                        // Records the user's own seat and the captain lock, as the
                        // BaseSeatItemView branch does.
                        if (getCurrUid() == teamDataBean.getUid()) {
                            hasMineSeat = true;
                            if (isCaptainSeat) {
                                isMicOccupied = true;
                            }
                        }
                        if (imageView != null) {
                            // The animated avatar frame is shown only when the member has an SVGA
                            // address.
                            if (TextUtils.isEmpty(teamDataBean.getAvatarSvga())) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                imageView.setVisibility(View.VISIBLE);
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), imageView, teamDataBean.getAvatarSvga(), teamDataBean.getWheat_attr());
                            }
                        }
                        // Compares the uid left in the tag with the new member, so entry
                        // animations do not restart while the same user stays on the seat.
                        boolean isSameMike = false;
                        if (view.getTag() instanceof Integer) {
                            isSameMike = ((Integer) view.getTag()).intValue() == teamDataBean.getUid();
                        }
                        view.setTag(teamDataBean.getUid());
                        title.setText(teamDataBean.getNickname());
                        title.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                        GlideTools.loadImageCenterCrop(getContext(), teamDataBean.getAvatar(), image,
                                1,
                                R.drawable.anim_header_loading,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer
                        );

                        // Head animation and skin overlay are applied only to new users.
                        if (teamDataBean.isNewUser() && view instanceof ViewGroup) {
                            ViewGroup seatView = (ViewGroup) view;
                            View oriInnerHead = seatView.getChildAt(0);
                            View diffInnerHead = seatView.getChildAt(1);
                            // Same lock rule as above. Locked seats play the head animation only
                            // when the occupant changed; unlocked seats have it reset.
                            boolean isLocked = isCaptainSeat ?
                                    false : (isMicOccupied || (teamDataBean != null && getCurrUid() == teamDataBean.getUid() && !isMicOpen));
                            if (isLocked) {
                                if (oriInnerHead != null && !isSameMike) {
                                    startPlaySeatAnimation(oriInnerHead);
                                }
                                if (diffInnerHead != null && !isSameMike) {
                                    startPlaySeatAnimation(diffInnerHead);
                                }
                            } else {
                                resetAnimView(oriInnerHead, diffInnerHead);
                            }
                            if (view instanceof RelativeLayout) {
                                //这里处理皮肤
                                if (getCurrUid() == teamDataBean.getUid()) {
                                    //加载自己
                                    int marginEnd = 0, marginTop = 0;
                                    // The own-skin overlay margins depend on the layout. Fleet 8
                                    // gives end 4 and top 0; the five-seat layout gives 0 and 0 in
                                    // the music app and 10 and 3 otherwise; every other size gives
                                    // 9 and 4.
                                    if (lastFleetNum == 5) {
                                        if (ChatUtil.ifIsMusicApp()) {
                                            marginEnd = marginTop = 0;
                                        } else {
                                            marginEnd = 10;
                                            marginTop = 3;
                                        }
                                    } else if (lastFleetNum == 8) {
                                        marginEnd = 4;
                                    } else {
                                        marginEnd = 9;
                                        marginTop = 4;
                                    }
                                    addMineSvgaView((RelativeLayout) view, marginEnd, marginTop);
                                } else {
                                    hideMineSvgaView((RelativeLayout) view);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        // Calls super before the null checks.
        super.setTeamData(teamListBean);

        if (teamViewMap == null || teamListBean == null) {
            return;
        }

        //根据车队人数刷新团队位布局
        flushSeatContent(teamListBean.getData() != null && teamListBean.getData().size() > 0
                ? teamListBean.getData().get(0).getFleetnum() : lastFleetNum);


        // Teams are keyed by their index in the list and matched against teamViewMap keys. The
        // fixed layouts only have key 0.
        Map<Integer, TeamListBean.DataBeanX> map = new HashMap<>();
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
            map.put(i, dataBeanX);
        }


        for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
            int key = entry.getKey();
            ViewGroup viewGroup = entry.getValue();
            TeamListBean.DataBeanX item = map.get(key);
            if (item == null) {
                // With no team for a key, the group tag becomes -2, the title shows a free-team
                // text, and the welcome flag is hidden.
                viewGroup.setTag(-2);
                if (tvTabGame != null) {
                    tvTabGame.setText("★自由组队★");
                }
                tvWelcomeFlag.setVisibility(View.GONE);
                isVisibleWelcomeTag = false;
            } else {
                // The fid tag is what changeTeam matches against.
                viewGroup.setTag(item.getFid());
                if (tvTabGame != null) {
                    tvTabGame.setText(item.getTitle());
                }
                isVisibleWelcomeTag = item.getMode() > 0;
                tvWelcomeFlag.setVisibility(isVisibleWelcomeTag ? View.VISIBLE : View.GONE);

            }
            // The invite flag comes from the matched team, or 0 when there is none.
            setInvite(item != null ? item.getInvite() : 0);

            // If the group has no children yet, as with a RecyclerView before its first layout,
            // the team is filled on global layout. The first callback that finds children requests
            // fleet scores over the socket and removes the listener. initTeamView still runs in
            // that callback and in every callback before it.
            if (viewGroup.getChildCount() == 0) {
                viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (viewGroup.getChildCount() > 0) {
                            AppTeamListBean appTeamListBean = new AppTeamListBean(getCid(), mCurrentUid, typeid);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList", appTeamListBean));
                            viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        initTeamView(item != null ? item.getData() : null, viewGroup);
                    }
                });
            } else {
                initTeamView(item != null ? item.getData() : null, viewGroup);
            }
        }
    }

    /**
     * 更换队伍
     *
     * @param data
     */
    @Override
    public void changeTeam(TeamType12Bean data) {
        // Calls super first. Nothing happens until team data has been loaded at least once.
        super.changeTeam(data);
        if (teamListBean == null || data == null) {
            return;
        }

        // An empty member list is ignored. Otherwise only the group whose tag equals the changed
        // team's fid, compared as strings, is redrawn.
        if (!DataSetUtils.isNullOrEmpty(data.getData())) {
            for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
                ViewGroup viewGroup = entry.getValue();
                Object tag = viewGroup.getTag();
                if (tag != null && String.valueOf(tag).equals(String.valueOf(data.getFid()))) {
                    initTeamView(data.getData(), viewGroup);
                }
            }
        }

    }

    /**
     * 获取游戏信息
     *
     * @param cid
     */
    private void getGameInfo(int cid) {
        // Fetches the room's game info and stage, then builds the center view and restores the
        // music and bomb state of a game already in progress.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getNumberGameInfo(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<NumberBombGameInfo>>() {
                    @Override
                    public void onNext(BaseResp<NumberBombGameInfo> listBaseResp) {
                        super.onNext(listBaseResp);
                        // Code 0 means success. The info is stored before initGameCenterView runs,
                        // and that call sets gameStatue from the fetched stage before the checks
                        // below.
                        if (listBaseResp.getCode() == 0) {
                            gameInfo = listBaseResp.getData();
                            initGameCenterView(gameRole);
                            if(gameInfo.getGameStageInfo()!=null&&gameInfo.getGameStageInfo().getData()!=null){
                                // Music and bomb-icon restoration run only when the stage names a
                                // music player id above 0.
                                if (gameInfo.getGameStageInfo().getData().getBgmPlayerId() > 0) {
                                    subscribeBgmPlayer(gameInfo.getGameStageInfo().getData().getBgmPlayerId());
                                    // By Java precedence this matches stage 1020, or stage 1024
                                    // with guessHit 1.
                                    if(1020 == gameStatue || 1024 == gameStatue && 1 == gameInfo.getGameStageInfo().getData().getGuessHit()){
                                        //加载当前选手图标
                                        MikePersonsBean.DataBean gamePlayerBean = null;
                                        if (gameInfo.getGameStageInfo().getData() != null) {
                                            // baseSeatsMap is looked up by uid, so a current
                                            // player who is not on a mic gives null and no icon is
                                            // added.
                                            gamePlayerBean = baseSeatsMap.get(gameInfo.getGameStageInfo().getData().getCurrentPlayUid());
                                        }
                                        // The icon type is 0 at stage 1020 and 1 otherwise.
                                        if (gamePlayerBean != null && lastPlayerUid != gameInfo.getGameStageInfo().getData().getCurrentPlayUid()) {
                                            RelativeLayout seatItemView = viewMap.get(gamePlayerBean.getPosition());
                                            addOrRemoveWheatBombView(seatItemView,true,1020 == gameStatue ? 0 : 1);
                                            removeLastWheatBombView();
                                        }
                                    }
                                    // lastPlayerUid is updated here only when a music player id
                                    // was present.
                                    lastPlayerUid = gameInfo.getGameStageInfo().getData().getCurrentPlayUid();
                                }
                            }
                        } else {
                            BaseToastUtils.show("游戏信息获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network errors show the same failure toast as a non-zero code.
                        BaseToastUtils.show("游戏信息获取失败");
                    }
                });
    }

    /**
     * 获取旁听者猜中结果
     */
    private void getGuessCount() {
        // Sends the room id with the last known global and game ids. Only a successful response
        // that carries data updates the count.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGuessCount(getCid(), globalId, gameId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<NumberBombGamePlayInfo>>() {
                    @Override
                    public void onNext(BaseResp<NumberBombGamePlayInfo> listBaseResp) {
                        super.onNext(listBaseResp);
                        if (listBaseResp.getCode() == 0 && listBaseResp.getData() != null) {
                            updateGuessCount(listBaseResp.getData().getHasGuessCount());
                        }
                    }

                });
    }

    /**
     * 订阅背景音乐播放者的音频，并取消订阅上一个
     */
    private void subscribeBgmPlayer(int bgmPlayerId) {
        // Mutes the previous music player before switching, so at most one stays unmuted from this
        // path.
        if (robotUid > 0) {
            AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, true);
        }
        robotUid = bgmPlayerId;
        if (robot_uid_list == null) {
            robot_uid_list = new ArrayList<>();
        }
        // The base list is reset to hold just the new player id.
        robot_uid_list.clear();
        robot_uid_list.add(bgmPlayerId);
        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, robotUid, false);
    }

    /**
     * 初始化游戏的中心队列
     */
    private void initGameCenterView(int tmpGameRole) {
        // Needs a role of 0 or more and stage info; otherwise nothing is built.
        if (tmpGameRole <= -1 || this.gameInfo == null || this.gameInfo.getGameStageInfo() == null) {
            return;
        }
        // Copies the ids and the status from the stored stage, so every rebuild resyncs
        // gameStatue.
        globalId = this.gameInfo.getGameStageInfo().getGlobalId();
        gameId = this.gameInfo.getGameStageInfo().getGameId();
        gameStatue = this.gameInfo.getGameStageInfo().getCode();
        if (numberBombCenterView != null) {
            numberBombCenterView.removeAllViews();
            // Up to stage 1024 the guessing view is shown; above it, the punishment view. The -1
            // arguments are MATCH_PARENT for width and height.
            if (gameStatue <= 1024) {
                NumberBombCenterView newCenterView = new NumberBombCenterView(getContext());
                numberBombCenterView.addView(newCenterView, -1, -1);
                // Guess number -1 and guess count 0 are used when there is no play info for the
                // current user.
                int gussNum = -1;
                int hasGuessNum = 0;
                if (this.gameInfo.getCurrUserPlayInfo() != null) {
                    gussNum = this.gameInfo.getCurrUserPlayInfo().getGuessNumber();
                    hasGuessNum = this.gameInfo.getCurrUserPlayInfo().getHasGuessCount();
                }
                //加载当前选手图标
                MikePersonsBean.DataBean gamePlayerBean = null;
                if (gameInfo.getGameStageInfo().getData() != null) {
                    // The current player is looked up among mic occupants by uid and is null when
                    // off-mic.
                    gamePlayerBean = baseSeatsMap.get(gameInfo.getGameStageInfo().getData().getCurrentPlayUid());
                }
                newCenterView.initData(mCurrentUid, tmpGameRole, isPlayerReady, gamePlayerBean, gussNum, hasGuessNum, this.gameInfo.getGameRule(), this.gameInfo.getGameInterval(), this.gameInfo.getGameStageInfo(), viewMap);
                centerView = newCenterView;
            } else {
                NumberBombPublishmentView newCenterView = new NumberBombPublishmentView(getContext());
                numberBombCenterView.addView(newCenterView, -1, -1);
                MikePersonsBean.DataBean gamePlayerBean = null, gameWinnerBean = null;
                if (gameInfo.getGameStageInfo().getData() != null) {
                    if (gameInfo.getGameStageInfo().getData().getPunishmentPlayer() != null) {
                        gamePlayerBean = baseSeatsMap.get(gameInfo.getGameStageInfo().getData().getPunishmentPlayer().getUserId());
                    }
                    if (gameInfo.getGameStageInfo().getData().getPunisher() != null) {
                        gameWinnerBean = baseSeatsMap.get(gameInfo.getGameStageInfo().getData().getPunisher().getUserId());
                        // A punisher who is not on a mic is shown through a DataBean built from
                        // the stage data, placed at position 13.
                        if (gameWinnerBean == null) {
                            gameWinnerBean = new MikePersonsBean.DataBean();
                            gameWinnerBean.setUid(gameInfo.getGameStageInfo().getData().getPunisher().getUserId());
                            gameWinnerBean.setNickname(gameInfo.getGameStageInfo().getData().getPunisher().getUserName());
                            gameWinnerBean.setAvatar(gameInfo.getGameStageInfo().getData().getPunisher().getUserHeadImg());
                            gameWinnerBean.setPosition(13);
                        }
                    }
                }
                newCenterView.initData(mCurrentUid, tmpGameRole, gamePlayerBean, gameWinnerBean, gameInfo.getGameStageInfo(), viewMap);
                centerView = newCenterView;
            }
        }
    }

    /**
     * 更新数字炸弹游戏准备状态
     */
    private void updateGameReady(boolean isGameReady) {
        // If the shown view type no longer fits the stage it is rebuilt, and the ready flag is not
        // applied; the new view gets isPlayerReady at build time. Only the guessing view accepts a
        // ready update.
        if (centerView != null) {
            if (gameStatue > 1024 && centerView instanceof NumberBombCenterView) {
                initGameCenterView(gameRole);
                return;
            }
            if (gameStatue <= 1024 && centerView instanceof NumberBombPublishmentView) {
                initGameCenterView(gameRole);
                return;
            }
            if (centerView instanceof NumberBombCenterView) {
                ((NumberBombCenterView) centerView).updateGameReady(isGameReady);
            }
        }
    }

    /**
     * 更新中心队列数字炸弹游戏角色
     */
    private void updateCenterViewRole(int tmpGameRole) {
        // Same view-type check as updateGameReady. A matching guessing view receives the new role
        // directly.
        if (centerView != null) {
            if (gameStatue > 1024 && centerView instanceof NumberBombCenterView) {
                initGameCenterView(tmpGameRole);
                return;
            }
            if (gameStatue <= 1024 && centerView instanceof NumberBombPublishmentView) {
                initGameCenterView(tmpGameRole);
                return;
            }
            if (centerView instanceof NumberBombCenterView) {
                ((NumberBombCenterView) centerView).updateGameRole(tmpGameRole);
            }
        }
    }

    /**
     * 更新当前选手信息
     *
     * @param gamePlayerData
     * @param gameWinnerData
     */
    private void updateGamePlayer(MikePersonsBean.DataBean gamePlayerData, MikePersonsBean.DataBean gameWinnerData, NumberBombGameStageInfo gameStageInfo) {
        // A rebuild discards the passed players and reads them again from the stored stage, which
        // updateSocketData has already replaced.
        if (gameStatue > 1024 && centerView instanceof NumberBombCenterView) {
            initGameCenterView(gameRole);
            return;
        }
        if (gameStatue <= 1024 && centerView instanceof NumberBombPublishmentView) {
            initGameCenterView(gameRole);
            return;
        }
        // Only the punishment view receives the winner and the seat map.
        if (centerView instanceof NumberBombCenterView) {
            ((NumberBombCenterView) centerView).updateGamePlayer(gamePlayerData, gameStageInfo);
        } else if (centerView instanceof NumberBombPublishmentView) {
            ((NumberBombPublishmentView) centerView).updateGamePlayer(gamePlayerData, gameWinnerData, gameStageInfo, viewMap);
        }
    }

    /**
     * 更新旁观者猜测次数
     *
     * @param guessCount
     */
    private void updateGuessCount(int guessCount) {
        if (centerView != null && centerView instanceof NumberBombCenterView) {
            ((NumberBombCenterView) centerView).updateGuessCount(guessCount);
        }
    }

    /**
     * 数字炸弹游戏socket事件
     */
    @Override
    public void updateSocketData(String json) {
        // Calls super first. If parsing fails, no stage logic runs and only the trailing event
        // step uses the previous gameStatue.
        super.updateSocketData(json);
        Log.i("qiub", json);
        NumberBombGameStageInfo gameStageInfo = GsonUtil.fromJson(json, NumberBombGameStageInfo.class);
        if (gameStageInfo != null) {
            gameStatue = gameStageInfo.getCode();
            globalId = gameStageInfo.getGlobalId();
            gameId = gameStageInfo.getGameId();
            // The stored stage is replaced before branching, so any rebuild below reads this
            // stage.
            gameInfo.setGameStageInfo(gameStageInfo);
            // Stage 999 only shows the server's toast text, when there is one.
            if (999 == gameStatue) {
                //提示信息
                if (gameStageInfo.getData() != null && !TextUtils.isEmpty(gameStageInfo.getData().getToast())) {
                    BaseToastUtils.show(gameStageInfo.getData().getToast());
                }
            } else if (1000 == gameStatue) {
                //准备时间
                if (gameStageInfo.getData() != null && gameStageInfo.getData().getPlayer() != null) {
                    // For each player whose ready value differs from their seat entry, the entry
                    // is updated and the seat at seatNo is redrawn if occupied. A player who is
                    // the current user also updates their own ready view.
                    for (int i = 0; i < gameStageInfo.getData().getPlayer().size(); i++) {
                        MikePersonsBean.DataBean playerBean = baseSeatsMap.get(gameStageInfo.getData().getPlayer().get(i).getUserId());
                        if (playerBean != null && gameStageInfo.getData().getPlayer().get(i).getReady() != playerBean.getSetout()) {//准备
                            playerBean.setSetout(gameStageInfo.getData().getPlayer().get(i).getReady());
                            RelativeLayout seatItemView = viewMap.get(gameStageInfo.getData().getPlayer().get(i).getSeatNo());
                            if (seatItemView instanceof BaseSeatItemView && seatItemView.getTag() != null) {
                                ((BaseSeatItemView) seatItemView).setData(playerBean, typeid, -1, SVGAParser.Companion.shareParser());
                            }
                            if (2 == gameRole && playerBean.getUid() == mCurrentUid) {
                                updateGameReady(playerBean.getSetout() == 1);
                            }
                        }
                    }
                    // For the host, ready means every entry above position 2 has setout 1. For
                    // example, seats 3 and 4 at 1 and 1 give true, and any other value gives
                    // false. With no such entries it stays true. The view is updated only when the
                    // value changes.
                    if (1 == gameRole) {
                        boolean isAllReady = true;
                        Iterator<Map.Entry<Integer, MikePersonsBean.DataBean>> it = baseSeatsMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<Integer, MikePersonsBean.DataBean> entry = it.next();
                            if (entry.getValue().getPosition() <= 2) {
                                continue;
                            }
                            if (isAllReady) {
                                if (1 != entry.getValue().getSetout()) {
                                    isAllReady = false;
                                }
                            }
                        }
                        if (isPlayerReady != isAllReady) {
                            updateGameReady(isAllReady);
                            isPlayerReady = isAllReady;
                        }
                    }
                    // Audience members get the hall guess count from the stage.
                    if (0 == gameRole) {
                        updateGuessCount(gameStageInfo.getData().getHallGuessCount());
                    }
                }
                // Builds the center view if it is missing, otherwise refreshes it with this stage.
                if (centerView == null) {
                    initGameCenterView(gameRole);
                } else {
                    updateGamePlayer(null, null, gameStageInfo);
                }
                // Removing seats 14 and 15 from viewMap keeps later seat loops from touching them.
                viewMap.remove(14);
                viewMap.remove(15);
            } else if (1010 == gameStatue) {
                //起始信息
                svgGameState.stopAnimation(true);
                svgGameState.setVisibility(View.VISIBLE);
                int height = (int) (DimensionUtil.screenWidth() * 68 / 375f);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionUtil.screenWidth(), height);
                layoutParams.topMargin = DimensionUtil.dp2px(15);
                svgGameState.setLayoutParams(layoutParams);
                viewSvgBg.setVisibility(View.VISIBLE);
                SvgnImageUtils.getInstance().loadSvgnNetByParameter(SVGAParser.Companion.shareParser(), svgGameState, "https://cdn-brarofen.brarofen.com/party_game/digital_bomb/animation_effects/frame_start.svga", 1, new SvgnImageUtils.SvgaAnimationBack() {
                    @Override
                    public void onAnimationFinished(SVGAImageView svgaImageView) {
                        svgGameState.setVisibility(View.GONE);
                        viewSvgBg.setVisibility(View.GONE);
                        // After the animation the player view is refreshed only if no other stage
                        // has arrived meanwhile, while the music player is subscribed in any case.
                        if (gameStatue == 1010) {
                            updateGamePlayer(null, null, gameStageInfo);
                        }
                        if (gameStageInfo.getData() != null) {
                            if (gameStageInfo.getData().getBgmPlayerId() > 0) {
                                subscribeBgmPlayer(gameStageInfo.getData().getBgmPlayerId());
                            }
                        }
                    }
                });
                // At game start every mic entry is marked 2 and each occupied seat is redrawn.
                Iterator<Map.Entry<Integer, MikePersonsBean.DataBean>> it = baseSeatsMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, MikePersonsBean.DataBean> entry = it.next();
                    entry.getValue().setSetout(2);
                    RelativeLayout seatItemView = viewMap.get(entry.getValue().getPosition());
                    if (seatItemView instanceof BaseSeatItemView && seatItemView.getTag() != null) {
                        ((BaseSeatItemView) seatItemView).setData(entry.getValue(), typeid, -1, SVGAParser.Companion.shareParser());
                    }
                }
            } else if (1020 <= gameStatue && 1024 >= gameStatue) {
                //取消准备状态
                Iterator<Map.Entry<Integer, MikePersonsBean.DataBean>> it = baseSeatsMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, MikePersonsBean.DataBean> entry = it.next();
                    if (1 == entry.getValue().getSetout()) {
                        entry.getValue().setSetout(2);
                        RelativeLayout seatItemView = viewMap.get(entry.getValue().getPosition());
                        if (seatItemView instanceof BaseSeatItemView && seatItemView.getTag() != null) {
                            ((BaseSeatItemView) seatItemView).setData(entry.getValue(), typeid, -1, SVGAParser.Companion.shareParser());
                        }
                    }
                }
                //当前手持炸弹的选手
                MikePersonsBean.DataBean gamePlayerBean = null;
                if (gameStageInfo.getData() != null) {
                    gamePlayerBean = baseSeatsMap.get(gameStageInfo.getData().getCurrentPlayUid());
                }
                // The player holding the bomb is resolved by uid and may be null.
                updateGamePlayer(gamePlayerBean, null, gameStageInfo);

                // Runs for stage 1020, or stage 1024 with guessHit 1, and only when the holder is
                // on a mic.
                if ((1020 == gameStatue || 1024 == gameStatue && 1 == gameStageInfo.getData().getGuessHit()) && gamePlayerBean != null) {
                    RelativeLayout seatItemView = viewMap.get(gamePlayerBean.getPosition());
                    //切换人物，并且是博弈中状态，则添加炸弹图标，移除上一个人图标
                    if (lastPlayerUid != gameStageInfo.getData().getCurrentPlayUid() && 1020 == gameStatue) {
                        addOrRemoveWheatBombView(seatItemView,true,0);
                        removeLastWheatBombView();
                        lastPlayerUid = gameStageInfo.getData().getCurrentPlayUid();
                    }else if(lastPlayerUid == gameStageInfo.getData().getCurrentPlayUid() && 1024 == gameStatue && 1 == gameStageInfo.getData().getGuessHit()){
                        addOrRemoveWheatBombView(seatItemView,true,1);
                    }
                }

            } else if (gameStatue == 1025) {
                //惩罚动画
                removeLastWheatBombView();
                if (gameStageInfo.getData() != null && gameStageInfo.getData().getPunishmentPlayer() != null) {
                    int height = (int) (DimensionUtil.screenWidth() * 180 / 375f);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionUtil.screenWidth(), height);
                    svgGameState.setLayoutParams(layoutParams);
                    viewSvgBg.setVisibility(View.VISIBLE);
                    svgGameState.stopAnimation(true);
                    SvgnImageUtils.getInstance().loadNumberBombPunishmentSvgaNet(SVGAParser.Companion.shareParser(), gameStageInfo.getData().getPunishmentPlayer().getUserHeadImg(),
                            gameStageInfo.getData().getPunishmentPlayer().getSeatNo() - 2 + "", svgGameState, new SvgnImageUtils.SvgaLoadBack() {
                                @Override
                                public void onLoadError() {
                                    viewSvgBg.setVisibility(View.GONE);
                                    initGameCenterView(gameRole);
                                }

                                @Override
                                public void onLoadFinish() {
                                    viewSvgBg.setVisibility(View.GONE);
                                    initGameCenterView(gameRole);
                                }
                            });
                }
            } else if (gameStatue == 1030) {
                //惩罚
                MikePersonsBean.DataBean gamePlayerBean = null;
                if (gameStageInfo.getData() != null && gameStageInfo.getData().getPunishmentPlayer() != null) {
                    gamePlayerBean = baseSeatsMap.get(gameStageInfo.getData().getPunishmentPlayer().getUserId());
                }
                updateGamePlayer(gamePlayerBean, null, gameStageInfo);
                //展示旁听者猜中信息
                showAudienceGuessRankPop(gameStageInfo);
            } else if (gameStatue == 1040 || gameStatue == 1045 || gameStatue == 1050) {
                //惩罚
                MikePersonsBean.DataBean gamePlayerData = null;
                if (gameStageInfo.getData() != null && gameStageInfo.getData().getPunishmentPlayer() != null) {
                    gamePlayerData = baseSeatsMap.get(gameStageInfo.getData().getPunishmentPlayer().getUserId());
                }
                MikePersonsBean.DataBean gameWinnerData = null;
                if (gameStageInfo.getData() != null && gameStageInfo.getData().getPunisher() != null) {
                    gameWinnerData = baseSeatsMap.get(gameStageInfo.getData().getPunisher().getUserId());
                    // A punisher who is not on a mic gets a DataBean built from the stage at
                    // position 13, as in initGameCenterView.
                    if (gameWinnerData == null) {
                        gameWinnerData = new MikePersonsBean.DataBean();
                        gameWinnerData.setUid(gameStageInfo.getData().getPunisher().getUserId());
                        gameWinnerData.setNickname(gameStageInfo.getData().getPunisher().getUserName());
                        gameWinnerData.setAvatar(gameStageInfo.getData().getPunisher().getUserHeadImg());
                        gameWinnerData.setPosition(13);
                    }
                }
                updateGamePlayer(gamePlayerData, gameWinnerData, gameStageInfo);
            } else if (gameStatue == 1060) {
                // Stage 1060 drops seats 14 and 15 from viewMap, as stage 1000 does.
                viewMap.remove(14);
                viewMap.remove(15);
            }
            if (gameStageInfo.getData() != null && gameStageInfo.getData().getGuessHitEmoji() != null) {
                // Seat emoji effects are delayed 1200 ms after a hit at stage 1024 and 1000 ms
                // otherwise.
                if (1024 == gameStatue && 1 == gameStageInfo.getData().getGuessHit()) {
                    //猜中时延迟更久
                    postDelayed(() -> {
                        showSeatSocketAnmi(gameStageInfo.getData().getGuessHitEmoji());
                    }, 1200);
                } else {
                    postDelayed(() -> {
                        showSeatSocketAnmi(gameStageInfo.getData().getGuessHitEmoji());
                    }, 1000);
                }

            }
        }
        // At any stage other than 1030 the popup reference is cleared, so the next 1030 can show
        // it again, and an updateGameState event is posted.
        if (gameStatue != 1030) {
            rankPop = null;
            BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
            baseEvenTagBean.setMessageStr("updateGameState");
            EventBus.getDefault().post(baseEvenTagBean);
        }
    }

    /**
     * 移除上一位选手的炸弹图标
     */
    private void removeLastWheatBombView() {
        // Looks up the previous holder's seat by uid. If that player has left the mics, nothing is
        // removed.
        if (lastPlayerUid > 0) {
            MikePersonsBean.DataBean lastPlayerBean = baseSeatsMap.get(lastPlayerUid);
            if (lastPlayerBean != null) {
                RelativeLayout lastSeatItemView = viewMap.get(lastPlayerBean.getPosition());
                addOrRemoveWheatBombView(lastSeatItemView,false,0);
            }
        }
    }


    /**
     * 添加或删除麦位上的炸弹图标
     */
    private void addOrRemoveWheatBombView(RelativeLayout seatLayout,boolean isAdd,int type) {
        // The icon is found by its tag. A new one is created only when no SVGA icon exists, which
        // keeps one icon per seat.
        if (isAdd) {
            View bombIcon = seatLayout.findViewWithTag("NumberBombIcon");
            if (!(bombIcon instanceof SVGAImageView)) {
                RelativeLayout relativeLayout = seatLayout.findViewById(R.id.rl_seat_content);
                // The insert index starts at 9. If fl_item_other is found at child i it becomes i
                // - 1, and it is never below 8. For example, fl_item_other at 12 gives 11, and at
                // 5 gives 8.
                int count = 9;
                for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                    if (R.id.fl_item_other == relativeLayout.getChildAt(i).getId()) {
                        count = i - 1;
                    }
                }
                SVGAImageView imageView = new SVGAImageView(getContext());
                // Frees the animation when the icon is detached.
                imageView.setClearsAfterDetached(true);
                imageView.setTag("NumberBombIcon");
                // Type 1 loads the burst animation through loadSvgaNetOnce; other types load the
                // bomb animation through loadSvgnNet.
                if(1==type){
                    SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(), imageView, "https://cdn-brarofen.brarofen.com//party_game/digital_bomb/animation_effects/avatar_boom.svga");
                }else{
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), imageView, "https://cdn-brarofen.brarofen.com//party_game/digital_bomb/animation_effects/avatar_bomb.svga");
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        DimensionUtil.dp2px(55f),
                        DimensionUtil.dp2px(55f));
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeLayout.addView(imageView, Math.max(count, 8), layoutParams);
            }else{
                // An existing icon is reloaded only for type 1, switching it to the burst
                // animation; type 0 leaves it as it is.
                if(1==type){
                    SvgnImageUtils.getInstance().loadSvgaNetOnce(SVGAParser.Companion.shareParser(), ((SVGAImageView) bombIcon), "https://cdn-brarofen.brarofen.com//party_game/digital_bomb/animation_effects/avatar_boom.svga");
                }
            }
        } else {
            // Removal looks in rl_seat_content, the same container the icon is added to.
            View bombIcon = seatLayout.findViewWithTag("NumberBombIcon");
            if (bombIcon != null) {
                RelativeLayout relativeLayout = seatLayout.findViewById(R.id.rl_seat_content);
                relativeLayout.removeView(bombIcon);
            }
        }
    }

    /**
     * 展示关闭游戏弹窗
     */
    private void showCloseGameDialog() {
        // Confirming calls the same close request used before the game starts.
        BaseComNumberBombSingleTextPop pop = new BaseComNumberBombSingleTextPop(getContext(), new BaseComNumberBombSingleTextPop.BaseSureBack() {
            @Override
            public void clickConfirm() {
                closeNumberBomb();
            }
        });
        pop.updataUi("提示", "确认关闭数字炸弹游戏？", "所有未结算礼物将返还给竞拍者。");
        pop.showPopupWindow();
    }


    /**
     * 关闭游戏
     */
    private void closeNumberBomb() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .closeNumberBomb(getCid())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> listBaseResp) {
                        super.onNext(listBaseResp);
                        // A successful close has no local handling. Failures show the server
                        // message, or a fixed text when the message is empty.
                        if (listBaseResp.getCode() == 0) {
                        } else {
                            if (listBaseResp != null && !TextUtils.isEmpty(listBaseResp.getMessage())) {
                                BaseToastUtils.show(listBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("结束游戏失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.show("结束游戏失败");
                    }
                });
    }

    /**
     * 展示排名弹窗
     */
    private void showRankingDialog() {
    }

    /**
     * 展示旁听者排名弹窗
     */
    private void showAudienceGuessRankPop(NumberBombGameStageInfo gameStageInfo) {
        // Shown only when no popup is already held for this stage and the rank list is non-empty.
        if (rankPop == null && gameStageInfo.getData() != null && gameStageInfo.getData().getAudienceGuessRank() != null && !gameStageInfo.getData().getAudienceGuessRank().isEmpty()) {
            rankPop = new BaseComNumberBombGuessRankPop(getContext(), gameStageInfo.getData().getHallGuessWinDesc(), gameStageInfo.getData().getAudienceGuessRank());
            rankPop.showPopupWindow();
        }
    }


    @Override
    public boolean isHalfPlayGiftAnim() {
        // Always true for this seat view.
        return true;
    }

    /**
     * 游戏开始前允许上麦
     *
     * @return
     */
    public boolean allowUpMic() {
        // Joining a mic is allowed only before the start stage 1010.
        return gameStatue < 1010;
    }

    @Override
    public List<Location> getGiftPoolLocation() {
        // Only the punishment view has a gift pool. The result is its center in window
        // coordinates, for example a view at 100,400 that is 80 by 60 gives 140,430. Null is
        // returned when there is no pool view.
        View giftVie = null;
        if (centerView != null && centerView instanceof NumberBombPublishmentView) {
            giftVie = ((NumberBombPublishmentView) centerView).getGiftPoolView();
        }
        if (giftVie == null) {
            return null;
        }
        Location location = null;
        int[] ints = new int[2];
        giftVie.getLocationInWindow(ints);
        location = new Location(ints[0] + giftVie.getWidth() / 2, ints[1] + giftVie.getHeight() / 2);
        List<Location> locationList = new ArrayList<>();
        locationList.add(location);
        return locationList;
    }

    @Override
    public void playGiftPoolAim() {
        // Plays only while the punishment view is shown.
        if (centerView != null && centerView instanceof NumberBombPublishmentView) {
            ((NumberBombPublishmentView) centerView).playBoxAnim();
        }
    }

    @Override
    public String getExtendData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The punish flag is "1" only at stage 1030. If a put fails, the JSON built so far is
            // still returned.
            jsonObject.put("number_bomb2_punish", 1030 == gameStatue ? "1" : "0");
            jsonObject.put("game_id", gameId);
            jsonObject.put("global_game_id", globalId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public ChatUserInfo getDefaultSendUser() {
        // While a stage names a punished player, gifts default to that player; otherwise the base
        // default is used.
        if (gameInfo != null && gameInfo.getGameStageInfo() != null && gameInfo.getGameStageInfo().getData() != null && gameInfo.getGameStageInfo().getData().getPunishmentPlayer() != null) {
            ChatUserInfo chatUserInfo = new ChatUserInfo();
            chatUserInfo.setUid(gameInfo.getGameStageInfo().getData().getPunishmentPlayer().getUserId());
            chatUserInfo.setNickname(gameInfo.getGameStageInfo().getData().getPunishmentPlayer().getUserName());
            chatUserInfo.setAvatar(gameInfo.getGameStageInfo().getData().getPunishmentPlayer().getUserHeadImg());
            return chatUserInfo;
        }
        return super.getDefaultSendUser();
    }

    @Override
    public void onAgoraEvent(String provider, String extension, String key, String value) {
        super.onAgoraEvent(provider, extension, key, value);
        // Passes the event on to the guessing view's input only when that view and its input
        // exist.
        if (centerView != null && centerView instanceof NumberBombCenterView
                && ((NumberBombCenterView) centerView).getNumberGameInputView() != null) {
            ((NumberBombCenterView) centerView).getNumberGameInputView().onAgoraEvent(provider, extension, key, value);
        }
    }
}
