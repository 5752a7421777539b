/*
 * Builds and refreshes a chatroom seat panel made of a host seat, rows of mic seats and one team
 * block underneath. initView inflates the top layout and registers the host seat. initSeat then
 * uses the room details to build the mic rows, or an animated container, keyed by seat number in
 * viewMap, and builds a single team layout stored under key 0 in teamViewMap. setData fills the
 * viewMap seats from mic-person data by position. setTeamData and changeTeam pass member lists to
 * initTeamView, which fills the team layout's children by child index, so the team methods depend
 * on the layout that initSeat built.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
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
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seats are found through two maps filled here: viewMap, which maps a mic seat number to its
 * RelativeLayout (the host is 2, mic seats are 3 and up), and teamViewMap, which maps a team index
 * to its container; only index 0 is ever put.
 */
public class Type39SeatView extends BaseSeatView {

    /**
     * rl_host_one is the host seat from the top layout and is clicked as a host seat; rlSeatRoot
     * wraps the whole team block and is shown only while the current user sits in the team.
     */
    private RelativeLayout rl_host_one, rlSeatRoot;
    /**
     * Found in the team layout; setTeamData shows it only when the team's mode is above 0.
     */
    private View tvWelcomeFlag;
    /**
     * Team title, set by setTeamData to the team's title or to the free-team text when there is no
     * team.
     */
    private TextView tvTabGame;

    /**
     * Handed to setTeamInviteStatus together with the team invite views on every team refresh.
     */
    private View flCompInvite;//比賽邀請
    /**
     * Set by setTeamData just before initTeamView runs, which passes it on to setTeamInviteStatus,
     * so it always reflects the team being drawn.
     */
    private boolean isVisibleWelcomeTag;
    /**
     * Invite container found in the single team layout and tagged 0 when found; tvTeamInvate is
     * its text.
     */
    private ViewGroup flTeamInvate;
    private TextView tvTeamInvate;
    /**
     * Read from MMKV once in initView; initTeamView uses it to decide whether the current user has
     * a team seat, while captain and self checks use getCurrUid().
     */
    private int mCurrentUid;
    private LayoutInflater layoutInflater;
    private LinearLayout linearRootLayout;
    /**
     * Marker inside the center line under the first mic row; it stays null for the heart-shaped
     * and animated 8-seat layouts, and getTeamListTop then falls back to the default top.
     */
    private View teamListTopView;
    //队长座位默认五个，实际以服务端下发的fleetnum为准
    private int seatsTotalNum = 5;
    /**
     * Stored by both constructors; initRecyclerView uses it for the adapter and the grid manager.
     */
    private Context mContext;

