/*
 * Lays out a chatroom seat panel with ten seats keyed 0 to 9 in the inherited viewMap, where seat
 * 2's label reads 司仪 and seats above it read 伴郎 or 伴娘. initSeat must run first: it reads the room
 * details, inflates the seat layouts, records each seat container under its position and wires
 * click listeners that report the seat's current uid. setData then matches mic-seat entries to
 * those containers by position and switches each seat between an empty placeholder and an occupied
 * display. setData stores the occupant's uid as the container's tag, and the click handlers and
 * the next setData read it back, so that tag is the state linking them.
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
import com.brarofen.android.uitl.DimensionUtil;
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

public class Type26SeatView extends BaseSeatView {


    private Context mContext;



    public Type26SeatView(Context context) {
        super(context);
        this.mContext = context;

    }

    public Type26SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

    }


    /**
     * Set in initSeat when the room's head image is non-empty, and false until then; setData uses
     * it to pick the join icon variant for empty seats 0 and 1.
     */
    private boolean ifHasSvga = false ;



    @Override
    protected void initView() {
        // Inflates layout_type_23_seat into this view and makes sure viewMap exists, so a setData
        // call made before initSeat walks an empty map instead of failing.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_23_seat, this);
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }



    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null ){

            // Indexes the entries by position; if two entries share a position, the later one in
            // the list wins, and positions with no seat container are never read by the loop
            // below.
            Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>() ;
            dataMap.clear();

            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0){
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {

                    dataMap.put(mikePersonsListBean.getData().get(i).getPosition(),mikePersonsListBean.getData().get(i));

                }
            }

            // Walks the seat containers rather than the data, so every seat is refreshed on each
            // call; a seat whose position is missing from dataMap is treated as empty.
            for (Integer position : viewMap.keySet()) {
                RelativeLayout relativeLayout = viewMap.get(position);
                MikePersonsBean.DataBean dataBean = dataMap.get(position);
                TextView nameTv = relativeLayout.findViewWithTag("name");
                ImageView ivAvatar = (ImageView) ViewUtil.findChildViewByType(relativeLayout, AvatarImageView.class);
                View backgroundView = relativeLayout.findViewById(R.id.view_user_backround);
                SVGAImageView siv_item_image = relativeLayout.findViewById(R.id.siv_item_image);
                SVGAImageView svgaImageView = relativeLayout.findViewById(R.id.svga);
                // 麦位标识
                TextView capView =  relativeLayout.findViewById(R.id.tv_cap_role);



                if (dataBean == null){
                    if (backgroundView != null){
                        backgroundView.setVisibility(View.GONE);
                    }
                    // A non-null tag means the seat held a user until this call;
                    // checkUserPendantData receives that previous uid with flag 1 before the tag
                    // is cleared, so these two steps must stay in this order.
                    if (relativeLayout.getTag() != null){
                        //重置麦上人员挂件数据
                        checkUserPendantData((Integer) relativeLayout.getTag(), 1);//移除后重置标志
                    }
                    relativeLayout.setTag(null);

                    if (nameTv != null) {
                        nameTv.setText("虚位以待");
                        nameTv.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }

                    if (ivAvatar != null) {
                        ivAvatar.setBackground(null);
                        int res = R.drawable.sendorders_btn_join;
                        // When the head image is present, empty seats 0 and 1 use the join icon
                        // without the line; every other empty seat uses the normal join icon.
                        if (ifHasSvga && (position == 0 || position == 1)){
                            res = R.drawable.sendorders_btn_join_noline;
                        }

                        // Passes an empty URL with res in all three drawable slots, so the empty
                        // seat shows the chosen join icon whichever slot GlideTools uses.
                        GlideTools.loadImageCenterCrop(getContext(), "", ivAvatar, 1,res,res,res);
                    }
                    if (siv_item_image != null ){
                        siv_item_image.setVisibility(View.GONE);
                    }
                    if (svgaImageView != null){
                        svgaImageView.setVisibility(View.GONE);
                    }
                    // Seat 2's label is left untouched while empty, so once shown it stays
                    // visible; all other seats hide theirs.
                    if (capView != null && position != 2 ){
                        capView.setVisibility(View.GONE);
                    }
                    continue;
                }

                if (backgroundView != null){
                    backgroundView.setVisibility(View.VISIBLE);

                }

                // 麦位标识文字
                if (capView != null ){
                    // Only seats 2 and above get a label: seat 2 always reads 司仪, and higher seats
                    // pick by sex, e.g. sex 1 gives 伴郎 and any other value, including 0, gives 伴娘.
                    // The labels of seats 0 and 1 are never changed here.
                    if (position == 2 ){
                        capView.setText("司仪");
                        capView.setVisibility(View.VISIBLE);
                    }else if (position > 2){
                        capView.setText(dataBean.getSex() == 1 ? "伴郎" : "伴娘");
                        capView.setVisibility(View.VISIBLE);
                    }
                }


                // This uid tag is what the click listeners parse with
                // Integer.valueOf(getTag().toString()), and what the empty branch hands to
                // checkUserPendantData once this user leaves.
                relativeLayout.setTag(dataBean.getUid());


                if (nameTv != null) {
                    nameTv.setText(dataBean.getNickname());
                    nameTv.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }

                if (ivAvatar != null) {
                    ivAvatar.setVisibility(View.VISIBLE);
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), ivAvatar, 1, R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    ivAvatar.setBackground(
                            ResUtil.getDrawable(R.drawable.room_transparent_line2_fee53d_round90));
                }

                // Looks the uid up as a string key in the joined-users map; when it is absent,
                // RoomUtils.saveUsersInfo is called with that same string.
                ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                if (userInfo == null) {
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                }


                if (siv_item_image != null){
                    // A null or empty avatarSvga hides the animated frame; otherwise it is loaded
                    // from the network together with the seat's wheat_attr.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(View.GONE);
                    }else{
                        siv_item_image.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }
                }
            }
        }

    }

    @Override
    public void initSeat(WebRoomDetailsBean bean) {
        super.initSeat(bean);
        // The inherited setup still runs for a null bean or null data; only this view's own layout
        // is skipped, so no seats are registered here and getWheatCount stays at 0.
        if (bean==null||bean.getData()==null)return;
        ifHasSvga = !TextUtils.isEmpty(bean.getData().getImg_head());




        LayoutInflater inflater = LayoutInflater.from(getContext());
        // topLayout is attached to this view at once, while titleLayout is inflated unattached and
        // only added into topLayout after all ten seats are registered.
        LinearLayout topLayout = (LinearLayout) inflater.inflate(R.layout.layout_type_26_seat_all, this, false);
        addView(topLayout);
        LinearLayout titleLayout = (LinearLayout) inflater.inflate(R.layout.layout_type_26_seat_top, this, false);
        // 新郎麦位

        RelativeLayout rl_groom = titleLayout.findViewById(R.id.rl_groom);
        SVGAImageView sv_back_groom = titleLayout.findViewById(R.id.sv_back_groom);
        if (sv_back_groom != null){
            // The backgrounds of seats 0 and 1 both load the same animation from img_head.
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),sv_back_groom,bean.getData().getImg_head());
        }

        rl_groom.setOnClickListener(view -> {
            if (seatClickListener != null) {
                // The uid comes from the tag that setData writes, or -1 when the seat is empty;
                // seats 0 and 1 send the flags false, true, false.
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_groom.getTag() == null ? -1 : Integer.valueOf(rl_groom.getTag().toString()), false, true, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        // Keys 0 and 1 are exactly the two seats that getWheatCount leaves out of its count.
        viewMap.put(0, rl_groom);



        // 新娘麦位
        RelativeLayout rl_bride = titleLayout.findViewById(R.id.rl_bride);
        SVGAImageView sv_back_bride = titleLayout.findViewById(R.id.sv_back_bride);
        if (sv_back_bride != null){
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(),sv_back_bride,bean.getData().getImg_head());
        }

        rl_bride.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_bride.getTag() == null ? -1 : Integer.valueOf(rl_bride.getTag().toString()), false, true, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(1, rl_bride);

        RelativeLayout hostOne = titleLayout.findViewById(R.id.host_one);
        hostOne.setOnClickListener(view -> {
            if (seatClickListener != null) {
                // Only the seat at key 2 sends true as the first flag; the seats at keys 3 to 9
                // send all three flags as false.
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  hostOne.getTag() == null ? -1 : Integer.valueOf(hostOne.getTag().toString()), true, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(2, hostOne);

        RelativeLayout hostTwo = titleLayout.findViewById(R.id.host_two);
        hostTwo.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1, hostTwo.getTag() == null ? -1 : Integer.valueOf(hostTwo.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(3, hostTwo);

        RelativeLayout rl_host_3 = titleLayout.findViewById(R.id.host_three);
        rl_host_3.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_host_3.getTag() == null ? -1 : Integer.valueOf(rl_host_3.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(4, rl_host_3);

        RelativeLayout rl_host_4 = titleLayout.findViewById(R.id.host_four);
        rl_host_4.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_host_4.getTag() == null ? -1 : Integer.valueOf(rl_host_4.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(5, rl_host_4);

        RelativeLayout rl_host_5 = titleLayout.findViewById(R.id.host_five);
        rl_host_5.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_host_5.getTag() == null ? -1 : Integer.valueOf(rl_host_5.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(6, rl_host_5);

        RelativeLayout rl_host_6 = titleLayout.findViewById(R.id.host_six);
        rl_host_6.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_host_6.getTag() == null ? -1 : Integer.valueOf(rl_host_6.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(7, rl_host_6);

        RelativeLayout rl_host_7 = titleLayout.findViewById(R.id.host_seven);
        rl_host_7.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_host_7.getTag() == null ? -1 : Integer.valueOf(rl_host_7.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(8, rl_host_7);

        RelativeLayout rl_host_8 = titleLayout.findViewById(R.id.host_eight);
        rl_host_8.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean clickBean = new SeatClickBean(view,   -1,  rl_host_8.getTag() == null ? -1 : Integer.valueOf(rl_host_8.getTag().toString()), false, false, false);
                seatClickListener.seatClick(clickBean);
            }
        });
        viewMap.put(9, rl_host_8);

        // Runs last, after all ten containers are in viewMap and have their click listeners.
        topLayout.addView(titleLayout);
    }


    /**
     * 麦位数量，不含新郎新娘两个麦位
     */
    @Override
    public int getWheatCount() {
        if (viewMap == null) {
            return 0;
        }
        // With the ten seats registered by initSeat, this gives 10 - 2 = 8; before initSeat an
        // empty map gives -2, which the check below turns into 0.
        int numberSeat = viewMap.size() - 2;
        if (numberSeat < 0){
            return 0;
        }
        return numberSeat;
    }


    /**
     * 排麦列表距离顶部位置
     */
    @Override
    public int getTeamListTop() {
        // Converts a fixed 230 dp to pixels; at a screen density of 3.0 this is about 690 px.
        return  DimensionUtil.dp2px(230);
    }

}
