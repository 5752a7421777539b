/*
 * Builds a chat-room seat panel with one host seat on top and rows of four seats below, then draws
 * each seat from the seat-holder list. initView inflates the host block and registers it under key
 * 2 in the shared viewMap. initSeat inflates spacers and seat rows and registers the row seats
 * under keys that skip 2. setData walks viewMap and styles each seat from the holder whose
 * position equals its key. Each seat's tag holds the current holder's uid; setData writes and
 * clears it, and the click listeners read it back into a SeatClickBean.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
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
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.ComTwAnimView;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 麦位布局: ' 主持位 + 间隔线 + 每行4个麦位 '
 *
 */

public class Type7SeatView extends BaseSeatView {
    /**
     * Host seat container. It is also in viewMap under key 2, so setData sets its tag to the
     * host's uid.
     */
    RelativeLayout rl_host_one;
    /**
     * Kept so setData can load the boss-seat rotation animation.
     */
    private Context mContext;
    public Type7SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public Type7SeatView(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void initView() {
        // The music app uses its own host layout; every other build uses the default one.
        int  hostLayoutResId = R.layout.layout_type_common_top_1_dd;
        if(ChatUtil.ifIsMusicApp()) {
            hostLayoutResId = R.layout.layout_type_common_top_1_music;
        }
        //初始化主持位布局(麦上唯一)
        ViewGroup viewGroup_host = (ViewGroup) LayoutInflater.from(getContext()).inflate(hostLayoutResId, this, false);
        // Index 0 keeps the host block above everything initSeat inserts from index 1 onward.
        addView(viewGroup_host, 0);//第一条添加主持位

        if(teamViewMap==null) viewMap = new HashMap<>();

        rl_host_one = findViewById(R.id.rl_host_one);//主持一的布局

        // The tag is read at click time, so the listener reports the current holder's uid, or -1
        // when the seat is empty; the first true flag marks this as the host seat.
        rl_host_one.setOnClickListener(view -> {//主持点击事件
            if(seatClickListener!=null) {
                SeatClickBean seatClickBean = new SeatClickBean(
                        view, -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()
                        ), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        if(viewMap==null) viewMap = new HashMap<>();

        // Row seats from initSeat skip key 2, so a holder whose position is 2 is always drawn
        // here.
        viewMap.put(2,rl_host_one);//主持位脚标为2
    }




    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if(webRoomDetailsBean!=null) {

            // A heart-shaped layout is delegated to rebuildSeatUI(1), and the plain rows below are
            // never built.
            if (1 == webRoomDetailsBean.getData().getHeart_shaped_wheat()) {
                rebuildSeatUI(1);
                return;
            }

            //初始化麦位
            int seatCount = webRoomDetailsBean.getData().getSeats()-1;//初始化麦位数量-1 (主持位)

            boolean isFirst=true;
            int position = 0;//添加View的位置

            // Builds seatCount/4+1 rows. For example, seats 9 gives seatCount 8 and three rows;
            // the third row gets all four slots hidden by the checks below.
            for (int i = 0; i < seatCount/4+1; i++) {//动态生成麦位布局，每行4个
                int layoutId = R.layout.layout_type_common_bottom_8_dd;
                if(ChatUtil.ifIsMusicApp()) {
                    layoutId = R.layout.layout_type_common_bottom_8_music;
                }
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(layoutId, this, false);

                // The first row always gets the smaller spacer between it and the host block.
                if(i==0){//第一行麦位前需要也需要一个分隔线
                    position++;
                    View view_empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false);
                    addView(view_empty,position);
                }else {
                    // A later row gets a spacer only if it holds at least one visible seat. With
                    // seatCount 8, row 2 starts at 8 and gets none.
                    if (i * 4 < seatCount) {
                        position++;
                        View view_empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false);
                        addView(view_empty, position);
                    }
                }

                // Each increment keeps the children in order: spacer at 1, row at 2, spacer at 3,
                // row at 4, and so on.
                position++;
                addView(linearLayout,position);

                RelativeLayout r_host_one = linearLayout.findViewById(R.id.host_one);
                RelativeLayout r_host_two = linearLayout.findViewById(R.id.host_two);
                RelativeLayout r_host_three = linearLayout.findViewById(R.id.host_three);
                RelativeLayout r_host_four = linearLayout.findViewById(R.id.host_four);

                // Keys are 1,3,4,5 for row 0 and 4i+2 to 4i+5 for row i≥1, so row 1 is 6 to 9. Key
                // 1 is the boss seat that setData styles specially.
                viewMap.put((i*4+1)+(i==0?0:1),r_host_one);//主持位脚标为2，所以其后的麦位需要额外+1
                viewMap.put((i*4+2)+1, r_host_two);
                viewMap.put((i*4+3)+1, r_host_three);
                viewMap.put((i*4+4)+1,r_host_four);


                // A slot whose running index reaches seatCount is hidden but stays in viewMap.
                // With seatCount 6, row 1 hides host_three (6) and host_four (7).
                if (i*4 >= seatCount) linearLayout.findViewById(R.id.host_one).setVisibility(View.GONE);
                if ((i*4+1) >= seatCount) linearLayout.findViewById(R.id.host_two).setVisibility(View.GONE);
                if ((i*4+2) >= seatCount) linearLayout.findViewById(R.id.host_three).setVisibility(View.GONE);
                if ((i*4+3) >= seatCount) linearLayout.findViewById(R.id.host_four).setVisibility(View.GONE);


                // Effectively-final copy for the lambda. Only row 0's first slot, key 1, passes
                // true.
                boolean finalIsFirst = isFirst;
                r_host_one.setOnClickListener(view -> {//设置麦位点击事件监听
                    if(seatClickListener!=null) {
                        SeatClickBean seatClickBean = new SeatClickBean(
                                view, -1,
                                r_host_one.getTag() == null ? -1 : Integer.valueOf(r_host_one.getTag().toString()
                                ), false, finalIsFirst, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });

                r_host_two.setOnClickListener(view -> {//设置麦位点击事件监听
                    if(seatClickListener!=null) {
                        SeatClickBean seatClickBean = new SeatClickBean(
                                view, -1,
                                r_host_two.getTag() == null ? -1 : Integer.valueOf(r_host_two.getTag().toString()
                                ), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                r_host_three.setOnClickListener(view -> {//设置麦位点击事件监听
                    if(seatClickListener!=null) {
                        SeatClickBean seatClickBean = new SeatClickBean(
                                view, -1,
                                r_host_three.getTag() == null ? -1 : Integer.valueOf(r_host_three.getTag().toString()
                                ), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                r_host_four.setOnClickListener(view -> {//设置麦位点击事件监听
                    if(seatClickListener!=null) {
                        SeatClickBean seatClickBean = new SeatClickBean(
                                view, -1,
                                r_host_four.getTag() == null ? -1 : Integer.valueOf(r_host_four.getTag().toString()
                                ), false, false,false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                isFirst=false;
            }
        }
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if(mikePersonsListBean!=null){
            // Maps holder position to holder; a duplicate position keeps the last entry, and
            // positions with no key in viewMap are never drawn.
            Map<Integer,MikePersonsBean.DataBean> hashMap = new HashMap<>();
            hashMap.clear();
            if(mikePersonsListBean.getData()!=null&&mikePersonsListBean.getData().size()>0)
            for (int i=0;i<mikePersonsListBean.getData().size();i++){
                hashMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
            //遍历所有麦位数据，老板麦位需要特殊处理
            for (Integer i:viewMap.keySet()) {
                RelativeLayout relativeLayout = viewMap.get(i);//获取麦位父布局
                MikePersonsBean.DataBean dataBean = hashMap.get(i);//获取当前麦位POSITION对应用户信息
                // Child views are looked up per seat, and each may be absent from a given layout,
                // hence the null checks below.
                TextView tv_name = relativeLayout.findViewWithTag("name");
                // Tries RoundImageView first and falls back to AvatarImageView for layouts that
                // use that avatar type.
                ImageView riv_header = (ImageView) ViewUtil.findChildViewByType(relativeLayout,RoundImageView.class);
                if(riv_header==null){
                    riv_header = (ImageView) ViewUtil.findChildViewByType(relativeLayout,AvatarImageView.class);
                }
                ImageView riv_back = relativeLayout.findViewById(R.id.riv_back);//背景
                ImageView iv_back_boss = relativeLayout.findViewById(R.id.iv_back_boss);
                SVGAImageView siv_item_image = relativeLayout.findViewById(R.id.siv_item_image);
                ComTwAnimView twAnimView = relativeLayout.findViewById(R.id.twAnimView);
                SVGAImageView svga = relativeLayout.findViewById(R.id.svga);
                ImageView image_line = relativeLayout.findViewById(R.id.image_line);

                // Boss styling runs before the occupancy check. An empty boss seat's label is then
                // overwritten by the empty-seat text below, and a filled one gets its avatar shown
                // again.
                if(i==1){
                    if(riv_back!=null) {
                        riv_back.setVisibility(View.VISIBLE);
                    }
                    if(iv_back_boss!=null) {
                        iv_back_boss.setVisibility(View.VISIBLE);
                    }
                    if(riv_header!=null) riv_header.setVisibility(View.GONE);
                    if(tv_name!=null) tv_name.setText("老板位");
                    if (iv_back_boss!=null){
                        Animation animation = AnimationUtils.loadAnimation(mContext,  R.anim.img_animation);
                        animation.setInterpolator(new LinearInterpolator());
                        // The rotation animation is restarted on every setData call.
                        iv_back_boss.startAnimation(animation);
                    }
                    if(svga!=null)svga.setVisibility(GONE);
                }else {//其他麦位
                    if(riv_back!=null) riv_back.setVisibility(View.GONE);
                  if(iv_back_boss!=null)  iv_back_boss.setVisibility(View.GONE);
                    if(riv_header!=null) riv_header.setVisibility(View.VISIBLE);
                    // An empty URL makes the avatar show the join drawable until a holder's avatar
                    // replaces it.
                    GlideTools.loadImageCenterCrop(getContext(), "", riv_header,0, com.brarofen.chatroom.R.drawable.sendorders_btn_join, com.brarofen.chatroom.R.drawable.sendorders_btn_join, com.brarofen.chatroom.R.drawable.sendorders_btn_join);

                }


                if(dataBean==null){//当前麦位为无人状态则执行，隐藏麦位头像图片/麦位名称等
                    if(relativeLayout.getTag()!=null){//获取当前麦位已上麦用户ID
                        // The tag still holds the previous holder's uid, cast to Integer as it was
                        // stored at the set below, so that user's frame data can be checked before
                        // the tag is cleared.
                        checkUserPendantData((Integer) relativeLayout.getTag(),1);//去本地存储判断上一个用户头像框数据是否需要删除
                    }
                    // Clearing the tag makes this seat's click listener report -1.
                    relativeLayout.setTag(null);
                    if(image_line!=null) image_line.setVisibility(View.INVISIBLE);//麦位无人，隐藏间隔线
                    if(tv_name!=null){
                        tv_name.setText("虚位以待");
                        tv_name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }

                    if(riv_header!=null) {
                        GlideTools.loadImageCenterCrop(getContext(),"", riv_header,0, com.brarofen.chatroom.R.drawable.sendorders_btn_join, com.brarofen.chatroom.R.drawable.sendorders_btn_join, com.brarofen.chatroom.R.drawable.sendorders_btn_join);
                    }
                    if(siv_item_image!=null) siv_item_image.setVisibility(View.GONE);
                    if(twAnimView!=null) {//头像光圈帧动画
                        twAnimView.setViewVisiable(false);
                        twAnimView.setVisibility(View.GONE);
                    }
                }else {
                    // This uid is what the click listeners parse and what the empty branch passes
                    // to checkUserPendantData later.
                    relativeLayout.setTag(dataBean.getUid());

                    if(tv_name!=null){
                        tv_name.setText(dataBean.getNickname());
                        tv_name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }

                    if (riv_header != null) {
                        riv_header.setVisibility(View.VISIBLE);
                        GlideTools.loadImageCenterCrop(getContext(),dataBean.getAvatar(), riv_header,1, com.brarofen.chatroom.R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    if(twAnimView!=null) {//头像光圈帧动画
                        // The frame animation is hidden unless there is an SVGA URL or both VAP
                        // fields. When both VAP fields are set they win over the SVGA URL.
                        if(TextUtils.isEmpty(dataBean.getAvatarSvga())&&(TextUtils.isEmpty(dataBean.getVap_url())||TextUtils.isEmpty(dataBean.getVap_md5()))){
                            twAnimView.setVisibility(View.GONE);
                        }else{
                            twAnimView.setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(dataBean.getVap_url())&&!TextUtils.isEmpty(dataBean.getVap_md5())){//VAP数据不为空
                                twAnimView.setData(dataBean.getVap_url(),dataBean.getVap_md5(),-1,null);
                            }else {//vap数据为空
                                twAnimView.setData(dataBean.getAvatarSvga(),"",-1,dataBean.getWheat_attr());
                            }
                        }
                    }
                    // Looked up by uid string. A holder missing from the joined-users map has
                    // their info fetched through RoomUtils.saveUsersInfo.
                    ChatUserInfo chatUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (chatUserInfo == null){//在线列表没有此人，补充此人信息
                        RoomUtils.saveUsersInfo(dataBean.getUid()+"");
                    }
                }
            }
        }
    }

    @Override
    public int getWheatCount() {
        if(viewMap==null) {
            return 0;
        }else {
            // Subtracts the host and boss entries; hidden slots still count. After initView alone
            // the size is 1, giving -1, which is clamped to 0. With seatCount 8 the size is 13,
            // giving 11.
            int sum=viewMap.size()-2;//总麦位数-老板位-主持位=麦位数
            if(sum<0) {
                return 0;
            }else{
                return sum;
            }
        }
    }


    @Override
    public int getTeamListTop() {
        try {
            // Key 7 is row 1's second seat, which exists only when initSeat built at least two
            // rows, meaning seatCount of 4 or more.
            if(viewMap.containsKey(7)){
                RelativeLayout relativeLayout = viewMap.get(7);
                Rect rect = new Rect();
                relativeLayout.getGlobalVisibleRect(rect);

                int top = rect.top;
                // A top of 0 or less, for example when the seat is off screen or not yet laid out,
                // falls back to the default.
                if(top>0){
                    return top;
                }else{
                    return getDefaultTop();
                }
            }else{
                return  getDefaultTop();
            }
        } catch (Exception e) {
            // Any failure while measuring, such as a null viewMap, falls back to the default top.
            return getDefaultTop();
        }
    }
}