    /**
     * Both constructors only keep the context; all view building is in initView and initSeat.
     */
    public Type39SeatView(Context context) {
        super(context);
        this.mContext = context;
    }
    public Type39SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void initView() {
        // A map that already exists is reused rather than replaced.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        //总座位view：第0 原型就是麦上只有一个人
        int rootTopId = R.layout.layout_type_common_top_1_dd_rebuild;
        ViewGroup topBottomView = (ViewGroup) layoutInflater.inflate(rootTopId, this, false);
        addView(topBottomView, 0);

        //rl_host_one
        rl_host_one = findViewById(R.id.rl_host_one);
        // Sends seat index -1 and the uid stored in the tag by setData, or -1 for an empty seat;
        // the true flag marks this as the host seat, while mic seats pass false. A tag of "1234"
        // becomes 1234 through Integer.valueOf.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(2, rl_host_one);
        // Kept invisible, so its space is held, until initSeat has room details and shows it.
        rl_host_one.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initSeat(WebRoomDetailsBean infoBean) {
        super.initSeat(infoBean);
        if (infoBean == null || infoBean.getData() == null) {
            return;
        }
        // The transition animates the children that are added or removed after this point,
        // including the rows inserted below.
        LayoutTransition transition = new LayoutTransition();
        this.setLayoutTransition(transition);
        rl_host_one.setVisibility(View.VISIBLE);
        //wheat:0 普通麦序 1：心形扇形
        if (1 == infoBean.getData().getHeart_shaped_wheat()) {
            // The heart-shaped layout is built by rebuildSeatUI instead of rows, so
            // teamListTopView stays null.
            rebuildSeatUI(1);
        } else {
            // The seat count includes the host, so num is the number of mic seats; for example, 9
            // seats give num 8.
            int num = infoBean.getData().getSeats() - 1;
            // With 8 mic seats and the new content view, one animated container is inserted at
            // index 1 and given viewMap to fill, so no rows or center line are made here.
            if (num == 8 && useNewSeatContentView()) {
                BaseAnimSeatViewContent seatAnimContent = new BaseAnimSeatViewContent(getContext());
                seatAnimContent.setTag("baseAnimSeatViewContent");
                this.addView(seatAnimContent, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                seatAnimContent.initSeatViewEvent(typeid, 8, (HashMap<Integer, RelativeLayout>) viewMap, seatClickListener);
            } else {
                //每排4个, 只有第一排下面有中线
                int rowNumsInt = num / 4 + 1;
                //麦顺的layout布局Id
                int mikeLayoutId = R.layout.layout_type_common_bottom_8_dd_rebuild;
                {
                    // The row count is num / 4 + 1, and baseNum is the next insert index after the
                    // top layout. For num 8 this gives 3 rows, and the third row has all four
                    // seats hidden because 8 >= 8. For num 6 it gives 2 rows, and the second shows
                    // 2 seats.
                    int baseNum = 0;
                    for (int i = 0; i < rowNumsInt; i++) {
                        LinearLayout bottomView = (LinearLayout) LayoutInflater.from(getContext()).inflate(mikeLayoutId, this, false);
                        // A spacer goes before every row after the first, but only if that row has
                        // at least one visible seat; for num 8 the third row gets no spacer.
                        if (i != 0 && i * 4 < num) {
                            View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_1p5, this, false);
                            baseNum ++;
                            this.addView(empty, baseNum);
                        }

                        // Within a row the order is spacer, then the row, then (first row only)
                        // the center line, each placed one index after the last insert.
                        baseNum ++;
                        this.addView(bottomView, baseNum);
                        RelativeLayout l1 = bottomView.findViewById(R.id.host_one);
                        RelativeLayout l2 = bottomView.findViewById(R.id.host_two);
                        RelativeLayout l3 = bottomView.findViewById(R.id.host_three);
                        RelativeLayout l4 = bottomView.findViewById(R.id.host_four);

                        //index: 坑位, 对应i的坑位号 (i*4+3~6)
                        viewMap.put((i * 4) + 3, l1);
                        viewMap.put((i * 4) + 4, l2);
                        viewMap.put((i * 4) + 5, l3);
                        viewMap.put((i * 4) + 6, l4);
                        // A slot is shown only when its zero-based mic index, i*4+k, is below num.
                        // Hidden slots stay in viewMap, so setData still visits and resets them.
                        if (i * 4 >= num) {
                            l1.setVisibility(View.GONE);
                        }
                        if (i * 4 + 1 >= num) {
                            l2.setVisibility(View.GONE);
                        }
                        if (i * 4 + 2 >= num) {
                            l3.setVisibility(View.GONE);
                        }
                        if (i * 4 + 3 >= num) {
                            l4.setVisibility(View.GONE);
                        }
                        // Each mic seat sends its uid tag or -1 together with a false host flag;
                        // the listener reads the tag at click time, so it follows later setData
                        // updates.
                        l1.setOnClickListener(v -> {
                            if (seatClickListener != null) {
                                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                                        l1.getTag() == null ? -1 : Integer.valueOf(l1.getTag().toString()), false, false, false);
                                seatClickListener.seatClick(seatClickBean);
                            }
                        });
                        l2.setOnClickListener(v -> {
                            if (seatClickListener != null) {
                                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                                        l2.getTag() == null ? -1 : Integer.valueOf(l2.getTag().toString()), false, false, false);
                                seatClickListener.seatClick(seatClickBean);
                            }
                        });
                        l3.setOnClickListener(v -> {
                            if (seatClickListener != null) {
                                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                                        l3.getTag() == null ? -1 : Integer.valueOf(l3.getTag().toString()), false, false, false);
                                seatClickListener.seatClick(seatClickBean);
                            }
                        });
                        l4.setOnClickListener(v -> {
                            if (seatClickListener != null) {
                                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                                        l4.getTag() == null ? -1 : Integer.valueOf(l4.getTag().toString()), false, false, false);
                                seatClickListener.seatClick(seatClickBean);
                            }
                        });
                        // Only the first row gets the center line, and its marker gives the
                        // position that getTeamListTop reports.
                        if (i == 0) {
                            LinearLayout centerLine = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_39_seats_center_line, this, false);
                            teamListTopView = centerLine.findViewById(R.id.view_top_for_teamlist);
                            baseNum ++;
                            this.addView(centerLine, baseNum);
                        }
                    }
                }
            }
        }

        //( 组队模式的起始值 start )
        {
            // The team block is built only once; a later initSeat that finds teamViewMap already
            // filled skips this whole block.
            if (teamViewMap.size() == 0) {
                // Inflating with this as the root appends the team layout after every mic row and
                // attaches it, so findViewById can reach rlSeatRoot.
                layoutInflater.inflate(R.layout.layout_type_39_seat_root, this);
                rlSeatRoot = findViewById(R.id.rlSeatRoot);
                linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);
                // fleetnum replaces the default of 5 and sizes everything downstream: the recycler
                // item list and the last seat index that initTeamView fills (fleetnum + 1).
                seatsTotalNum = infoBean.getData().getFleetnum();
                ViewGroup topBottomView;
                // With 8 or 10 seats and the new content view, the animated container fills
                // teamViewMap itself. Otherwise this branch picks a layout by count the same way
                // as the general branch: 8 gets the eight-seat layout, and 10 gets the recycler
                // layout.
                if (seatsTotalNum == 8 || seatsTotalNum == 10) {
                    if (useNewSeatContentView()) {
                        BaseAnimTeamSeatViewContent seatAnimContent = new BaseAnimTeamSeatViewContent(getContext(), false);
                        seatAnimContent.setTag("baseAnimTeamSeatViewContent");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearRootLayout.addView(seatAnimContent, params);
                        HashMap<Integer, ViewGroup> tempMap = (HashMap<Integer, ViewGroup>) teamViewMap;
                        seatAnimContent.initSeatViewEvent(tempMap, seatsTotalNum);
                        topBottomView = seatAnimContent;
                    } else {
                        int layoutId;
                        if (seatsTotalNum == 4) {
                            layoutId = R.layout.layout_type_30_team_seat_four_rebuild;
                        } else if (seatsTotalNum == 8) {
                            layoutId = R.layout.layout_type_30_team_seat_eight_rebuild;
                        } else if (seatsTotalNum == 5) {
                            if (ChatUtil.ifIsMusicApp()) {
                                layoutId = R.layout.layout_type_30_team_seat_five_music_rebuild;
                            } else {
                                layoutId = R.layout.layout_type_common_team_five_rebuild;
                            }
                        } else {
                            layoutId = R.layout.layout_type_30_team_seat_recycle_new;
                        }
                        topBottomView = (ViewGroup) layoutInflater.inflate(layoutId, linearRootLayout, false);
                        linearRootLayout.addView(topBottomView);

                        // Fixed layouts are registered directly, so their children are the seat
                        // views. For other counts the RecyclerView itself is registered, and its
                        // full-width header at position 0 lines up with child 0, which
                        // initTeamView skips.
                        if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
                            teamViewMap.put(0, topBottomView);
                        } else {
                            RecyclerView recyclerView = topBottomView.findViewById(R.id.rv_recycleview);
                            initRecyclerView(recyclerView, infoBean.getData().getCap_role());
                            teamViewMap.put(0, recyclerView);
                        }
                    }
                } else {
                    //开始组装队伍UI布局
                    int layoutId;
                    // Layout choice by seat count: 4, 8, 5 (with a music-app variant), and the
                    // recycler layout for every other count.
                    if (seatsTotalNum == 4) {
                        layoutId = R.layout.layout_type_30_team_seat_four_rebuild;
                    } else if (seatsTotalNum == 8) {
                        layoutId = R.layout.layout_type_30_team_seat_eight_rebuild;
                    } else if (seatsTotalNum == 5) {
                        if (ChatUtil.ifIsMusicApp()) {
                            layoutId = R.layout.layout_type_30_team_seat_five_music_rebuild;
                        } else {
                            layoutId = R.layout.layout_type_common_team_five_rebuild;
                        }
                    } else {
                        layoutId = R.layout.layout_type_30_team_seat_recycle_new;
                    }
                    topBottomView = (ViewGroup) layoutInflater.inflate(layoutId, linearRootLayout, false);
                    linearRootLayout.addView(topBottomView);

                    if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
                        teamViewMap.put(0, topBottomView);
                    } else {
                        RecyclerView recyclerView = topBottomView.findViewById(R.id.rv_recycleview);
                        initRecyclerView(recyclerView, infoBean.getData().getCap_role());
                        teamViewMap.put(0, recyclerView);
                    }
                }

                //一个房间,只有一份topBottomView.进行邀请用的....
                if (topBottomView != null) {
                    // The invite, welcome, title and competition views all come from this one team
                    // layout; the invite container is tagged 0.
                    flTeamInvate = topBottomView.findViewById(R.id.fl_invate);
                    flTeamInvate.setTag(0);
                    tvTeamInvate = topBottomView.findViewById(R.id.tv_invate);
                    tvWelcomeFlag = topBottomView.findViewById(R.id.tvWelcomeFlag);
                    tvTabGame = topBottomView.findViewById(R.id.tv_tab_game);
                    flCompInvite = topBottomView.findViewById(R.id.flCompInvite);
                    //防止view还没有inflate出来
                    topBottomView.post(() -> {
                        // The captain label falls back to "队长" when cap_role is null or empty,
                        // since TextUtils.isEmpty covers both cases.
                        TextView roleText = topBottomView.findViewById(R.id.tv_cap_role);
                        if (roleText != null) {
                            roleText.setText(TextUtils.isEmpty(infoBean.getData().getCap_role()) ? "队长" : infoBean.getData().getCap_role());
                        }
                    });
                }
            }
        }
        //(组队模式的起始值 end)
    }

    private void initRecyclerView(RecyclerView recyclerView, String roleCaptain) {
        // The item list is -1 followed by 0..seatsTotalNum-1. For 10 seats this makes 11 items:
        // one header item and ten seats, shared out among the three delegates.
        List<Integer> objectList = new ArrayList<>();
        objectList.add(-1);
        for(int i = 0; i < seatsTotalNum; i++) {
            objectList.add(i);
        }

        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(mContext, objectList);

        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), roleCaptain);
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());

        multiItemTypeAdapter.addItemViewDelegate(emptyMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(firstMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(otherMultiItem);

        // Five columns, with position 0 spanning all five, so the header takes its own row; ten
        // seats then fill two rows of five.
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
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the grid does not take part in a scrolling parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(multiItemTypeAdapter);
    }

    @Override
    public void setData(MikePersonsBean infoBean) {
        super.setData(infoBean);
        if (infoBean == null || infoBean.getData() == null) {
            return;
        }
        Map<Integer, MikePersonsBean.DataBean> tempUserMap = new HashMap<>();
        tempUserMap.clear();
        if (DataSetUtils.isNullOrEmpty(infoBean.getData()) == false) {
            for (int i = 0; i < infoBean.getData().size(); i++) {
                tempUserMap.put(infoBean.getData().get(i).getPosition(), infoBean.getData().get(i));
            }
        }
        //开始设置布局中的信息
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int key = entry.getKey();
            RelativeLayout relativeLayout = viewMap.get(key);
            MikePersonsBean.DataBean info = tempUserMap.get(key);
            // Seat item views get the person, which may be null, and draw themselves; the manual
            // view lookups below are only for plain layouts.
            if (relativeLayout instanceof BaseSeatItemView) {
                ((BaseSeatItemView) relativeLayout).setData(info, typeid, -1, SVGAParser.Companion.shareParser());
                continue;
            }
            TextView name = relativeLayout.findViewWithTag("name");
            RelativeLayout tvItemNumLayout = relativeLayout.findViewById(R.id.num);
            TextView charm = relativeLayout.findViewById(R.id.tv_item_num);
            ImageView image = (ImageView) ViewUtil.findChildViewByType(relativeLayout, AvatarImageView.class);

            SVGAImageView svgaImageView = relativeLayout.findViewById(R.id.siv_item_image);
            SVGAImageView svga = relativeLayout.findViewById(R.id.svga);
            ImageView imageLine = relativeLayout.findViewById(R.id.image_line);
            // Empty seat: if it last showed a uid, checkUserPendantData gets that uid with 1
            // before the tag is cleared, so the click listeners then send -1.
            if (info == null) {
                /**
                 * 判断是不是有切换头像或者关闭动画
                 */
                if (relativeLayout.getTag() != null){
                    checkUserPendantData( (Integer) relativeLayout.getTag(), 1);
                }
                relativeLayout.setTag(null);
                if (name != null) {
                    // Placeholder text in the dimmed color, with the join drawable set for the
                    // avatar's placeholder, error and fallback images.
                    name.setText("虚位以待");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }

                if (image != null) {
                    GlideTools.loadImageCenterCrop(getContext(),"", image,
                            1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }

                if(tvItemNumLayout != null) {
                    tvItemNumLayout.setVisibility(View.GONE);
                }
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.GONE);
                }
                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
                if (imageLine != null) {
                    imageLine.setVisibility(View.INVISIBLE);
                }
            } else {
                // The uid tag is read back by the click listeners and by the empty branch on the
                // next refresh.
                relativeLayout.setTag(info.getUid());
                if (name != null) {
                    name.setText(info.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (image != null) {
                    GlideTools.loadImageCenterCrop(getContext(), info.getAvatar(), image,
                            1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer);
                }
                if (svgaImageView != null) {
                    // The avatar frame animation is shown only when the person has a non-empty
                    // svga url, and it is styled with the person's wheat attributes.
                    if (TextUtils.isEmpty(info.getAvatarSvga())) {
                        svgaImageView.setVisibility(View.GONE);
                    } else {
                        svgaImageView.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),
                                svgaImageView, info.getAvatarSvga(), info.getWheat_attr());
                    }
                }
                // If the uid is not in the joined-users map, RoomUtils.saveUsersInfo is called
                // with the uid as a string.
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(""+info.getUid());
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo("" + info.getUid());
                }

                if(tvItemNumLayout != null) {
                    tvItemNumLayout.setVisibility(View.VISIBLE);
                }

                if (charm != null) {
                    // Appending "" turns the charm value into text.
                    charm.setText(info.getCharm()+"");
                }
            }
        }
    }

    /**
     * Draws one team's members into the children of topbottom, where child index equals member
     * position. It works out hasSeat (mCurrentUid is in the list), isCaptain (getCurrUid() holds
     * position 1) and showInviteInTopSeat (captain self and getInvite() == 1). These flags control
     * the block's visibility, the invite controls and the animations of each seat.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> data, final ViewGroup topbottom) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> tempUserMap = new HashMap<>();
        boolean hasSeat = false;
        boolean isCaptain = false;
        boolean showInviteInTopSeat = false;
        if (!(data == null || data.isEmpty())) {
            for (int j = 0; j < data.size(); j++) {
                tempUserMap.put(data.get(j).getPosition(), data.get(j));
                if (data.get(j).getUid() == mCurrentUid) {
                    hasSeat = true;
                }
                // Position 1 is the captain seat; the same user at any other position does not
                // count as captain.
                boolean isCaptainSelf = data.get(j).getUid() == getCurrUid() && data.get(j).getPosition() == 1;
                if (isCaptainSelf && getInvite() == 1) {
                    showInviteInTopSeat = true;
                }
                if (isCaptainSelf) {
                    isCaptain = true;
                }
            }
        } else {
            tempUserMap.clear();
        }

        // The team block is shown only when the user has a seat and the fleet CP match listener is
        // absent or reports false.
        if (rlSeatRoot != null) {
            if (hasSeat) {
                if (fleetCpMatchViewListerner == null || !fleetCpMatchViewListerner.fleetCpMatchViewState()) {
                    rlSeatRoot.setVisibility(View.VISIBLE);
                } else {
                    rlSeatRoot.setVisibility(View.GONE);
                }
            } else {
                rlSeatRoot.setVisibility(View.GONE);
            }
        }

        //队员坑位数,就是实际显示的坑位数，也就是list
        int tempViewMapSize = seatsTotalNum + 1;

        // The team tag is the fid set by setTeamData, or -2 for no team; the invite state is 0
        // when showTeamInvite() is true and -1 otherwise.
        setTeamInviteStatus(isCaptain, topbottom.getTag() == null ? -1 : (int) topbottom.getTag(), flTeamInvate,
                tvTeamInvate, showTeamInvite() ? 0 : -1, flCompInvite,
                isVisibleWelcomeTag);

        // When the user is not in the team, every seat is drawn as empty; the block is hidden in
        // that case anyway.
        if (!hasSeat) {
            tempUserMap.clear();
        }

        //开始设置布局中的信息
        boolean isFleetMe = false;
        // selfTag becomes 1 once the current user is found at seat 1. The loop runs upward from
        // child 1, so every later seat sees that, and isFleetMe only counts seats already visited.
        int selfTag = -2 ;
        for (int i = 0; i < topbottom.getChildCount(); i++) {
            final View childAt = topbottom.getChildAt(i);
            // Child 0 (the header) and children past seatsTotalNum are skipped; with 5 seats only
            // children 1 to 5 are filled.
            if (i < 1 || i >= tempViewMapSize) {
                continue;
            }
            TeamListBean.DataBeanX.DataBean info = tempUserMap.get(i);
            // show_s is true only for child 1, the captain seat.
            boolean show_s = i == 1;
            if (childAt instanceof BaseSeatItemView) {
                if (info != null && getCurrUid() == info.getUid()) {
                    isFleetMe = true;
                    if(show_s){
                        selfTag = 1 ;
                    }
                }
                BaseSeatItemView seatItemRoot = (BaseSeatItemView) childAt;
                // The animate flag is true for a non-captain seat when the current user is
                // captain, or when this seat is the current user with the mic closed. The invite
                // flag goes only to the last seat. For example, with 5 seats and the user as
                // captain while invites are on, seat 5 shows the invite.
                seatItemRoot.setTeamData(topbottom.getTag() == null ? -1 : Integer.parseInt(topbottom.getTag().toString()), show_s, (!show_s) && (selfTag == 1 ||(info != null && getCurrUid() == info.getUid() && (!isMicOpen))) , showInviteInTopSeat && isFleetMe && i == tempViewMapSize -1 , mCurrentUid, seatsTotalNum, info, seatClickListener, SVGAParser.Companion.shareParser(), i);
                continue;
            }
            TextView name = childAt.findViewById(R.id.name);
            ImageView imageView = childAt.findViewById(R.id.image);

            SVGAImageView svgaImageView = childAt.findViewById(R.id.siv_item_image);
            SVGAImageView svga = childAt.findViewById(R.id.svga);

            ImageView imageLine = childAt.findViewById(R.id.image_line);

            // The listener is set again on every refresh and reads the team and uid tags at click
            // time, along with the captain flag.
            childAt.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v,
                            topbottom.getTag() == null ? -1 : Integer.valueOf(topbottom.getTag().toString()),
                            childAt.getTag() != null ? Integer.valueOf(childAt.getTag().toString()) : -1,
                            show_s, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            // Empty team seat: the pendant check gets 2 for team seats. The last seat shows the
            // invite icon instead of the join icon when the captain self has invites on.
            if (info == null) {
                /**
                 * 判断是不是有切换头像或者关闭动画
                 */
                if (childAt.getTag() != null){
                    checkUserPendantData( (Integer) childAt.getTag(), 2);
                }
                childAt.setTag(null);

                if (imageLine != null) {
                    imageLine.setVisibility(View.INVISIBLE);
                }

                name.setText("点击上车");
                name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                if (i == tempViewMapSize - 1) {
                    if(showInviteInTopSeat && isFleetMe){
                        GlideTools.loadImageCenterCrop(getContext(),"", imageView,
                                1, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing,
                                R.drawable.icon_yaoqing);
                    }else{
                        GlideTools.loadImageCenterCrop(getContext(),"", imageView,
                                1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join);
                    }

                } else {
                    GlideTools.loadImageCenterCrop(getContext(),"", imageView,
                            1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.GONE);
                }
                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
                // Clears any seat animation on the first two children and hides the own-seat svga
                // that an earlier refresh may have added.
                if (childAt instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) childAt;
                    View child0 = viewGroup.getChildAt(0);
                    View child1 = viewGroup.getChildAt(1);
                    resetAnimView(child0, child1);
                }
                if (childAt instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) childAt;
                    hideMineSvgaView(relativeLayout);
                }
            } else {
                // Legacy layouts update selfTag and isFleetMe here, the same as the
                // BaseSeatItemView branch above.
                if (getCurrUid() == info.getUid()) {
                    if(show_s){
                        selfTag = 1 ;
                    }
                    isFleetMe = true;
                }
                if (svgaImageView != null) {
                    if (TextUtils.isEmpty(info.getAvatarSvga())) {
                        svgaImageView.setVisibility(View.GONE);
                    } else {
                        svgaImageView.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),
                                svgaImageView, info.getAvatarSvga(), info.getWheat_attr());
                    }
                }

                /**
                 * 判断是不是有切换头像或者关闭动画
                 */
                boolean isChange = false;
                // isChange is true when this seat already showed the same uid, so repeated
                // refreshes do not restart its animation.
                if (childAt.getTag() instanceof Integer && (int)childAt.getTag() == info.getUid()){
                    isChange = true;
                }

                childAt.setTag(info.getUid());
                name.setText(info.getNickname());
                name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                GlideTools.loadImageCenterCrop(getContext(), info.getAvatar(), imageView,
                        1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);

                // 非队长位上：自己是队长或自己未开麦时播放座位动画，否则重置动画
                if(info.isNewUser() && childAt instanceof ViewGroup){
                    ViewGroup viewGroup = (ViewGroup) childAt;
                    View animCaptain = viewGroup.getChildAt(0);
                    View animMember = viewGroup.getChildAt(1);
                    if(!show_s && (selfTag == 1 || (getCurrUid() == info.getUid() && !isMicOpen))){
                        if(animCaptain != null && !isChange) {
                            startPlaySeatAnimation(animCaptain);
                        }
                        if(animMember != null && !isChange) {
                            startPlaySeatAnimation(animMember);
                        }
                    }else {
                        resetAnimView(animCaptain, animMember);
                    }

                    if(childAt instanceof RelativeLayout){
                        RelativeLayout relativeLayout = (RelativeLayout) childAt;
                        // The user's own seat gets the mine svga with offsets chosen by team size:
                        // 5 seats give 10 and 3, or 0 and 0 in the music app; 8 seats give 4 and
                        // 0; any other size gives 9 and 4. Every other seat has it hidden.
                        if (getCurrUid() == info.getUid()) {
                            int mid = 0;
                            int end = 0;
                            if(seatsTotalNum == 5){
                                if(ChatUtil.ifIsMusicApp()){
                                    mid = 0 ;
                                    end = 0;
                                }else {
                                    mid = 10; // 五坑
                                    end = 3;
                                }
                            }else if(seatsTotalNum == 8){
                                mid = 4;// 八坑
                                end = 0;
                            }else {
                                mid = 9;
                                end = 4;
                            }
                            addMineSvgaView(relativeLayout,mid,end);
                        }else {
                            hideMineSvgaView(relativeLayout);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setTeamData(TeamListBean infoBean) {
        super.setTeamData(infoBean);
        if (teamViewMap == null || infoBean == null) {
            return;
        }
        Map<Integer, TeamListBean.DataBeanX> tempUserMap = new HashMap<>();
        tempUserMap.clear();
        for (int i = 0; i < infoBean.getData().size(); i++) {
            TeamListBean.DataBeanX f = infoBean.getData().get(i);
            tempUserMap.put(i, f);
        }
        //有队伍： 第几套队伍
        for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
            //队伍号，一般只有是队伍号是 0
            int key = entry.getKey();
            final ViewGroup viewGroup = entry.getValue();
            TeamListBean.DataBeanX info = tempUserMap.get(key);
            // No team: tag -2, the free-team title, the welcome flag hidden and invite 0;
            // initTeamView then gets null and resets every seat.
            if (info == null) {
                viewGroup.setTag(-2);
                if (tvTabGame != null) {
                    tvTabGame.setText("★自由组队★");
                }
                tvWelcomeFlag.setVisibility(View.GONE);
                isVisibleWelcomeTag = false;
            } else {
                viewGroup.setTag(info.getFid());
                if (tvTabGame != null) {
                    tvTabGame.setText(info.getTitle());
                }
                isVisibleWelcomeTag = info.getMode() > 0;
                tvWelcomeFlag.setVisibility(isVisibleWelcomeTag ? View.VISIBLE : View.GONE);
            }

            // The tag, isVisibleWelcomeTag and setInvite are all set before initTeamView, which
            // reads the tag, that flag and getInvite().
            int invite = info == null ? 0 : info.getInvite();
            setInvite(invite);

            initTeamView(info == null ? null : info.getData(), viewGroup);
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        if(teamListBean != null && teamType12Bean != null && !DataSetUtils.isNullOrEmpty(teamType12Bean.getData())){
            for (Map.Entry<Integer, ViewGroup> entry : teamViewMap.entrySet()) {
                //队伍号，一般只有是队伍号是 0
                final ViewGroup viewGroup = entry.getValue();
                Object tag = viewGroup.getTag();
                // Comparing as strings lets the tag and the fid match whatever their numeric
                // types.
                if(tag != null && String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))){
                    initTeamView(teamType12Bean.getData(), viewGroup);
                }
            }
        }

    }


    /**
     * 队伍列表顶部位置：中线的可见区域顶部，不可见时取默认值
     * @return
     */
    @Override
    public int getTeamListTop() {
        // Without the center-line marker (heart-shaped or animated layouts) the default top is
        // used.
        if(teamListTopView == null){
            return getDefaultTop();
        }

        Rect rect = new Rect();
        teamListTopView.getGlobalVisibleRect(rect);
        int teamListTOp = rect.top;

        // A top of 0 or less means the marker has no usable on-screen position, so the default is
        // used; otherwise 4dp is added below it.
        if(teamListTOp > 0){
            return teamListTOp + DimensionUtil.dp2px(4.0F);
        }else {
            return getDefaultTop();
        }
    }

    @Override
    public View getTeamSeatRoot() {
        return rlSeatRoot;
    }
}
