/*
 * Builds a seat grid with one top seat and the remaining seats in rows of four, then fills each
 * seat from the microphone list. initView inflates the top seat and registers it in the shared
 * viewMap under key 2. initSeat then inflates the rows and registers lower seat n under key 3 + n,
 * or hands the map to an animated content view when there are exactly eight lower seats. setData
 * matches each viewMap key against each list entry's position, so initView and initSeat must run
 * before setData for the lower seats to be filled. Each seat's tag holds its occupant's uid, which
 * the click listeners read back.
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
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One host seat on top, the other seats in rows of four below.
 */
public class Type18SeatView extends BaseSeatView {
    private Context mContext;


    public Type18SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type18SeatView(Context context) {
        super(context);
        mContext = context;
    }


    RelativeLayout rl_host_one;
    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout variant depends on whether ChatUtil reports the music app; it is inflated
        // straight into this view so that rl_host_one can be found below.
        inflater.inflate(ChatUtil.ifIsMusicApp()?R.layout.layout_type_common_top_1_music : R.layout.layout_type_common_top_1_dd, this);
        if (teamViewMap == null) {
            viewMap = new HashMap<>();
        }
        rl_host_one = findViewById(R.id.rl_host_one);
        // The top seat reports its tag as the uid, or -1 when the tag is null (an empty seat). It
        // is the only seat in this view that passes true as the fourth SeatClickBean argument.
        rl_host_one.setOnClickListener(v -> {

            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v,
                        -1, rl_host_one.getTag()
                        == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true
                        , false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Key 2 is the position value the top seat is matched against in setData; the lower rows
        // start at key 3.
        viewMap.put(2, rl_host_one);
    }


    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean != null) {
            // seats without the host seat
            int seatCount = webRoomDetailsBean.getData().getSeats() - 1;
            // Example: 7 seats give seatCount 6 and rowNum 1, so the loop builds rows 0 and 1. Row
            // 0 holds keys 3 to 6, and row 1 holds keys 7 to 10, of which indices 6 and 7 (keys 9
            // and 10) are hidden.
            int rowNum = seatCount / 4;
            // With exactly eight lower seats and useNewSeatContentView true,
            // BaseAnimSeatViewContent receives viewMap and the click listener. The return skips
            // the row loop, so this method adds no row entries to viewMap itself.
            if (8==seatCount&&useNewSeatContentView()) {
                BaseAnimSeatViewContent baseAnimSeatViewContent = new BaseAnimSeatViewContent(getContext());
                baseAnimSeatViewContent.setTag("baseAnimSeatViewContent");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addView(baseAnimSeatViewContent, layoutParams);
                baseAnimSeatViewContent.initSeatViewEvent(typeid, 8, (HashMap) viewMap, seatClickListener);
                return;
            }
            // The loop runs rowNum + 1 times, so when seatCount is a multiple of four the last row
            // is added with every seat hidden. For example, seatCount 4 gives rows 0 and 1, and
            // every seat in row 1 is hidden.
            for (int i = 0; i < rowNum + 1; i++) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                LinearLayout ll_horizontal_host = (LinearLayout) inflater.inflate(ChatUtil.ifIsMusicApp()?R.layout.layout_type_common_bottom_8_music:R.layout.layout_type_common_bottom_8_dd, this, false);
                // A spacer goes above the first row, and above a later row only when that row's
                // first index is below seatCount, so an all-hidden last row gets no spacer.
                if (i == 0) {
                    View view = inflater.inflate(R.layout.layout_type_common_empty_4, this, false);
                    addView(view);
                }else if(4*i<seatCount){

                    View view = inflater.inflate(R.layout.layout_type_common_empty_6p5, this, false);
                    addView(view);
                }
                addView(ll_horizontal_host);
                // These locals shadow the field rl_host_one, so the click lambdas below capture
                // the row's own seats, not the top seat.
                RelativeLayout rl_host_one = ll_horizontal_host.findViewById(R.id.host_one);
                RelativeLayout rl_host_two = ll_horizontal_host.findViewById(R.id.host_two);
                RelativeLayout rl_host_three = ll_horizontal_host.findViewById(R.id.host_three);
                RelativeLayout rl_host_four = ll_horizontal_host.findViewById(R.id.host_four);
                int oneIndex = i * 4 + 0;
                int twoIndex = i * 4 + 1;
                int threeIndex = i * 4 + 2;
                int fourIndex = i * 4 + 3;
                // Lower seat index n maps to key 3 + n, matching position 3 + n in setData; seats
                // that are hidden below are still put in the map.
                viewMap.put(3+oneIndex, rl_host_one);
                viewMap.put(4+oneIndex, rl_host_two);
                viewMap.put(5+oneIndex, rl_host_three);
                viewMap.put(6+oneIndex, rl_host_four);
                // Any seat whose index reaches seatCount is set GONE; with seatCount 6, only
                // indices 6 and 7 meet this check.
                if (oneIndex >= seatCount) {
                        rl_host_one.setVisibility(View.GONE);
                  }
                if (twoIndex >= seatCount) {
                    rl_host_two.setVisibility(View.GONE);
                }
                if (threeIndex >= seatCount) {
                    rl_host_three.setVisibility(View.GONE);
                }
                if (fourIndex >= seatCount) {
                    rl_host_four.setVisibility(View.GONE);
                }
                // Each lower seat reports its tag the same way as the top seat but passes false as
                // the fourth argument. The tag is read at click time, so it reflects the last
                // setData call.
                rl_host_one.setOnClickListener(v -> {

                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(v,
                                -1, rl_host_one.getTag()
                                == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), false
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
            }
        }
    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Entries are indexed by position; if two entries share a position, the later one in
            // the list wins.
            Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>();
            dataMap.clear();
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    dataMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }
            // Every registered seat is refreshed, hidden ones included, and a seat whose key has
            // no entry is shown as empty.
            for (int key : viewMap.keySet()) {
                RelativeLayout rl_host = viewMap.get(key);

                final MikePersonsBean.DataBean dataBean = dataMap.get(key);
                // BaseSeatItemView seats render themselves. Only plain RelativeLayout seats go
                // through the child lookups below, and any of those children may be missing, hence
                // the null checks.
                if(rl_host instanceof BaseSeatItemView){
                    ((BaseSeatItemView)rl_host).setData(dataBean,typeid,-1,SVGAParser.Companion.shareParser());
                }else{

                TextView name = (TextView) rl_host.findViewWithTag("name");
                ImageView seatBg = (ImageView) ViewUtil.findChildViewByType(rl_host, RoundImageView.class);
               RelativeLayout seatBgBorder = rl_host.findViewById(R.id.num);
                TextView tv_item_num= rl_host.findViewById(R.id.tv_item_num);
                // The border is hidden first and shown again only for an occupied seat.
                if(seatBgBorder!=null){
                    seatBgBorder.setVisibility(View.GONE);
                }
                SVGAImageView siv_item_image = rl_host.findViewById(R.id.siv_item_image);
                SVGAImageView svga=rl_host.findViewById(R.id.svga);
                ImageView image_line = rl_host.findViewById(R.id.image_line);

                if (dataBean == null) {

                    // The previous occupant's uid, stored in the tag, is passed to
                    // checkUserPendantData before the tag is cleared. After that, clicks on this
                    // seat report -1.
                    if (rl_host.getTag() != null) {
                        checkUserPendantData((Integer) rl_host.getTag(), 1);
                    }

                    rl_host.setTag(null);
                    if (image_line != null) {
                        image_line.setVisibility(View.INVISIBLE);
                    }
                    if (name != null) {
                        name.setText("虚位以待");
                        name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (seatBg != null) {
                       // The empty URL is paired with the join drawable as every fallback image.
                       GlideTools.loadImageCenterCrop(getContext(),"",seatBg,0,R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join);
                    }
                    if(seatBgBorder!=null){
                        seatBgBorder.setVisibility(View.GONE);
                    }
                    if(siv_item_image!=null){
                        siv_item_image.setVisibility(View.GONE);
                    }
                    if(svga!=null){
                        svga.setVisibility(View.GONE);
                    }

                } else {
                    // Storing the uid lets the click listeners and the next refresh know who holds
                    // this seat.
                    rl_host.setTag(dataBean.getUid());
                    if (name != null) {
                        name.setText(dataBean.getNickname());
                        name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (siv_item_image != null) {
                        // The animated frame is shown only when the occupant has an avatar SVGA,
                        // and the wheat attributes go along with it to the loader.
                        if(TextUtils.isEmpty(dataBean.getAvatarSvga())){
                            siv_item_image.setVisibility(View.GONE);
                        }else{
                        siv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),siv_item_image,dataBean.getAvatarSvga(),dataBean.getWheat_attr());
                        }
                    }

                    if (seatBg != null) {
                        GlideTools.loadImageCenterCrop(getContext(),dataBean.getAvatar(),seatBg,1,R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer);
                    }
                    // When the uid is not in the joined-users map, it is passed as a string to
                    // RoomUtils.saveUsersInfo.
                    ChatUserInfo usersJoinedBean = RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + dataBean.getUid());
                    if (usersJoinedBean == null) {
                        RoomUtils.saveUsersInfo("" + dataBean.getUid());
                    }
                    if(seatBgBorder!=null){
                        seatBgBorder.setVisibility(View.VISIBLE);
                    }
                    // The charm value is written as the seat's number text, shown inside the
                    // border made visible above.
                    if(tv_item_num!=null){
                        tv_item_num.setText(dataBean.getCharm()+"");
                    }

                    }
                }
            }
        }

    }

}
