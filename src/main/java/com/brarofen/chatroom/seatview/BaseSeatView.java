/*
 * A vertical LinearLayout base class for chat-room seat panels. Subclasses build their seats in
 * initView and register them in viewMap (seat position to seat layout, with the seated uid kept in
 * the layout's tag) and teamViewMap (fleet containers tagged with a fid, whose children are tagged
 * with member uids). Almost every query, wave update and effect here finds a user by scanning
 * those tags. initSeat takes the room details that drive volume reporting and the typeid/live
 * branches, setData caches the seat list, and changeWaveUI sends volume samples to the seat wave
 * animations and report calls. The other methods run overlays on the grandparent RelativeLayout,
 * and onDestroyView releases popups, timers and queues.
 */
package com.brarofen.chatroom.seatview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.userinfo.UserInfo;
import com.brarofen.android.uitl.userinfo.UserInfoManager;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameSeatClickBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.RoomSeatOtherDataBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamInviteBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid61Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type119;
import com.brarofen.chatroom.bean.typebean.TypeId33Type124;
import com.brarofen.chatroom.bean.typebean.TypeId33Type139Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type160;
import com.brarofen.chatroom.bean.typebean.TypeId33Type161;
import com.brarofen.chatroom.bean.typebean.TypeId33Type165;
import com.brarofen.chatroom.bean.typebean.TypeId33Type166;
import com.brarofen.chatroom.bean.typebean.TypeId33Type169;
import com.brarofen.chatroom.bean.typebean.TypeId33Type172;
import com.brarofen.chatroom.bean.typebean.TypeId33Type177;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
import com.brarofen.chatroom.bean.typebean.TypeId33Type97Data;
import com.brarofen.chatroom.bean.typebean.WheatAvatrData;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.pop.BaseFleetInviteUserPop;
import com.brarofen.chatroom.pop.BaseShareToImTeamCompPop;
import com.brarofen.chatroom.pop.pet.RoomPetPop;
import com.brarofen.chatroom.seatview.gameseat.RoomGameQuestionRightView;
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomPetAnimaUtil;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.ViewUiThreadUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.views.ComForPopWebView;
import com.brarofen.chatroom.views.ComTwAnimView;
import com.brarofen.chatroom.views.ComTwAnimViewPlayCallBack;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.NetApiHelper;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.im.bean.ComInviteMsg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseSeatView extends LinearLayout {
    /**
     * Set to true by both constructors and only read or written through
     * isContentVisibility/setContentVisibility; nothing in this class acts on it.
     */
    protected boolean contentVisibility;
    /**
     * uid to seat data. setData rebuilds it from the server seat list and setTeamData adds fleet
     * members that are missing, so loadVoiceSvga can look up each speaker's custom wave resource.
     */
    protected Map<Integer, MikePersonsBean.DataBean> baseSeatsMap;
    /**
     * The four listeners are assigned together by setSeatClickListener; onDestroyView nulls only
     * this one and voiceBackListener.
     */
    protected SeatClickListener seatClickListener;
    protected VoiceBackListener voiceBackListener;
    protected MuteHostVoiceInFleetListener muteHostVoiceInFleetListener;
    protected FleetCpMatchViewListerner fleetCpMatchViewListerner;
    /**
     * The local user's uid, set together with typeid. Remote wave code skips the seat tagged with
     * it, and openLocalWare lights it instead.
     */
    protected int currUid;
    protected TeamType12Bean teamType12Bean;
    /**
     * Room type. Many branches compare it against fixed numbers, so set it through
     * setTypeidAndCurrentUid before seat data or wave samples arrive.
     */
    protected int typeid;
    protected WebRoomDetailsBean mWebRoomDetailsBean;
    /**
     * Seat position to seat layout. Position 2 is treated as the host seat by getHostUid, ifInHost
     * and the heart layout. A layout's tag holds the seated uid; some readers cast the tag
     * straight to Integer and others parse its string form, so subclasses must store a numeric tag
     * or null.
     */
    protected Map<Integer, RelativeLayout> viewMap = new HashMap<>();
    /**
     * Fleet containers keyed by the subclass. Each container's tag is its fid and each child's tag
     * is a member uid; the team-wide queries walk one level of children only.
     */
    protected Map<Integer, ViewGroup> teamViewMap = new HashMap<>();
    protected MikePersonsBean seatData;
    /**
     * Trimmed waiter ids from the room details, stored as key and value alike. initSeat only adds
     * entries, so repeated calls accumulate ids.
     */
    protected Map<String, String> waiterIdsMap = new HashMap<>();
    /**
     * Read only by getHostUid in room type 57. The key whose value equals 2 is returned as the
     * host uid.
     */
    protected Map<Integer, Integer> viewTrueMap = new HashMap<>();
    protected int fleetType = 0; // 车队类型
    protected boolean isMicOpen; // 麦克风状态
    /**
     * Advanced only when a tug-volume report succeeds, so the one-second throttle in
     * commitTugVolume counts from the last accepted report.
     */
    protected long lastCommitTugVolumeTime = 0; // 上次提交声音值的时间
    /**
     * Uids excluded from the voiceRemoteBack callback in changeWaveUI.
     */
    protected List<Integer> robot_uid_list = new ArrayList<>();
    /**
     * Queued pendant animations per uid for seats (this map) and for fleet seats (the next).
     * showSeatPendantAnmi consumes them, checkUserPendantData drops a user's queue and
     * onDestroyView clears both.
     */
    protected Map<Integer, ArrayList<TypeId33Type97Data>> viewMapPendant = new HashMap<>();
    protected Map<Integer, ArrayList<TypeId33Type97Data>> teamViewMapPendant = new HashMap<>();
    /**
     * Volume-report switch copied from the room details in initSeat and passed on to
     * RoomListEvenBusUtils.
     */
    protected int volume_log = 0; // 音量上报开关
    /**
     * Report interval in seconds from the room details; initSeat replaces a value of 0 with 10.
     */
    protected int voiceCheckTimeSeconds = 10; // 音量上报间隔（秒），接口返回0时取10
    // 是否使用老的音量上报方式
    private boolean isUserOldVoiceReport = false;
    /**
     * Copied from is_single_chorus in initSeat: false only when the server value is 2.
     */
    protected boolean isSingleChorus = true; // 接口值不为2时为true
    protected TeamListBean teamListBean;
    private int invite; // 邀请
    /**
     * participating and baseId come from setGameTugStatus; commitTugVolume reports only while both
     * are positive.
     */
    private int participating = 0;
    private int baseId = 0;
    /**
     * Kept so a second tap while the share popup is showing does not open another one.
     */
    private BaseShareToImTeamCompPop baseShareToImTeamCompPop;
    /**
     * One countdown shared by every invite button; starting a new one or reaching zero cancels the
     * previous timer, and onDestroyView cancels it.
     */
    private CountDownTimer teamInviteCd = null;
    /**
     * Last pet that had a non-empty animation flow; rebuildSeatUI replays it after recreating the
     * normal seats.
     */
    private RoomPet mRoomPet = null;
    private RoomPetPop roomPetPop;
    /**
     * The single floating firecracker view and where it last sat: seat key, window x/y, and the
     * margins it was first placed with. Later moves are translations relative to those margins.
     */
    private SVGAImageView gameBombView = null;
    private int lastGameBombViewPosition = -1;
    private int lastGameBombViewX = 0;
    private int lastGameBombViewY = 0;
    private int viewMarginleft = 0;
    private int viewMarginTop = 0;
    /**
     * Queue of full-width animations parsed by addDivineLordAnime; the next flag makes them play
     * one at a time.
     */
    protected List<TypeId33Type5> animeList = new ArrayList<>();
    private boolean isDivineLordAnimePlaying = false;
    /**
     * Cached engine type; -1 means getVoiceType has not resolved it yet.
     */
    private int voiceType = -1;
    final int durationCpAnim = 700;
    final int durationCpAnimScale = 500;

    /**
     * baseSeatsMap is created before init() because init calls the abstract initView, which may
     * already need it. Field initializers such as viewMap have run by then, but subclass fields
     * are not yet initialized while initView runs from this constructor.
     */
    public BaseSeatView(Context context) {
        super(context);
        contentVisibility = true;
        baseSeatsMap = new HashMap<>();
        init();
    }

    public BaseSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentVisibility = true;
        baseSeatsMap = new HashMap<>();
        init();
    }

    /**
     * Disabling child clipping lets seat waves and badges draw past their parent bounds.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        initView();
    }

    protected abstract void initView();

    /**
     * Ignores null details or details without data. Otherwise it stores them, merges the waiter
     * ids and copies the reporting settings: a volume_time of 0 becomes 10 seconds, and the
     * single-chorus flag is false only when the server sends 2. The same settings are forwarded to
     * RoomListEvenBusUtils. rebuildSeatUI calls this again after recreating the seats.
     */
    public void initSeat(WebRoomDetailsBean mWebRoomDetailsBean) {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            this.mWebRoomDetailsBean = mWebRoomDetailsBean;
            List<String> waiter_ids = mWebRoomDetailsBean.getData().getWaiter_ids();
            if (waiter_ids != null && waiter_ids.size() > 0) {
                for (int i = 0; i < waiter_ids.size(); i++) {
                    waiterIdsMap.put(waiter_ids.get(i).trim(), waiter_ids.get(i).trim());
                }
            }
            //是否开启上报音量 上报音量频率
            if (this.mWebRoomDetailsBean != null && this.mWebRoomDetailsBean.getData() != null) {
                isUserOldVoiceReport = this.mWebRoomDetailsBean.getData().isUserOldVoiceReport();
                volume_log = this.mWebRoomDetailsBean.getData().getVolume_log();
                voiceCheckTimeSeconds = this.mWebRoomDetailsBean.getData().getVolume_time();
                if (voiceCheckTimeSeconds == 0) {
                    voiceCheckTimeSeconds = 10;
                }
                RoomListEvenBusUtils.getInstanse().setCurentRoomVolume(volume_log, voiceCheckTimeSeconds, this.mWebRoomDetailsBean.getData().isUserOldVoiceReport());
                isSingleChorus = this.mWebRoomDetailsBean.getData().getIs_single_chorus() != 2;
            }
        }
    }

    /**
     * Replaces only the stored details. Unlike initSeat, it does not refresh waiter ids, reporting
     * settings or the chorus flag.
     */
    public void updateWebRoomDetailsBean(WebRoomDetailsBean mWebRoomDetailsBean) {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            this.mWebRoomDetailsBean = mWebRoomDetailsBean;
        }
    }

    public boolean isFleetWaitRoom() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().isFleetWaitRoom();
    }

    /***
     * 房间重新渲染麦位UI（心动麦位与普通麦位切换）
     */
    public void rebuildSeatUI(int isShowHeartSeat) {

        if (typeid == 7 || typeid == 30 || typeid == 32 || typeid == 39) {

            if (1 == isShowHeartSeat) {
                post(() -> {
                    // Runs only when the same click or update arrives again, so the old seats are
                    // removed before the replacement layout is inflated.
                    removeOldSeatViews();
                    addHeartSeat();
                    setRoomMsgViewMargin(true);
                });

            } else if (0 == isShowHeartSeat) {
                post(() -> {
                    removeOldSeatViews();
                    initView();
                    initSeat(mWebRoomDetailsBean);
                    updateMultipleRoomPet(mRoomPet);
                    if (seatData != null) {
                        // The second post runs setData a message turn after initView has added the
                        // new seat views, so the seat data lands on views that are attached.
                        post(() -> {
                            setRoomMsgViewMargin(false);
                            setData(seatData);
                        });
                    }
                });
            }

        }

    }

    /***
     * 清空原有麦位元素
     */
    private void removeOldSeatViews() {
        FrameLayout petLayout = findViewById(R.id.flPetContent);
        RoomPetAnimaUtil.clearPetRes(petLayout);
        if (petLayout != null && petLayout.getParent() != null) {
            removeView((View) petLayout.getParent());
        }

        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            View view = viewMap.get(key);
            if (view != null && view.getParent() != null) {
                removeView((View) view.getParent());
            }
        }
        viewMap.clear();
    }

    /***
     * 添加心动麦位内容
     */
    private void addHeartSeat() {
        ViewGroup addView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_heart_seat, this, false);
        addView(addView, 0);
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getImg_wheat_app())) {

            ImageView bgHeartSeats = addView.findViewById(R.id.bgHeartSeats);
            if (bgHeartSeats != null) {
                GlideTools.loadImageCenterCrop(getContext(), mWebRoomDetailsBean.getData().getImg_wheat_app(), bgHeartSeats, 0, R.color.room_transparent);
            }

            updateMultipleRoomPet(mWebRoomDetailsBean.getData().getPet());
        }

        // Uses the real screen height, so the ratio reflects the full display rather than the
        // window.
        float rate = (float) DimensionUtil.screenWidth() / (float) DimensionUtil.getRealScreenHeight();
        if (rate > 0.6f) {
            ViewGroup clHeartSeats = addView.findViewById(R.id.clHeartSeats);
            if (clHeartSeats != null) {
                clHeartSeats.getLayoutParams().width = DimensionUtil.dp2px(345f);
            }
        }

        RelativeLayout one = addView.findViewById(R.id.rl_host_one);
        RelativeLayout two = addView.findViewById(R.id.rl_host_two);
        RelativeLayout three = addView.findViewById(R.id.rl_host_three);
        RelativeLayout four = addView.findViewById(R.id.rl_host_four);
        RelativeLayout five = addView.findViewById(R.id.rl_host_five);
        RelativeLayout six = addView.findViewById(R.id.rl_host_six);
        RelativeLayout seven = addView.findViewById(R.id.rl_host_seven);
        RelativeLayout eight = addView.findViewById(R.id.rl_host_eight);
        RelativeLayout nine = addView.findViewById(R.id.rl_host_nine);

        //2：房主，其余为麦位1-8
        initHeatSeat(2, one); //房主
        if (7 == typeid) {
            initHeatSeat(1, two); //麦位1
            initHeatSeat(3, three); //麦位2
            initHeatSeat(4, four); //麦位3
            initHeatSeat(5, five); //麦位4
            initHeatSeat(6, six); //麦位5
            initHeatSeat(7, seven); //麦位6
            initHeatSeat(8, eight); //麦位7
            initHeatSeat(9, nine); //麦位8
        } else {
            initHeatSeat(3, two); //麦位1
            initHeatSeat(4, three); //麦位2
            initHeatSeat(5, four); //麦位3
            initHeatSeat(6, five); //麦位4
            initHeatSeat(7, six); //麦位5
            initHeatSeat(8, seven); //麦位6
            initHeatSeat(9, eight); //麦位7
            initHeatSeat(10, nine); //麦位8
        }

        // Reapplies cached seat data on the next message turn so the new cells get their uids and
        // pictures.
        if (seatData != null) {
            post(() -> setData(seatData));
        }
    }

    /**
     * Two host layouts are supported. If this view contains rlSeatRoot, its top margin becomes
     * -20dp in heart mode; otherwise the grandparent, cast to RelativeLayout, is searched for
     * rl_message and its margin becomes -25dp. Passing false resets the margin to 0. Only the
     * LayoutParams field changes, so the shift shows at the next layout pass.
     */
    private void setRoomMsgViewMargin(boolean isHeartSeat) {
        ViewGroup seatContentViewRoot = findViewById(R.id.rlSeatRoot);
        if (seatContentViewRoot != null) {
            LayoutParams layoutParams = (LayoutParams) seatContentViewRoot.getLayoutParams();
            //公聊区域提上去
            layoutParams.topMargin = isHeartSeat ? DimensionUtil.dp2px(-20f) : 0;
        } else {
            RelativeLayout parent = ((RelativeLayout) getParent().getParent());
            View messageView = parent.findViewById(R.id.rl_message);
            if (messageView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
                //公聊区域提上去
                layoutParams.topMargin = isHeartSeat ? DimensionUtil.dp2px(-25f) : 0;
            }
        }
    }

    /***
     * 初始化麦位元素
     *
     * @param position 麦位位置
     * @param view     麦位视图
     */
    private void initHeatSeat(int position, RelativeLayout view) {
        viewMap.put(position, view);
        view.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, view.getTag() == null ? -1 : Integer.valueOf(view.getTag().toString()), 2 == position, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
    }

    /**
     * voice_type is not used; the call is forwarded with its source.
     */
    public void openWave(int voice_type, List<AudioVolumeBean> sonWavelist, int totalVolume, int source) {
        changeWaveUI(sonWavelist, totalVolume, source);
    }

    /**
     * Source 0 is the normal engine path, which also updates seat waves and honours the
     * fleet-channel shortcut.
     */
    public void changeWaveUI(List<AudioVolumeBean> sonWavelist, int totalVolume) {
        changeWaveUI(sonWavelist, totalVolume, 0);
    }

    /**
     * An empty list means silence: unless this is a chorus room with a real total, every non-local
     * wave is hidden. A list headed by uid 0 is the local user's own sample and is handled alone.
     * Any other list is a set of remote speakers, matched to seat and fleet views by tag. With
     * source 0 and the fleet channel in use, fleet seats are left unchanged.
     */
    public void changeWaveUI(List<AudioVolumeBean> sonWavelist, int totalVolume, int source) {
        if (sonWavelist == null || sonWavelist.isEmpty()) {
            // In chorus rooms, empty samples keep the waves unless totalVolume is the -99 marker
            // that setMicOpen sends.
            if (!RoomConditionUtils.isYsdChorusRoom(typeid, getCurrLive()) || -99 == totalVolume) {
                if (source == 0) {
                    Set<Integer> keys = viewMap.keySet();
                    for (Integer key : keys) {
                        ViewGroup viewItem = viewMap.get(key);
                        // The tag is cast straight to Integer here, so a seat with a String tag
                        // would throw ClassCastException.
                        if (viewItem.getTag() == null || (Integer) viewItem.getTag() != currUid) {//非自己并且声浪动画或者不显示
                            SVGAImageView svgaImageView = viewItem.findViewWithTag("svga");
                            if (svgaImageView != null) {
                                svgaImageView.setVisibility(GONE);
                            }
                        }
                    }
                }
                // With source 0 and a fleet channel, fleet seats keep their current waves; those
                // seats take their samples from the other source.
                if (source == 0 && null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel()) {
                    return;
                }
                if (teamViewMap != null) {
                    Set<Integer> teamKeys = teamViewMap.keySet();
                    for (Integer teamKey : teamKeys) {
                        ViewGroup viewItem = teamViewMap.get(teamKey);
                        for (int i = 0; i < viewItem.getChildCount(); i++) {
                            View childAt = viewItem.getChildAt(i);
                            if (childAt instanceof ViewGroup) {
                                if (childAt.getTag() == null || (Integer) childAt.getTag() != currUid) {//非自己并且声浪动画或者不显示
                                    SVGAImageView svgaImageView = childAt.findViewWithTag("svga");
                                    if (svgaImageView != null) {
                                        svgaImageView.setVisibility(GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        } else {
            // Uid 0 marks the local sample. Only that first entry is processed and the method
            // returns, so any remote entries after it in the same list are ignored.
            if (0 == sonWavelist.get(0).uid) {
                // Mic closed: only live 13 and 24 force the volume to 0 and refresh the own seat,
                // which hides its wave. Other live modes leave the wave as it is.
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !AudioHelper.getInstance().hasOpenMic()) {
                    if (13 == getCurrLive() || 24 == getCurrLive()) {//声浪静音判断
                        sonWavelist.get(0).setVolume(0);
                        openLocalWare(sonWavelist.get(0));
                    }
                } else {
                    localVoiceWaveCallback(sonWavelist.get(0));
                    openLocalWare(sonWavelist.get(0));
                    //声浪上报专用计算
                    if (isUserOldVoiceReport) {
                        int cid = 0;
                        if (seatData != null) {
                            cid = seatData.getCid();
                        }
                        if (sonWavelist.get(0).volume > 0 && cid > 0) {
                            int tempTimeVoice = 1;
                            String tempValue = "";
                            if (RoomUtils.getMapReportVoice().containsKey(cid)) {
                                tempTimeVoice = tempTimeVoice + RoomUtils.getMapReportVoice().get(cid).getTimeVoice();
                            }
                            if (RoomUtils.getMapReportVoice().containsKey(cid)) {
                                tempValue = RoomUtils.getMapReportVoice().get(cid).getValue();
                            }
                            if (tempTimeVoice >= 30) {
                                tempValue = tempValue + sonWavelist.get(0).volume + ",";
                                RoomUtils.getMapReportVoice().remove(cid);
                                NetUtils.reportVoiceTime(cid, currUid, 15, "" + System.currentTimeMillis(), tempValue, "4");
                            } else {
                                tempValue = tempValue + sonWavelist.get(0).volume + ",";
                                VoiceMapBean voiceMapBean = new VoiceMapBean(tempTimeVoice, "" + System.currentTimeMillis(), tempValue);
                                RoomUtils.getMapReportVoice().put(cid, voiceMapBean);
                            }
                        }
                    }
                }
                return;
            }
        }

        // Uid 0 entries are dropped; when one uid appears twice, the later sample replaces the
        // earlier.
        Map<Integer, AudioVolumeBean> userSpeake = new HashMap<Integer, AudioVolumeBean>();
        for (int i = 0; i < sonWavelist.size(); i++) {
            Log.i("SoundLevelUpdate5", "key:" + sonWavelist.get(i).getUid() + "__value:" + sonWavelist.get(i).getVolume());
            if (sonWavelist.get(i).uid != 0) {
                userSpeake.put(sonWavelist.get(i).uid, sonWavelist.get(i));
            }
        }
        // Every non-robot speaker is reported to voiceBackListener, even when they have no seat
        // view.
        Set<Integer> keys = userSpeake.keySet();
        for (Integer key : keys) {
            if (robot_uid_list == null || !robot_uid_list.contains(key)) {
                checkRemoteVoice(key);
            }
        }
        //麦位的声浪展示
        if (source == 0) {
            // A totalVolume of -99 asks the seat pass to keep the waves of users missing from this
            // list.
            checkHostsSeatsWave(userSpeake, -99 == totalVolume);
        }
        if (source == 0) {
            if ((null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel())) {
                return;
            }
        }
        checkTeamSeatsWave(userSpeake);
    }

    /***
     * 麦位声浪动画
     */
    private void checkHostsSeatsWave(Map<Integer, AudioVolumeBean> userSpeake, boolean isForceNoSpeak) {
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup viewItem = viewMap.get(key);
            if (viewItem != null) {
                SVGAImageView svgaImageView = viewItem.findViewById(R.id.svga);
                if (viewItem.getTag() == null || svgaImageView == null) {
                    if (svgaImageView != null) {
                        svgaImageView.setVisibility(GONE);
                    }
                    continue;
                }
                int uid = 0;
                try {
                    uid = (Integer) viewItem.getTag();
                } catch (Exception e) {
                }
                if (uid != currUid) {//自己不在这里去点亮
                    if (userSpeake.containsKey(uid)) {
                        if (userSpeake.get(uid).volume > ChatRoomUtils.getLowVoiceNum(getVoiceType())) {
                            svgaImageView.setVisibility(VISIBLE);
                            loadVoiceSvga(svgaImageView, uid);
                        } else {
                            svgaImageView.setVisibility(GONE);
                        }
                    } else {
                        if (!isForceNoSpeak) {
                            svgaImageView.setVisibility(GONE);
                        }
                    }
                }
            }
        }
    }

    // 加载麦上svga动画
    private void loadVoiceSvga(SVGAImageView svgaImageView, int uid) {
        if (baseSeatsMap.containsKey(uid)) {
            try {
                MikePersonsBean.DataBean dataBean = baseSeatsMap.get(uid);
                Object tag = svgaImageView.getTag(R.id.svga_voice_tag);
                String voices = dataBean == null ? "" : dataBean.getVoices();
                String tagStr = tag == null ? "" : tag.toString();
                // 更换了svga资源，或者停止播放了
                if (!TextUtils.equals(voices, tagStr) || !svgaImageView.isAnimating()) {
                    // 没有对应的svga资源
                    if (TextUtils.isEmpty(voices)) {
                        svgaImageView.setTag(R.id.svga_voice_tag, "");
                        SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
                    } else {
                        // 更新svga资源
                        svgaImageView.setTag(R.id.svga_voice_tag, voices);
                        SvgnImageUtils.getInstance().loadSvgnNetBack(SVGAParser.Companion.shareParser(), svgaImageView, voices, () -> {
                            // 加载失败，加载默认资源
                            svgaImageView.setTag(R.id.svga_voice_tag, "");
                            SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
                        });
                    }
                }
            } catch (Exception e) {
                svgaImageView.setTag(R.id.svga_voice_tag, "");
                if (!svgaImageView.isAnimating()) {
                    SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
                }
            }
        } else {
            if (!svgaImageView.isAnimating()) {
                SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), svgaImageView);
            }
        }
    }


    /***
     * 针对车队的展示动画
     */
    private void checkTeamSeatsWave(Map<Integer, AudioVolumeBean> userSpeake) {
        Set<Integer> keys = teamViewMap.keySet();
        for (Integer key : keys) {
            ViewGroup viewItem = teamViewMap.get(key);
            for (int i = 0; i < viewItem.getChildCount(); i++) {
                View childAt = viewItem.getChildAt(i);
                if (childAt != null && childAt instanceof ViewGroup) {
                    SVGAImageView svgaImageView = childAt.findViewById(R.id.svga);
                    if (childAt.getTag() == null || svgaImageView == null) {
                        if (svgaImageView != null) {
                            svgaImageView.setVisibility(GONE);
                        }
                        continue;
                    }
                    int uid = 0;
                    try {
                        uid = (Integer) childAt.getTag();
                    } catch (Exception e) {
                    }
                    if (uid != currUid) {//自己不在这里去点亮
                        if (userSpeake.containsKey(uid)) {
                            if (userSpeake.get(uid).volume > ChatRoomUtils.getLowVoiceNum(getVoiceType())) {
                                svgaImageView.setVisibility(VISIBLE);
                                loadVoiceSvga(svgaImageView, uid);
                            } else {
                                svgaImageView.setVisibility(GONE);
                            }
                        } else {
                            svgaImageView.setVisibility(GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * The next three getters return the room channel, live mode and new-seat-view flag, or null,
     * -1 and false before any details are stored.
     */
    public String getCurrChannel() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().getChannel();
        }
        return null;
    }

    public int getCurrLive() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().getLive();
        }
        return -1;
    }

    public boolean useNewSeatContentView() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().useNewSeatView();
        }
        return false;
    }


    /**
     * Resolved once and cached: 1 only when the channel maps to type 1, otherwise 0. Before
     * details arrive the channel lookup gives 999, which is cached as 0, so later details do not
     * change it.
     */
    public int getVoiceType() {
        if (voiceType < 0) {
            int type_tag = getVoiceTypeByChannel();
            if (type_tag == 1) {
                voiceType = 1;
            } else {
                voiceType = 0;
            }
        }
        return voiceType;
    }


    public List<Integer> getRobotUidList() {
        return robot_uid_list;
    }

    /**
     * Notifies the listener that a remote uid spoke, except in typeids 46, 48 and 50, typeid 5
     * with live 14, and any room with live 15 or 16. checkLocalVoice applies the same exclusions.
     */
    public void checkRemoteVoice(int uid) {
        if (typeid == 46 || typeid == 48 || typeid == 50 || (typeid == 5 && getCurrLive() == 14)
                || getCurrLive() == 15 || getCurrLive() == 16) {
            return;
        }
        if (null != voiceBackListener) {
            voiceBackListener.voiceRemoteBack(uid);
        }
    }

    public void checkLocalVoice() {
        if (typeid == 46 || typeid == 48 || typeid == 50 || (typeid == 5 && getCurrLive() == 14)
                || getCurrLive() == 15 || getCurrLive() == 16) {
            return;
        }
        if (null != voiceBackListener) {
            voiceBackListener.voiceLocalBack();
        }
    }

    /**
     * 本方
     *
     * @param WaveBean
     */
    private void openLocalWare(AudioVolumeBean WaveBean) {
        List<View> viewList = findViewsByTag(getCurrUid());
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (view != null) {
                SVGAImageView svgaImageView = view.findViewById(R.id.svga);
                if (svgaImageView != null) {
                    if (WaveBean.volume > 4) {
                        if (SVGAParser.Companion.shareParser() != null && svgaImageView != null) {
                            svgaImageView.setVisibility(VISIBLE);
                            loadVoiceSvga(svgaImageView, currUid);
                        }
                    } else {
                        svgaImageView.setVisibility(GONE);
                    }
                }
            }
        }
        //针对游戏中的自己进行声浪上报
        commitTugVolume(System.currentTimeMillis(), WaveBean.getVolume());

        //针对自己上麦后的声音上报
        if (isMicOpen) {
            commitActiveVolume(WaveBean.getVolume());
        }
    }


    //麦位操作回调
    public void setSeatClickListener(SeatClickListener seatClickListener, VoiceBackListener voiceBackListener, MuteHostVoiceInFleetListener muteHostVoiceInFleetListener, FleetCpMatchViewListerner fleetCpMatchViewListerner) {
        this.seatClickListener = seatClickListener;
        this.voiceBackListener = voiceBackListener;
        this.muteHostVoiceInFleetListener = muteHostVoiceInFleetListener;
        this.fleetCpMatchViewListerner = fleetCpMatchViewListerner;
    }

    /**
     * Stores the list and takes the members of the first team flagged self == 1. Members not yet
     * in baseSeatsMap get an entry holding their voices, uid, nickname, avatar and heads. setData
     * clears baseSeatsMap, so it has to be followed by another setTeamData for fleet members to
     * keep their custom waves.
     */
    public void setTeamData(TeamListBean teamListBean) {
        this.teamListBean = teamListBean;
        if (null != teamListBean && null != teamListBean.getData() && teamListBean.getData().size() > 0) {
            List<TeamListBean.DataBeanX.DataBean> tempTeamList = new ArrayList<>();
            for (int i = 0; i < teamListBean.getData().size(); i++) {
                if (teamListBean.getData().get(i).getSelf() == 1) {
                    tempTeamList = teamListBean.getData().get(i).getData();
                    break;
                }
            }
            if (null != tempTeamList && tempTeamList.size() > 0) {//车队列表
                for (int i = 0; i < tempTeamList.size(); i++) {
                    if (!baseSeatsMap.containsKey(tempTeamList.get(i).getUid())) {
                        MikePersonsBean.DataBean dataBean = new MikePersonsBean.DataBean();
                        dataBean.setVoices(tempTeamList.get(i).getVoices());
                        dataBean.setUid(tempTeamList.get(i).getUid());
                        dataBean.setNickname(tempTeamList.get(i).getNickname());
                        dataBean.setAvatar(tempTeamList.get(i).getAvatar());
                        dataBean.setHeads(tempTeamList.get(i).getHeads());
                        baseSeatsMap.put(tempTeamList.get(i).getUid(), dataBean);
                    }
                }
            }
        }
    }

    /**
     * True only when the first team in the list reports live == 1.
     */
    public boolean ifIsLiveTeam() {
        return null != teamListBean && null != teamListBean.getData() && teamListBean.getData().size() != 0 && teamListBean.getData().get(0).getLive() == 1;
    }


    public void changeTeam(TeamType12Bean typeId12Bean) {
        teamListBean = teamListBean;
    }

    /**
     * Finds the uid in any team and returns true when that member's avatar SVGA path contains a
     * fixed resource path; an unknown uid gives false.
     */
    public boolean getTeamHasNewUser(int uid) {
        TeamListBean teamListBean = this.teamListBean;
        if (null != teamListBean && null != teamListBean.getData() && teamListBean.getData().size() != 0) {
            for (int i = 0; i < teamListBean.getData().size(); i++) {
                if (null != teamListBean.getData().get(i) && null != teamListBean.getData().get(i).getData() && teamListBean.getData().get(i).getData().size() > 0) {
                    for (int j = 0; j < teamListBean.getData().get(i).getData().size(); j++) {
                        if (teamListBean.getData().get(i).getData().get(j).getUid() == uid) {
                            return !TextUtils.isEmpty(teamListBean.getData().get(i).getData().get(j).getAvatarSvga())
                                    && teamListBean.getData().get(i).getData().get(j).getAvatarSvga().contains("20200716/avator.svga");
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes the value into the first matching seat that has either a tv_item_num or a
     * tv_cur_auction_price view, then stops. A matching seat with neither view lets the scan go
     * on. Non-numeric tags are logged and skipped, and a null or empty value changes nothing.
     */
    public void changeCharm(int uid, String chram) {
        if (StringUtils.isNullOrEmpty(chram)) {
            return;
        }
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (view != null && view.getTag() != null) {
                    try {
                        if (uid == Integer.valueOf(view.getTag().toString())) {
                            TextView tvItemNum = view.findViewById(R.id.tv_item_num);
                            if (tvItemNum != null) {
                                tvItemNum.setText(chram);
                                break;
                            }
                            TextView tvAuctionPrice = view.findViewById(R.id.tv_cur_auction_price);
                            if (tvAuctionPrice != null) {
                                tvAuctionPrice.setText(chram);
                                break;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /*
     * 修改麦位头像
     */
    public void changeWeatPic(int uid, String avator) {
        if (StringUtils.isNullOrEmpty(avator)) {
            return;
        }
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup viewItem = viewMap.get(key);
            if (viewItem.getTag() == null || Integer.valueOf(viewItem.getTag().toString()) != uid) {
                continue;
            }
            ImageView image = viewItem.findViewById(R.id.image);
            if (image != null) {
                GlideTools.loadImageCenterCrop(getContext(), avator, image, 1, com.brarofen.android.R.color.base_transparent, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
            }
        }
        if (teamViewMap != null) {
            Set<Integer> teamKeys = teamViewMap.keySet();
            for (Integer key : teamKeys) {
                ViewGroup viewItem = teamViewMap.get(key);
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (childAt instanceof ViewGroup && childAt.getTag() != null
                            && Integer.valueOf(childAt.getTag().toString()) == uid) {
                        ImageView image = childAt.findViewById(R.id.image);
                        if (image != null) {
                            GlideTools.loadImageCenterCrop(getContext(), avator, image, 1, com.brarofen.android.R.color.base_transparent, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the pet popup, empties the pendant and animation queues, cancels the invite
     * countdown, drops two listeners and the pet resources, then detaches every child. The pet
     * frame is cleared before removeAllViews because findViewById can no longer reach it
     * afterwards.
     */
    public void onDestroyView() {
        releaseRoomPetPop();
        if (null != viewMapPendant) {
            viewMapPendant.clear();
        }
        if (null != teamViewMapPendant) {
            teamViewMapPendant.clear();
        }
        if (null != teamInviteCd) {
            teamInviteCd.cancel();
            teamInviteCd = null;
        }
        isDivineLordAnimePlaying = false;
        animeList.clear();
        seatClickListener = null;
        voiceBackListener = null;
        RoomPetAnimaUtil.clearPetRes(findViewById(R.id.flPetContent));
        removeAllViews();
    }

    public void setFleetType(int fleetType) {
        this.fleetType = fleetType;
    }

    /**
     * 播放cp动画
     *
     * @param cpData
     */

    public void playCpAnim(TypeId33Type124.CpDataBean cpData) {
        if (isSupportCpAnimRoom() && cpData != null) {
            List<Integer> uids = cpData.getUids();
            if (null != uids && uids.size() > 1) {
                if (uids.size() == 2) {
                    drawPlayCoupleAnim(uids.get(0), uids.get(1), cpData.getIcon(), cpData.getSvga());
                } else {
                    drawPlayMultipleCoupleAnim(uids, cpData.getType(), cpData.getIcon(), cpData.getSvga());
                }
            }
        }
    }

    /***
     * 数据设置
     *
     * @param data
     */
    public void setData(MikePersonsBean data) {
        this.seatData = data;
        try {
            baseSeatsMap.clear();
            if (null != data && null != data.getData() && data.getData().size() != 0) {
                for (int i = 0; i < data.getData().size(); i++) {
                    baseSeatsMap.put(data.getData().get(i).getUid(), data.getData().get(i));
                }
            }
        } catch (Exception e) {
        }
    }

    public int getCid() {
        return seatData == null ? 0 : seatData.getCid();
    }

    //查找view通过Tag
    private ViewGroup findViewByTag(Object tag) {
        if (tag == null)
            return null;
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup viewItem = viewMap.get(key);
            if (viewItem.getTag() != null && ((Integer) viewItem.getTag()).intValue() == ((Integer) tag).intValue()) {
                return viewItem;
            }
        }
        return null;
    }

    //查找view通过Tag
    private List<View> findViewsByTag(Object tag) {
        if (tag == null)
            return null;
        List<View> viewList = new ArrayList<>();
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup viewItem = viewMap.get(key);
            if (viewItem.getTag() != null && String.valueOf(viewItem.getTag()).equals(String.valueOf(tag))) {
                viewList.add(viewItem);
            }
        }
        if (teamViewMap != null) {
            Set<Integer> teamKeys = teamViewMap.keySet();
            for (Integer teamKey : teamKeys) {
                ViewGroup viewItem = teamViewMap.get(teamKey);
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (childAt.getTag() != null && String.valueOf(childAt.getTag()).equals(String.valueOf(tag))) {
                        viewList.add(childAt);
                    }
                }
            }
        }
        return viewList;
    }

    public int getCurrUid() {
        return currUid;
    }

    /** The guess-and-draw rooms' board card: transparent while the board is hidden, white while it shows. */
    protected int getTransparentColor() {
        return Color.TRANSPARENT;
    }

    protected int getWhiteBoardColor() {
        return Color.WHITE;
    }

    /**
     * Takes the uid first and the room type second. Both must be set before waves, team queries or
     * rebuildSeatUI rely on them.
     */
    public void setTypeidAndCurrentUid(int currUid, int typeid) {
        this.currUid = currUid;
        this.typeid = typeid;
    }

    /**
     * True only when the fid matches teamType12Bean and the local uid is among that team's
     * members; a null bean or data gives false.
     */
    protected boolean inTeam(int fid) {
        boolean inTeam = false;
        if (null != teamType12Bean && fid == teamType12Bean.getFid() && teamType12Bean.getData() != null) {
            for (TeamListBean.DataBeanX.DataBean teamUser : teamType12Bean.getData()) {
                if (teamUser.getUid() == getCurrUid()) {
                    inTeam = true;
                    break;
                }
            }
        }
        return inTeam;
    }

    /**
     * Room type 57 finds the host through viewTrueMap, returning the key stored with value 2.
     * Other rooms read the tag of seat 2. Both return -1 when nothing is found, and a non-numeric
     * seat tag throws.
     */
    public int getHostUid() {
        if (isSpecialPositionOrderHall()) {
            if (viewTrueMap.containsValue(2)) {
                for (Map.Entry<Integer, Integer> entry : viewTrueMap.entrySet()) {
                    if (entry.getValue().equals(2)) {
                        return entry.getKey();
                    }
                }
            }
            return -1;
        }

        RelativeLayout view = viewMap.get(2);
        if (null != view && view.getTag() != null) {
            return Integer.valueOf(view.getTag().toString());
        }
        return -1;
    }

    /**
     * Compares against the tag of seat 2 only; an empty or missing host seat gives false.
     */
    public boolean ifInHost(int on_wheat_user_uid) {
        RelativeLayout view = viewMap.get(2);
        if (null != view && null != view.getTag()) {
            if (on_wheat_user_uid == Integer.valueOf(view.getTag().toString())) {
                return true;
            }
        }
        return false;
    }

    public int getPosition3Uid() {
        RelativeLayout view = viewMap.get(3);
        if (null != view && view.getTag() != null) {
            return Integer.valueOf(view.getTag().toString());
        }
        return -1;
    }

    /**
     * Collects positive uids from seats 2, 0, 1 and 3, in that order, for the auction room audio
     * list.
     */
    public List<Integer> getAuctionRoomAllowAudio() {
        List<Integer> userList = new ArrayList<>();
        int host_uid = -1;

        //房主本身的uid
        RelativeLayout hostOne = viewMap.get(2);
        if (null != hostOne && hostOne.getTag() != null) {
            host_uid = Integer.valueOf(hostOne.getTag().toString());
            if (host_uid > 0) {
                userList.add(host_uid);
            }
        }
        //连麦人1的uid
        RelativeLayout hostZero = viewMap.get(0);
        if (null != hostZero && hostZero.getTag() != null) {
            host_uid = Integer.valueOf(hostZero.getTag().toString());
            if (host_uid > 0) {
                userList.add(host_uid);
            }
        }
        //连麦人2的uid
        RelativeLayout hostOne_one = viewMap.get(1);
        if (null != hostOne_one && hostOne_one.getTag() != null) {
            host_uid = Integer.valueOf(hostOne_one.getTag().toString());
            if (host_uid > 0) {
                userList.add(host_uid);
            }
        }
        /*连麦人3的uid*/
        RelativeLayout hostThree = viewMap.get(3);
        if (null != hostThree && null != hostThree.getTag()) {
            host_uid = Integer.valueOf(hostThree.getTag().toString());
            if (host_uid > 0) {
                userList.add(host_uid);
            }
        }
        return userList;
    }

    /*
        送礼物的uid
     */
    public List<Integer> getAuctionRoomAllGiftUids() {
        List<Integer> userList = new ArrayList<>();
        int host_uid = -1;
        //房主本身的uid
        RelativeLayout hostOne = viewMap.get(2);
        if (null != hostOne && null != hostOne.getTag()) {
            host_uid = Integer.valueOf(hostOne.getTag().toString());
            if (host_uid > 0) {
                userList.add(host_uid);
            }
        }
        //连麦人1的uid
        RelativeLayout hostZero = viewMap.get(0);
        if (null != hostZero && null != hostZero.getTag()) {
            host_uid = Integer.valueOf(hostZero.getTag().toString());
            if (host_uid > 0) {
                userList.add(host_uid);
            }
        }
        //连麦人2的uid
        RelativeLayout hosttwo = viewMap.get(1);
        if (null != hosttwo && hosttwo.getTag() != null) {
            host_uid = Integer.valueOf(hosttwo.getTag().toString());
            if (host_uid > 0) {
                userList.add(host_uid);
            }
        }
        return userList;
    }

    /**
     * These two return the uid in seat 1 and seat 0, or 0 when the seat is missing or empty.
     */
    public Integer getAuctionUid() {
        RelativeLayout hostOne = viewMap.get(1);
        if (null != hostOne && null != hostOne.getTag()) {
            return Integer.valueOf(hostOne.getTag().toString());
        } else {
            return 0;
        }
    }

    public Integer getAuctionGuestUid() {
        RelativeLayout hostOne = viewMap.get(0);
        if (null != hostOne && null != hostOne.getTag()) {
            return Integer.valueOf(hostOne.getTag().toString());
        } else {
            return 0;
        }
    }

    /**
     * Positive uids from seats 3, 4 and 5; other positions are not read.
     */
    public List<Integer> getHostUidOther() {
        int host_uid = 0;
        List<Integer> userList = new ArrayList<>();
        for (int i = 3; i < 6; i++) {
            RelativeLayout view = viewMap.get(i);
            if (null != view && null != view.getTag()) {
                host_uid = Integer.valueOf(view.getTag().toString());
                if (host_uid > 0) {
                    userList.add(host_uid);
                }
            }
        }
        return userList;
    }

    /**
     * True when any registered seat is tagged with the uid, host included.
     */
    public boolean ifInHostOrWeatsByUid(int buycarById) {
        boolean isInHosts = false;
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup viewItem = viewMap.get(key);
            if (viewItem.getTag() != null && buycarById == Integer.valueOf(viewItem.getTag().toString())) {
                isInHosts = true;
                break;
            }
        }
        return isInHosts;
    }

    /**
     * Guest seats only: seat 2 is always skipped, and seat 1 too in live modes 13 and 24, where it
     * counts as a host seat.
     */
    public boolean isWeat(int userId) {
        boolean isInHosts = false;
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            if (key == 2 || (key == 1 && (13 == getCurrLive() || 24 == getCurrLive()))) {//跳过房主位
                continue;
            }
            ViewGroup viewItem = viewMap.get(key);
            if (viewItem.getTag() != null && userId == Integer.valueOf(viewItem.getTag().toString())) {
                isInHosts = true;
                break;
            }
        }
        return isInHosts;
    }

    /**
     * Returns {fid, leaderFlag}, each -1 when not found. The leader flag becomes 0 when the user
     * is the first child in typeid 27 or the second child elsewhere. For example, a user in the
     * second child of a container tagged 42 (not typeid 27) gives {42, 0}. The scan does not stop,
     * so a later matching container overwrites fid.
     */
    public int[] getCurrFid(int mUid) {
        int fid = -1;
        int fidLeader = -1;
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (viewItem.getTag() != null) {
                    int temFid = Integer.valueOf(viewItem.getTag().toString());
                    for (int i = 0; i < viewItem.getChildCount(); i++) {
                        View childAt = viewItem.getChildAt(i);
                        if (childAt.getTag() != null) {
                            String uidstr = String.valueOf(childAt.getTag());
                            if (!StringUtils.isNullOrEmpty(uidstr) && (Integer.valueOf(uidstr) == mUid)) {
                                fid = temFid;
                                if (typeid == 27) {
                                    if (i == 0) {
                                        fidLeader = 0;
                                    }
                                } else {
                                    if (i == 1) {
                                        fidLeader = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return new int[]{fid, fidLeader};
    }

    /*true 在一个队 false 不在一个队*/
    public boolean ifInSameTeam(int on_wheat_user_uid) {
        boolean inUser = false;
        boolean inCurrUser = false;
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        int localId = Integer.valueOf(childAt.getTag().toString());
                        if (on_wheat_user_uid == localId) {
                            inUser = true;
                        }
                        if (currUid == localId) {
                            inCurrUser = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return inUser && inCurrUser;
    }

    /**
     * Default for rooms without team seats; subclasses with fleets return their own count and
     * default target.
     */
    public int getCurrentTeamSeatNum() {
        return 0;
    }

    public ChatUserInfo getDefaultSendUser() {
        return null;
    }

    // 获取车队中该用户的座位view
    public View getTeamSeatViewByUid(int on_wheat_user_uid) {
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        int localId = Integer.valueOf(childAt.getTag().toString());
                        if (on_wheat_user_uid == localId) {
                            return childAt;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    //获取所有uid  车队+麦位
    public List<Integer> getAllUid() {
        List<Integer> uidList = new ArrayList<>();
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null != view && view.getTag() != null) {
                    try {
                        int localId = Integer.valueOf(view.getTag().toString());
                        if (localId > 0) {
                            uidList.add(localId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        int localId = Integer.valueOf(childAt.getTag().toString());
                        if (localId > 0) {
                            uidList.add(localId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uidList;
    }

    //获取所有车队fid
    public List<Integer> getAllFids() {
        List<Integer> fidList = new ArrayList<>();
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem || viewItem.getTag() == null) {
                    continue;
                }
                fidList.add(Integer.valueOf(viewItem.getTag().toString()));
            }
        }
        return fidList;
    }

    //获取所有车队人的uid
    public List<Integer> getAllTeamsUid() {
        List<Integer> uidList = new ArrayList<>();
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        int localId = Integer.valueOf(childAt.getTag().toString());
                        if (localId > 0) {
                            uidList.add(localId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uidList;
    }

    //获取所有麦位uid
    public List<Integer> getHostAndGuests() {
        List<Integer> uidList = new ArrayList<>();
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null != view && view.getTag() != null) {
                    try {
                        int localId = Integer.parseInt(view.getTag().toString());
                        if (localId > 0) {
                            uidList.add(localId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uidList;
    }

    /**
     * Like getLocationByUid, but only seats are searched and seat 66 is skipped. The point is the
     * window position of the seat's view_host_center marker (its top-left corner), and a match
     * without that marker keeps the scan going.
     */
    public Location getLocationByUidForSound(int on_wheat_user_uid) {
        //先在麦位找
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                if (key == 66) {//跳过66号位
                    continue;
                }
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {
                    int localId = Integer.valueOf(view.getTag().toString());
                    if (on_wheat_user_uid == localId) {
                        View view_host_center = view.findViewById(R.id.view_host_center);
                        if (null != view_host_center) {
                            int[] wheatLocation = new int[2];
                            view_host_center.getLocationInWindow(wheatLocation);
                            return new Location(wheatLocation[0], wheatLocation[1]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Seats are searched before fleet cells, and the first match that has a view_host_center
     * marker wins; null means the user has no visible anchor. The CP animations use these
     * coordinates directly as overlay margins.
     */
    public Location getLocationByUid(int on_wheat_user_uid) {
        //先在麦位找
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {
                    int localId = Integer.valueOf(view.getTag().toString());
                    if (on_wheat_user_uid == localId) {
                        View view_host_center = view.findViewById(R.id.view_host_center);
                        if (null != view_host_center) {
                            int[] wheatLocation = new int[2];
                            view_host_center.getLocationInWindow(wheatLocation);
                            return new Location(wheatLocation[0], wheatLocation[1]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //找不到麦位在找车队
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        int localId = Integer.valueOf(childAt.getTag().toString());
                        if (localId == on_wheat_user_uid) {
                            View view_host_center = childAt.findViewById(R.id.view_host_center);
                            if (null != view_host_center) {
                                int[] wheatLocation = new int[2];
                                view_host_center.getLocationInWindow(wheatLocation);
                                return new Location(wheatLocation[0], wheatLocation[1]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects every anchor for the uid, so a user shown both on a seat and in a fleet yields two
     * points.
     */
    public List<Location> getLocationsByUid(int on_wheat_user_uid) {
        List<Location> locations = new ArrayList<>();
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {
                    int localId = Integer.valueOf(view.getTag().toString());
                    if (on_wheat_user_uid == localId) {
                        View view_host_center = view.findViewById(R.id.view_host_center);
                        if (null != view_host_center) {
                            int[] wheatLocation = new int[2];
                            view_host_center.getLocationInWindow(wheatLocation);
                            locations.add(new Location(wheatLocation[0], wheatLocation[1]));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //再在车队找
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        int localId = Integer.valueOf(childAt.getTag().toString());
                        if (localId == on_wheat_user_uid) {
                            View view_host_center = childAt.findViewById(R.id.view_host_center);
                            if (null != view_host_center) {
                                int[] wheatLocation = new int[2];
                                view_host_center.getLocationInWindow(wheatLocation);
                                locations.add(new Location(wheatLocation[0], wheatLocation[1]));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return locations;
    }

    /**
     * Anchors of every occupied seat and fleet cell, seats first; cells without the marker are
     * left out.
     */
    public List<Location> getAllLocation() {
        List<Location> locations = new ArrayList<>();
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {

                    View view_host_center = view.findViewById(R.id.view_host_center);
                    if (null != view_host_center) {
                        int[] wheatLocation = new int[2];
                        view_host_center.getLocationInWindow(wheatLocation);
                        locations.add(new Location(wheatLocation[0], wheatLocation[1]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //再在车队找
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        View view_host_center = childAt.findViewById(R.id.view_host_center);
                        if (null != view_host_center) {
                            int[] wheatLocation = new int[2];
                            view_host_center.getLocationInWindow(wheatLocation);
                            locations.add(new Location(wheatLocation[0], wheatLocation[1]));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return locations;
    }

    /**
     * Positive member uids of the container whose tag equals the fid. A parse error stops that
     * container but not the scan.
     */
    public List<Integer> getAllUidByFid(int on_fid) {
        List<Integer> uidList = new ArrayList<>();
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem || viewItem.getTag() == null) {
                    continue;
                }
                try {
                    int targetId = Integer.valueOf(viewItem.getTag().toString());
                    if (targetId == on_fid) {

                        for (int i = 0; i < viewItem.getChildCount(); i++) {
                            View childAt = viewItem.getChildAt(i);
                            if (null == childAt || childAt.getTag() == null) {
                                continue;
                            }
                            int localId = Integer.valueOf(childAt.getTag().toString());
                            if (localId > 0) {
                                uidList.add(localId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return uidList;
    }

    /**
     * Hides the user's wave in seats and then in fleets. Type1006SeatView and typeids 31, 40, 41
     * and 42 keep scanning seats because one user can fill several; other rooms stop at the first
     * seat found. The fleet search still runs after that, and returns at the first hidden cell.
     */
    public void closeUserVoiceAnimation(int buycarById) {
        //先在麦位找
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {
                    int localId = Integer.valueOf(view.getTag().toString());
                    if (buycarById == localId) {
                        SVGAImageView svga = view.findViewById(R.id.svga);
                        if (null != svga) {
                            svga.setVisibility(GONE);
                            if (this instanceof Type1006SeatView || typeid == 31 || typeid == 40 || typeid == 41 || typeid == 42) {
                                continue;
                            } else {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //再在车队找
        if (null != teamViewMap) {
            Set<Integer> keys = teamViewMap.keySet();
            for (Integer key : keys) {
                ViewGroup viewItem = teamViewMap.get(key);
                if (null == viewItem) {
                    continue;
                }
                for (int i = 0; i < viewItem.getChildCount(); i++) {
                    View childAt = viewItem.getChildAt(i);
                    if (null == childAt || childAt.getTag() == null) {
                        continue;
                    }
                    try {
                        int localId = Integer.valueOf(childAt.getTag().toString());
                        if (localId == buycarById) {
                            SVGAImageView svga = childAt.findViewById(R.id.svga);
                            if (null != svga) {
                                svga.setVisibility(GONE);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Type 0 searches only seats, type 1 only fleets; any other type does nothing. The method
     * returns after hiding the first match.
     */
    public void closeUserVoiceInHostsOrTeam(int buycarById, int type) {
        if (type == 0 && null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {
                    int localId = Integer.valueOf(view.getTag().toString());
                    if (buycarById == localId) {
                        SVGAImageView svga = view.findViewById(R.id.svga);
                        if (null != svga) {
                            svga.setVisibility(GONE);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
        if (type == 1) {
            if (null != teamViewMap) {
                Set<Integer> keys = teamViewMap.keySet();
                for (Integer key : keys) {
                    ViewGroup viewItem = teamViewMap.get(key);
                    if (null == viewItem) {
                        continue;
                    }
                    for (int i = 0; i < viewItem.getChildCount(); i++) {
                        View childAt = viewItem.getChildAt(i);
                        if (null == childAt || childAt.getTag() == null) {
                            continue;
                        }
                        try {
                            int localId = Integer.valueOf(childAt.getTag().toString());
                            if (localId == buycarById) {
                                SVGAImageView svga = childAt.findViewById(R.id.svga);
                                if (null != svga) {
                                    svga.setVisibility(GONE);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the wave on every occupied seat; fleet cells are left unchanged.
     */
    public void closeAllVoice() {
        if (null != viewMap && viewMap.size() != 0) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {

                    SVGAImageView svga = view.findViewById(R.id.svga);
                    if (null != svga) {
                        svga.setVisibility(GONE);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    public boolean isContentVisibility() {
        return contentVisibility;
    }

    public void setContentVisibility(boolean contentVisibility) {
        this.contentVisibility = contentVisibility;
    }

    /**
     * Counts every registered seat except one, floored at zero; nine entries give 8.
     */
    public int getWheatCount() {
        if (null == viewMap) {
            return 0;
        } else {
            return viewMap.size() - 1 < 0 ? 0 : viewMap.size() - 1;
        }
    }

    /*
        true 没老板 false 有老板*/
    public boolean ifBossEmpty() {
        return null == viewMap || null == viewMap.get(1);
    }

    /*personTwo_uid
        true 在特殊麦位 false 不在
     */
    public boolean ifInBossMarry(int personTwo_uid) {
        try {
            View user_one_view = viewMap.get(0);
            if (null != user_one_view && user_one_view.getTag() != null) {
                int personOne_uid = Integer.valueOf(user_one_view.getTag().toString());
                if (personOne_uid > 0 && personOne_uid == personTwo_uid) {
                    return true;
                }
            }
            View user_two_view = viewMap.get(1);
            if (null != user_two_view && user_two_view.getTag() != null) {
                int personOne_uid = Integer.valueOf(user_two_view.getTag().toString());
                if (personOne_uid > 0 && personOne_uid == personTwo_uid) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*true 有空余麦 false 没有空余麦*/
    public boolean ifEmptyInGuests() {
        boolean ifEmptyInGuests = false;
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if ((this.typeid != 41 && this.typeid != 42 ? key > 2 : key == 1) && view.getVisibility() == View.VISIBLE) {
                    if (view.getTag() != null) {
                        try {
                            Log.d("test_fdf", Integer.valueOf(view.getTag().toString()) + ";;");
                            if (Integer.valueOf(view.getTag().toString()) > 0) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ifEmptyInGuests = true;
                }
            }
        }
        return ifEmptyInGuests;
    }

    /*
        1号麦位是否此人*/
    public boolean isMainSinger(int uid) {
        if (null != viewMap) {
            View view = viewMap.get(1);
            if (null != view) {
                if (view.getTag() != null) {
                    try {
                        int personOne_uid = Integer.valueOf(view.getTag().toString());
                        if (personOne_uid == uid) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * With no teams, returns 0 for callback type 10 and -1 otherwise. A user who leads a team
     * (position 1) gets that team's fid when it has fewer members than team_max_num; a full team
     * or a non-leader gets 0 and a toast. Callback type 10 for a user outside every team returns
     * the first non-full team with no leader, or 0 with a toast.
     */
    public TeamStatusBean getTeamStatusByUid(int getcallback_type, int on_wheat_user_uid, int team_max_num) {
        TeamStatusBean teamStatusBean = new TeamStatusBean();
        if (null == teamListBean || null == teamListBean.getData() || teamListBean.getData().size() == 0) {
            teamStatusBean.setStatus(getcallback_type == 10 ? 0 : -1);
            return teamStatusBean;
        }
        int fid = -1;
        boolean ifInTeam = false;
        boolean ifIsLeader = false;
        boolean ifOtherTeamHasEmptySeat = false;
        int otherTeamFid = -1;
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            List<TeamListBean.DataBeanX.DataBean> teamSeats = teamListBean.getData().get(i).getData();
            Map<Integer, Integer> ids = new HashMap<>();
            if (null != teamSeats && teamSeats.size() > 0) {
                for (int j = 0; j < teamSeats.size(); j++) {
                    TeamListBean.DataBeanX.DataBean dataBean = teamSeats.get(j);
                    ids.put(dataBean.getUid(), dataBean.getPosition());
                }
            }
            //判断是否在一个车队
            if (ids.containsKey(on_wheat_user_uid)) {
                fid = teamListBean.getData().get(i).getFid();
                ifIsLeader = ids.get(on_wheat_user_uid) == 1;
                ifInTeam = true;
            }
            // The room check runs in the same pass as the membership check, so it sees the
            // member's team as soon as fid is set. For example, a limit of 4 with 3 members sets
            // the flag.
            if (fid == teamListBean.getData().get(i).getFid()) {//所在车队队内是否有空位
                ifOtherTeamHasEmptySeat = ids.size() < team_max_num;
            }
            if (getcallback_type == 10) {
                //查找有空位的车队
                if (otherTeamFid < 0) {
                    if (ids.size() < team_max_num) {//队员不足
                        Map<Integer, Integer> positions = new HashMap<>();
                        if (null != teamSeats && teamSeats.size() > 0) {
                            for (int j = 0; j < teamSeats.size(); j++) {
                                positions.put(teamSeats.get(j).getPosition(), teamSeats.get(j).getUid());
                            }
                        }
                        //队长位是否为空
                        boolean emptyLeader = !positions.containsKey(1);
                        if (emptyLeader) {
                            otherTeamFid = teamListBean.getData().get(i).getFid();
                        }
                    }
                }
            }
        }


        if (ifInTeam) {
            if (ifIsLeader) {
                if (ifOtherTeamHasEmptySeat) {
                    teamStatusBean.setStatus(fid > 0 ? fid : 0);
                    teamStatusBean.setIfInTeam(true);
                } else {
                    teamStatusBean.setStatus(0);
                    BaseToastUtils.getInstance().showToast("当前车队暂无空闲麦位");
                }
            } else {
                teamStatusBean.setStatus(0);
                BaseToastUtils.getInstance().showToast("只有车队队长才可以邀请新人用户");
            }
        } else {
            if (getcallback_type == 10) {
                if (otherTeamFid > 0) {
                    teamStatusBean.setStatus(otherTeamFid);
                    teamStatusBean.setIfInTeam(false);
                } else {
                    teamStatusBean.setStatus(0);
                    BaseToastUtils.getInstance().showToast("暂无空队长车队");
                }
            } else {
                teamStatusBean.setStatus(-1);
            }
        }
        return teamStatusBean;
    }

    /**
     * Closing the mic in a chorus room (typeid 60 excluded) reports zero active volume and sends a
     * single uid-0 sample through changeWaveUI, so the own-seat branch there updates the local
     * wave.
     */
    public void setMicOpen(boolean isMicOpen) {
        this.isMicOpen = isMicOpen;
        if (60 != typeid && !isMicOpen && RoomConditionUtils.isYsdChorusRoom(typeid, getCurrLive())) {
            commitActiveVolume(0);
            List<AudioVolumeBean> volumeList = new ArrayList<>();
            AudioVolumeBean volumeBean = new AudioVolumeBean();
            volumeBean.uid = 0;
            volumeList.add(volumeBean);
            changeWaveUI(volumeList, -99);
        }
    }

    /**
     * Takes the seat position from seatData (the last entry with the uid wins) and returns the
     * first AvatarImageView inside that seat. Position 0 is not accepted, so seat 0 always yields
     * null.
     */
    public View getSeatViewPortraitByUid(int uid) {
        if (seatData != null && seatData.getData() != null) {
            int position = -1;
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getUid() == uid) {
                    position = seatData.getData().get(i).getPosition();
                }
            }
            if (position > 0 && viewMap.get(position) != null) {
                ViewGroup seatView = viewMap.get(position);
                if (seatView != null) {
                    return (ImageView) ViewUtil.findChildViewByType(seatView, AvatarImageView.class);
                }
            }
        }
        return null;
    }

    /**
     * Avatar view and root layout of host seat 2, or null when that seat is missing.
     */
    public View getSeatViewHostPortrait() {
        if (viewMap.get(2) != null) {
            ViewGroup hostView = viewMap.get(2);
            if (hostView != null) {
                return (ImageView) ViewUtil.findChildViewByType(hostView, AvatarImageView.class);
            }
        }
        return null;
    }

    public View getSeatViewHostRootView() {
        if (viewMap.get(2) != null) {
            return viewMap.get(2);
        }
        return null;
    }

    public void startPlaySeatAnimation(View animView) {
        AnimationUtils.ChatRoomAnimation.startSeatAnimation(animView);
    }

    /**
     * Cancels only view animations set with setAnimation; property animators on these views are
     * not affected.
     */
    public void resetAnimView(View animViewGroup, View animViewText) {
        if (animViewGroup != null && animViewGroup.getAnimation() != null) {
            animViewGroup.getAnimation().cancel();
        }
        if (animViewText != null && animViewText.getAnimation() != null) {
            animViewText.getAnimation().cancel();
        }
    }

    public void setText(TextView v, String text) {
        if (v != null) {
            v.setText(text);
        }
    }

    public void setViewVisible(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    public void setViewVisible(View v) {
        if (v != null) {
            v.setVisibility(VISIBLE);
        }
    }

    public void setViewGone(View v) {
        if (v != null) {
            v.setVisibility(GONE);
        }
    }

    /**
     * New fleet mode means the room's fleetMode equals 1.
     */
    public boolean isNewFleetMode() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null &&
                mWebRoomDetailsBean.getData().getFleetMode() == 1;
    }


    /**
     * Rooms other than typeids 33 and 37 always allow it. There the local user is refused when
     * they sit above position 2 with light == -1.
     */
    public boolean ifAllowOpenVoice() {
        boolean ifAllowOpenVoice = true;
        if (typeid != 33 && typeid != 37) {
            return ifAllowOpenVoice;
        }
        if (null != seatData && seatData.getData().size() > 0) {
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getUid() == currUid && seatData.getData().get(i).getLight() == -1 && seatData.getData().get(i).getPosition() > 2) {
                    ifAllowOpenVoice = false;
                }
            }
        }
        return ifAllowOpenVoice;
    }

    /*true 切换成匿名麦*/
    public boolean ifIsMysteryManByPosition(int position) {
        if (typeid != 33 && typeid != 37) {
            return false;
        }
        if (null != seatData && seatData.getData().size() > 0) {
            boolean ifIsMysterhisman = false;
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getPosition() == position) {
                    ifIsMysterhisman = seatData.getData().get(i).getFace() == 1;
                }
            }
            return ifIsMysterhisman;
        }
        return false;
    }

    /**
     * Returns the nickname of the user's seat entry when its face is 1, otherwise "", and "" in
     * other room types.
     */
    public String ifIsMysteryManByUid(int uid) {
        if (typeid != 33 && typeid != 37) {
            return "";
        }
        if (null != seatData && seatData.getData().size() > 0) {
            String nickname = "";
            for (int i = 0; i < seatData.getData().size(); i++) {
                if (seatData.getData().get(i).getUid() == uid) {
                    nickname = seatData.getData().get(i).getFace() == 1 ? seatData.getData().get(i).getNickname() : "";
                }
            }
            return nickname;
        }
        return "";
    }

    /**
     * These two read the uids in seats 0 and 1, or 0 when the seat is missing, empty or
     * unparsable.
     */
    public int getBrideUid() {
        try {
            View user_one_view = viewMap.get(0);
            if (null != user_one_view && user_one_view.getTag() != null) {
                return Integer.valueOf(user_one_view.getTag().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getBridegRoomUid() {
        try {
            View user_one_view = viewMap.get(1);
            if (null != user_one_view && user_one_view.getTag() != null) {
                return Integer.valueOf(user_one_view.getTag().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 获取语音类型
     */
    public int getVoiceTypeByChannel() {
        if (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getChannel())) {
            if (mWebRoomDetailsBean.getData().getChannel().contains("zego_")) {
                return 1;
            } else if (mWebRoomDetailsBean.getData().getChannel().contains("声网")) {
                return 0;
            } else if (mWebRoomDetailsBean.getData().getChannel().contains("即构")) {
                return 1;
            } else {
                return 0;
            }
        }
        return 999;

    }

    public void getTeamWheat(int cid) {

    }

    /**
     * 默认空麦位图标
     */
    public int getDefaultSeatIcon() {
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.drawable.room_ic_seat_empty_ly;
        } else {
            return R.drawable.sendorders_btn_join;
        }
    }

    /**
     * 返回车队座位置最顶上
     */
    public int getDefaultTop() {
        return DimensionUtil.dp2px(230f);
    }

    /**
     * 获取默认车队位置
     *
     * @return
     */
    public int getTeamListTop() {
        return 0;
    }

    public View getTeamSeatRoot() {
        return null;
    }

    public void goTeam() {

    }

    public void setOrderListData(List<MikePersonsListBean.DataBean> orderList) {
    }

    public void setQueueListData(List<MikePersonsListBean.DataBean> queueList) {
    }

    public void setGameStatusData(BaseGameStatusData baseGameData) {
    }

    /**
     * Reuses the child tagged mine_svga and returns early while it is visible, so a running
     * animation is not restarted. Otherwise it creates a 21dp view aligned to the top-right of the
     * content view with the given dp margins. A tagged child that is not an SVGAImageView is left
     * alone and nothing plays.
     */
    public void addMineSvgaView(RelativeLayout rlParentView, int marginTop, int marginRight) {
        SVGAImageView svgaImageView = null;
        if (rlParentView.findViewWithTag("mine_svga") != null) {
            if (rlParentView.findViewWithTag("mine_svga") instanceof SVGAImageView) {
                svgaImageView = rlParentView.findViewWithTag("mine_svga");
                if (svgaImageView.getVisibility() == View.VISIBLE) {
                    return;
                } else {
                    svgaImageView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            svgaImageView = new SVGAImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(21f), DimensionUtil.dp2px(21f));
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.content);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.content);
            params.setMargins(0, DimensionUtil.dp2px(marginTop), DimensionUtil.dp2px(marginRight), 0);
            svgaImageView.setLayoutParams(params);
            svgaImageView.setTag("mine_svga");
            rlParentView.addView(svgaImageView);
        }
        if (svgaImageView != null) {
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("fleet_mine.svga", SVGAParser.Companion.shareParser(), svgaImageView, true, null);
        }
    }

    /**
     * Stops and clears the marker animation before hiding it, so the next addMineSvgaView starts
     * from a blank view.
     */
    public void hideMineSvgaView(RelativeLayout rlParentView) {
        if (rlParentView.findViewWithTag("mine_svga") != null) {
            if (rlParentView.findViewWithTag("mine_svga") instanceof SVGAImageView) {
                SVGAImageView svgaImageView = rlParentView.findViewWithTag("mine_svga");
                svgaImageView.stopAnimation(true);
                svgaImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Nothing happens when the activity is finishing, the uid list is empty or the picture url is
     * empty. Each uid gets its own copy of the message; wheat_pendant plays on the pendant view of
     * every view tagged with that uid, and wheat_emote plays once on the emotion view. Other types
     * are ignored.
     */
    public void showSeatSocketAnmi(TypeId33Type97Data data) {
        if (getContext() == null || ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing())) {//页面关闭了
            return;
        }
        if (data.getUid_list() == null || data.getUid_list().isEmpty()) {//没有用户
            return;
        }
        if (TextUtils.isEmpty(data.getPic())) {//图片地址不对
            return;
        }
        for (Integer mUid : data.getUid_list()) {
            TypeId33Type97Data newSocketData = new TypeId33Type97Data(data.getPic(), data.getTimeout(), data.getTimes(), data.getType(), mUid, new ArrayList<>());
            List<View> findViews = findViewsByTag(newSocketData.getUid());
            if (newSocketData.getUid() > 0 && "wheat_pendant".equals(newSocketData.getType())) {
                if (findViews != null) {
                    for (View findView : findViews) {
                        dealSeatPendantData(findView, newSocketData.getUid(), newSocketData);
                    }
                }
            } else if (newSocketData.getUid() > 0 && "wheat_emote".equals(newSocketData.getType())) {
                if (findViews != null) {
                    for (View findView : findViews) {
                        SVGAImageView siv_item_emotion = findView.findViewById(R.id.siv_item_emotion);
                        if (siv_item_emotion != null) {
                            SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), siv_item_emotion, newSocketData.getPic(), 1, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Views without a pendant child are skipped.
     */
    private void dealSeatPendantData(View findView, int uid, TypeId33Type97Data mData) {

        if (findView != null) {
            SVGAImageView siv_item_pendant = findView.findViewById(R.id.siv_item_pendant);
            if (siv_item_pendant != null) {
                showSeatPendantAnmi(uid, siv_item_pendant, mData);
            }
        }
    }

    /**
     * Plays the head of the uid's queue and calls itself again when it finishes, until the queue
     * is empty. A view that is already animating is left alone, so a second caller cannot cut a
     * pendant short. The queue lists are changed in place.
     */
    public void showSeatPendantAnmi(int uid, SVGAImageView siv_item_pendant, Map<Integer, ArrayList<TypeId33Type97Data>> viewListMap) {
        if (siv_item_pendant != null && !siv_item_pendant.isAnimating()) {
            if (getContext() == null || ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing())) {//页面关闭了
                return;
            }
            //删掉第一个，并且播放第一个 。播放完毕后，再次判断
            if (viewListMap.containsKey(uid)) {
                if (viewListMap.get(uid) != null && viewListMap.get(uid).size() > 0) {
                    TypeId33Type97Data remove = viewListMap.get(uid).remove(0);
                    SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), siv_item_pendant, remove.getPic(), remove.getTimes(), new SvgnImageUtils.SvgaAnimationBack() {
                        @Override
                        public void onAnimationFinished(SVGAImageView view) {
                            showSeatPendantAnmi(uid, view, viewListMap);
                        }
                    });
                }
            }
        }
    }

    /**
     * Plays a single pendant immediately, for the data's repeat count, without touching the
     * queues.
     */
    public void showSeatPendantAnmi(int uid, SVGAImageView siv_item_pendant, TypeId33Type97Data typeId33Type97Data) {
        if (getContext() == null || ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing())) {//页面关闭了
            return;
        }
        SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), siv_item_pendant, typeId33Type97Data.getPic(), typeId33Type97Data.getTimes(), null);
    }

    /**
     * Clears every emotion first, then tags the emotion view of seat i + 2 with picture i, so the
     * first picture goes to host seat 2. Playback is staggered by interval × i ms; with 3 pictures
     * and a 500 ms interval they start at 0, 500 and 1000 ms. When the view holding the last url
     * finishes, all emotions are cleared.
     */
    public void playWheatEmotion(TypeId33Type119.DataBean emotionData) {
        try {
            clearAllWheatEmotion();
            List<SVGAImageView> svgaList = new ArrayList<>();
            String lastUrl = "";
            if (emotionData != null && emotionData.getPic_list() != null && !viewMap.isEmpty()) {
                for (int i = 0; i < emotionData.getPic_list().size(); i++) {
                    ViewGroup remoteView = viewMap.get(i + 2);
                    if (remoteView != null) {
                        SVGAImageView siv_item_emotion = remoteView.findViewById(R.id.siv_item_emotion);
                        if (siv_item_emotion != null) {
                            lastUrl = emotionData.getPic_list().get(i);
                            siv_item_emotion.setTag(lastUrl);
                            svgaList.add(siv_item_emotion);
                        }
                    }
                }
            }
            String finalLastUrl = lastUrl;
            int size = svgaList.size();
            if (size > 0) {
                for (int i = 0; i < svgaList.size(); i++) {
                    SVGAImageView svgaImageView = svgaList.get(i);
                    String localUrl = (String) svgaImageView.getTag();
                    int finalI = i;
                    svgaImageView.postDelayed(() -> {
                        // The last view gets 1 and the others 0 as the play parameter.
                        int time1 = finalI + 1 == size ? 1 : 0;
                        SvgnImageUtils.getInstance().loadSvgnNetByParameter(SVGAParser.Companion.shareParser(), svgaImageView, localUrl, time1, new SvgnImageUtils.SvgaAnimationBack() {
                            @Override
                            public void onAnimationFinished(SVGAImageView view) {
                                if (!TextUtils.isEmpty(finalLastUrl) && finalLastUrl.equals(view.getTag())) {//最后一个地址播放了，清理所有的动画
                                    clearAllWheatEmotion();
                                }
                            }
                        });
                    }, emotionData.getInterval() * i);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stops and clears every seat's emotion view, seats only.
     */
    private void clearAllWheatEmotion() {
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup viewItem = viewMap.get(key);
            if (viewItem != null) {
                SVGAImageView siv_item_emotion = viewItem.findViewById(R.id.siv_item_emotion);
                if (siv_item_emotion != null) {
                    siv_item_emotion.stopAnimation();
                    siv_item_emotion.clear();
                }
            }
        }
    }

    /**
     * Type 0 drops the uid's queued pendants in both maps, 1 only the seat map and 2 only the
     * fleet map.
     */
    public void checkUserPendantData(int uid, int type) {
        if (type == 0 || type == 1) {
            if (viewMapPendant.containsKey(uid)) {
                viewMapPendant.remove(uid);
            }
        }
        if (type == 0 || type == 2) {
            if (teamViewMapPendant.containsKey(uid)) {
                teamViewMapPendant.remove(uid);
            }
        }
    }

    public List<Location> getGiftPoolLocation() {
        return null;
    }

    public void playGiftPoolAim() {

    }

    public boolean isHalfPlayGiftAnim() {
        return false;
    }

    public boolean isAllGuestReady() {
        return false;
    }

    /**
     * A positive baseId and participating value turn on the tug-of-war volume reports in
     * commitTugVolume.
     */
    public void setGameTugStatus(int baseId, int participating) {
        this.baseId = baseId;
        this.participating = participating;
    }

    /**
     * Sends at most one report per second of positive volume and scales 0–255 to 0–100: 255 gives
     * 100 and 128 gives 50. The throttle advances only on error == 0, so a failed report is
     * retried with the next sample, and several requests can be sent before the first reply
     * arrives.
     */
    private void commitTugVolume(long currTime, int volume) {
        if (baseId <= 0 || participating <= 0 || volume <= 0) {
            return;
        }
        if (currTime - lastCommitTugVolumeTime >= 1000) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .reportVolume(getCid(), baseId, participating, (int) ((float) volume / 2.55f))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(ErrorMsgBean responseBody) {
                            super.onNext(responseBody);
                            if (responseBody.getError() == 0) {
                                lastCommitTugVolumeTime = currTime;
                            }
                        }
                    });
        }
    }

    /**
     * Hook that receives the local volume while the mic is open and 0 when a chorus mic closes.
     */
    protected void commitActiveVolume(int volume) {

    }

    public boolean isSinger(int on_wheat_user_uid) {
        return false;
    }

    public boolean isTruthSinger(int on_wheat_user_uid) {
        return false;
    }

    public void jiesanGame() {

    }

    public void leaveGame() {

    }

    /**
     * A non-zero code shows the server message or a default failure toast, but any returned
     * cooldown still restarts the invite countdown.
     */
    private void requestTeamInvite(int fid, ViewGroup flTeamInvate, TextView tvTeamInvate) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .fleetInvite(fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<TeamInviteBean>>() {
                    @Override
                    public void onNext(BaseResp<TeamInviteBean> responseBody) {
                        super.onNext(responseBody);
                        if (responseBody.getCode() != 0) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(responseBody.getMessage()) ? "邀请失败" : responseBody.getMessage());
                        }
                        if (responseBody.getData() != null) {
                            setTeamInviteStatus(true, fid, flTeamInvate, tvTeamInvate,
                                    responseBody.getData().getCd_time(), null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请失败");
                    }
                });
    }

    /**
     * On success, opens the invite popup for the fleet with the users the server returned;
     * otherwise it shows the server message or a default failure toast.
     */
    private void requestTeamInviteNew(int fid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .fleetInviteNew(fid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<List<ChatUserInfo>>>() {
                    @Override
                    public void onNext(BaseResp<List<ChatUserInfo>> responseBody) {
                        super.onNext(responseBody);
                        if (responseBody.getCode() != 0) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(responseBody.getMessage()) ? "邀请失败" : responseBody.getMessage());
                        } else {
                            new BaseFleetInviteUserPop(getContext(), fid, responseBody.getData()).showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("邀请失败");
                    }
                });
    }

    /**
     * Uses the first team in the list. A popup is created only when none is showing, and its
     * callback sends an IM invite with the chosen pid, room id, the team's fid, fleetnum, title
     * and desc, and the current user's profile. Nothing is sent when no user info is stored.
     */
    private void requestTeamInviteComp() {
        if (teamListBean == null || teamListBean.getData() == null || teamListBean.getData().isEmpty()) {
            return;
        }
        TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(0);
        if (baseShareToImTeamCompPop == null || !baseShareToImTeamCompPop.isShowing()) {
            baseShareToImTeamCompPop = new BaseShareToImTeamCompPop(getContext(), pid -> {
                int fid = dataBeanX.getFid();
                int type = dataBeanX.getFleetnum();
                String icon = dataBeanX.getTitle();
                String nickname = dataBeanX.getDesc();
                UserInfo userInfo = UserInfoManager.get();
                if (userInfo != null) {
                    String avator = userInfo.getAvatar();
                    String nickname1 = userInfo.getNickname();
                    String userVipIcon = userInfo.getVipIconUrl();
                    int age = userInfo.getAge();
                    int sex = userInfo.getSex();
                    ComInviteMsg msg = new ComInviteMsg(pid, getCid(), fid, type, icon, nickname, nickname1, avator, userVipIcon, age, sex);
                    ARouterUtil.navigationImService().sendCompInviteMsgToTeam(msg);
                }
                return null;
            });
            baseShareToImTeamCompPop.showPopupWindow();
        }
    }

    /***
     * 设置车队属性
     *
     * @param show
     * @param fid             车队id
     * @param flTeamInvate    子元素挂在id，tag状态返回
     * @param tvTeamInvate
     * @param cd              时间
     * @param fleetMatchIcon  车队相亲内容显示
     * @param isWelcomeRoomCp 是否属于欢迎房cp内容
     */
    public void setTeamInviteStatus(boolean show, int fid, ViewGroup flTeamInvate, TextView tvTeamInvate, int cd, View
            fleetMatchIcon, boolean isWelcomeRoomCp) {
        if (flTeamInvate == null || tvTeamInvate == null || !show || cd < 0) {
            if (tvTeamInvate != null) {
                if (teamInviteCd != null) {
                    teamInviteCd.cancel();
                }
                flTeamInvate.setTag(0);
                flTeamInvate.setVisibility(GONE);
            }
        } else {
            if (flTeamInvate.getTag() == null || Integer.parseInt(flTeamInvate.getTag().toString()) == 0) {
                if (cd > 0) {
                    if (teamInviteCd != null) {
                        teamInviteCd.cancel();
                    }
                    tvTeamInvate.setText(TimeUtil.getCountDownTime(cd));
                    teamInviteCd = new CountDownTimer(cd * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvTeamInvate.setText(TimeUtil.getCountDownTime((int) (millisUntilFinished / 1000)));
                        }

                        @Override
                        public void onFinish() {
                            setTeamInvited(fid, flTeamInvate, tvTeamInvate);
                        }
                    };
                    teamInviteCd.start();
                    flTeamInvate.setOnClickListener(null);
                    flTeamInvate.setTag(1);
                } else {
                    setTeamInvited(fid, flTeamInvate, tvTeamInvate);
                }
            }
            flTeamInvate.setVisibility(View.VISIBLE);
        }
        //非欢迎房cp时，按接口结果显示cp邀请图标
        if (!isWelcomeRoomCp && fleetMatchIcon != null && isJccRoom() && PlatformUtil.isUseTxcUI()) {
            NetApiHelper.call(ChatRoomService.create().getShowRoomFleetCompInviteBtn(getCid()), baseResp -> {
                if (baseResp != null && baseResp.getData()) {
                    fleetMatchIcon.setVisibility(VISIBLE);
                    fleetMatchIcon.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            requestTeamInviteComp();
                        }
                    });
                }
            }, throwable -> {
            });
        }
    }


    /**
     * Ends any countdown, returns the tag to 0 and makes the label a clickable invite that calls
     * the new invite endpoint.
     */
    private void setTeamInvited(int fid, ViewGroup flTeamInvate, TextView tvTeamInvate) {
        if (teamInviteCd != null) {
            teamInviteCd.cancel();
        }
        tvTeamInvate.setText("邀请");
        flTeamInvate.setTag(0);
        flTeamInvate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestTeamInviteNew(fid);
            }
        });
    }

    public int getInvite() {
        return invite;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    /**
     * The room counts as this game room when its pgameid is 11.
     */
    private boolean isJccRoom() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null &&
                mWebRoomDetailsBean.getData().getPgameid() == 11;
    }

    /***
     * 车队邀请相关
     *
     * @return
     */
    public boolean showTeamInvite() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null &&
                mWebRoomDetailsBean.getData().getInvite_cd_time() >= 0;
    }

    public String getExtendData() {
        return "";
    }

    public int getFleetTeamInvite() {
        return seatData != null ? seatData.getInvite() : 0;
    }

    public void updateSocketData(String jsonMsgString) {

    }

    public void updateSocketData(TypeId33Type155 typeId33Type155) {
    }

    public void showSeatView(int status, long timeMills) {

    }

    /**
     * Queued only when the JSON parses, this view has a child and its grandparent is a
     * RelativeLayout, because the overlay is added to that grandparent.
     */
    public void addDivineLordAnime(String jsonString) {
        TypeId33Type5 typeId33Type5Bean = GsonUtil.fromJson(jsonString, TypeId33Type5.class);
        if (typeId33Type5Bean != null && getChildCount() > 0 && getParent().getParent() instanceof RelativeLayout) {
            animeList.add(typeId33Type5Bean);
            checkPlayDivineLordAnime();
        }
    }

    /**
     * Plays one queued item at a time, preferring the VAP url over the SVGA url. The view spans
     * the screen width at a 750:360 ratio, so 1080 px gives a height of 518. It sits below rl_top,
     * pushed down by the first child's height plus that child's top margin.
     */
    private void checkPlayDivineLordAnime() {
        if (isDivineLordAnimePlaying) return;
        if (animeList != null && !animeList.isEmpty()) {
            TypeId33Type5 typeId33Type5Bean = animeList.remove(0);
            RelativeLayout viewParent = (RelativeLayout) getParent().getParent();
            View childAt = getChildAt(0);
            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            float scaleW = 750;
            float scaleH = 360;
            float can_w = DimensionUtil.screenWidth();
            float can_h = (float) ((scaleH * can_w) / scaleW);
            ComTwAnimView animationView = new ComTwAnimView(getContext());
            String svgaStr = typeId33Type5Bean.getData().getSvga_app();
            animationView.setData(!TextUtils.isEmpty(typeId33Type5Bean.getData().getVap_app_url()) ? typeId33Type5Bean.getData().getVap_app_url() : svgaStr, typeId33Type5Bean.getData().getVap_app_md5(), 1, null);
            animationView.setPlayCallBack(new ComTwAnimViewPlayCallBack() {
                @Override
                public void onPlayError() {
                    removeAnimView(viewParent, animationView);
                }

                @Override
                public void onPlaySuccess() {
                    removeAnimView(viewParent, animationView);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, (int) can_h);
            params.addRule(RelativeLayout.BELOW, R.id.rl_top);
            params.topMargin = childAt.getHeight() + childParams.topMargin;

            viewParent.addView(animationView, params);
            isDivineLordAnimePlaying = true;
        }
    }

    /**
     * Posted so the view is removed outside the player callback; only then is the flag cleared and
     * the next queued item started.
     */
    private void removeAnimView(ViewGroup viewParent, View animationView) {
        viewParent.post(() -> {
            isDivineLordAnimePlaying = false;
            viewParent.removeView(animationView);
            checkPlayDivineLordAnime();
        });
    }

    protected void runOnUiWhenAttached(Runnable action) {
        ViewUiThreadUtils.runOnUiWhenAttached(this, action);
    }

    public void setCenterViewColor(String clockwiseColor, String antiClockwiseColor) {

    }

    public void reportHandClap() {

    }

    /**
     * Actions on seats and their children, forwarded to the room screen.
     */
    public interface SeatClickListener {
        void gameSeatClick(GameSeatClickBean gameSeatClickBean);

        void onSeatChildViewClick(View view, boolean isParent);

        void seatClick(SeatClickBean seatClickBean);

        void onClickOpenGift(int uid);

        void sendGiftRecharge(float target);

        void sendGiftSuccessCallBack(GiftSuccessBackBean giftSuccessBackBean);

        void getCurrSongInfo();
    }

    /**
     * Reports that a remote uid or the local user is speaking; see checkRemoteVoice for the rooms
     * where this is suppressed.
     */
    public interface VoiceBackListener {
        void voiceRemoteBack(int uid);

        void voiceLocalBack();
    }

    public interface MuteHostVoiceInFleetListener {
        void clickMuteHostVoiceInFleet();
    }


    public interface FleetCpMatchViewListerner {
        boolean fleetCpMatchViewState();
    }

    /**
     * Window position of host seat 2's center marker, or null when the seat or marker is missing.
     */
    public Location getLocationHost() {
        if (null != viewMap) {
            View videw_main_wheat = viewMap.get(2);
            if (null != videw_main_wheat) {
                try {
                    View view_host_center = videw_main_wheat.findViewById(R.id.view_host_center);
                    if (null != view_host_center) {
                        int[] wheatLocation = new int[2];
                        view_host_center.getLocationInWindow(wheatLocation);
                        return new Location(wheatLocation[0], wheatLocation[1]);
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void notifyCakeLevelUp() {
    }

    /**
     * Called with the raw local sample just before openLocalWare when the mic is open.
     */
    protected void localVoiceWaveCallback(AudioVolumeBean audioVolumeBean) {

    }

    public void update57Or58PkScoreView(TypeId33Type161 typeId33Type161Bean) {

    }

    public void updateSeatMuteStatus(boolean isPushOnly) {

    }

    public void update58PkUserDataView(TypeId33Type169 typeId33Type169Bean) {

    }

    public void update58PkCountdownToHostView(TypeId33Type177 typeId33Type177Bean) {

    }

    public void update58PkUserInitDataView(TypeId33Type172 typeId33Type172Bean) {

    }

    public void update58PkCountdownView(TypeId33Type165 typeId33Type165Bean) {

    }

    public void update58PkBossRankView(TypeId33Type166 typeId33Type166Bean) {

    }

    public void show57PkExchangeView(TypeId33Type160 typeId33Type160) {

    }

    public void joinChannelAfterSeatView(int actionType) {

    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onAudioMetadataReceived(int uid, byte[] data) {

    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    public void onMediaPlayerPlayingProgress(long timestamp) {

    }

    public void updateLrcViewPosition(AppTypeid61Bean typeid61) {
    }

    public void showLrcView(boolean isSelf, int singUid, String musicId, String LocalPath) {
    }

    public void showGameInvitePop() {

    }

    public void showBindPop(TypeId33Type139Data typeId33Type166Bean) {

    }

    public void updateBulletGIftScreen(ChatMessageBean chatMessageBean) {

    }

    public void updateBulletScreen(TextMsgBean chatMessageBean) {

    }

    public void onDownloadProgressUpdate(String resourceID, float progress) {
    }

    public void onPlayerSyncRecvSEI(String actionID, byte[] data) {

    }

    public void onMusicPlayerStateChanged(int status, int errorType) {
    }

    public void onAgoraEvent(String action, String podId, String mediaId, String jsonStr) {

    }

    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> value) {

    }

    public void onAudioStateChanged(int state) {

    }

    public void notifyActivityAvatar(WheatAvatrData activityMsgBean) {
    }

    /**
     * 嘉宾麦位（不含房主）相对 anchor 的整体边界
     */
    public boolean getAbsoluteGuardBorderBounds(View anchor, Rect outRect) {
        if (!isAbsoluteGuardBorderSupportedType(typeid)) {
            return false;
        }
        return unionGuestSeatBoundsFromViewMap(anchor, outRect, 2);
    }

    /**
     * 将多个 view 的边界转换为相对于 anchor 的坐标并求并集,
     * 使用窗口坐标
     */
    protected boolean unionSeatViewsBounds(View anchor, Rect outRect, Iterable<View> views) {
        outRect.setEmpty();
        if (anchor == null) {
            return false;
        }
        int[] anchorLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        boolean any = false;
        for (View v : views) {
            if (v == null || v.getVisibility() != View.VISIBLE) {
                continue;
            }
            int vw = v.getWidth();
            int vh = v.getHeight();
            if (vw <= 0 || vh <= 0) {
                continue;
            }
            int[] vl = new int[2];
            v.getLocationInWindow(vl);
            int l = vl[0] - anchorLoc[0];
            int t = vl[1] - anchorLoc[1];
            int r = l + vw;
            int b = t + vh;
            if (!any) {
                outRect.set(l, t, r, b);
                any = true;
            } else {
                outRect.union(l, t, r, b);
            }
        }
        return any && !outRect.isEmpty();
    }

    private static boolean isAbsoluteGuardBorderSupportedType(int type) {
        return type == 7 || type == 18 || type == 24 || type == 30 || type == 32 || type == 39;
    }

    /**
     * 合并 viewMap 中除排除位以外的麦位并求并集。
     */
    protected boolean unionGuestSeatBoundsFromViewMap(View anchor, Rect outRect, int outExcludeKey) {
        if (viewMap == null || viewMap.isEmpty()) {
            outRect.setEmpty();
            return false;
        }
        List<View> list = new ArrayList<>();
        for (Map.Entry<Integer, RelativeLayout> e : viewMap.entrySet()) {
            if (e.getKey() == null || e.getKey() == outExcludeKey || e.getValue() == null) {
                continue;
            }
            list.add(e.getValue());
        }
        return unionSeatViewsBounds(anchor, outRect, list);
    }

    public void setOtherData(RoomSeatOtherDataBean otherData) {

    }

    //麦位屏幕共享图标
    public void showScreenShareIcon(int shareScreenUserId, boolean shareScreen) {
        if (null == viewMap) {
            return;
        }
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            View view = viewMap.get(key);
            if (null == view || view.getTag() == null) {
                continue;
            }
            try {
                int localId = Integer.valueOf(view.getTag().toString());
                if (shareScreenUserId == localId) {
                    View svga = view.findViewById(R.id.ivCreenShare);
                    svga.setVisibility(shareScreen ? VISIBLE : GONE);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the share list only when the room grants share-screen power through isRoom.
     */
    public void getScreenShareListData() {
        if (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().is_have_share_screen_power() != null && mWebRoomDetailsBean.getData().is_have_share_screen_power().isRoom()) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getShareScreenList(getCid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(ErrorMsgBean responseBody) {
                            super.onNext(responseBody);
                        }
                    });
        }
    }

    /**
     * Game 2 shows answer scores on the seats. Game 1 places the firecracker at the first update's
     * uid without exploding it, but only when that update's count is 1, using the configured SVGA
     * when the resource provides one.
     */
    public void getOnWheatPendant(int mCid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getOnWheatPendant(mCid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<TypeId33Type155.DataBean>>() {
                    @Override
                    public void onNext(BaseBean1<TypeId33Type155.DataBean> responseBody) {
                        super.onNext(responseBody);
                        if (responseBody.error == 0 && responseBody.data != null) {
                            int gameId = responseBody.data.getGameId();
                            if (2 == gameId) {//答题
                                showGameQuestionRightView(responseBody.data.getWheatUpdate());
                            } else if (1 == gameId && responseBody.data.getWheatUpdate().size() > 0) {
                                TypeId33Type155.WheatUpdate wheatUpdate = responseBody.data.getWheatUpdate().get(0);
                                if (wheatUpdate.getCount() == 1) {//打鞭炮
                                    TypeId33Type155.BobmSvgaConfig bobmSvgaConfig = null;
                                    if (responseBody.data.getResource() != null && responseBody.data.getResource().getNumberBobmSvgaConfig() != null) {
                                        bobmSvgaConfig = responseBody.data.getResource().getNumberBobmSvgaConfig();
                                    }
                                    showGameBomb(wheatUpdate.getUid(), bobmSvgaConfig, false);

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Rooms whose seat panel contains the tagged animated seat content hand the switch to it (and
     * to the team content); typeid 5 also hides its old background as INVISIBLE, keeping its
     * space. Other rooms add a 128×85dp web view at the top-right of the content frame and hide
     * the host bar, wish list and guard banner in its parent. Leaving game mode restores them and
     * removes the game extras. Typeid 60 is excluded.
     */
    public void showOrRemoveMiniGameView(FrameLayout currRoomContent, String game_moudle_url, boolean
            showMiniGame, boolean is_first_in_room) {
        if (currRoomContent == null || 60 == typeid) {
            return;
        }
        View findViewWithTag = findViewWithTag("baseAnimSeatViewContent");
        if (findViewWithTag instanceof BaseAnimSeatViewContent) {
            ((BaseAnimSeatViewContent) findViewWithTag).startSeatAnim(game_moudle_url, showMiniGame, is_first_in_room);
            View gameAnimTeamContent = findViewWithTag("baseAnimTeamSeatViewContent");
            if (gameAnimTeamContent instanceof BaseAnimTeamSeatViewContent) {
                ((BaseAnimTeamSeatViewContent) gameAnimTeamContent).startSeatAnim(showMiniGame, is_first_in_room);
            }
            if (!showMiniGame) {//关闭游戏回到正常模式
                removeAllGamebView();
                if (5 == typeid) {
                    View viewById = findViewById(R.id.cv_bg_old);
                    if (viewById != null && viewById.getVisibility() == INVISIBLE) {
                        viewById.setVisibility(VISIBLE);
                    }
                }
            } else {//进入游戏模式
                if (5 == typeid) {
                    View viewById = findViewById(R.id.cv_bg_old);
                    if (viewById != null && viewById.getVisibility() == VISIBLE) {
                        viewById.setVisibility(INVISIBLE);
                    }
                }
            }
            return;
        } else {
            if (showMiniGame) {
                if (currRoomContent.findViewWithTag("roomGameWebView") == null) {
                    ComForPopWebView comForPopWebView = new ComForPopWebView(getContext());
                    comForPopWebView.setBackgroundColor(Color.TRANSPARENT);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionUtil.dp2px(128f), DimensionUtil.dp2px(85f));
                    params.gravity = Gravity.RIGHT;
                    params.topMargin = DimensionUtil.dp2px(44f);
                    comForPopWebView.setTag("roomGameWebView");
                    currRoomContent.addView(comForPopWebView, params);
                    comForPopWebView.post(() -> comForPopWebView.initViewData(game_moudle_url, ComForPopWebView.getCOMMON_TYPE(), null, false, 0, 0));
                    ViewGroup viewById = (ViewGroup) currRoomContent.getParent();
                    if (viewById.findViewById(R.id.rl_host) != null) {
                        viewById.findViewById(R.id.rl_host).setVisibility(GONE);
                    }
                    if (viewById.findViewWithTag("wishListFloatingView") != null) {
                        viewById.findViewWithTag("wishListFloatingView").setVisibility(GONE);
                    }
                    if (viewById.findViewWithTag("CommonChatGuardBannerView") != null) {//守护横幅隐藏
                        viewById.findViewWithTag("CommonChatGuardBannerView").setVisibility(GONE);
                    }
                }
            } else {
                removeAllGamebView();
                View webView = currRoomContent.findViewWithTag("roomGameWebView");
                if (webView != null) {
                    currRoomContent.removeView(webView);
                }
                ViewGroup viewById = (ViewGroup) currRoomContent.getParent();
                if (viewById.findViewById(R.id.rl_host) != null) {
                    viewById.findViewById(R.id.rl_host).setVisibility(VISIBLE);
                }
                if (viewById.findViewWithTag("wishListFloatingView") != null) {
                    viewById.findViewWithTag("wishListFloatingView").setVisibility(VISIBLE);
                }
                if (viewById.findViewWithTag("CommonChatGuardBannerView") != null) {//守护横幅显示
                    viewById.findViewWithTag("CommonChatGuardBannerView").setVisibility(VISIBLE);
                }
            }
        }
    }

    /***
     * 展示打鞭炮动画
     */
    public void showGameBomb(int mUid, TypeId33Type155.BobmSvgaConfig bobmSvgaConfig, boolean isBomb) {
        if (null == viewMap) {
            return;
        }
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            View view = viewMap.get(key);
            if (null == view || view.getTag() == null) {
                continue;
            }
            try {
                int localId = Integer.valueOf(view.getTag().toString());
                if (mUid == localId) {
                    View image = view.findViewById(R.id.image);
                    if (null == image) {
                        return;
                    }
                    if (isBomb) {//打炮指定的id
                        if (key != lastGameBombViewPosition) {
                            int[] wheatLocation = new int[2];
                            image.getLocationInWindow(wheatLocation);
                            addOrTransGameBombView(key, wheatLocation, image, bobmSvgaConfig, true);
                        } else {
                            startBombAnim(image, bobmSvgaConfig);
                        }
                    } else {
                        int[] wheatLocation = new int[2];
                        image.getLocationInWindow(wheatLocation);
                        addOrTransGameBombView(key, wheatLocation, image, bobmSvgaConfig, false);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The target is left = (image width − 40dp) / 2 + x and top = y − 20dp, both scaled by 0.8
     * when the animated seat content exists. At density 3, a 200 px image gives left = x + 40 and
     * top = y − 60. The first call creates a 40dp view at those margins; later calls translate it
     * over 400 ms relative to the first margins, and the explosion is chained only for a bomb.
     */
    private void addOrTransGameBombView(int key, int[] wheatLocation, View image, TypeId33Type155.BobmSvgaConfig bobmSvgaConfig, boolean isBomb) {
        int width = image.getWidth() - DimensionUtil.dp2px(40f);
        float scale = 1f;
        View findViewWithTag = findViewWithTag("baseAnimSeatViewContent");
        if (findViewWithTag != null) {
            scale = 0.8f;
            width = (int) (scale * width);
        }
        int left = width / 2 + wheatLocation[0];
        int top = (int) (wheatLocation[1] - DimensionUtil.dp2px(20f) * scale);
        if (gameBombView == null) {
            resetGameBombViewData();
            gameBombView = new SVGAImageView(getContext());
            RelativeLayout parentView = ((RelativeLayout) getParent().getParent());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (DimensionUtil.dp2px(40f) * scale), (int) (DimensionUtil.dp2px(40f) * scale));
            params.leftMargin = left;
            params.topMargin = top;
            viewMarginleft = left;
            viewMarginTop = top;
            parentView.addView(gameBombView, params);
            // Without config, the bundled game_bomb.svga is loaded with range arguments 0 and 20;
            // with config, the configured url is loaded up to its node frame.
            if (bobmSvgaConfig == null) {
                SvgnImageUtils.getInstance().loadSvgaFromRange(SVGAParser.Companion.shareParser(), gameBombView, "game_bomb.svga", 0, 20, 0, null);
            } else {//使用配置的动画
                SvgnImageUtils.getInstance().loadSvgaFromRange2(SVGAParser.Companion.shareParser(), gameBombView, bobmSvgaConfig.getUrl(), 0, bobmSvgaConfig.getNodeFrame(), 0, null);
            }
        } else if (lastGameBombViewPosition != key) {//是否变换了一个item
            PropertyValuesHolder propertyValuesHolderstart = PropertyValuesHolder.ofFloat("translationX", lastGameBombViewX - viewMarginleft, left - viewMarginleft);
            PropertyValuesHolder propertyValuesHoldertop = PropertyValuesHolder.ofFloat("translationY", lastGameBombViewY - viewMarginTop, top - viewMarginTop);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(gameBombView, propertyValuesHolderstart, propertyValuesHoldertop);
            objectAnimator.setDuration(400);
            if (isBomb) {
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startBombAnim(image, bobmSvgaConfig);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            objectAnimator.start();
        }
        // Recorded even when the key is unchanged, so the next move starts from the current seat.
        lastGameBombViewPosition = key;
        lastGameBombViewX = left;
        lastGameBombViewY = top;
    }

    /**
     * The startBomb tag protects the view from non-forced removal while it explodes. The view
     * grows from 1 to 1.8 and drops by half the image height (scaled by 0.8 as above) over 400 ms,
     * then plays the rest of the animation once. Only the bundled animation removes the view
     * afterwards; the configured one just clears the tag.
     */
    private void startBombAnim(View image, TypeId33Type155.BobmSvgaConfig bobmSvgaConfig) {
        if (gameBombView != null) {//播放爆炸动画
            gameBombView.setTag("startBomb");
            int height = image.getHeight();
            View findViewWithTag = findViewWithTag("baseAnimSeatViewContent");
            if (findViewWithTag != null) {
                height = (int) (height * 0.8f);
            }
            SVGAImageView bombView = gameBombView;
            PropertyValuesHolder propertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.8f);
            PropertyValuesHolder propertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.8f);
            PropertyValuesHolder propertyValuesHoldertop2 = PropertyValuesHolder.ofFloat("translationY", lastGameBombViewY - viewMarginTop, lastGameBombViewY - viewMarginTop + (int) (height / 2));
            ObjectAnimator objectAnimatorBomb = ObjectAnimator.ofPropertyValuesHolder(bombView, propertyValuesHolderScaleX, propertyValuesHolderScaleY, propertyValuesHoldertop2);
            objectAnimatorBomb.setDuration(400);
            objectAnimatorBomb.addListener(new AnimationUtils.AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (bobmSvgaConfig == null) {
                        SvgnImageUtils.getInstance().loadSvgaFromRange(SVGAParser.Companion.shareParser(), gameBombView, "game_bomb.svga", 21, -1, 1, view1 -> {
                            if (gameBombView != null) {
                                gameBombView.setTag("");
                            }
                            removeGameBombView(true);
                        });
                    } else {
                        SvgnImageUtils.getInstance().loadSvgaFromRange2(SVGAParser.Companion.shareParser(), gameBombView, bobmSvgaConfig.getUrl(), bobmSvgaConfig.getNodeFrame(), -1, 1, view1 -> {
                            if (gameBombView != null) {
                                gameBombView.setTag("");
                            }
                        });
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }
            });
            objectAnimatorBomb.start();
        }
    }

    /**
     * Skips the removal during an explosion unless forced. The detach is posted, but the position
     * data is reset at once, so the next placement creates a fresh view.
     */
    private void removeGameBombView(boolean forceRemove) {
        if (gameBombView != null && gameBombView.getParent() != null) {
            if (!forceRemove && gameBombView.getTag() != null && "startBomb".equals(gameBombView.getTag().toString())) {
                return;
            }
            ViewGroup parent = (ViewGroup) gameBombView.getParent();
            parent.post(() -> {
                if (gameBombView != null) {
                    parent.removeView(gameBombView);
                    gameBombView = null;
                }
            });
        }
        resetGameBombViewData();
    }

    /**
     * Removes the firecracker unless it is exploding, along with every answer-score badge.
     */
    public void removeAllGamebView() {
        removeGameBombView(false);
        removeRoomGameAllExtendView();
    }

    private void resetGameBombViewData() {
        lastGameBombViewPosition = -1;
        lastGameBombViewX = 0;
        lastGameBombViewY = 0;
        viewMarginleft = 0;
        viewMarginTop = 0;
    }

    /**
     * Adds the unit after each count, defaulting to 分; a count of 3 with no unit shows "3分".
     */
    public void showGameQuestionRightView(List<TypeId33Type155.WheatUpdate> wheatUpdate) {
        if (wheatUpdate != null) {
            for (int i = 0; i < wheatUpdate.size(); i++) {
                String unit = wheatUpdate.get(i).getUnit();
                if (TextUtils.isEmpty(unit)) {
                    unit = "分";
                }
                showGameQuestionRightView(wheatUpdate.get(i).getUid(), wheatUpdate.get(i).getCount() + unit);
            }
        }
    }

    /***
     * 展示答题分数
     * @param mUid
     * @param count
     */
    private void showGameQuestionRightView(int mUid, String count) {
        if (null == viewMap) {
            return;
        }
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            if (2 == key) {
                continue;
            }
            View view = viewMap.get(key);
            if (null == view || view.getTag() == null) {
                continue;
            }
            try {
                int localId = Integer.valueOf(view.getTag().toString());
                if (mUid == localId) {
                    RoomGameQuestionRightView gameQuestionRightView = view.findViewWithTag("gameQuestionRightView");
                    if (gameQuestionRightView != null) {
                        gameQuestionRightView.setData(count);
                    } else {
                        View image_line = view.findViewById(R.id.image_line);
                        if (image_line != null) {
                            RelativeLayout mParent = (RelativeLayout) image_line.getParent();
                            if (mParent != null) {
                                RoomGameQuestionRightView roomGameeQuestionRightView = new RoomGameQuestionRightView(getContext());
                                roomGameeQuestionRightView.setTag("gameQuestionRightView");
                                roomGameeQuestionRightView.setData(count);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image_line);
                                params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.image_line);
                                params.setMarginEnd(DimensionUtil.dp2px(-10f));
                                mParent.addView(roomGameeQuestionRightView, params);
                            }
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the firecracker sits on this user's seat, only it is force-removed; otherwise the
     * user's score badge is removed.
     */
    public void removeRoomGameExtendView(int mUid) {
        if (null == viewMap) {
            return;
        }
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup view = viewMap.get(key);
            if (null == view || view.getTag() == null) {
                continue;
            }
            try {
                int uid = Integer.valueOf(view.getTag().toString());
                if (mUid == uid) {
                    if (gameBombView != null && lastGameBombViewPosition == key) {
                        removeGameBombView(true);
                    } else {
                        RoomGameQuestionRightView gameQuestionRightView = view.findViewWithTag("gameQuestionRightView");
                        if (gameQuestionRightView != null) {
                            ViewGroup mParent = (ViewGroup) gameQuestionRightView.getParent();
                            mParent.removeView(gameQuestionRightView);
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every seat's score badge and leaves the firecracker.
     */
    private void removeRoomGameAllExtendView() {
        if (null == viewMap) {
            return;
        }
        Set<Integer> keys = viewMap.keySet();
        for (Integer key : keys) {
            ViewGroup view = viewMap.get(key);
            if (null == view) {
                continue;
            }
            try {
                RoomGameQuestionRightView gameQuestionRightView = view.findViewWithTag("gameQuestionRightView");
                if (gameQuestionRightView != null) {
                    ViewGroup mParent = (ViewGroup) gameQuestionRightView.getParent();
                    mParent.removeView(gameQuestionRightView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order-hall room type 57 uses viewTrueMap to find its host.
     */
    private boolean isSpecialPositionOrderHall() {
        return (typeid == 57);
    }

    /*
    on_wheat_user_uid
        true 在特殊麦位 false 不在
     */
    public boolean ifInLeftSeat(int on_wheat_user_uid) {
        RelativeLayout failuree = viewMap.get(2);
        return null != failuree && null != failuree.getTag() && on_wheat_user_uid == Integer.valueOf(failuree.getTag().toString());
    }

    public boolean ifInRightSeat(int on_wheat_user_uid) {
        RelativeLayout failuree = viewMap.get(3);
        return null != failuree && null != failuree.getTag() && on_wheat_user_uid == Integer.valueOf(failuree.getTag().toString());
    }

    /**
     * Does nothing, and does not store the pet, when the layout has no pet frame. A non-empty
     * animation flow is stored, played and made clickable; otherwise the stored pet is cleared and
     * the frame hidden.
     */
    public void updateMultipleRoomPet(RoomPet roomPet) {
        FrameLayout flPetContent = findViewById(R.id.flPetContent);
        if (flPetContent == null) {
            return;
        }
        if (roomPet != null && roomPet.getAnimateFlow() != null && !roomPet.getAnimateFlow().isEmpty()) {
            mRoomPet = roomPet;
            RoomPetAnimaUtil.play(flPetContent, roomPet.getAnimateFlow(), roomPet.getVapMD5(), SVGAParser.Companion.shareParser());
            flPetContent.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    openRoomPetH5();
                }
            });
        } else {
            flPetContent.setTag(null);
            mRoomPet = null;
            flPetContent.setVisibility(GONE);
        }
    }

    /**
     * Prefers the room id from the seat data and falls back to the room details when that is 0.
     */
    public void openRoomPetH5() {
        int cid = getCid();
        if (cid == 0 && mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            cid = mWebRoomDetailsBean.getData().getCid();
        }
        openNativePetPop(cid);
    }

    /**
     * The url argument is not used; the native popup opens for the given room.
     */
    public void openRoomPet(String h5_url_new, int mCid) {
        openNativePetPop(mCid);
    }

    /**
     * A visible popup is refreshed instead of replaced. The context must be a FragmentActivity.
     * The clear callback resets the field only if it still refers to this popup, so a late
     * callback from an older popup does not drop a newer one.
     */
    private void openNativePetPop(int mCid) {
        if (roomPetPop != null && roomPetPop.isVisible()) {
            roomPetPop.flushData();
            return;
        }
        RoomPetPop pop = RoomPetPop.Companion.getInstance(getCid() != 0 ? getCid() : mCid);
        pop.setSeatClearRunnable(new Runnable() {
            @Override
            public void run() {
                if (roomPetPop == pop) {
                    roomPetPop = null;
                }
            }
        });
        roomPetPop = pop;
        pop.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "RoomPetPop");
    }

    /**
     * The clear callback is detached before dismissal so the popup does not call back into this
     * view. Dismissal errors are ignored, and dismissAllowingStateLoss lets it run after state was
     * saved.
     */
    private void releaseRoomPetPop() {
        RoomPetPop pop = roomPetPop;
        if (pop != null) {
            pop.setSeatClearRunnable(null);
            try {
                if (pop.isAdded()) {
                    pop.dismissAllowingStateLoss();
                }
            } catch (Exception e) {
            }
            if (roomPetPop == pop) {
                roomPetPop = null;
            }
        }
    }

    /**
     * These two act only on a visible popup, refreshing its data or its donation amount.
     */
    public void flushRoomPetData() {
        if (roomPetPop != null && roomPetPop.isVisible()) {
            roomPetPop.flushData();
        }
    }

    public void flushRoomPetDonateData(int money) {
        if (roomPetPop != null && roomPetPop.isVisible()) {
            roomPetPop.updatePetSwitchMoney(money);
        }
    }

    private boolean isSupportCpAnimRoom() {
        return typeid == 30 || typeid == 7 || typeid == 39 || typeid == 32;
    }

    /**
     * First seat position holding the uid, or -1. A tag that fails to parse ends the scan with -1.
     */
    public int getPositionByUid(int uid) {
        if (null != viewMap) {
            Set<Integer> keys = viewMap.keySet();
            for (Integer key : keys) {
                View view = viewMap.get(key);
                if (null == view || view.getTag() == null) {
                    continue;
                }
                try {
                    int localId = Integer.valueOf(view.getTag().toString());
                    if (uid == localId) {
                        return key;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return -1;
    }

    /**
     * Each of the two seats gets an icon that grows 0 → 1.2 → 1 in 500 ms; then both fly along
     * quadratic curves to the midpoint in 700 ms, where a 60dp burst plays. The full-size overlay
     * on the grandparent is removed when the burst finishes, fails to load, one second after it
     * loads, or on cancel. Seat coordinates from getLocationByUid are used as margins directly,
     * and any exception is swallowed.
     */
    public void drawPlayCoupleAnim(int starUid, int endUid, String icon, String svga) {
        try {
            Location startLocation = getLocationByUid(starUid);
            Location endLocation = getLocationByUid(endUid);
            if (startLocation != null && endLocation != null) {
                RelativeLayout viewParent = ((RelativeLayout) getParent().getParent());
                RelativeLayout rlAnim = new RelativeLayout(getContext());
                viewParent.addView(rlAnim, -1, new ViewGroup.LayoutParams(-1, -1));
                float startX = startLocation.getX();
                float startY = startLocation.getY();
                float endX = endLocation.getX();
                float endY = endLocation.getY();
                float controlY1 = 0;
                float startLeftY = 0;
                float controlY2 = 0;
                float endLeftY = 0;
                float controlX1 = 0;
                float startLeftX = 0;
                float controlX2 = 0;
                float endLeftX = 0;
                // Same column: each icon covers half the vertical gap, and the controls push the
                // two curves to opposite sides. For startY 200 and endY 600, startLeftY is 200 and
                // controlX is 200/2·√3/2 ≈ 86.6, giving controls (−116.6, 43.3) and (116.6,
                // −43.3).
                if (startX == endX) {
                    if (startY < endY) {
                        startLeftY = Math.abs((startY + Math.abs(startY - endY) / 2) - startY);
                        float controlX = (float) ((startLeftY / 2 * Math.sqrt(3) / 2));
                        controlX1 = -controlX - 30;
                        controlY1 = controlX / 2;
                        controlX2 = controlX + 30;
                        controlY2 = -controlX / 2;
                        startLeftX = 0;
                        endLeftX = 0;
                        endLeftY = -startLeftY;
                    } else {
                        endLeftY = Math.abs((endY + Math.abs(startY - endY) / 2) - endY);
                        float controlX = (float) ((endLeftY / 2 * Math.sqrt(3) / 2));
                        controlX1 = controlX + 30;
                        controlY1 = -controlX / 2;
                        controlX2 = -controlX - 30;
                        controlY2 = controlX / 2;
                        startLeftX = 0;
                        startLeftY = -endLeftY;
                        endLeftX = 0;
                    }
                } else if (startY == endY) {
                    int startPersonSite = getPositionByUid(starUid);
                    int endPersonSite = getPositionByUid(endUid);
                    int pianyiX = Math.abs(startPersonSite - endPersonSite) + 1;
                    float midX = startX - endX;
                    float pianyi = Math.abs(midX) / pianyiX;
                    if (startX < endX) {
                        startLeftX = Math.abs((startX + Math.abs(midX) / 2) - startX);
                        endLeftX = -startLeftX;
                    } else {
                        endLeftX = Math.abs((endX + Math.abs(midX) / 2) - endX);
                        startLeftX = -endLeftX;
                    }
                    startLeftY = -DimensionUtil.dp2px(55);
                    endLeftY = -DimensionUtil.dp2px(55);
                    controlX1 = 0;
                    controlX2 = 0;
                    controlY1 = -pianyi;
                    controlY2 = -pianyi;
                } else if (startY < endY) {
                    float midY = Math.abs(startY - endY) / 2 + startY;
                    startLeftY = Math.abs(midY - startY);
                    if (startX < endX) {
                        startLeftX = Math.abs((startX + Math.abs(startX - endX) / 2) - startX);
                        controlX1 = -startLeftX / 2;
                        controlY1 = startLeftY / 2;
                        controlX2 = startLeftX / 2;
                        controlY2 = -startLeftY / 2;
                        endLeftX = -startLeftX;
                        endLeftY = -startLeftY;
                    } else {
                        endLeftX = Math.abs((endX + Math.abs(startX - endX) / 2) - endX);
                        float controlY = Math.abs(midY - endY);
                        controlX1 = -endLeftX / 2;
                        controlY1 = controlY;
                        controlX2 = endLeftX / 2;
                        controlY2 = -controlY;
                        startLeftX = -endLeftX;
                        endLeftY = -startLeftY;
                    }
                } else {
                    float midY = Math.abs(startY - endY) / 2 + endY;
                    endLeftY = Math.abs(midY - endY);
                    float controlY = Math.abs(midY - startY);
                    if (startX < endX) {
                        startLeftX = Math.abs((startX + Math.abs(startX - endX) / 2) - startX);
                        controlX1 = startLeftX / 2;
                        controlX2 = -startLeftX / 2;
                        endLeftX = -startLeftX;
                    } else {
                        float midX = Math.abs(startX - endX) / 2 + endX;
                        endLeftX = Math.abs(midX - endX);
                        controlX2 = Math.abs(midX - startX) / 2;
                        controlX1 = -controlX2;
                        startLeftX = -endLeftX;
                    }
                    controlY1 = -controlY;
                    controlY2 = controlY;
                    startLeftY = -endLeftY;
                }

                SVGAImageView svgaImageView = new SVGAImageView(getContext());
                RelativeLayout.LayoutParams svgaParams = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(60), DimensionUtil.dp2px(60));
                // Centers the 60dp burst at the meeting point; for startY 200 and a leg of 200,
                // its top is 400 − 30dp.
                svgaParams.topMargin = (int) Math.abs(Math.abs(startY) + startLeftY) - DimensionUtil.dp2px(30);
                svgaParams.leftMargin = (int) Math.abs(Math.abs(startX) + startLeftX) - DimensionUtil.dp2px(30);

                svgaImageView.setVisibility(View.INVISIBLE);

                rlAnim.addView(svgaImageView, -1, svgaParams);

                //加两个图标落在头像上
                AnimatorSet animatorSet = new AnimatorSet();
                //第一个头像动画
                ImageView sendImg = new ImageView(getContext());

                if (!TextUtils.isEmpty(icon)) {
                    GlideTools.loadImageCenterCrop(getContext(), icon, sendImg, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                } else {
                    sendImg.setImageResource(R.drawable.room_cp_heart_icon);
                }
                RelativeLayout.LayoutParams firstImg = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32), DimensionUtil.dp2px(28));
                firstImg.topMargin = (int) (startLocation.getY() - DimensionUtil.dp2px(14));
                firstImg.leftMargin = (int) (startLocation.getX() - DimensionUtil.dp2px(16));
                rlAnim.addView(sendImg, -1, firstImg);
                //第二个头像动画
                ImageView receiveImg = new ImageView(getContext());
                if (!TextUtils.isEmpty(icon)) {
                    GlideTools.loadImageCenterCrop(getContext(), icon, receiveImg, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                } else {
                    receiveImg.setImageResource(R.drawable.room_cp_heart_icon);
                }
                RelativeLayout.LayoutParams secondImg = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32), DimensionUtil.dp2px(28));
                secondImg.topMargin = (int) (endLocation.getY() - DimensionUtil.dp2px(14));
                secondImg.leftMargin = (int) (endLocation.getX() - DimensionUtil.dp2px(16));
                rlAnim.addView(receiveImg, -1, secondImg);

                ObjectAnimator firstImgScaleX = ObjectAnimator.ofFloat(sendImg, "scaleX", 0f, 1.2f, 1f);
                ObjectAnimator firstImgScaleY = ObjectAnimator.ofFloat(sendImg, "scaleY", 0f, 1.2f, 1f);
                firstImgScaleX.setDuration(500);
                firstImgScaleY.setDuration(500);

                ObjectAnimator secondImgScaleX = ObjectAnimator.ofFloat(receiveImg, "scaleX", 0f, 1.2f, 1f);
                ObjectAnimator secondImgScaleY = ObjectAnimator.ofFloat(receiveImg, "scaleY", 0f, 1.2f, 1f);
                secondImgScaleX.setDuration(500);
                secondImgScaleY.setDuration(500);

                Path first = new Path();
                first.moveTo(0, 0);
                Path second = new Path();
                second.moveTo(0, 0);

                first.rQuadTo(controlX1, controlY1, startLeftX, startLeftY);
                second.rQuadTo(controlX2, controlY2, endLeftX, endLeftY);

                ObjectAnimator start = ObjectAnimator.ofFloat(sendImg, "translationX", "translationY", first);
                start.setDuration(700);
                ImageView finalSendImg = sendImg;
                ObjectAnimator end = ObjectAnimator.ofFloat(receiveImg, "translationX", "translationY", second);
                end.setDuration(700);
                // The four scale animations run together, and both flights start after them, so
                // the burst begins after about 1200 ms.
                animatorSet.play(firstImgScaleX).with(firstImgScaleY).with(secondImgScaleX).with(secondImgScaleY).before(start).before(end);
                animatorSet.start();
                RelativeLayout viewGroup = viewParent;
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finalSendImg.setVisibility(GONE);
                        receiveImg.setVisibility(GONE);
                        svgaImageView.setVisibility(VISIBLE);
                        //播放svga 烟花圆圈
                        if (!TextUtils.isEmpty(svga)) {
                            SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), svgaImageView, svga, 1, new SvgnImageUtils.SvgaAnimationBack() {
                                @Override
                                public void onAnimationFinished(SVGAImageView view) {
                                    viewGroup.removeView(rlAnim);
                                }
                            });
                        } else {
                            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("room_cp_fireworks.svga", SVGAParser.Companion.shareParser(), svgaImageView, true, new SvgnImageUtils.SvgaLoadBack() {
                                @Override
                                public void onLoadError() {
                                    if (viewGroup != null) {
                                        viewGroup.removeView(rlAnim);
                                    }
                                }

                                @Override
                                public void onLoadFinish() {
                                    rlAnim.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (viewGroup != null) {
                                                viewGroup.removeView(rlAnim);
                                            }
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        viewGroup.removeView(rlAnim);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 一对多
     *
     * @param on_wheat_user_uid_list
     * @param anim_type
     */
    public void drawPlayMultipleCoupleAnim(List<Integer> on_wheat_user_uid_list, int anim_type, String icon, String svga) {
        if (anim_type != 0) {
            try {
                RelativeLayout viewGroup = ((RelativeLayout) getParent().getParent());
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                viewGroup.addView(relativeLayout, -1, new ViewGroup.LayoutParams(-1, -1));
                //第一个用户的坐标
                Location masterLocation = getLocationByUid(on_wheat_user_uid_list.get(0));
                if (masterLocation != null) {
                    float startX = masterLocation.getX();
                    float startY = masterLocation.getY();
                    ArrayList<SVGAImageView> svgaImageViews = new ArrayList<>();
                    ArrayList<ImageView> alImageView = new ArrayList<>();
                    svgaImageViews.clear();
                    alImageView.clear();
                    AnimatorSet animatorSet = new AnimatorSet();
                    if (anim_type == 1) {//其他人飞向第一个用户
                        SVGAImageView svgaImageView0 = new SVGAImageView(getContext());
                        RelativeLayout.LayoutParams svga0 = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(60), DimensionUtil.dp2px(60));
                        svga0.topMargin = (int) (masterLocation.getY() - DimensionUtil.dp2px(30));
                        svga0.leftMargin = (int) (masterLocation.getX() - DimensionUtil.dp2px(30));

                        relativeLayout.addView(svgaImageView0, -1, svga0);
                        svgaImageViews.add(svgaImageView0);
                        for (int i = 1; i < on_wheat_user_uid_list.size(); i++) {
                            Location secondLocation = getLocationByUid(on_wheat_user_uid_list.get(i));
                            if (secondLocation != null) {
                                ImageView cpimageView = new ImageView(getContext());
                                if (!TextUtils.isEmpty(icon)) {
                                    GlideTools.loadImageCenterCrop(getContext(), icon, cpimageView, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                } else {
                                    cpimageView.setImageResource(R.drawable.room_cp_heart_icon);
                                }
                                RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32), DimensionUtil.dp2px(28));
                                cp.topMargin = (int) (secondLocation.getY() - DimensionUtil.dp2px(14));
                                cp.leftMargin = (int) (secondLocation.getX() - DimensionUtil.dp2px(16));

                                relativeLayout.addView(cpimageView, -1, cp);
                                alImageView.add(cpimageView);

                                ObjectAnimator firstImgScaleX = ObjectAnimator.ofFloat(cpimageView, "scaleX", 0f, 1.2f, 1f);
                                ObjectAnimator firstImgScaleY = ObjectAnimator.ofFloat(cpimageView, "scaleY", 0f, 1.2f, 1f);
                                firstImgScaleX.setDuration(500);
                                firstImgScaleY.setDuration(500);
                                Path pathone = new Path();
                                pathone.moveTo(0, 0);

                                // The straight path is the offset to the first user: from
                                // (100,400) to (300,400) it is lineTo(200, 0). The three branches
                                // give the same line; the first two only set the zero axis
                                // exactly.
                                if (secondLocation.getX() == startX) {
                                    pathone.lineTo(0, startY - secondLocation.getY());//纵轴
                                } else if (startY == secondLocation.getY()) {
                                    pathone.lineTo(startX - secondLocation.getX(), 0);
                                } else {
                                    pathone.lineTo(startX - secondLocation.getX(), startY - secondLocation.getY());//斜线
                                }
                                ObjectAnimator ss0 = ObjectAnimator.ofFloat(cpimageView, "translationX", "translationY", pathone);
                                ss0.setDuration(700);
                                animatorSet.play(firstImgScaleX).with(firstImgScaleY).before(ss0);
                            }
                        }
                    } else {//第一个用户飞向其他人
                        for (int i = 1; i < on_wheat_user_uid_list.size(); i++) {
                            Location secondLocation = getLocationByUid(on_wheat_user_uid_list.get(i));
                            if (secondLocation != null) {
                                SVGAImageView svgaImageView0 = new SVGAImageView(getContext());
                                RelativeLayout.LayoutParams svga0 = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(60), DimensionUtil.dp2px(60));
                                svga0.topMargin = (int) (secondLocation.getY() - DimensionUtil.dp2px(30));
                                svga0.leftMargin = (int) (secondLocation.getX() - DimensionUtil.dp2px(30));

                                relativeLayout.addView(svgaImageView0, -1, svga0);
                                svgaImageViews.add(svgaImageView0);

                                ImageView cpimageView = new ImageView(getContext());
                                if (!TextUtils.isEmpty(icon)) {
                                    GlideTools.loadImageCenterCrop(getContext(), icon, cpimageView, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                                } else {
                                    cpimageView.setImageResource(R.drawable.room_cp_heart_icon);
                                }
                                RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(DimensionUtil.dp2px(32), DimensionUtil.dp2px(28));
                                cp.topMargin = (int) (startY - DimensionUtil.dp2px(14));
                                cp.leftMargin = (int) (startX - DimensionUtil.dp2px(16));

                                relativeLayout.addView(cpimageView, -1, cp);
                                alImageView.add(cpimageView);


                                ObjectAnimator firstImgScaleX = ObjectAnimator.ofFloat(cpimageView, "scaleX", 0f, 1.2f, 1f);
                                ObjectAnimator firstImgScaleY = ObjectAnimator.ofFloat(cpimageView, "scaleY", 0f, 1.2f, 1f);
                                firstImgScaleX.setDuration(500);
                                firstImgScaleY.setDuration(500);

                                Path pathone = new Path();
                                pathone.moveTo(0, 0);

                                // Reverse direction: the icon starts at the first user and moves
                                // by the negative offset to reach the other seat.
                                if (secondLocation.getX() == startX) {
                                    pathone.lineTo(0, -(startY - secondLocation.getY()));//纵轴
                                } else if (startY == secondLocation.getY()) {
                                    pathone.lineTo(-(startX - secondLocation.getX()), 0);
                                } else {
                                    pathone.lineTo(-(startX - secondLocation.getX()), -(startY - secondLocation.getY()));//斜线
                                }
                                ObjectAnimator ss0 = ObjectAnimator.ofFloat(cpimageView, "translationX", "translationY", pathone);
                                ss0.setDuration(700);
                                animatorSet.play(firstImgScaleX).with(firstImgScaleY).before(ss0);
                            }
                        }
                    }
                    animatorSet.start();
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                for (ImageView imageView : alImageView) {
                                    imageView.setVisibility(GONE);
                                }
                                viewGroup.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        relativeLayout.removeAllViews();
                                        viewGroup.removeView(relativeLayout);
                                    }
                                }, 3000);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            try {
                                relativeLayout.removeAllViews();
                                viewGroup.removeView(relativeLayout);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    // Started 1100 ms after the set, shortly before the 1200 ms flights end, so
                    // each burst is already playing when its icons arrive.
                    viewGroup.postDelayed(() -> {
                        for (SVGAImageView svgaImageView : svgaImageViews) {
                            if (!TextUtils.isEmpty(svga)) {
                                SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(SVGAParser.Companion.shareParser(), svgaImageView, svga, 1, null);
                            } else {
                                SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("room_cp_fireworks.svga", SVGAParser.Companion.shareParser(), svgaImageView, true, null);
                            }
                        }
                    }, 1100);
                }
            } catch (Exception e) {

            }
        }
    }
}
