/*
 * Builds and fills a voice-room seat layout with two boss seats in the middle and a left and a
 * right team column of up to five seats each. initSeat builds the views once from the room's seat
 * count and registers each seat container in the shared viewMap under its position key. setData
 * then walks viewMap, matches each key to the occupant with that position, and switches the seat
 * between its occupied and empty look. Each container's tag holds the seated user's uid: setData
 * writes it and the click listeners read it, so initSeat must run before setData has any seats to
 * fill.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

public class Type23SeatView extends BaseSeatView {
    private Context mContext;
    /**
     * Boss seat containers, assigned in initSeat and stored under keys 1 and 2; each click
     * listener reads its own field's tag to report the seated uid.
     */
    RelativeLayout rl_host_one;
    RelativeLayout rl_host_two;

    public Type23SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type23SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        // viewMap is only created when null, so initSeat can always put into it and any existing
        // entries are kept.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_23_seat, this);
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) {
            return;
        }
        // Occupants are indexed by seat position so each seat view can look up its occupant
        // directly; if two entries share a position the later one wins, and positions with no seat
        // view are ignored.
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        map.clear();
        if (mikePersonsListBean.getData() != null
             && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }

        // Visits every registered seat, including those hidden by initSeat, so each call resets
        // every seat to either its occupant or the empty look.
        for (Integer key : viewMap.keySet()) {
            RelativeLayout relativeLayout = viewMap.get(key);
            MikePersonsBean.DataBean data = map.get(key);
            TextView tvName = (TextView) relativeLayout.findViewWithTag("name");
            ImageView avatarView = (ImageView) ViewUtil.findChildViewByType(relativeLayout, AvatarImageView.class);

            ImageView sofaView = (ImageView) relativeLayout.findViewById(R.id.iv_icon_sofa);
            //设置svga
            SVGAImageView siv_item_image = (SVGAImageView) relativeLayout.findViewById(R.id.siv_item_image);
            //设置svga
            SVGAImageView svga = (SVGAImageView) relativeLayout.findViewById(R.id.svga);

            // 老板位默认显示老板位
            if (key == 1) {
                // Key 1 is the first boss seat: it starts with the sofa, no avatar and the boss
                // label, and if it is occupied the branch below turns the avatar back on and
                // replaces the label with the nickname.
                if (sofaView != null) {
                    sofaView.setVisibility(View.VISIBLE);
                }
                if (avatarView != null) {
                    avatarView.setVisibility(View.GONE);
                }
                if (tvName != null) {
                    tvName.setText("老板位");
                }
            } else {
                // Every other seat starts with the avatar shown and loaded from an empty URL, so
                // only the join drawables appear.
                if (sofaView != null) {
                    sofaView.setVisibility(View.VISIBLE);
                }
                avatarView.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(getContext(), "", avatarView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
            }

            if (null == data) {   //没有数据被清空的位置显示默认值
                // A tag still holding a uid means the previous occupant has just left; that uid
                // goes to checkUserPendantData before the tag is cleared, because clearing it
                // first would lose the uid.
                if (relativeLayout.getTag() != null) {
                    checkUserPendantData((Integer) relativeLayout.getTag(), 1);
                }
                // A null tag makes this seat's click listener report -1 as the uid.
                relativeLayout.setTag(null);
                if (tvName != null) {
                    tvName.setText("虚位以待");
                }
                if (avatarView != null) {
                    GlideTools.loadImageCenterCrop(getContext(), "", avatarView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svga != null) {
                    svga.setVisibility(View.GONE);
                }
            } else {
                // The uid stays on the view so the click listeners and the next setData call know
                // who sits here.
                relativeLayout.setTag(data.getUid());
                if (tvName != null) {
                    tvName.setText(data.getNickname());
                }
                if (avatarView != null) {
                    avatarView.setVisibility(VISIBLE);
                    GlideTools.loadImageCenterCrop(getContext(), data.getAvatar(), avatarView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                //保存昵称头像给进入退出用户信息公屏使用
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(data.getUid() + "");
                // User info is only fetched when the joined-user map, keyed by the uid string, has
                // no entry for this uid.
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo(data.getUid() + "");
                }
                if (siv_item_image != null) {   //设置头像框动画
                    // The avatar frame animation is shown only when an SVGA URL is present; it is
                    // loaded through the shared parser together with the seat's wheat attribute.
                    if (TextUtils.isEmpty(data.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    } else {
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, data.getAvatarSvga(), data.getWheat_attr());
                    }
                }
            }
        }
    }

    @Override
    public void initSeat(WebRoomDetailsBean wheatNumberBean) {
        super.initSeat(wheatNumberBean);
        if (wheatNumberBean == null) {
            return;
        }
        // 除两个老板位外，左右两侧各自的麦位数
        int autoSeatCount = (wheatNumberBean.getData().getSeats() - 2) / 2;
        // Integer division gives the seats per side, for example 12 seats give (12-2)/2 = 5 and 9
        // seats give 3, so an odd seat is dropped. 0 seats give -1 and stop here, while 1 seat
        // truncates toward zero to 0 and goes on.
        if (autoSeatCount < 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // 左侧麦位、中间老板位、右侧麦位
        LinearLayout llType23SeatAll = (LinearLayout) inflater.inflate(R.layout.layout_type_23_seat_all, this, false);
        // The row is inflated without attaching, so it has to be added here before the three
        // columns are added to it.
        addView(llType23SeatAll);
        LinearLayout childItemLayout;

        // i = 0 builds the left column, 1 the middle boss column and 2 the right column, so the
        // row reads left, boss, right.
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                //获取老板位
                childItemLayout = (LinearLayout) inflater.inflate(R.layout.layout_type_23_seat_host, this, false);
                SVGAImageView backView = (SVGAImageView) childItemLayout.findViewById(R.id.sv_back);
                // The boss column's background animation comes from the room's img_head.
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),
                                                         backView, wheatNumberBean.getData().getImg_head());
                rl_host_one = (RelativeLayout) childItemLayout.findViewById(R.id.rl_host_one);
                rl_host_one.setOnClickListener(view -> {
                    if (seatClickListener != null) {
                        // The uid is taken from the tag, or -1 when the seat is empty. The first
                        // boss seat sets the fifth constructor flag and the second boss seat sets
                        // the fourth, while team seats set none.
                        SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), false, true, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                viewMap.put(1, rl_host_one);
                rl_host_two = (RelativeLayout) childItemLayout.findViewById(R.id.rl_host_two);
                rl_host_two.setOnClickListener(view -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), true, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                viewMap.put(2, rl_host_two);
                llType23SeatAll.addView(childItemLayout);
            } else if (i == 0 || i == 2) {
                if (i == 0) {
                    childItemLayout = (LinearLayout) inflater.inflate(R.layout.layout_type_23_seat_item_team_left, this, false);
                } else {
                    childItemLayout = (LinearLayout) inflater.inflate(R.layout.layout_type_23_seat_item_team_right, this, false);
                }
                llType23SeatAll.addView(childItemLayout);
                //获取上麦位
                RelativeLayout host_one = (RelativeLayout) childItemLayout.findViewById(R.id.host_one);
                RelativeLayout host_two = (RelativeLayout) childItemLayout.findViewById(R.id.host_two);
                RelativeLayout host_three = (RelativeLayout) childItemLayout.findViewById(R.id.host_three);
                RelativeLayout host_four = (RelativeLayout) childItemLayout.findViewById(R.id.host_four);
                RelativeLayout host_five = (RelativeLayout) childItemLayout.findViewById(R.id.host_five);
                TextView tv_item_one_num = (TextView) host_one.findViewById(R.id.tv_item_num);
                TextView tv_item_two_num = (TextView) host_two.findViewById(R.id.tv_item_num);
                TextView tv_item_three_num = (TextView) host_three.findViewById(R.id.tv_item_num);
                TextView tv_item_four_num = (TextView) host_four.findViewById(R.id.tv_item_num);
                TextView tv_item_five_num = (TextView) host_five.findViewById(R.id.tv_item_num);
                // Left labels read 1 to 5, and right labels continue from autoSeatCount + 1; with
                // 5 per side the right labels read 6 to 10.
                tv_item_one_num.setText(i == 0 ? "1" : autoSeatCount + 1 + "");
                tv_item_two_num.setText(i == 0 ? "2" : autoSeatCount + 2 + "");
                tv_item_three_num.setText(i == 0 ? "3" : autoSeatCount + 3 + "");
                tv_item_four_num.setText(i == 0 ? "4" : autoSeatCount + 4 + "");
                tv_item_five_num.setText(i == 0 ? "5" : autoSeatCount + 5 + "");
                // Keys are two above the labels because keys 1 and 2 belong to the boss seats, so
                // the left side takes keys 3 to 7 and the right side starts at autoSeatCount + 3.
                // With 4 per side the ranges meet: the left side takes keys 3 to 7 and the right
                // side 7 to 11, and because the right puts run later, key 7 ends on the right
                // side's first seat.
                viewMap.put(i == 0 ? 3 : autoSeatCount + 3, host_one);

                viewMap.put(i == 0 ? 4 : autoSeatCount + 4, host_two);

                viewMap.put(i == 0 ? 5 : autoSeatCount + 5, host_three);

                viewMap.put(i == 0 ? 6 : autoSeatCount + 6, host_four);

                viewMap.put(i == 0 ? 7 : autoSeatCount + 7, host_five);

                // 按每侧麦位数隐藏多余的麦位
                if (autoSeatCount < 2) {
                    host_two.setVisibility(GONE);
                }
                if (autoSeatCount < 3) {
                    host_three.setVisibility(GONE);
                }
                if (autoSeatCount < 4) {
                    host_four.setVisibility(GONE);
                }
                if (autoSeatCount < 5) {
                    host_five.setVisibility(GONE);
                }
                // The five team listeners differ only in the view they read the tag from, and all
                // three flags are false.
                host_one.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, -1, host_one.getTag() == null ? -1 : Integer.valueOf(host_one.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });

                host_two.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, -1, host_two.getTag() == null ? -1 : Integer.valueOf(host_two.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                host_three.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, -1, host_three.getTag() == null ? -1 : Integer.valueOf(host_three.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                host_four.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, -1, host_four.getTag() == null ? -1 : Integer.valueOf(host_four.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                host_five.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v, -1, host_five.getTag() == null ? -1 : Integer.valueOf(host_five.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
            }
        }
    }

    @Override
    public int getWheatCount() {
        if (viewMap == null) {
            return 0;
        }
        // The two boss seat keys are left out of the count, for example 12 seats give keys 1 to 12
        // and a result of 10. Hidden seats are counted because they stay in the map.
        int number = viewMap.size() - 2;
        return number < 0 ? 0 : number;
    }

    @Override
    public int getTeamListTop() {
        // Uses the base class's default top offset with no change.
        return getDefaultTop();
    }
}
