package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomDriveTimeBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mCid;
    private int mTypeID;
    private int mLive = 0;
    private int mCurrentUid;

    private boolean isPlayDivineLordSeat;//是否玩了神座


    public void getAdminUser1v1TeamList(int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getAdminUser1v1TeamList(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<List<AdminUserTeamResp>>>() {
                    @Override
                    public void onNext(BaseResp<List<AdminUserTeamResp>> response) {
                        super.onNext(response);
                        // The view is updated only for code 0 with non-null data; other responses
                        // are dropped silently.
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            mView.updateDataAdminUser1v1TeamList(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取婚礼送祝福的红心值
     *
     * @param cid
     */
    public void getWeddingBlessProgress(int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getWeddingBlessProgress(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<TypeId33Type42.DataBean>>() {
                    @Override
                    public void onNext(BaseBean1<TypeId33Type42.DataBean> dataBean) {
                        super.onNext(dataBean);
                        // Skipped when the response is not ok, the view is gone, or data is null.
                        if (dataBean.isOk() && mView != null && dataBean.data != null) {
                            mView.updateHeartProgress(dataBean.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 再来一局
     */
    public void runFleetAgain() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).runFleetAgain(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean dataBean) {
                        super.onNext(dataBean);
                        // Error 0 means success; any other value shows the failure text, unless
                        // the server sent its own message, which always wins.
                        String content = dataBean.getError() != 0 ? "再来一局失败，需要解散后重新创建车队" : "开车成功";
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(dataBean.getError_msg()) ? dataBean.getError_msg() : content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing failure shows a generic retry toast instead of a
                        // server message.
                        BaseToastUtils.getInstance().showToast("服务异常，稍后再次尝试");
                    }
                });
    }

    /**
     * 上麦上报 1上麦，2下麦
     * @param isUp 是否上麦，true上麦，false下麦
     */
    public void reportOpenMicStatus(boolean isUp) {
        // The report is sent only for type 5 rooms whose live value is 13 or 24; in every other
        // room this method does nothing.
        if (mTypeID == 5) {
            if (mLive == 13 || mLive == 24) {
                // isUp is sent as 1 for going on the mic and 2 for leaving it; the response is not
                // read.
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportWheat(mCid, isUp ? 1 : 2)
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                        });
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so the view is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomVideoHandleBean event) {
        if (event == null) {
            return;
        }
        // Handle types 0, 1, 2, 5 and 6 are acted on; any other value is ignored.
        if (event.getHandleType() == 0) {
            mView.clickChat(null, false);
        } else if (event.getHandleType() == 1) {
            OpenGiftParameterBean openGiftParameterBean = new OpenGiftParameterBean(false);
            // Only type 61 rooms preset the gift dialog with the seat view's default recipient and
            // extend data; without a seat view the defaults stay.
            if (61 == mTypeID) {
                if (mView != null && mView.getSeatView() != null) {
                    openGiftParameterBean.setDefaultSendChatUserInfo(mView.getSeatView().getDefaultSendUser());
                    openGiftParameterBean.setExtendJson(mView.getSeatView().getExtendData());
                }
            }

            clickGiftIcon(openGiftParameterBean);
        } else if (event.getHandleType() == 2) {
            mView.openContactListDialog(mTypeID);
        } else if (event.getHandleType() == 5) {
            getVideoRoomInfo(false);
        } else if (event.getHandleType() == 5) {
            getVideoRoomInfo(false);
        } else if (event.getHandleType() == 6) {
            mView.screenShareState(4);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomDriveTimeBean event) {
        if (event != null) {
            // Wrapped as a type 28 message so the chat list can show the drive time event.
            ChatMessageBean chatMessageBean = new ChatMessageBean(28);
            chatMessageBean.setRoomDriveTimeBean(event);
            mView.addMessage(chatMessageBean);
        }

    }

    //当前当前登录的人是是否是本房间的老板
    public boolean isRoomBoss() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
            dataBean.getWaiter_ids().contains(mCurrentUid + "");
            // Returns true only when room details are loaded and the current uid is neither in the
            // waiter ids, matched as its decimal string (uid 123 becomes "123"), nor a host
            // according to ChatRoomToolHelper.
            if (!dataBean.getWaiter_ids().contains(mCurrentUid + "")
                    && !ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, dataBean.getAnchor_ids())) {
                return true;
            }
        }
        return false;
    }

    public boolean isPlayDivineLordSeat() {
        return isPlayDivineLordSeat;
    }

    /**
     * Returns 0 while room details are not loaded.
     */
    public int getPGameId() {
        WebRoomDetailsBean webRoomDetailsBean = getWebRoomDetailsBean();
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
            return webRoomDetailsBean.getData().getPgameid();
        }
        return 0;
    }

    /**
     * 是否支持车队
     *
     * @return
     */
    public int getIsSupportFleet() {
        // Returns 0, meaning not supported, while room details are not loaded.
        WebRoomDetailsBean webRoomDetailsBean = getWebRoomDetailsBean();
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
            return webRoomDetailsBean.getData().isSupportFleet;
        }
        return 0;
    }

    /**
     * Returns an empty string while room details are not loaded.
     */
    public String getRoomName() {
        WebRoomDetailsBean webRoomDetailsBean = getWebRoomDetailsBean();
        if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null) {
            return webRoomDetailsBean.getData().getTitle();
        }
        return "";
    }

    //支持喇叭
    private boolean isSupportTrumpet(int mTypeID) {
        // The parameter hides the field of the same name, so the caller's value is checked.
        return mTypeID == 7
                || mTypeID == 30
                || mTypeID == 32
                || mTypeID == 39;
    }

}
