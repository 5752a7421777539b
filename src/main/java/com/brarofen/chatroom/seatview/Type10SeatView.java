/*
 * Binds live chat-room data onto a seat panel made of four host seats and three team rows of five
 * member slots each. initView inflates the views and registers them in the inherited viewMap (mic
 * positions 2 to 5) and teamViewMap (row indices 0 to 2); setData, setTeamData and changeTeam
 * later walk those maps, so the views must be registered before any data is bound. Each filled
 * seat or slot stores its occupant's uid as its view tag, and each bound team row stores its fid.
 * Click handlers read these tags at click time to build a SeatClickBean, and a seat that empties
 * passes its previous uid to checkUserPendantData. changeTeam refreshes only the team row whose
 * fid tag matches the incoming bean.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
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
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Type10SeatView extends BaseSeatView {
    private static final int INIT_ID = 10000;

    private Context mContext;

    /**
     * Host seat containers; each tag holds the seated user's uid, or null when the seat is empty.
     */
    RelativeLayout rl_host_one;
    RelativeLayout rl_host_two;
    RelativeLayout rl_host_three;
    RelativeLayout rl_host_four;

    /**
     * Toggle button and arrow icon that collapse or expand the team rows.
     */
    private RelativeLayout rl_up_down_seat;
    private ImageView iv_up_down_seat;

    public Type10SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type10SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Both layouts are attached to this view, so ids from either one can be found through
        // findViewById below.
        inflater.inflate(R.layout.layout_type_common_top_4_dd, this);
        inflater.inflate(R.layout.layout_type_common_team_parent, this);
        RelativeLayout rlSeat = findViewById(R.id.rlSeatRoot);
        LinearLayout linearLayout = rlSeat.findViewById(R.id.linerRootView);
        rl_up_down_seat = rlSeat.findViewById(R.id.rl_up_down_seat);
        iv_up_down_seat = rlSeat.findViewById(R.id.iv_up_down_seat);
        // contentVisibility is kept in step with the team container, and the arrow drawable shows
        // which state the container is in.
        rl_up_down_seat.setOnClickListener(v -> {
            if (linearLayout.getVisibility() == VISIBLE) {
                linearLayout.setVisibility(GONE);
                contentVisibility = false;
                iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_under));
            } else {
                linearLayout.setVisibility(VISIBLE);
                iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_upon));
                contentVisibility = true;
            }
        });
        // The rows are inflated without attaching, so they take their layout params from
        // linearLayout and are then added in the order of their teamViewMap keys 0 to 2; only the
        // first row gets the seat_bg_one background.
        LinearLayout team_view_team_1 = (LinearLayout) inflater.inflate(R.layout.layout_type_common_team_five, linearLayout, false);
        LinearLayout team_view_team_2 = (LinearLayout) inflater.inflate(R.layout.layout_type_common_team_five, linearLayout, false);
        LinearLayout team_view_team_3 = (LinearLayout) inflater.inflate(R.layout.layout_type_common_team_five, linearLayout, false);
        team_view_team_1.setBackground(getContext().getDrawable(R.drawable.seat_bg_one));
        linearLayout.addView(team_view_team_1);
        linearLayout.addView(team_view_team_2);
        linearLayout.addView(team_view_team_3);

        // Both branches store the same entries, and on an existing map put overwrites by key, so a
        // repeated initView replaces the old row views.
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
            teamViewMap.put(0, team_view_team_1);
            teamViewMap.put(1, team_view_team_2);
            teamViewMap.put(2, team_view_team_3);
        } else {
            teamViewMap.put(0, team_view_team_1);
            teamViewMap.put(1, team_view_team_2);
            teamViewMap.put(2, team_view_team_3);
        }

        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_two = findViewById(R.id.rl_host_two);
        rl_host_three = findViewById(R.id.rl_host_three);
        rl_host_four = findViewById(R.id.rl_host_four);
        // Host clicks report team id -1 and the tagged uid, or -1 for an empty seat; only host one
        // passes true for the first flag.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Keys are mic positions as returned by getPosition, so setData ignores data at any
        // position outside 2 to 5.
        if (viewMap == null) {
            viewMap = new HashMap<>();
            viewMap.put(2, rl_host_one);
            viewMap.put(3, rl_host_two);
            viewMap.put(4, rl_host_three);
            viewMap.put(5, rl_host_four);
        } else {
            viewMap.put(2, rl_host_one);
            viewMap.put(3, rl_host_two);
            viewMap.put(4, rl_host_three);
            viewMap.put(5, rl_host_four);
        }
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Indexes the data by position; if two entries share a position, the later one wins.
            Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
            map.clear();
            if (mikePersonsListBean != null && mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }
            // The loop walks the views rather than the data, so a seat with no entry at its
            // position is reset to the empty state.
            Iterator<Integer> iterator = viewMap.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                RelativeLayout view = viewMap.get(key);
                MikePersonsBean.DataBean dataBean = map.get(key);
                // The name is found by view tag, the avatar by type and the rest by id; each may
                // be absent from a seat layout and is null-checked before use.
                TextView tv_name = (TextView) view.findViewWithTag("name");
                ImageView imageView = (ImageView) ViewUtil.findChildViewByType(view, RoundImageView.class);
                SVGAImageView siv = view.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = view.findViewById(R.id.svga);
                ImageView image_line = view.findViewById(R.id.image_line);
                if (dataBean == null) {
                    // A previously seated uid, set from getUid on an earlier bind, is cast back
                    // and passed with type 1 for host seats (initTeamView passes 2 for team
                    // slots).
                    if (view.getTag() != null) {
                        checkUserPendantData((Integer) view.getTag(), 1);
                    }
                    // Clearing the tag stops the next refresh from repeating the pendant check and
                    // makes a click report uid -1.
                    view.setTag(null);
                    if (image_line != null) {
                        image_line.setVisibility(INVISIBLE);
                    }
                    if (tv_name != null) {
                        tv_name.setText("虚位以待");
                        tv_name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (imageView != null) {
                        // An empty URL with the join drawable in every placeholder slot shows the
                        // join icon for a vacant seat.
                        GlideTools.loadImageCenterCrop(getContext(), "", imageView, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (siv != null) {
                        siv.setVisibility(GONE);
                    }
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(GONE);
                    }
                    continue;
                }
                // The uid tag feeds the click handlers and the vacancy check on the next refresh.
                view.setTag(dataBean.getUid());
                if (tv_name != null) {
                    tv_name.setText(dataBean.getNickname());
                    tv_name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (imageView != null) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (siv != null) {
                    // The avatar frame animation is shown only when a URL exists and is loaded
                    // with the seat's wheat attributes.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        siv.setVisibility(GONE);
                    } else {
                        siv.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }
                }

                // Users are looked up by uid as a string; when a user is missing from the
                // joined-users map, RoomUtils.saveUsersInfo is called with that uid.
                ChatUserInfo currentUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                if (currentUserInfo == null) {
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                }
            }
        }

    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        if (teamViewMap != null && teamListBean != null) {
            Map<Integer, TeamListBean.DataBeanX> teamMap = new HashMap<>();
            teamMap.clear();
            // Teams are keyed by list index, not fid, so the first team goes to row 0. With two
            // teams, row 2 gets the free-team title, and teams past the third are never shown.
            for (int i = 0; i < teamListBean.getData().size(); i++) {
                TeamListBean.DataBeanX data = teamListBean.getData().get(i);
                teamMap.put(i, data);
            }
            Iterator<Integer> iterator = teamViewMap.keySet().iterator();
            while (iterator.hasNext()) {
                int key = iterator.next();
                //找到每个组队的view，
                LinearLayout team_view_team = (LinearLayout) teamViewMap.get(key);
                TextView tv_tab_game = team_view_team.findViewById(R.id.tv_tab_game);
                // Title colours depend only on the row index, so they are set even when a row has
                // no data.
                switch (key) {
                    case 0:
                        tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                        break;
                    case 1:
                        tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_009afd));
                        break;
                    case 2:
                        tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                        break;
                }
                //取出每个位置上的数据
                TeamListBean.DataBeanX dataBeanX = teamMap.get(key);
                // With no data, only the title changes; the row keeps its earlier fid tag and
                // member slots because initTeamView is skipped.
                if (dataBeanX == null) {
                    tv_tab_game.setText("★自由组队★");
                } else {
                    team_view_team.setTag(dataBeanX.getFid());
                    tv_tab_game.setText(dataBeanX.getTitle());
                }
                if (dataBeanX != null) {
                    initTeamView(dataBeanX.getData(), team_view_team, dataBeanX.getFid());
                }
            }
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // teamListBean here is the inherited field, so nothing happens until team data has been
        // bound.
        if (teamListBean == null || teamType12Bean == null) return;
        Iterator<Integer> iterator = teamViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            ViewGroup view = teamViewMap.get(iterator.next());
            Object tag = view.getTag();
            // Rows that were never bound to a team have no fid tag and cannot match.
            if (tag == null) continue;
            // Both sides are compared as strings, so a boxed tag matches however it was stored: a
            // tag of 12 and a fid of 12 both become "12".
            if (String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))) {
                initTeamView(teamType12Bean.getData(), view, teamType12Bean.getFid());
            }
        }

    }
    /**
     * Members are matched to child views by position, so a member at position 3 is drawn in child
     * 3. Slots with no member are reset, and each slot's click listener is replaced on every call.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> teamUserList, ViewGroup team_view_team, int fid) {
        // A null list leaves the row untouched, while an empty list resets all five slots.
        if (teamUserList != null) {
            Map<Integer, TeamListBean.DataBeanX.DataBean> teamUsrsMap = new HashMap<>();
            if (teamUserList != null && teamUserList.size() > 0) {
                for (int i = 0; i < teamUserList.size(); i++) {
                    teamUsrsMap.put(teamUserList.get(i).getPosition(), teamUserList.get(i));
                }
            }
            // Children are visited in ascending order, so by the time slot 5 is reached this flag
            // reports whether the current user sits in slots 1 to 4.
            boolean isOnline = false;
            for (int i = 0; i < team_view_team.getChildCount(); i++) {
                View view = team_view_team.getChildAt(i);
                //只处理第1到第5个子视图
                if (i < 1 || i > 5) continue;
                TeamListBean.DataBeanX.DataBean dataBean = teamUsrsMap.get(i);
                TextView tv_team = view.findViewById(R.id.name);
                ImageView imageView = view.findViewById(R.id.image);
                SVGAImageView siv = view.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = view.findViewById(R.id.svga);
                ImageView image_line = view.findViewById(R.id.image_line);
                // The first member slot passes true in the same flag that host one passes.
                boolean finalIsOut = i == 1;
                // The listener reads both tags when clicked, so it reports the latest bound fid
                // and uid, or -1 where a tag is missing.
                view.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, team_view_team.getTag() == null ? -1 : Integer.valueOf(team_view_team.getTag().toString()), view.getTag() == null ? -1 : Integer.valueOf(view.getTag().toString()), finalIsOut, false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                if (dataBean == null) {
                    if (view.getTag() != null) {
                        // Type 2 marks a team slot being vacated, as opposed to type 1 for host
                        // seats.
                        checkUserPendantData((Integer) view.getTag(), 2);
                    }
                    view.setTag(null);
                    setViewVisible(image_line, INVISIBLE);
                    tv_team.setText("点击上车");
                    tv_team.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    // Slot 5 shows the invite icon when it is empty and the current user is in the
                    // row. For example, with the current user at position 3 and slot 5 empty,
                    // icon_yaoqing is loaded; otherwise seat_team_chat is loaded.
                    if (i == 5) {
                        if (isOnline) {
                            GlideTools.loadImageCenterCrop(getContext(), "", imageView, 0, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", imageView, 0, R.drawable.seat_team_chat, R.drawable.seat_team_chat, R.drawable.seat_team_chat);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", imageView, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (siv != null) {
                        siv.setVisibility(GONE);
                    }
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(GONE);
                    }
                    continue;
                } else {
                    // Only filled slots can set isOnline, and the flag never resets within one
                    // call.
                    if (getCurrUid() == dataBean.getUid()) {
                        isOnline = true;
                    }
                    view.setTag(dataBean.getUid());
                    tv_team.setText(dataBean.getNickname());
                    tv_team.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    if (siv != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            siv.setVisibility(GONE);
                        } else {
                            siv.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }
                }
            }

        }

    }


}
