/*
 * Renders a voice-room seat grid: one top seat plus rows of four lower seats. Each seat is a
 * RelativeLayout registered in the inherited viewMap under its mic position. initView creates the
 * top seat at position 2, and initSeat must then run with the room details to inflate the rows and
 * register positions 3 upward. setData walks viewMap, matches each position to the person now on
 * that mic, and fills or resets the seat. Each seat's tag holds the occupant's uid, which the
 * click listeners read at click time to build a SeatClickBean for seatClickListener.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.ResUtil;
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
import java.util.Set;

public class Type21SeatView extends BaseSeatView {

    private Context mContext;
    /**
     * The top seat. Its click passes true as the fourth SeatClickBean argument, where the lower
     * seats pass false.
     */
    RelativeLayout rl_host_one;

    public Type21SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type21SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        // Inflates the top layout directly into this view, so the findViewById call below can
        // resolve rl_host_one.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_top_1_dd_new, this);
        if (teamViewMap == null) {
            viewMap = new HashMap<>();
        }
        rl_host_one = (RelativeLayout) findViewById(R.id.rl_host_one);
        // The tag is read when the seat is clicked, not captured now. The click therefore reports
        // whoever setData last put on the seat, or -1 when the seat is empty.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Position 2 is the mic position this seat shows, and setData looks up its occupant by
        // this key.
        viewMap.put(2, rl_host_one);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Indexes the mic list by position. If two entries share a position, the later one
            // wins.
            Map<Integer, MikePersonsBean.DataBean> dataBeanMap = new HashMap<>();
            dataBeanMap.clear();
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    dataBeanMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }

            // Covers every seat registered by initView and initSeat, so any position with no entry
            // in dataBeanMap falls into the empty branch and is reset.
            Set<Integer> pos = viewMap.keySet();
            for (Integer position : pos) {
                RelativeLayout relativeLayout = (RelativeLayout) viewMap.get(position);
                MikePersonsBean.DataBean dataBean = dataBeanMap.get(position);
                TextView userName = (TextView) relativeLayout.findViewWithTag("name");
                // The avatar is found by type rather than by id, so the seat layout must contain
                // an AvatarImageView. Otherwise headImg is null and the avatar load is skipped.
                ImageView headImg = (ImageView) ViewUtil.findChildViewByType(relativeLayout, AvatarImageView.class);
                RelativeLayout seatTv = (RelativeLayout) relativeLayout.findViewById(R.id.num);
                TextView con = (TextView) relativeLayout.findViewById(R.id.tv_item_num);
                SVGAImageView svgaImageView_item = (SVGAImageView) relativeLayout.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = (SVGAImageView) relativeLayout.findViewById(R.id.svga);

                ImageView imgeLine = (ImageView) relativeLayout.findViewById(R.id.image_line);
                if (dataBean != null) {
                    // The click listeners and the empty branch below later read back the uid
                    // stored here.
                    relativeLayout.setTag(dataBean.getUid());
                    if (userName != null) {
                        userName.setText(dataBean.getNickname());
                        if (position == 2) {
                            userName.setText(dataBean.getNickname());
                        }

                        userName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (headImg != null) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), headImg, 1,
                                R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    // A seat with no frame URL hides the frame view, so a previous occupant's
                    // animation does not stay on screen; otherwise the frame is loaded with the
                    // shared parser and the mic attributes.
                    if (svgaImageView_item != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            svgaImageView_item.setVisibility(GONE);
                        } else {
                            svgaImageView_item.setVisibility(VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svgaImageView_item, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                    // When the occupant is not yet in the joined-users map, the uid is passed as a
                    // string to RoomUtils.saveUsersInfo.
                    ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (userInfo == null) {
                        RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                    }


                    if (seatTv != null) {
                        seatTv.setVisibility(VISIBLE);
                    }
                    if (con != null) {
                        // Shows the occupant's charm value in the seat counter, which is made
                        // visible just above.
                        con.setText(dataBean.getCharm() + "");
                    }
                } else {
                    if (imgeLine != null) {
                        imgeLine.setVisibility(View.INVISIBLE);
                    }
                    // A non-null tag means the seat was occupied at the previous update. That uid
                    // goes to checkUserPendantData with 1, and the tag is then cleared, so the
                    // call happens once per vacancy. The cast requires the stored uid to be an
                    // Integer.
                    if (relativeLayout.getTag() != null) {
                        checkUserPendantData((Integer) relativeLayout.getTag(), 1);
                    }
                    // Clearing the tag makes a click on this empty seat report -1 as the uid.
                    relativeLayout.setTag(null);
                    if (userName != null) {
                        userName.setText("虚位以待");
                        userName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (headImg != null) {
                        GlideTools.loadImageCenterCrop(getContext(), "", headImg, 1,
                                R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }

                    if (seatTv != null) {
                        seatTv.setVisibility(GONE);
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
     * 初始化座位
     *
     * @param webRoomBean
     */
    @Override
    public void initSeat(WebRoomDetailsBean webRoomBean) {
        super.initSeat(webRoomBean);
        if (webRoomBean != null) {
            // The seat count includes the top seat, so maxNum is the number of lower seats; for
            // example, 7 seats give maxNum 6.
            int maxNum = webRoomBean.getData().getSeats() - 1;//总共多少人
            // Builds maxNum / 4 + 1 rows, so maxNum 6 gives rows i = 0 and 1.
            for (int i = 0; i < (maxNum / 4) + 1; i++) {
                View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_bottom_8_dd_new, this, false);
                // The first row always gets the empty_4 spacer. A later row gets the empty_6p5
                // spacer only when i*4 < maxNum, that is, when it holds at least one visible seat;
                // with maxNum 6, row 1 gets one because 4 < 6.
                if (i == 0) {
                    View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false);
                    this.addView(empty);
                } else if (i * 4 < maxNum) {
                    View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false);
                    this.addView(empty);
                }
                this.addView(layoutView);
                RelativeLayout rl_host_one = (RelativeLayout) layoutView.findViewById(R.id.host_one);
                RelativeLayout rl_host_two = (RelativeLayout) layoutView.findViewById(R.id.host_two);
                RelativeLayout rl_host_three = (RelativeLayout) layoutView.findViewById(R.id.host_three);
                RelativeLayout rl_host_four = (RelativeLayout) layoutView.findViewById(R.id.host_four);


                // Row i holds positions 3+4i to 6+4i, continuing from the top seat at 2. With
                // maxNum 6, row 0 maps positions 3–6 and row 1 maps positions 7–10.
                viewMap.put(3 + (i * 4), rl_host_one);
                viewMap.put(4 + (i * 4), rl_host_two);
                viewMap.put(5 + (i * 4), rl_host_three);
                viewMap.put(6 + (i * 4), rl_host_four);
                // Slot k of row i stays visible only while 4i+k < maxNum, so positions 3 through
                // maxNum+2 are shown; with maxNum 6, positions 9 and 10 are hidden. Hidden seats
                // stay in viewMap, so setData still resets them.
                if (i * 4 >= maxNum) {
                    rl_host_one.setVisibility(View.GONE);
                }
                if (i * 4 + 1 >= maxNum) {
                    rl_host_two.setVisibility(View.GONE);
                }
                if (i * 4 + 2 >= maxNum) {
                    rl_host_three.setVisibility(View.GONE);
                }
                if (i * 4 + 3 >= maxNum) {
                    rl_host_four.setVisibility(View.GONE);
                }

                // These lambdas capture the row-local layouts, not the rl_host_one field. Like the
                // top seat, they read the tag at click time, giving -1 when the seat is empty.
                rl_host_one.setOnClickListener(v -> {
                    if (seatClickListener != null) {
                        SeatClickBean clickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), false, false, false);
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
            }
        }
    }


}
