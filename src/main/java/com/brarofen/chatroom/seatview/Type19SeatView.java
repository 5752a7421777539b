/*
 * Shows a fixed layout of one top seat and three side seats, fills them from the microphone list,
 * and adds a per-seat background animation from the room details when one is configured. initView
 * registers the seats in viewMap under keys 2 to 5 and gives each side seat a negative default
 * tag, which setData restores whenever that seat is empty. setData matches keys against each
 * entry's position and takes the background whose typeid equals key - 2. Click listeners read the
 * tag at click time, so an empty side seat reports its negative tag, while an empty top seat
 * reports -1.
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

/**
 * One host seat and three further seats, each with an optional seat background.
 */
public class Type19SeatView extends BaseSeatView {
    private Context mContext;


    public Type19SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type19SeatView(Context context) {
        super(context);
        mContext = context;
    }

    RelativeLayout rl_host_two;
    RelativeLayout rl_host_three;
    RelativeLayout rl_host_four;

    RelativeLayout rl_host_one;

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_19_seat, this);
        if (teamViewMap == null) {
            viewMap = new HashMap<>();
        }
        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_two = findViewById(R.id.rl_host_two);
        // The default tags -12, -11 and -13 mark the empty side seats. Clicks on them report these
        // values instead of -1 until setData stores a uid.
        rl_host_two.setTag(-12);
        rl_host_three = findViewById(R.id.rl_host_three);
        rl_host_three.setTag(-11);
        rl_host_four = findViewById(R.id.rl_host_four);
        rl_host_four.setTag(-13);
        // Only the top seat passes true as the fourth SeatClickBean argument.
        rl_host_one.setOnClickListener(v -> {

            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v,
                        -1, rl_host_one.getTag()
                        == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true
                        , false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_two.setOnClickListener(v -> {

            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v,
                        -1, rl_host_two.getTag()
                        == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false
                        , false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(v -> {

            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v,
                        -1, rl_host_three.getTag()
                        == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false
                        , false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(v -> {

            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v,
                        -1, rl_host_four.getTag()
                        == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false
                        , false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // The keys are not in layout order: key 3 is seat three and key 4 is seat two. This is why
        // setData restores -11 for key 3 and -12 for key 4.
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_three);
        viewMap.put(4, rl_host_two);
        viewMap.put(5, rl_host_four);
    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Entries are indexed by position; a later entry with the same position replaces an
            // earlier one.
            Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>();
            dataMap.clear();
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    dataMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }
            // Every key registered in initView is refreshed on each call, and a key with no entry
            // is shown as empty.
            for (int key : viewMap.keySet()) {
                RelativeLayout rl_host = viewMap.get(key);

                final MikePersonsBean.DataBean dataBean = dataMap.get(key);

                // Children are looked up per seat and may be absent, hence the null checks below.
                TextView name = rl_host.findViewById(R.id.name);
                TextView tv_item_num = rl_host.findViewById(R.id.tv_item_num);
                ImageView seatBg = (ImageView) ViewUtil.findChildViewByType(rl_host, AvatarImageView.class);
                SVGAImageView svgaImageView = rl_host.findViewById(R.id.siv_item_image);
                SVGAImageView svga = rl_host.findViewById(R.id.svga);
                ImageView image_line = rl_host.findViewById(R.id.image_line);
                // bg stays empty unless a wheat background's typeid equals key - 2. For example,
                // key 4 (seat two) takes the first background with typeid 2, and the loop stops at
                // that first match.
                String bg = "";
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                        && mWebRoomDetailsBean.getData().getWheat_bgs() != null) {
                    for (int i = 0; i < mWebRoomDetailsBean.getData().getWheat_bgs().size(); i++) {
                        if (key - 2 == mWebRoomDetailsBean.getData().getWheat_bgs().get(i).getTypeid()) {
                            bg = mWebRoomDetailsBean.getData().getWheat_bgs().get(i).getBg();
                            break;
                        }
                    }
                }
                if (dataBean == null) {
                    if (image_line != null) {
                        image_line.setVisibility(View.INVISIBLE);
                    }

                    // The tag passed here is either the previous uid or, for a side seat that was
                    // already empty, its negative default. So this call runs on every refresh of
                    // an empty side seat.
                    if (rl_host.getTag() != null) {
                        checkUserPendantData((Integer) rl_host.getTag(), 1);
                    }
                    // Restoring the default tag lets clicks on an empty side seat be told apart.
                    // The top seat's tag is cleared instead, so it reports -1.
                    if (key == 3) {
                        rl_host.setTag(-11);
                    } else if (key == 4) {
                        rl_host.setTag(-12);
                    } else if (key == 5) {
                        rl_host.setTag(-13);
                    } else {
                        rl_host.setTag(null);
                    }
                    if (name != null) {
                        name.setText("等待上麦");
                    }
                    // Empty seats show the radio drawable as the image and as both fallbacks.
                    if (seatBg != null) {
                        GlideTools.loadImageCenterCrop(getContext(), "", seatBg, 1, R.drawable.sendorders_radio, R.drawable.sendorders_radio, R.drawable.sendorders_radio);
                    }
                    if (tv_item_num != null) {
                        tv_item_num.setText("");
                    }
                    // An empty seat still shows its configured background animation; with none,
                    // the view is hidden.
                    if (svgaImageView != null) {
                        if (!TextUtils.isEmpty(bg)) {
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svgaImageView, bg, null);
                        } else {
                            svgaImageView.setVisibility(View.GONE);
                        }
                    }
                    if (svga != null) {
                        svga.setVisibility(View.GONE);
                    }
                } else {
                    // The uid in the tag replaces the negative default until the seat empties
                    // again.
                    rl_host.setTag(dataBean.getUid());
                    if (name != null) {
                        name.setText(dataBean.getNickname());
                    }
                    if (seatBg != null) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), seatBg, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    // The occupant's avatar SVGA takes priority, and the seat background is used
                    // only when the avatar SVGA is empty. With neither, the view is hidden.
                    if (svgaImageView != null) {
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {

                            if (!TextUtils.isEmpty(bg)) {
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svgaImageView, bg, null);
                            } else {
                                svgaImageView.setVisibility(View.GONE);
                            }
                        } else {
                            svgaImageView.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svgaImageView, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }
                    // When the uid is missing from the joined-users map, RoomUtils.saveUsersInfo
                    // is called with it as a string.
                    ChatUserInfo usersJoinedBean = RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + dataBean.getUid());
                    if (usersJoinedBean == null) {
                        RoomUtils.saveUsersInfo("" + dataBean.getUid());
                    }
                }
            }
        }

    }

}
