/*
 * Renders a seat panel with four host seats and one team block of eight seats from server seat
 * lists. initView builds the views once and registers them in the inherited viewMap (host seats)
 * and teamViewMap (team blocks). setData fills host seats by mic position, setTeamData binds each
 * block to a team by list index, and changeTeam redraws only the block whose tag holds the changed
 * team's fid, so it relies on setTeamData having run first. Each occupied seat view's tag holds
 * its user's uid; click listeners read these tags when tapped and report them to
 * seatClickListener.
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
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  type 16
 */
public class Type16SeatView extends BaseSeatView {

    /**
     * Host seat views, looked up in initView and registered in viewMap under positions 2 to 5.
     */
    RelativeLayout rl_host_one,rl_host_two,rl_host_three,rl_host_four;

    /**
     * Row that shows and hides the whole seat content; it starts hidden in initView.
     */
    private RelativeLayout rl_up_down_seat;
    private ImageView iv_up_down_seat;
    private static final int INIT_ID = 10000;
    private Context mContext;

    public Type16SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public Type16SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void initView() {
        // Both layouts are inflated directly into this view, so the later findViewById calls
        // search the whole panel, not just one layout.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_type_10_seat, this);
        inflater.inflate(R.layout.layout_type_10_seat_root, this);

        RelativeLayout rlSeatRoot = (RelativeLayout) findViewById(R.id.rlSeatRoot);
        final LinearLayout linearRootLayout = (LinearLayout) rlSeatRoot.findViewById(R.id.linerRootView);
        rl_up_down_seat = (RelativeLayout) rlSeatRoot.findViewById(R.id.rl_up_down_seat);
        iv_up_down_seat = (ImageView) rlSeatRoot.findViewById(R.id.iv_up_down_seat);

        // The toggle row and its icon start hidden here, but the click listener below is still
        // attached.
        rl_up_down_seat.setVisibility(GONE);
        iv_up_down_seat.setVisibility(GONE);

        rl_up_down_seat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips linearRootLayout between visible and gone, records the new state
                // in contentVisibility and swaps the arrow drawable to match.
                if (linearRootLayout.getVisibility()==VISIBLE){
                    linearRootLayout.setVisibility(GONE);
                    contentVisibility = false;
                    iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_under));
                }else{
                    linearRootLayout.setVisibility(VISIBLE);
                    iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_upon));
                    contentVisibility = true;
                }
            }
        });

        // Boss seat team block
        ViewGroup boss_seat = (ViewGroup) inflater.inflate(R.layout.layout_type_16_seat_boss, linearRootLayout, false);
        // The block is inflated with attachToRoot false and then added, so it lands after any
        // children linearRootLayout already has.
        linearRootLayout.addView(boss_seat);
        // The map is created only when absent, so entries already put into it are kept and block 0
        // is added alongside them.
        if (teamViewMap == null){
            teamViewMap = new HashMap<>();
        }
        // Key 0 is also the team list index that setTeamData binds to this block, and it selects
        // the first tab colour.
        teamViewMap.put(0, boss_seat);

        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_two = findViewById(R.id.rl_host_two);
        rl_host_three = findViewById(R.id.rl_host_three);
        rl_host_four = findViewById(R.id.rl_host_four);

        // The tag is read when tapped, not when the listener is set, so it reports the uid setData
        // most recently stored, or -1 for an empty seat.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // Only this first host seat passes true in the fourth argument; the other three
                // pass false. The second argument is always -1 here.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        if (viewMap == null){
            viewMap = new HashMap<>();
        }

        // Host seats keyed by mic position
        viewMap.put(2, rl_host_one);
        // setData renders only positions 2 to 5; seat entries at other positions are never shown
        // by this view.
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);

    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // The base class handles the bean first, even when it is null.
        super.setData(mikePersonsListBean);

        if (mikePersonsListBean == null) return;
        // Entries are keyed by position; when two share a position, the later one in the list
        // wins.
        Map<Integer, MikePersonsBean.DataBean> listBeansMap = new HashMap<>();
        listBeansMap.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                listBeansMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }

        // Example: data at positions 2 and 5 fills rl_host_one and rl_host_four, while the loop
        // resets rl_host_two and rl_host_three to the empty state.
        for (Integer key : viewMap.keySet()) {
            RelativeLayout view = viewMap.get(key);
            MikePersonsBean.DataBean dataBean = listBeansMap.get(key);

            // Each lookup can return null depending on the seat layout, so every use below is
            // guarded.
            TextView tvName = view.findViewWithTag("name");
            TextView tvNum = view.findViewById(R.id.tv_item_num);
            ImageView avatar = (ImageView) ViewUtil.findChildViewByType(view, RoundImageView.class);

            SVGAImageView ivAvatar = view.findViewById(R.id.siv_item_image);
            SVGAImageView ivAvatarSVGA = view.findViewById(R.id.svga);


            if (dataBean == null) {
                if (view.getTag()!=null) {
                    // The old tag is the uid of the user who just left, handed over with type 1
                    // before the tag is cleared; team seats use type 2.
                    checkUserPendantData((int) view.getTag(), 1);
                }
                view.setTag(null);
                if (tvName != null) {
                    // Fixed empty-seat label, drawn in the dimmed colour.
                    tvName.setText("\u865a\u4f4d\u4ee5\u5f85");
                    tvName.setTextColor(com.brarofen.android.uitl.ResUtil.getColor(R.color.room_80ffffff));
                }
                if (avatar != null) {
                    // An empty URL with the join drawable for every fallback shows the join icon
                    // on the empty seat.
                    GlideTools.loadImageCenterCrop(getContext(),"",avatar,0,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }

                if (tvNum != null) {
                    tvNum.setText("");
                }

                if (ivAvatar != null)
                    ivAvatar.setVisibility(GONE);
                if (ivAvatarSVGA != null)
                    ivAvatarSVGA.setVisibility(GONE);
                continue;
            }

            // Storing the uid lets the click listener and the next empty-seat pass read who sat
            // here.
            view.setTag(dataBean.getUid());
            if (tvName != null) {
                tvName.setText(dataBean.getNickname());
                tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
            }
            if (avatar != null) {
                GlideTools.loadImageCenterCrop(getContext(),dataBean.getAvatar(),avatar,1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);
            }
            if (ivAvatar != null) {
                // The animated avatar frame is shown only when the user has an SVGA address;
                // otherwise it is hidden so a previous occupant's frame does not linger.
                if (TextUtils.isEmpty(dataBean.getAvatarSvga()))
                    ivAvatar.setVisibility(GONE);
                else {
                    ivAvatar.setVisibility(VISIBLE);
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),ivAvatar, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                }
            }

            // Fetch user info if the user is not cached yet
            if (RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "") == null) {
                // The uid's string form is the key for both the cache lookup and the save request.
                RoomUtils.saveUsersInfo(dataBean.getUid() + "");
            }
        }
    }


    @Override
    public void setTeamData(TeamListBean teamListBean) {
        // The base class sees the bean first; this view's own drawing is skipped when either the
        // map or the bean is null.
        super.setTeamData(teamListBean);

        if (teamViewMap == null || teamListBean == null) return;

        // Teams are keyed by their index in the list, not by fid, so block 0 always shows the
        // first team.
        Map<Integer, TeamListBean.DataBeanX> listBeansMap = new HashMap<>();
        listBeansMap.clear();
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
            listBeansMap.put(i, dataBeanX);
        }
        for (Integer key : teamViewMap.keySet()) {
            ViewGroup team_container = teamViewMap.get(key);
            TextView tv_tab_game = team_container.findViewById(R.id.tv_tab_game);
            // Keys 0, 1 and 2 each get a fixed tab colour; any other key keeps the layout's
            // colour.
            switch (key) {
                case 0:
                    tv_tab_game.setTextColor(com.brarofen.android.uitl.ResUtil.getColor(R.color.room_fe6699));
                    break;
                case 1:
                    tv_tab_game.setTextColor(com.brarofen.android.uitl.ResUtil.getColor(R.color.room_009afd));
                    break;
                case 2:
                    tv_tab_game.setTextColor(com.brarofen.android.uitl.ResUtil.getColor(R.color.room_57e58b));
                    break;
                default:
                    break;

            }
            TeamListBean.DataBeanX dataBeanX = listBeansMap.get(key);
            // With no team at this index, the tag becomes -2 and the fixed free-team label is
            // shown; seats are then drawn from a null list and all appear empty.
            if (dataBeanX == null) {
                team_container.setTag(-2); // no team bound to this block
                tv_tab_game.setText("\u2605\u81ea\u7531\u7ec4\u961f\u2605");
            } else {
                team_container.setTag(dataBeanX.getFid());
                tv_tab_game.setText(dataBeanX.getTitle());
            }
            List<TeamListBean.DataBeanX.DataBean> dataBeans = null;
            if (dataBeanX != null)
                dataBeans = dataBeanX.getData();
            // The fid also ends up in the container tag, which changeTeam and the seat click
            // listeners read later.
            initTeamView(dataBeans, team_container, dataBeanX == null ? -2 : dataBeanX.getFid());
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        // The base class is called even when the update is then ignored here.
        super.changeTeam(teamType12Bean);

        // Nothing is redrawn until a team list has been received or when the update carries no
        // seats.
        if (teamListBean==null || teamType12Bean==null || teamType12Bean.getData()==null || teamType12Bean.getData().size()==0) {
            return;
        }

        for (Integer key : teamViewMap.keySet()) {
            ViewGroup team_container = teamViewMap.get(key);
            Object tag = team_container.getTag();
            // Tag and fid are compared as strings, so the Integer tag matches an int fid of equal
            // value; a block tagged -2 matches only fid -2.
            if (tag != null && String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))){
                initTeamView(teamType12Bean.getData(), team_container, teamType12Bean.getFid());
            }
        }
    }

    /**
     * Fills seat children 1 to 8 of a team block, matching each seat entry by position to the
     * child at that index. Empty seats show a join label and icon, and child 8 shows an invite
     * icon instead when the current user sits in one of seats 1 to 7. Listeners are re-attached on
     * every call and read the container and child tags when tapped, so they always report the
     * latest binding.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> dataBeans, ViewGroup team_container, int fid) {
        // Seat data keyed by position
        Map<Integer, TeamListBean.DataBeanX.DataBean> dataBeanMap = new HashMap<>();
        // A null or empty list leaves the map empty and every seat is drawn as free.
        if(dataBeans != null && dataBeans.size() > 0){
            for (int i = 0; i < dataBeans.size(); i++) {
                dataBeanMap.put(dataBeans.get(i).getPosition(),dataBeans.get(i));
            }
        }

        // This flag is set only while the loop walks seats 1 to 7, so by the time child 8 is
        // handled it tells whether the current user is already in this team.
        boolean isTeamView = false;
        for (int i = 0; i < team_container.getChildCount(); i++) {
            View child = team_container.getChildAt(i);

            // Index 0 and any index above 8 are skipped, so seat position n always maps to child
            // n.
            if (i < 1 || i > 8)
                continue; // only children 1..8 are seats

            TeamListBean.DataBeanX.DataBean data = dataBeanMap.get(i);

            TextView userName = child.findViewById(R.id.name);
            ImageView image = child.findViewById(R.id.image);
            TextView tvNvpu = child.findViewById(R.id.tv_nvpu);

            SVGAImageView sivAvatar = child.findViewById(R.id.siv_item_image);
            SVGAImageView svga = child.findViewById(R.id.svga);
            // Only child 1 reports true as its first-seat flag.
            final boolean isFirstSeat;
            isFirstSeat = i == 1;

            child.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    // An unbound block carries tag -2, which is passed on as the team value; a
                    // null tag becomes -1.
                    SeatClickBean seatClickBean = new SeatClickBean(v, team_container.getTag() == null ? -1 : Integer.valueOf(team_container.getTag().toString()), child.getTag() == null ? -1 : Integer.valueOf(child.getTag().toString()), isFirstSeat, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });

            if (data == null) {
                if (child.getTag() != null) {
                    // The uid of the user who left is passed with type 2, the team-seat type,
                    // before the tag is cleared.
                    checkUserPendantData((int) child.getTag(), 2);
                }

                child.setTag(null);
                if (userName != null) {
                    userName.setText("\u70b9\u51fb\u4e0a\u8f66");
                    userName.setTextColor(com.brarofen.android.uitl.ResUtil.getColor(R.color.room_80ffffff));
                }
                // Example: if the current user sits at position 3 and position 8 is empty, child 8
                // shows the invite icon; if the user is not in this team it shows the team chat
                // icon.
                if (i==8){
                    // last seat: invite icon if the current user is in this team, otherwise team chat icon
                    if (isTeamView) {
                        GlideTools.loadImageCenterCrop(getContext(),"",image,0,
                                R.drawable.icon_yaoqing,
                                R.drawable.icon_yaoqing,
                                R.drawable.icon_yaoqing);
                    }else{
                        GlideTools.loadImageCenterCrop(getContext(),"",image,0,
                                R.drawable.seat_team_chat,
                                R.drawable.seat_team_chat,
                                R.drawable.seat_team_chat);
                    }

                }else{
                    GlideTools.loadImageCenterCrop(getContext(),"",image,0,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }

                if (sivAvatar != null)
                    sivAvatar.setVisibility(GONE);
                if (svga != null)
                    svga.setVisibility(GONE);
            } else {
                // Only occupied seats can set the flag, and once set it stays true for the rest of
                // this call.
                if (getCurrUid() == data.getUid()){
                    isTeamView = true;
                }

                child.setTag(data.getUid());
                if (userName != null) {
                    userName.setText(data.getNickname());
                    userName.setTextColor(com.brarofen.android.uitl.ResUtil.getColor(R.color.room_ffffff));
                }
                // The marker shows when the uid's string form is a key in waiterIdsMap; if the map
                // is null, the marker keeps its previous visibility.
                if (waiterIdsMap != null && tvNvpu != null){
                    tvNvpu.setVisibility(waiterIdsMap.containsKey(data.getUid()+"") ? View.VISIBLE : View.GONE);
                }
                // Unlike setData, the avatar view is not null-checked here, so every seat child is
                // expected to contain R.id.image.
                GlideTools.loadImageCenterCrop(getContext(),data.getAvatar(),image,1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);

                // avatar svg
                if (sivAvatar != null) {
                    if (TextUtils.isEmpty(data.getAvatarSvga()))
                        sivAvatar.setVisibility(GONE);
                    else {
                        sivAvatar.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivAvatar, data.getAvatarSvga(), data.getWheat_attr());
                    }
                }

            }
        }
    }

}
