/*
 * Renders a voice-room seat panel with four host seats and one five-seat team block, built once by
 * initView and then refilled whenever new seat or team data arrives. initView inflates the layouts
 * and registers host seats in viewMap by seat position and the team block in teamViewMap by slot
 * index. setData fills host seats from MikePersonsBean, setTeamData fills team blocks from
 * TeamListBean, and changeTeam refreshes only the block whose tag equals an incoming fid. Each
 * seat view's tag holds the seated uid, or null when empty, and click listeners report that tag to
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

public class Type11SeatView extends BaseSeatView {

    private Context mContext;

    public Type11SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type11SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The top layout is attached directly to this view and must supply the four rl_host_* ids
        // looked up below.
        layoutInflater.inflate(R.layout.layout_type_common_top_4_dd, this);

        //初始化团队
        layoutInflater.inflate(R.layout.layout_type_common_team_parent, this);
        RelativeLayout rlSeatRoot = findViewById(R.id.rlSeatRoot);
        LinearLayout linerRootView = rlSeatRoot.findViewById(R.id.linerRootView);
        // Inflated without attaching so the background can be set before addView; this block is
        // team slot 0 and is the only team slot this view registers.
        LinearLayout teamViewTemp = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_common_team_five, linerRootView, false);
        teamViewTemp.setBackground(getContext().getDrawable(R.drawable.seat_bg_one));
        linerRootView.addView(teamViewTemp);
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        // Slot 0 pairs with the first entry of the team list in setTeamData, because that method
        // keys team data by list index.
        teamViewMap.put(0,teamViewTemp);



        //麦位
        rl_host_one = (RelativeLayout)
                findViewById(R.id.rl_host_one);
        rl_host_two = (RelativeLayout)
                findViewById(R.id.rl_host_two);
        rl_host_three = (RelativeLayout)
                findViewById(R.id.rl_host_three);
        rl_host_four = (RelativeLayout)
                findViewById(R.id.rl_host_four);


        // Host seats report team id -1, and the seat's uid tag or -1 when empty; only this first
        // host seat passes true as the first-seat flag.
        rl_host_one.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(
                    view,
                    -1,
                    rl_host_one.getTag() == null?-1: Integer.valueOf(rl_host_one.getTag().toString())
                    , true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
       // Same click payload as host one, but with the first-seat flag false; the uid tag is parsed
       // through toString, so it must hold a numeric value.
       rl_host_two.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(
                    view,
                    -1,
                    rl_host_two.getTag() == null?-1: Integer.valueOf(rl_host_two.getTag().toString())
                    , false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(
                    view,
                    -1,
                    rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString())
                    , false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(
                    view,
                    -1,
                    rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString())
                    , false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }

        // Keys are seat positions matched against DataBean.getPosition in setData; for example, a
        // person at position 3 lands in rl_host_two, and positions outside 2 to 5 are never shown.
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);

    }


    RelativeLayout rl_host_one;
    RelativeLayout rl_host_two;
    RelativeLayout rl_host_three;
    RelativeLayout rl_host_four;




    //用户信息设置
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);

        if (mikePersonsListBean == null) {
            return;
        }
        // Positions map to persons; if two entries share a position, the later one in the list
        // wins.
        Map<Integer, MikePersonsBean.DataBean> listDataMap = new HashMap<>();
        listDataMap.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                listDataMap.put(
                    mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // Every registered seat is visited, not only occupied ones, so a seat emptied since the
        // last call is reset to the empty look.
        for (Integer integer : viewMap.keySet()) {
            RelativeLayout rlTemp = (RelativeLayout) viewMap.get(integer);
            MikePersonsBean.DataBean dataBeanTemp = (MikePersonsBean.DataBean) listDataMap.get(integer);
            TextView name = (TextView) rlTemp.findViewWithTag("name");
            TextView tvItemNum = (TextView) rlTemp.findViewById(R.id.tv_item_num);
            // The avatar is located by its RoundImageView type rather than by id.
            ImageView image = (ImageView) ViewUtil.findChildViewByType(rlTemp, RoundImageView.class);
            SVGAImageView siv_item_image = (SVGAImageView) rlTemp.findViewById(R.id.siv_item_image);
            SVGAImageView svgImage = (SVGAImageView) rlTemp.findViewById(R.id.svga);
            ImageView imageLine = (ImageView) rlTemp.findViewById(R.id.image_line);
            if (dataBeanTemp != null) {
                // Storing the uid here lets the click listener read it and lets the empty branch
                // know who just left.
                rlTemp.setTag(dataBeanTemp.getUid());
                if (name != null) {
                    name.setText(dataBeanTemp.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (image != null) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBeanTemp.getAvatar(), image, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (siv_item_image != null) {
                    if (TextUtils.isEmpty(dataBeanTemp.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    } else {
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBeanTemp.getAvatarSvga(), dataBeanTemp.getWheat_attr());
                    }
                }
                // Only uids missing from the joined-users map trigger RoomUtils.saveUsersInfo, so
                // users already known are not saved again.
                if (RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + dataBeanTemp.getUid()) == null) {
                    RoomUtils.saveUsersInfo("" + dataBeanTemp.getUid());
                }
            } else {
                if (rlTemp.getTag() != null) {
                    // The previous occupant's uid is passed with mode 1, the value used for host
                    // seats; team seats use 2.
                    checkUserPendantData((Integer) rlTemp.getTag(), 1);
                }
                // Clearing the tag makes later clicks report -1 and stops a second empty refresh
                // from reporting the same uid again.
                rlTemp.setTag(null);
                setViewVisible(imageLine, View.INVISIBLE);
                if (name != null) {
                    name.setText("虚位以待");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (image != null) {
                    GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (tvItemNum != null) {
                    tvItemNum.setText("");
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svgImage != null) {
                    svgImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        // Returns before any view work when there are no team views or no data; super.setTeamData
        // has already run by then.
        if (teamViewMap == null||teamListBean==null) {
            return;
        }

        // Keyed by list index, not by fid, so the i-th team entry fills team slot i.
        Map<Integer, TeamListBean.DataBeanX> listDataMap = new HashMap<>();
        listDataMap.clear();

        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX dataBeanTemp =teamListBean.getData().get(i);
            listDataMap.put(
                i, dataBeanTemp);
        }
        for (Integer position : teamViewMap.keySet()) {
            LinearLayout llTeamTemp = (LinearLayout) teamViewMap.get(position);
            TextView tvTabGameTemp = (TextView) llTeamTemp.findViewById(R.id.tv_tab_game);
            // Slot index picks the title colour: 0 pink, 1 blue, 2 green.
            switch (position) {
                case 0:
                    tvTabGameTemp.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                    break;
                case 1:
                    tvTabGameTemp.setTextColor(ResUtil.getColor(R.color.room_009afd));
                    break;
                case 2:
                    tvTabGameTemp.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                    break;
            }
            TeamListBean.DataBeanX dataBeanTemp = (TeamListBean.DataBeanX) listDataMap.get(position);

            // With no entry for this slot, the block is tagged -2 and titled as a free team; the
            // same -2 is passed on as its fid and reaches click events through the block tag.
            if (dataBeanTemp == null) {
                llTeamTemp.setTag(-2);
                tvTabGameTemp.setText("★自由组队★");
            } else {
                llTeamTemp.setTag(dataBeanTemp.getFid());
                tvTabGameTemp.setText(dataBeanTemp.getTitle());
            }

            // A missing team entry yields null member data, which initTeamView treats as every
            // seat empty.
            List<TeamListBean.DataBeanX.DataBean> teamData = (dataBeanTemp == null) ? null : dataBeanTemp.getData();

            initTeamView(teamData,llTeamTemp, dataBeanTemp==null?-2:dataBeanTemp.getFid());
        }
    }

    /**
     * 切换团队组接口
     *
     * @param teamType12Bean  团队数据
     */
    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // Depends on the teamListBean inherited from the base class being set, so team data must
        // be loaded before a team change can be applied.
        if (teamListBean == null || teamType12Bean == null || teamType12Bean.getData() == null || teamType12Bean.getData().size() == 0)
            return;

        for (Integer integer : teamViewMap.keySet()) {
            ViewGroup llTeamTemp = teamViewMap.get(integer);
            Object tag = llTeamTemp.getTag();
            // Both sides are compared as strings because the tag is a boxed Integer while getFid
            // is compared by value; only the block showing this fid is redrawn.
            if (tag != null && String.valueOf(tag).equals(String.valueOf(teamType12Bean.getFid()))) {
                initTeamView(teamType12Bean.getData(), llTeamTemp, teamType12Bean.getFid());
            }
        }
    }

    /**
     * 初始化队员数据
     *
     * @param teamData     数据
     * @param viewGroup    父布局
     * @param position     团队 fid
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> teamData, ViewGroup viewGroup, int position) {
        // Members are keyed by their seat position, with a later duplicate replacing an earlier
        // one.
        Map<Integer, TeamListBean.DataBeanX.DataBean> dataBeanMap = new HashMap<>();
        if (teamData != null && teamData.size() > 0) {
            for (int i = 0; i < teamData.size(); i++) {
                dataBeanMap.put(teamData.get(i).getPosition(), teamData.get(i));
            }
        }
        boolean inTeam = false;
        for (int i1 = 0; i1 < viewGroup.getChildCount(); i1++) {

            View inflate = viewGroup.getChildAt(i1);
            // Child 0 is skipped and only children 1 to 5 are seats, so child index i1 lines up
            // with member position i1, and any children past 5 are left alone.
            if (i1 < 1 || i1 > 5)
                continue;

            TeamListBean.DataBeanX.DataBean dataBean = dataBeanMap.get(i1);
            TextView name = inflate.findViewById(R.id.name);
            ImageView image = inflate.findViewById(R.id.image);
            SVGAImageView siv_item_image = inflate.findViewById(R.id.siv_item_image);
            SVGAImageView svgaImage = inflate.findViewById(R.id.svga);
            ImageView imageLine = inflate.findViewById(R.id.image_line);
            // 是否为队内第一个座位
            boolean groupIndex = i1 == 1;

            // A fresh listener replaces the old one on every refresh; it reads both tags at click
            // time, so it reports the team fid and seated uid current when the click happens.
            inflate.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(
                        v,
                        viewGroup.getTag() == null ? -1 : Integer.valueOf(viewGroup.getTag().toString()),
                        inflate.getTag() == null ? -1 : Integer.valueOf(inflate.getTag().toString())
                        , groupIndex, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            if (dataBean != null) {
                // Because seats are visited in order, inTeam only reflects seats 1 to i1; it is
                // checked when seat 5 is drawn, after seats 1 to 4 have been seen.
                if (getCurrUid() == dataBean.getUid()) {
                    inTeam = true;
                }
                inflate.setTag(dataBean.getUid());
                name.setText(dataBean.getNickname());
                name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), image, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                // name and image are used without null checks, so every seat child must contain
                // R.id.name and R.id.image; only the SVGA views are optional.
                if (siv_item_image != null) {
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    } else {
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }
                }
            } else {
                if (inflate.getTag() != null) {
                    // Reports the departing occupant with mode 2, the team-seat counterpart of the
                    // host-seat call in setData.
                    checkUserPendantData((Integer) inflate.getTag(), 2);
                }
                inflate.setTag(null);
                if (imageLine != null) {
                    imageLine.setVisibility(View.INVISIBLE);
                }
                name.setText("点击上车");
                name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                // Example: if the current user sits in seat 2 and seat 5 is empty, seat 5 shows
                // the invite icon; if the user is in no seat, it shows the join icon like the
                // other empty seats.
                if (i1 == 5) {
                    if (inTeam) {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                } else {
                    GlideTools.loadImageCenterCrop(getContext(), "", image, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svgaImage != null) {
                    svgaImage.setVisibility(View.GONE);
                }
            }
        }
    }
}
