/*
 * Draws a chat-room seat panel with four host seats, a pinned "top" video seat and a team seat
 * section, and keeps them in step with server seat data. initView inflates the layout, sizes the
 * bottom row, wires the tap, video on/off and pin toggles, and registers the seats in viewMap
 * under positions 2 to 5 and 66. initSeat adds the team layout chosen by fleet size to
 * teamViewMap. setData indexes the mic list by position, decides whether local camera capture is
 * enabled, then either resets each seat or fills it with name, avatar, decoration and a live video
 * canvas. setTeamData feeds each team's members into initTeamView. The toggle buttons only post
 * socket messages over EventBus; in this class the video frames change only inside setData.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MsgVideoOpenOff;
import com.brarofen.chatroom.bean.MsgVideoRecommend;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.inter.PermissionRequestCallback;
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem;
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type31SeatView extends BaseSeatView {
    private LinearLayout linearRootLayout;
    private LayoutInflater layoutInflater;
    /**
     * Fleet size read from the room details in initSeat; it picks the team layout and sets how
     * many team seats initTeamView fills.
     */
    private int seatsTotalNum;
    private Context mContext;
    /**
     * ll_seat_all is the bottom seat row whose height initView sets; view_pop_bottom is the anchor
     * that getTeamListTop measures.
     */
    private View ll_seat_all, view_pop_bottom;
    /**
     * heightBottomLayout is the bottom row height in pixels; topBottomLayout is an extra top
     * margin for the four seat content layouts and stays 0 unless the row is taller than 80dp.
     */
    private int heightBottomLayout, topBottomLayout;

    public Type31SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type31SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        if (null == layoutInflater) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // The music-app build and the other build inflate different layouts. Both must contain
        // every id and view tag looked up below, because the results are used without null checks.
        layoutInflater.inflate(ChatUtil.ifIsMusicApp() ? R.layout.layout_type_31_seat_music : R.layout.layout_type_31_seat_dd, this);
        ll_seat_all = findViewById(R.id.ll_seat_all);
        view_pop_bottom = findViewById(R.id.view_pop_bottom);
        // In the normal layout the row height scales with screen width: a 1080px screen gives 1080
        // * 0.766 / 4 ≈ 206px. Otherwise it is a fixed 72dp.
        heightBottomLayout = ChatUtil.ifShowNormalLayout() ? (int) (DimensionUtil.screenWidth() * 0.7659574468085106 / 4) : DimensionUtil.dp2px(72);
        LinearLayout.LayoutParams layoutParamsAllBottom = (LinearLayout.LayoutParams) ll_seat_all.getLayoutParams();
        layoutParamsAllBottom.height = heightBottomLayout;
        ll_seat_all.setLayoutParams(layoutParamsAllBottom);
        // Only rows taller than 80dp get a top margin. At density 2 a 206px row gives (206 - 112)
        // * 0.4 - 24 = 13.6, which is stored as 13px. A negative result is clamped to 0 and then
        // skips the margin step.
        if(heightBottomLayout > DimensionUtil.dp2px(80)){
            topBottomLayout = (int) (((heightBottomLayout - DimensionUtil.dp2px(56)) * 0.4) - DimensionUtil.dp2px(12));
            topBottomLayout = Math.max(topBottomLayout, 0);
        }
        if(topBottomLayout > 0){
            View topLayoutBtOne = findViewById(R.id.rl_content_layout_btone);
            setBottomTopHeight(topLayoutBtOne, topBottomLayout);
            View topLayoutBtTwo = findViewById(R.id.rl_content_layout_bttwo);
            setBottomTopHeight(topLayoutBtTwo, topBottomLayout);
            View topLayoutBtThree = findViewById(R.id.rl_content_layout_btthree);
            setBottomTopHeight(topLayoutBtThree, topBottomLayout);
            View topLayoutBtFour = findViewById(R.id.rl_content_layout_btfour);
            setBottomTopHeight(topLayoutBtFour, topBottomLayout);
        }

        // 主持1
        RelativeLayout host_one = findViewById(R.id.host_one);
        // Tapping a host seat reports the seat view, -1 as the team value, and the occupant uid
        // from the seat tag, or -1 when empty. Only this first host seat passes true as the fourth
        // argument.
        host_one.setOnClickListener(view -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1
                        , host_one.getTag() == null ? -1 : Integer.valueOf(host_one.getTag().toString())
                        , true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // The seat tag holds the occupant uid, set by setData and cleared to null for an empty
        // seat, so the video toggle does nothing on an empty seat.
        View host_one_v_open_or_close = host_one.findViewWithTag("tag_video_open_or_close");
        host_one_v_open_or_close.setOnClickListener(view -> {
            if (host_one != null && host_one.getTag() != null) {
                switchMyVideoOpenOrOff(host_one, Integer.parseInt(host_one.getTag().toString()));
            }
        });
        // Pin toggle: only the user who currently occupies host seat one may use it. It sends the
        // opposite of the button's selected state, so a seat that is already pinned gets 0 and is
        // unpinned.
        View host_one_v_video_down_up = host_one.findViewWithTag("tag_video_down_up");
        host_one_v_video_down_up.setOnClickListener(view -> {
            if (host_one != null && host_one.getTag() != null) {
                int userIdMe = Integer.parseInt(host_one.getTag().toString());
                if(isIamHost()){
                    socketSendVideoRecommend(userIdMe, !isVideoRecommend(host_one_v_video_down_up));
                }
            }
        });

        // Key 2 matches mic position 2. setData treats the occupant of position 2 as the host, and
        // isIamHost reads this same view.
        viewMap.put(2, host_one);

        // 主持2
        RelativeLayout host_two = findViewById(R.id.host_two);
        // Same wiring as host seat one, except that this seat passes false as the fourth argument
        // to SeatClickBean.
        host_two.setOnClickListener(view -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1
                        , host_two.getTag() == null ? -1 : Integer.parseInt(host_two.getTag().toString())
                        , false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        View host_two_v_open_or_close = host_two.findViewWithTag("tag_video_open_or_close");
        host_two_v_open_or_close.setOnClickListener(view -> {
            if (host_two != null && host_two.getTag() != null) {
                switchMyVideoOpenOrOff(host_two, Integer.parseInt(host_two.getTag().toString()));
            }
        });

        View host_two_v_video_down_up = host_two.findViewWithTag("tag_video_down_up");
        host_two_v_video_down_up.setOnClickListener(view -> {
            if (host_two != null && host_two.getTag() != null) {
                int userIdMe = Integer.parseInt(host_two.getTag().toString());
                if(isIamHost()){
                    socketSendVideoRecommend(userIdMe, !isVideoRecommend(host_two_v_video_down_up));
                }
            }
        });

        // Registered under mic position 3 so setData fills it from the entry with that position.
        viewMap.put(3, host_two);

        // 主持3
        RelativeLayout host_three = findViewById(R.id.host_three);
        // Like the other host seats, but the occupant uid is parsed with Integer.valueOf; the
        // outcome is the same.
        host_three.setOnClickListener(view -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1
                        ,host_three.getTag() == null ? -1 : Integer.valueOf(host_three.getTag().toString())
                        , false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        View host_three_v_open_or_close = host_three.findViewWithTag("tag_video_open_or_close");
        host_three_v_open_or_close.setOnClickListener(view -> {
            if (host_three != null && host_three.getTag() != null) {
                switchMyVideoOpenOrOff(host_three, Integer.parseInt(host_three.getTag().toString()));
            }
        });

        View host_three_v_video_down_up = host_three.findViewWithTag("tag_video_down_up");
        host_three_v_video_down_up.setOnClickListener(view -> {
            if (host_three != null && host_three.getTag() != null) {
                int userIdMe = Integer.parseInt(host_three.getTag().toString());
                if(isIamHost()){
                    socketSendVideoRecommend(userIdMe, !isVideoRecommend(host_three_v_video_down_up));
                }
            }
        });

        // Registered under mic position 4.
        viewMap.put(4, host_three);

        // 主持4
        RelativeLayout host_four = findViewById(R.id.host_four);
        // Host seat four follows the same pattern of seat tap, video on/off and pin toggle as host
        // seats two and three.
        host_four.setOnClickListener(view -> {
            if (null != seatClickListener) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1
                        , host_four.getTag() == null ? -1 : Integer.valueOf(host_four.getTag().toString())
                        , false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        View host_four_v_open_or_close = host_four.findViewWithTag("tag_video_open_or_close");
        host_four_v_open_or_close.setOnClickListener(view -> {
            if (host_four != null && host_four.getTag() != null) {
                switchMyVideoOpenOrOff(host_four, Integer.parseInt(host_four.getTag().toString()));
            }
        });

        View host_four_v_video_down_up = host_four.findViewWithTag("tag_video_down_up");
        host_four_v_video_down_up.setOnClickListener(view -> {
            if (host_four != null && host_four.getTag() != null) {
                int userIdMe = Integer.parseInt(host_four.getTag().toString());
                if(isIamHost()){
                    socketSendVideoRecommend(userIdMe, !isVideoRecommend(host_four_v_video_down_up));
                }
            }
        });

        // Registered under mic position 5.
        viewMap.put(5, host_four);


        // 至上视频位
        RelativeLayout hostTopSeat = findViewById(R.id.host_top_seat);
        // Kept in toVideoView so switchMyVideoOpenOrOff can tell whether the user toggling video
        // is the one currently pinned to the top.
        toVideoView = hostTopSeat;
        hostTopSeat.setOnClickListener(view -> {
            RelativeLayout hostSeat = hostTopSeat.findViewById(R.id.host_seat);
            // Taps count only while the inner host_seat is visible. setData hides it when position
            // 66 is empty, so an empty top seat ignores taps.
            if (null != seatClickListener && hostSeat.getVisibility() == View.VISIBLE) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1
                        ,hostTopSeat.getTag() == null ? -1 : Integer.valueOf(hostTopSeat.getTag().toString())
                        , false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        // 66 is not a real mic position. setData stores whichever entry has the live-rec flag
        // under 66, and that fills this top seat.
        viewMap.put(66, hostTopSeat);
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);

        // The name-and-avatar overlay is inflated only once and reused. setData adds it on top of
        // the video canvas of the top seat.
        if(viewVideo == null){
            viewVideo = LayoutInflater.from(mContext).inflate(R.layout.layout_type_31_seat_video_top_header, null);
        }
        tv_video_user_name = viewVideo.findViewById(R.id.tv_video_user_name);
        round_room_user_header = viewVideo.findViewById(R.id.round_room_user_header);

        if (null == layoutInflater) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // The team root is inflated into this view, and the chosen team layout is then added to
        // its linear container.
        layoutInflater.inflate(R.layout.layout_type_30_seat_root, this);
        linearRootLayout = findViewById(R.id.rlSeatRoot).findViewById(R.id.linerRootView);
        seatsTotalNum = webRoomDetailsBean.getData().getFleetnum();
        //布局id根据车队人数来获取不同布局
        int resId = R.layout.layout_type_30_team_seat_recycle;
        // Fleets of 4, 8 and 5 get fixed layouts; any other size uses the list layout. For
        // example, a fleet of 6 gets the RecyclerView.
        if (seatsTotalNum == 4) {
            resId = R.layout.layout_type_30_team_seat_four;
        } else if (seatsTotalNum == 8) {
            resId = R.layout.layout_type_30_team_seat_eight;
        } else if (seatsTotalNum == 5) {
            resId = ChatUtil.ifIsMusicApp() ? R.layout.layout_type_30_team_seat_five_top_music
                    : R.layout.layout_type_30_team_seat_five_top;
        }
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(resId, linearRootLayout, false);//实例化布局进来
        // Only the five-seat fleet in the music-app build gets the music background; every other
        // case uses seat_bg_one.
        viewGroup.setBackground(ContextCompat.getDrawable(getContext(),
                seatsTotalNum == 5
                        ? (ChatUtil.ifIsMusicApp() ? R.drawable.room_bg_team_music_new : R.drawable.seat_bg_one)
                        : R.drawable.seat_bg_one));
        linearRootLayout.addView(viewGroup);

        //4/5/8 人车队直接使用布局，其余人数使用列表
        if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
            teamViewMap.put(0, viewGroup);
        } else {
            RecyclerView recycleView = viewGroup.findViewById(R.id.rv_recycleview);
            // The captain value from the room details is handed to the first-seat item delegate.
            initRecyclerView(recycleView, webRoomDetailsBean.getData().getCap_role());
            teamViewMap.put(0, recycleView);
        }
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        boolean isMyOnLine = false;
        boolean isPretendLive = false;
        if (null != mikePersonsListBean) {
            // Mic entries are indexed by position, and a later entry with the same position
            // replaces an earlier one. An entry flagged live-rec is also stored under 66, so one
            // user can fill both their own seat and the top seat.
            Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();

            if (null != mikePersonsListBean.getData() && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                    if(mikePersonsListBean.getData().get(i).isLiveRec()){
                        map.put(66, mikePersonsListBean.getData().get(i));
                    }
                    // isMyOnLine is true if the current user is anywhere in the list.
                    // isPretendLive is true only if that entry is also marked as living.
                    if(mikePersonsListBean.getData().get(i).getUid() == getCurrUid()){
                        isMyOnLine = true;
                        if(mikePersonsListBean.getData().get(i).isLiving()){
                            isPretendLive = true;
                        }
                    }
                }
            }

            // The occupant of position 2 is the host. If that is the current user, the host video
            // buttons are shown on every seat.
            MikePersonsBean.DataBean hostInfo = map.get(2);
            boolean isIamHost = false;
            if (hostInfo != null && hostInfo.getUid() == getCurrUid()) {
                isIamHost = true;
            }

            // The host enables local video only once. The enableLocalVideoHost flag keeps repeated
            // setData calls from enabling it again, and it is reset as soon as the user is no
            // longer host.
            if (isIamHost) {
                if(!enableLocalVideoHost){
                    enableLocalVideoHost = true;
                    AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), true);
                }
            } else {
                enableLocalVideoHost = false;
                // Users who are neither team captains (waiterIdsMap) nor room anchors (anchorIds)
                // have local video disabled on every update.
                if(!waiterIdsMap.containsKey(getCurrUid() + "") && !ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(getCurrUid(), anchorIds)){
                    AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), false);
                }else{
                    // Captains and anchors switch local video only when their on-mic state
                    // changes. For example, the first update that lists them enables it once, and
                    // the first update without them disables it once.
                    if(enableLocalVideo && !isMyOnLine){
                        enableLocalVideo = false;
                        AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), false);
                    }else if(!enableLocalVideo && isMyOnLine){
                        enableLocalVideo = true;
                        AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), true);
                    }
                }
            }
            // The local video stream stays muted unless the current user is on the mic and marked
            // as living.
            AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), !isPretendLive, false);

            for (int position : viewMap.keySet()) {
                RelativeLayout host_view = viewMap.get(position);
                MikePersonsBean.DataBean entity = map.get(position);
                // Every child view is looked up again on each update. Seats without a given view
                // return null from findViewById, so the setView helpers get null in those cases.
                ImageView avatar = (ImageView) ViewUtil.findChildViewByType(host_view, AvatarImageView.class);
                SVGAImageView siv_item_image = host_view.findViewById(R.id.siv_item_image);
                SVGAImageView svga = host_view.findViewById(R.id.svga);

                ImageView image_line = host_view.findViewById(R.id.image_line);
                View v_open_or_close = host_view.findViewWithTag("tag_video_open_or_close");
                View v_video_down_up = host_view.findViewWithTag("tag_video_down_up");
                RelativeLayout host_seat = host_view.findViewById(R.id.host_seat);
                FrameLayout host_video = host_view.findViewById(R.id.host_video);

                RelativeLayout rl_no_state = host_view.findViewById(R.id.rl_no_state);
                TextView title = host_view.findViewById(R.id.title);
                TextView name = host_view.findViewById(R.id.tv_video_frame_user_name);

                View fl_nameTextVoice = host_view.findViewById(R.id.rl_parent_voice);
                // The name and voice area is hidden for a pinned user, whose video moves to the
                // top seat. On the top seat itself, every occupant is pinned, so the area is
                // always hidden when it is filled.
                setViewVisible(fl_nameTextVoice, (null != entity && entity.isLiveRec()) ? View.GONE : View.VISIBLE ); //推荐顶上时隐藏
                if (entity == null) {
                    // Before clearing the seat, the uid of the user who just left is passed to
                    // checkUserPendantData with 1; the team seats pass 2.
                    if(host_view.getTag() != null){
                        checkUserPendantData((Integer) host_view.getTag(), 1);
                    }

                    setViewVisible(image_line, View.INVISIBLE);
                    host_view.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                    host_view.setTag(null);
                    // An empty top seat shows its no-state view. An empty host seat keeps
                    // host_seat visible so it can show the join placeholder.
                    setViewVisible(rl_no_state, position == 66 ? View.VISIBLE : View.GONE);
                    setViewVisible(host_seat, position == 66 ? View.GONE : View.VISIBLE);
                    setViewGone(host_video);
                    // Removing all children discards any video canvas and, on the top seat, the
                    // shared overlay, so a user who comes back later gets fresh views.
                    host_video.removeAllViews();
                    if (avatar != null) {
                        // Setting the avatar tag to -1 makes the uid check further down reload the
                        // picture for the next occupant.
                        avatar.setTag(-1);
                        GlideTools.loadImageCenterCrop(getContext(), "", avatar, 1,
                                R.drawable.sendorders_btn_join_video,
                                R.drawable.sendorders_btn_join_video,
                                R.drawable.sendorders_btn_join_video);
                    }
                    setText(name, "虚位以待");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    setViewGone(siv_item_image);
                    setViewGone(svga);
                    setViewGone(v_open_or_close);
                    setViewGone(v_video_down_up);
                } else {
                    if (position != 66) {
                        host_view.setBackgroundColor(ResUtil.getColor(R.color.room_33000000));
                    }
                    // tag is the uid the seat showed before this update, or -1 if it was empty.
                    // Comparing it with the new uid tells whether the occupant changed.
                    int tag = -1;
                    if(host_view.getTag() != null){
                        tag = Integer.parseInt(host_view.getTag().toString());
                    }
                    int uid = entity.getUid();
                    host_view.setTag(entity.getUid());
                    setViewVisible(rl_no_state, View.GONE);
                    setViewVisible(host_seat);
                    // The pin button is shown only to the host. The video on/off button is shown
                    // to the occupant themselves, and to the host while that occupant is live.
                    setViewVisible(v_video_down_up, isIamHost ? View.VISIBLE : View.GONE); //顶上按钮，只有主持可见
                    setViewVisible(v_open_or_close, (uid == getCurrUid()
                            || (isIamHost && entity.isLiving()))
                            ? View.VISIBLE : View.GONE); //视频开关按钮，自己可见，主持在对方直播时可见
                    if(position == 66){
                        // On the top seat the title shows the role label: the host label if the
                        // pinned user sits at position 2, otherwise the guest label.
                        setText(title, entity.getPosition() == 2 ? "主持" : "嘉宾");
                    }
                    // Video shows on the top seat when its occupant is live, and on an ordinary
                    // seat only when that user is live and not pinned. For example, a live pinned
                    // user at seat 3 has video only on seat 66.
                    if((position == 66 && entity.isLiving())
                            || (position != 66 && !entity.isLiveRec() && entity.isLiving())){
                        // A different occupant means the old canvas belongs to someone else, so it
                        // is removed before a new one is added.
                        if(tag != uid){
                            host_video.removeAllViews();
                        }
                        // The canvas is built only when the frame is hidden or the occupant
                        // changed. Updates for the same live user keep the existing canvas instead
                        // of adding a second one.
                        if(host_video.getVisibility() != View.VISIBLE || tag != uid){
                            setViewVisible(host_video);
                            if(getCurrUid() == entity.getUid()){
                                // The local camera is shown only after both camera and microphone
                                // permissions are confirmed. If they are refused, the server is
                                // told to turn this user's video off.
                                requestVideoPermission(hasFullPermissions -> {
                                    if(hasFullPermissions){
                                        AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), false, true);
                                        View videoCanvas = AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(),
                                                getCurrUid(), true, mContext);
                                        host_video.addView(videoCanvas);
                                        if(position == 66){
                                            setText(tv_video_user_name, entity.getNickname());
                                            GlideTools.loadImageCenterCrop(getContext(), entity.getAvatar(), round_room_user_header,
                                                1,
                                                com.brarofen.android.R.color.base_transparent,
                                                com.brarofen.android.R.color.base_transparent,
                                                com.brarofen.android.R.color.base_transparent);
                                            // The overlay is added after the canvas so it draws
                                            // above the video.
                                            host_video.addView(viewVideo);
                                        }
                                    } else{
                                        BaseToastUtils.getInstance().showToast("暂无权限开启直播");
                                        socketSendVideoOpenOrOff(getCurrUid(), false);
                                    }
                                });
                            }else {
                                // A remote user's stream is configured with their pin flag before
                                // their canvas is prepared and added.
                                AudioHelper.getInstance().setVideoStreamTypeAndMuteVideoStream("声网", entity.isLiveRec(), entity.getUid(), false);
                                View videoCanvas = AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(), entity.getUid(), false, mContext);
                                host_video.addView(videoCanvas);
                                if(position == 66){
                                    setText(tv_video_user_name, entity.getNickname());
                                    GlideTools.loadImageCenterCrop(getContext(), entity.getAvatar(), round_room_user_header,
                                        1,
                                        com.brarofen.android.R.color.base_transparent,
                                        com.brarofen.android.R.color.base_transparent,
                                        com.brarofen.android.R.color.base_transparent);
                                    host_video.addView(viewVideo);
                                }
                            }
                        }
                    }else {
                        setViewGone(host_video);
                        host_video.removeAllViews();
                    }

                    // The buttons' selected states mirror the server flags. isVideoRecommend reads
                    // this state back when the pin button is tapped.
                    setSelect(v_video_down_up, entity.isLiveRec()); //是否已顶上
                    setSelect(v_open_or_close, entity.isLiving()); //是否正在直播
                    setText(name, entity.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));

                    // The decoration animation shows only when the entry has a non-empty animation
                    // URL. It is loaded together with the entry's wheat attributes.
                    int svgaVisibility = !TextUtils.isEmpty(entity.getAvatarSvga()) ? View.VISIBLE : View.GONE;
                    setViewVisible(siv_item_image, svgaVisibility);
                    if(siv_item_image != null && !TextUtils.isEmpty(entity.getAvatarSvga())){
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image,
                                entity.getAvatarSvga(), entity.getWheat_attr()
                        );
                    }

                    // The avatar tag caches the uid whose picture is loaded, so an unchanged
                    // occupant is not reloaded on every update.
                    int userId = -1;
                    if(avatar != null){
                        if(avatar.getTag() != null){
                            userId = (int) avatar.getTag();
                        }
                        if(userId != entity.getUid()){
                            avatar.setTag(entity.getUid());
                            GlideTools.loadImageCenterCrop(getContext(), entity.getAvatar(), avatar, 1,
                                    R.drawable.anim_header_loading,
                                    R.drawable.ic_wheat_placeholer,
                                    R.drawable.ic_wheat_placeholer);
                        }
                    }

                    // If the user is missing from the room's joined-users map, their info is
                    // requested so later lookups can find it.
                    ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(entity.getUid() + "");
                    if(null == userInfo){
                        RoomUtils.saveUsersInfo(entity.getUid() + ""); //如果房间在线列表没有 去查询
                    }
                }
            }

        }
    }

    /**
     * Fills the team seats of one fixed-layout team view from the member list. A null or empty
     * list leaves every seat in the empty "board" state.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> data, ViewGroup viewGroup) {
        Map<Integer, TeamListBean.DataBeanX.DataBean> voiceSeatUserBeanMap = new HashMap<>();
        boolean isCanClick = false;
        if (null != data && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                // Members are indexed by position. isCanClick becomes true only when the current
                // user sits at position 1 and the team's invite flag is 1.
                voiceSeatUserBeanMap.put(data.get(i).getPosition(), data.get(i));
                if (data.get(i).getUid() == getCurrUid()) {//是否可以点击发邀请
                    if (data.get(i).getPosition() == 1 && getInvite() == 1) {
                        isCanClick = true;//自己在1号位且邀请权限打开 则可以发邀请
                    }
                }
            }
        }
        // isCanListener becomes 1 once the loop has passed a seat held by the current user.
        // Because seats are scanned in order, only earlier seats count toward the last seat's
        // icon.
        int isCanListener = 0;
        int fleetnumSize = seatsTotalNum;
        // Children 1 to fleetnum map to positions 1 to fleetnum, and child 0 is skipped. For a
        // fleet of 4, indices 1 to 4 are seats, and any extra children are left untouched.
        int size = fleetnumSize + 1;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (i >= 1 && i < size) {
                TeamListBean.DataBeanX.DataBean voiceSeatUserBean = voiceSeatUserBeanMap.get(i);
                TextView name = child.findViewById(R.id.name);
                ImageView image = child.findViewById(R.id.image);
                SVGAImageView siv_item_image = child.findViewById(R.id.siv_item_image);
                SVGAImageView svga = child.findViewById(R.id.svga);

                boolean isFirst = i == 1;
                // The listener is replaced on every update. It reports the team tag (the fid, or
                // -2 when there is no team), the occupant uid or -1, and whether this is the first
                // seat.
                child.setOnClickListener(view -> {
                    if (null != seatClickListener) {
                        SeatClickBean seatClickBean = new SeatClickBean(view, viewGroup.getTag() == null ? -1 : Integer.valueOf(viewGroup.getTag().toString())
                                , child.getTag() != null ? Integer.valueOf(child.getTag().toString()) : -1
                                , isFirst, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                if (voiceSeatUserBean == null) {
                    if(child.getTag() != null){
                        checkUserPendantData((Integer) child.getTag(), 2);
                    }
                    child.setTag(null);
                    name.setText("点击上车");
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    // Only the last seat can show the invite icon, and only when the current user
                    // holds position 1 with invite enabled. Every other empty seat shows the join
                    // icon.
                    if (i == fleetnumSize) { //最后一个座位
                        if (isCanListener != 0 && isCanClick) { //can add other
                            GlideTools.loadImageCenterCrop(getContext(), "", image, 1,
                                    R.drawable.icon_yaoqing,
                                    R.drawable.icon_yaoqing,
                                    R.drawable.icon_yaoqing);
                        } else {
                            GlideTools.loadImageCenterCrop(getContext(), "", image, 1,
                                    R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join,
                                    R.drawable.sendorders_btn_join);
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", image, 1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join);
                    }
                    if (null != siv_item_image) {
                        siv_item_image.setVisibility(View.GONE);
                    }
                    if (null != svga) {
                        svga.setVisibility(View.GONE);
                    }
                } else {
                    if (getCurrUid() == voiceSeatUserBean.getUid()) { //self
                        // This flag affects only the last-seat icon chosen later in this loop.
                        isCanListener = 1;
                    }
                    if (null != siv_item_image) {
                        if (TextUtils.isEmpty(voiceSeatUserBean.getAvatarSvga())) {
                            siv_item_image.setVisibility(View.GONE);
                        } else {
                            siv_item_image.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image,
                                    voiceSeatUserBean.getAvatarSvga(), voiceSeatUserBean.getWheat_attr()
                            ); //加载头像svga头饰
                        }
                    }

                    // The uid stored in the tag is what the click listener reports and what the
                    // next update passes to checkUserPendantData if this seat empties.
                    child.setTag(voiceSeatUserBean.getUid());
                    name.setText(voiceSeatUserBean.getNickname());
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    GlideTools.loadImageCenterCrop(getContext(), voiceSeatUserBean.getAvatar(), image, 1,
                            R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer);

                }
            }
        }
    }

    private void initRecyclerView(RecyclerView recycleView, String captain) {
        // The list holds -1 followed by 0 to n-1. For example, a fleet of 6 gives
        // [-1,0,1,2,3,4,5], which is 7 items. The three delegates decide which item each value
        // renders as.
        List<Integer> mData = new ArrayList<>();
        mData.add(-1);
        for (int i = 0; i < seatsTotalNum; i++) {
            mData.add(i);
        }

        MultiItemTypeAdapter<Integer> adapter = new MultiItemTypeAdapter<Integer>(mContext, mData);
        EmptyMultiItem emptyMultiItem = new EmptyMultiItem(getContext());
        FirstMultiItem firstMultiItem = new FirstMultiItem(getContext(), captain);
        OtherMultiItem otherMultiItem = new OtherMultiItem(getContext());
        adapter.addItemViewDelegate(emptyMultiItem);
        adapter.addItemViewDelegate(firstMultiItem);
        adapter.addItemViewDelegate(otherMultiItem);

        // The grid has 5 columns. Item 0 spans the whole row and every other item takes one cell,
        // so a fleet of 6 lays out as a full-width row, then 5 seats, then 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5); //创建布局管理
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the grid does not scroll separately from the panel
        // that contains it.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        // Teams are indexed by their order in the list, so team n pairs with the teamViewMap entry
        // under key n. Only key 0 is registered.
        Map<Integer, TeamListBean.DataBeanX> teamListBeans = new HashMap<>();
        teamListBeans.clear();
        for (int n = 0; n < teamListBean.getData().size(); n++) {
            TeamListBean.DataBeanX teamListBeansBean = teamListBean.getData().get(n);
            teamListBeans.put(n, teamListBeansBean);
        }
        for (Map.Entry<Integer, ViewGroup> item : teamViewMap.entrySet()) {
            int key = item.getKey();
            ViewGroup instance = item.getValue();
            TeamListBean.DataBeanX dataBean = teamListBeans.get(key);

            // The view tag carries the team id into seat clicks. -2 marks that there is no team
            // data for this view.
            if(dataBean == null){
                instance.setTag(-2);
            }else{
                instance.setTag(dataBean.getFid());
            }

            // With no team, the invite flag is 0 and initTeamView gets null, which puts every seat
            // into the empty state.
            setInvite(dataBean != null ? dataBean.getInvite() : 0);
            initTeamView(dataBean == null ? null : dataBean.getData(), instance);
        }
    }

    @Override
    public int getTeamListTop() {
        // Returns the on-screen top of view_pop_bottom. getDefaultTop is used when the view is
        // missing or its visible top is not positive, such as before layout.
        if(view_pop_bottom == null){
            return getDefaultTop();
        }
        Rect rect = new Rect();
        view_pop_bottom.getGlobalVisibleRect(rect);
        if(rect.top > 0){
            return rect.top;
        }else{
            return getDefaultTop();
        }
    }

    /**
     * 视频顶上状态
     */
    private boolean isVideoRecommend(View view){
        // A null view counts as not pinned.
        return view != null ? view.isSelected() : false;
    }

    /**
     * Reads the uid that setData last stored on host seat one, so the answer is only as current as
     * the latest mic data.
     */
    private boolean isIamHost(){
        RelativeLayout host_one = findViewById(R.id.host_one);
        return host_one != null && host_one.getTag() != null && (int)(host_one.getTag()) == getCurrUid();
    }

    private void setSelect(View v, boolean state){
        if(v != null){
            v.setSelected(state);
        }
    }

    /**
     * 发送视频开关协议给服务器
     */
    private void socketSendVideoOpenOrOff(int uid, boolean state){
        // Asks the server to switch a user's video on (1) or off (0) in the current room. It does
        // not change any view here.
        MsgVideoOpenOff msgVideoOpenOff = new MsgVideoOpenOff(
                getCid(),
                uid,
                31,
                state ? 1 : 0
        );
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setLive", msgVideoOpenOff));
    }

    /**
     * 发送视频推荐顶上协议给服务器
     */
    private void socketSendVideoRecommend(int uid, boolean state){
        // Asks the server to pin (1) or unpin (0) a user's video to the top seat. The views update
        // only through a later setData.
        MsgVideoRecommend msgVideoRecommend = new MsgVideoRecommend(
                getCid(),
                uid,
                31,
                state ? 1 : 0
        );
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setLiveRec", msgVideoRecommend));
    }

    /**
     * Reports true at once if both permissions are already granted, and false if the activity is
     * already destroyed. Otherwise it asks for camera and microphone together.
     */
    private void requestVideoPermission(PermissionRequestCallback callback){
        if(getContext() instanceof AppCompatActivity){
            AppCompatActivity activity = (AppCompatActivity) getContext();
            if (activity.isDestroyed()) { // 页面已销毁
                callback.onResult(false);
                return;
            }
            boolean cameraGranted = XXPermissions.isGranted(activity, "android.permission.CAMERA");
            boolean audioGranted = XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO");
            if(cameraGranted && audioGranted){
                callback.onResult(true);
                return;
            }
            XXPermissions.with((AppCompatActivity) getContext())
                    .permission("android.permission.CAMERA")
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Only a full grant reports true. The audio API is set up for video
                            // first, so callers can prepare a canvas right after.
                            if (all) {
                                AudioHelper.getInstance().initAudioApiAfterRequestVideoPermission(mWebRoomDetailsBean.getData().getChannel());

                                callback.onResult(true);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    });
        }
    }

    /**
     * Toggles a seat occupant's video through the server, allowed only for team captains or room
     * anchors. The anchor list is refreshed from the room details first, because setData reads the
     * stored copy.
     */
    private void switchMyVideoOpenOrOff(ViewGroup host_one, int uid){
        if(mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null){
            anchorIds = mWebRoomDetailsBean.getData().getAnchor_ids();
        }
        boolean isCaptainOfTeam = waiterIdsMap.containsKey(uid + "");
        if( !isCaptainOfTeam && !ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(uid, anchorIds)){
            BaseToastUtils.getInstance().showToast("只有当前厅的队长或主持才可以开视频哦~");
            return;
        }
        // If the uid belongs to the pinned user, their video may be showing on the top seat rather
        // than on their own seat. So both frames are checked: if either is visible, video is
        // turned off. For example, a pinned user at seat 3 has seat 3 hidden and seat 66 showing,
        // so off is sent.
        int tag = toVideoView != null && toVideoView.getTag() != null ? Integer.parseInt(toVideoView.getTag().toString()) : 0;
        if(uid == tag){
            if(toVideoView != null){
                FrameLayout host_video = host_one.findViewById(R.id.host_video);
                FrameLayout host_video_2 = toVideoView.findViewById(R.id.host_video);
                if(host_video.getVisibility() == View.VISIBLE
                        || host_video_2.getVisibility() == View.VISIBLE){ //关闭
                    socketSendVideoOpenOrOff(uid, false);
                }else{ //请求视频权限
                    requestVideoPermission(hasFullPermissions -> {
                        if(hasFullPermissions){ //有摄像头权限 + 麦克风权限
                            socketSendVideoOpenOrOff(uid, true);
                        }
                    });
                }
            }
        }else{
            // For an unpinned user only their own seat's frame decides: if it is visible, off is
            // sent; if it is hidden, permissions are requested and on is sent.
            FrameLayout host_video = host_one.findViewById(R.id.host_video);
            if(null != host_video){
                if(host_video.getVisibility() == View.VISIBLE){
                    socketSendVideoOpenOrOff(uid, false);
                } else {
                    requestVideoPermission(hasFullPermissions -> {
                        if(hasFullPermissions){ //有摄像头权限 + 麦克风权限
                            socketSendVideoOpenOrOff(uid, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * These two flags remember the last enableLocalVideo call that setData made for each path, so
     * the call is repeated only when the state changes.
     */
    boolean enableLocalVideoHost = false;
    boolean enableLocalVideo = false;

    private RelativeLayout toVideoView; //移动到顶部

    /**
     * One shared overlay view, inflated in initSeat. It lives in the top seat's video frame and is
     * removed with that frame's children.
     */
    private View viewVideo;
    private TextView tv_video_user_name;
    private ImageView round_room_user_header;

    /**
     * Starts empty and is replaced from the room details only when switchMyVideoOpenOrOff runs, so
     * setData's anchor check uses whatever value was stored last.
     */
    private List<String> anchorIds = new ArrayList<>();

    /**
     * Adds a top margin to a content view. The view's layout params must be RelativeLayout params
     * for the cast to work, and a null view is ignored.
     */
    public void setBottomTopHeight(View view, int topHeight){
        if(view != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}
