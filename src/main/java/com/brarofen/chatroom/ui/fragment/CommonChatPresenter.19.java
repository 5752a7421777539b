package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.pop.BaseCommonSingleTextPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.KingGamePlayerAudioMsgBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.SongGameInviteBean;
import com.brarofen.chatroom.bean.SongGameRankInfo;
import com.brarofen.chatroom.bean.TeamType33Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid33Type194Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102;
import com.brarofen.chatroom.bean.typebean.TypeId33Type103;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type119;
import com.brarofen.chatroom.bean.typebean.TypeId33Type121;
import com.brarofen.chatroom.bean.typebean.TypeId33Type122;
import com.brarofen.chatroom.bean.typebean.TypeId33Type124;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;
import com.brarofen.chatroom.bean.typebean.TypeId33Type128;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.bean.typebean.TypeId33Type13;
import com.brarofen.chatroom.bean.typebean.TypeId33Type130;
import com.brarofen.chatroom.bean.typebean.TypeId33Type131;
import com.brarofen.chatroom.bean.typebean.TypeId33Type135;
import com.brarofen.chatroom.bean.typebean.TypeId33Type137;
import com.brarofen.chatroom.bean.typebean.TypeId33Type139;
import com.brarofen.chatroom.bean.typebean.TypeId33Type14;
import com.brarofen.chatroom.bean.typebean.TypeId33Type143;
import com.brarofen.chatroom.bean.typebean.TypeId33Type150;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type160;
import com.brarofen.chatroom.bean.typebean.TypeId33Type161;
import com.brarofen.chatroom.bean.typebean.TypeId33Type165;
import com.brarofen.chatroom.bean.typebean.TypeId33Type166;
import com.brarofen.chatroom.bean.typebean.TypeId33Type169;
import com.brarofen.chatroom.bean.typebean.TypeId33Type170;
import com.brarofen.chatroom.bean.typebean.TypeId33Type172;
import com.brarofen.chatroom.bean.typebean.TypeId33Type173;
import com.brarofen.chatroom.bean.typebean.TypeId33Type175;
import com.brarofen.chatroom.bean.typebean.TypeId33Type177;
import com.brarofen.chatroom.bean.typebean.TypeId33Type179;
import com.brarofen.chatroom.bean.typebean.TypeId33Type180;
import com.brarofen.chatroom.bean.typebean.TypeId33Type181;
import com.brarofen.chatroom.bean.typebean.TypeId33Type182;
import com.brarofen.chatroom.bean.typebean.TypeId33Type190;
import com.brarofen.chatroom.bean.typebean.TypeId33Type197;
import com.brarofen.chatroom.bean.typebean.TypeId33Type20;
import com.brarofen.chatroom.bean.typebean.TypeId33Type201;
import com.brarofen.chatroom.bean.typebean.TypeId33Type201Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type203;
import com.brarofen.chatroom.bean.typebean.TypeId33Type203Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type205;
import com.brarofen.chatroom.bean.typebean.TypeId33Type205Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type206;
import com.brarofen.chatroom.bean.typebean.TypeId33Type206Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type207;
import com.brarofen.chatroom.bean.typebean.TypeId33Type207Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type208;
import com.brarofen.chatroom.bean.typebean.TypeId33Type208Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type209;
import com.brarofen.chatroom.bean.typebean.TypeId33Type21;
import com.brarofen.chatroom.bean.typebean.TypeId33Type210;
import com.brarofen.chatroom.bean.typebean.TypeId33Type212;
import com.brarofen.chatroom.bean.typebean.TypeId33Type216;
import com.brarofen.chatroom.bean.typebean.TypeId33Type217;
import com.brarofen.chatroom.bean.typebean.TypeId33Type219;
import com.brarofen.chatroom.bean.typebean.TypeId33Type221;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type32;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.TypeId33Type44;
import com.brarofen.chatroom.bean.typebean.TypeId33Type47;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
import com.brarofen.chatroom.bean.typebean.TypeId33Type52;
import com.brarofen.chatroom.bean.typebean.TypeId33Type54;
import com.brarofen.chatroom.bean.typebean.TypeId33Type55;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56;
import com.brarofen.chatroom.bean.typebean.TypeId33Type57;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type65;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.bean.typebean.TypeId33Type67;
import com.brarofen.chatroom.bean.typebean.TypeId33Type68;
import com.brarofen.chatroom.bean.typebean.TypeId33Type70;
import com.brarofen.chatroom.bean.typebean.TypeId33Type72;
import com.brarofen.chatroom.bean.typebean.TypeId33Type73;
import com.brarofen.chatroom.bean.typebean.TypeId33Type74;
import com.brarofen.chatroom.bean.typebean.TypeId33Type76;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.bean.typebean.TypeId33Type80;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.bean.typebean.TypeId33Type82;
import com.brarofen.chatroom.bean.typebean.TypeId33Type86;
import com.brarofen.chatroom.bean.typebean.TypeId33Type89;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.bean.typebean.TypeId33Type91;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93;
import com.brarofen.chatroom.bean.typebean.TypeId33Type95;
import com.brarofen.chatroom.bean.typebean.TypeId33Type97;
import com.brarofen.chatroom.bean.typebean.TypeId33Type98;
import com.brarofen.chatroom.bean.typebean.UserPhotoWallItem;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseCommonSocketH5Pop;
import com.brarofen.chatroom.pop.BaseKnighthoodPop;
import com.brarofen.chatroom.pop.BaseMarryResultPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.pop.TeamMatchInvitePop;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.message.Type33Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the common chat room. Its main job is to route type 33 room socket messages by
 * their "type" field to the view, chat list, pops and cached room details.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private int mCurrentUid;
    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private String mChannel;
    private int mTypeID, mLive;
    private int mCid;
    /**
     * Written only by type 66 messages in typeID 28 rooms.
     */
    private TypeId33Type66 mTypeId33Type66;
    /**
     * One shared pop for type 44 notices. It is reused while showing and dismissed by msgType 3.
     */
    private RoomBaseSureTextPop roomBaseSureTextPop;
    private VideoStreamBean mVideoStreamBean;
    /**
     * When false, type 135 and type 164 trumpet messages are dropped.
     */
    private boolean supportTrumpet;

    /*----------------------------------------------房间socket 回调--------------------------------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type33Message(Type33Message event) {
        // Every branch below dereferences mView, so a null state from the view stops all handling.
        // obj3 must carry the message as JSON text for the cast on the next line.
        if (event == null || event.obj3 == null || mView.getState() == null) return;
        String json = (String) event.obj3;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                // getInt throws when "type" or "cid" is missing or not numeric. The JSONException
                // is caught at the bottom of this method, so the whole message is dropped and no
                // branch runs.
                int type = object.getInt("type");
                int cid = object.getInt("cid");
                // Dispatch on "type". Most branches also require cid to equal this room's mCid.
                // Some also accept cid 0, and a few ignore cid or check the cid parsed into the
                // bean instead.
                if (type == 1 && cid == mCid) {
                    TeamType33Bean teamType33Bean = GsonUtil.fromJson(json, TeamType33Bean.class);
                    if (teamType33Bean != null && teamType33Bean.getData() != null) {
                        mView.changeCharm(teamType33Bean.getData().getUid(), teamType33Bean.getData().getCharm() + "");
                    }
                } else if ((type == 3) && (cid == 0 || cid == mCid)) {
                    TeamType33BoxBean teamType33BoxBean = GsonUtil.fromJson(json, TeamType33BoxBean.class);
                    if (teamType33BoxBean != null && teamType33BoxBean.getData() != null) {
                        // Types 3, 27 and 60 share this rule: while the active view is shown,
                        // top-box data is discarded unless the room is typeID 47.
                        if (mView.getShowActiveView() && mTypeID != 47) {
                            return;
                        } else mView.addTopBoxData(teamType33BoxBean);
                    }
                } else if ((type == 4) && cid == mCid) {
                    // The entrance animation is skipped while the active view is shown.
                    if (!mView.getShowActiveView()) entranceAnimation(json);
                } else if ((type == 13) && cid == mCid) {
                    TypeId33Type13 input13Bean = GsonUtil.fromJson(json, TypeId33Type13.class);
                    if (input13Bean != null && input13Bean.getData() != null) {
                        int uid = input13Bean.getData().getUid();
                        // Joins with a uid above 800000000 are ignored completely. They are
                        // neither added to the @ list nor counted.
                        if (uid > 800000000) return;
                        // The current user's own join neither adds them to the @ list nor changes
                        // the user count.
                        if (uid != mCurrentUid) {
                            String userName = input13Bean.getData().getNickname();
                            String avatar = input13Bean.getData().getAvatar();
                            // Only users with both a nickname and an avatar become @-able. The
                            // count update below still runs for users without them.
                            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(avatar)) {
                                AtUserBean userAtToAnchorBean = new AtUserBean(uid, userName, avatar, 0);
                                AtRoomUserHelper.getInstance().addAtUserBeanList(userAtToAnchorBean);
                            }
                            // Passes the joining uid with true. Type 11 calls the same method with
                            // uid 0 and false.
                            ScreenShareFloatWindowUtils.getInstance().updateRoomUserNum(uid, true);
                        }
                    }
                } else if (type == 5) {
                    TypeId33Type5 type33Type5 = GsonUtil.fromJson(json, TypeId33Type5.class);
                    // Messages flagged is_ignore produce no effect at all.
                    if (type33Type5 != null && type33Type5.getData() != null && !type33Type5.getData().isIs_ignore()) {
                        TypeId33Type5.DataBeanX data = type33Type5.getData();
                        int uid = data.getUid();
                        int teacherUid = data.getTeacherid();
                        boolean ifShowEffect = mCid == 0 || data.getCid() == mCid;
                        // The effect continues only when isForeground and isScreenLocked both
                        // return true; if either returns false, the message is dropped before any
                        // other filter runs.
                        if (!ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName()) || !ActivityUtils.isScreenLocked(mView.getContext())) {
                            return;
                        }
                        // ifShowEffect is true when this presenter has no room (mCid 0) or the
                        // gift's data cid is this room. An effect for another room that neither
                        // the current user sent nor names as teacher is dropped only when
                        // isGiftFilterDisabled() returns true.
                        if (uid != mCurrentUid && teacherUid != mCurrentUid && !ifShowEffect && isGiftFilterDisabled()) {
                            return;
                        }
                        // In typeIDs 29, 45 and 5, the top-level cid of the message must also
                        // equal mCid, even when the data cid or a zero mCid already let the effect
                        // through above.
                        if ((mTypeID == 29 || mTypeID == 45 || mTypeID == 5) && type33Type5.getCid() != mCid) {
                            return;
                        }
                        // The swap to the second vap pair happens before the "nothing to play"
                        // check below. A message whose only playable asset is vap_app_url_2 can
                        // therefore still pass when exclude_cid names another room. The url and
                        // md5 are replaced only as a pair, so the file and its checksum always
                        // come from the same set.
                        if (data.getExclude_cid() > 0 && data.getExclude_cid() != mCid) {
                            if (!TextUtils.isEmpty(data.getVap_app_url_2()) && !TextUtils.isEmpty(data.getVap_app_md5_2())) {
                                data.setVap_app_url(data.getVap_app_url_2());
                                data.setVap_app_md5(data.getVap_app_md5_2());
                            }
                        }
                        // Nothing is queued unless at least one of svga, video or vap url is
                        // present after the swap above.
                        if (TextUtils.isEmpty(data.getSvga_app()) && TextUtils.isEmpty(data.getVideo_app_url()) && TextUtils.isEmpty(data.getVap_app_url())) {
                            return;
                        }

                        // Three separate gates each reduce gifts to those sent by the current user
                        // or naming them as teacher: the global shield switch, an open active
                        // view, and typeID 5. Non-gift effects skip all three.
                        if (AppConfig.SHIELD_GIFT_SWITCH && data.isGift()) {
                            if (uid != mCurrentUid && teacherUid != mCurrentUid) {
                                return;
                            }
                        }
                        if (mView.getShowActiveView() && data.isGift()) {
                            if (uid != mCurrentUid && teacherUid != mCurrentUid) {
                                return;
                            }
                        }
                        if (mTypeID == 5 && data.isGift()) {
                            if (uid != mCurrentUid && teacherUid != mCurrentUid) {
                                return;
                            }
                        }
                        // 10000 is passed as a fixed constructor argument for every effect built
                        // here, as in types 83 and 199.
                        FullScreenBean fullScreenBean = new FullScreenBean(data.getSvga_app(),
                                data.getVideo_app_url(),
                                data.getVideo_sound(), data.getVideo_type(),
                                10000,
                                data.getGiftid(), data.getTeacherid(), data.getAttr());
                        fullScreenBean.setVap_app_url(data.getVap_app_url());
                        fullScreenBean.setVap_app_md5(data.getVap_app_md5());
                        fullScreenBean.setGiftDuration(data.getGiftime());
                        // This path always marks the effect as a large gift. The type 74 path sets
                        // false and type 83 uses the half-screen queue instead, so the same bean
                        // class reaches three different display routes.
                        fullScreenBean.setLargeGift(true);
                        fullScreenBean.setVideo_app_md5(data.getVideo_app_md5());
                        fullScreenBean.setIsGift(data.isGift());
                        fullScreenBean.setPag_app_url(data.getPag_app_url());
                        fullScreenBean.setFullScreenGift(data.isFullScreenGift());
                        fullScreenBean.setWheat_gif(data.getWheat_gif());
                        fullScreenBean.setWheat_frames(data.getWheat_frames());
                        fullScreenBean.setSendUid(data.getUid());
                        mView.initFullScreenAnimation(fullScreenBean);
                    }
                } else if (type == 2) {
                    mView.upDataActivityInfo(json);
                } else if ((type == 11) && cid == mCid) {
                    ScreenShareFloatWindowUtils.getInstance().updateRoomUserNum(0, false);
                } else if (type == 14) {
                    TypeId33Type14 typeId33Type14 = GsonUtil.fromJson(json, TypeId33Type14.class);
                    if (typeId33Type14 != null && typeId33Type14.getData() != null) {
                        mView.changeWeatPic(typeId33Type14.getData().getUid(), typeId33Type14.getData().getAvatar());
                    }
                } else if (type == 20) {
                    try {
                        TypeId33Type20 typeId33Type20 = GsonUtil.fromJson(json, TypeId33Type20.class);
                        if (typeId33Type20 != null && typeId33Type20.getData() != null) {
                            // The confession entry is added only from the success callback. If the
                            // sender lookup never succeeds, nothing is shown for this message.
                            RoomUtils.getUsersInfo(typeId33Type20.getData().getByUid(), true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                    super.getUserInfoSuccess(chatUserInfo);
                                    ChatMessageBean chatMsg = new ChatMessageBean(33);
                                    chatMsg.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false));
                                    chatMsg.setConfessionMsgBean(typeId33Type20.getData());
                                    mView.addMessage(chatMsg);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else if ((type == 21) && cid == mCid) {
                    TypeId33Type21 typeId33Type21 = GsonUtil.fromJson(json, TypeId33Type21.class);
                    if (typeId33Type21 != null && typeId33Type21.getData() != null && !TextUtils.isEmpty(typeId33Type21.getData().getChannel())) {
                        TypeId33Type21.DataBean dataBean = typeId33Type21.getData();
                        // The cached room details are merged with data.webinfo only when the
                        // target channel is the current one and request_webinfo is 0. In every
                        // other case the join bean carries just typeid and channel.
                        int auth = dataBean.getRequest_webinfo();
                        int typeid = dataBean.getTypeid();
                        String channel = dataBean.getChannel();
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channel, 0, true, true);
                        // Any failure in the merge, such as a missing webinfo object, is
                        // swallowed. The room switch below still happens with the bare join bean.
                        try {
                            if (TextUtils.equals(channel, mChannel) && auth == 0) {
                                String webInfo = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                if (!TextUtils.isEmpty(webInfo)) {
                                    WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(webInfo, WebRoomDetailsBean.class);
                                    String insertNewData = GsonUtil.toJson(webRoomDetailsBean.getData());
                                    webRoomDetailsBean.setData(GsonUtil.fromJson(RoomUtils.insertNewData(object.getJSONObject("data")
                                            .getJSONObject("webinfo").toString(), insertNewData), WebRoomDetailsBean.DataBean.class));
                                    // The merged details are written back to MMKV before the join,
                                    // so later reads of MMKV_ROOM_DETAILS already see the merged
                                    // values.
                                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                    joinInRoomBean.setBeforeChannel(mChannel);
                                    joinInRoomBean.setBeforeTypeid(mTypeID);
                                    joinInRoomBean.setEntrance_type(26);
                                    joinInRoomBean.setWebRoomDetailsBean(webRoomDetailsBean);
                                }
                            }
                        } catch (Exception e) {
                            //nothing todo
                        }

                        // finish() only schedules teardown, so the same Activity can still be
                        // passed as the launch context on the next line.
                        mView.getActivity().finish();
                        JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
                    }
                } else if (type == 26 && (cid == mCid || cid == 0)) {
                    addLotteryMessage(json);
                } else if ((type == 27) && (cid == 0 || cid == mCid)) {
                    TeamType33BoxBean teamType33BoxBean = GsonUtil.fromJson(json, TeamType33BoxBean.class);
                    if (teamType33BoxBean != null && teamType33BoxBean.getData() != null) {
                        if (mView.getShowActiveView() && mTypeID != 47) {
                            return;
                        } else mView.addTopBoxData(teamType33BoxBean);
                    }
                } else if ((type == 28) && (cid == 0 || cid == mCid)) {
                    TypeId33Type28 typeId33Type28 = GsonUtil.fromJson(json, TypeId33Type28.class);
                    if (typeId33Type28 != null && typeId33Type28.getData() != null) {
                        mView.updateActiveStatus(typeId33Type28.getData());
                    }
                } else if (type == 23) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        UserInfoUtils.updataUserInfoByJson(jsonObject.getJSONObject("data"), mCurrentUid);
                    } catch (Exception e) {
                    }
                } else if (type == 32) {
                    try {
                        TypeId33Type32 typeId33Type32 = GsonUtil.fromJson(json, TypeId33Type32.class);
                        if (typeId33Type32 != null && typeId33Type32.getData() != null) {
                            SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_teacher);
                            mView.showNewcomerRecommendationPop(typeId33Type32.getData());
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 35) {
                    addMuteTextMessage(json);
                } else if (type == 36 && (cid == 0 || cid == mCid)) {
                    addGameSystemImgMessage(json);
                } else if (type == 39) {
                    addSongOrderMessage(json);
                } else if (type == 40) {
                    TypeId33Type40 typeId33Type40 = GsonUtil.fromJson(json, TypeId33Type40.class);
                    if (typeId33Type40 != null && typeId33Type40.data != null && mView != null) {
                        mView.showWeddingRedEnvelope(typeId33Type40.data);
                    }
                } else if (type == 41) {//婚礼堂结婚成功发红包
                    addBlessingRedEnvelopeMessage(json);
                } else if (type == 42) {//婚礼堂中变更心动能量值进度
                    TypeId33Type42 typeId33Type42 = GsonUtil.fromJson(json, TypeId33Type42.class);
                    if (typeId33Type42 != null && typeId33Type42.data != null && mView != null) {
                        mView.updateHeartProgress(typeId33Type42.data);
                    }
                } else if (type == 43 && (cid == 0 || cid == mCid)) {
                    addInvitationGameMessage(json);
                } else if (type == 44 && (cid == 0 || cid == mCid)) {
                    //推送房间通知消息
                    TypeId33Type44 typeId33Type44 = GsonUtil.fromJson(json, TypeId33Type44.class);
                    if (mView != null && typeId33Type44.getData() != null) {
                        // Every type 44 sub-message is ignored unless the game float-window flag
                        // is set in MMKV. Once msgType 3 clears that flag, later type 44 messages
                        // do nothing.
                        if (MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW)) {
                            if (typeId33Type44.getData().getMsgType() == 1) {
                                //更新游戏浮窗信息
                                mView.upGameFloatData(new GameFloatViewBean(typeId33Type44.getData().getMessage().getDetailDesc(),
                                        typeId33Type44.getData().getMessage().getStatusDesc()));
                            } else if (typeId33Type44.getData().getMsgType() == 2) {
                                //弹窗提醒
                                String message = "房间人数已满，请尽快准备！";
                                // Without pushed notice text, the fixed message and the two-button
                                // "取消/去准备" pop are used. noticeType 1 switches to the single "进入"
                                // button only when custom text is present.
                                boolean isCanJoin = false;
                                if (typeId33Type44.getData().getMessage() != null && !TextUtils.isEmpty(typeId33Type44.getData().getMessage().getNoticeMessage())) {
                                    //优先使用推送的文案
                                    message = typeId33Type44.getData().getMessage().getNoticeMessage();
                                    isCanJoin = typeId33Type44.getData().getMessage().getNoticeType() == 1;
                                }
                                // While a pop is already showing, only its text is replaced. The
                                // button layout chosen when it was first shown is kept, even if
                                // isCanJoin now differs.
                                if (roomBaseSureTextPop != null && roomBaseSureTextPop.isShowing()) {
                                    roomBaseSureTextPop.updateContent(message);
                                    return;
                                }
                                if (isCanJoin) roomBaseSureTextPop = new RoomBaseSureTextPop(mView.getContext(), "温馨提示", message,
                                        "进入", true, null);
                                else roomBaseSureTextPop = new RoomBaseSureTextPop(mView.getContext(), "温馨提示", message,
                                        "取消", "去准备", true, null);
                                roomBaseSureTextPop.setPopClickInter(new PopClickInter() {
                                    @Override
                                    public void clickSureByNewBaseSureTextPop() {
                                        super.clickSureByNewBaseSureTextPop();
                                        // The table id is read from MMKV when the button is
                                        // clicked, not when the pop is shown. A msgType 3 in
                                        // between leaves -1 there.
                                        mView.joinGameRoonByFid(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_GAME_TABLEID));
                                    }
                                });
                                roomBaseSureTextPop.showPopupWindow();
                            } else if (typeId33Type44.getData().getMsgType() == 3) {
                                if (roomBaseSureTextPop != null && roomBaseSureTextPop.isShowing()) {
                                    roomBaseSureTextPop.dismiss();
                                }
                                // Order matters: the open pop is dismissed and the team float
                                // removed before the flag and table id are cleared.
                                removeTeamFloat();
                                //清除缓存并隐藏浮窗
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW, false);
                                // -1 is the value left for "no table" after a cancel.
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GAME_TABLEID, -1);
                            }
                        }
                    }
                } else if ((type == 45) && (cid == 0 || cid == mCid)) {
                    //老师通知弹窗
                    mView.showTeacherSignNotifyPop();
                } else if (type == 47 && (cid == 0 || cid == mCid)) {
                    TypeId33Type47 typeId33Type47 = GsonUtil.fromJson(json, TypeId33Type47.class);
                    if (typeId33Type47 != null && typeId33Type47.getData() != null
                            && "theme".equals(typeId33Type47.getData().getType())
                            && typeId33Type47.getData().getAttr() != null
                            && !TextUtils.isEmpty(typeId33Type47.getData().getAttr().getApp_img())) {
                        mView.changeRoomBackPic(typeId33Type47.getData().getAttr().getApp_img(), typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                        // Both the in-memory details and the MMKV copy are updated. Later reads
                        // from either source then show the new theme and seat images.
                        if (mWebRoomDetailsBean != null) {
                            mWebRoomDetailsBean.getData().setImg_cover_app(typeId33Type47.getData().getAttr().getApp_img());
                            mWebRoomDetailsBean.getData().setHeart_shaped_wheat(typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                            mWebRoomDetailsBean.getData().setImg_wheat_app(typeId33Type47.getData().getAttr().getImg_wheat_app());

                        }
                        String webInfo = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                        if (!TextUtils.isEmpty(webInfo)) {
                            WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(webInfo, WebRoomDetailsBean.class);
                            webRoomDetailsBean.getData().setImg_cover_app(typeId33Type47.getData().getAttr().getApp_img());
                            webRoomDetailsBean.getData().setHeart_shaped_wheat(typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                            webRoomDetailsBean.getData().setImg_wheat_app(typeId33Type47.getData().getAttr().getImg_wheat_app());
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                        }
                    }
                } else if (type == 48) {
                    TypeId33Type48 typeId33Type48 = GsonUtil.fromJson(json, TypeId33Type48.class);
                    if (typeId33Type48 != null && typeId33Type48.data != null) {
                        mView.showWhiteLieAnsPos(typeId33Type48.data);
                    }
                } else if (type == 49) {//h5活动
                    TypeId33Type49 typeId33Type49 = GsonUtil.fromJson(json, TypeId33Type49.class);
                    if (typeId33Type49 != null && typeId33Type49.data != null) {
                        mView.showActivityWebPop(typeId33Type49.data);
                    }
                } else if (type == 52) {
                    TypeId33Type52 typeId33Type52 = GsonUtil.fromJson(json, TypeId33Type52.class);
                    if (typeId33Type52 != null && typeId33Type52.getData() != null
                            && !TextUtils.isEmpty(typeId33Type52.getData().getSvga_app())) {
                        // The knighthood chat entry is added for every sender, including the
                        // current user. Only the pop below is limited to other users.
                        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                            @Override
                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo);
                                ChatMessageBean chatMsg = new ChatMessageBean(25);
                                chatMsg.setTypeId33Type52(typeId33Type52);
                                chatMsg.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false));
                                mView.addMessage(chatMsg);
                            }
                        });
                        if (typeId33Type52.getData().uid != mCurrentUid) {
                            // The pop for another user's knighthood is suppressed in typeID 46
                            // once the user has joined and started the web game, and in any Unity
                            // game room.
                            if (mTypeID == 46 && WebViewManager.Companion.getInstance().isJoinGameAndStart(mCurrentUid)) {
                                return;
                            }
                            if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                                return;
                            }
                            new BaseKnighthoodPop(mView.getContext(), typeId33Type52.getData()).showPopupWindow();
                        }
                    }
                } else if (type == 54) {
                    TypeId33Type54 typeId33Type54 = GsonUtil.fromJson(json, TypeId33Type54.class);
                    if (typeId33Type54 != null && typeId33Type54.getData() != null) {
                        int numberSeconds = typeId33Type54.getData().getTime();
                        // Zero or negative seconds are ignored, so a countdown is never started
                        // with a non-positive time.
                        if (numberSeconds > 0) mView.returnVipCountDownTime(numberSeconds);
                    }
                } else if (type == 55) {
                    TypeId33Type55 typeId33Type55 = GsonUtil.fromJson(json, TypeId33Type55.class);
                    if (typeId33Type55 != null) {
                        // Any type 55 message that parses leaves the team without a UI prompt,
                        // because false is passed to outTeam.
                        outTeam(false);
                    }
                } else if (type == 56) {
                    TypeId33Type56 typeId33Type56 = GsonUtil.fromJson(json, TypeId33Type56.class);
                    if (typeId33Type56 != null && typeId33Type56.getData() != null) {
                        mView.cancelCountdownBtn();
                        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                            @Override
                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo);
                                ChatMessageBean chatMsg = new ChatMessageBean(26);
                                chatMsg.setTypeId33Type56(typeId33Type56);
                                mView.addMessage(chatMsg);
                            }
                        });
                    }
                } else if (type == 57) {//推送数据打开Toast消息
                    TypeId33Type57 typeId33Type57 = GsonUtil.fromJson(json, TypeId33Type57.class);
                    if (typeId33Type57 != null && typeId33Type57.getData() != null && !TextUtils.isEmpty(typeId33Type57.getData().getTitle())) {
                        BaseToastUtils.getInstance().showToast(typeId33Type57.getData().getTitle());
                    }
                } else if ((type == 60)) {
                    TeamType33BoxBean teamType33BoxBean = GsonUtil.fromJson(json, TeamType33BoxBean.class);
                    if (teamType33BoxBean != null && teamType33BoxBean.getData() != null) {
                        if (mView.getShowActiveView() && mTypeID != 47) {
                            return;
                        } else {
                            // Type 60 is accepted without a cid check. Unlike types 3 and 27, its
                            // box data gets self set to 100 before it reaches the view.
                            teamType33BoxBean.getData().setSelf(100);
                            mView.addTopBoxData(teamType33BoxBean);
                        }
                    }
                } else if ((type == 64)) {
                    // Types 64, 65 and 66 only apply in typeID 28 rooms and are dropped elsewhere.
                    if (mTypeID != 28) return;
                    TypeId33Type64 typeId33Type64 = GsonUtil.fromJson(json, TypeId33Type64.class);
                    if (typeId33Type64 != null && typeId33Type64.getData() != null) {
                        mView.updateAuctionStatus(typeId33Type64, json);
                    }
                } else if (type == 65) {
                    if (mTypeID != 28) return;
                    TypeId33Type65 typeId33Type65 = GsonUtil.fromJson(json, TypeId33Type65.class);
                    if (typeId33Type65 != null && typeId33Type65.getData() != null) {
                        mView.updateAuctionDescContent(typeId33Type65);
                    }
                } else if (type == 66) {
                    if (mTypeID != 28) return;
                    TypeId33Type66 typeId33Type66 = GsonUtil.fromJson(json, TypeId33Type66.class);
                    if (typeId33Type66 != null && typeId33Type66.getData() != null) {
                        // Type 66 is only stored here. Nothing is redrawn until other code reads
                        // mTypeId33Type66.
                        this.mTypeId33Type66 = typeId33Type66;
                    }
                } else if (type == 67) {
                    TypeId33Type67 typeId33Type67 = GsonUtil.fromJson(json, TypeId33Type67.class);
                    if (typeId33Type67 != null && typeId33Type67.getData() != null) {
                        TypeId33Type67.DataBeanX dataBeanX = typeId33Type67.getData();
                        // Each type 67 replaces mVideoStreamBean with a new bean whose first
                        // argument is always an empty string.
                        mVideoStreamBean = new VideoStreamBean("", dataBeanX.getState(), dataBeanX.getStream());
                        mView.updateVideoStreamStatus(mVideoStreamBean);
                    }
                } else if (type == 68) {
                    if (mTypeID == 29 || mTypeID == 45) {
                        TypeId33Type68 typeId33Type68 = GsonUtil.fromJson(json, TypeId33Type68.class);
                        if (typeId33Type68 != null && typeId33Type68.getData() != null) {
                            mView.updateCompetitionSchedule(typeId33Type68.getData());
                        }
                    }
                } else if (type == 70) {
                    TypeId33Type70 typeId33Type70 = GsonUtil.fromJson(json, TypeId33Type70.class);
                    if (typeId33Type70 != null && typeId33Type70.getData() != null && !TextUtils.isEmpty(typeId33Type70.getData().getUrl())) {
                        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                        h5OtherOperateBean.setOtherInteractionInter(new OtherInteractionInter() {
                            @Override
                            public void publicInteraction(int position, String url) {
                                // Only position 21 from the H5 pop is handled. It opens the gift
                                // panel with the packet tab preselected.
                                if (position == 21) {
                                    OpenGiftParameterBean parameterBean = new OpenGiftParameterBean(false);
                                    parameterBean.setInitSelectPacketTab(true);
                                    clickGiftIcon(parameterBean);
                                }
                            }
                        });
                        // The H5 pop is opened only if the chat-room service resolves. Otherwise
                        // the message is dropped without notice.
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().openCommonH5Pop(mView.getContext(), typeId33Type70.getData().getUrl(),
                                    h5OtherOperateBean);
                        }
                    }
                } else if (type == 73) {
                    TypeId33Type73 typeId33Type73 = GsonUtil.fromJson(json, TypeId33Type73.class);
                    // A team-creation entry is shown only when the team's typeid is 5 and its live
                    // value is 2 or 4. Type 157 builds the same entry without these checks.
                    if (typeId33Type73 != null && typeId33Type73.getData() != null && typeId33Type73.getData().getUserinfo() != null
                            && typeId33Type73.getData().getTeaminfo() != null && typeId33Type73.getData().getTeaminfo().getTypeid() == 5
                            && (typeId33Type73.getData().getTeaminfo().getLive() == 2
                            || typeId33Type73.getData().getTeaminfo().getLive() == 4)
                    ) {
                        addCreatTeamMessage(typeId33Type73.getData());
                    }
                } else if (type == 72) {
                    TypeId33Type72 typeId33Type72 = GsonUtil.fromJson(json, TypeId33Type72.class);
                    if (typeId33Type72 != null && typeId33Type72.getData() != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(30);
                        chatMessageBean.setTypeId33Type72(typeId33Type72);
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 74) {
                    TypeId33Type74 typeId33Type74 = GsonUtil.fromJson(json, TypeId33Type74.class);
                    if (typeId33Type74 != null && typeId33Type74.getData() != null && typeId33Type74.getData().getInfo() != null
                            && mCid == typeId33Type74.getCid()
                    ) {
                        TypeId33Type74.BindDateData.BindDateInfoData bindDateInfoData = typeId33Type74.getData().getInfo();
                        // Only the boss or the guest of the date is moved into the date channel.
                        // The animation below plays for everyone in the room.
                        if ((bindDateInfoData.getBoss_uid() == mCurrentUid || bindDateInfoData.getGuest_uid() == mCurrentUid)
                                && !TextUtils.isEmpty(bindDateInfoData.getChannel())) {
                            if (bindDateInfoData.getSvga_time() > 0) {
                                if (mView == null) return;
                                // The move is delayed by svga_time plus 1000. For example,
                                // svga_time 2500 gives a delay of 3500.
                                long time = bindDateInfoData.getSvga_time() + 1000;
                                mView.getActivity().runOnUiThread(() -> {
                                    handlerPresenter.postDelayed(() -> {
                                        enterBindDateLitterRoom(bindDateInfoData);
                                    }, time);
                                });
                            } else enterBindDateLitterRoom(bindDateInfoData);
                        }
                        // The date animation is marked as not large and uses attr as its list,
                        // unlike the type 5 gift path.
                        if (!TextUtils.isEmpty(bindDateInfoData.getSvga_app())) {
                            FullScreenBean fullScreenBean = new FullScreenBean();
                            fullScreenBean.setPathSvga(bindDateInfoData.getSvga_app());
                            fullScreenBean.setList(bindDateInfoData.getAttr());
                            fullScreenBean.setLargeGift(false);
                            mView.initFullScreenAnimation(fullScreenBean);
                        }
                    }
                } else if (type == 76) {
                    TypeId33Type76 typeId33Type76 = GsonUtil.fromJson(json, TypeId33Type76.class);
                    if (typeId33Type76 != null && mCid == typeId33Type76.getCid()
                            && typeId33Type76.getData() != null
                            && !TextUtils.isEmpty(typeId33Type76.getData().getChannel())
                            && typeId33Type76.getData().getTypeid() > 0
                    ) {
                        // The current room is closed before joining the pushed room with entrance
                        // type 19. The type 81 jumpRoom callback uses entrance type 17.
                        mView.getActivity().finish();
                        JoinInRoomBean roomBean = new JoinInRoomBean(typeId33Type76.getData().getTypeid(),
                                typeId33Type76.getData().getChannel(), 0, false, true);
                        roomBean.setLive(typeId33Type76.getData().getLive());
                        roomBean.setEntrance_type(19);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, roomBean);
                    }
                } else if (type == 78 && cid == mCid) {
                    //socket返回退出组队
                    putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                    mView.hidenTeamButtons();
                    regetRoomInfo();
                } else if (type == 79 && mTypeID == 38 && cid == mCid) {
                    try {
                        // The wedding-stage flag is set before parsing. Even a message that fails
                        // to parse marks the stage as received from the socket.
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE, true);
                        TypeId33Type79 typeId33Type79 = GsonUtil.fromJson(json, TypeId33Type79.class);
                        if (typeId33Type79 != null && typeId33Type79.getData() != null) {
                            mView.updateMarryStepFromType33TypeId79(typeId33Type79.getData());
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 80 && cid == mCid) {
                    // As with type 79, the lyric flag is set before the bean is parsed or its cid
                    // is checked.
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
                    TypeId33Type80 typeId33Type80 = GsonUtil.fromJson(json, TypeId33Type80.class);
                    if (typeId33Type80 != null && mCid == typeId33Type80.getCid() && typeId33Type80.getData() != null) {
                        if (!TextUtils.isEmpty(typeId33Type80.getData().getSong_code()) && typeId33Type80.getData().getPlay() == 1) {
                            String code = typeId33Type80.getData().getSong_code();
                            // With the Ysd background music, lyrics are shown without a local file
                            // path. Otherwise a downloaded lyric file is required.
                            if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                                mView.getSeatView().showLrcView(true, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), "");
                            } else {
                                String lrcFilePath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(code, 0);
                                if (lrcFilePath == null) {
                                    // If the lyric file is missing, a download is started unless
                                    // one for the same code is already running. Nothing is shown
                                    // for this message either way.
                                    if (!KtvMusicDownLoadManager.getInstance().isLrcDownLoading(code)) {
                                        KtvMusicDownLoadManager.getInstance().downloadLrc(code, typeId33Type80.getData().getUrl(), "", "", "");
                                    }
                                } else {
                                    mView.getSeatView().showLrcView(true, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), lrcFilePath);
                                }
                            }
                        } else {
                            //隐藏歌词
                            mView.getSeatView().showLrcView(false, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), "");
                        }
                    }
                } else if (mTypeID == 38 && type == 81 && cid == mCid) {
                    TypeId33Type81 typeId33Type81 = GsonUtil.fromJson(json, TypeId33Type81.class);
                    if (typeId33Type81 != null && typeId33Type81.getData() != null && typeId33Type81.getData().getBride_info() != null
                            && typeId33Type81.getData().getGroom_info() != null
                    ) {
                        new BaseMarryResultPop(mView.getContext(), mCid, typeId33Type81, new BaseMarryResultPop.MarrayResultBack() {
                            @Override
                            public void sendBless() {
                                int uid1 = typeId33Type81.getData().getBride_info().getUid();
                                int uid2 = typeId33Type81.getData().getGroom_info().getUid();
                                // The blessing goes to the bride when her uid is positive and she
                                // is not the current user. Otherwise it goes to the groom under
                                // the same rules. If neither qualifies, nothing is sent.
                                if (uid1 > 0 && uid1 != mCurrentUid) {
                                    mView.clickBlesss(uid1);
                                } else if (uid2 > 0 && uid2 != mCurrentUid) {
                                    mView.clickBlesss(uid2);
                                }
                            }

                            @Override
                            public void jumpRoom(TypeId33Type81 bean) {
                                // Jumping to the newlyweds' room is ignored while the float window
                                // is showing.
                                if (!FloatWindowUtils.getInstance().ifShowing()) {
                                    mView.getActivity().finish();
                                    JoinInRoomBean roomBean = new JoinInRoomBean(bean.getData().getTypeid(),
                                            bean.getData().getChannel(), 0, true, true);
                                    roomBean.setLive(bean.getData().getLive());
                                    roomBean.setEntrance_type(17);
                                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, roomBean);
                                }
                            }
                        }).showPopupWindow();
                    }
                } else if ((mTypeID == 40 || (mTypeID == 5
                        && mView.getLive() == 8)) && type == 82 && cid == mCid) {
                    // This branch runs only in typeID 40, or in typeID 5 when the view's live
                    // value is 8. The flag is set before the data is parsed.
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
                    TypeId33Type82 typeId33Type82 = GsonUtil.fromJson(json, TypeId33Type82.class);
                    if (typeId33Type82 != null && typeId33Type82.getData() != null) {
                        mView.getSeatView().setGameStatusData(typeId33Type82.getData());
                    }
                } else if (type == 83) {
                    // Type 83 reuses the type 5 bean but requires an svga and has no cid check. It
                    // always goes to the half-screen queue.
                    TypeId33Type5 typeId33Type5 = GsonUtil.fromJson(json, TypeId33Type5.class);
                    if (typeId33Type5 != null && typeId33Type5.getData() != null
                            && !TextUtils.isEmpty(typeId33Type5.getData().getSvga_app())) {
                        FullScreenBean fullScreenBean = new FullScreenBean(typeId33Type5.getData().getSvga_app(),
                                typeId33Type5.getData().getVideo_app_url(),
                                typeId33Type5.getData().getVideo_sound(), typeId33Type5.getData().getVideo_type(),
                                10000,
                                typeId33Type5.getData().getGiftid(), typeId33Type5.getData().getTeacherid(),
                                typeId33Type5.getData().getAttr());
                        fullScreenBean.setGiftDuration(typeId33Type5.getData().getGiftime());
                        fullScreenBean.setHalfScreenAni(true);
                        fullScreenBean.setPag_app_url(typeId33Type5.getData().getPag_app_url());
                        fullScreenBean.setFullScreenGift(typeId33Type5.getData().isFullScreenGift());
                        fullScreenBean.setSendUid(typeId33Type5.getData().getUid());
                        Log.d("SvgaPlayQueueUTils", "initFullScreenAnimation:" + fullScreenBean.getGiftId());
                        mView.initHalfScreenAnimation(fullScreenBean);
                    }
                } else if (type == 84 && cid == mCid) {
                    addGameRoleMessage(json);
                } else if (type == 86 && cid == mCid) {
                    try {
                        TypeId33Type86 typeId33Type86 = GsonUtil.fromJson(json, TypeId33Type86.class);
                        if (typeId33Type86 != null && typeId33Type86.getData() != null
                                && !TextUtils.isEmpty(typeId33Type86.getData().getUrl())
                        ) {
                            // The pop is shown after the pushed countdown. Whether the view is
                            // still alive, and whether the top activity is not GameWebActivity, is
                            // checked when the delay ends, not when the message arrives.
                            handlerPresenter.postDelayed(() -> {
                                Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
                                if (mView != null && mView.getActivity() != null
                                        && !mView.getActivity().isDestroyed()
                                        && (currentActivity == null ||
                                        !"GameWebActivity".equals(currentActivity.getClass().getSimpleName()))
                                ) {
                                    // With filterAuth set, the URL goes through isAppInCheck
                                    // instead of opening the H5 pop directly.
                                    if (typeId33Type86.getData().isFilterAuth()) {
                                        RoomUtils.isAppInCheck(mView.getContext(), typeId33Type86.getData().getUrl());
                                    } else {
                                        new BaseCommonSocketH5Pop(mView.getActivity(), typeId33Type86.getData().getUrl(), new H5OtherOperateBean());
                                    }
                                }
                            }, typeId33Type86.getData().getCountdown());
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 89) {
                    //进入游戏
                    try {
                        TypeId33Type89 typeId33Type89 = GsonUtil.fromJson(json, TypeId33Type89.class);
                        if (typeId33Type89 != null && typeId33Type89.getData() != null
                                && typeId33Type89.getData().getRoomId() > 0
                        ) {
                            TypeId33Type89.DataBean typeId33Type89Data = typeId33Type89.getData();
                            // The game is joined with entrance type 46 and the running-game check
                            // turned off. A roomId of 0 or less skips the join.
                            JoinGameUtils.joinGame(mView.getActivity(),
                                    JoinGameBean.configGameEntryParams(typeId33Type89Data.getRoomId(), mCid,
                                            typeId33Type89Data.getGameType())
                                            .isCheckRunGame(false)
                                            .isU3d(typeId33Type89Data.getIs_u3d())
                                            .entranceType(46)
                            );
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 90) {//更新声音pk状态
                    try {
                        // Type 90 only applies in typeIDs 41 and 42. Types 93, 98, 102 and 103
                        // only apply in typeID 43, and type 104 only in typeID 48.
                        if (mTypeID != 41 && mTypeID != 42) return;
                        TypeId33Type90 typeId33Type90 = GsonUtil.fromJson(json, TypeId33Type90.class);
                        if (typeId33Type90 != null && typeId33Type90.getData() != null) {
                            mView.updateSingPkStatus(typeId33Type90);
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 93) {//游戏状态改变回调
                    try {
                        if (mTypeID != 43) return;
                        TypeId33Type93 typeId33Type93 = GsonUtil.fromJson(json, TypeId33Type93.class);
                        if (typeId33Type93 != null) {
                            mView.updateNationalGames(typeId33Type93);
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 95) {
                    TypeId33Type95 typeId33Type95 = GsonUtil.fromJson(json, TypeId33Type95.class);
                    if (typeId33Type95 != null && typeId33Type95.getData() != null && mTypeID == 5) {
                        RoomUtils.getUsersInfo(typeId33Type95.getData().getUid() + "", true, new GetUsersInter() {
                            @Override
                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo);
                                ChatMessageBean chatMsg = new ChatMessageBean(32);
                                chatMsg.setTypeId33Type95(typeId33Type95);
                                chatMsg.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false));
                                mView.addMessage(chatMsg);
                            }
                        });
                    }
                } else if (type == 97 && (cid == 0 || cid == mCid)) {//麦位动画推送
                    TypeId33Type97 typeId33Type97 = GsonUtil.fromJson(json, TypeId33Type97.class);
                    if (typeId33Type97 != null && typeId33Type97.getData() != null) {
                        mView.getSeatView().showSeatSocketAnmi(typeId33Type97.getData());
                    }
                } else if (type == 98) {//游戏结果回调
                    try {
                        if (mTypeID != 43) return;
                        TypeId33Type98 typeId33Type98 = GsonUtil.fromJson(json, TypeId33Type98.class);
                        if (typeId33Type98 != null) {
                            mView.updateMyNationalGameResults(typeId33Type98);
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 99 && (cid == 0 || cid == mCid)) {//语音广播
                    addVoiveMessageAndPop(json);
                } else if (type == 100 && isNeedAdminUser1v1Inspect()) {//获取后台或运营参与1v1组队信息
                    // Type 100 re-fetches the 1v1 team list only when isNeedAdminUser1v1Inspect()
                    // returns true. No data from the message is used.
                    getAdminUser1v1TeamList(mCid);
                } else if (type == 102) {//找找找初始化信息
                    try {
                        if (mTypeID != 43) return;
                        TypeId33Type102 typeId33Type102 = GsonUtil.fromJson(json, TypeId33Type102.class);
                        if (typeId33Type102 != null) {
                            mView.initFindElementData(typeId33Type102);
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 103) {//找找找更新信息
                    if (mTypeID != 43) return;
                    TypeId33Type103 typeId33Type103 = GsonUtil.fromJson(json, TypeId33Type103.class);
                    if (typeId33Type103 != null) {
                        mView.updateFindElementData(typeId33Type103);
                    }
                } else if (type == 104) {//活动厅数据回推
                    if (mTypeID != 48) return;
                    TypeId33Type104 typeId33Type104 = GsonUtil.fromJson(json, TypeId33Type104.class);
                    if (typeId33Type104 != null) {
                        mView.updateActivityHallData(typeId33Type104);
                    }
                } else if (type == 106) {//接受红包
                    addAcceptRedPacket(json);
                } else if (type == 107) {//已收红包列表
                    addReceiptRedPackets(json);
                } else if (type == 108) {//合唱房数据更新
                    // Seat data is forwarded first. The clap sound plays only when data.mark is
                    // "hand_clap", and only in chorus rooms.
                    if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                        mView.getSeatView().updateSocketData(json);
                        try {
                            JSONObject dataJson = new JSONObject(json).optJSONObject("data");
                            if (dataJson != null && "hand_clap".equals(dataJson.optString("mark"))) {
                                SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_hand_clap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type == 115) {
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject jSONObject = new JSONObject(json);
                            JSONObject data = jSONObject.getJSONObject("data");
                            int typeId = data.getInt("type_id");
                            // Only type_id 1 sets the game-state flag. Other values leave it as it
                            // was.
                            if (typeId == 1)
                                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 117) {
                    // Types 117 and 118 apply in typeID 5 or when mLive is 13 or 24. This uses the
                    // stored mLive, while type 82 asks the view for its live value.
                    if (mTypeID == 5 || mLive == 13
                            || mLive == 24
                    ) {
                        mView.getSeatView().updateSocketData(json);
                    }
                } else if (type == 118) {
                    if (mTypeID != 5 && mLive != 13
                            && mLive != 24) return;
                    try {
                        JSONObject jsonObject = new JSONObject(json).optJSONObject("data");
                        if (jsonObject != null) {
                            String content = jsonObject.optString("content");
                            if (!TextUtils.isEmpty(content)) BaseToastUtils.getInstance().showToast(content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 119) {//麦位表情
                    try {
                        TypeId33Type119 typeId33Type119 = GsonUtil.fromJson(json, TypeId33Type119.class);
                        if (typeId33Type119 != null && typeId33Type119.data != null
                                && "wheat_text_emote".equals(typeId33Type119.data.getType())) {
                            mView.getSeatView().playWheatEmotion(typeId33Type119.data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 120) {
                    showTaskRedRoundIcon(true);
                } else if (type == 122) {
                    try {
                        TypeId33Type122 typeId33Type122 = GsonUtil.fromJson(json, TypeId33Type122.class);
                        // The room task is shown only when data.type is 1.
                        if (typeId33Type122 != null && typeId33Type122.getData() != null && 1 == typeId33Type122.getData().getType()) {
                            mView.showRoomTask(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 124) {
                    try {
                        TypeId33Type124 typeId33Type124 = GsonUtil.fromJson(json, TypeId33Type124.class);
                        if (typeId33Type124 != null) {
                            mView.getSeatView().playCpAnim(typeId33Type124.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 125) {
                    mView.getSeatView().flushRoomPetData();
                } else if (type == 126) {
                    try {
                        TypeId33Type126 typeId33Type126 = GsonUtil.fromJson(json, TypeId33Type126.class);
                        if (typeId33Type126 != null) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(34);
                            chatMessageBean.setTypeId33Type126(typeId33Type126);
                            mView.addMessage(chatMessageBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 127) {
                    try {
                        TypeId33Type121 typeId33Type121 = GsonUtil.fromJson(json, TypeId33Type121.class);
                        if (typeId33Type121 != null) {
                            mView.updateRoomPet(typeId33Type121.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 128) {
                    try {
                        TypeId33Type128 typeId33Type128 = GsonUtil.fromJson(json, TypeId33Type128.class);
                        if (typeId33Type128 != null && typeId33Type128.getData() != null) {
                            mView.getSeatView().flushRoomPetDonateData(typeId33Type128.getData().getMoney());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 129) {
                    try {
                        TypeId33Type129 typeId33Type129 = GsonUtil.fromJson(json, TypeId33Type129.class);
                        if (typeId33Type129 != null && mCid == typeId33Type129.getCid()) {
                            mView.addTopBoxCanClickData(typeId33Type129);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 130) {
                    try {
                        TypeId33Type130 typeId33Type130 = GsonUtil.fromJson(json, TypeId33Type130.class);
                        if (typeId33Type130 != null && mCid == typeId33Type130.getCid()) {
                            mView.updateMainTask(typeId33Type130.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 131) {
                    try {
                        TypeId33Type131 typeId33Type131 = GsonUtil.fromJson(json, TypeId33Type131.class);
                        if (typeId33Type131 != null && mCid == typeId33Type131.getCid()) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(35);
                            chatMessageBean.setTypeId33Type131(typeId33Type131);
                            mView.addMessage(chatMessageBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 132) {
                    switchSocketAndAudio(json);
                } else if (type == 133) {
                    String data = object.optString("data");
                    mView.updateNoticeMsg(data);
                } else if (type == 134) {
                    addGameSystemMessage(json);
                } else if (type == 135) {
                    try {
                        TypeId33Type135 typeId33Type135 = GsonUtil.fromJson(json, TypeId33Type135.class);
                        // Type 135 entries are queued and the queue is triggered. Type 164 shows
                        // the same kind of data at once. Both are dropped when supportTrumpet is
                        // false.
                        if (typeId33Type135.getData() != null && supportTrumpet) {
                            appendTrumpetQueue(typeId33Type135.getData());
                            mView.triggerTrumpetAnimQueue();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 136) {
                    String data = object.optString("data");
                    mView.updateWishList(data);
                } else if (type == 137) {
                    try {
                        TypeId33Type137 typeId33Type137 = GsonUtil.fromJson(json, TypeId33Type137.class);
                        // Only the "level" mark triggers the cake level-up animation.
                        if (cid == mCid && typeId33Type137.getData() != null
                                && !TextUtils.isEmpty(typeId33Type137.getData().getMark())
                                && typeId33Type137.getData().getMark().equals("level")) {
                            mView.getSeatView().notifyCakeLevelUp();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 138) {
                    if (cid == mCid) {
                        mView.getSeatView().getTeamWheat(mCid);
                    }
                } else if (type == 139 || type == 140) {
                    // Types 139 and 140 are handled the same way.
                    if (cid == mCid) {
                        try {
                            TypeId33Type139 typeId33Type139 = GsonUtil.fromJson(json, TypeId33Type139.class);
                            if (typeId33Type139.getData() != null) {
                                mView.getSeatView().showBindPop(typeId33Type139.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type == 141) {
                    mView.getSeatView().updateSocketData(json);
                } else if (type == 142 && cid == mCid) {
                    MikePersonsListBean bean = GsonUtil.fromJson(json, MikePersonsListBean.class);
                    if (bean != null && bean.getData() != null) {
                        mView.updateMicOrder(bean, 2);
                    }
                } else if (type == 143 && cid == mCid) {
                    try {
                        TypeId33Type143 typeId33Type143 = GsonUtil.fromJson(json, TypeId33Type143.class);
                        // Messages with platform 150 are ignored entirely.
                        if (typeId33Type143.getData() != null && typeId33Type143.getPlatform() != 150) {
                            if ("agree".equals(typeId33Type143.getData().getTypeid())) {
                                // The screen-share token is stored for every "agree", even when
                                // another user is the one sharing.
                                AudioHelper.getInstance().setScreenShareChannelToken(typeId33Type143.getData());
                                if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                    mView.screenShareState(2);
                                    //初始化浮窗状态
                                    ScreenShareFloatWindowUtils.setInitData(typeId33Type143.getData().is_show_chat_floating_window());
                                    // The sharer mutes the remote stream of its own screen-share
                                    // uid right after turning the share state on.
                                    AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(mCurrentUid), true, true);
                                }
                            } else if ("mute".equals(typeId33Type143.getData().getTypeid())) {
                                if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                    mView.screenShareMute(typeId33Type143.getData().getMute());
                                }
                            } else if ("close".equals(typeId33Type143.getData().getTypeid())) {
                                // On "close", the sharer stops capture directly. Other users
                                // remove that sharer's float view and seat icon after a 200 delay.
                                if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                    AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(mCurrentUid), true);
                                } else {
                                    mView.getActivity().runOnUiThread(() -> {
                                        handlerPresenter.postDelayed(() -> {
                                            if (mView.getActivity() instanceof BaseActivity) {
                                                ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(ChatUtil.getScreenShareUid(typeId33Type143.getData().getUid()));
                                            }
                                            if (mView.getSeatView() != null) {
                                                mView.getSeatView().showScreenShareIcon(typeId33Type143.getData().getUid(), false);
                                            }
                                            ApmDotHelper.dotUserPath("聊天室模块",
                                                    "关闭uid = "
                                                            + typeId33Type143.getData().getUid() + " 的投屏浮窗（服务器）");
                                        }, 200);
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 144 && cid == mCid) {
                    try {
                        String data = object.optString("data");
                        if (!TextUtils.isEmpty(data)) BaseToastUtils.getInstance().showToast(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 145) {//队伍信息更新
                    if (cid == mCid) {
                        try {
                            JSONObject jsonObject = object.optJSONObject("data");
                            if (jsonObject != null) {
                                long teamCountdown = jsonObject.optLong("team_countdown");
                                String pschannel = jsonObject.optString("pchannel");
                                int ptype = jsonObject.optInt("ptype");
                                // Missing fields overwrite the stored values with their defaults:
                                // team_countdown 0, limit_team -1 and saibaoMatchId "". pchannel
                                // and ptype are replaced only when both are present.
                                int limitTeam = jsonObject.optInt("limit_team", -1);
                                String saibao_match_id = jsonObject.optString("saibaoMatchId");
                                if (!TextUtils.isEmpty(pschannel) && ptype > 0) {
                                    mWebRoomDetailsBean.getData().setPchannel(pschannel);
                                    mWebRoomDetailsBean.getData().setPtype(ptype);
                                }
                                mWebRoomDetailsBean.getData().setTeam_countdown(teamCountdown);
                                mWebRoomDetailsBean.getData().setLimit_team(limitTeam);
                                mWebRoomDetailsBean.getData().setSaibaoMatchId(saibao_match_id);
                                // The seat view receives the same details object after it has been
                                // changed in place.
                                mView.getSeatView().updateWebRoomDetailsBean(mWebRoomDetailsBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type == 146 && cid == mCid) {
                    TypeId33Type21 typeId33Type21 = GsonUtil.fromJson(json, TypeId33Type21.class);
                    // Type 146 always finishes the room. It rejoins with entrance type 17 only
                    // when a channel is given.
                    if (typeId33Type21 != null && typeId33Type21.getData() != null && !TextUtils.isEmpty(typeId33Type21.getData().getChannel())) {
                        TypeId33Type21.DataBean dataBean = typeId33Type21.getData();
                        int typeid = dataBean.getTypeid();
                        String channel = dataBean.getChannel();
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channel, 0, true, true);
                        joinInRoomBean.setEntrance_type(17);
                        mView.getActivity().finish();
                        JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
                    } else mView.getActivity().finish();
                } else if (type == 150 && cid == mCid) {//游戏房抽奖完成后的通知
                    // Types 150, 151, 154 and 155 do nothing in typeID 61 rooms.
                    if (mTypeID == 61) return;
                    TypeId33Type150 typeId33Type150 = GsonUtil.fromJson(json, TypeId33Type150.class);
                    if (mView != null && typeId33Type150 != null && typeId33Type150.getData() != null
                            && !TextUtils.isEmpty(typeId33Type150.getData().getMiniGameWinUrl())) {
                        mView.showOrRemoveMiniGameView(typeId33Type150.getData().getMiniGameWinUrl(), true);
                    }
                } else if (type == 151 && cid == mCid) {//游戏房开始游戏消失
                    if (mView != null && mView.getSeatView() != null) {
                        if (mTypeID == 61) return;
                        mView.getSeatView().removeAllGamebView();
                    }
                } else if (type == 154 && cid == mCid) {//移除小游戏视图
                    if (mTypeID == 61) return;
                    mView.showOrRemoveMiniGameView("", false);
                } else if (type == 155 && cid == mCid) {//答题游戏消息通知
                    if (mTypeID == 61) return;
                    TypeId33Type155 typeId33Type155 = GsonUtil.fromJson(json, TypeId33Type155.class);
                    if (mView != null && typeId33Type155 != null && typeId33Type155.getData() != null
                            && mView.getSeatView() != null) {
                        // Sub-types are checked in order. 102 with wheat data marks a right
                        // answer. 1, 201 and 202 with wheat data update the bomb view. 104 reports
                        // a quiz result. Anything else is used only when gameId is 8.
                        if (102 == typeId33Type155.getData().getSubType()
                                && typeId33Type155.getData().getWheatUpdate() != null) {
                            //答题正确
                            mView.getSeatView().showGameQuestionRightView(typeId33Type155.getData().getWheatUpdate());
                        } else if (typeId33Type155.getData().getWheatUpdate() != null
                                && (1 == typeId33Type155.getData().getSubType()
                                || 201 == typeId33Type155.getData().getSubType()
                                || 202 == typeId33Type155.getData().getSubType())
                        ) {
                            //炸房间游戏数据变更
                            showRoomGameBombView(typeId33Type155);
                        } else if (104 == typeId33Type155.getData().getSubType()) {
                            if (typeId33Type155.getData().getPopQuiz() != null)
                                mView.addQuestResultView(1, typeId33Type155.getData().getPopQuiz().isCorrect() ? "right" : "error");
                        } else if (8 == typeId33Type155.getData().getGameId()) {
                            Log.i("socketlog", "socketData000:" + json);
                            if (mView != null && mView.getSeatView() != null) {
                                mView.getSeatView().updateSocketData(typeId33Type155);
                            }
                        }
                    }
                } else if (type == 156 && cid == mCid) {//更新守护榜单消息
                    mView.updateGuardBannerData(json);
                } else if (type == 157 && cid == mCid) {
                    TypeId33Type73 typeId33Type73 = GsonUtil.fromJson(json, TypeId33Type73.class);
                    if (typeId33Type73 != null && typeId33Type73.getData() != null && typeId33Type73.getData().getUserinfo() != null) {
                        // Type 157 marks the entry as an ad and skips type 73's typeid and live
                        // checks.
                        typeId33Type73.getData().setShowAd(true);
                        addCreatTeamMessage(typeId33Type73.getData());
                    }
                } else if (type == 164) {
                    try {
                        TypeId33Type135 typeId33Type135 = GsonUtil.fromJson(json, TypeId33Type135.class);
                        if (typeId33Type135.getData() != null && supportTrumpet) {
                            mView.showBroadcastTrumpet(typeId33Type135.getData());
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 160 && cid == mCid) {
                    if (mView == null || mView.getSeatView() == null) return;
                    TypeId33Type160 typeId33Type160 = GsonUtil.fromJson(json, TypeId33Type160.class);
                    if (typeId33Type160 != null) {
                        mView.getSeatView().show57PkExchangeView(typeId33Type160);
                    }
                } else if (type == 161 && cid == mCid) {
                    if (mView == null || mView.getSeatView() == null) return;
                    TypeId33Type161 typeId33Type161 = GsonUtil.fromJson(json, TypeId33Type161.class);
                    if (typeId33Type161 != null && typeId33Type161.getData() != null) {
                        mView.getSeatView().update57Or58PkScoreView(typeId33Type161);
                    }
                } else if (type == 165 && cid == mCid) {
                    if (mView == null || mView.getSeatView() == null) return;
                    TypeId33Type165 typeId33Type165 = GsonUtil.fromJson(json, TypeId33Type165.class);
                    if (typeId33Type165 != null && typeId33Type165.getData() != null) {
                        mView.getSeatView().update58PkCountdownView(typeId33Type165);
                    }
                } else if (type == 166 && cid == mCid) {
                    if (mView == null || mView.getSeatView() == null) return;
                    TypeId33Type166 typeId33Type166 = GsonUtil.fromJson(json, TypeId33Type166.class);
                    if (typeId33Type166 != null && typeId33Type166.getData() != null) {
                        // The boss-rank view is updated after a 600 delay on the seat view.
                        mView.getSeatView().postDelayed(() -> {
                            mView.getSeatView().update58PkBossRankView(typeId33Type166);
                        }, 600);
                    }
                } else if (type == 167) {
                    try {
                        mView.getSeatView().updateSocketData(json);
                    } catch (Exception e) {
                    }
                } else if (type == 169 && cid == mCid) {
                    if (mView == null || mView.getSeatView() == null) return;
                    TypeId33Type169 typeId33Type169 = GsonUtil.fromJson(json, TypeId33Type169.class);
                    if (typeId33Type169 != null && typeId33Type169.getData() != null) {
                        mView.getSeatView().update58PkUserDataView(typeId33Type169);
                    }
                } else if (type == 170 && cid == mCid) {
                    try {
                        TypeId33Type170 typeId33Type170 = GsonUtil.fromJson(json, TypeId33Type170.class);
                        if (typeId33Type170 != null && typeId33Type170.getData() != null) {
                            int giftFilter = typeId33Type170.getData().getGift_filter();
                            // Only the in-memory gift_filter is updated. The MMKV copy of the room
                            // details is not rewritten here.
                            mWebRoomDetailsBean.getData().setGift_filter(giftFilter);
                        }
                    } catch (Exception e) {
                    }
                } else if (type == 172 && cid == mCid) {
                    if (mView == null || mView.getSeatView() == null) return;
                    TypeId33Type172 typeId33Type172 = GsonUtil.fromJson(json, TypeId33Type172.class);
                    if (typeId33Type172 != null && typeId33Type172.getData() != null) {
                        mView.getSeatView().update58PkUserInitDataView(typeId33Type172);
                    }
                } else if (type == 173 && cid == mCid) {//收到卡片
                    if (mView == null || mView.getSeatView() == null) return;
                    TypeId33Type173 typeId33Type173 = GsonUtil.fromJson(json, TypeId33Type173.class);
                    if (typeId33Type173 != null && typeId33Type173.getData() != null) {
                        ChatMessageBean chatMsg = new ChatMessageBean(37);
                        chatMsg.setTypeId33Type173Data(typeId33Type173.getData());
                        mView.addMessage(chatMsg);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("fleet_id", typeId33Type173.getData().getFid());
                            mView.addReport("receive_card", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else if (type == 175 && cid == mCid) {//消息通知弹窗
                    TypeId33Type175 typeId33Type175 = GsonUtil.fromJson(json, TypeId33Type175.class);
                    if (typeId33Type175 != null && typeId33Type175.getData() != null
                            && !TextUtils.isEmpty(typeId33Type175.getData().getContent())
                    ) {
                        BaseCommonSingleTextPop baseCommonSingleTextPop = new BaseCommonSingleTextPop(mView.getContext(), null);
                        baseCommonSingleTextPop.setOutSideDismiss(true);
                        baseCommonSingleTextPop.updataUi("温馨提示", typeId33Type175.getData().getContent(), 17, "确定");
                        baseCommonSingleTextPop.showPopupWindow();
                    }
                } else if (type == 176 && cid == mCid) {//记录logid
                    TypeId33Type175 typeId33Type175 = GsonUtil.fromJson(json, TypeId33Type175.class);
                    if (typeId33Type175 != null && typeId33Type175.getData() != null && typeId33Type175.getData().getLogid() > 0) {
                        // Once a positive logid arrives for this room, the PCM manager is
                        // re-initialised for mCid before the logid is attached.
                        AudioPcmFileManager.getInstance().initData(true, mCid, 0, 0, 20);
                        int type_ = 1;
                        // type_ stays 1 in typeID 5 rooms. Elsewhere it becomes 0 when there is no
                        // view or getCurrFid() is 0 or less. For example, typeID 20 with fid 0
                        // gives 0, and with fid 12 gives 1.
                        if (mTypeID != 5 && (mView == null || getCurrFid() <= 0)) type_ = 0;
                        AudioPcmFileManager.getInstance().setExtendData(typeId33Type175.getData().getLogid(), type_, 60);
                    }
                } else if (type == 177 && cid == mCid) {//更新58 PK倒计时
                    TypeId33Type177 typeId33Type177 = GsonUtil.fromJson(json, TypeId33Type177.class);
                    if (typeId33Type177 != null && typeId33Type177.getData() != null) {
                        mView.getSeatView().update58PkCountdownToHostView(typeId33Type177);
                    }
                } else if (type == 178 && cid == mCid) {
                    String data = object.optString("data");
                    if (mView != null) {
                        mView.showKingTeamFloatView(!TextUtils.isEmpty(data) ? data : "");
                    }
                } else if (type == 180 && cid == mCid) {
                    TypeId33Type180 typeId33Type180 = GsonUtil.fromJson(json, TypeId33Type180.class);
                    if (typeId33Type180 != null && typeId33Type180.getData() != null) {
                        SocketUserInfo socketUserInfo = typeId33Type180.getData().getUserinfo();
                        if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(38);
                            chatMessageBean.setChatUserInfo(socketUserInfo);
                            chatMessageBean.setKingTeamAudioMsgBean(typeId33Type180.getData());
                            mView.addMessage(chatMessageBean);
                        }
                    }
                } else if (type == 179 && cid == mCid) {//活动头像更新
                    TypeId33Type179 typeId33Type179 = GsonUtil.fromJson(json, TypeId33Type179.class);
                    if (typeId33Type179 != null && typeId33Type179.getData() != null) {
                        mView.getSeatView().notifyActivityAvatar(typeId33Type179.getData());
                    }
                } else if (type == 181 && cid == mCid) {//获取用户照片墙列表
                    TypeId33Type181 typeId33Type181 = GsonUtil.fromJson(json, TypeId33Type181.class);
                    if (typeId33Type181 != null && typeId33Type181.getData() != null
                            && typeId33Type181.getData().getList() != null
                            && !typeId33Type181.getData().getList().isEmpty()) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(39);
                        chatMessageBean.setUserPhotoWall(typeId33Type181.getData().getList());
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 182 && cid == mCid) {//获取用户照片墙列表
                    TypeId33Type182 typeId33Type182 = GsonUtil.fromJson(json, TypeId33Type182.class);
                    if (typeId33Type182 != null && typeId33Type182.getData() != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(40);
                        // Type 182 carries a single photo-wall item. It is wrapped in a
                        // one-element list so it uses the same setter as type 181.
                        List<UserPhotoWallItem> list = new ArrayList<>();
                        list.add(typeId33Type182.getData());
                        chatMessageBean.setUserPhotoWall(list);
                        mView.addMessage(chatMessageBean);
                    }
                } else if ((type == 183 || type == 184) && cid == mCid) {
                    mView.getSeatView().updateSocketData(json);
                } else if (type == 189 && cid == mCid) {//评级推送
                    if (!TextUtils.isEmpty(json)) mView.getSeatView().addDivineLordAnime(json);
                } else if (type == 190 && cid == mCid) {
                    if (!TextUtils.isEmpty(json)) {
                        TypeId33Type190 typeId33Type190 = GsonUtil.fromJson(json, TypeId33Type190.class);
                        if (typeId33Type190 != null && typeId33Type190.getData() != null
                                && !typeId33Type190.getData().getList().isEmpty()) {
                            mView.showKingGameFloatView(typeId33Type190.getData(), false);
                        }
                    }
                } else if (type == 191) {
                    // Type 191 is parsed with the type 91 bean and checked against the cid inside
                    // it.
                    TypeId33Type91 typeId33Type91 = GsonUtil.fromJson(json, TypeId33Type91.class);
                    if (typeId33Type91 != null
                            && typeId33Type91.getData() != null
                            && mCid == typeId33Type91.cid
                    ) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(43);
                        SocketUserInfo socketUserInfo = typeId33Type91.getData().userinfo;
                        chatMessageBean.typeId33Type91 = typeId33Type91;
                        chatMessageBean.setChatUserInfo(socketUserInfo);
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 192 && cid == mCid && !TextUtils.isEmpty(json)) {
                    // Types 192, 195 and 196 parse only the "data" sub-object, not the whole
                    // message.
                    SongGameRankInfo songGameRankInfo = GsonUtil.fromJson(object.optString("data"), SongGameRankInfo.class);
                    if (songGameRankInfo != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(41);
                        chatMessageBean.setSongGameRankInfo(songGameRankInfo);
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 194) {//下雨
                    AppTypeid33Type194Bean bean = GsonUtil.fromJson(json, AppTypeid33Type194Bean.class);
                    if (bean != null && (bean.getCid() == mCid || bean.getCid() == 0)
                            && bean.getData() != null && bean.getData().getImgs() != null
                            && !bean.getData().getImgs().isEmpty()
                    ) {
                        mView.showImageRain(bean.getData().getImgs());
                    }
                } else if (type == 195 && cid == mCid && !TextUtils.isEmpty(json)) {//团体麦序音频推送
                    KingGamePlayerAudioMsgBean kingGamePlayerAudioMsgBean = GsonUtil.fromJson(object.optString("data"), KingGamePlayerAudioMsgBean.class);
                    if (kingGamePlayerAudioMsgBean != null) {
                        SocketUserInfo socketUserInfo = kingGamePlayerAudioMsgBean.getUserinfo();
                        if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(42);
                            chatMessageBean.setChatUserInfo(socketUserInfo);
                            chatMessageBean.setKingGamePlayerAudioMsgBean(kingGamePlayerAudioMsgBean);
                            mView.addMessage(chatMessageBean);
                        }
                    }
                } else if (type == 196 && cid == mCid && !TextUtils.isEmpty(json)) {//推送点歌申请消息
                    SongGameInviteBean songGameInviteBean = GsonUtil.fromJson(object.optString("data"), SongGameInviteBean.class);
                    if (songGameInviteBean != null) {
                        SocketUserInfo socketUserInfo = songGameInviteBean.getUserinfo();
                        if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(44);
                            chatMessageBean.setChatUserInfo(socketUserInfo);
                            chatMessageBean.setSongGameInviteBean(songGameInviteBean);
                            mView.addMessage(chatMessageBean);
                        }
                    }
                } else if (type == 197 && cid == mCid) {//收到团体麦序多音频消息
                    TypeId33Type197 typeId33Type197 = GsonUtil.fromJson(json, TypeId33Type197.class);
                    if (typeId33Type197 != null && typeId33Type197.getData() != null && typeId33Type197.getData().getList() != null
                            && !typeId33Type197.getData().getList().isEmpty()) {
                        // The sender shown for a multi-audio message is the user of its first list
                        // entry. Without a nickname, the whole message is dropped.
                        SocketUserInfo socketUserInfo = typeId33Type197.getData().getList().get(0).getUserinfo();
                        if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(45);
                            chatMessageBean.setChatUserInfo(socketUserInfo);
                            chatMessageBean.setKingTeamAudioPlusMsgBean(typeId33Type197.getData());
                            mView.addMessage(chatMessageBean);
                        }
                    }
                } else if (type == 199 && cid == mCid) {//聚合房门票
                    try {
                        String obj3 = object.optString("data");
                        if (!TextUtils.isEmpty(obj3)) {
                            // The full "data" text is forwarded to the seat view first, whether or
                            // not the nested data below exists.
                            mView.getSeatView().updateSocketData(obj3);
                            JSONObject outJson = object.optJSONObject("data");
                            if (outJson != null) {
                                JSONObject dataJson = outJson.optJSONObject("data");
                                if (dataJson != null) {
                                    String giftIcon = dataJson.optString("giftIcon");
                                    // This bean has only zero and empty values apart from the
                                    // gift-pool flag and icon. The optional half-screen animation
                                    // comes from the separate animationSvg text.
                                    FullScreenBean fullScreenBean = new FullScreenBean("", "", 0, 0, 0, 0, 0, null);
                                    fullScreenBean.setSendGiftPool(true);
                                    fullScreenBean.setGiftIcon(giftIcon);
                                    mView.initFullScreenAnimation(fullScreenBean);

                                    TypeId33Type5.DataBeanX typeId33Type = GsonUtil.fromJson(dataJson.optString("animationSvg"), TypeId33Type5.DataBeanX.class);
                                    if (typeId33Type != null) {
                                        if (!TextUtils.isEmpty(typeId33Type.getSvga_app())) {
                                            FullScreenBean fullScreenBeanChild = new FullScreenBean(typeId33Type.getSvga_app(),
                                                    typeId33Type.getVideo_app_url(),
                                                    typeId33Type.getVideo_sound(), typeId33Type.getVideo_type(),
                                                    10000,
                                                    typeId33Type.getGiftid(), typeId33Type.getTeacherid(),
                                                    typeId33Type.getAttr());
                                            fullScreenBeanChild.setGiftDuration(typeId33Type.getGiftime());
                                            fullScreenBeanChild.setHalfScreenAni(true);
                                            fullScreenBeanChild.setPag_app_url(typeId33Type.getPag_app_url());
                                            fullScreenBeanChild.setFullScreenGift(typeId33Type.isFullScreenGift());
                                            fullScreenBeanChild.setSendUid(typeId33Type.getUid());
                                            mView.initHalfScreenAnimation(fullScreenBeanChild);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 200 && cid == mCid) {
                    try {
                        String obj3 = object.optString("data");
                        Log.i("socketlog", "data:" + obj3);
                        if (!TextUtils.isEmpty(obj3)) {
                            // Markers are matched as substrings anywhere in the data text.
                            // QUESTION_BARRAGE gives entry type 49, HOST_AI_SUCCESS_HINT gives 46,
                            // and the reply option index starts at -1.
                            if (obj3.contains("QUESTION_BARRAGE") || obj3.contains("HOST_AI_SUCCESS_HINT")) {
                                SituationPuzzleGameData situationPuzzleGameData = GsonUtil.fromJson(obj3, SituationPuzzleGameData.class);
                                if (situationPuzzleGameData != null) {
                                    situationPuzzleGameData.setReplyOptionsIndex(-1);
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(obj3.contains("QUESTION_BARRAGE") ? 49 : 46);
                                    chatMessageBean.setAiAnswerData(situationPuzzleGameData);
                                    chatMessageBean.setChatUserInfo(situationPuzzleGameData.getUserinfo());
                                    chatMessageBean.setSeedion_id(ChatRoomUtils.getMsgSessionID());
                                    mView.addMessage(chatMessageBean);
                                }
                            } else if (obj3.contains("QUESTION_RESULT")) {
                                // QUESTION_RESULT updates the seat view and also adds a chat
                                // entry. Data with no marker only updates the seat view.
                                mView.getSeatView().updateSocketData(obj3);
                                SituationPuzzleGameData situationPuzzleGameData = GsonUtil.fromJson(obj3, SituationPuzzleGameData.class);
                                if (situationPuzzleGameData != null) {
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(46);
                                    chatMessageBean.setAiAnswerData(situationPuzzleGameData);
                                    chatMessageBean.setChatUserInfo(situationPuzzleGameData.getUserinfo());
                                    chatMessageBean.setSeedion_id(ChatRoomUtils.getMsgSessionID());
                                    mView.addMessage(chatMessageBean);
                                }
                            } else {
                                mView.getSeatView().updateSocketData(obj3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 201 && cid == mCid && !TextUtils.isEmpty(json)) {
                    TypeId33Type201 typeId33Type201 = GsonUtil.fromJson(json, TypeId33Type201.class);
                    if (typeId33Type201 != null && typeId33Type201.getData() != null) {
                        TypeId33Type201Data typeId33Type201Data = typeId33Type201.getData();
                        ChatMessageBean chatMessageBean = new ChatMessageBean(47);
                        chatMessageBean.setChatUserInfo(typeId33Type201Data.getUserInfo());
                        chatMessageBean.setTypeId33Type201(typeId33Type201Data);
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 203 && cid == mCid && !TextUtils.isEmpty(json)) {
                    TypeId33Type203 typeId33Type203 = GsonUtil.fromJson(json, TypeId33Type203.class);
                    if (typeId33Type203 != null && typeId33Type203.getData() != null) {
                        TypeId33Type203Data typeId33Type203Data = typeId33Type203.getData();
                        ChatMessageBean chatMessageBean = new ChatMessageBean(48);
                        chatMessageBean.setTypeId33Type203(typeId33Type203Data);
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 205
                        && cid == mCid && !TextUtils.isEmpty(json)) {//更新1v1时长
                    TypeId33Type205 typeId33Type205 = GsonUtil.fromJson(json, TypeId33Type205.class);
                    if (typeId33Type205 != null && typeId33Type205.getData() != null) {
                        TypeId33Type205Data typeId33Type205Data = typeId33Type205.getData();
                        if (typeId33Type205Data != null) {
                            mView.updateComb1v1Time(typeId33Type205Data.getDuration());
                        }
                    }
                } else if (type == 206
                        && cid == mCid && !TextUtils.isEmpty(json)) {
                    TypeId33Type206 typeId33Type206 = GsonUtil.fromJson(json, TypeId33Type206.class);
                    if (typeId33Type206 != null && typeId33Type206.getData() != null) {
                        TypeId33Type206Data typeId33Type206Data = typeId33Type206.getData();
                        if (typeId33Type206Data != null) {
                            mView.showAttentionToMsgView(typeId33Type206Data);
                        }
                    }
                } else if (type == 207
                        && cid == mCid && !TextUtils.isEmpty(json)) {
                    TypeId33Type207 typeId33Type207 = GsonUtil.fromJson(json, TypeId33Type207.class);
                    if (typeId33Type207 != null && typeId33Type207.getData() != null) {
                        TypeId33Type207Data typeId33Type207Data = typeId33Type207.getData();
                        ChatMessageBean chatMessageBean = new ChatMessageBean(50);
                        chatMessageBean.setTypeId33Type207(typeId33Type207Data);
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 208 && cid == mCid && !TextUtils.isEmpty(json)) {
                    TypeId33Type208 typeId33Type208 = GsonUtil.fromJson(json, TypeId33Type208.class);
                    if (typeId33Type208 != null && typeId33Type208.getData() != null) {
                        TypeId33Type208Data typeId33Type208Data = typeId33Type208.getData();
                        ChatMessageBean chatMessageBean = new ChatMessageBean(51);
                        chatMessageBean.setChatUserInfo(typeId33Type208Data.getUserInfo());
                        chatMessageBean.typeId33Type208Data = typeId33Type208Data;
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 209 && cid == mCid) {//老师游戏分享
                    TypeId33Type209 typeId33Type209 = GsonUtil.fromJson(json, TypeId33Type209.class);
                    if (typeId33Type209 != null
                            && typeId33Type209.getData() != null
                            && !TextUtils.isEmpty(typeId33Type209.getData().getH5())) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(53);
                        chatMessageBean.setTeacherGameMessageInfo(typeId33Type209.getData());
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 210 && cid == mCid) {//老师分享游戏消息
                    TypeId33Type210 typeId33Type210 = GsonUtil.fromJson(json, TypeId33Type210.class);
                    if (typeId33Type210 != null && typeId33Type210.getData() != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(54);
                        chatMessageBean.setTeacherShareGameMessageInfo(typeId33Type210.getData());
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 211 && cid == mCid) {
                    TypeId33Type181 typeId33Type181 = GsonUtil.fromJson(json, TypeId33Type181.class);
                    if (typeId33Type181 != null && typeId33Type181.getData() != null
                            && typeId33Type181.getData().getList() != null
                            && !typeId33Type181.getData().getList().isEmpty()) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(52);
                        chatMessageBean.setTypeId33Type181Data(typeId33Type181.getData());
                        mView.addMessage(chatMessageBean);
                    }
                } else if (type == 212 && cid == mCid) {
                    TypeId33Type212 typeId33Type212 = GsonUtil.fromJson(json, TypeId33Type212.class);
                    if (typeId33Type212 != null && typeId33Type212.getData() != null) {
                        // Type 212 is ignored for users not in the team. Team members report
                        // waiting for the fleet and have host and guest voice muted.
                        if (!mView.ifInTeam(mCurrentUid)) return;
                        //上报用户待命事件
                        NetUtils.reportFleetWaitAdd(typeId33Type212.getData().getFid(), mCurrentUid);
                        mView.muteHostAndGuestsVoiceIn2s();
                        boolean isFingerVoice = MmkvConfigUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_FINGER_STATE, false);
                        // The open-mic tip appears only for new users, only while the mic button
                        // reads "开麦", and only once, because the flag is written when the tip is
                        // shown.
                        if (typeId33Type212.getData().isNewUser() == 1 && !isFingerVoice && mView.getTVMikeStatus().getText().equals("开麦")) {
                            //文案为空不显示
                            String captainName = typeId33Type212.getData().getCaptainName();
                            if (!TextUtils.isEmpty(captainName)) {
                                //记录已显示过开麦提示
                                MmkvConfigUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_FINGER_STATE, true);
                                mView.showOpenVoiceTip(captainName);
                            }
                        }
                    }
                } else if (type == 214 && cid == mCid) {
                    // Team state is switched on only for a team member in a fleet-wait room.
                    if (mView.ifInTeam(mCurrentUid) && isFleetWaitRoom()) mView.changeTeamSate(true);
                } else if (type == 215 && cid == mCid) {
                    try {
                        JSONObject dataJson = object.optJSONObject("data");
                        if (dataJson != null) {
                            int effects_blocking = dataJson.optInt("effects_blocking");
                            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                                mWebRoomDetailsBean.getData().setEffects_blocking(effects_blocking);
                                // effects_blocking is stored both in memory and in the MMKV copy
                                // of the room details.
                                MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((type == 216) && cid == mCid) {
                    TypeId33Type216 typeId33Type216 = GsonUtil.fromJson(json, TypeId33Type216.class);
                    if (typeId33Type216 != null && typeId33Type216.getData() != null) {
                        if (mView != null && mView.getContext() != null) {
                            new TeamMatchInvitePop(mView.getContext(), mCid, typeId33Type216.getData().getName(), typeId33Type216.getData().getUrlSchema()).showPopupWindow();
                        }
                    }
                } else if ((type == 217) && cid == mCid) {
                    TypeId33Type217 typeId33Type217 = GsonUtil.fromJson(json, TypeId33Type217.class);
                    if (typeId33Type217 != null && typeId33Type217.getData() != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(55);
                        chatMessageBean.setTeamMatchLaunchMessageInfo(typeId33Type217.getData());
                        mView.addMessage(chatMessageBean);
                        // Tag 3 with "onekeyTeam&&exposure" is posted on the EventBus after the
                        // entry is added, for subscribers outside this class.
                        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean(3);
                        baseEvenTagBean.setMessageStr("onekeyTeam&&exposure");
                        EventBus.getDefault().post(baseEvenTagBean);
                    }
                } else if ((type == 219) && cid == mCid) {
                    TypeId33Type219 typeId33Type219 = GsonUtil.fromJson(json, TypeId33Type219.class);
                    if (typeId33Type219 != null && typeId33Type219.getData() != null && typeId33Type219.getData() != null) {
                        if (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData()) {
                            mWebRoomDetailsBean.getData().setRoom_guard(typeId33Type219.getData().getShow());
                        }
                        // The guard flag is stored in the room details before the seat view is
                        // updated, so both agree.
                        if (typeId33Type219.getData().getShow()) mView.showAbsoluteGuardOnSeat();
                        else mView.removeAbsoluteGuardFromSeat();
                    }
                } else if (type == 221 && cid == mCid) {
                    TypeId33Type221 typeId33Type221 = GsonUtil.fromJson(json, TypeId33Type221.class);
                    if (typeId33Type221 != null && typeId33Type221.getData() != null && typeId33Type221.getData().getUserInfo() != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(56);
                        chatMessageBean.setTypeId33Type221Data(typeId33Type221.getData());
                        mView.addMessage(chatMessageBean);
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Branches that must survive other failures carry
            // their own try blocks.
            e.printStackTrace();
        }
    }

}
