/*
 * Renders a chat room's seat area: the host seat and rows of ordinary seats built by initSeat,
 * plus a team (fleet) panel whose layout flushSeatContent chooses from the team size. Seat views
 * are stored by seat position in viewMap (host key 2, ordinary seats from key 3), and team roots
 * in teamViewMap, so setData, setTeamData and changeTeam can later fill them from server beans by
 * position. A filled seat view's tag holds the occupant's uid and a team root's tag holds the team
 * id, and click listeners read these tags when they build SeatClickBean events. The views that
 * setTeamData, changeTeam and updateSeatMuteStatus touch are found during initSeat and
 * flushSeatContent, so initSeat has to run before them.
 */
package com.brarofen.chatroom.seatview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AppTeamListBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseSeatView, whose viewMap, teamViewMap, typeid, listeners and invite state this class
 * fills and reads; the team panel is appended below the seat rows inside rlSeatRoot.
 */
public class Type30SeatView extends BaseSeatView {

    /**
     * Container of the team panel; initTeamView shows it only while the current user is in the
     * team and the CP match view is not reported as shown, and getTeamSeatRoot returns it.
     */
    private RelativeLayout rlSeatRoot;
    /**
     * Holds one team layout at a time; flushSeatContent empties it and adds a new one whenever the
     * team size changes.
     */
    private LinearLayout linearRootLayout;
    /**
     * Host seat from the top layout, stored in viewMap under key 2 and kept invisible until
     * initSeat receives valid room data.
     */
    private RelativeLayout rl_host_one;
    private LayoutInflater layoutInflater;

    /**
     * These invite, title, voice and mute views are looked up again in each team layout that
     * flushSeatContent builds, so ids absent from that layout leave them null.
     */
    private ViewGroup flTeamInvate;
    private TextView tvTeamInvate;
    private TextView tvTabGame;
    private View flCompInvite;
    private ImageView ivTeamVoiceIcon;
    private TextView tvMuteHostsInFleet;
    private View llMuteHostsInFleet;
    private View tvWelcomeFlag;
    /**
     * Label for the captain seat, taken from room data and replaced by the fixed captain label
     * when the server sends an empty string; used by the recycler captain item and the tv_cap_role
     * text.
     */
    private String capRole;

    /**
     * Marker inside the centre divider below the first seat row; its on-screen top gives
     * getTeamListTop. Stays null when that divider is not built, as in the heart-shaped or
     * animated seat layouts.
     */
    private View teamListTopView;
    /**
     * True when the current team's mode is positive; passed to setTeamInviteStatus alongside the
     * welcome flag view.
     */
    private boolean isVisibleWelcomeTag;

    /**
     * Current user id read once from MMKV in initView; used for the in-team check and passed into
     * seat items, while the leader and self checks use getCurrUid() from the base class.
     */
    private int mCurrentUid;
    /**
     * Team size the panel was last built for. Starting at 0 means flushSeatContent(0) builds
     * nothing; initTeamView also treats it as the index of the last seat child, since seats are
     * children 1 to lastFleetNum.
     */
    private int lastFleetNum = 0;
    private Context mContext;

