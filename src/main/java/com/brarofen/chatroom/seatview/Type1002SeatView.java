/*
 * Displays two seats, stored in viewMap under positions 3 and 4, and fills each one from the
 * occupant at that position. initView inflates the layout and registers both seats. Each seat gets
 * a click handler that reports the seat's tag as the occupant id, or -1 when the seat is empty.
 * setData indexes the incoming list by position, then walks viewMap so every registered seat is
 * either filled with name, avatar, offline marker and avatar animation, or reset to the empty
 * look. The tag written in setData is what the click handlers read.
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
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

public class Type1002SeatView extends BaseSeatView {
    private final Context mContext;

    public Type1002SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Create each map only when the base constructor left it null, so entries already
        // registered in it are not discarded.
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }

    public Type1002SeatView(Context context) {
        super(context);
        mContext = context;
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }


    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_1002_seat, this);
        RelativeLayout rlHostOne = findViewById(R.id.rl_host_one);
        SVGAImageView ivHostOne = findViewById(R.id.svga_hands);
        rlHostOne.setOnClickListener(v ->
        {
            if (seatClickListener != null) {
                // The tag holds the occupant uid written by setData and is parsed back from its
                // string form; a missing tag reports -1, meaning nobody sits here.
                SeatClickBean bean = new SeatClickBean(v, -1, rlHostOne.getTag() == null ? -1 : Integer.parseInt(rlHostOne.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(bean);
            }
        });
        // Key 3 must equal the position value carried in the seat data, because setData looks
        // seats up by this key.
        viewMap.put(3, rlHostOne);


        RelativeLayout rlHostTwo = findViewById(R.id.rl_host_two);
        rlHostTwo.setOnClickListener(v ->
        {
            if (seatClickListener != null) {
                SeatClickBean bean = new SeatClickBean(v, -1, rlHostTwo.getTag() == null ? -1 : Integer.parseInt(rlHostTwo.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(bean);
            }
        });
        viewMap.put(4, rlHostTwo);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) {
            return;
        }
        // Index occupants by position; if two entries share a position, the later one in the list
        // wins.
        Map<Integer, MikePersonsBean.DataBean> tempMap = new HashMap<>();
        tempMap.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                tempMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // Loop over the registered seats rather than the data, so seats with no occupant are
        // reset; data for positions other than 3 and 4 is ignored.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int position = entry.getKey();
            RelativeLayout view = entry.getValue();
            MikePersonsBean.DataBean dataBean = tempMap.get(position);
            // The name is found by its "name" tag and the avatar by its type, both within this
            // seat's subtree; either may be null and is then skipped.
            TextView tvName = view.findViewWithTag("name");
            ImageView ivHead = ViewUtil.findChildViewByType(view,
                    AvatarImageView.class);

            SVGAImageView svgaImageView = view.findViewById(R.id.siv_item_image);
            SVGAImageView svgaImageView1 = view.findViewById(R.id.svga);

            View textView = view.findViewById(R.id.tv_online_leavel);

            if (dataBean != null) {
                // The uid is stored on the seat so the click handler can report it and a later
                // reset knows who sat here.
                view.setTag(dataBean.getUid());
                if (tvName != null) {
                    tvName.setText(dataBean.getNickname());
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                // The offline marker is hidden only when online equals 1; for example online 0
                // makes it VISIBLE.
                int visible = dataBean.getOnline() == 1 ? View.GONE : View.VISIBLE;
                setViewVisible(textView, visible);
                if (ivHead != null) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), ivHead, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer);
                }
                if (svgaImageView != null) {
                    // With no avatar animation URL the view is hidden, so a previous occupant's
                    // animation does not linger.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        svgaImageView.setVisibility(View.GONE);
                    } else {
                        svgaImageView.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svgaImageView, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }

                }
                // User info is fetched and cached only when the uid, as a string key, is absent
                // from the joined-users map.
                if (RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + dataBean.getUid()) == null) {
                    RoomUtils.saveUsersInfo("" + dataBean.getUid());
                }
            } else {
                if (view.getTag() != null) {
                    // Before clearing, the previous occupant's uid is passed to
                    // checkUserPendantData with 1.
                    checkUserPendantData((Integer) view.getTag(), 1);
                }
                view.setTag(null);
                setViewVisible(textView, View.GONE);
                if (tvName != null) {
                    tvName.setText("虚位以待");
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (ivHead != null) {
                    // An empty URL makes the loading, error and fallback states all show the join
                    // drawable.
                    GlideTools.loadImageCenterCrop(getContext(), "", ivHead, 1, R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join);
                }
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.GONE);
                }
                // The second animation view is hidden only on the empty path; an occupied seat
                // leaves it as it was.
                if (svgaImageView1 != null) {
                    svgaImageView1.setVisibility(View.GONE);
                }
            }
        }
    }


}
