/*
 * Renders a voice-room seat panel made of one host seat from the inflated top layout and a grid of
 * four-seat rows built from the room's seat count. Every seat container is registered in the
 * inherited viewMap under its seat position: the host seat at 2 and grid seats from 3 upward.
 * initSeat must run before setData for the grid to be filled, because setData only walks the
 * containers already in viewMap and matches each one to the DataBean whose getPosition equals its
 * key. A seat's tag holds the occupant uid, and the click listeners read it back to build a
 * SeatClickBean, sending -1 for an empty seat.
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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class Type0SeatView extends BaseSeatView {

    /**
     * Host seat container. Its tag is the occupant uid, or null while the seat is empty.
     */
    RelativeLayout rl_host_one;
    private Context mContext;

    public Type0SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type0SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        View.inflate(getContext(), R.layout.layout_type_common_top_1_dd, this);
        if (teamViewMap == null)
            viewMap = new HashMap<>();
        rl_host_one = findViewById(R.id.rl_host_one);
        // The fourth SeatClickBean argument is true here and false for every grid seat, which lets
        // a listener tell the host seat apart. Integer.valueOf on the tag string expects the
        // numeric uid that setData stores.
        rl_host_one.setOnClickListener(view ->
        {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        if (viewMap == null)
            viewMap = new HashMap<>();
        // Position 2 is the host seat. Grid seats start at 3 in initSeat, so the keys never
        // collide.
        viewMap.put(2, rl_host_one);
    }

    /**
     * Refreshes every registered seat from the occupant list. A seat with no matching position is
     * reset to the empty look. This also clears a seat vacated since the last call.
     */
    @Override
    public void setData(MikePersonsBean mPersonsListBean) {
        super.setData(mPersonsListBean);
        if (mPersonsListBean != null) {
            // Indexes occupants by seat position. If two entries share a position, the later one
            // wins.
            Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>();
            dataMap.clear();
            if (mPersonsListBean.getData() != null && mPersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mPersonsListBean.getData().size(); i++) {
                    dataMap.put(mPersonsListBean.getData().get(i).getPosition(), mPersonsListBean.getData().get(i));
                }
            }
            for (Integer key : viewMap.keySet()) {
                RelativeLayout itemSection = viewMap.get(key);
                // Child views are looked up inside each seat layout and may be absent, hence the
                // null check before each use.
                TextView item_name = (TextView) itemSection.findViewWithTag("name");
                ImageView item_heard = ViewUtil.findChildViewByType(itemSection, RoundImageView.class);
                RelativeLayout item_num = itemSection.findViewById(R.id.num);
                TextView tv_item_num = itemSection.findViewById(R.id.tv_item_num);
                SVGAImageView avatarBg = itemSection.findViewById(R.id.siv_item_image);
                SVGAImageView svga = itemSection.findViewById(R.id.svga);
                ImageView imageLineView = itemSection.findViewById(R.id.image_line);

                if (item_num != null)
                    item_num.setVisibility(GONE);

                MikePersonsBean.DataBean mPDataBean = dataMap.get(key);
                // A null lookup means nobody sits at this position.
                if(mPDataBean == null){
                    // Before the tag is cleared, the previous occupant's uid is passed to
                    // checkUserPendantData with 1. The tag is null when the seat was already
                    // empty, so this runs only when a seat goes from occupied to empty.
                    if(itemSection.getTag() != null)
                        checkUserPendantData((Integer) itemSection.getTag(), 1);
                    itemSection.setTag(null);
                    if (imageLineView != null) {
                        imageLineView.setVisibility(View.INVISIBLE);
                    }
                    if (item_name != null) {
                        item_name.setText("虚位以待");
                        item_name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (item_heard != null) {
                        // An empty URL is passed with the join drawable in all three image slots,
                        // so the empty seat shows that drawable.
                        GlideTools.loadImageCenterCrop(getContext(), "", item_heard, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (item_num != null)
                        item_num.setVisibility(GONE);
                    if (avatarBg != null) {
                        avatarBg.setVisibility(GONE);
                    }
                    if (svga != null) {
                        svga.setVisibility(GONE);
                    }
                }else{
                    // The uid tag is what the click listeners and the next empty-seat pass read
                    // back.
                    itemSection.setTag(mPDataBean.getUid());
                    if (item_name != null) {
                        item_name.setText(mPDataBean.getNickname());
                        item_name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (item_heard != null) {
                        GlideTools.loadImageCenterCrop(getContext(), mPDataBean.getAvatar(), item_heard, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    if (avatarBg != null) {
                        // The animated avatar frame is shown only when an SVGA source is present,
                        // and it is drawn with the seat's wheat attributes.
                        if (TextUtils.isEmpty(mPDataBean.getAvatarSvga())) {
                            avatarBg.setVisibility(GONE);
                        } else {
                            avatarBg.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), avatarBg, mPDataBean.getAvatarSvga(), mPDataBean.getWheat_attr());
                        }
                    }
                    //如果不存在该用户，保存到信息
                    ChatUserInfo entUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(mPDataBean.getUid() + "");
                    // The joined-users map is keyed by uid as a string. An occupant missing from
                    // it is handed to RoomUtils.saveUsersInfo.
                    if (entUserInfo == null) {
                        RoomUtils.saveUsersInfo(mPDataBean.getUid() + "");
                    }
                    if (item_num != null)
                        item_num.setVisibility(GONE);
                    // The charm value is written even though its container stays hidden.
                    if (tv_item_num != null)
                        tv_item_num.setText(mPDataBean.getCharm() + "");
                }
            }
        }
    }


    /**
     * maxCount is the seat count minus the host seat, and maxCount / 4 + 1 rows are appended after
     * the existing children. With 9 seats, maxCount is 8 and three rows are built. Positions 3 to
     * 6 and 7 to 10 are visible. Positions 11 to 14 are hidden because their grid indexes 8 to 11
     * reach maxCount.
     */
    @Override
    public void initSeat(WebRoomDetailsBean mRoomDetailsBean) {
        super.initSeat(mRoomDetailsBean);
        if (mRoomDetailsBean != null) {
            int maxCount = mRoomDetailsBean.getData().getSeats() - 1;
            for (int i = 0; i < (maxCount / 4) + 1; i++) {
                LinearLayout llBody = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_bottom_8_dd, this, false);
                // The first row always gets the short spacer. Later rows get the taller spacer
                // only when their first index is below maxCount, so a trailing row that is
                // entirely hidden adds no gap.
                if (i == 0)
                    addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false));
                else {
                    if ((i * 4) < maxCount)
                        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false));
                }
                addView(llBody);
                RelativeLayout host_one = llBody.findViewById(R.id.host_one);
                RelativeLayout host_two = llBody.findViewById(R.id.host_two);
                RelativeLayout host_three = llBody.findViewById(R.id.host_three);
                RelativeLayout host_four = llBody.findViewById(R.id.host_four);
                // Row i maps to positions 4i+3 through 4i+6, continuing after the host's position
                // 2.
                viewMap.put((i * 4) + 3, host_one);
                viewMap.put((i * 4) + 4, host_two);
                viewMap.put((i * 4) + 5, host_three);
                viewMap.put((i * 4) + 6, host_four);

                // A seat whose grid index 4i+j is at or beyond maxCount is hidden but stays
                // registered in viewMap, so setData still updates it.
                if ((i * 4) >= maxCount) {
                    host_one.setVisibility(GONE);
                }
                if ((1 + i * 4) >= maxCount) {
                    host_two.setVisibility(GONE);
                }
                if ((2 + i * 4) >= maxCount) {
                    host_three.setVisibility(GONE);
                }
                if ((3 + i * 4) >= maxCount) {
                    host_four.setVisibility(GONE);
                }
                // Grid seats pass false as the fourth SeatClickBean argument, unlike the host
                // seat, and -1 as the uid when the tag is null.
                host_one.setOnClickListener(view ->
                {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_one.getTag() == null ? -1 : Integer.valueOf(host_one.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                host_two.setOnClickListener(view ->
                {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_two.getTag() == null ? -1 : Integer.valueOf(host_two.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                host_three.setOnClickListener(view ->
                {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_three.getTag() == null ? -1 : Integer.valueOf(host_three.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                host_four.setOnClickListener(view ->
                {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(view, -1, host_four.getTag() == null ? -1 : Integer.valueOf(host_four.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
            }
        }
    }

}