    public Type30SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type30SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        // Create the seat map only when absent, keeping any entries it already has.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        View mWmLayout = layoutInflater.inflate(R.layout.layout_type_common_top_1_dd_rebuild,
                this, false);
        // Index 0 keeps the top layout first; initSeat inserts seat rows from index 1 onward.
        addView(mWmLayout, 0);
        rl_host_one = (RelativeLayout) findViewById(R.id.rl_host_one);
        // The tag is the seated uid written by setData, or null for an empty seat, which is sent
        // as -1; the true flag is passed only by this host seat, ordinary seats pass false.
        rl_host_one.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(view,
                        -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }

        });
        // Key 2 is the host position and ordinary seats start at key 3, so setData fills each view
        // with the bean whose position equals its key.
        viewMap.put(2, rl_host_one);
        // INVISIBLE keeps the seat's space in the top layout until initSeat shows it.
        rl_host_one.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        // The base class handles the bean first, even a null one; this class builds views only
        // when data is present.
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
            return;
        }
        // Animates the children added to this layout below.
        setLayoutTransition(new LayoutTransition());
        rl_host_one.setVisibility(View.VISIBLE);
        capRole = webRoomDetailsBean.getData().getCap_role();
        // An empty role name falls back to the fixed captain label.
        if (capRole.isEmpty()) {
            capRole = "队长";
        }
        int wheatNum = webRoomDetailsBean.getData().getSeats(); // 房主占一个麦位
        // A heart-shaped seat flag of 1 hands the seat layout to rebuildSeatUI; no rows are built
        // here and teamListTopView stays null.
        if (1 == webRoomDetailsBean.getData().getHeart_shaped_wheat()) {
            rebuildSeatUI(1);
        } else {
            // dd counts the ordinary seats with the host seat removed; for example 9 seats give dd
            // = 8.
            int dd = wheatNum - 1;

            // Eight ordinary seats may use the animated seat container instead of rows; it is
            // inserted at index 1 right after the top layout, receives viewMap and the click
            // listener, and its tag lets it be found later.
            if ((dd == 8) && useNewSeatContentView()) {
                BaseAnimSeatViewContent baseAnimSeatViewContent = new BaseAnimSeatViewContent(getContext());
                baseAnimSeatViewContent.setTag("baseAnimSeatViewContent");
                LinearLayout.LayoutParams seatContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addView(baseAnimSeatViewContent, 1, seatContentParams);
                baseAnimSeatViewContent.initSeatViewEvent(typeid, 8, (HashMap) viewMap, seatClickListener);
            } else {

                // Integer division plus one always adds a row, so dd = 8 gives 3 rows and dd = 5
                // gives 2; slots whose index reaches dd are hidden below, which leaves the whole
                // third row gone when dd = 8.
                int rowCount = dd / 4 + 1;
                int bottomBtoResId = R.layout.layout_type_common_bottom_8_dd_rebuild;
                // addViewIndex tracks the last inserted child so rows and dividers follow the top
                // layout in order; for dd = 8 the children become row at 1, centre line at 2,
                // divider at 3, row at 4, row at 5.
                int addViewIndex = 0;
                View view4;
                for (int i = 0; i < rowCount; i++) {
                    LinearLayout bottomView = (LinearLayout) (LayoutInflater.from(getContext()).inflate(bottomBtoResId,
                            this, false));
                    // A divider goes above a row only when it is not the first row and still holds
                    // at least one visible seat; for dd = 8 this holds for i = 1 but not for the
                    // empty row i = 2.
                    if (i != 0 && i * 4 < dd) {
                        // 添加的是第i行和第i-1行中间的分割线
                        view4 = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_1p5,
                                this, false);
                        addViewIndex = addViewIndex + 1;
                        addView(view4, addViewIndex);
                    }
                    addViewIndex = addViewIndex + 1;
                    // 添加的是第i行
                    addView(bottomView, addViewIndex);

                    RelativeLayout rl_host_one1 = bottomView.findViewById(R.id.host_one);
                    RelativeLayout rl_host_two = bottomView.findViewById(R.id.host_two);
                    RelativeLayout rl_host_three = bottomView.findViewById(R.id.host_three);
                    RelativeLayout rl_host_four = bottomView.findViewById(R.id.host_four);
                    // Keys follow 3 + i*4, so row 0 covers positions 3 to 6 and row 1 covers 7 to
                    // 10, matching the position field of the beans in setData.
                    viewMap.put((3 + i * 4), rl_host_one1);
                    viewMap.put((4 + i * 4), rl_host_two);
                    viewMap.put((5 + i * 4), rl_host_three);
                    viewMap.put((6 + i * 4), rl_host_four);
                    // A slot is hidden once its zero-based seat index (i*4 plus its column)
                    // reaches dd; with dd = 5, row 1 keeps only its first seat, key 7.
                    if (i * 4 >= dd) {
                        rl_host_one1.setVisibility(View.GONE);
                    }
                    if ((i * 4 + 1) >= dd) {
                        rl_host_two.setVisibility(View.GONE);
                    }
                    if ((i * 4 + 2) >= dd) {
                        rl_host_three.setVisibility(View.GONE);
                    }
                    if ((i * 4 + 3) >= dd) {
                        rl_host_four.setVisibility(View.GONE);
                    }
                    // Ordinary seats pass false for the host flag; the seat id is the uid tag
                    // written by setData, or -1 when empty.
                    rl_host_one1.setOnClickListener(view -> {
                        if (seatClickListener != null) {
                            SeatClickBean seatClickBean = new SeatClickBean(view,
                                    -1, rl_host_one1.getTag() == null ? -1 : Integer.valueOf(rl_host_one1.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });

                    rl_host_two.setOnClickListener(view -> {
                        if (seatClickListener != null) {
                            SeatClickBean seatClickBean = new SeatClickBean(view,
                                    -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });

                    rl_host_three.setOnClickListener(view -> {
                        if (seatClickListener != null) {
                            SeatClickBean seatClickBean = new SeatClickBean(view,
                                    -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });
                    rl_host_four.setOnClickListener(view -> {
                        if (seatClickListener != null) {
                            SeatClickBean seatClickBean = new SeatClickBean(view,
                                    -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });
                    // Only the first row gets the centre line below it, and that line supplies
                    // teamListTopView.
                    if (i == 0) {
                        // 新增的是第i行下方的分隔线
                        View view7 = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_30_seats_center_line, this, false);
                        teamListTopView = view7.findViewById(R.id.view_top_for_teamlist);
                        addViewIndex = addViewIndex + 1;
                        addView(view7, addViewIndex);
                    }
                }
            }
        }

        // The team root is inflated and attached only while teamViewMap has no entries, so once
        // flushSeatContent has filled the map a later initSeat does not add a second panel.
        if (teamViewMap.isEmpty()) {
            layoutInflater.inflate(R.layout.layout_type_30_seat_root, this);
            rlSeatRoot = findViewById(R.id.rlSeatRoot);
            linearRootLayout = (LinearLayout) rlSeatRoot.findViewById(R.id.linerRootView);
            // Builds the panel for the room's team size; as lastFleetNum starts at 0, a size of 0
            // leaves it empty until setTeamData reports another size.
            flushSeatContent(webRoomDetailsBean.getData().getFleetnum());
        }
    }

    /**
     * Rebuilds only when the size differs from the last built one, so repeated calls with the same
     * size keep the existing views, their tags and any running animations.
     */
    private void flushSeatContent(int fleetNum) {
        if (fleetNum != lastFleetNum) {
            lastFleetNum = fleetNum;
            // Old views and map entries are dropped before the new layout is added, so later fills
            // never reach a removed view.
            linearRootLayout.removeAllViews();
            teamViewMap.clear();
            ViewGroup v;
            // Sizes 8 and 10 use the animated team container, given teamViewMap and the size and
            // marked by a tag; every other size inflates a layout chosen by size and by whether
            // the room is a team waiting room, with 2, 4 and 5 having their own layouts and other
            // sizes a shared one.
            if (fleetNum == 8 || fleetNum == 10) {
                BaseAnimTeamSeatViewContent teamSeatRoot = new BaseAnimTeamSeatViewContent(getContext(), isFleetWaitRoom());
                teamSeatRoot.setTag("baseAnimTeamSeatViewContent");
                LinearLayout.LayoutParams seatContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearRootLayout.addView(teamSeatRoot, seatContentParams);
                teamSeatRoot.initSeatViewEvent((HashMap) teamViewMap, fleetNum);
                v = teamSeatRoot;
            } else {
                int layoutResId;
                if (isFleetWaitRoom()) {
                    // 战队等候房
                    if (fleetNum == 2) {
                        layoutResId = R.layout.layout_type_30_team_seat_two_rebuild_new;
                    } else if (fleetNum == 4) {
                        layoutResId = R.layout.layout_type_30_team_seat_four_rebuild_new;
                    } else if (fleetNum == 5) {
                        layoutResId = R.layout.layout_type_common_team_five_rebuild_new;
                    } else {
                        layoutResId = R.layout.layout_type_30_team_seat_four_rebuild_new_2;
                    }
                } else {
                    if (fleetNum == 2) {
                        layoutResId = R.layout.layout_type_30_team_seat_two_rebuild;
                    } else if (fleetNum == 4) {
                        layoutResId = R.layout.layout_type_30_team_seat_four_rebuild;
                    } else if (fleetNum == 5) {
                        layoutResId = R.layout.layout_type_common_team_five_rebuild;
                    } else {
                        layoutResId = R.layout.layout_type_30_team_seat_recycle_new;
                    }
                }

                v = (ViewGroup) layoutInflater.inflate(layoutResId,
                        linearRootLayout, false);

                linearRootLayout.addView(v);
                // Layouts for the sizes listed here are registered as the team root themselves;
                // for any other size the RecyclerView inside the layout becomes the root, so its
                // laid-out item views are the seat children initTeamView fills.
                if (fleetNum == 4 || fleetNum == 5 || fleetNum == 8 || fleetNum == 2) {
                    // Key 0 is the root that setTeamData pairs with the first team bean.
                    teamViewMap.put(0, v);
                } else {
                    RecyclerView rvRecycleview = v.findViewById(R.id.rv_recycleview);
                    initRecyclerView(rvRecycleview, capRole, fleetNum);
                    teamViewMap.put(0, rvRecycleview);
                }
            }

            if (v != null) {
                flTeamInvate = v.findViewById(R.id.fl_invate);
                tvWelcomeFlag = v.findViewById(R.id.tvWelcomeFlag);
                flTeamInvate.setTag(0);
                tvTeamInvate = v.findViewById(R.id.tv_invate);
                tvTabGame = v.findViewById(R.id.tv_tab_game);
                flCompInvite = v.findViewById(R.id.flCompInvite);
                ivTeamVoiceIcon = (ImageView) v.findViewById(R.id.ivTeamVoiceIcon);
                tvMuteHostsInFleet = (TextView) v.findViewById(R.id.tvMuteHostsInFleet);
                llMuteHostsInFleet = v.findViewById(R.id.llMuteHostsInFleet);
                ViewGroup finalV1 = v;
                // The captain label is posted to the view's queue, so it is set after the current
                // pass and still finds tv_cap_role if it only appears then; layouts without that
                // id are left alone.
                v.post(() -> {
                    TextView tvCapRole = finalV1.findViewById(R.id.tv_cap_role);
                    if (tvCapRole != null) {
                        tvCapRole.setText(capRole);
                    }
                });
                // The listener is told first, then the label decides the event:
                // updateSeatMuteStatus writes the text containing 关闭 when leader voice is allowed,
                // so a click then posts the close-voice message and otherwise the open-voice one.
                llMuteHostsInFleet.setOnClickListener(view -> {
                    muteHostVoiceInFleetListener.clickMuteHostVoiceInFleet();
                    boolean isOpenVoice = tvMuteHostsInFleet.getText().toString().contains("关闭");
                    BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                    baseEvenTagBean.setMessageStr(isOpenVoice ? "fleet_optimize&&mike_close_voice" : "fleet_optimize&&mike_voice");
                    EventBus.getDefault().post(baseEvenTagBean);
                });
            }
        }
    }

    /**
     * Feeds the adapter a -1 marker followed by 0 to fleetNum-1, so fleetNum 6 gives seven items;
     * the three delegates pick the view type per item, the captain delegate receiving capRole.
     */
    private void initRecyclerView(RecyclerView rvRecycleview, String capRole, int fleetNum) {
        List<Integer> itemList = new ArrayList<>();
        itemList.add(-1); // 标志第一个位置
        for (int i = 0; i < fleetNum; i++) {
            itemList.add(i);
        }
        MultiItemTypeAdapter<Integer> roomSeatAdapter = new MultiItemTypeAdapter<Integer>(mContext, itemList);
        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        //队长样式item
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), capRole);
        //队员样式item
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());
        roomSeatAdapter.addItemViewDelegate(emptyMultiItem);
        roomSeatAdapter.addItemViewDelegate(firstMultiItem);
        roomSeatAdapter.addItemViewDelegate(otherMultiItem);
        // Five columns with position 0 spanning all five: the marker takes a full row and seats
        // follow five per row, so six seats fill one row plus one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });
        rvRecycleview.setLayoutManager(gridLayoutManager);
        rvRecycleview.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the grid does not scroll by itself inside the surrounding
        // layout.
        rvRecycleview.setNestedScrollingEnabled(false);
        rvRecycleview.setAdapter(roomSeatAdapter);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }
        // When two beans share a position, the later one wins.
        Map<Integer, MikePersonsBean.DataBean> listMap = new HashMap<>();
        listMap.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                listMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        for (Map.Entry<Integer, RelativeLayout> integerIntegerEntry : viewMap.entrySet()) {
            int position = integerIntegerEntry.getKey();
            RelativeLayout linearLayout = viewMap.get(position);
            MikePersonsBean.DataBean dataBean = listMap.get(position);
            // Custom seat item views render the bean, null meaning empty, themselves; other seat
            // layouts are filled field by field below, each lookup tolerating a missing child
            // view.
            if (linearLayout instanceof BaseSeatItemView) {
                // 创建麦位，路线：房主麦位和普通麦位
                ((BaseSeatItemView) linearLayout).setData(dataBean, typeid, -1, SVGAParser.Companion.shareParser());
            } else {
                TextView name = (TextView) linearLayout.findViewWithTag("name");
                RelativeLayout num = linearLayout.findViewById(R.id.num);
                TextView tv_item_num = linearLayout.findViewById(R.id.tv_item_num);
                ImageView img = (ImageView) ViewUtil.findChildViewByType(linearLayout, AvatarImageView.class);
                SVGAImageView siv_item_image = linearLayout.findViewById(R.id.siv_item_image);
                SVGAImageView svga = linearLayout.findViewById(R.id.svga);
                ImageView image_line = linearLayout.findViewById(R.id.image_line);
                // An empty seat whose tag still holds a uid has just been vacated, so that uid's
                // pendant data is checked (argument 1; team seats use 2) before the tag is
                // cleared, after which clicks report -1.
                if (dataBean == null) {
                    if (linearLayout.getTag() != null) {
                        checkUserPendantData((int) linearLayout.getTag(), 1);
                    }
                    linearLayout.setTag(null);
                    if (name != null) {
                        name.setText("虚位以待");
                        name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    // 空位显示加入房间按钮
                    if (img != null) {
                        // An empty URL with the join drawable in every placeholder slot makes the
                        // avatar show the join button.
                        GlideTools.loadImageCenterCrop(getContext(), "", img,
                                1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (num != null) {
                        num.setVisibility(View.GONE);
                    }
                    if (siv_item_image != null) {
                        siv_item_image.setVisibility(View.GONE);
                    }
                    if (svga != null) {
                        svga.setVisibility(GONE);
                    }
                    // INVISIBLE keeps the line's space so the seat keeps its size.
                    if (image_line != null) {
                        image_line.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // This uid tag is what click listeners send and what the empty branch later
                    // uses for the pendant check.
                    linearLayout.setTag(dataBean.getUid());
                    if (name != null) {
                        name.setText(dataBean.getNickname());
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (img != null) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), img,
                                1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }

                    if (siv_item_image != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            siv_item_image.setVisibility(View.GONE);
                        } else {
                            siv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),
                                    siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                    // Users not yet in the joined-users cache, keyed by uid as text, are requested
                    // through saveUsersInfo so later lookups find them.
                    ChatUserInfo chatUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance()
                            .getUsersJoinedMap().get("" + dataBean.getUid());
                    if (chatUserInfo == null) {
                        RoomUtils.saveUsersInfo("" + dataBean.getUid());
                    }
                    if (num != null) {
                        num.setVisibility(View.VISIBLE);
                    }
                    if (tv_item_num != null) {
                        // The charm value is shown as text, its container made visible just above.
                        tv_item_num.setText("" + dataBean.getCharm());
                    }
                }
            }
        }
    }

    /**
     * 初始化组队位数据
     *
     * @param teamData    数据源
     * @param teamSeatRoot 根布局
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> teamData, ViewGroup teamSeatRoot) {
        // First pass over the members: index them by seat position and note whether the current
        // user is in the team and whether they are the captain at position 1; the invite shows
        // only for that captain when getInvite() is 1.
        boolean isInSeat = false;
        boolean isLeaderInSeat = false;
        boolean showTeamInvite = false;
        Map<Integer, TeamListBean.DataBeanX.DataBean> listMap = new HashMap<>();
        if (teamData != null && !teamData.isEmpty()) {
            for (int i = 0; i < teamData.size(); i++) {
                listMap.put(teamData.get(i).getPosition(), teamData.get(i));
                if (teamData.get(i).getUid() == mCurrentUid) {
                    // 是否在队伍中判断
                    isInSeat = true;
                }
                if (teamData.get(i).getUid() == getCurrUid() && teamData.get(i).getPosition() == 1) {
                    // 是否在队伍中且是队长
                    isLeaderInSeat = true;
                    if (getInvite() == 1) {
                        showTeamInvite = true;
                    }
                }
            }
        }
        // The panel is visible only while the current user is in the team, and even then hidden
        // while the listener reports the CP match view as shown.
        if (rlSeatRoot != null) {
            if (isInSeat) {
                if (fleetCpMatchViewListerner != null && fleetCpMatchViewListerner.fleetCpMatchViewState()) {
                    rlSeatRoot.setVisibility(View.GONE);
                } else {
                    rlSeatRoot.setVisibility(View.VISIBLE);
                }
            } else {
                rlSeatRoot.setVisibility(View.GONE);
            }
        }
        int fId;
        // The root tag is the team id set by setTeamData, or -2 when it had no team bean; -1
        // stands for no tag at all.
        if (teamSeatRoot.getTag() != null) {
            fId = (int) teamSeatRoot.getTag();
        } else {
            fId = -1;
        }
        setTeamInviteStatus(isLeaderInSeat, fId, flTeamInvate, tvTeamInvate,
                showTeamInvite() ? 0 : -1, flCompInvite, isVisibleWelcomeTag);
        // Users outside the team see every seat as empty.
        if (!isInSeat) listMap.clear();
        // 子View从下标1开始对应麦位
        int realFleetNum = this.lastFleetNum + 1;
        // These flags build up as the loop runs; since the captain is child 1, selfIsLeader is
        // settled before any member seat is drawn.
        boolean selfIsLeader = false;
        boolean selfInTeam = false;
        for (int i = 0; i < teamSeatRoot.getChildCount(); i++) {
            View childAt = teamSeatRoot.getChildAt(i);
            boolean isLeader = true;
            if (i >= 1 && i < realFleetNum) {
                TeamListBean.DataBeanX.DataBean dataBean = listMap.get(i);
                isLeader = i == 1;
                if (childAt instanceof BaseSeatItemView) {
                    //创建麦位，路线：组队麦位，队长和队员麦位
                    if (dataBean != null && getCurrUid() == dataBean.getUid()) {
                        // 说明自己在队伍中
                        selfInTeam = true;
                        if (isLeader) {
                            // 说明自己在队伍中且是队长
                            selfIsLeader = true;
                        }
                    }
                    // && binds tighter than ||, so the flag shows on member seats when the user
                    // leads the team, or on the user's own seat while isMicOpen is false.
                    boolean showLeaderFlag = !isLeader && (selfIsLeader || dataBean != null
                            && getCurrUid() == dataBean.getUid() && !isMicOpen);
                    // The invite flag goes only on the last seat, and only for a team member while
                    // the invite is shown.
                    boolean showCGTFlag = selfInTeam && showTeamInvite && i == this.lastFleetNum;
                    BaseSeatItemView seatItemView = (BaseSeatItemView) childAt;
                    // The team id is parsed from the root tag's text, -1 when untagged.
                    seatItemView.setTeamData(teamSeatRoot.getTag() == null ? -1 :
                                    Integer.parseInt(teamSeatRoot.getTag().toString()),
                            isLeader, showLeaderFlag, showCGTFlag, mCurrentUid, lastFleetNum,
                            dataBean, seatClickListener, SVGAParser.Companion.shareParser(), i);
                } else {
                    //创建麦位，路线：组队麦位，显示空位或队员头像
                    TextView name = childAt.findViewById(R.id.name);
                    ImageView img = childAt.findViewById(R.id.image);
                    SVGAImageView siv_item_image = childAt.findViewById(R.id.siv_item_image);
                    SVGAImageView svga = childAt.findViewById(R.id.svga);
                    ImageView image_line = childAt.findViewById(R.id.image_line);
                    boolean isLeader1 = isLeader;
                    // The listener is set again on every refresh and reads both tags at click
                    // time, so it reports the current team id and occupant uid, -1 for either when
                    // unset.
                    childAt.setOnClickListener(view -> {
                        if (seatClickListener != null) {

                            SeatClickBean seatClickBean = new SeatClickBean(view,
                                    teamSeatRoot.getTag() == null ?
                                            -1 : Integer.valueOf(teamSeatRoot.getTag().toString()),
                                    childAt.getTag() == null ?
                                            -1 : Integer.valueOf(childAt.getTag().toString()),
                                    isLeader1, false, false);
                            seatClickListener.seatClick(seatClickBean);
                        }
                    });
                    if (dataBean == null) {
                        // Same vacated-seat pendant check as setData, here with argument 2.
                        if (childAt.getTag() != null) {
                            // 查询用户挂件数据，移除不展示的数据
                            checkUserPendantData((int) childAt.getTag(), 2);
                        }
                        childAt.setTag(null);
                        if (image_line != null) {
                            image_line.setVisibility(View.INVISIBLE);
                        }
                        name.setText("点击上车");
                        name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                        // 空位显示邀请或加入房间按钮
                        if (i == this.lastFleetNum) {
                            if (selfInTeam && showTeamInvite) {
                                GlideTools.loadImageCenterCrop(getContext(), "",
                                        img, 1, R.drawable.icon_yaoqing,
                                        R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                            } else {
                                GlideTools.loadImageCenterCrop(getContext(), "", img,
                                        1, R.drawable.sendorders_btn_join,
                                        R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                            }
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", img, 1,
                                    R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }

                        if (siv_item_image != null) {
                            siv_item_image.setVisibility(View.GONE);
                        }
                        if (svga != null) {
                            svga.setVisibility(GONE);
                        }
                        // Children 0 and 1 hold the seat's animation views; resetting them and
                        // removing the own-user svga stops effects left by the previous occupant.
                        if (childAt instanceof ViewGroup) {
                            resetAnimView(((ViewGroup) childAt).getChildAt(0), ((ViewGroup) childAt).getChildAt(1));
                        }
                        if (childAt instanceof RelativeLayout) {
                            RelativeLayout relativeLayout = (RelativeLayout) childAt;
                            hideMineSvgaView(relativeLayout); // 空位隐藏本人svga效果
                        }

                    } else {
                        if (getCurrUid() == dataBean.getUid()) {
                            if (isLeader) {
                                // 说明自己在队伍中且是队长
                                selfIsLeader = true;
                            }
                            // 说明自己在队伍中
                            selfInTeam = true;
                        }
                        if (siv_item_image != null) {
                            if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                                siv_item_image.setVisibility(View.GONE);
                            } else {
                                siv_item_image.setVisibility(View.VISIBLE);
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),
                                        siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                            }
                        }

                        // Read before the tag is overwritten, so it is true only when the same uid
                        // already held this seat, which keeps the animations below from restarting
                        // on every refresh.
                        boolean isSameUser = childAt.getTag() instanceof Integer && (int) childAt.getTag() == dataBean.getUid();
                        childAt.setTag(dataBean.getUid());
                        name.setText(dataBean.getNickname());
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), img,
                                1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                        // Only beans flagged as new users reach the animation and own-svga
                        // handling; for others those views keep their current state.
                        if (!dataBean.isNewUser()) continue;
                        if (childAt instanceof ViewGroup) {
                            View broadcastAnim = ((ViewGroup) childAt).getChildAt(0);
                            View orderAnim = ((ViewGroup) childAt).getChildAt(1);
                            // Same rule as showLeaderFlag above.
                            boolean playAnim = !isLeader && (selfIsLeader
                                    || getCurrUid() == dataBean.getUid() && !isMicOpen);
                            if (playAnim) {
                                if (broadcastAnim != null && !isSameUser) {
                                    startPlaySeatAnimation(broadcastAnim);
                                }
                                if (orderAnim != null && !isSameUser) {
                                    startPlaySeatAnimation(orderAnim);
                                }
                            } else {
                                resetAnimView(broadcastAnim, orderAnim);
                            }
                            if (childAt instanceof RelativeLayout) {
                                RelativeLayout relativeLayout = (RelativeLayout) childAt;
                                if (getCurrUid() == dataBean.getUid()) {
                                    // The own-user svga depends on team size: 5 gives size 10
                                    // offset 3, 8 gives size 4 offset 0, any other size 9 offset
                                    // 4.
                                    int offsetSize = this.lastFleetNum == 5 ? 3 : (this.lastFleetNum == 8 ? 0 : 4);
                                    int size = this.lastFleetNum == 5 ? 10 : (this.lastFleetNum == 8 ? 4 : 9);
                                    addMineSvgaView(relativeLayout, size, offsetSize); // 本人添加svga
                                } else {
                                    hideMineSvgaView(relativeLayout); // 非本人移除svga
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
        super.setTeamData(teamListBean);
        // With no team list the method stops after the base class has seen the bean.
        if (teamViewMap == null || teamListBean == null) {
            return;
        }
        // A bean without team entries keeps the current size so nothing is rebuilt; otherwise the
        // first team's size decides, and a change rebuilds the panel through flushSeatContent.
        int fleetnum = this.lastFleetNum;
        if (teamListBean.getData() != null && teamListBean.getData().size() > 0) {
            fleetnum = teamListBean.getData().get(0).getFleetnum();
        }
        flushSeatContent(fleetnum);


        // Teams are keyed by list index, so root key i receives the team at index i.
        Map<Integer, TeamListBean.DataBeanX> listMap = new HashMap<>();
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            listMap.put(i, teamListBean.getData().get(i));
        }
        for (Map.Entry<Integer, ViewGroup> integerIntegerEntry : teamViewMap.entrySet()) {
            int fid = integerIntegerEntry.getKey();
            ViewGroup teamSeatRoot = teamViewMap.get(fid);
            TeamListBean.DataBeanX dataBean = listMap.get(fid);
            // A root without a team is tagged -2, gets the free-team title and hides the welcome
            // flag.
            if (dataBean == null) {
                teamSeatRoot.setTag(-2);
                if (tvTabGame != null) {
                    tvTabGame.setText("★自由组队★");
                }
                tvWelcomeFlag.setVisibility(GONE);
                isVisibleWelcomeTag = false;
            } else {
                teamSeatRoot.setTag(dataBean.getFid());
                if (tvTabGame != null) {
                    tvTabGame.setText(dataBean.getTitle());
                }
                isVisibleWelcomeTag = dataBean.getMode() > 0;
                tvWelcomeFlag.setVisibility(dataBean.getMode() > 0 ? VISIBLE : GONE);
            }
            // The invite value is stored before initTeamView, which reads it back through
            // getInvite.
            setInvite(dataBean != null ? dataBean.getInvite() : 0);
            // 还没有子View时，等布局完成后再初始化
            if (teamSeatRoot.getChildCount() == 0) {
                // The listener calls initTeamView on each layout pass, using the team bean
                // captured from this call; on the first pass where the root has children it also
                // posts the fleetScoreList socket request once and unregisters itself.
                ViewTreeObserver vto = teamSeatRoot.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (teamSeatRoot.getChildCount() > 0) {
                            AppTeamListBean appTeamListBean = new AppTeamListBean(getCid(),
                                    mCurrentUid, typeid);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList",
                                    appTeamListBean));
                            teamSeatRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        initTeamView(dataBean != null ? dataBean.getData() : null, teamSeatRoot);
                    }
                });
            } else {
                initTeamView(dataBean != null ? dataBean.getData() : null, teamSeatRoot);
            }
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Nothing happens until a team list has been stored in the base field, or when the change
        // carries no members.
        if (teamListBean == null || teamType12Bean == null
                || DataSetUtils.isNullOrEmpty(teamType12Bean.getData())) {
            return;
        }
        for (Map.Entry<Integer, ViewGroup> viewGroupEntry : teamViewMap.entrySet()) {
            ViewGroup teamSeatRoot = viewGroupEntry.getValue();
            Object objectFid = teamSeatRoot.getTag();
            // Only the root whose tag equals the change's fid, compared as text, is redrawn with
            // the new members.
            if (objectFid != null && String.valueOf(objectFid).equals(String.valueOf(teamType12Bean.getFid()))) {
                initTeamView(teamType12Bean.getData(), teamSeatRoot);
            }
        }
    }

    @Override
    public int getTeamListTop() {
        // Without the centre divider marker the base default top is used.
        if (teamListTopView == null) {
            return getDefaultTop();
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect fills the marker's visible bounds in screen coordinates; a top
        // above 0 is returned with 4 dp added, anything else falls back to the default.
        teamListTopView.getGlobalVisibleRect(rect);
        if (rect.top > 0) {
            return rect.top + DimensionUtil.dp2px(4.0F);
        }
        return getDefaultTop();
    }

    @Override
    public void updateSeatMuteStatus(boolean ifAllowReceiveLeaderVoice) {
        super.updateSeatMuteStatus(ifAllowReceiveLeaderVoice);
        // The label written here drives the mute click handler in flushSeatContent, which checks
        // it for the close wording.
        if (ifAllowReceiveLeaderVoice) {
            ivTeamVoiceIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.team_voice_status_open));
            tvMuteHostsInFleet.setText("关闭厅内音量");
        } else {
            ivTeamVoiceIcon.setImageDrawable(ResUtil.getDrawable(R.drawable.team_voice_status_close));
            tvMuteHostsInFleet.setText("恢复厅内音量");
        }
    }

    @Override
    public View getTeamSeatRoot() {
        // Null until initSeat has inflated the team root.
        return rlSeatRoot;
    }

}
