package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.pop.BaseSureJoinTeamRoomPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.GameCreateInfoMergeUtils;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter{
    private int mTypeID;
    private int mLive;
    private int mCid;
    private int mCurrentUid;
    private CommonChatContract.View mView;
    private GiftListBean mGiftListBean;
    private HasGoTeamBean mHasGoTeamBean;//是否有组队
    private GameCatBoomCreatBean mGameCatBoomCreatBean;
    private MergedWolfCreatePopBean mGameCreatBean;
    private WebRoomDetailsBean mWebRoomDetailsBean;
	 private BaseSureJoinTeamRoomPop baseSureJoinTeamRoomPop;
    private boolean mSameRoomChanged;
    private int videoRoomHostUid;

    @Override
    public void clickGiftIcon(OpenGiftParameterBean openGiftParameterBean) {
		List<Integer> allUid = null;
        if (mGiftListBean!=null){
            Map<Integer, Integer> selectShowUidsMap = new HashMap<>();
			List<ChatUserInfo> selectShowUserInfo = new ArrayList<>();
			List<String> cannotIdselectShowUid = new ArrayList<>();

            if (mTypeID == 28) {
                allUid = mView.getAuctionRoomAllGiftUids();
            } else if (mTypeID != 31 && mLive != 16) {
                allUid = mView.getAllUid();
            } else {
                allUid = mView.getHostAndGuests();
            }

            // From here on, types 29 and 46 and unity game rooms may start from an empty list,
            // because the view getters above can return null.
            if (mTypeID == 29){
				if (allUid==null){
					allUid = new ArrayList<>();
				}
				// The video host is added only when set (above 0) and not already present.
				if (videoRoomHostUid>0&&!allUid.contains(videoRoomHostUid)) {
					allUid.add(videoRoomHostUid);
				}
			}
			if (this.mTypeID == 46){
				if (allUid==null){
					allUid = new ArrayList<>();
				}
				List<Integer> allWebGameUid = WebViewManager.Companion.getInstance().getAllWebGameUid();
				if(allWebGameUid!=null&&allWebGameUid.size()>0){
					allUid.addAll(allWebGameUid);
				}
			}
            // 游戏房
            if (RoomConditionUtils.isUnityGameRoom(mTypeID,mLive)){
                if (allUid==null) {
                     allUid = new ArrayList<>();
                }
				Set<Integer> allJoinTeamList = RoomListEvenBusUtils.getInstanse().getInGameTeamListTypeId51();
				if(allJoinTeamList!=null&&allJoinTeamList.size()>0){
					allUid.addAll(allJoinTeamList);
				}
				List<Integer> allWebGameUid = WebViewManager.Companion.getInstance().getAllWebGameUid();
				if(allWebGameUid!=null&&allWebGameUid.size()>0){
					allUid.addAll(allWebGameUid);
				}
            }
            // Every candidate uid except the current user goes into the gift dialog once; the map
            // drops duplicates that the merged sources above can add.
            if (allUid!=null) {
				for (int u : allUid) {
					if (u==mCurrentUid){
						continue;
					}
                    // The joined-users map is keyed by the uid as a string, so the int uid is
                    // converted before lookup.
                    if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(u + "")) {
                        if (!selectShowUidsMap.containsKey(u)) {
                            selectShowUidsMap.put(u, u);
							selectShowUserInfo.add((ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get(u + ""));
                        }
                    } else {
                        if (!selectShowUidsMap.containsKey(u)) {
                            selectShowUidsMap.put(u, u);
							// Uids not in the joined map have no cached info; they are collected
							// and resolved in a single batch request below.
							cannotIdselectShowUid.add(u+"");
                        }
                    }
                }
            }
			// The dialog opens only after the batch lookup succeeds, with fetched users added
			// after the already-known ones; no failure handler is given, so the loading dialog
			// stays up if the lookup fails.
			if (cannotIdselectShowUid.size()>0){
				CommonDialog.show(mView.getContext(), "加载中...", false, null);
				RoomUtils.getUsersInfo(StringUtils.joinToString(cannotIdselectShowUid), false, new GetUsersInter() {
					@Override
					public void getUserInfoSuccess(List<ChatUserInfo> infos) {
						super.getUserInfoSuccess(infos);
						CommonDialog.cancelDialog();
						selectShowUserInfo.addAll(infos);
						mView.openGiftDialog(selectShowUserInfo,openGiftParameterBean);
					}
				});
			}else {
				mView.openGiftDialog(selectShowUserInfo,openGiftParameterBean);
			}
		}else {
			// 重新请求礼物列表
			getGiftData(true);
		}
    }

	/**
	 * 获取房间是否有组队
	 */
	private void getFleetUsersData(){
		CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
				.getHasGoTeam(mCid, getFleetType())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonObserver<HasGoTeamBean>(){
					@Override
					public void onNext(HasGoTeamBean hasGoTeamBean) {
						super.onNext(hasGoTeamBean);
						mHasGoTeamBean = hasGoTeamBean;
						boolean booleanGroup = false;
						//组队处理
						if (hasGoTeamBean.getFleet_type()==0){
							// The team flag is true only for fleet type 0 with a non-empty
							// channel; every other fleet type counts as not in a team.
							booleanGroup = !TextUtils.isEmpty(hasGoTeamBean.getChannel());
						}
						putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM,booleanGroup);
						// The socket connects after the flag is written on both success and error,
						// so a failed team lookup never blocks the room connection.
						connectSocket(mWebRoomDetailsBean);
                        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM,false);
						connectSocket(mWebRoomDetailsBean);
					}
				});
	}

	public void addTeamFloat() {
        // Needs both room details and team data, and type 5 never gets the float.
        if (mWebRoomDetailsBean==null||mHasGoTeamBean==null||mTypeID==5){
            return;
        }
        int fromRoomType = getWebRoomDetailsBean().getData().getPtype();
		// The team list is hidden when either the current type or the source room's ptype is 32 or
		// 44.
		if(mTypeID == 32 || fromRoomType==32 ||
				(mTypeID ==  44 || fromRoomType==44)){
			/*内嵌游戏不显示车队列表*/
			if(mView.getState() != null && mView.getState().getRlCheduiliebiao() != null){
				mView.getState().getRlCheduiliebiao().setVisibility(View.GONE);
			}
		}
		mView.addTeamFloatingView(mHasGoTeamBean, new GameChatRootFloatingView.OnClickFloatView() {
			@Override
			public void joinTeamRoom() {
				clickGoMyTeam();
			}
			@Override
			public void leavelTeamRoom() {
                // With an active channel the server must dissolve the team first; otherwise only
                // the local flag and buttons are reset.
                if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {
                    quitAppTemp(0, 0, null);
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                    mView.hidenTeamButtons();
                    regetRoomInfo();
                }
			}
		});
	}

    /***
     * 组队解散
     * @param entranceType 1 切换房间  2 切换组队房
     * @param welcomeSure
     * @param itemDataBean
     */
    private void quitAppTemp(final int entranceType, final int welcomeSure, final PcTeamTypeid18Bean.DataBean itemDataBean) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .quitAppTemp(mHasGoTeamBean.getChannel(), welcomeSure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean obj) {
                        super.onNext(obj);
                        if (obj != null && obj.getError() == 0) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                            mView.hidenTeamButtons();
                            if (entranceType == 1) {
                                // The channel is cleared before continuing so that later checks
                                // for a non-empty channel see no team.
                                mHasGoTeamBean.setChannel("");
                                clickEnableJoinTeam(itemDataBean);
                            } else if (entranceType == 2) {
                                mHasGoTeamBean.setChannel("");
                                joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
                            } else {
                                regetRoomInfo();
                            }
                        } else if (obj != null && obj.getError() == 9 && !TextUtils.isEmpty(obj.getError_msg())) {
                            showDimissWelcomeFleetConfirmPop(obj.getError_msg(), entranceType, 1, itemDataBean);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(obj.getError_msg()) ? "操作失败" : obj.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                    }
                });
    }

	public void removeTeamFloat() {
		mView.removeTeamFloatingView();
	}


    public void ifShowNewTeamPop() {
        if (mTypeID==5||mTypeID== 47){
            return;
        }
        // The cached team bean is reused only when the same room changed; otherwise it is fetched
        // again and the cache is overwritten.
        HasGoTeamBean localData = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN,HasGoTeamBean.class);
        if(mSameRoomChanged && (localData !=null)){
            buildGoTeamData(localData);
        }else{
            CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService.class)
                    .getHasGoTeam(mCid, getFleetType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<HasGoTeamBean>() {
                        @Override
                        public void onNext(HasGoTeamBean hasGoTeamBean) {
                            super.onNext(hasGoTeamBean);
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                            buildGoTeamData(hasGoTeamBean);
                        }
                    });
        }
    }


	private void buildGoTeamData(HasGoTeamBean hasGoTeamBean) {
		// Results arrive asynchronously, so a detached view or a destroyed activity drops them
		// before any state is changed.
		if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
			return;
		}
        mHasGoTeamBean = hasGoTeamBean;
        boolean booleanGroup = false;
        //组队处理
        if (hasGoTeamBean.getFleet_type()==0) {
            booleanGroup = !TextUtils.isEmpty(hasGoTeamBean.getChannel());
        }
        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM,booleanGroup);
        if (getFleetType()==1){
            //车队类型为 1 时弹出是否加入原始队伍的弹窗
            if (mHasGoTeamBean!=null&&mHasGoTeamBean.getFleet_type()==1){
                    // A new pop is built only when none is showing, so repeated results never
                    // stack pops.
                    if (baseSureJoinTeamRoomPop == null||!baseSureJoinTeamRoomPop.isShowing()){
                        baseSureJoinTeamRoomPop = new BaseSureJoinTeamRoomPop(mView.getContext(), mHasGoTeamBean, new BaseSureJoinTeamRoomPop.BaseSureBack() {
                            @Override
                            public void clickSure() {
                                //确定加入原始队伍
                                mView.getActivity().finish();
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5
                                        , mHasGoTeamBean.getChannel(), 0, true,true);
                                joinInRoomBean.setLive(mHasGoTeamBean.getLive());
                                joinInRoomBean.setEntrance_type(19);
                                JoinInRoomUtils.clickJoinRoom(mView.getContext(),null,joinInRoomBean);
                            }

                            @Override
                            public void clickNo() {
                                //取消加入原始队伍，发送 setfleet 消息
                                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, mHasGoTeamBean.getFid(), mCurrentUid, -1, 2, 1);
                                // Declining tells the server through the socket event bus instead
                                // of a direct request.
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                            }
                        });
                        baseSureJoinTeamRoomPop.showPopupWindow();
                    }
                }
            }
    }

	public boolean ifAllowShowTeamList(){
		// The team list may show only while the join-original-team pop is absent or hidden.
		return baseSureJoinTeamRoomPop == null || !baseSureJoinTeamRoomPop.isShowing();
	}


	/**
	 * 信息合并
	 */
	private void getGameNewCreateInfo(final int state) {
        GameCreateInfoMergeUtils.fetchMergedGameCreateInfo(
            mCid, 
            state,
            0,
            mergedData -> {
                // The merged bean is stored and also cached under the game-create key for other
                // room components.
                mGameCreatBean = mergedData;
                RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GAME_SEL_CREATE_BEAN, mGameCreatBean);
            }
        );
	}

	private void getGameCatBoomCreatInfo() {
		CommonServiceFactory.getInstance()
				.createCommonService(ChatRoomService.class)
				.getCatBoomGameCreatInfo(mCid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonObserver<GameCatBoomCreatBean>() {
					@Override
					public void onNext(GameCatBoomCreatBean gameCreatBean) {
						super.onNext(gameCreatBean);
						mGameCatBoomCreatBean = gameCreatBean;
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						BaseToastUtils.getInstance().showToast("组队区服信息加载失败");
					}
				});
	}

	private void reportVoiceInError() {
		//闭麦状态下上报本房间的语音时长
		if (null != mView && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
			if(null != mView.getTVMikeStatus()) {
				// Reports only when the mic label reads "闭麦"; any other label text skips the
				// report.
				if (mView.getTVMikeStatus().getText().equals("闭麦")) {
					// No report when the map is missing or empty, or when it has no entry for this
					// room.
					if (RoomUtils.getMapReportVoice() == null || RoomUtils.getMapReportVoice().size() == 0) {
						return;
					}
					if(RoomUtils.getMapReportVoice().containsKey(mCid)) {
						// Integer division halves the stored duration and adds one, so 10 gives 6
						// and 0 gives 1; the result is reported with the current time in
						// milliseconds as a string.
						int time = ((VoiceMapBean) RoomUtils.getMapReportVoice().get(mCid)).getTimeVoice() / 2 + 1;
						if (time > 0) {
							String voiceUrl = ((VoiceMapBean) RoomUtils.getMapReportVoice().get(mCid)).getValue();
							NetUtils.reportVoiceTime(mCid,mCurrentUid, time, System.currentTimeMillis() + "", voiceUrl, "4");
						}
					}
				}
			}
		}
	}

	/**
	 * 获取房间车队类型[房间信息]
	 * @return 无数据时返回 0
	 */
	public int getFleetType() {
        return (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) ? mWebRoomDetailsBean.getData().getFleet_type() : 0;
	}

	/**
	 * 获取全麦图标[房间信息]
	 * @return 无数据时返回空串
	 */
	public String getAllWheatIcon() {
        return (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) ? mWebRoomDetailsBean.getData().getAll_wheat_icon() : "";
	}

	/**
	 * 是否禁用礼物筛选（gift_filter 为 1）
	 * @return true或false
	 */
	public boolean isGiftFilterDisabled() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getGift_filter() == 1;
	}

	/**
	 * 当前用户是否为房间工资管理人（true是，false非）
	 * @return true或false
	 */
	public boolean isSalaryManage() {
        // The zero check keeps an unset current uid from matching a salary_manage value of 0.
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mCurrentUid != 0 && mWebRoomDetailsBean.getData().getSalary_manage() == mCurrentUid;
	}

}
