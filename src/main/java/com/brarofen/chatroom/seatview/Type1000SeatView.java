/*
 * Renders a seat panel with one video-capable host seat at position 2 and four ordinary seats at
 * positions 3 to 6, all driven by the mic-seat lists passed to setData. initView inflates the
 * layout, registers each seat container in the inherited viewMap keyed by position, and wires
 * click listeners that forward a SeatClickBean carrying the uid stored in that container's tag.
 * initSeat must run before setData, because it captures the role label and the name/avatar overlay
 * that setData places over the host video. setData compares each seat's tag (the previous uid)
 * with the incoming uid to decide when to rebuild the video surface. It turns local camera capture
 * on or off only when the current user enters or leaves position 2, while video on/off requests go
 * out as "setLive" socket messages posted on EventBus after a permission check.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MsgVideoOpenOff;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.inter.PermissionRequestCallback;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.room.AutoMoveItemRecyclerView;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type1000SeatView extends BaseSeatView {
    /**
     * Kept for inflating the video overlay and for building video surfaces in setData.
     */
    private final Context mContext;

    /**
     * Makes sure both inherited maps exist and seeds curentHeader, which upDataLive1Users puts
     * first in the online avatar list.
     */
    public Type1000SeatView(Context context) {
        super(context);
        this.mContext = context;
        // The maps are only created when still null, so a map the base class already set up is
        // kept and not replaced.
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // A missing or empty cached avatar falls back to a default image address, so the online
        // list always has an image for the current user.
        String string = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR);
        if (TextUtils.isEmpty(string)) {
            string = "https://uc.avatars.example/images/noavatar_1.jpg";
        }
        curentHeader = string;
    }


    /**
     * Does the same setup as the single-argument constructor; the two must be kept in step.
     */
    public Type1000SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        String string = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR);
        if (TextUtils.isEmpty(string)) {
            string = "https://uc.avatars.example/images/noavatar_1.jpg";
        }
        curentHeader = string;
    }
    /**
     * 房间根布局背景
     */
    private View rlSeatRootViewBg;
    /**
     * 视屏播放布局viwe
     */
    private View viewVideo;
    /**
     * 用户名称text
     */
    private TextView tv_video_user_name;
    /**
     * 用户头像imageview
     */
    private ImageView round_room_user_header;
    /**
     * 视频 主持关闭打开按钮父布局
     */
    private RelativeLayout toVideoView;

    /**
     * 伪底部view，获取它距离上方view的距离
     */
    private View view_pop_bottom;
    /**
     * 主持的身份文字描述
     */
    private String capRole = "主持";


    /**
     * True while local camera capture is enabled; setData uses it to call enableLocalVideo only on
     * a change, not on every update.
     */
    private boolean enableLocalVideo = false;

    /**
     * 在线用户头像列表
     */
    private AutoMoveItemRecyclerView rv_auto_list;

    @Override
    protected void initView() {
        // Inflates into this view itself, so the findViewById calls below search the seat layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_1000_seat, this);
        rlSeatRootViewBg = findViewById(R.id.root_bg);
        view_pop_bottom = findViewById(R.id.view_pop_bottom);
        rv_auto_list = findViewById(R.id.rv_auto_list);

        // This toggle on the host seat switches the host's video; its margins are moved only when
        // ChatUtil.ifIsMusicApp() is false.
        ImageView ivRecVideoStatus = findViewById(R.id.iv_rec_video_status);
        if (!ChatUtil.ifIsMusicApp()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRecVideoStatus.getLayoutParams();
            layoutParams.topMargin = DimensionUtil.dp2px(50);
            layoutParams.rightMargin = DimensionUtil.dp2px(13);
            ivRecVideoStatus.setLayoutParams(layoutParams);
        }
        if (ivRecVideoStatus != null) {
            // Sends the opposite of the current selected state for the uid tagged on the host
            // seat; for example, a selected (live) icon sends off. An empty host seat has no tag,
            // so the click does nothing.
            ivRecVideoStatus.setOnClickListener(v -> {
                if (toVideoView != null && toVideoView.getTag() != null) {
                    socketSendVideoOpenOrOff(Integer.parseInt(toVideoView.getTag() + ""), ivRecVideoStatus.isSelected() ? false : true);
                }


            });
        }
        // The host seat is stored under position 2, which setData treats specially for video.
        toVideoView = findViewById(R.id.host_top_seat);
        toVideoView.setOnClickListener(v -> {
            // The click is forwarded only while host_seat is visible; setData hides it on an empty
            // host seat, so clicks there are ignored. The fourth SeatClickBean argument is true
            // only for this seat.
            if (seatClickListener != null && ((RelativeLayout) toVideoView.findViewById(R.id.host_seat)).getVisibility() == View.VISIBLE) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, toVideoView.getTag() == null ? -1 : Integer.parseInt(toVideoView.getTag() + ""), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(2, toVideoView);


        // Ordinary seats 3 to 6 always forward clicks; an empty seat has no tag and reports uid
        // -1.
        RelativeLayout rl_host_one = findViewById(R.id.host_one);
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.parseInt(rl_host_one.getTag() + ""), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(3, rl_host_one);

        RelativeLayout rl_host_two = findViewById(R.id.host_two);
        rl_host_two.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_two.getTag() == null ? -1 : Integer.parseInt(rl_host_two.getTag() + ""), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(4, rl_host_two);

        RelativeLayout rl_host_three = findViewById(R.id.host_three);
        rl_host_three.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_three.getTag() == null ? -1 : Integer.parseInt(rl_host_three.getTag() + ""), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(5, rl_host_three);

        RelativeLayout rl_host_four = findViewById(R.id.host_four);
        rl_host_four.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_four.getTag() == null ? -1 : Integer.parseInt(rl_host_four.getTag() + ""), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(6, rl_host_four);

    }

    /**
     * Takes the room's cap role as the host label when it is non-empty, otherwise "主持" stays. The
     * overlay view is inflated only once and reused, and the name and avatar views inside it are
     * looked up again on each call.
     */
    @Override
    public void initSeat(WebRoomDetailsBean bean) {
        super.initSeat(bean);
        if (!TextUtils.isEmpty(bean.getData().getCap_role())) {
            capRole = bean.getData().getCap_role();
        }
        if (viewVideo == null) {
            viewVideo = LayoutInflater.from(mContext).inflate(R.layout.layout_type_31_seat_video_top_header, null);
        }
        tv_video_user_name = viewVideo.findViewById(R.id.tv_video_user_name);
        round_room_user_header = viewVideo.findViewById(R.id.round_room_user_header);
    }

    /**
     * Maps the entries by position, then walks every registered seat, showing either the empty
     * state or the occupant. The host seat also switches between the video surface and the video
     * background.
     */
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Keyed by position; if two entries share a position, the later one wins.
            Map<Integer, MikePersonsBean.DataBean> dataBeanMap = new HashMap<>();
            dataBeanMap.clear();
            boolean isTrue = false;
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    dataBeanMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                    // isTrue becomes true when the current user sits at position 2.
                    if (mikePersonsListBean.getData().get(i).getPosition() == 2 && mikePersonsListBean.getData().get(i).getUid() == getCurrUid()) {
                        isTrue = true;
                    }
                }
            }

            //如果已经开启声视频了
            if (enableLocalVideo) {
                if (!isTrue) {
                    enableLocalVideo = false;
                    AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), false);
                }
            } else {
                if (isTrue) {
                    enableLocalVideo = true;
                    AudioHelper.getInstance().enableLocalVideo(mWebRoomDetailsBean.getData().getChannel(), true);
                }
            }
            //是否关闭自己的视频
            AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), !isTrue, false);


            // isJoin is read from the position map, so with duplicate position-2 entries it
            // follows the last one; it controls whether the video toggle icon is shown.
            boolean isJoin = false;
            //自己是否在主持位(位置2)上
            if (dataBeanMap.get(2) != null && dataBeanMap.get(2).getUid() == getCurrUid()) {
                isJoin = true;
            }

            // Walks positions 2 to 6 as registered in initView; child views absent from a seat
            // layout come back null and are null-checked where used.
            for (Integer key : viewMap.keySet()) {
                //座位位置索引key
                RelativeLayout seatView = viewMap.get(key);
                MikePersonsBean.DataBean dataBean = dataBeanMap.get(key);

                TextView tv_video_frame_user_name = seatView.findViewById(R.id.tv_video_frame_user_name);
                ImageView imageView_frame_avatar = (ImageView) ViewUtil.findChildViewByType(seatView, AvatarImageView.class);
                SVGAImageView siv_item_image = seatView.findViewById(R.id.siv_item_image);
                SVGAImageView svga = seatView.findViewById(R.id.svga);
                //不是主持人位置显示的头像布局
                RelativeLayout host_seat = seatView.findViewById(R.id.host_seat);
                //主持人播放视屏的布局
                FrameLayout host_video = seatView.findViewById(R.id.host_video);
                RelativeLayout rl_no_state = seatView.findViewById(R.id.rl_no_state);
                TextView title = (TextView) seatView.findViewById(R.id.title);
                ImageView iv_rec_video_status = (ImageView) seatView.findViewById(R.id.iv_rec_video_status);
                ImageView image_line = (ImageView) seatView.findViewById(R.id.image_line);
                View tv_online_leavel = seatView.findViewById(R.id.tv_online_leavel);
                if (dataBean == null) {
                    if (seatView.getTag() != null) {
                        //抱上麦离开播放的动画
                        checkUserPendantData(((Integer) seatView.getTag()).intValue(), 1);
                    }
                    // Clearing the tag makes the next occupant look like a new user, because
                    // lastUid then reads as -1.
                    seatView.setTag(null);
                    //在线状态
                    setViewVisible(tv_online_leavel, View.GONE);
                    setViewVisible(image_line, View.INVISIBLE);
                    // On an empty host seat the avatar block and video are hidden and the no-state
                    // placeholder is shown; ordinary seats do the opposite.
                    setViewVisible(host_seat, key == 2 ? View.GONE : View.VISIBLE);
                    setViewVisible(rl_no_state, key == 2 ? View.VISIBLE : View.GONE);
                    setViewVisible(host_video, key == 2 ? View.GONE : View.VISIBLE);
                    if (key == 2) {
                        if (host_video != null) {
                            host_video.removeAllViews();
                        }
                    }
                    if (imageView_frame_avatar != null) {
                        // Resetting the avatar tag to -1 makes the uid comparison further down
                        // reload the image when someone sits here later.
                        imageView_frame_avatar.setTag(-1);
                        //默认背景图和用户头像
                        GlideTools.loadImageCenterCrop(getContext(), "", imageView_frame_avatar, 1, R.drawable.sendorders_btn_join_video, R.drawable.sendorders_btn_join_video, R.drawable.sendorders_btn_join_video);
                    }
                    // Empty seats show "虚位以待" in the dimmed color; occupied seats switch back to
                    // white below.
                    setText(tv_video_frame_user_name, "虚位以待");
                    tv_video_frame_user_name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    setViewGone(siv_item_image);
                    setViewGone(svga);
                    setViewGone(iv_rec_video_status);
                } else {
                    // The tag holds the uid set on the previous update, so lastUid lets the host
                    // seat detect a change of occupant.
                    int lastUid;
                    if (seatView.getTag() != null) {
                        lastUid = Integer.parseInt(seatView.getTag() + "");
                    } else {
                        lastUid = -1;
                    }
                    int currentUid = dataBean.getUid();
                    seatView.setTag(currentUid);
                    //在线状态
                    setViewVisible(rl_no_state, View.GONE);
                    setViewVisible(host_seat);
                    setViewVisible(tv_online_leavel, dataBean.getOnline() == 1 ? View.GONE : View.VISIBLE);
                    // The video toggle icon appears only when the current user holds position 2.
                    setViewVisible(iv_rec_video_status, isJoin ? View.VISIBLE : View.GONE);
                    if (key == 2) {
                        setText(title, capRole);
                        if (iv_rec_video_status != null) {
                            // Selected mirrors the live state, which the toggle's click handler
                            // inverts when it sends a request.
                            iv_rec_video_status.setSelected(dataBean.isLiving());
                        }
                        if (host_video != null && !dataBean.isLiving()) {
                            host_video.removeAllViews();
                        }
                        // While live, the seat background is removed so the video shows, and the
                        // old surface is dropped if the occupant changed.
                        if (dataBean.isLiving() && host_video != null) {
                            if (rlSeatRootViewBg != null) {
                                rlSeatRootViewBg.setBackgroundResource(0);
                            }
                            if (lastUid != currentUid) {
                                host_video.removeAllViews();
                            }

                            // The surface is built only when the video container was hidden (just
                            // went live) or the occupant changed. For example, uid 1001 still live
                            // across two updates with the container visible keeps its existing
                            // surface instead of adding a second one.
                            if (host_video.getVisibility() != View.VISIBLE || lastUid != currentUid) {
                                //自己
                                if (getCurrUid() == dataBean.getUid()) {
                                    AppCompatActivity activity = (AppCompatActivity) getContext();
                                    //判断摄像头和录音权限
                                    if (XXPermissions.isGranted(activity, "android.permission.CAMERA") && XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
                                        //当前视频播放是否显示自己视频
                                        AudioHelper.getInstance().muteLocalVideoStream(mWebRoomDetailsBean.getData().getChannel(), false, true);
                                        host_video.addView(AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(), getCurrUid(), true, mContext));
                                        setText(tv_video_user_name, dataBean.getNickname());
                                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), round_room_user_header, 1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                        host_video.addView(viewVideo);
                                    } else {
                                        //关闭自己的
                                        socketSendVideoOpenOrOff(getCurrUid(), false);
                                        BaseToastUtils.getInstance().showToast("视频模式必须获取相机权限和麦克风权限");
                                    }
                                } else {
                                    // For another user, that uid's stream type is set and its
                                    // video unmuted, then a remote surface is added, followed by
                                    // the shared name/avatar overlay.
                                    AudioHelper.getInstance().setVideoStreamTypeAndMuteVideoStream("声网", true, dataBean.getUid(), false);
                                    host_video.addView(AudioHelper.getInstance().prepareRtcVideo(mWebRoomDetailsBean.getData().getChannel(), dataBean.getUid(), false, mContext));
                                    setText(tv_video_user_name, dataBean.getNickname());
                                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), round_room_user_header, 1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                    host_video.addView(viewVideo);
                                }
                            }
                        } else {
                            // When not live, the video background image is restored.
                            if (rlSeatRootViewBg != null) {
                                rlSeatRootViewBg.setBackgroundResource(R.drawable.icon_video_bg);
                            }
                        }
                        // Set after the surface is built, so on the next update the visibility
                        // check above sees VISIBLE and skips the rebuild.
                        setViewVisible(host_video, dataBean.isLiving() ? View.VISIBLE : View.GONE);
                    }
                    setText(tv_video_frame_user_name, dataBean.getNickname());
                    tv_video_frame_user_name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    // The animated seat frame shows only when the occupant has an SVGA address.
                    setViewVisible(siv_item_image, TextUtils.isEmpty(dataBean.getAvatarSvga()) ? View.GONE : View.VISIBLE);
                    if (siv_item_image != null && !TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }

                    // The avatar reloads only when the tagged uid differs from the occupant, so
                    // repeated updates for the same user do not reload it.
                    if (imageView_frame_avatar != null) {
                        int tagUid = -1;
                        if (imageView_frame_avatar.getTag() != null) {
                            tagUid = (int) imageView_frame_avatar.getTag();
                        }
                        if (tagUid != dataBean.getUid()) {
                            imageView_frame_avatar.setTag(dataBean.getUid());
                            //默认背景图和用户头像
                            GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(),
                                    imageView_frame_avatar,
                                    1,
                                    R.drawable.anim_header_loading,
                                    R.drawable.ic_wheat_placeholer,
                                    R.drawable.ic_wheat_placeholer);
                        }
                    }
                    // Fetches and stores user info when the occupant is not yet in the
                    // joined-users cache.
                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                    if (chatUserInfo == null) {
                        RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                    }
                }
            }
        }
    }

    /**
     * Returns the on-screen top of the bottom marker view. If the view is missing, or its rect top
     * is 0 or less (for example not laid out or not visible), getDefaultTop() is used.
     */
    @Override
    public int getTeamListTop() {
        if (view_pop_bottom == null) {
            return getDefaultTop();
        }
        Rect rect = new Rect();
        view_pop_bottom.getGlobalVisibleRect(rect);
        return rect.top > 0 ? rect.top : getDefaultTop();
    }


    /**
     * 视频模式开启和关闭
     *
     * @param uid 主持位用户uid
     * @param on  是否开启
     */
    private void socketSendVideoOpenOrOff(int uid, boolean on) {
        // Turning video on is allowed only when the stored teacher flag is true. It then needs
        // both permissions: if granted, "setLive" is posted with status 1 for the given uid; if
        // denied, a toast is shown and an off request is sent for the current user. Turning video
        // off posts status 0 at once with no checks.
        if (on) {
            if (!MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false)) {
                BaseToastUtils.getInstance().showToast("只有队长能开启视频哦~");
                return;
            }
            requestVideoPermission(isTrue -> {
                if (isTrue) {
                    MsgVideoOpenOff off = new MsgVideoOpenOff(getCid(), uid, 5, 1);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setLive", off));
                } else {
                    BaseToastUtils.getInstance().showToast("视频模式必须获取相机权限和麦克风权限");
                    // Called with false, so it goes straight to the off branch and does not ask
                    // for permission again.
                    socketSendVideoOpenOrOff(getCurrUid(), false);
                }
            });
        } else {
            MsgVideoOpenOff off = new MsgVideoOpenOff(getCid(), uid, 5, 0);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setLive", off));
        }

    }


    /**
     * 动态获取相机和麦克风权限
     *
     * @param requestCallback 权限结果回调
     */
    private void requestVideoPermission(PermissionRequestCallback requestCallback) {
        // Does anything only when the context is an AppCompatActivity; with any other context the
        // callback is never called.
        if (getContext() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getContext();
            // A destroyed activity reports false without asking for permission.
            if (activity.isDestroyed()) {
                requestCallback.onResult(false);
                return;
            }
            // When both permissions are already held, true is reported at once and the audio
            // re-initialisation below is skipped.
            if (XXPermissions.isGranted(activity, "android.permission.CAMERA") && XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
                requestCallback.onResult(true);
                return;
            }

            // Asks for microphone and camera together; the interceptor is given the description
            // constant for the request.
            XXPermissions.with((AppCompatActivity) getContext())
                    .permission("android.permission.RECORD_AUDIO")
                    .permission("android.permission.CAMERA")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Only a full grant re-initialises the audio API for the room channel
                            // and reports true; a partial grant reports false.
                            if (all) {
                                AudioHelper.getInstance().initAudioApiAfterRequestVideoPermission(mWebRoomDetailsBean.getData().getChannel());
                                requestCallback.onResult(true);
                            } else {
                                requestCallback.onResult(false);
                            }
                        }
                    });
        }
    }


    /**
     * The current user's avatar, kept at the front of the online list and replaced whenever the
     * current user appears in an update.
     */
    private String curentHeader;

    /**
     * 刷新在线用户列表
     *
     * @param listUsers 在线用户
     */
    public void upDataLive1Users(List<AppTeamTypeid39Bean.DataBean> listUsers) {
        if (rv_auto_list == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        int currentPato = -1;
        if (listUsers != null && listUsers.size() > 0) {
            for (int i = 0; i < listUsers.size(); i++) {
                list.add(listUsers.get(i).getAvatar());
                // If the current user's uid appears more than once, the last index is the one
                // removed.
                if (listUsers.get(i).getUid() == getCurrUid()) {
                    currentPato = i;
                }
            }
        }
        if (currentPato >= 0) {
            curentHeader = list.remove(currentPato);
        }
        list.add(0, curentHeader);
        // The list and the current avatar are handed over together; curentHeader is always also
        // the list's first entry.
        rv_auto_list.putData(list, curentHeader);
    }


}
