/*
 * Draws a seat panel with four fixed host seats above a team block whose layout depends on the
 * team size. initView inflates the shared top and team-parent layouts, wires the host-seat clicks
 * and registers those seats in viewMap under keys 2 to 5. initSeat must run afterwards: it reads
 * the fleet number and inflates either a five-seat layout, an eight-seat layout or a RecyclerView
 * grid, then stores the result in teamViewMap under key 0. setData fills the host seats from mic
 * positions. setTeamData and changeTeam fill the team block by walking its children in
 * initTeamView, using the team fid kept in the container's tag to match updates.
 */
package com.brarofen.chatroom.seatview;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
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

public class Type24SeatView extends BaseSeatView {

    /**
     * Kept from the constructor and used for the grid adapter and layout manager; every other
     * place calls getContext().
     */
    private Context mContext;
    /**
     * Stays 5 until initSeat replaces it with the fleet number. It picks the team layout, sets how
     * many grid items exist and caps the child indexes initTeamView treats as seats.
     */
    private int seatsTotalNum = 5;//队员总数量
    /**
     * Container inside rlSeatRoot that receives the inflated team layout; initSeat does nothing
     * while this is null.
     */
    private LinearLayout linearRootLayout;

    public Type24SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type24SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    /**
     * Assigned only in initView, so initSeat returns early if it is called before initView.
     */
    private LayoutInflater layoutInflater;

    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.layout_type_common_top_4_dd_new, this);

        layoutInflater.inflate(R.layout.layout_type_common_team_parent, this);
        // The team layout is added to linerRootView inside rlSeatRoot, not directly to this view,
        // so initSeat depends on the team-parent layout having been inflated here first.
        RelativeLayout rlSeatRoot = findViewById(R.id.rlSeatRoot);
        linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);

        RelativeLayout rlHostOne = findViewById(R.id.rl_host_one);
        RelativeLayout rlHostTwo = findViewById(R.id.rl_host_two);
        RelativeLayout rlHostThree = findViewById(R.id.rl_host_three);
        RelativeLayout rlHostFour = findViewById(R.id.rl_host_four);


        // Each host click sends -1 as the team value and the seat's tag parsed as an int, or -1
        // when the tag is null. setData stores the occupant uid in that tag, so an empty seat
        // reports -1. Only the first host seat passes true as the fourth argument.
        rlHostOne.setOnClickListener((view) -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(view,
                        -1,
                        rlHostOne.getTag() == null ? -1 : Integer.parseInt(rlHostOne.getTag().toString()),
                        true,
                        false,
                        false);
                seatClickListener.seatClick(bean);
            }
        });

        rlHostTwo.setOnClickListener((view) -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(view,
                        -1,
                        rlHostTwo.getTag() == null ? -1 : Integer.parseInt(rlHostTwo.getTag().toString()),
                        false,
                        false,
                        false);
                seatClickListener.seatClick(bean);
            }
        });

        rlHostThree.setOnClickListener((view) -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(view,
                        -1,
                        rlHostThree.getTag() == null ? -1 : Integer.parseInt(rlHostThree.getTag().toString()),
                        false,
                        false,
                        false);
                seatClickListener.seatClick(bean);
            }
        });

        rlHostFour.setOnClickListener((view) -> {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(view,
                        -1,
                        rlHostFour.getTag() == null ? -1 : Integer.parseInt(rlHostFour.getTag().toString()),
                        false,
                        false,
                        false);
                seatClickListener.seatClick(bean);
            }
        });

        // The map is reused if it already exists. Keys 2 to 5 are the mic positions that setData
        // matches against each DataBean's getPosition().
        if (null == viewMap) {
            viewMap = new HashMap<>();
        }
        viewMap.put(2, rlHostOne);
        viewMap.put(3, rlHostTwo);
        viewMap.put(4, rlHostThree);
        viewMap.put(5, rlHostFour);

    }

    @Override
    public void initSeat(WebRoomDetailsBean bean) {
        super.initSeat(bean);

        if (layoutInflater == null) {
            return;
        }
        if (linearRootLayout == null) {
            return;
        }
        if (bean == null || bean.getData() == null) {
            return;
        }

        // Fleet 4 or 5 uses the five-seat layout and fleet 8 uses the eight-seat layout. Any other
        // count, for example 6 or 10, falls through to the RecyclerView grid.
        seatsTotalNum = bean.getData().getFleetnum();
        int layoutId = 0;
        if (seatsTotalNum == 4 || seatsTotalNum == 5) {
            layoutId = R.layout.layout_type_common_team_five_new;
        } else if (seatsTotalNum == 8) {
            layoutId = R.layout.layout_type_common_team_eight_new;
        } else {
            layoutId = R.layout.layout_type_common_team_recyclerview;
        }
        // Inflated with attachToRoot false so the background and the hidden fifth slot are applied
        // before the view is added to linearRootLayout.
        viewGroup = (ViewGroup)
                layoutInflater.inflate(layoutId,
                        linearRootLayout,
                        false);

        viewGroup.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.seat_bg_one));
        // A four-member team reuses the five-seat layout and makes the fifth slot INVISIBLE rather
        // than GONE, so the remaining four seats keep their positions.
        if (this.seatsTotalNum == 4) {
            RelativeLayout rl_team_people_five = viewGroup.findViewById(R.id.rl_team_people_five);
            if (rl_team_people_five != null) {
                rl_team_people_five.setVisibility(View.INVISIBLE);
            }
        }

        linearRootLayout.addView(viewGroup);

        // May be null when the layout lacks tv_tab_game, which is why setTeamData checks it before
        // writing the team title.
        tvTabGame = viewGroup.findViewById(R.id.tv_tab_game);

        TextView tvCapRole = viewGroup.findViewById(R.id.tv_cap_role);
        if (tvCapRole != null) {
            // Falls back to the label "队长" when the room supplies no captain role.
            tvCapRole.setText(TextUtils.isEmpty(bean.getData().getCap_role()) ? "队长" : bean.getData().getCap_role());
        }
        // For the fixed layouts, the inflated group itself is registered, so initTeamView walks
        // its direct children. For the grid, the RecyclerView is registered, so the children
        // walked are the item views it currently holds.
        if (this.seatsTotalNum == 4 || this.seatsTotalNum == 5 || this.seatsTotalNum == 8) {
            teamViewMap.put(0, viewGroup);
        } else {
            RecyclerView recyclerView = viewGroup.findViewById(R.id.rv_recycleview);
            initRecyclerView(recyclerView, bean.getData().getCap_role());
            teamViewMap.put(0, recyclerView);

        }
    }

    private TextView tvTabGame;
    private ViewGroup viewGroup;

    /**
     * Builds the item list as -1 followed by 0 to seatsTotalNum-1. With 6 members, that gives
     * [-1,0,1,2,3,4,5], seven items in all, and the three registered delegates render them.
     */
    private void initRecyclerView(RecyclerView recyclerView, String capRole) {
        List<Integer> list = new ArrayList<>();
        list.add(-1);
        for (int i = 0; i < seatsTotalNum; i++) {
            list.add(i);
        }

        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(mContext, list);
        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), capRole);
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());

        multiItemTypeAdapter.addItemViewDelegate(emptyMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(firstMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(otherMultiItem);

        // Five columns: position 0 spans the whole row, and every other item takes one cell. With
        // 6 members, the header fills row one, five seats fill row two and the sixth sits alone on
        // row three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 5;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Stops the grid from taking part in nested scrolling, so it does not scroll on its own
        // inside the seat panel.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(multiItemTypeAdapter);
    }


    @Override
    public void setData(MikePersonsBean data) {
        super.setData(data);
        if (data != null && data.getData() != null) {
            // Maps mic position to occupant. If two entries share a position, the later one in the
            // list wins.
            Map<Integer, MikePersonsBean.DataBean> mikeMap = new HashMap<>();
            mikeMap.clear();
            if (!DataSetUtils.isNullOrEmpty(data.getData())) {
                for (int i = 0; i < data.getData().size(); i++) {
                    mikeMap.put(data.getData().get(i).getPosition(), data.getData().get(i));
                }
            }
            // Walks every registered host seat, so a seat whose position is absent from the data
            // is reset to its empty state.
            for (Map.Entry<Integer, RelativeLayout> m : viewMap.entrySet()) {
                Integer position = m.getKey();
                RelativeLayout view = viewMap.get(position);

                MikePersonsBean.DataBean datumListBean = mikeMap.get(position);

                // The name is found by the view tag "name" and the avatar by the first
                // AvatarImageView child, so the host-seat layouts must keep that tag and class.
                TextView nameTv = (TextView) view.findViewWithTag("name");
                TextView numTv = view.findViewById(R.id.tv_item_num);

                ImageView image = (ImageView) ViewUtil.findChildViewByType(view, AvatarImageView.class);
                SVGAImageView bottomSivItemImage = view.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = view.findViewById(R.id.svga);
                ImageView imageLine = view.findViewById(R.id.image_line);


                if (datumListBean == null) {
                    // The uid still in the tag is passed to checkUserPendantData with 1 before the
                    // tag is cleared. Reversing these steps would lose the uid of the user who
                    // left.
                    if (view.getTag() != null) {
                        // The cast expects the Integer uid written at the occupied branch below.
                        checkUserPendantData(((Integer) view.getTag()), 1);
                    }
                    view.setTag(null);
                    if (imageLine != null) {
                        imageLine.setVisibility(View.INVISIBLE);
                    }
                    if (nameTv != null) {
                        nameTv.setText("虚位以待");
                        nameTv.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (image != null) {
                        // Passes an empty url with the join drawable in all three drawable slots,
                        // so the empty seat shows the join icon.
                        GlideTools.loadImageCenterCrop(getContext(),
                                "",
                                image,
                                1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join);
                    }
                    if (numTv != null) {
                        numTv.setText("");
                    }
                    if (bottomSivItemImage != null) {
                        bottomSivItemImage.setVisibility(View.GONE);
                    }
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(View.GONE);
                    }
                } else {
                    // The uid written here is what the click listener parses and what the next
                    // refresh reads when the seat empties.
                    view.setTag(datumListBean.getUid());
                    String name = datumListBean.getNickname();
                    String headimg = datumListBean.getAvatar();
                    if (nameTv != null) {
                        nameTv.setText(name);
                        nameTv.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (image != null) {
                        GlideTools.loadImageCenterCrop(getContext(),
                                headimg,
                                image,
                                1,
                                R.drawable.anim_header_loading,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer);
                    }

                    if (bottomSivItemImage != null) {
                        if (TextUtils.isEmpty(datumListBean.getAvatarSvga())) {
                            bottomSivItemImage.setVisibility(View.GONE);
                        } else {
                            bottomSivItemImage.setVisibility(View.VISIBLE);
                            // The seat-frame animation is loaded only when an avatar SVGA url
                            // exists; otherwise the view is hidden so a previous occupant's frame
                            // does not remain.
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), bottomSivItemImage, datumListBean.getAvatarSvga(), datumListBean.getWheat_attr());
                        }
                    }

                    // The joined-users map is keyed by the uid as a string. An unknown uid
                    // triggers RoomUtils.saveUsersInfo for it.
                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(datumListBean.getUid() + "");
                    if (null == chatUserInfo) {
                        RoomUtils.saveUsersInfo(datumListBean.getUid() + "");
                    }
                }
            }
        }
    }

    @Override
    public void setTeamData(TeamListBean data) {
        super.setTeamData(data);

        if (teamViewMap != null && data != null) {
            // Keyed by list index, not by fid. Only key 0 is put into teamViewMap in this class,
            // so only the first team in the response is shown.
            Map<Integer, TeamListBean.DataBeanX> datumMap = new HashMap<>();
            datumMap.clear();
            for (int i = 0; i < data.getData().size(); i++) {
                TeamListBean.DataBeanX datumBean = data.getData().get(i);
                datumMap.put(i, datumBean);
            }
            for (Map.Entry<Integer, ViewGroup> m : teamViewMap.entrySet()) {
                Integer position = m.getKey();
                ViewGroup viewgroup = teamViewMap.get(position);
                TeamListBean.DataBeanX teamData = datumMap.get(position);
                // A missing team tags the container with -2 and shows the free-team title.
                // Otherwise the tag holds the fid, which changeTeam later compares against.
                if (teamData == null) {
                    viewgroup.setTag(-2);
                    if (tvTabGame != null) {
                        tvTabGame.setText("★自由组队★");
                    }
                } else {
                    viewgroup.setTag(teamData.getFid());
                    if (tvTabGame != null) {
                        tvTabGame.setText(teamData.getTitle());
                    }
                }

                // Must run before initTeamView, because initTeamView reads getInvite() to decide
                // whether the captain may invite.
                setInvite(teamData == null ? 0 : teamData.getInvite());

                initTeamView(teamData == null ? null : teamData.getData(), viewgroup);
            }
        }
    }

    @Override
    public void changeTeam(TeamType12Bean bean) {
        super.changeTeam(bean);
        // Ignores updates until the inherited teamListBean is non-null, and also ignores updates
        // that carry no member list.
        if (teamListBean == null) {
            return;
        }
        if (bean == null || DataSetUtils.isNullOrEmpty(bean.getData())) {
            return;
        }

        for (Map.Entry<Integer, ViewGroup> m : teamViewMap.entrySet()) {
            ViewGroup viewgroup = teamViewMap.get(m.getKey());
            Object tag = viewgroup.getTag();
            if (tag != null) {
                // The tag and the fid are compared as strings, so the numeric types do not have to
                // match. A container tagged -2 matches only if a fid of -2 arrives.
                String tagStr = String.valueOf(tag);
                //判断Tag是否相等
                if (tagStr.equals(String.valueOf(bean.getFid()))) {
                    initTeamView(bean.getData(), viewgroup);
                }
            }
        }
    }

    /**
     * Rebuilds the seats of one team container from a member list keyed by position. It leaves
     * child 0 alone and treats children 1 to seatsTotalNum as positions 1 to seatsTotalNum, with
     * position 1 being the captain.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> data, ViewGroup viewgroup) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> datumMap = new HashMap<>();
        boolean isInvite = false;
        if (data != null && !data.isEmpty()) {
            for (int j = 0; j < data.size(); j++) {
                datumMap.put(data.get(j).getPosition(), data.get(j));
                // isInvite becomes true only when the current user holds position 1 and the
                // inherited invite flag equals 1.
                if (data.get(j).getUid() == getCurrUid() && data.get(j).getPosition() == 1) {
                    if (getInvite() == 1) {
                        isInvite = true;
                    }
                }
            }
        }

        int childCount = viewgroup.getChildCount();
        // With 5 members, dinwei is 6, so children 1 to 5 are treated as seats and any later child
        // is left untouched.
        int dinwei = seatsTotalNum + 1;
        boolean invite_image = false;
        // isMine and invite_image are set while walking forward, so at any seat they reflect only
        // the seats before it. The last seat can show the invite icon only if the current user was
        // found at an earlier position.
        boolean isMine = false;
        for (int i = 0; i < childCount; i++) {
            View view = viewgroup.getChildAt(i);
            // 第二位才是队员信息
            if (i >= 1 && i < dinwei) {
                TeamListBean.DataBeanX.DataBean datumListBean = datumMap.get(i);
                TextView tv = view.findViewById(R.id.name);
                ImageView image_one_one = view.findViewById(R.id.image);
                //头像下面的svga
                SVGAImageView bottomSivItemImage = view.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = view.findViewById(R.id.svga);
                ImageView imageLine = view.findViewById(R.id.image_line);
                boolean isTeamHost = i == 1;
                // The listener is replaced on every refresh. It reports the container's fid tag
                // (or -2 when there is no team) and the seat's uid tag, with -1 for a null tag,
                // and it marks child 1 as the captain seat.
                view.setOnClickListener((v) -> {
                    if (seatClickListener != null) {
                        SeatClickBean bean = new SeatClickBean(v,
                                viewgroup.getTag() == null ? -1 : Integer.parseInt(viewgroup.getTag().toString()),
                                view.getTag() == null ? -1 : Integer.parseInt(view.getTag().toString()),
                                isTeamHost,
                                false,
                                false);
                        seatClickListener.seatClick(bean);
                    }
                });

                if (datumListBean == null) {
                    if (imageLine != null) {
                        imageLine.setVisibility(View.INVISIBLE);
                    }
                    if (view.getTag() != null) {
                        // The leaving user's uid is passed to checkUserPendantData with 2 before
                        // the tag is cleared, matching the host-seat order but with a different
                        // second argument.
                        checkUserPendantData(((Integer) view.getTag()), 2);
                    }
                    view.setTag(null);
                    tv.setText("点击上车");
                    tv.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    // Only the last seat can swap the join icon for the invite icon. For example,
                    // with 5 members, child 5 shows the invite icon when the current user is the
                    // captain and invite is 1.
                    if (i == seatsTotalNum) {
                        if (isMine && isInvite) {
                            GlideTools.loadImageCenterCrop(getContext(),
                                    "",
                                    image_one_one,
                                    1,
                                    R.drawable.icon_yaoqing,
                                    R.drawable.icon_yaoqing,
                                    R.drawable.icon_yaoqing);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(),
                                    "",
                                    image_one_one,
                                    1,
                                    R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(),
                                "",
                                image_one_one,
                                1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join);
                    }

                    if (bottomSivItemImage != null) {
                        bottomSivItemImage.setVisibility(View.GONE);
                    }
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(View.GONE);
                    }
                    // The first two children of a seat are treated as the hands-up and
                    // captain-light views and reset, so an emptied seat keeps no running
                    // animation.
                    if (view instanceof ViewGroup) {
                        ViewGroup rl_teamview = (ViewGroup) view;
                        View handsupNormal = rl_teamview.getChildAt(0);
                        View teamHostlight = rl_teamview.getChildAt(1);
                        resetAnimView(handsupNormal, teamHostlight);
                    }
                    if (view instanceof RelativeLayout) {
                        RelativeLayout myRelative = (RelativeLayout) view;
                        hideMineSvgaView(myRelative);
                    }
                } else {
                    if (getCurrUid() == datumListBean.getUid()) {
                        isMine = true;
                        if (isTeamHost) {
                            invite_image = true;
                        }
                    }

                    if (bottomSivItemImage != null) {
                        if (TextUtils.isEmpty(datumListBean.getAvatarSvga())) {
                            bottomSivItemImage.setVisibility(View.GONE);
                        } else {
                            bottomSivItemImage.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), bottomSivItemImage, datumListBean.getAvatarSvga(), datumListBean.getWheat_attr());
                        }
                    }

                    //座位上的用户没有变化时不重复播放动画
                    boolean isRefresh = true;
                    // Compares the previous uid in the tag with the new one before the tag is
                    // overwritten. An unchanged occupant sets isRefresh to false, which stops the
                    // seat animation from restarting on every refresh.
                    if (view.getTag() instanceof Integer && ((Integer) view.getTag()) == datumListBean.getUid()) {
                        isRefresh = false;
                    }
                    view.setTag(datumListBean.getUid());
                    String name = datumListBean.getNickname();
                    tv.setText(name);
                    tv.setTextColor(ResUtil.getColor(R.color.room_ffffff));

                    GlideTools.loadImageCenterCrop(getContext(),
                            datumListBean.getAvatar(),
                            image_one_one,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer);
                    // The seat animation and the own-seat SVGA are handled only when the member is
                    // flagged as a new user; other occupied seats keep whatever animation state
                    // they already had.
                    if (datumListBean.isNewUser()) {
                        if (view instanceof ViewGroup) {
                            ViewGroup rl_teamview = (ViewGroup) view;
                            View handsupNormal = rl_teamview.getChildAt(0);
                            View teamHostlight = rl_teamview.getChildAt(1);
                            // 非队长位置才播放动画
                            if (!isTeamHost && (invite_image || getCurrUid() == datumListBean.getUid() && !isMicOpen)) {
                                if (handsupNormal != null && isRefresh) {
                                    startPlaySeatAnimation(handsupNormal);
                                }
                                if (teamHostlight != null && isRefresh) {
                                    startPlaySeatAnimation(teamHostlight);
                                }
                            } else {
                                resetAnimView(handsupNormal, teamHostlight);
                            }

                            if (view instanceof RelativeLayout) {
                                RelativeLayout myRelative = (RelativeLayout) view;
                                if (getCurrUid() == datumListBean.getUid()) {
                                    // The offsets given to addMineSvgaView depend on the layout:
                                    // 10 and 3 for the five-seat layout, 4 and 0 for eight seats,
                                    // and 9 and 4 for the grid.
                                    int offsetX = 9;
                                    int offsetY = 4;
                                    if (seatsTotalNum == 4 || seatsTotalNum == 5) {
                                        offsetX = 10;
                                        offsetY = 3;
                                    } else if (seatsTotalNum == 8) {
                                        offsetX = 4;
                                        offsetY = 0;
                                    }
                                    addMineSvgaView(myRelative, offsetX, offsetY);
                                } else {
                                    hideMineSvgaView(myRelative);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the top of the team container's visible rectangle in window coordinates, or 0 before
     * initSeat has created the container.
     */
    @Override
    public int getTeamListTop() {
        if (viewGroup == null) {
            return 0;
        }
        Rect teamRect = new Rect();
        viewGroup.getGlobalVisibleRect(teamRect);
        return teamRect.top;
    }
}
