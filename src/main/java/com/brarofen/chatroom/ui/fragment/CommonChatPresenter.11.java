package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.GoOtherChatRoomBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter
{

    private int mTypeID;
    private CommonChatContract.View mView;
    private int mCurrentUid;
    private int mCurrentLevel;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private String mChannel;
    private int mCid;
    private HasGoTeamBean mHasGoTeamBean;

    private int videoRoomHostUid;// 视频直播间房主id、主持id

    /**
     * 竞技直播间视频流
     */
    private VideoStreamBean mVideoStreamBean;


    /**
     * Runs its body at most once per presenter, and only for the host when the room's pListType is
     * not 2. The flag is set only once a stream bean exists, so calls made before the stream
     * arrives are retried on the next call. The mic is opened only when the terminal stream is in
     * use or there is no recommended URL.
     */
    private void videoRoomDefaultOpenVoice()
    {
        if (!ifHasInVideoRoomDefaultOpenVoice)
        {
            if (mView.getHostUid() == mCurrentUid && mWebRoomDetailsBean.getData().getpListType()!=2)
            {
                if (mVideoStreamBean != null)
                {
                    ifHasInVideoRoomDefaultOpenVoice = true;//视频直播室只执行一次
                    if (mVideoStreamBean.isTerminalStream() || mVideoStreamBean.videoStreamAddress() == null ||
                            TextUtils.isEmpty(mVideoStreamBean.videoStreamAddress().getUrl_recommend()))
                    {
                        // 如果终端流拉不成功应该还是开启麦克风给用户权限
                        mView.clickOpenOrCloseVoice();
                    }
                }
            }
        }
    }

    private void updateVideoStreamStatus(VideoStreamBean bean)
    {
        mView.updateVideoStreamStatus(bean);
    }


    private void updateCompetitionSchedule(CompetitionScheduleBean bean)
    {
        /**
         * 判断有视频直播的流
         */
        if (bean.getDefult() != null && bean.getDefult() != null &&
                bean.getDefult().getNarrator_uid() > 0)
        {
            // 视频直播间 解说、房主id
            videoRoomHostUid = bean.getDefult().getNarrator_uid();
        }
        mView.updateCompetitionSchedule(bean);
    }

    @Override
    public void upVideoHostUid(int uid)
    {
        // A uid of 0 or below is ignored and the previous host uid is kept.
        if (uid > 0)
        {
            videoRoomHostUid = uid;
        }
    }

    private void sendAgaroToTeam(final ChatUserInfo userinfo, final GoRunFleetBean goRunFleetBean)
    {
        // Builds a comma list of every fleet member except the current user. For example, uids [3,
        // 7, 9] with current uid 7 give "3,9".
        String temFleetUids = "";
        if (goRunFleetBean.getData() != null)
        {
            List<Integer> fleetUids = goRunFleetBean.getData().getFleetUids();
            for (int i = 0; i < fleetUids.size(); i++)
            {
                if (goRunFleetBean.getData().getFleetUids().get(i) != mCurrentUid)
                {
                    temFleetUids += goRunFleetBean.getData().getFleetUids().get(i) + (i == goRunFleetBean.getData().getFleetUids().size() - 1 ? "" : ",");
                }
            }
        }
        // The jump message is sent only when at least one other member exists. A fleet holding
        // only the current user sends nothing.
        if (!TextUtils.isEmpty(temFleetUids))
        {
            final GoOtherChatRoomBean messageBean = new GoOtherChatRoomBean(
                    new GoOtherChatRoomBean.UserinfoBean(userinfo.getNickname(), userinfo.getTeacher() + "", userinfo.getVipicon(), TimeUtil.getNowTime()),
                    "14",
                    goRunFleetBean.getData().getTypeid() + "",
                    temFleetUids,
                    goRunFleetBean.getData().getChannel(),
                    false,
                    temFleetUids);
            messageBean.setLive(goRunFleetBean.getData().getLive());
            String json = GsonUtil.toJson(messageBean);
            SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(json);
            EventBus.getDefault().post(RoomSocketEvent.createMessage(
                    "message", socketTextMsgBean));
        }

        // With type 5 the user stays in this room. The fleet type is reset to 0 and the room
        // details are written back to MMKV so the cached copy matches. Any other type leaves this
        // room and joins the fleet's channel as type 5.
        if (mTypeID == 5)
        {
            getWebRoomDetailsBean().getData().setFleet_type(0);
            mView.getSeatView().setFleetType(0);
            mView.updateGoFlagIcon(getWebRoomDetailsBean());
            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS,
                    GsonUtil.toJson(getWebRoomDetailsBean()));
            if (mWebRoomDetailsBean.getData().getFleetMode() == 1 && mWebRoomDetailsBean.getData().getGame_type() == 0)
            {
                // Any exception from the view lookups is ignored. If showing the match panel
                // throws, goTeam is skipped for this call.
                try
                {
                    //当前为广场小房间，并且自己是主持，并且自己没有进入开队之后的下个比赛阶段直播
                    if (RoomConditionUtils.isSquareSmallRoom(mLive) &&
                            mView.getHostUid() == mCurrentUid &&
                            mWebRoomDetailsBean.getData().getTeam_stage() <= 1)
                    {
                        mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                    }
                    mView.getSeatView().goTeam();
                } catch (Exception e)
                {

                }
            }
        } else
        {
            AgoraToOrderRoomBean agora = new AgoraToOrderRoomBean();
            agora.setLive(goRunFleetBean.getData().getLive());
            agora.setUserinfo(new AgoraToOrderRoomBean.UserinfoBean(userinfo.getNickname(), userinfo.getTeacher() + "", userinfo.getVipicon(), TimeUtil.getNowTime()));
            agora.setAccount("" + mCurrentUid);
            agora.setChannel(goRunFleetBean.getData().getChannel());
            agora.setGotypeid(goRunFleetBean.getData().getTypeid() + "");
            agora.setType("14");
            agora.setVersion("1");
            // Order matters: the float window, the audio channel and the last socket listener are
            // released before this activity finishes and the new room is joined.
            FloatWindowUtils.getInstance().loginOutRoom();
            //关闭声音活动直播，离开上一个群聊
            AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
            NetUtils.reportAllVoice();
            RoomSocketUtils.getInstance().removeLastSocketEven();
            // The join happens only while the view still has a context. The current activity is
            // finished before the join starts.
            if (mView.getContext() != null)
            {
                mView.getActivity().finish();
                JoinInRoomBean bean = new JoinInRoomBean(5,
                        agora.getChannel(), 0, true, true);
                bean.setLive(goRunFleetBean.getData().getLive());
                bean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getContext(),null,bean);
            }
        }
    }

    /**
     * Per-presenter flags keyed by RoomValueKey names. They are held only in memory.
     */
    private Map<String, Boolean> booleanMap = new HashMap<>();

    @Override
    public boolean getBoolsMapValue(String key)
    {
        // Reads false for an empty or absent key. The containsKey check keeps an absent key from
        // unboxing null.
        return !TextUtils.isEmpty(key) && booleanMap != null && booleanMap.containsKey(key) ? booleanMap.get(key) : false;
    }

    @Override
    public void putBoolsMapValue(String key, boolean value)
    {
        if (booleanMap != null && !TextUtils.isEmpty(key))
        {
            booleanMap.put(key, value);
        }
    }

    private Map<String, Integer> intMap = new HashMap<>();

    @Override
    public int getIntMapValue(String key, int defaultValue)
    {
        // Reads defaultValue for an empty or absent key.
        return !TextUtils.isEmpty(key) && intMap != null && intMap.containsKey(key) ? intMap.get(key) : defaultValue;
    }

    @Override
    public void putIntMapValue(String key, int value)
    {
        if (intMap != null && !TextUtils.isEmpty(key))
        {
            intMap.put(key, value);
        }
    }

    private int mLive;

    private int getCurrFid()
    {
        int[] currFid = mView.getCurrFid(mCurrentUid);
        // Entry 0 holds the fid. A null array or one with fewer than two entries reads as -1.
        return currFid != null && currFid.length > 1 ? currFid[0] : -1;
    }

    @Override
    public boolean ifTeamLeader()
    {
        int[] currFid = mView.getCurrFid(mCurrentUid);
        // A second entry of 0 marks the team leader.
        return currFid.length > 1 && currFid[1] == 0;
    }

    /**
     * True when fid is in the list, or when any entry is -2 and typeId is not 10. A null or empty
     * list gives false.
     */
    private boolean ifInCurrFidsByFid(int fid, int typeId)
    {
        List<Integer> list = mView.getAllFids();
        if (list != null && list.size() > 0)
        {
            boolean targetResult = false;
            for (int i = 0; i < list.size(); i++)
            {
                if (fid == list.get(i))
                {
                    targetResult = true;
                } else if(typeId != 10 && list.get(i) == -2){

                    targetResult = true;

                }
            }
            return targetResult;
        }

        return false;
    }

    @Override
    public void openOrCloseVoiceStatus()
    {
        // A missing key reads as false, so the first call switches host voice on.
        putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE));
        boolean voiceStatus = getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);
        mView.setLeaderVoiceState(voiceStatus);
        List<Integer> list = mView.getHostAndGuests();
        if (list != null)
        {
            //拦截全部禁言
            for (int guestUid : list)
            {
                // When receiving is on, every host and guest is unmuted. When it is off, only
                // users outside the current user's team are muted.
                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, guestUid, voiceStatus ? false : !mView.ifInSameTeam(guestUid));
            }
        }
        // The new state is persisted so later reads of the room config see it.
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, voiceStatus);
        if (!voiceStatus)
        {
            BaseToastUtils.show("已静音");
        }
    }

    private boolean isLeader()
    {
        // Level 4 and above always counts as leader, whatever the stored flag says.
        return mCurrentLevel >= 4 ? true : getBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER);
    }

    /**
     * true 大厅队长
     */
    public boolean isHallCaptain()
    {
        return getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null
                && getWebRoomDetailsBean().getData().isHallCaptain();
    }

    public boolean isRoomManager()
    {
        return getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null
                && (getWebRoomDetailsBean().getData().getRoom_manage() == mCurrentUid && mCurrentUid > 0);
    }

    private boolean ifHasInVideoRoomDefaultOpenVoice = false;//是否有已经进入视频直播间

    @Override
    public void clickGoMyTeam()
    {
        // Live 17 and 18 join the cached channel directly. Live 5 and 6 go through
        // clickItemTeamList so the song-room check runs first. Without a usable cached bean, the
        // server is asked instead.
        if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())
                && (mHasGoTeamBean.getLive() == 17 || mHasGoTeamBean.getLive() == 18))
        {
            JoinInRoomBean bean = new JoinInRoomBean(5, mHasGoTeamBean.getChannel(), 0, false, true);
            bean.setLive(mHasGoTeamBean.getLive());
            bean.setEntrance_type(19);
            JoinInRoomUtils.clickJoinRoom(mView.getActivity(), bean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed())
            {
                mView.getActivity().finish();
            }
        } else if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())
                && (mHasGoTeamBean.getLive() == 5 || mHasGoTeamBean.getLive() == 6))
        {

            PcTeamTypeid18Bean.DataBean dataBean = new PcTeamTypeid18Bean.DataBean();
            dataBean.setTypeid(5);
            dataBean.setChannel_name(mHasGoTeamBean.getChannel());
            dataBean.setLive(mHasGoTeamBean.getLive());
            dataBean.setCid(mHasGoTeamBean.getPcid());
            // With type_join 1, a failed song-room check hides the team buttons and refetches room
            // info.
            dataBean.setType_join(1);
            clickItemTeamList(dataBean);
        } else
        {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getHasGoTeam(mCid, getFleetType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<HasGoTeamBean>()
                    {
                        @Override
                        public void onNext(HasGoTeamBean hasGoTeamBean)
                        {
                            super.onNext(hasGoTeamBean);
                            // The response is dropped if the view no longer has a context.
                            if (mView.getContext() == null)
                            {
                                return;
                            }
                            // The reply is cached so the next click can take one of the direct
                            // paths above.
                            mHasGoTeamBean = hasGoTeamBean;
                            // The user counts as in a team only with fleet_type 0 and a non-empty
                            // channel.
                            boolean has = hasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(hasGoTeamBean.getChannel());
                            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, has);
                            if (has)
                            {
                                //自动跳转到自己所在的队伍
                                mView.getActivity().finish();
                                int teamType = 5;
                                JoinInRoomBean bean = new JoinInRoomBean(teamType, mHasGoTeamBean.getChannel(), 0, true, true);
                                bean.setLive(mHasGoTeamBean.getLive());
                                bean.setEntrance_type(19);
                                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                            } else
                            {
                                // Type 39 rooms get their own message when no team is found.
                                BaseToastUtils.getInstance().showToast(mTypeID == 39 ? "房主开小差不知去哪啦~换个房间吧" : "该车队已解散");
                                mView.hidenTeamButtons();
                                regetRoomInfo();
                                RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                            }
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            super.onError(e);
                        }
                    });

        }
    }

    @Override
    public void clickItemTeamList(PcTeamTypeid18Bean.DataBean bean)
    {
        if (getWebRoomDetailsBean() == null ||getWebRoomDetailsBean().getData() == null)
        {
            return ;
        }
        // The click is reported as "recent" only when its cid equals the stored previous cid. A
        // stored value of 0 or below is treated as unset.
        int lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        if(lastCid > 0 && lastCid == bean.getCid()){
            try {
                HashMap map = new HashMap<>();
                map.put("action", "recent");
                map.put("fid", bean.getFid()+"");
                map.put("tcid", bean.getCid()+"");
                ReportEvenUtils.reportEven("room", map);
            }catch (Exception e){

            }
        }

        ApmDotHelper.dotUserPath("聊天室模块","点击车队列表中的某个车队，fid = " + bean.getFid());
        // A mini-game set by the owner takes priority over every join path below. It needs both a
        // positive game type and a positive fid.
        if (bean.getGame_type_tmp() > 0 && bean.getFid() > 0)
        {//房主设置过小游戏
            GameClickBean gameClickOption = new GameClickBean(
                    bean.getFid(),
                    bean.getGame_type_tmp(), bean.getRoomType());
            gameClickOption.setEntrance_type(bean.getEntrance_type());
            mView.clickItemGameTable(gameClickOption);
        } else if (1 == bean.getEntrance_open())
        {
            // A user who is already host is not moved to another room.
            if (isHost())
            {
                BaseToastUtils.getInstance().showToast("您已经在主持位");
                return;
            }
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(bean.getTypeid(),
                    bean.getChannel_name(), 0, false, true);
            joinInRoomBean.setEntrance_type(19);
            joinInRoomBean.setLive(bean.getLive());
            JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed())
            {
                mView.getActivity().finish();
            }
        } else if (bean.getLive() == 5 || bean.getLive() == 6
                || bean.getLive() == 8
                || bean.getLive() == 11
                || bean.getLive() == 13
                || bean.getLive() == 24
        )
        {
            /**
             * 检查房间点歌权限
             */
            CommonServiceFactory.getInstance().createService(ChatRoomService.class).checkSongRoom(mCid, bean.getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseBean>()
                    {
                        @Override
                        public void onNext(BaseBean socketInfo)
                        {
                            super.onNext(socketInfo);
                            // The response is ignored once the activity is gone or finishing.
                            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing())
                            {
                                if (socketInfo.getError() == 0)
                                {
                                    clickKtvTeam(bean);
                                } else
                                {

                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(socketInfo.getError_msg()) ? "加入房间失败" : socketInfo.getError_msg());

                                    // Only joins started from clickGoMyTeam set type_join to 1.
                                    // For those, a refused join also refreshes the room.
                                    if (bean.getType_join() == 1)
                                    {
                                        mView.hidenTeamButtons();
                                        regetRoomInfo();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("加入房间失败，请检查网络状态");
                        }
                    });

        } else if (ifAdminUser(mCurrentUid) || ifSpeAdminUser(mCurrentUid))
        {//自己是特殊权限
            // Type 4 is joined directly as type 5. Otherwise a nonzero state joins by fid. At
            // state 0 only operate users may enter; others get a toast.
            if (bean.getType() == 4)
            {
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, bean.getChannel_name(), 0, false, true);
                joinInRoomBean.setLive(bean.getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
                if (mView.getActivity() != null && !mView.getActivity().isDestroyed())
                {
                    mView.getActivity().finish();
                }
            } else
            {
                if (bean.getState() != 0)
                {
                    joinTeamFleetByFid(bean.getFid());
                } else if (ifOperateUser()){
                    clickTeam(bean);
                }
                else
                {//特殊权限也进不去
                    BaseToastUtils.getInstance().showToast("巡查号不允许进入车队");
                }
            }
        } else
        {
            clickTeam(bean);
        }
    }
}
