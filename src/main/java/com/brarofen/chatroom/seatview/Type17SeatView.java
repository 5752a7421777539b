/*
 * Binds chat-room seat data to one seat panel: four host seats, plus one collapsible team block
 * whose member slots are filled from team lists. initView inflates the layouts and wires click
 * listeners, and it registers host seats in the inherited viewMap under positions 2 to 5 and the
 * boss team block in teamViewMap under key 0. setData, setTeamData and changeTeam each index their
 * incoming list by a key, then walk those maps and fill every registered view. Each filled view
 * stores a user uid (or a team fid) as its tag, and the click listeners read these tags at click
 * time to build a SeatClickBean for seatClickListener.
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
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seat view for layout type 17; it relies on inherited state from BaseSeatView such as viewMap,
 * teamViewMap, seatClickListener, waiterIdsMap and contentVisibility.
 */
public class Type17SeatView extends BaseSeatView {


    public Type17SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Type17SeatView(Context context) {
        super(context);

    }

    @Override
    protected void initView() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Both layouts are inflated straight into this view, so later findViewById calls on this
        // can reach views from either one.
        inflater.inflate(R.layout.layout_type_10_seat, this);
        inflater.inflate(R.layout.layout_type_10_seat_root, this);

        RelativeLayout seatRootLayout = (RelativeLayout) findViewById(R.id.rlSeatRoot);
        LinearLayout linearRootView = seatRootLayout.findViewById(R.id.linerRootView);
        RelativeLayout upOrDownSeatLayout = seatRootLayout.findViewById(R.id.rl_up_down_seat);
        final ImageView upOrDownSeatImage = seatRootLayout.findViewById(R.id.iv_up_down_seat);

        // The toggle row starts hidden, so the collapse handler below fires only after other code
        // makes rl_up_down_seat visible.
        upOrDownSeatLayout.setVisibility(View.GONE);
        upOrDownSeatImage.setVisibility(View.GONE);
        // Flips the team list between shown and hidden, sets the arrow drawable to match, and
        // mirrors the state in contentVisibility so the flag always matches linearRootView.
        upOrDownSeatLayout.setOnClickListener((v) -> {
            if (linearRootView.getVisibility() == VISIBLE) {
                linearRootView.setVisibility(GONE);
                contentVisibility = false;
                upOrDownSeatImage.setImageDrawable(ResUtil.getDrawable(R.drawable.jianyou_under));
            } else {
                linearRootView.setVisibility(VISIBLE);
                upOrDownSeatImage.setImageDrawable(ResUtil.getDrawable(R.drawable.jianyou_upon));
                contentVisibility = true;
            }
        });

        ViewGroup bossTeamViewLayout;
        //BOSS位置的组队view
        bossTeamViewLayout = (ViewGroup) inflater.inflate(R.layout.layout_type_16_seat_boss, linearRootView, false);
        linearRootView.addView(bossTeamViewLayout);
        // Key 0 is the only team slot this view registers, so setTeamData can fill only the team
        // at list index 0 here.
        teamViewMap.put(0, bossTeamViewLayout);


        RelativeLayout rl_host_one = (RelativeLayout) findViewById(R.id.rl_host_one);
        RelativeLayout rl_host_two = (RelativeLayout) findViewById(R.id.rl_host_two);
        RelativeLayout rl_host_three = (RelativeLayout) findViewById(R.id.rl_host_three);
        RelativeLayout rl_host_four = (RelativeLayout) findViewById(R.id.rl_host_four);

