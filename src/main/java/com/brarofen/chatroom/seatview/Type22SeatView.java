/*
 * Renders a room with four top mic seats and one team panel of five team seats. initView builds
 * both, registering the mic seats in viewMap under positions 2 to 5 and the panel in teamViewMap
 * under key 0. setData fills the mic seats from the mic list, and setTeamData titles the panel and
 * fills its seats. changeTeam re-renders only the panel whose tag matches a team id. Seat and
 * panel tags carry the uid and team id that click listeners read when tapped, so each update must
 * keep them current; getTeamListTop reports where the panel sits on screen.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.ShowQueuePopEvent;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class Type22SeatView extends BaseSeatView {

    /**
     * The only team panel, kept so getTeamListTop can measure it.
     */
    private LinearLayout linearLayout1;

    public Type22SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Type22SeatView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Both layouts are inflated into this view, so the findViewById calls below search the top
        // seats and the team container together.
        inflater.inflate(R.layout.layout_type_common_top_4_dd, this);
        inflater.inflate(R.layout.layout_type_common_team_parent, this);
        RelativeLayout rlSeatRoot = findViewById(R.id.rlSeatRoot);
        LinearLayout linearLayout = rlSeatRoot.findViewById(R.id.linerRootView);
        RelativeLayout rlUpDownSeat = rlSeatRoot.findViewById(R.id.rl_up_down_seat);
        ImageView ivUpDownSeat = rlSeatRoot.findViewById(R.id.iv_up_down_seat);
        ivUpDownSeat.setImageDrawable(ResUtil.getDrawable(R.drawable.jianyou_under));
        // Tapping this control only posts a ShowQueuePopEvent on the default EventBus; whatever
        // subscribes decides what appears.
        rlUpDownSeat.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowQueuePopEvent());
        });
        // The panel is inflated with attachToRoot false and then added explicitly. Because of
        // that, the cast to LinearLayout gets the panel itself rather than its parent.
        linearLayout1 = (LinearLayout) inflater.inflate(R.layout.layout_type_common_team_five, linearLayout, false);
        linearLayout1.setBackground(ResUtil.getDrawable(R.drawable.seat_bg_one));
        linearLayout.addView(linearLayout1);
        // Key 0 makes setTeamData fill this panel from the first team and give its title the first
        // colour.
        teamViewMap.put(0, linearLayout1);
        RelativeLayout rl_host_one = (RelativeLayout) findViewById(R.id.rl_host_one);
        RelativeLayout rl_host_two = (RelativeLayout) findViewById(R.id.rl_host_two);
        RelativeLayout rl_host_three = (RelativeLayout) findViewById(R.id.rl_host_three);
        RelativeLayout rl_host_four = (RelativeLayout) findViewById(R.id.rl_host_four);

        // Only the first top seat passes true as the fourth SeatClickBean argument; the other
        // three pass false. Each listener reads the seat tag at click time, giving -1 when the
        // seat is empty.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });

        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });

        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });

        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        // These are the mic positions the seats display, and setData looks up occupants by these
        // keys.
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Indexed by mic position; when a position appears twice, the later entry is kept.
            Map<Integer, MikePersonsBean.DataBean> dataBeanMap = new HashMap<>();
            dataBeanMap.clear();
            if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    dataBeanMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }

            Set<Map.Entry<Integer, RelativeLayout>> set = viewMap.entrySet();
            Iterator<Map.Entry<Integer, RelativeLayout>> it = set.iterator();

            while (it.hasNext()) {
                Map.Entry<Integer, RelativeLayout> entryChild = it.next();
                int position = entryChild.getKey();
                RelativeLayout relativeLayout = entryChild.getValue();
                MikePersonsBean.DataBean dataBean = dataBeanMap.get(position);
                TextView userName = (TextView) relativeLayout.findViewWithTag("name");
                TextView con = (TextView) relativeLayout.findViewById(R.id.tv_item_num);
                // The avatar is located by type, so each seat layout must contain a
                // RoundImageView, or the image update is skipped.
                ImageView headImg = (ImageView) ViewUtil.findChildViewByType(relativeLayout, RoundImageView.class);
                SVGAImageView svgaImageView_item = (SVGAImageView) relativeLayout.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = (SVGAImageView) relativeLayout.findViewById(R.id.svga);

                ImageView imgeLine = (ImageView) relativeLayout.findViewById(R.id.image_line);
                if (dataBean != null) {
                    // The uid stored here is what the click listeners send and what the empty
                    // branch reads back.
                    relativeLayout.setTag(dataBean.getUid());
                    if (userName != null) {
                        userName.setText(dataBean.getNickname());
                        userName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (headImg != null) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), headImg, 1,
                                R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    // Seats without a frame URL hide the frame view, so a previous occupant's
                    // animation is not left on screen.
                    if (svgaImageView_item != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            svgaImageView_item.setVisibility(GONE);
                        } else {
                            svgaImageView_item.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svgaImageView_item, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                    // Occupants missing from the joined-users map have their uid passed to
                    // RoomUtils.saveUsersInfo.
                    ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (userInfo == null) {
                        RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                    }
                } else {
                    if (imgeLine != null) {
                        imgeLine.setVisibility(View.INVISIBLE);
                    }
                    // A tag that is still set means the seat was just vacated.
                    // checkUserPendantData receives that uid with 1, and the tag is then cleared,
                    // so later updates and clicks treat the seat as empty (-1). The cast requires
                    // the stored uid to be an Integer.
                    if (relativeLayout.getTag() != null) {
                        checkUserPendantData((Integer) relativeLayout.getTag(), 1);
                    }
                    relativeLayout.setTag(null);
                    if (userName != null) {
                        userName.setText("虚位以待");
                        userName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (headImg != null) {
                        GlideTools.loadImageCenterCrop(getContext(), "", headImg, 0,
                                R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    // Clears the seat counter so the previous occupant's number is not left
                    // showing.
                    if (con != null) {
                        con.setText("");
                    }

                    if (svgaImageView_item != null) {
                        svgaImageView_item.setVisibility(GONE);
                    }
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * 初始化队伍座位
     *
     * @param data
     * @param linearLayout
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> data, ViewGroup linearLayout) {
        // Holds team members keyed by their position within the team. A null or empty list leaves
        // every seat empty.
        Map<Integer, TeamListBean.DataBeanX.DataBean> dataBeanMap = new HashMap<>();
        boolean isCanIn = false;
        if (!DataSetUtils.isNullOrEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                dataBeanMap.put(data.get(i).getPosition(), data.get(i));
            }
        }
        // Child 0 of the panel and any child past index 5 are left alone. Children 1 to 5 are the
        // seats, and child j shows the member whose position is j.
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View view = linearLayout.getChildAt(j);
            if (j >= 1 && j <= 5) {
                TeamListBean.DataBeanX.DataBean dataBean = dataBeanMap.get(j);
                TextView userName = (TextView) view.findViewById(R.id.name);
                ImageView headImg = (ImageView) view.findViewById(R.id.image);
                SVGAImageView svgaImageView_item = (SVGAImageView) view.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = (SVGAImageView) view.findViewById(R.id.svga);
                ImageView imgeLine = (ImageView) view.findViewById(R.id.image_line);
                // Only the first team seat reports true as the fourth SeatClickBean argument.
                boolean finalIsCanIn = j == 1;
                // A new listener replaces the previous one on every render. It reads the panel tag
                // (the team id, or -2 for a panel with no team) and the seat tag (the uid) at
                // click time, falling back to -1 when either is null.
                view.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean clickBean = new SeatClickBean(v,
                                linearLayout.getTag() == null ? -1 : Integer.valueOf(linearLayout.getTag().toString()),
                                view.getTag() == null ? -1 : Integer.valueOf(view.getTag().toString()), finalIsCanIn, false, false);
                        seatClickListener.seatClick(clickBean);
                    }
                });
                if (dataBean != null) {
                    // Becomes true once the current user is found in a seat already visited. Seats
                    // are visited 1 to 5 in order, so at seat 5 it tells whether the user sits in
                    // seats 1 to 4.
                    if (getCurrUid() == dataBean.getUid()) {
                        isCanIn = true;
                    }
                    view.setTag(dataBean.getUid());
                    // The name and image views are used without null checks, so every team seat
                    // layout must contain both.
                    userName.setText(dataBean.getNickname());
                    userName.setTextColor(ResUtil.getColor(R.color.room_ffffff));

                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), headImg, 1,
                            R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

                    if (svgaImageView_item != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            svgaImageView_item.setVisibility(GONE);
                        } else {
                            svgaImageView_item.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svgaImageView_item, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                } else {

                    if (imgeLine != null) {
                        imgeLine.setVisibility(View.INVISIBLE);
                    }
                    if (view.getTag() != null) {
                        // A vacated team seat passes 2 rather than 1 to checkUserPendantData. As
                        // with mic seats, the tag is then cleared, so the call runs once per
                        // vacancy.
                        checkUserPendantData((Integer) view.getTag(), 2);
                    }
                    view.setTag(null);
                    userName.setText("点击上车");
                    userName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    // An empty last seat shows the invite image when the current user already sits
                    // in this team, and the join image otherwise. For example, with the user in
                    // seat 2 and seat 5 empty, seat 5 gets icon_yaoqing; every other empty seat
                    // always gets the join image.
                    if (j == 5) {
                        if (isCanIn) {
                            GlideTools.loadImageCenterCrop(getContext(), "", headImg, 0,
                                    R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", headImg, 0,
                                    R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", headImg, 0,
                                R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }

                    if (svgaImageView_item != null) {
                        svgaImageView_item.setVisibility(GONE);
                    }
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(GONE);
                    }

                }
            }
        }
    }


    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        if (teamViewMap != null && teamListBean != null) {
            // Teams are keyed by their index in the response list, so panel key 0 takes the first
            // team. Teams beyond the registered panels are ignored.
            Map<Integer, TeamListBean.DataBeanX> dataBeanXMap = new HashMap<>();
            dataBeanXMap.clear();
            // getData() is iterated without a null check, so teamListBean must carry a list, which
            // may be empty.
            for (int i = 0; i < teamListBean.getData().size(); i++) {
                TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
                dataBeanXMap.put(i, dataBeanX);
            }
            Set<Map.Entry<Integer, ViewGroup>> set = teamViewMap.entrySet();
            Iterator<Map.Entry<Integer, ViewGroup>> it = set.iterator();

            while (it.hasNext()) {
                Map.Entry<Integer, ViewGroup> entryChild = it.next();
                int position = entryChild.getKey();
                LinearLayout linearLayout = (LinearLayout) entryChild.getValue();
                TextView tvTabGame = (TextView) linearLayout.findViewById(R.id.tv_tab_game);
                // The title colour depends only on the panel key; keys above 2 keep the layout's
                // own colour.
                switch (position) {
                    case 0:
                        tvTabGame.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                        break;
                    case 1:
                        tvTabGame.setTextColor(ResUtil.getColor(R.color.room_009afd));
                        break;
                    case 2:
                        tvTabGame.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                        break;
                }

                TeamListBean.DataBeanX dataBeanX = dataBeanXMap.get(position);
                // With no team at this index, the panel is tagged -2, which clicks then report as
                // its team id, and it gets the free-team title. Otherwise it is tagged with the
                // team's fid and titled with the team's title.
                if (dataBeanX == null) {
                    linearLayout.setTag(-2);
                    tvTabGame.setText("★自由组队★");
                } else {
                    linearLayout.setTag(dataBeanX.getFid());
                    tvTabGame.setText(dataBeanX.getTitle());
                }

                // A missing team passes null, so every seat in the panel is reset to empty.
                initTeamView(dataBeanX != null ? dataBeanX.getData() : null, linearLayout);
            }
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Runs only when the teamListBean field is non-null and the update carries at least one
        // member. An empty member list therefore never clears a panel here.
        if (teamListBean != null && teamType12Bean != null && !DataSetUtils.isNullOrEmpty(teamType12Bean.getData())) {
            Set<Map.Entry<Integer, ViewGroup>> set = teamViewMap.entrySet();
            Iterator<Map.Entry<Integer, ViewGroup>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, ViewGroup> entryChild = it.next();
                ViewGroup linearLayout = (ViewGroup) entryChild.getValue();
                Object tag = linearLayout.getTag();
                // Tags are compared as strings because a panel tag is either the Integer -2 or
                // whatever getFid() returned. For example, a panel tagged with fid 12 matches an
                // update whose getFid() gives 12. Only matching panels are re-rendered; the others
                // keep their seats.
                if (tag != null && String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))) {
                    initTeamView(teamType12Bean.getData(), linearLayout);
                }
            }
        }
    }

    @Override
    public int getTeamListTop() {
        if (linearLayout1 == null) {
            return getDefaultTop();
        }
        // getGlobalVisibleRect fills rect with the on-screen bounds of the visible part of the
        // panel.
        Rect rect = new Rect();
        linearLayout1.getGlobalVisibleRect(rect);
        int top = rect.top;
        // A top of 0 or less, as when nothing of the panel is visible yet and rect stays empty,
        // falls back to getDefaultTop().
        if (top > 0) {
            return top;
        } else {
            return getDefaultTop();
        }

    }

}
