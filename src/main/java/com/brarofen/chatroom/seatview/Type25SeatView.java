/*
 * Shows the seats for one room layout: four fixed host seats, plus one game-team row that is added
 * later. initView inflates the host seats and registers them in viewMap under mic positions 2 to
 * 5. setData paints each host seat from the mic list, matching on position. initSeat adds the team
 * row to linearRootLayout and stores it in teamViewMap under key 0, so it must run before
 * setTeamData can fill that row. Seat taps are wrapped in a SeatClickBean and passed to
 * seatClickListener, and the up/down button posts a ShowQueuePopEvent.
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
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type25SeatView extends BaseSeatView {

    private LayoutInflater layoutInflater;
    private RelativeLayout rlSeatRoot;
    private LinearLayout linearRootLayout;
    /**
     * Number of team seats in the team row: initTeamView paints children 1 through 5 of the row.
     */
    private int seatsTotalNum = 5;
    private TextView tvTabGame;
    private RelativeLayout rl_up_down_seat;
    private ImageView iv_up_down_seat;
    //type25 虚拟一个队伍ID 用来遍历数据和管理view
    private int type25Fid = 88888888;

    private Context mContext;

    public Type25SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type25SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Host seat containers; setData sets each one's tag to the occupant's uid, or to null when the
     * seat is empty.
     */
    RelativeLayout rl_host_one;
    RelativeLayout rl_host_two;
    RelativeLayout rl_host_three;
    RelativeLayout rl_host_four;

    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(getContext());
        // Both layouts are inflated straight into this view, so the findViewById calls below can
        // reach views from either of them.
        layoutInflater.inflate(R.layout.layout_type_common_top_4_dd, this);
        layoutInflater.inflate(R.layout.layout_type_10_seat_root, this);
        rlSeatRoot = findViewById(R.id.rlSeatRoot);
        linearRootLayout = rlSeatRoot.findViewById(R.id.linerRootView);
        rl_up_down_seat = rlSeatRoot.findViewById(R.id.rl_up_down_seat);
        iv_up_down_seat = rlSeatRoot.findViewById(R.id.iv_up_down_seat);
        iv_up_down_seat.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.jianyou_under));
        // The event carries no data; whatever subscribes on the default EventBus decides what to
        // show.
        rl_up_down_seat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowQueuePopEvent());
            }
        });

        rl_host_one = (RelativeLayout) findViewById(R.id.rl_host_one);
        rl_host_two = (RelativeLayout) findViewById(R.id.rl_host_two);
        rl_host_three = (RelativeLayout) findViewById(R.id.rl_host_three);
        rl_host_four = (RelativeLayout) findViewById(R.id.rl_host_four);

        // The clicked uid is parsed from the tag that setData stored, or is -1 for an empty seat;
        // this first host seat differs from the other three only by passing true as the first
        // boolean flag.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v,
                        -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()),
                        true,false,false
                );
                seatClickListener.seatClick(clickBean);
            }
        });

        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v,
                        -1,
                        rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()),
                        false,false,false
                );
                seatClickListener.seatClick(clickBean);
            }
        });

        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v,
                        -1,
                        rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()),
                        false,false,false
                );
                seatClickListener.seatClick(clickBean);
            }
        });

        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v,
                        -1,
                        rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()),
                        false,false,false
                );
                seatClickListener.seatClick(clickBean);
            }
        });

        // Reuses an existing map if there is one. The keys are the mic positions that setData
        // looks up, so a person at position 2 appears in rl_host_one and a person at position 5
        // appears in rl_host_four.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        // A null bean or a null list returns before any view is touched, so the seats keep what
        // they last showed.
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null)
            return;
        // Indexes mic holders by position; if two entries share a position, the later one wins.
        Map<Integer, MikePersonsBean.DataBean> upMikePersonsMap = new HashMap<>();
        upMikePersonsMap.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                upMikePersonsMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // Only host seats are visited, so mic entries at positions outside 2 to 5 are ignored
        // here.
        Iterator<Integer> iterator = viewMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            RelativeLayout seatView = viewMap.get(key);
            MikePersonsBean.DataBean bean = upMikePersonsMap.get(key);
            //  已上麦人的昵称
            TextView tvName = seatView.findViewWithTag("name");
            //已上麦人的麦号
            TextView tvNum = (TextView) seatView.findViewById(R.id.tv_item_num);
            // The avatar is found by its view type rather than by id.
            ImageView ivHead = (ImageView) ViewUtil.findChildViewByType(seatView, RoundImageView.class);
            SVGAImageView sivAvatar = (SVGAImageView) seatView.findViewById(R.id.siv_item_image);
            SVGAImageView sivWheat = (SVGAImageView) seatView.findViewById(R.id.svga);
            ImageView sound_line = (ImageView) seatView.findViewById(R.id.image_line);
            // No one at this position: the seat shows the invite text and the join icon.
            if (bean == null) {
                // 默认隐藏音浪
                if (sound_line != null) {
                    sound_line.setVisibility(View.INVISIBLE);
                }
                //检查清理挂件知否成功，没有成功把uid设置成null
                if (seatView.getTag() != null) {
                    // Passes the previous occupant's uid, read from the tag before it is cleared,
                    // so this call has to come before setTag(null); host seats pass 1 and team
                    // seats pass 2.
                    checkUserPendantData((Integer) seatView.getTag(), 1);
                }
                seatView.setTag(null);
                if (tvName != null) {
                    tvName.setText("虚位以待");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }

                if (ivHead != null) {
                    // An empty URL with the join drawable in every placeholder slot means the join
                    // icon is always shown.
                    GlideTools.loadImageCenterCrop(getContext(),
                            "",
                            ivHead, 0, R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }
                if (tvNum != null) {
                    tvNum.setText("");
                }
                if (sivWheat != null) {
                    sivWheat.setVisibility(View.GONE);
                }
                if (sivAvatar != null) {
                    sivAvatar.setVisibility(View.GONE);
                }
            } else {
                // The uid tag is read later by the click handler and by the pendant check when the
                // seat is next emptied.
                seatView.setTag(bean.getUid());
                if (tvName != null) {
                    tvName.setText(bean.getNickname());
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }

                if (ivHead != null) {
                    GlideTools.loadImageCenterCrop(
                            getContext(),
                            bean.getAvatar(),
                            ivHead,
                            1, R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer);
                }
                if (sivAvatar != null) {
                    // The animated avatar frame is shown only when the member has an SVGA URL;
                    // otherwise it is hidden so an old animation does not stay on screen.
                    if (TextUtils.isEmpty(bean.getAvatarSvga())) {
                        sivAvatar.setVisibility(View.GONE);
                    } else {
                        sivAvatar.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivAvatar, bean.getAvatarSvga(), bean.getWheat_attr());
                    }
                }
                //更新用户名缓存
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + bean.getUid());
                // If the uid is not yet in the joined-users map, its info is saved through
                // RoomUtils so later lookups can find it.
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo(bean.getUid() + "");
                }
            }
        }
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        //  初始化游戏队伍
        if (layoutInflater == null || linearRootLayout == null || webRoomDetailsBean == null || webRoomDetailsBean.getData() == null) {
            return;
        }
        // The row is inflated with attachToRoot false and then added by hand, so it takes layout
        // params from linearRootLayout but is only attached once.
        ViewGroup rootViewGame = (ViewGroup) layoutInflater.inflate(R.layout.layout_type_25_team_seat, linearRootLayout, false);
        rootViewGame.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.seat_bg_game_type25));
        linearRootLayout.addView(rootViewGame);
        tvTabGame = rootViewGame.findViewById(R.id.tv_tab_game);
        if (tvTabGame != null) {
            // The fleet name is the first label; setTeamData replaces it with the team title once
            // team data arrives.
            tvTabGame.setText(webRoomDetailsBean.getData().getFleet_name());
        }
        // The row is tagged with the virtual team id, which also serves as the default fid when a
        // seat in it is tapped.
        rootViewGame.setTag(type25Fid);
        // Key 0 pairs this row with the first entry of the team list in setTeamData.
        teamViewMap.put(0, rootViewGame);
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        if (teamViewMap == null || teamListBean == null)
            return;
        // Teams are keyed by their index in the list, not by fid, so view key 0 always gets
        // getData().get(0); extra teams have no matching view.
        Map<Integer, TeamListBean.DataBeanX> teamTypeMap = new HashMap<>();
        teamTypeMap.clear();
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
            teamTypeMap.put(i, dataBeanX);
        }
        for (Map.Entry<Integer, ViewGroup> viewEntry : teamViewMap.entrySet()) {
            //视图的数据key  type 类型
            int tag = viewEntry.getKey();
            //获取标识的View
            ViewGroup viewGroup = viewEntry.getValue();
            //赋值假的ID 用于遍历队伍成员
            viewGroup.setTag(type25Fid);
            //获取队伍数据 解析ViewGroup
            TeamListBean.DataBeanX dataBeanX = teamTypeMap.get(tag);
            // The title is updated only when a matching team exists; otherwise the label keeps its
            // previous text.
            if (dataBeanX != null) {
                if (tvTabGame != null) {
                    tvTabGame.setText(dataBeanX.getTitle());
                }
            }
            // A missing team passes null members, which makes every seat in the row show as empty.
            initTeamView(dataBeanX != null ? dataBeanX.getData() : null, viewGroup);
        }
    }

    /**
     * Paints the seat children of a team row from member data and reassigns each seat's click
     * listener.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> memberItems, ViewGroup rootViewGame) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> teamItemsMap = new HashMap<>();
        if (memberItems != null && !memberItems.isEmpty()) {
            for (int i = 0; i < memberItems.size(); i++) {
                teamItemsMap.put(memberItems.get(i).getPosition(), memberItems.get(i));
            }
        }
        int maxSeats = seatsTotalNum;
        // With 5 seats, numToShow is 6, so children 1 to 5 are painted. Child 0 and any child at
        // index 6 or above are skipped. Child i shows the member whose getPosition() equals i; for
        // example, a member at position 3 goes to child 3.
        int numToShow = maxSeats + 1;
        // Becomes true once the current user is found in a seat before the one being painted; it
        // only chooses which branch runs for the last empty seat.
        boolean isScaleHostShow = false;
        for (int i = 0; i < rootViewGame.getChildCount(); i++) {
            View seatView = rootViewGame.getChildAt(i);
            if (i < 1) {
                continue;
            } else if (i >= numToShow) {
                continue;
            }
            TeamListBean.DataBeanX.DataBean item = teamItemsMap.get(i);
            TextView tvName = seatView.findViewById(R.id.name);
            ImageView ivHead = seatView.findViewById(R.id.image);
            SVGAImageView sivAvatar = (SVGAImageView) seatView.findViewById(R.id.siv_item_image);
            SVGAImageView sivWheat = (SVGAImageView) seatView.findViewById(R.id.svga);
            ImageView sound_line = (ImageView) seatView.findViewById(R.id.image_line);
            if (item == null) {
                // 默认隐藏音浪
                if (sound_line != null) {
                    sound_line.setVisibility(View.INVISIBLE);
                }
                // Clearing the head's tag makes the click handler fall back to the virtual team
                // id.
                ivHead.setTag(null);
                //检查清理挂件知否成功，没有成功把uid设置成null
                if (seatView.getTag() != null) {
                    checkUserPendantData((Integer) seatView.getTag(), 2);
                }
                seatView.setTag(null);
                // Unlike host seats, empty team seats show the join-game text.
                tvName.setText("加入游戏");
                tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                // The last seat (i equal to 5) has its own branch, but every path here loads the
                // same join drawable.
                if (i == maxSeats) {
                    if (isScaleHostShow) {
                        GlideTools.loadImageCenterCrop(getContext(), "", ivHead, 0, R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", ivHead, 0, R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join);
                    }
                } else {
                    GlideTools.loadImageCenterCrop(getContext(), "", ivHead, 0, R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }
                if (sivAvatar != null) {
                    sivAvatar.setVisibility(View.GONE);
                }
                if (sivWheat != null) {
                    sivWheat.setVisibility(View.GONE);
                }
            } else {
                // Marks whether this seat holds the current user, comparing getCurrUid with the
                // member's uid.
                boolean up = getCurrUid() == item.getUid();
                if (up) {
                    isScaleHostShow = true;
                }
                if (sivAvatar != null) {
                    if (TextUtils.isEmpty(item.getAvatarSvga())) {
                        sivAvatar.setVisibility(View.GONE);
                    } else {
                        sivAvatar.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivAvatar, item.getAvatarSvga(), item.getWheat_attr());
                    }
                }
                // The member's fid is stored on the head image and the uid on the seat, and both
                // are read back when the seat is tapped.
                ivHead.setTag(item.getFid());
                seatView.setTag(item.getUid());
                tvName.setText(item.getNickname());
                tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                GlideTools.loadImageCenterCrop(getContext(), item.getAvatar(), ivHead,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);
            }
            // The listener is replaced on every refresh and reads the tags only when tapped, so it
            // always reflects the latest data. fid starts as the virtual id and is replaced only
            // by a positive parsed tag. For example, a tag of 0 or a value that fails to parse
            // leaves fid at 88888888.
            seatView.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    int fid = type25Fid;
                    if (ivHead.getTag() != null) {
                        try {
                            int idValue = Integer.valueOf(ivHead.getTag().toString());
                            if (idValue > 0) {
                                fid = idValue;
                            }
                        } catch (Exception ignore) {
                        }
                    }
                    // An empty seat reports uid -1.
                    SeatClickBean clickBean = new SeatClickBean(v, fid, seatView.getTag() == null ? -1 : Integer.valueOf(seatView.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(clickBean);
                }
            });
        }
    }

    @Override
    public int getTeamListTop() {
        // Returns the on-screen top of the seat root. If the root is missing, or its visible rect
        // top is not positive (for example, before layout or when scrolled off), getDefaultTop is
        // used.
        if (rlSeatRoot == null)
            return getDefaultTop();
        Rect rt = new Rect();
        rlSeatRoot.getGlobalVisibleRect(rt);
        if (rt.top > 0)
            return rt.top;
        return getDefaultTop();
    }

    @Override
    public void changeTeam(TeamType12Bean teamChangeBean) {
        super.changeTeam(teamChangeBean);
    }
}