        rl_host_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatClickListener != null) {

                    // Only the first host seat sends true in the fourth argument; -1 is passed
                    // where the team views pass their team tag, and the seat tag (a uid set by
                    // setData) becomes the uid, or -1 when the seat is empty.
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false, false);

                    seatClickListener.seatClick(seatClickBean);
                }
            }
        });
        rl_host_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatClickListener != null) {

                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false, false);

                    seatClickListener.seatClick(seatClickBean);
                }
            }
        });
        rl_host_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            }
        });
        rl_host_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatClickListener != null) {

                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            }
        });


        // viewMap may already exist from the base class; it is created only when null so existing
        // entries are kept.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }

        // Map keys are mike positions: a DataBean whose getPosition() is 2 fills rl_host_one, and
        // 5 fills rl_host_four; data for any other position is not shown by this view.
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // The base class gets the bean first, even a null one, before this view redraws its seats.
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();

            map.clear();
            if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
                // Indexes seat data by position; if two entries share a position, the later one in
                // the list wins.
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }
            //遍历当前所有view
            Set<Map.Entry<Integer, RelativeLayout>> entrySet = viewMap.entrySet();

            // Every registered seat is visited, so seats missing from the new data are reset to
            // the empty look instead of keeping old users.
            for (Map.Entry<Integer, RelativeLayout> entry : entrySet) {

                int key = entry.getKey();
                RelativeLayout currRlt = entry.getValue();
                //获得当前麦位position序号的人员数据
                MikePersonsBean.DataBean dataBean = map.get(key);

                TextView tv = currRlt.findViewWithTag("name");
                TextView tv_item_num = currRlt.findViewById(R.id.tv_item_num);
                // The avatar is found by type, the first RoundImageView child, because it has no
                // id lookup here.
                ImageView iv_header = (ImageView) ViewUtil.findChildViewByType(currRlt, RoundImageView.class);
                final SVGAImageView siv_item_image = currRlt.findViewById(R.id.siv_item_image);
                final SVGAImageView sVGAImageView = currRlt.findViewById(R.id.svga);

                if (dataBean == null) {
                    // A seat that held a uid and is now empty reports that uid to
                    // checkUserPendantData with mode 1 before the tag is cleared, because the old
                    // uid is lost once the tag is null.
                    if (currRlt.getTag() != null) {
                        checkUserPendantData((int)currRlt.getTag(), 1);
                    }
                    currRlt.setTag(null);
                    if (tv != null) {
                        tv.setText("虚位以待");
                        tv.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (iv_header != null) {
                        // An empty URL with mode 0 makes the join drawable show as the placeholder
                        // for every load state.
                        GlideTools.loadImageCenterCrop(getContext(), "", iv_header, 0
                                , R.drawable.sendorders_btn_join
                                , R.drawable.sendorders_btn_join
                                , R.drawable.sendorders_btn_join);
                    }
                    if (tv_item_num != null) {
                        tv_item_num.setText("");
                    }
                    if (siv_item_image != null) {
                        siv_item_image.setVisibility(View.GONE);
                    }
                    if (sVGAImageView != null) {
                        sVGAImageView.setVisibility(View.GONE);
                    }
                } else {
                    // The uid is stored as the tag; the click listeners parse it back with
                    // Integer.valueOf(toString()).
                    currRlt.setTag(dataBean.getUid());
                    if (tv != null) {
                        tv.setText(dataBean.getNickname());
                        tv.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }


                    if (iv_header != null) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), iv_header, 1
                                , R.drawable.anim_header_loading
                                , R.drawable.ic_wheat_placeholer
                                , R.drawable.ic_wheat_placeholer);
                    }

                    if (siv_item_image != null) {
                        // The animated avatar frame is shown only when the bean has an SVGA URL;
                        // it is loaded together with the seat attributes from getWheat_attr().
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            siv_item_image.setVisibility(View.GONE);
                        } else {
                            siv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().
                                    loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                    // Users not yet in the joined-users map are passed to RoomUtils.saveUsersInfo
                    // by uid string, so the seat still draws now, using nickname and avatar from
                    // the seat data.
                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (chatUserInfo == null) {
                        RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                    }
                }
            }
        }


    }

    @Override
    public void setTeamData(final TeamListBean teamListBean) {
        // super runs before the null check, so the base class sees every update, including a null
        // bean.
        super.setTeamData(teamListBean);
        if (teamViewMap == null || teamListBean == null) {
            return;
        }

        Map<Integer, TeamListBean.DataBeanX> fidMap = new HashMap<>();

        fidMap.clear();
        // The map key is the list index, not the team fid: the first team in the list goes to
        // teamViewMap key 0, the second to key 1, and so on.
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX teamDataBean = teamListBean.getData().get(i);
            fidMap.put(i, teamDataBean);
        }

        Set<Map.Entry<Integer, ViewGroup>> entrySet = teamViewMap.entrySet();

        for (Map.Entry<Integer, ViewGroup> entry : entrySet) {
            int fid = entry.getKey();
            ViewGroup currViewGroup = entry.getValue();

            TextView teamNameText = (TextView) currViewGroup.findViewById(R.id.tv_tab_game);
            // Keys 0 to 2 get fixed title colours; views under other keys keep their current
            // colour.
            switch (fid) {
                case 0:
                    teamNameText.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                    break;
                case 1:
                    teamNameText.setTextColor(ResUtil.getColor(R.color.room_009afd));
                    break;
                case 2:
                    teamNameText.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                    break;
            }
            //处理名字
            TeamListBean.DataBeanX dataBeanX = fidMap.get(fid);
            if (dataBeanX == null) {
                // A view with no matching team gets tag -2 and placeholder title text; changeTeam
                // later matches views by this tag.
                currViewGroup.setTag(-2);
                teamNameText.setText("★自由组队★");
            } else {
                currViewGroup.setTag(dataBeanX.getFid());
                teamNameText.setText(dataBeanX.getTitle());
            }
            //处理人员
            initTeamView(dataBeanX==null?null:dataBeanX.getData(), currViewGroup);
        }

    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Nothing happens until the inherited teamListBean has been set, and an update with no
        // member data never clears a team.
        if (teamListBean == null || teamType12Bean == null || DataSetUtils.isNullOrEmpty(teamType12Bean.getData())) {
            return;
        }
        //遍历当前所有view
        Set<Map.Entry<Integer, ViewGroup>> entrySet = teamViewMap.entrySet();

        for (Map.Entry<Integer, ViewGroup> entry : entrySet) {
            ViewGroup currRlt = entry.getValue();
            Object tag = currRlt.getTag();
            if (tag != null) {
                // Tags and fid are compared as strings, because the tag is a boxed number set in
                // setTeamData; a view whose tag equals the update's fid gets new members.
                if (String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))) {
                    //处理人员
                    initTeamView(teamType12Bean.getData(), currRlt);
                }
            }
        }
    }

    //人员处理
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> data, ViewGroup currRlt) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> positionMap = new HashMap<>();

        if (!DataSetUtils.isNullOrEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                positionMap.put(data.get(i).getPosition(), data.get(i));
            }
        }

        // Set while walking the slots in order; slot 8 reads it, so only users found in slots 1 to
        // 7 count.
        boolean isInTeam = false;
        for (int i = 0; i < currRlt.getChildCount(); i++) {
            final View currView = currRlt.getChildAt(i);
            if (i >= 1 && i <= 8) {

                TeamListBean.DataBeanX.DataBean dataBean = positionMap.get(i);

                TextView teamName = (TextView) currView.findViewById(R.id.name);
                ImageView avatarImage = (ImageView) currView.findViewById(R.id.image);
                TextView waiterText = (TextView) currView.findViewById(R.id.tv_nvpu);
                final SVGAImageView siv_item_image = currView.findViewById(R.id.siv_item_image);
                final SVGAImageView sVGAImageView = currView.findViewById(R.id.svga);

                // Slot 1 is reported as the host slot in click events.
                final boolean isHost = i == 1 ? true : false;
                // The listener is set again on every refresh, but it reads both tags when clicked,
                // so it always reports the current team fid and uid, or -1 when a tag is null.
                currView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (seatClickListener != null) {
                            SeatClickBean seatClickBean = new SeatClickBean(v, currRlt.getTag() == null ? -1 : Integer.valueOf(currRlt.getTag().toString()), currView.getTag() == null ? -1 : Integer.valueOf(currView.getTag().toString()), isHost, false, false, false);

                            seatClickListener.seatClick(seatClickBean);
                        }
                    }
                });

                if (dataBean == null) {
                    // As in setData, a vacated slot reports its old uid, here with mode 2, before
                    // the tag is cleared.
                    if (currView.getTag() != null) {
                        checkUserPendantData((int)currView.getTag(), 2);
                    }
                    currView.setTag(null);
                    if (teamName != null) {
                        teamName.setText("点击上车");
                        teamName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }

                    // An empty last slot shows an invite icon when the current user sits in slots
                    // 1 to 7, and a team-chat icon otherwise; for example, if the user is in slot
                    // 3 and slot 8 is empty, the invite icon appears.
                    if (i == 8) {
                        if (isInTeam) {
                            GlideTools.loadImageCenterCrop(getContext(), "", avatarImage, 0
                                    , R.drawable.icon_yaoqing
                                    , R.drawable.icon_yaoqing
                                    , R.drawable.icon_yaoqing);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", avatarImage, 0
                                    , R.drawable.seat_team_chat
                                    , R.drawable.seat_team_chat
                                    , R.drawable.seat_team_chat);
                        }
                    } else {
                        // Other empty slots show the join drawable, the same look as empty host
                        // seats.
                        GlideTools.loadImageCenterCrop(getContext(), "", avatarImage, 0
                                , R.drawable.sendorders_btn_join
                                , R.drawable.sendorders_btn_join
                                , R.drawable.sendorders_btn_join);
                    }

                    if (siv_item_image != null) {
                        siv_item_image.setVisibility(View.GONE);
                    }

                    if (sVGAImageView != null) {
                        sVGAImageView.setVisibility(View.GONE);
                    }
                } else {
                    // Marks the team as containing the current user, which affects only how an
                    // empty slot 8 is drawn.
                    if (getCurrUid() == dataBean.getUid()) {
                        isInTeam = true;
                    }
                    currView.setTag(dataBean.getUid());
                    if (teamName != null) {
                        teamName.setText(dataBean.getNickname());
                        teamName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }

                    // The waiter label is updated only while waiterIdsMap exists; otherwise it
                    // keeps its previous visibility.
                    if (waiterIdsMap != null) {
                        if (waiterText != null) {
                            if (waiterIdsMap.containsKey(dataBean.getUid() + "")) {
                                waiterText.setVisibility(View.VISIBLE);
                            } else {
                                waiterText.setVisibility(View.GONE);
                            }
                        }
                    }
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), avatarImage, 1
                            , R.drawable.anim_header_loading
                            , R.drawable.ic_wheat_placeholer
                            , R.drawable.ic_wheat_placeholer);


                    if (siv_item_image != null) {
                        // Same SVGA frame rule as the host seats: hidden when the URL is empty,
                        // otherwise loaded with the member's seat attributes.
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            siv_item_image.setVisibility(View.GONE);
                        } else {
                            siv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().
                                    loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }
                }
            }
        }
    }
}
