/*
 * Presents the group square's recommend feed, autoplays muted videos in it, and shows the live
 * seats of one featured voice room. getNewRecommendActivityAndPostListRecom loads the room's
 * ActivityData together with the first post page. initializeSocket, initializeAgora and
 * sendSeatsSocket all read that ActivityData and do nothing until it has loaded. Seat lists arrive
 * as EventBus events in groupSocketMessage and are drawn by updateWheatUI into the views that
 * initSeatMap registered in mWheatMap. Agora volume callbacks then use the uid stored in each seat
 * container's tag to show speaking ripples and to mute people who are not seated. A main-thread
 * Handler resends the seat request every 500 ms until the first seat reply arrives, and onDestory
 * stops that loop.
 */
package com.brarofen.group.fragment.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.aliplayer.type.ground.AliyunGroundVideoPlayerView;
import com.brarofen.android.entity.bus.group.GroupSocketBackBean;
import com.brarofen.android.entity.bus.group.GroupSocketEvent;
import com.brarofen.android.entity.bus.group.GroupSocketInitBean;
import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.commonservice.chartroom.callback.GroupAgoraHandler;
import com.brarofen.commonservice.chartroom.callback.bean.GroupAudioVolumeInfo;
import com.brarofen.group.R;
import com.brarofen.group.bean.ActivityData;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.GroupTogetherBean;
import com.brarofen.group.bean.MikePersonsBean;
import com.brarofen.group.bean.NewSquareActivityBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostInfoListBean;
import com.brarofen.group.bean.TwLocation;
import com.brarofen.group.bean.groupsocket.GroupSeatBean;
import com.brarofen.group.bean.groupsocket.GroupSocketLoginOutBean;
import com.brarofen.group.bean.groupsocket.GroupViewsBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.GroupUtils;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.group.utils.SvgnImageUtils;
import com.brarofen.group.utils.chat.GroupAgoraUtils;
import com.brarofen.group.utils.video.ScrollCalculatorHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewGroupRecommendPresenter extends BaseMvpPresenter<HomeNewGroupRecommendContract.View> implements HomeNewGroupRecommendContract.Present {

    /**
     * The scroll listener reads the first and last visible positions from this manager, so the
     * RecyclerView must use this same instance from getLinearLayoutManager.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Maps a seat position number from the server (MikePersonsBean.DataBean.getPosition()) to the
     * views of one of the five on-screen seats. It is filled by initSeatMap and emptied by
     * onDestory.
     */
    private Map<Integer,GroupViewsBean> mWheatMap = new HashMap<>();
    //接口分页使用的标记线索
    private String pageCursor = "";
    //是否首次链接成功
    private boolean socketFirstConnectSuccess = false;
    /**
     * Stays -1 until initSeatMap has run with a root view present.
     */
    private int mCurrentRoomType = -1;
    /**
     * Set only from a successful activity response (error 0). It supplies the socket, Agora
     * channel and seat-request parameters used later.
     */
    private ActivityData mActivityData;

    /**
     * Registration lets groupSocketMessage receive socket events from the moment the presenter
     * exists, so onDestory must be called to unregister it.
     */
    public HomeNewGroupRecommendPresenter(Context context) {
        super(context);
        linearLayoutManager = new LinearLayoutManager(context);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a repeat
        // registration from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    /**
     * Builds a new listener on each call, each with its own ScrollCalculatorHelper, so call it
     * once per list.
     */
    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        // The play band is 200 dp tall and centred on the screen. With a 2000 px screen and a
        // dp2px(100) of 300 px, topBound is 700 and bottomBound is 1300.
        int topBound = DimensionUtil.screenHeight() / 2 - DimensionUtil.dp2px(100);
        int bottomBound = DimensionUtil.screenHeight() / 2 + DimensionUtil.dp2px(100);
        // Video items are located through the ijkv_post_list view id, which the helper tests
        // against the band.
        ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.ijkv_post_list, topBound, bottomBound);
            return new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                    // Exposure reporting only runs once scrolling has fully stopped, so a fling
                    // does not report every row it passes.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        getView().prepareReportExposureCaptains();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // This is the difference of the two positions: with first 3 and last 6 visible
                    // it passes 3.
                    int childCount = lastVisiblePosition - firstVisibleItem;
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisiblePosition, childCount);
                }
            };
    }

    @Override
    public void initView(View rootView) {

    }

    /**
     * Sets up one feed player: double tap off, controls wired, and parented to rootView. The
     * player fetches its config, edits it and stores it again, so the edits only take effect
     * through setPlayerConfig.
     */
    @Override
    public void initAliPlayer(AliyunGroundVideoPlayerView aliGroundPlayer, ViewGroup rootView) {
        //初始化阿里播放器
        aliGroundPlayer.setAllowDoubleClick(false);
        aliGroundPlayer.initBtnClick();
        aliGroundPlayer.setVideoParentView(rootView);
        PlayerConfig config = aliGroundPlayer.getPlayerConfig();
        //网络超时时间
        config.mNetworkTimeout = 5000;
        //网络错误重试次数
        config.mNetworkRetryCount = 1;
        // Clears the last frame on stop, so a recycled item does not keep showing an old video
        // still.
        config.mClearFrameWhenStop = true;
        config.mMaxBufferDuration = 1000;
        // The edited config is written back before muting, so feed previews always start silent.
        aliGroundPlayer.setPlayerConfig(config);
        //静音播放
        aliGroundPlayer.setMute(true);
    }

    /**
     * 根据房间类型初始化麦位UI map
     */
    @Override
    public void initSeatMap(int typeid) {
        // Without a root view the method returns before storing typeid, so the room type and old
        // seat map stay as they were.
        if (getView() == null || getView().getRootView() == null) return;
        this.mCurrentRoomType = typeid;
        // The map is cleared first, so seat positions from a previous room type cannot linger.
        this.mWheatMap.clear();
        //第一个麦位固定为位置2
        List<Integer> list = new ArrayList<>();
        list.add(2);
        // The list order decides which position each on-screen seat shows. For typeid 26 the
        // positions 2, 0, 1, 3 and 4 go to seats one to five. For any type not listed, positions 2
        // to 6 are used.
        if (typeid == 1 || typeid == 7 || typeid == 23) {
            list.add(1);
            list.add(3);
            list.add(4);
            list.add(5);
        } else if (typeid == 26) {
            list.add(0);
            list.add(1);
            list.add(3);
            list.add(4);
        } else {
            list.add(3);
            list.add(4);
            list.add(5);
            list.add(6);
        }

        // Index i picks the i-th set of seat views, so list.get(0) always lands on the "one"
        // views. Every list has five entries, so all five seats are registered.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                mWheatMap.put(list.get(i), new GroupViewsBean((RelativeLayout) getView().getRootView().findViewById(R.id.rl_wheat_one),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.sound_ripple_one), (ImageView) getView().getRootView().findViewById(R.id.iv_portrait_one),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.svga_portrait_frame_one), (RoundTextView) getView().getRootView().findViewById(R.id.tv_tag_one),
                        (TextView) getView().getRootView().findViewById(R.id.tv_name_one)));
            } else if (i == 1) {
                mWheatMap.put(list.get(i), new GroupViewsBean((RelativeLayout) getView().getRootView().findViewById(R.id.rl_wheat_two),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.sound_ripple_two), (ImageView) getView().getRootView().findViewById(R.id.iv_portrait_two),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.svga_portrait_frame_two), (RoundTextView) getView().getRootView().findViewById(R.id.tv_tag_two),
                        (TextView) getView().getRootView().findViewById(R.id.tv_name_two)));
            } else if (i == 2) {
                mWheatMap.put(list.get(i), new GroupViewsBean((RelativeLayout) getView().getRootView().findViewById(R.id.rl_wheat_three),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.sound_ripple_three), (ImageView) getView().getRootView().findViewById(R.id.iv_portrait_three)
                        , (SVGAImageView) getView().getRootView().findViewById(R.id.svga_portrait_frame_three), (RoundTextView) getView().getRootView().findViewById(R.id.tv_tag_three),
                        (TextView) getView().getRootView().findViewById(R.id.tv_name_three)));
            } else if (i == 3) {
                mWheatMap.put(list.get(i), new GroupViewsBean((RelativeLayout) getView().getRootView().findViewById(R.id.rl_wheat_four),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.sound_ripple_four), (ImageView) getView().getRootView().findViewById(R.id.iv_portrait_four),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.svga_portrait_frame_four), (RoundTextView) getView().getRootView().findViewById(R.id.tv_tag_four),
                        (TextView) getView().getRootView().findViewById(R.id.tv_name_four)));
            } else if (i == 4) {
                mWheatMap.put(list.get(i), new GroupViewsBean((RelativeLayout) getView().getRootView().findViewById(R.id.rl_wheat_five),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.sound_ripple_five), (ImageView) getView().getRootView().findViewById(R.id.iv_portrait_five),
                        (SVGAImageView) getView().getRootView().findViewById(R.id.svga_portrait_frame_five), (RoundTextView) getView().getRootView().findViewById(R.id.tv_tag_five),
                        (TextView) getView().getRootView().findViewById(R.id.tv_name_five)));
            }
        }
    }

    /**
     * Fires the activity request and the recommended post page in parallel. requestStatus is
     * handed back untouched to updatePostListData, so the view can tell a refresh from a
     * load-more.
     */
    @Override
    public void getNewRecommendActivityAndPostListRecom(int requestStatus, int firstLabelId) {
        GroupService mService = CommonServiceFactory.getInstance().createService(GroupService.class);
        Observable<NewSquareActivityBean> postListRecomObservable = mService.getNewRecommendActivity("json");
        // The page cursor comes from updatePageCursor. A null cursor is sent as an empty string.
        String cursor = this.pageCursor == null ? "" : this.pageCursor;
        // firstLabelId -2 sends 1 as the second argument and any other value sends 0. The same
        // mapping is used in getPostListRecom.
        Observable<PostInfoListBean> nestedInterfaceObservable = mService.postListRecomWithGo(
                cursor,
                firstLabelId == -2 ? 1 : 0,
                "",
                "");
        // zip emits only when both calls have succeeded. If either one fails, onError runs, and
        // neither the activity nor the posts are applied.
        Observable.zip(postListRecomObservable, nestedInterfaceObservable,
                GroupTogetherBean::new)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<GroupTogetherBean>() {
                    @Override
                    public void onNext(GroupTogetherBean groupTogetherBean) {
                        super.onNext(groupTogetherBean);
                        if (getView() == null) return;

                        NewSquareActivityBean activityBean = groupTogetherBean.getNewSquareActivityBean();
                        // A response with a non-zero error leaves mActivityData as it was, so an
                        // earlier room stays current.
                        if (getView() != null && activityBean != null && activityBean.getError() == 0) {
                            mActivityData = activityBean.getData();
                            getView().updateSquareActivityData(activityBean);
                        }
                        PostInfoListBean postListRecBean = groupTogetherBean.getPostInfoListBean();
                        // The post list is always delivered on success, even when the activity
                        // part was rejected above.
                        if (getView() != null) getView().updatePostListData(requestStatus, true, postListRecBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is reported with success false and no data, so the view can
                        // end its loading state.
                        super.onError(e);
                        if (getView() == null) return;
                        getView().updatePostListData(requestStatus, false, null);
                    }
                });
    }

    /**
     * Reloads only the post list, keeping the cursor kept by updatePageCursor.
     */
    @Override
    public void getPostListRecom(int requestStatus, int firstLabelId, int secondLabelId, int priorityId) {
        TwLocation twLocation = LocationUtils.getInstance().getLocation();
        GroupService groupService = CommonServiceFactory.getInstance().createService(GroupService.class);
        Observable<PostInfoListBean> observable;
        // The recommend endpoint is used when there is no second label and the first label is -1
        // or -2. Any other combination goes to the label list endpoint.
        if (secondLabelId == -1 && (firstLabelId == -1 || firstLabelId == -2)) {
            //请求推荐接口
            observable = groupService.postListRecomWithGo(
                    this.pageCursor == null ? "" : this.pageCursor,
                    firstLabelId == -2 ? 1 : 0,
                    "", "");
        } else {
            // When no location is known, 0 is sent for both latitude and longitude.
            observable = groupService.getPostList(
                    this.pageCursor == null ? "" : this.pageCursor,
                    firstLabelId,
                    secondLabelId,
                    priorityId,
                    twLocation == null ? 0 : twLocation.getLatitude(),
                    twLocation == null ? 0 : twLocation.getLongitude()

            );
        }
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the view callbacks can touch UI directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PostInfoListBean>() {
                    @Override
                    public void onNext(PostInfoListBean listPostBean) {
                        super.onNext(listPostBean);
                        if (getView() == null) return;
                        getView().updatePostListData(requestStatus, true, listPostBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) return;
                        getView().updatePostListData(requestStatus, false, null);
                    }
                });
    }

    /**
     * Fills in attachmentType on each post in place, before binding, so the adapter can pick a
     * layout. Null posts are skipped, and a null list or data returns at once.
     */
    @Override
    public void dealPostInfoBeans(PostInfoListBean postInfoBean) {
        //处理绑定数据
        if (postInfoBean == null || postInfoBean.getData()== null || postInfoBean.getData().getPostInfoBeans() == null) return;
        for (int i = 0; i < postInfoBean.getData().getPostInfoBeans().size(); i++) {
            if (postInfoBean.getData().getPostInfoBeans().get(i) == null) continue;
            //单个附件取其类型,多个附件记为5
            if (postInfoBean.getData().getPostInfoBeans().get(i).getAttachments() != null
                            && postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().size() == 1
                            && postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType() < 5) {
                // Single attachment: one attachment with file type 2 gives type 2. One attachment
                // with file type 5 or more fails this test and ends in the last branch as 0.
                postInfoBean.getData().getPostInfoBeans().get(i).setAttachmentType(postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().get(0).getFileType());
            } else if (postInfoBean.getData().getPostInfoBeans().get(i).getAttachments() != null
                    && postInfoBean.getData().getPostInfoBeans().get(i).getAttachments().size() > 1) {
                // Any post with two or more attachments is typed 5, whatever the files' own types
                // are.
                postInfoBean.getData().getPostInfoBeans().get(i).setAttachmentType(5);
            } else {
                // Posts with no attachment list, an empty list, or a single attachment of file
                // type 5 or more are typed 0.
                postInfoBean.getData().getPostInfoBeans().get(i).setAttachmentType(0);
            }
        }
    }

    /**
     * Both recommend calls read this cursor, so it must be stored before the next page is asked
     * for. Passing null makes the next request send an empty cursor.
     */
    @Override
    public void updatePageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    /**
     * 根据uid 隐藏对应用户的波纹
     *
     * @param uid                  说话用户uid
     */
    @Override
    public void hideUserSeatVoiceprint(int uid) {
        // A seat's container tag holds the uid of its occupant, set by updateWheatUI and set to
        // null for an empty seat.
        if (mWheatMap == null || mWheatMap.isEmpty()) return;
        Set<Map.Entry<Integer, GroupViewsBean>> set = mWheatMap.entrySet();
        for (Map.Entry<Integer, GroupViewsBean> entry : set) {
            GroupViewsBean viewsBean = entry.getValue();
            Object object = viewsBean.getRl_wheat().getTag();
            if (object != null) {
                try {
                    if (Integer.parseInt(object.toString()) == uid) {
                        viewsBean.getSound_ripple().setVisibility(View.GONE);
                        // Stops at the first matching seat, so a uid is expected on at most one
                        // seat.
                        return;
                    }
                } catch (Exception e) {
                    // A tag that is not a number is logged and that seat is skipped.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 隐藏所有用户声纹波纹
     *
     */
    @Override
    public void hideAllUserSeatVoiceprint() {
        // Hides every registered ripple. It is used when a volume report comes back with no
        // speakers.
        if (mWheatMap == null || mWheatMap.isEmpty()) return;
        Set<Map.Entry<Integer, GroupViewsBean>> set = mWheatMap.entrySet();
        for (Map.Entry<Integer, GroupViewsBean> entry : set) {
            GroupViewsBean viewsBean = entry.getValue();
            viewsBean.getSound_ripple().setVisibility(View.GONE);
        }
    }

    @Override
    public void initializeSocket() {
        // Starts the group socket with a JSON-serialised GroupSocketInitBean built from the loaded
        // room. It does nothing when the chat room service is missing.
        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService == null) return;
        // Until an activity response has loaded, there is no room to connect to and the call does
        // nothing.
        if (mActivityData!= null && mActivityData.getInfo() != null) {
            chatRoomService.startGroupSocket(GsonUtil.toJson(new GroupSocketInitBean(
                    1,
                    mActivityData.getInfo().getUid(),
                     mActivityData.getInfo().getTime(),
                     mActivityData.getInfo().getSocketToken(),
                     mActivityData.getInfo().getSocketPort(),
                     mActivityData.getInfo().getSocketDomain(),
                1)));
        }
    }

    @Override
    public void initializeAgora(boolean initializeIsMuted) {
        // Nothing happens until a room with a socket domain has loaded.
        if (mActivityData == null || mActivityData.getInfo() == null || TextUtils.isEmpty(mActivityData.getInfo().getSocketDomain())) return;
        //已加入相同的频道时只更新静音状态
        if (GroupAgoraUtils.initializeGroupAgora
                && !TextUtils.isEmpty(GroupAgoraUtils.channel) && !TextUtils.isEmpty(GroupAgoraUtils.socketDomain)
                && mActivityData.getInfo().getSocketDomain().equals(GroupAgoraUtils.socketDomain)
                && mActivityData.getInfo().getChannel().equals(GroupAgoraUtils.channel)
                && mActivityData.getInfo().getSocketPort() == GroupAgoraUtils.socketPort) {
            // The process-wide GroupAgoraUtils fields record the joined channel. When domain,
            // channel and port all match, Agora is already in this room, so only the mute state is
            // applied and no rejoin happens.
            ARouterUtil.navigationChatRoomService().muteRoom(initializeIsMuted);
            return;
        }
        //记录当前频道信息
        GroupAgoraUtils.initializeGroupAgora = true;
        // These static fields are shared by every user of GroupAgoraUtils. closeAgoraOrSocket
        // clears them through resetGroupAgora, which makes the next call here join again.
        GroupAgoraUtils.channel = mActivityData.getInfo().getChannel();
        GroupAgoraUtils.socketPort = mActivityData.getInfo().getSocketPort();
        GroupAgoraUtils.socketDomain = mActivityData.getInfo().getSocketDomain();

        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService != null) {
            // The group socket is stopped and the room muted as asked before joining, so audio
            // does not play before the join callbacks settle the mute state.
            ARouterUtil.navigationChatRoomService().stopGroupSocket();
            ARouterUtil.navigationChatRoomService().muteRoom(initializeIsMuted);
            // groupAgoraHandler receives the join, mute and volume callbacks for this channel.
            chatRoomService.startGroupAgora(mActivityData.getInfo().getChannelKey(),
                    mActivityData.getInfo().getChannel(), mActivityData.getInfo().getUid(), groupAgoraHandler);
        }
    }

    @Override
    public void closeAgoraOrSocket(boolean needCloseAgora, boolean needCloseSocket) {
        // Resetting the flag means that the next sendSeatsSocket starts the 500 ms retry loop
        // again.
        if (needCloseSocket) {
            socketFirstConnectSuccess = false;
            GroupSocketLoginOutBean dbBean = new GroupSocketLoginOutBean(1);
            EventBus.getDefault().post(GroupSocketEvent.createDisconnectMessage("disconnect", dbBean));
        }
        // Agora state is always reset, but the Agora session is only left when no floating window
        // is showing, so floating-window audio keeps playing.
        if (needCloseAgora) {
            GroupAgoraUtils.resetGroupAgora();
            if (ARouterUtil.navigationChatRoomService() != null && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()) {
                ARouterUtil.navigationChatRoomService().loginOutGroupAgora();
            }
        }
    }

    @Override
    public void sendSeatsSocket() {
        // Asks for the seat list over EventBus with the room's cid and typeid. The reply comes
        // back in groupSocketMessage.
        if (mActivityData != null && mActivityData.getInfo() != null) {
            GroupSeatBean dbBean = new GroupSeatBean(mActivityData.getInfo().getCid());
            dbBean.setTypeid(mActivityData.getInfo().getTypeid());
            EventBus.getDefault().post(GroupSocketEvent.createMessage("wheatlist", dbBean));
            // Until a seat reply has set socketFirstConnectSuccess, each call queues message 1 for
            // 500 ms later. handleMessage then calls this method again, making a retry loop.
            if (handlerPresenter != null && !socketFirstConnectSuccess) {
                handlerPresenter.sendEmptyMessageDelayed(1, 500);
            }
        }
    }

    /**
     * 根据麦位数据更新UI
     *
     * @param list 麦位玩家数据
     */
    @Override
    public void updateWheatUI(List<MikePersonsBean.DataBean> list) {
        // Indexes the incoming seats by position. When two entries share a position, the later one
        // wins.
        HashMap<Integer, MikePersonsBean.DataBean> hashMap = new HashMap<>();
        if (list != null) {
            for (MikePersonsBean.DataBean wheat : list) {
                hashMap.put(wheat.getPosition(), wheat);
            }
        }
        // Only positions registered in mWheatMap are drawn, so any data for other positions is
        // ignored. A null list shows every seat as empty.
        Set<Map.Entry<Integer, GroupViewsBean>> set = mWheatMap.entrySet();
        for (Map.Entry<Integer, GroupViewsBean> entry : set) {

            MikePersonsBean.DataBean wheat = hashMap.get(entry.getKey());
            ImageView iv_portrait = entry.getValue().getIv_portrait();
            TextView tv_name = entry.getValue().getTv_name();
            SVGAImageView sound_ripple = entry.getValue().getSound_ripple();
            SVGAImageView svga_portrait_frame = entry.getValue().getSvga_portrait_frame();
            if (wheat != null) {
                // Storing the uid on the container is what hideUserSeatVoiceprint,
                // getHostAndGuestBeforeUid and byUidGetMapKey read later.
                entry.getValue().getRl_wheat().setTag(wheat.getUid());
                tv_name.setText(wheat.getNickname());
                if (iv_portrait != null) {
                    GlideTools.loadImageCenterCrop(iv_portrait.getContext(), wheat.getAvatar(), iv_portrait,
                            1, R.drawable.group_anim_header_loading,
                            R.drawable.group_home_tab_wheat_join, R.drawable.group_home_tab_wheat_join);
                }
                if (svga_portrait_frame != null) {
                    String avatarSvga = wheat.getAvatarSvga();
                    if (TextUtils.isEmpty(avatarSvga)) {
                        svga_portrait_frame.setVisibility(View.GONE);
                    } else {
                        svga_portrait_frame.setVisibility(View.VISIBLE);
                        // An avatar frame animation is loaded from the network only when the seat
                        // has one. Otherwise the frame view is hidden.
                        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), svga_portrait_frame, avatarSvga);
                    }
                }
            } else {
                // Clearing the tag takes the seat out of all uid lookups. The name then shows the
                // placeholder text.
                entry.getValue().getRl_wheat().setTag(null);
                tv_name.setText("虚位以待");
                svga_portrait_frame.setVisibility(View.GONE);
                sound_ripple.setVisibility(View.GONE);
                // An empty URL with the join drawable in every slot shows the join placeholder
                // image.
                GlideTools.loadImageCenterCrop(iv_portrait.getContext(), "", iv_portrait,
                        0, R.drawable.group_home_tab_wheat_join, R.drawable.group_home_tab_wheat_join,
                        R.drawable.group_home_tab_wheat_join);
            }
        }
    }

    @Override
    public ActivityData getCurentActivityData() {
        return mActivityData;
    }

    @Override
    public int getCurrentRoomType() {
        return this.mCurrentRoomType;
    }

    /**
     * 获取当前位置房主和嘉宾的UID
     *
     * @return 房主和嘉宾的UID集合
     */
    public List<Integer> getHostAndGuestBeforeUid() {
        List<Integer> hostAndGuestBeforeUid = new ArrayList<>();
        Set<Map.Entry<Integer, GroupViewsBean>> set = mWheatMap.entrySet();
        for (Map.Entry<Integer, GroupViewsBean> entry : set) {
            GroupViewsBean viewsBean = entry.getValue();
            // Empty seats have a null tag and are skipped.
            if (viewsBean == null || viewsBean.getRl_wheat().getTag() == null) continue;

            Object object = viewsBean.getRl_wheat().getTag();
            try {
                int uid = Integer.parseInt(object.toString());
                // Only positive uids are collected. The order follows HashMap iteration, not seat
                // order.
                if (uid > 0) {
                    hostAndGuestBeforeUid.add(uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hostAndGuestBeforeUid;
    }

    /**
     * Returns the seat position whose tag matches uid, or -1 when none matches. -1 is never one of
     * the positions initSeatMap registers.
     */
    private int byUidGetMapKey(int uid) {
        if (mWheatMap == null || mWheatMap.isEmpty()) return -1;
        Set<Map.Entry<Integer, GroupViewsBean>> set = mWheatMap.entrySet();
        for (Map.Entry<Integer, GroupViewsBean> entry : set) {
            GroupViewsBean viewsBean = entry.getValue();
            Object object = viewsBean.getRl_wheat().getTag();
            if (object != null) {
                try {
                    if (Integer.parseInt(object.toString()) == uid) {
                        return entry.getKey();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    //=======================================================语音相关================================================================================================
    GroupAgoraHandler groupAgoraHandler = new GroupAgoraHandler(){
        // After a rejoin, when no floating window is showing, the room's mute state is set again
        // from the view: muted whenever the window has no focus.
        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            if (getView() == null || !GroupAgoraUtils.initializeGroupAgora) return;
            if (getView() != null && ARouterUtil.navigationChatRoomService()!= null &&
                    !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()){
                // With focus, the room is unmuted when getRoomMuteState is true and muted when it
                // is false.
                if (getView().getWindowFocus()){
                    if (getView().getRoomMuteState()) {
                        ARouterUtil.navigationChatRoomService().muteRoom(false);
                    } else {
                        ARouterUtil.navigationChatRoomService().muteRoom(true);
                    }
                }else{
                    ARouterUtil.navigationChatRoomService().muteRoom(true);
                }
            }
        }

        // Applies the same mute rules as onRejoinChannelSuccess after the first join. Any
        // exception thrown here is swallowed.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            try {
                if (getView() == null || !GroupAgoraUtils.initializeGroupAgora) return;
                if (getView() != null && ARouterUtil.navigationChatRoomService()!= null &&
                        !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()) {
                    if (getView().getWindowFocus()) {
                        if (getView().getRoomMuteState()) {
                            ARouterUtil.navigationChatRoomService().muteRoom(false);
                        } else {
                            ARouterUtil.navigationChatRoomService().muteRoom(true);
                        }
                    } else {
                        ARouterUtil.navigationChatRoomService().muteRoom(true);
                    }
                }
            } catch (Exception e) {
            }
        }


        //声网有用户被静音时返回的回调
        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            if (getView() == null) return;
            // Waits 600 ms on the main thread and then hides the ripple, but only if the user is
            // still seated at that moment.
            getView().getFragmentActivity().runOnUiThread(() ->
                    handlerPresenter.postDelayed(() -> {
                    //下麦的用户 不进行取消波纹操作
                    if (getHostAndGuestBeforeUid().contains(uid)){
                        hideUserSeatVoiceprint(uid);
                    }
            }, 600));
        }

        @Override
        public void onAudioVolumeIndication(List<GroupAudioVolumeInfo> speakers) {
            super.onAudioVolumeIndication(speakers);
            // Volume reports arrive off the UI thread, so they are dropped once the activity is
            // gone or finishing.
            if (getView() == null || getView().getFragmentActivity() == null || getView().getFragmentActivity().isFinishing()) return;
            // The view is checked again inside the runnable, because it may be detached by the
            // time the runnable runs.
            getView().getFragmentActivity().runOnUiThread(() -> {
                if (getView() == null || speakers == null) return;
                if (speakers.size() > 0) {
                    Map<Integer, GroupAudioVolumeInfo> infoMap = new HashMap<>();
                    for (GroupAudioVolumeInfo audioInfo : speakers) {
                        //跳过uid为0的数据
                        if (audioInfo.uid == 0) {
                            // Entries with uid 0 are left out of the map.
                            continue;
                        }
                        // Keyed by uid, so if a uid is reported twice only its last entry counts.
                        infoMap.put(audioInfo.uid, audioInfo);
                    }
                    //获取麦位上的用户数据
                    List<Integer> hostAndGuestBeforeUid = getHostAndGuestBeforeUid();
                    // Each speaker's uid is checked against the seat uids taken just before the
                    // loop.
                    for (Map.Entry<Integer, GroupAudioVolumeInfo> entry : infoMap.entrySet()) {
                        int uid = entry.getKey();
                        //如果说话的用户是麦上的用户
                        if (hostAndGuestBeforeUid.contains(uid)){
                            // The seat tag is searched for the uid to find which seat's ripple to
                            // change.
                            int key = byUidGetMapKey(uid);
                            if (!mWheatMap.containsKey(key)) {
                                return;
                            }
                            GroupViewsBean viewsBean = mWheatMap.get(key);
                            GroupAudioVolumeInfo mInfo = entry.getValue();
                            if (mInfo != null && mInfo.getVolume() >= 4) {//音量达到4 波纹出现
                                //波纹已经在播放时不再进行初始化调用
                                if (!viewsBean.getSound_ripple().isAnimating()) {
                                    // The animation is loaded only when it is not already playing.
                                    // This keeps it from restarting on every report while someone
                                    // keeps talking.
                                    SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.Companion.shareParser(), viewsBean.getSound_ripple());
                                }
                                viewsBean.getSound_ripple().setVisibility(View.VISIBLE);
                            } else {
                                // A seated speaker whose volume is below 4 has the ripple hidden.
                                viewsBean.getSound_ripple().setVisibility(View.GONE);  //隐藏波纹
                            }
                        } else { //说话的不是麦上用户
                            // A speaker who is not seated is muted remotely, but only while this
                            // screen has focus, no floating window shows and Agora was started
                            // here.
                            if (ARouterUtil.navigationChatRoomService() != null && getView().getWindowFocus()
                                    && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow() && GroupAgoraUtils.initializeGroupAgora) {
                                //禁止非麦上用户说话
                                ARouterUtil.navigationChatRoomService().muteRemoteAudioStream(uid, true);
                            }
                        }
                    }
                    // After each report, the view checks the room mute state again.
                    if (getView() != null) getView().checkRoomMute();
                } else {
                    // An empty speaker list means nobody is talking, so every ripple is hidden.
                    hideAllUserSeatVoiceprint();  //没人说话隐藏全部波纹
                }
            });
        }
    };

    //===================================================================Socket相关===================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupSocketMessage(GroupSocketBackBean dbBean) {
        // Handles socket replies on the main thread and does nothing without a view or a chat room
        // service.
        if (dbBean == null || getView() == null) return;
        ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
        if (chatRoomService == null) return;
            //typeid为-4时重新请求麦位列表
            if (dbBean.getTypeid() == -4){
                // A typeid of -4 asks for the seat list again.
                sendSeatsSocket();
                return;
            }
            // Seat lists arrive as typeid 1 with a JSON body. Other typeids with no body, and
            // unknown typeids, are ignored.
            if (dbBean.getTypeid() == 1 && !TextUtils.isEmpty(dbBean.getMessage())) {
                // Setting the flag ends the retry loop started by sendSeatsSocket.
                socketFirstConnectSuccess = true;
                MikePersonsBean mikePersonsBean = GsonUtil.fromJson(dbBean.getMessage(), MikePersonsBean.class);
                //获取当前麦位上的uid
                List<Integer> hostAndGuestBeforeUid = getHostAndGuestBeforeUid();

                // The old seat uids must be read before updateWheatUI rewrites the tags. Reading
                // them afterwards would lose anyone who has just left a seat.
                Map<Integer, Integer> newWheatMap = GroupUtils.mikeBean3Map(mikePersonsBean);
                // A previous occupant whose uid is not a key of the new map has left a seat, so
                // that user's remote audio is muted.
                for (int i = 0; i < hostAndGuestBeforeUid.size(); i++) {
                    if (!newWheatMap.containsKey(hostAndGuestBeforeUid.get(i))
                            && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()
                            && GroupAgoraUtils.initializeGroupAgora) {
                        //下麦的禁麦
                        chatRoomService.muteRemoteAudioStream(hostAndGuestBeforeUid.get(i), true);
                    }
                }
                List<MikePersonsBean.DataBean> data = mikePersonsBean.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        // Users on a registered seat position have their remote audio turned back
                        // on. This undoes any mute set earlier for them as non-seated speakers.
                        if (mWheatMap.containsKey(data.get(i).getPosition())
                                && !ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()
                                && GroupAgoraUtils.initializeGroupAgora) {
                            //开启麦上用户的声音
                            chatRoomService.muteRemoteAudioStream(data.get(i).getUid(), false);
                        }
                    }
                    // The seats are redrawn from the new data. An empty or missing list falls
                    // through to drawing every seat as empty.
                    getView().getFragmentActivity().runOnUiThread(() -> updateWheatUI(data));
                } else {
                    getView().getFragmentActivity().runOnUiThread(() -> updateWheatUI(null));
                }
            }
    }

    /**
     * Clears the seat views, unregisters from EventBus and cancels the pending retry message. It
     * does not leave Agora or close the socket; closeAgoraOrSocket does that.
     */
    @Override
    public void onDestory() {
        if (mWheatMap != null) mWheatMap.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handlerPresenter != null){
            // Passing null removes every pending message and callback, including the 600 ms ripple
            // hides and the seat retry.
            handlerPresenter.removeCallbacksAndMessages(null);
        }
    }

    //===================handler超时相关
    private final Handler handlerPresenter = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the seat-request retry queued by sendSeatsSocket. It is ignored once a
            // seat reply has set socketFirstConnectSuccess.
            if (msg != null && msg.what == 1) {
                if (!socketFirstConnectSuccess) {
                    sendSeatsSocket();
                }
            }
        }
    };
}
