package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import com.brarofen.android.uitl.CommonConfigUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomTipsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type191Bean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.GiftPlayMetricsTracker;
import com.brarofen.chatroom.utils.ReportFullGifUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.repository.TeacherRepository;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the common chat room. It keeps the room identity, marks socket init steps as sent
 * or not needed, turns gift socket payloads into banner and full-screen animations, and loads room
 * data such as gifts, emotions, tips and the recharge pop.
 */
public class CommonChatPresenter extends BasePresenter
        implements CommonChatContract.Presenter {
    private int mPtype;
    // 当前用户的 uid
    private int mCurrentUid;

    private int mLive;
    private int mTypeID;
    private int mCid;
    private CommonChatContract.View mView;

    private RoomExtraBean mRoomExtraBean;
    /**
     * 礼物列表数据存缓存等下次点击再弹出
     */
    private GiftListBean mGiftListBean;

    /**
     * The wedding stage init is sent only for typeid 38 with a non-null state. In every other case
     * the flag is marked true, so this socket step counts as done without sending.
     */
    private void sendMarryState() {
        if (mView.getState() == null || mTypeID != 38) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE, true);//无需发送此socket
        } else {
            CidBean mCidBean = new CidBean(mCid);
            mCidBean.setUid(mCurrentUid);
            mCidBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("initWeddingStage", mCidBean));
        }
    }

    /**
     * The fleet list is requested only for typeid 10 with room extra data loaded. Otherwise the
     * step is marked done.
     */
    private void sendFleetListMessageInit() {
        if (mTypeID != 10 || mRoomExtraBean == null) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
        } else {
            if (mTypeID == 10) {
                sendFleetListMessage();
            }
        }
    }

    /**
     * The score list is sent only when RoomConditionUtils allows it, extra data is loaded, and the
     * room is not typeid 5 with live 14. Every other case marks the step done.
     */
    private void sendFleetScoreListMessageInit() {
        boolean ifSendFleetScore = RoomConditionUtils.ifSendFleetScoreSocket(mTypeID, mPtype);
        if (ifSendFleetScore && mRoomExtraBean != null) {
            if (!(mTypeID == 5 && mLive == 14)) {
                if (ifSendFleetScore) {
                    sendFleetScoreListMessage();
                }
            } else {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
            }
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
        }
    }

    private void showSendGiftAnimation(String data, String account) {
        try {
            SendGiftBean sendGiftBean = GsonUtil.fromJson(data, SendGiftBean.class);
            // 有延迟时间时，延迟后再次处理
            if (sendGiftBean.getDelay_time() > 0) {
                // delay_time is passed to postDelayed as milliseconds. The bean is sent back
                // through JSON so the re-run takes the same path as a fresh socket payload, now
                // with the -1 marker.
                handlerPresenter.postDelayed(() -> {
                    sendGiftBean.setDelay_time(-1);
                    showSendGiftAnimation(GsonUtil.toJson(sendGiftBean), account);
                }, sendGiftBean.getDelay_time());
            } else {
                boolean foreground = ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName());
                // Playback happens only when both checks report true and showtype is 0. Every
                // other combination falls to the else branch, which never plays a full-screen
                // effect.
                if (foreground && ActivityUtils.isScreenLocked(mView.getContext()) && sendGiftBean.getShowtype() == 0) {

                    //app在前台并且手机屏幕锁住了，（此方法谨慎修改）
                    int sendUid = sendGiftBean.getUserinfo().getUid();
                    //获取所有收礼人
                    List<Integer> toUid = new ArrayList();
                    // The report condition does not depend on i, so either every receiver is
                    // reported once or none is.
                    for (int i = 0; i < sendGiftBean.getTouserinfo().size(); i++) {
                        toUid.add(sendGiftBean.getTouserinfo().get(i).getUserid());
                        if (TextUtils.isEmpty(sendGiftBean.getPathsvga()) && TextUtils.isEmpty(sendGiftBean.getVideo_app_url())) {
                            //无需上报
                        } else {
                            //上报拥有可显示的全屏动效
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put("type", "gift_all_receive");
                            eventMap.put("giftid", sendGiftBean.getGiftid() + "");
                            eventMap.put("cid", mCid + "");
                            eventMap.put("uid", sendUid + "");
                            eventMap.put("teacherid", sendGiftBean.getTouserinfo().get(i).getUserid() + "");
                            eventMap.put("selfuid", mCurrentUid + "");
                            eventMap.put("msg", "无");
                            ReportFullGifUtils.reportEven(eventMap);
                        }
                    }
                    //需要显示动画的收礼人
                    List<Integer> touserIds = new ArrayList();
                    // With the switch on, the sender sees every receiver, a receiver sees only
                    // their own entry, and anyone else gets an empty list, so nothing plays. For
                    // example, sender 5 gives to [7, 8] while the current user is 8, which leaves
                    // [8].
                    if (AppConfig.SHIELD_GIFT_SWITCH) {
                        //是自己送出的礼物
                        if (sendUid == mCurrentUid) {
                            touserIds.addAll(toUid);
                        } else if (toUid.contains(mCurrentUid)) {//自己收到的礼物
                            touserIds.add(mCurrentUid);
                        }
                    } else {
                        touserIds.addAll(toUid);
                    }

                    if (touserIds.size() > 0) {
                        //显示全屏礼物
                        if (!TextUtils.isEmpty(sendGiftBean.getVideo_app_url())) {
                            //每个收礼人显示一个
                            for (int i = 0; i < touserIds.size(); i++) {
                                FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(),
                                        sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(),
                                        sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(),
                                        touserIds.get(i), null);
                                fullScreenBean.setLargeGift(true);
                                fullScreenBean.setIsGift(true);
                                fullScreenBean.setSendUid(sendUid);
                                fullScreenBean.setVideo_app_md5(sendGiftBean.getVideo_app_md5());
                                mView.initFullScreenAnimation(fullScreenBean);
                            }
                        } else {
                            FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(),
                                    sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(),
                                    sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(),
                                    touserIds, null);
                            fullScreenBean.setLargeGift(false);
                            //Todo 改成type
                            if (sendGiftBean.getGifttype() == 27) {
                                fullScreenBean.setFlyWheatGift(true);
                            } else {
                                fullScreenBean.setFlyWheatGift(false);
                            }
                            fullScreenBean.setFly_wheat_length(sendGiftBean.getFly_wheat_length());
                            fullScreenBean.setFly_wheat_flying_duration(sendGiftBean.getFly_wheat_flying_duration());
                            fullScreenBean.setGiftDuration(sendGiftBean.getGiftime());
                            fullScreenBean.setPag_app_url(sendGiftBean.getPag_app_url());
                            fullScreenBean.setFullScreenGift(sendGiftBean.isFullScreenGift());
                            fullScreenBean.setSendUid(sendUid);
                            fullScreenBean.setWheat_gif(sendGiftBean.getWheat_gif());
                            fullScreenBean.setWheat_frames(sendGiftBean.getWheat_frames());
                            mView.initFullScreenAnimation(fullScreenBean);
                        }
                    }
                } else {
                    if (sendGiftBean.getShowtype() == 0) {
                        int sendUid = sendGiftBean.getUserinfo().getUid();
                        //获取所有收礼人
                        List<Integer> toUid = new ArrayList();
                        for (int i = 0; i < sendGiftBean.getTouserinfo().size(); i++) {
                            toUid.add(sendGiftBean.getTouserinfo().get(i).getUserid());
                        }
                        //需要显示动画的收礼人
                        List<Integer> touserIds = new ArrayList();
                        if (AppConfig.SHIELD_GIFT_SWITCH) {
                            //是自己送出的礼物
                            if (sendUid == mCurrentUid) {
                                touserIds.addAll(toUid);
                            } else if (toUid.contains(mCurrentUid)) {//自己收到的礼物
                                touserIds.add(mCurrentUid);
                            }
                        } else {
                            touserIds.addAll(toUid);
                        }

                        // This branch only records skips and displays nothing. The URLs are
                        // checked in the order video, then vap, then svga, and only the first
                        // non-empty one is recorded.
                        if (!touserIds.isEmpty()) {
                            //不播放全屏礼物，只记录为跳过
                            if (!TextUtils.isEmpty(sendGiftBean.getVideo_app_url())) {
                                for (int i = 0; i < touserIds.size(); i++) {
                                    FullScreenBean frag = new FullScreenBean(sendGiftBean.getPathsvga(),
                                            sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(),
                                            sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(),
                                            touserIds.get(i), null);
                                    frag.setLargeGift(true);
                                    GiftPlayMetricsTracker.trackBackgroundSkipAsSuccess(frag);
                                }
                            } else if (!TextUtils.isEmpty(sendGiftBean.getVap_app_url())) {
                                // The svga and video paths are passed empty so the recorded skip
                                // counts only the vap resource.
                                FullScreenBean fullScreenBean = new FullScreenBean("", "",
                                        sendGiftBean.getVideo_sound(),
                                        sendGiftBean.getVideo_type(), sendGiftBean.getPrice(),
                                        sendGiftBean.getGiftid(), touserIds, null);
                                fullScreenBean.setLargeGift(true);
                                fullScreenBean.setVap_app_url(sendGiftBean.getVap_app_url());
                                fullScreenBean.setVap_app_md5(sendGiftBean.getVap_app_md5());
                                GiftPlayMetricsTracker.trackBackgroundSkipAsSuccess(fullScreenBean);
                            } else if (!TextUtils.isEmpty(sendGiftBean.getPathsvga())) {
                                FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(),
                                        sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(),
                                        sendGiftBean.getVideo_type(), sendGiftBean.getPrice(),
                                        sendGiftBean.getGiftid(), touserIds, null);
                                fullScreenBean.setLargeGift(false);
                                GiftPlayMetricsTracker.trackBackgroundSkipAsSuccess(fullScreenBean);
                            }
                        }
                    }
                }
            }

            // The delayed re-run sets delay_time to -1, so this skips the side banner on that
            // pass. With a delay, the banner shows at once on the first call and only the
            // full-screen part waits. A delay of 0, or any other value that is not -1, shows both
            // on the same call.
            if (sendGiftBean.getDelay_time() != -1) {
                mView.initLeftScreenAnimation(sendGiftBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //皇家礼物的飞屏和全屏动画显示
    private void showSendRoyalGiftAnimation(AppTypeid36Type191Bean appTypeid36Type191Bean) {
        // Ignored messages show neither the banner nor the full-screen effect.
        if (appTypeid36Type191Bean.getData().isIs_ignore()) {
            return;
        }
        List<SendGiftBean> giftlist = appTypeid36Type191Bean.getData().getGift_list();

        if (giftlist == null || giftlist.isEmpty()) {
            return;
        }
        //这里因为只会用到userinfo 和 touserinfo,0位置的足矣
        SendGiftBean roulsgiftbean = giftlist.get(0);

        //显示飞屏,默认显示左侧飞屏动效
        if (appTypeid36Type191Bean.getData().isIs_multi_barrage()) {
            //多赏，显示多屏
            for (int i = 0; i < giftlist.size(); i++) {
                mView.initLeftScreenAnimation(giftlist.get(i));
            }
        } else {
            //其他类型显示一个左侧飞屏
            mView.initLeftScreenAnimation(roulsgiftbean);
        }

        //显示全屏礼物
        boolean foreground = ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName());
        // Unlike the normal gift path, this checks only whether the room activity is in front, not
        // the screen lock state.
        if (!foreground) {
            //app不在前台，只记录跳过的全屏动效
            int sendUid = roulsgiftbean.getUserinfo().getUid();
            //接受者
            List<Integer> toUsersId = new ArrayList<>();
            // Only the first receiver is kept, so toUsersId holds at most one uid. That is why
            // get(0) below is the same uid for every bean.
            if (roulsgiftbean.getTouserinfo() != null && !roulsgiftbean.getTouserinfo().isEmpty()) {
                //只取第一个接收者
                int touserid = roulsgiftbean.getTouserinfo().get(0).getUserid();
                if (AppConfig.SHIELD_GIFT_SWITCH) {
                    if (sendUid == mCurrentUid || touserid == mCurrentUid) {
                        toUsersId.add(touserid);
                    }
                } else {
                    toUsersId.add(touserid);
                }
            }
            if (!toUsersId.isEmpty()) {
                for (int i = 0; i < giftlist.size(); i++) {
                    SendGiftBean sendGiftBean = giftlist.get(i);
                    if (!TextUtils.isEmpty(sendGiftBean.getVideo_app_url())
                            || !TextUtils.isEmpty(sendGiftBean.getVap_app_url())
                            || !TextUtils.isEmpty(sendGiftBean.getPathsvga())) {

                        FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(),
                                sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(),
                                sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(),
                                toUsersId, sendGiftBean.getAttr());
                        fullScreenBean.setVap_app_url(sendGiftBean.getVap_app_url());
                        fullScreenBean.setVap_app_md5(sendGiftBean.getVap_app_md5());
                        fullScreenBean.setLargeGift(true);
                        GiftPlayMetricsTracker.trackBackgroundSkipAsSuccess(fullScreenBean);
                    }
                }
            }
        } else {
            //app在前台，播放全屏动效
            //1,判断所属人是否需要显示
            int sendUid = roulsgiftbean.getUserinfo().getUid();
            List<Integer> toUsersId = new ArrayList<>();
            if (roulsgiftbean.getTouserinfo() != null && !roulsgiftbean.getTouserinfo().isEmpty()) {
                int touserid = roulsgiftbean.getTouserinfo().get(0).getUserid();
                if (AppConfig.SHIELD_GIFT_SWITCH) {
                    if (sendUid == mCurrentUid
                            || touserid == mCurrentUid) {
                        toUsersId.add(touserid);
                    }
                } else {
                    toUsersId.add(touserid);
                }
            }

            if (!toUsersId.isEmpty()) {
                //当前时间戳
                long time = System.currentTimeMillis();
                //多屏效果需要的背景角标 数据
                FullScreenBean.MarqueeBGData marqueeBGData = new FullScreenBean.MarqueeBGData();
                // The marquee background is read once here and the same object is shared by every
                // bean in the loop. It is only reached when there is a receiver to show.
                marqueeBGData.setUrl(appTypeid36Type191Bean.getData().getMarquee_resources().getApp().getUrl());
                marqueeBGData.setMd5(appTypeid36Type191Bean.getData().getMarquee_resources().getApp().getMd5());
                marqueeBGData.setRadio(appTypeid36Type191Bean.getData().getMarquee_resources().getApp().getRadio());

                for (int i = 0; i < giftlist.size(); i++) {
                    SendGiftBean sendGiftBean = giftlist.get(i);
                    if (!TextUtils.isEmpty(sendGiftBean.getVideo_app_url())
                            || !TextUtils.isEmpty(sendGiftBean.getVap_app_url())
                            || !TextUtils.isEmpty(sendGiftBean.getPathsvga())) {
                        // Position tags go by index in the full list: 0 gives 1, the last gives 3,
                        // and the rest give 0. For three gifts the tags are 1, 0, 3. A single gift
                        // gets 1 and never 3, because i == 0 is checked first. A gift skipped for
                        // having no URL still uses up its index, so if the first gift has no URL,
                        // no bean is tagged 1.
                        int royalIndexTag = 0;//0：中间的礼物，1,第一个，3,最后一个
                        if (i == 0) {
                            royalIndexTag = 1;
                        } else if (i == giftlist.size() - 1) {
                            royalIndexTag = 3;
                        }

                        FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(),
                                sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(),
                                sendGiftBean.getVideo_type(), sendGiftBean.getPrice(),
                                sendGiftBean.getGiftid(), toUsersId, sendGiftBean.getAttr());
                        fullScreenBean.setVap_app_url(sendGiftBean.getVap_app_url());
                        fullScreenBean.setVap_app_md5(sendGiftBean.getVap_app_md5());
                        fullScreenBean.setLargeGift(true);
                        fullScreenBean.setIsGift(true);
                        fullScreenBean.setToUid(toUsersId.get(0));
                        fullScreenBean.setGiftDuration(sendGiftBean.getGiftime());
                        fullScreenBean.setPag_app_url(sendGiftBean.getPag_app_url());
                        fullScreenBean.setFullScreenGift(sendGiftBean.isFullScreenGift());
                        fullScreenBean.setSendUid(sendUid);
                        fullScreenBean.setWheat_gif(sendGiftBean.getWheat_gif());
                        fullScreenBean.setWheat_frames(sendGiftBean.getWheat_frames());
                        fullScreenBean.setVideo_app_md5(sendGiftBean.getVideo_app_md5());
                        fullScreenBean.setRoyalIndexTag(royalIndexTag);
                        fullScreenBean.setRoyalGift(true);
                        fullScreenBean.setMarqueeBGData(marqueeBGData);
                        // One timestamp is read per message and shared by every bean, so all parts
                        // of one royal marquee carry the same tag.
                        fullScreenBean.setRoyalGiftTag("MarqueeEmperor" + time);
                        mView.initFullScreenAnimation(fullScreenBean);
                    }
                }
            }
        }
    }

    /**
     * Loads the gift list and stores it both in the presenter and in the shared room map. A
     * failure leaves the previous cache in place.
     */
    private void loadGiftData() {
        //加载礼物数据并缓存
        TeacherRepository.getBoxGiftList("json", 0, 2, 1, mCid).
                compose(RxUtil.applySchedulers()).
                doOnSubscribe(disposable -> {

                }).doOnComplete(() -> {

        }).subscribe(giftListBean -> {
                    mGiftListBean = giftListBean;
                    RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GIFT_DATA,
                            giftListBean);
                }, throwable -> {
                    if (mView != null && mView.getActivity() != null) {
                        if (!mView.getActivity().isDestroyed()) {
                            showNetworkError(mView, "");
                            throwable.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Same request as loadGiftData. Passing show opens the gift panel once the data arrives.
     */
    public void getGiftData(boolean show) {
        //加载礼物数据并缓存，需要时打开礼物面板
        TeacherRepository.getBoxGiftList("json", 0, 2, 1, mCid).
                compose(RxUtil.applySchedulers()).
                doOnSubscribe(disposable -> {

                }).doOnComplete(() -> {

        }).subscribe(giftListBean -> {
                    // The cache is filled before the panel is opened, so the panel call runs after
                    // mGiftListBean holds the new list.
                    mGiftListBean = giftListBean;
                    if (show) {
                        clickGiftIcon(new OpenGiftParameterBean(false));
                    }
                    RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GIFT_DATA,
                            giftListBean);
                }, throwable -> {
                    if (mView != null && mView.getActivity() != null) {
                        if (!mView.getActivity().isDestroyed()) {
                            showNetworkError(mView, "");
                            throwable.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void clearGiftData() {
        // This drops the cached list, so it has to be loaded again before it can be reused.
        mGiftListBean = null;
    }

    @Override
    public void sucessYanzheng() {
        //验证完毕，无需再绑定手机
        putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, false);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
    }

    @Override
    public void getEmotion() {
        // Loading is skipped once emotions exist. A failed or non-zero-error response stores
        // nothing, so the next call tries again.
        if (RoomUsersHelp.getInstance().getmListEmotion().size() > 0) {
            return;
        }
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getEmotion("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatEmotionBean>() {
                    @Override
                    public void onNext(ChatEmotionBean chatEmotionBean) {
                        super.onNext(chatEmotionBean);
                        if (chatEmotionBean.getError() == 0 && chatEmotionBean.getData() != null) {
                            RoomUsersHelp.getInstance().setEmotionData(chatEmotionBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void openNewcomerGiftPack() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getRoomTips("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<RoomTipsBean>() {
                    @Override
                    public void onNext(RoomTipsBean roomTipsBean) {
                        super.onNext(roomTipsBean);

                        if (roomTipsBean != null && roomTipsBean.getError() == 0 && roomTipsBean.getData() != null && roomTipsBean.getData().size() > 0) {
                            // Only the first tip in the response is used.
                            RoomTipsBean.DataBean bean = roomTipsBean.getData().get(0);
                            if (bean != null && bean.getTips_type() == 3
                                    && bean.getPack() != null) {
                                RoomTipsBean.DataBean.PackBean packBean = bean.getPack();
                                // The image aspect ratio is height over width in double
                                // arithmetic. For example, 300 / 600 gives 0.5. A width of 0
                                // yields Infinity or NaN rather than an exception.
                                mView.showNewcomerGiftPack(packBean.getPic(), (float) (packBean.getHeight() * 1.0 / packBean.getWidth()), packBean.getMoney(),
                                        packBean.getId(), packBean.getBuy_type());
                            } else if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                                // Tips with a URL open only when is_h5 is 1. Other tips with a URL
                                // are ignored.
                                if (bean.getIs_h5() == 1) {
                                    if (bean.getTips_type() == 9) {
                                        // The tips_type 9 pop opens at most once per process. The
                                        // static flag is set even when the router service is null,
                                        // so a failed first attempt is not retried.
                                        if (!CommonConfigUtils.ifHasShowWolfH5Pop) {
                                            H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                                            if (ARouterUtil.navigationChatRoomService() != null) {
                                                ARouterUtil.navigationChatRoomService().openCommonH5Pop(mView.getContext(), bean.getUrl(), h5OtherOperateBean);
                                            }
                                        }
                                        CommonConfigUtils.ifHasShowWolfH5Pop = true;
                                    } else {
                                        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                                        if (ARouterUtil.navigationChatRoomService() != null) {
                                            ARouterUtil.navigationChatRoomService().openCommonH5Pop(mView.getContext(), bean.getUrl(), h5OtherOperateBean);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getIsPlayApp() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .isPayapp("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PlayAppBean>() {
                    @Override
                    public void onNext(PlayAppBean playAppBean) {
                        super.onNext(playAppBean);
                        // The activity is checked when the response arrives. When the delayed task
                        // runs, only mView is checked.
                        if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                            if (playAppBean != null) {
                                if (playAppBean.getData() != null) {
                                    if (!TextUtils.isEmpty(playAppBean.getData().getPic())) {
                                        // The recharge pop is scheduled only when a picture is
                                        // present and is_pay is not 1.
                                        if (playAppBean.getData().getIs_pay() != 1) {
                                            //延迟 sleep 秒后显示充值弹窗
                                            handlerPresenter.postDelayed(() -> {
                                                if (mView != null) {
                                                    mView.showDailyRechargePop(playAppBean);
                                                }
                                            }, playAppBean.getData().getSleep() * 1000);
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
    }

    @Override
    public boolean isGameStreamLiveSmallRoom() {
        if (mView == null) {
            return false;
        }
        //是游戏房 并且是 直播 类型为 小房间
        return mTypeID == 5 && mView.getLive() == 2;
    }
}
