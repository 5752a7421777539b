package com.brarofen.chatroom.ui.fragment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseInviteBrideAndGroomPop;
import com.brarofen.chatroom.pop.BaseMarryFinishPop;
import com.brarofen.chatroom.pop.BaseSureJoinTeamRoomPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.BaseTextSinglePop;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomDetailsCacheUtils;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.socket.chatroom.RoomSocketService;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import android.view.View;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.GameCreateInfoMergeUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.bean.AuctionRoomUserState;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.CombineRoomActInfoBean;
import com.brarofen.chatroom.bean.DouyinH5Bean;
import com.brarofen.chatroom.bean.RoomTrumpet;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.YingXinInfo;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.Type28SeatView;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.TrumpetQueueManager;
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.message.Type5Message;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.ErrorCodeMessageBean;
import com.brarofen.chatroom.bean.KingGameVideoListData;
import com.brarofen.chatroom.bean.RoomCombatPowerData;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid33Type106Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type157Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type2Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type30Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type107Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomDriveTimeBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.message.RoomAnnouncementBean;
import com.brarofen.chatroom.bean.message.RoomRedMsg;
import com.brarofen.chatroom.bean.message.RoomTextBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.utils.CommonNetUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.KtvHandlerHelper;
import com.brarofen.commonnet.model.BaseResp;
import io.reactivex.Observable;
import org.json.JSONObject;
import com.brarofen.chatroom.bean.AppTeamListBean;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type9Bean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.OrderMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.bean.typebean.TypeId33Type39;
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type9Message;
import com.brarofen.android.uitl.CommonConfigUtils;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomTipsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type191Bean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.GiftPlayMetricsTracker;
import com.brarofen.chatroom.utils.ReportFullGifUtils;
import com.brarofen.chatroom.utils.repository.TeacherRepository;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.pop.BaseInvitePop;
import com.brarofen.chatroom.views.BaseDialog;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.socket.ApplyGuestSeatMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.pop.BaseRoomToastPop;
import androidx.appcompat.app.AppCompatActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.bean.CompTxcBannerListBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.chatroom.bean.RoomActPopInfo;
import com.brarofen.commonnet.NetApiHelper;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.socket.GoOtherChatRoomBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.chatroom.bean.ChannelFidBean;
import com.brarofen.chatroom.bean.CreatTeam25Bean;
import com.brarofen.chatroom.bean.CreatTeam36Bean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.JieSanOrZhiDingTeanBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.pop.BaseGameSureTextPop;
import com.brarofen.chatroom.bean.AssignOrderBean;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import android.util.Log;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.pop.QuestionnaireSurveyPop;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.ShowQueuePopEvent;
import com.brarofen.chatroom.bean.VipRoomCountStatusRoomBean;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type74;
import com.brarofen.chatroom.utils.WheatListCacheUtils;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.socket.chatroom.message.Type1Message;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType10Bean;
import com.brarofen.chatroom.bean.UpMikeSuccessBean;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.utils.SoundMonitorPopManager;
import com.brarofen.socket.chatroom.message.Type10Message;
import com.brarofen.socket.chatroom.message.Type2Message;
import com.brarofen.socket.chatroom.message.Type3Message;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid19Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.game.bean.FleetWaitAddInfoBean;
import com.brarofen.socket.chatroom.message.Type11Message;
import com.brarofen.socket.chatroom.message.Type12Message;
import com.brarofen.socket.chatroom.message.Type18Message;
import com.brarofen.socket.chatroom.message.Type19Message;
import com.brarofen.socket.chatroom.message.Type20Message;
import java.util.Collection;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.pop.BaseCommonSingleTextPop;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.KingGamePlayerAudioMsgBean;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.SongGameInviteBean;
import com.brarofen.chatroom.bean.SongGameRankInfo;
import com.brarofen.chatroom.bean.TeamType33Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid33Type194Bean;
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
import com.brarofen.chatroom.bean.typebean.TypeId33Type67;
import com.brarofen.chatroom.bean.typebean.TypeId33Type68;
import com.brarofen.chatroom.bean.typebean.TypeId33Type70;
import com.brarofen.chatroom.bean.typebean.TypeId33Type72;
import com.brarofen.chatroom.bean.typebean.TypeId33Type73;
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
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.pop.BaseCommonSocketH5Pop;
import com.brarofen.chatroom.pop.BaseKnighthoodPop;
import com.brarofen.chatroom.pop.BaseMarryResultPop;
import com.brarofen.chatroom.pop.TeamMatchInvitePop;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.socket.chatroom.message.Type33Message;
import org.json.JSONException;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid35Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36GiftBean;
import com.brarofen.chatroom.bean.typebean.TypeId33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type132;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99Data;
import com.brarofen.chatroom.pop.BaseRoomVolumeSetPop;
import com.brarofen.socket.chatroom.message.Type35Message;
import com.brarofen.socket.chatroom.message.Type36Message;
import com.brarofen.chatroom.bean.JinYanBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid50Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid51Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid52Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type14Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type38Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type4Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type49Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type61Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid40Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid54Bean;
import com.brarofen.chatroom.bean.message.RoomSubJudgeMsgBean;
import com.brarofen.chatroom.bean.socket.CheXiaoBean;
import com.brarofen.chatroom.seatview.Type1003SeatView;
import com.brarofen.chatroom.seatview.Type1005SeatView;
import com.brarofen.chatroom.seatview.Type33SeatView;
import com.brarofen.chatroom.seatview.Type35SeatView;
import com.brarofen.chatroom.seatview.Type37SeatView;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.socket.chatroom.message.Type37Message;
import com.brarofen.socket.chatroom.message.Type39Message;
import com.brarofen.socket.chatroom.message.Type40Message;
import com.brarofen.socket.chatroom.message.Type50Message;
import com.brarofen.socket.chatroom.message.Type51Message;
import com.brarofen.socket.chatroom.message.Type52Message;
import com.brarofen.socket.chatroom.message.Type53Message;
import com.brarofen.socket.chatroom.message.Type54Message;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;

/**
 * Presenter for the common chat room. It holds room state and relays audio and video SDK callbacks
 * to the view. When the view's activity is finishing, those callbacks are discarded.
 *
 * @Description : 属于聊天室的表现层
 *
 * Presenter for the common chat room fragment. It joins the audio channel, loads side data for
 * room mCid, and turns socket payloads into ChatMessageBean entries for the view. Most socket
 * handlers drop payloads whose cid differs from mCid and swallow parse or lookup exceptions, so a
 * bad payload shows nothing instead of crashing.
 *
 * Presenter for the common chat room. It requests room lists over the socket through EventBus and
 * turns parsed socket payloads into ChatMessageBean entries for the view.
 *
 * Presenter for the common chat room. It keeps the room identity, marks socket init steps as sent
 * or not needed, turns gift socket payloads into banner and full-screen animations, and loads room
 * data such as gifts, emotions, tips and the recharge pop.
 *
 * Presenter for the common chat room. Seat, queue and team actions are sent as RoomSocketEvent
 * messages on EventBus, and mTypeID selects the per-room-type rules.
 *
 * Presenter for a chat room screen. mTypeID, mPtype and mLive decide which flow each action takes,
 * and results are passed back through mView.
 *
 * Presenter for the chat room's team/fleet actions: joining, switching, creating and dissolving
 * fleets. Most actions are socket messages posted on the EventBus rather than direct calls.
 *
 * Presenter for the common chat room. Seat and queue changes are not sent directly: each one is
 * posted to EventBus as a RoomSocketEvent named "setwheat", "setqueue", "setorder" or "message".
 *
 * Presenter for the common chat room. Most room behaviour is selected by the typeID, ptype and
 * live values kept here.
 *
 * Presenter for room socket results delivered through EventBus on the main thread. Each handler
 * acts only when the view state exists and the message's cid matches mCid, so events for other
 * rooms pass through without effect.
 *
 * Handles team socket messages of types 11, 12, 17, 18, 19 and 20, delivered through EventBus
 * on the main thread. Each is ignored unless its cid matches mCid.
 *
 * Presenter for the common chat room. Its main job is to route type 33 room socket messages by
 * their "type" field to the view, chat list, pops and cached room details.
 *
 * Presenter for the common chat room; it receives socket messages through EventBus on the main
 * thread and only acts on those whose cid matches the current room's mCid.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;

    /**
     * When true, initSocketEven replays cached socket messages for this room instead of requesting
     * them again, and sendSetChannel sends nothing.
     */
    private boolean mSameRoomChanged;
    private int mCid;
    private int mPtype;
    private int mLive;
    private int mTypeID;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private RoomExtraBean mRoomExtraBean;
    private int videoRoomHostUid;
    /**
     * Flags keyed by RoomValueKey entries, such as the socket-ready flags read by
     * handlerPresenter.
     *
     * Per-presenter flags keyed by RoomValueKey names. They are held only in memory.
     */
    private Map<String, Boolean> booleanMap = new HashMap<>();
    private Map<String, Integer> intMap = new HashMap<>();
    // 当前用户的 uid
    private int mCurrentUid;
    private int mCurrentLevel;
    private int pGameId;
    private GameCatBoomCreatBean mGameCatBoomCreatBean;
    private String mCookieStr;
    /**
     * Written only by type 66 messages in typeID 28 rooms.
     */
    private TypeId33Type66 mTypeId33Type66;
    /**
     * 竞技直播间视频流
     */
    private VideoStreamBean mVideoStreamBean;
    /**
     * One shared pop for type 44 notices. It is reused while showing and dismissed by msgType 3.
     */
    private RoomBaseSureTextPop roomBaseSureTextPop;
    /**
     * Starts false, so a fresh entry into the room requests audio resources.
     */
    private boolean mInitByPageResume = false;

    /**
     * The view is kept for the presenter's lifetime. The callbacks guard against it being null
     * before using it.
     */
    public CommonChatPresenter(CommonChatContract.View view) {
        mView = view;
    }


    /**
     * 检查socket各项初始化是否完成，未完成则重新初始化监听
     */
    private Handler handlerPresenter = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The true branch is empty on purpose: once all eight socket flags are set, a message
            // does nothing. If any flag is not set, every socket listener is re-initialised, not
            // just the missing one.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)
            ) {

            } else {
                initSocketEven();
            }
        }
    };


    /**
     * 礼物列表数据存缓存等下次点击再弹出
     */
    private GiftListBean mGiftListBean;


    private int mEnterType;

    /**
     * Key string for the singer avatar value.
     */
    public static final String SINGER_AVATAR = "SINGER_AVATAR";


    /**
     * 是否支持喊话
     *
     * When false, type 135 and type 164 trumpet messages are dropped.
     */
    private boolean supportTrumpet;

    private boolean isFirstToast;

    /**
     * 平台
     */
    private String platForm = "";

    /**
     * 语音相关处理
     */
    AudioHandlerAbstract audioHandlerAbstract = new AudioHandlerAbstract() {
        @Override
        public void onJoinSuccess() {
            super.onJoinSuccess();
            // The channel is read when the callback fires, so it reflects the current value of
            // mChannel.
            ApmDotHelper.dotUserPath("聊天室模块", "加入音频SDK成功，channel = " + mChannel);
        }

        @Override
        public void onAudioVolumeIndication(int voice_type, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume) {
            super.onAudioVolumeIndication(voice_type, audioVolumeBeanList, totalVolume);

            // Volume callbacks are moved onto the UI thread and are only forwarded while the
            // activity is alive.
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // This overload has no source, so 0 is passed.
                mView.getActivity().runOnUiThread(() -> changeVoiceUi(voice_type, audioVolumeBeanList, totalVolume, 0));
            }
        }

        @Override
        public void onAudioVolumeIndication(int voice_type, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume, int source) {
            // Super gets the three-argument form; the source value only reaches changeVoiceUi.
            super.onAudioVolumeIndication(voice_type, audioVolumeBeanList, totalVolume);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                mView.getActivity().runOnUiThread(() -> changeVoiceUi(voice_type, audioVolumeBeanList, totalVolume, source));
            }
        }


        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // The event hops to the UI thread, then waits another 600 ms on handlerPresenter.
                // The delayed runnable does not re-check whether the activity is finishing.
                // Runnables posted this way are dispatched directly and never reach handleMessage,
                // so they do not trigger the socket check.
                mView.getActivity().runOnUiThread(() -> handlerPresenter.postDelayed(() -> {
                    // Only muting closes the voice animation; unmuting changes nothing here.
                    if (muted) {
                        mView.closeUserVoiceAnimation(uid);
                    }
                }, 600));
            }
        }

        @Override
        public void onAudioMixingStateChanged(int voice_type, int id, int state, int ecode) {
            super.onAudioMixingStateChanged(voice_type, id, state, ecode);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // While the float window is showing, these events are dropped, not queued. The
                // same rule applies to every forwarding callback below that checks ifShowing.
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onAudioStateChanged(id, state, ecode);
                }
            }
        }

        @Override
        public void onDownloadProgressUpdate(String effectId, float percent) {
            super.onDownloadProgressUpdate(effectId, percent);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onDownloadProgressUpdate(effectId, percent);
                }
            }
        }

        @Override
        public void onAutoMixerSoundLevelUpdate(int type, HashMap<String, Float> hashMap) {
            super.onAutoMixerSoundLevelUpdate(type, hashMap);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onAutoMixerSoundLevelUpdate(hashMap);
                }
            }
        }

        @Override
        public void onMediaPlayerPlayingProgress(int type, long millisecond) {
            super.onMediaPlayerPlayingProgress(type, millisecond);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onMediaPlayerPlayingProgress(type, millisecond);
                }
            }
        }

        @Override
        public void onPlayerSyncRecvSEI(int type, String playerId, byte[] data) {
            super.onPlayerSyncRecvSEI(type, playerId, data);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onPlayerSyncRecvSEI(playerId, data);
                }
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onStreamMessage(uid, streamId, data);
                }
            }
        }

        @Override
        public void onAudioMetadataReceived(int uid, byte[] data) {
            super.onAudioMetadataReceived(uid, data);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onAudioMetadataReceived(uid, data);
                }
            }
        }

        @Override
        public void onRequestAudioFileInfo(TwAudioFileInfo info, int error) {
            super.onRequestAudioFileInfo(info, error);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onRequestAudioFileInfo(info, error);
                }
            }
        }

        @Override
        public void onUserOffline(int uid) {
            super.onUserOffline(uid);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (ChatUtil.checkScreenShareUid(uid)) {
                    if (mView.getActivity() instanceof BaseActivity) {
                        ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uid);
                    }
                }

                // The seat icon is cleared for every offline uid, not only for screen-share uids.
                // It uses the mapped real uid from getRealScreenShareUid.
                if(mView.getSeatView() != null){
                    mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uid), false);
                }
                // This path event is logged for every offline uid while the activity is alive.
                ApmDotHelper.dotUserPath("聊天室模块", "Event_Close_Screen_Share_FloatPop1:" + uid);
            }
        }

        @Override
        public void onLocalVideoStats(int type, int framerate) {
            super.onLocalVideoStats(type, framerate);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // 2: 屏幕共享流
                if (2 == type) {
                    //有流了通知View让执行回调
                    if (framerate > 0) {
                        // State 3 is only reported once a screen-share channel token is present
                        // and frames are flowing.
                        if (!TextUtils.isEmpty(AudioHelper.getInstance().getScreenShareChannelToken())) {
                            mView.screenShareState(3);
                        }
                    }
                }
                // Stream state is reported for every stats callback, whatever the type, and even
                // while the float window is showing.
                NetUtils.reportStreamState(mCid);
            }
        }

        @Override
        public void onRemoteVideoStats(int uid, int width, int height) {
            super.onRemoteVideoStats(uid, width, height);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onRemoteVideoStats(uid, 0, width, height);
                }
            }
        }

        @Override
        public void onRemoteVideoSizeChange(int uid, int width, int height) {
            super.onRemoteVideoSizeChange(uid, width, height);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onRemoteVideoSizeChange(uid, width, height);
                }
            }
        }

        @Override
        public void onLocalVideoStateChanged(int status) {
            super.onLocalVideoStateChanged(status);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    mView.onLocalVideoStateChanged(status);
                }
            }
        }

        @Override
        public void onScreenCaptureStarted() {
            super.onScreenCaptureStarted();
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    // A started screen capture is reported through the same path as local video
                    // state 1.
                    mView.onLocalVideoStateChanged(1);
                }
            }
        }

        @Override
        public void onUserSubStreamAvailable(int uidInt, boolean available) {
            super.onUserSubStreamAvailable(uidInt, available);
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                if (!FloatWindowUtils.getInstance().ifShowing()) {
                    if (available) { //画中画有流
                        // Picture-in-picture streams pass 1 as the second argument, with zero
                        // width and height. onRemoteVideoStats passes 0 with the real size.
                        mView.onRemoteVideoStats(uidInt, 1, 0, 0);
                    } else {
                        // When the sub stream goes away, it is cleaned up the same way as in
                        // onUserOffline. That cleanup is skipped while the float window shows.
                        if (ChatUtil.checkScreenShareUid(uidInt)) {
                            if (mView.getActivity() instanceof BaseActivity) {
                                ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(uidInt);
                            }
                        }

                        if(mView.getSeatView() != null){
                            mView.getSeatView().showScreenShareIcon(ChatUtil.getRealScreenShareUid(uidInt), false);
                        }
                        ApmDotHelper.dotUserPath("聊天室模块", "Event_Close_Screen_Share_FloatPop1:" + uidInt);
                    }
                }
            }
        }

        @Override
        public void onError(int type, int error) {
            super.onError(type, error);
            // This callback runs even when the view or activity is gone. Only 1033 triggers the
            // report, but every error is logged.
            if (error == 1033) {
                reportVoiceInError();
            }
            ApmDotHelper.dotUserPath("聊天室模块", (type == 2 ? "腾讯" : "声网") + "音频SDK触发onError，, ErrorCode = " + error);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            // 双房间处理
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {
                // Media relay is only handled for room type 43, when the room details flag it as a
                // double chatroom and a user id is set.
                if (mTypeID == 43 && getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
                    WebRoomDetailsBean.DataBean data = getWebRoomDetailsBean().getData();
                    if (data.getIs_double_chatroom() == 1 && mCurrentUid > 0) {
                        // Relay starts only when the host moves from role 2 to role 1. Any other
                        // role change in such a room stops it.
                        if (isHost() && oldRole == 2 && newRole == 1) {
                            AudioHelper.getInstance().startChannelMediaRelay(
                                    mChannel, data.getSource_channel_key(), data.getSource_channel_uid(),
                                    data.getOther_channel(), data.getOther_channel_key(), mCurrentUid
                            );
                        } else {
                            AudioHelper.getInstance().stopChannelMediaRelay(mChannel);
                        }
                    }
                }
            }
        }

        @Override
        public void onEvent(String provider, String extension, String key, String value) {
            super.onEvent(provider, extension, key, value);
            // SDK extension events bypass the float-window check and go straight to the seat view
            // when one exists.
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing()) {

                if (mView.getSeatView() != null) {
                    mView.getSeatView().onAgoraEvent(provider, extension, key, value);
                }

            }
        }
    };

    private String mChannel;
    private MergedWolfCreatePopBean mGameCreatBean;
    /**
     * 游戏房，用来记录自己已来的队伍
     */
    private HasGoTeamBean mHasGoTeamBean;
    //创建战队的时候，填写的信息
    private CreatTeamSocketBean mCreatTeamSocketBean;
    private BaseSureJoinTeamRoomPop baseSureJoinTeamRoomPop;
    private int mEntrancePosition;
    private boolean isPlayDivineLordSeat;
    BaseMarryFinishPop baseMarryFinishPop;
    BaseInviteBrideAndGroomPop baseInviteBrideAndGroomPop;
    private boolean ifHasInVideoRoomDefaultOpenVoice = false;
    Set<String> canShowUidsSet = new HashSet<>();
    /**
     * If any of these three flags is set, joinChannel skips requesting audio resources but still
     * resets volume and registers handlers.
     */
    private boolean mFloatWindowOpen;

    @Override
    public void onCreate(RoomExtraBean roomExtraBean, boolean initByPageResume) {
        mInitByPageResume = initByPageResume;
        mRoomExtraBean = roomExtraBean;
        mWebRoomDetailsBean = roomExtraBean.getRoomDetailsBean();
        mTypeID = roomExtraBean.getTypeId();
        mChannel = roomExtraBean.getChannelName();
        mLive = roomExtraBean.getLive();
        mFloatWindowOpen = roomExtraBean.isFloatWindowOpen();
        mEnterType = roomExtraBean.getEnterType();
        mEntrancePosition = roomExtraBean.getEntrance_position();
        mSameRoomChanged = roomExtraBean.isSameRoomChanged();
        platForm = PlatformUtil.getPlatform();
        if (mWebRoomDetailsBean != null) {
            mPtype = mWebRoomDetailsBean.getData().getPtype();
            mCid = mWebRoomDetailsBean.getData().getCid();
            pGameId = mWebRoomDetailsBean.getData().getPgameid();
        }

        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        mCurrentLevel = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_VIP, 0);
        mCookieStr = PublicUtils.getSocketCookieStr();

        // Only a fresh entry (float window closed, not a page resume) resets voice and team state.
        // Otherwise the previous voice choices are read back from MMKV, so returning to a room
        // keeps them.
        if (!mFloatWindowOpen && !mInitByPageResume) {
            //不开启的时候,进房间强制接听所有人&拒绝本地声音传出
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, true);
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, false);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
            //重置组队状态
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, false);
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, false);
            RoomListEvenBusUtils.getInstanse().updateTeamLeaderState(false, -1, false);
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true));
            putBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE, MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_OPEN_VOICE));
        }
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取房间信息
     */
    @Override
    public void getWebRoomDetails() {
        //同频道切换且没有房间信息时，先尝试取缓存的房间信息
        if (mSameRoomChanged && mWebRoomDetailsBean == null) {
            WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance()
                    .readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
            if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null
                    && mChannel.equals(webRoomDetailsBean.getData().getChannel())) {
                mWebRoomDetailsBean = webRoomDetailsBean;//如果有那就给全局赋值
            }
        }
        // When details came with the entry data or from the cache, no network request is made.
        if (mWebRoomDetailsBean != null) {
            initRoom();
            return;
        }

        RoomDetailsCacheUtils.getInstance().getRoomDetails(mChannel, new NetUtils.RoomDetailInter() {
            @Override
            public void success(WebRoomDetailsBean webRoomDetailsBean) {
                // The response can arrive after the page is gone, so the view is checked before
                // anything touches it.
                if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                    //页面已经没有了，不再处理
                    ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：Activity已经被回收");
                    return;
                }
                if (webRoomDetailsBean != null && webRoomDetailsBean.getData() != null
                        && webRoomDetailsBean.getError() == 0) {

                    // For a patrol entry the current uid is appended to admin_user, creating the
                    // list when it is null. The add does not check for a uid already in the list.
                    if (webRoomDetailsBean.getData().getIs_patrol() == 1) {
                        List<Integer> admin_user = webRoomDetailsBean.getData().getAdmin_user();
                        if (admin_user == null) admin_user = new ArrayList<>();
                        admin_user.add(mCurrentUid);
                        webRoomDetailsBean.getData().setAdmin_user(admin_user);
                    }

                    //赋值mWebRoomDetailsBean
                    mWebRoomDetailsBean = webRoomDetailsBean;
                    if (mWebRoomDetailsBean != null) {
                        int error_no = mWebRoomDetailsBean.getError();
                        if (error_no == -1006) {
                            AppManager.getAppManager().removeActivity(mView.getActivity());
                            NetResponseInterceptorUtil.intercept(mWebRoomDetailsBean);
                        }
                    }

                    WebRoomDetailsBean.DataBean roomDetailsData = mWebRoomDetailsBean.getData();
                    // A uid above 800000000 ends entry with an account-invalid toast and posts
                    // EvenTagBean 5004 before returning.
                    if (roomDetailsData.getUid() > 800000000) {
                        //账号失效，退出房间
                        errorBackRoom(true, "账号失效，请重新登录后再重新进房");
                        EventBus.getDefault().post(new EvenTagBean(5004));
                        ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：uid为游客身份，账号异常");
                        return;

                    }
                    // Any access value other than 1 blocks entry without the network-error toast.
                    if (roomDetailsData.getAccess() != 1) {
                        BaseToastUtils.getInstance().showToast("您暂无权限进去房间");
                        errorBackRoom(false, "");
                        ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：被封禁了，无权限进入房间");
                        return;
                    }

                    // Entry data must agree with the fetched data. Typeid and channel must be
                    // equal, and for typeid 5 live must be equal too. Entry typeid 5 with fetched
                    // live 11 never matches. Example: entry 5/10, fetched 5/10 on the same channel
                    // matches; fetched 5/11 does not and goes to the game route.
                    boolean allIsMatch = mTypeID == roomDetailsData.getTypeid();
                    allIsMatch = !TextUtils.equals(mChannel, roomDetailsData.getChannel()) ? false : allIsMatch;
                    allIsMatch = (roomDetailsData.getTypeid() == 5 && mLive != roomDetailsData.getLive()) ? false : allIsMatch;

                    allIsMatch = (mTypeID == 5 && roomDetailsData.getLive() == 11) ? false : allIsMatch;

                    if (!allIsMatch) {
                        //外部传入的信息和获取到的不一致，重新进房
                        mView.getActivity().finish();
                        if (roomDetailsData.getTypeid() == 5 && roomDetailsData.getLive() == 11) {
                            //走游戏跳转
                            int fleetid = roomDetailsData.getGame_info().getFleetid();
                            int gameid = roomDetailsData.getGame_info().getGameid();
                            int cid = roomDetailsData.getCid();
                            JoinGameBean joinGameBean = JoinGameBean.configGameEntryParams(fleetid, cid, gameid).isCheckRunGame(false).isSkipAuthenticate(true);
                            JoinGameUtils.joinGame(mView.getActivity(), joinGameBean);
                        } else {
                            //重新进新房间
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(roomDetailsData.getTypeid()
                                    , roomDetailsData.getChannel(), 0, false);
                            joinInRoomBean.setEntrance_type(mEnterType);
                            joinInRoomBean.setLive(roomDetailsData.getLive());
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                                    , joinInRoomBean);
                        }

                        ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：外部传的厅信息和获取到的信息不一致，需要重新进行跳转进厅");
                        return;

                    }
                    initRoom();
                } else {
                    //赋值mWebRoomDetailsBean
                    if (webRoomDetailsBean != null) {
                        mWebRoomDetailsBean = webRoomDetailsBean;
                    }
                    errorBackRoom(true, webRoomDetailsBean.getError_msg());
                    ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo成功，进厅失败：" + webRoomDetailsBean.getError_msg());
                }
            }

            @Override
            public void failure() {
                ApmDotHelper.dotUserPath("聊天室模块", "请求房间WebInfo失败，网络异常");
                if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                    return;
                }
                errorBackRoom(true, "");

            }
        });
    }

    /**
     * With an error of -5 or 3 and a non-empty parent channel, the user is sent to the parent
     * channel with entrance type 17. Every other case just finishes the page.
     */
    private void errorBackRoom(boolean ifToast, String toast) {
        if (mView != null && mView.getActivity() == null || mView.getActivity().isDestroyed()) {
            return;
        }
        if (ifToast) {
            showNetworkError(mView, toast);
        }
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && (mWebRoomDetailsBean.getError() == -5 || mWebRoomDetailsBean.getError() == 3) && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
            //回到上级频道
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);//正在请求进房间
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
            joinInRoomBean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                    , joinInRoomBean);
        } else {
            mView.getActivity().finish();
        }
    }

    private void connectSocket(WebRoomDetailsBean webRoomDetailsBean) {
        if (webRoomDetailsBean == null) return;
        // Rooms with typeid 5 and live 14 never open the socket. A null detail does nothing.
        if (mTypeID == 5 && mLive == 14) {
            return;//该类房间不开启Socket
        }
        RoomSocketService.getInstance().startService(mWebRoomDetailsBean);
    }

    @Override
    public void backClick() {
        ApmDotHelper.dotUserPath("聊天室模块", "点击离开聊天室，channel = " + mChannel);
        // Typeid 5 with live 14 skips all team handling and goes straight to the float window
        // choice.
        if ((mTypeID == 5 && mLive == 14)) {
            chooseFloatWindow();

        } else if ((mTypeID == 5 || mPtype == 5) && mRoomExtraBean != null && mWebRoomDetailsBean != null) {
            // Live 17 and 18 ask for confirmation first, and only the sure button leaves through
            // teamBackClick.
            if (mLive == 17 || mLive == 18) {
                //弹窗提醒
                final BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        teamBackClick(false);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                baseSureTextPop.updataUi("温馨提示", "您正在游戏中，确定离开吗", "取消", "确定");
                baseSureTextPop.showPopupWindow();
            } else if (mLive == 10 && (((!isHost() && mWebRoomDetailsBean.getData() != null && 1 == mWebRoomDetailsBean.getData().getIs_system_fleet())) || (getIsSupportFleet() == 1))) {
                BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        outTeamFromType5(true);
                    }

                    @Override
                    public void clickNo() {
                    }
                });
                baseSureTextPop.updataUi("退出提醒", getIsSupportFleet() == 1 ? "退出房间则解散此次匹配，是否退出？" : "离开房间后将无法与房间内小姐姐组队一起玩了，确定要离开吗？", "取消", "确定");
                baseSureTextPop.showPopupWindow();
            } else if (mLive == 27) {
                chooseFloatWindow();
            } else {
                teamBackClick(false);
            }
        } else {
            chooseFloatWindow();
        }

    }

    @Override
    public void teamBackClick(boolean fromsetting) {
        // In new fleet mode with fleet type 1 and the user seated, a non-host leaves the team. The
        // host is stopped by a toast while others remain, and goes back to the parent channel when
        // alone.
        if (mView.getSeatView() != null && mView.getSeatView().isNewFleetMode()
                && getFleetType() == 1 && mView.ifInHostOrGuests(mCurrentUid)) {
            if (mView.getHostUid() != mCurrentUid) {
                outTeamFromType5(true);
            } else if (mView.getAllUid().size() > 1) {
                BaseToastUtils.getInstance().showToast(mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
            } else {
                //只剩自己时回到上级频道
                //防止重复点击
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);//正在请求进房间
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                            , joinInRoomBean);
                }
            }
        } else {
            // In live 6 a singer must leave the singing seat before leaving, so only a notice is
            // shown.
            if (mView.getLive() == 6 && mView.getSeatView() != null && mView.getSeatView().isSinger(mCurrentUid)) {
                showSingerBackConfirmDialog();
            } else if (mView.getLive() == 10 && fromsetting) {
                // From settings in live 10, leaving is skipped while a parent-channel join is
                // pending.
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    outTeamFromType5(true);
                }
            } else if (mView.getLive() == 15 && mWebRoomDetailsBean.getData() != null && (3 == mWebRoomDetailsBean.getData().getEvent_pk_type() || 8 == mWebRoomDetailsBean.getData().getEvent_pk_type())) {
                mView.getSeatView().leaveGame();
            } else if ((mView.getLive() == 22 || mView.getLive() == 23) && mView.getSeatView() != null) {
                mView.getSeatView().leaveGame();
            } else {
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    // A square room with no parent channel exits directly, because there is
                    // nowhere to go back to.
                    if (RoomConditionUtils.isSquareSmoboRoom(mTypeID, mLive) && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
                        //没有上级频道，直接退出
                        outTeamFromType5(true);
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);//正在请求进房间
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                        joinInRoomBean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null
                                , joinInRoomBean);
                    }
                }
            }
        }
    }

    private void showSingerBackConfirmDialog() {
        BaseTextSinglePop baseTextSinglePop = new BaseTextSinglePop(mView.getContext(), null);
        baseTextSinglePop.updataUi("您正在演唱，请下演唱位后离开", "确定");
        baseTextSinglePop.showPopupWindow();
    }


    @Override
    public void onDestroy() {
        // Pending handler messages are dropped so none run against a destroyed page. Any exception
        // while clearing them is ignored.
        try {
            if (handlerPresenter != null) {
                handlerPresenter.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {

        }
        // This pairs with the register in onCreate. The check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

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
    /**
     * This applies the loaded room details to the view and starts the room's follow-up requests.
     * It does nothing until both beans are set. mSameRoomChanged reuses cached data instead of
     * fetching it again. mFloatWindowOpen and mInitByPageResume skip resets of a session that is
     * still running.
     */
    private void initRoom()
    {
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null) return;
        ApmDotHelper.dotUserPath("聊天室模块","进入initRoom()");
        WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
        mPtype = dataBean.getPtype();
        mCid = dataBean.getCid();
        pGameId = dataBean.getPgameid();
        ChatRoomToolHelper.saveRoomInfo(mWebRoomDetailsBean);
        MmkvDataUtils.getInstance().writeBoolean("userNewUserInfoView", mWebRoomDetailsBean
                .getData().getUseNewMsgUserInfoView());
        MmkvDataUtils.getInstance().writeBoolean("isFixedSizeDraweeSpan", mWebRoomDetailsBean
                .getData().isFixedSizeDraweeSpan());

        mView.setRoomDetails(mRoomExtraBean, mWebRoomDetailsBean);

        // PCM recording is set up only when the record bean, its config and its is_record flag are
        // all present. Otherwise the manager is released, except on resume or from the float
        // window, where the running session keeps it.
        if (dataBean.getRecordBean()!=null&&dataBean.getRecordBean().getRecord_config()!=null
                &&dataBean.getRecordBean().is_record()){
            AudioPcmFileManager.getInstance().initData(dataBean.getRecordBean().is_record(),mCid,
                    dataBean.getPcid(),dataBean.getRecordBean().getRecord_config().getOpen_voice_sec(),
                    dataBean.getRecordBean().getRecord_config().getSection_max_sec());
        }else if (mInitByPageResume==false&&mFloatWindowOpen==false){
            AudioPcmFileManager.getInstance().release();
        }


        // Type 64 rooms keep the loading view showing at this point.
        if (64 != mTypeID)
        {
            mView.hindRoomLoading();
        }

        getWheatList();

        // Game ids 15, 19, 21 and 24 do not call checkPublish here.
        if (pGameId == 15 || pGameId == 19 || pGameId == 21
                || pGameId == 24)
        {

        }
        else
        {
            checkPublish(false);
        }

        // The audio profile, the background music flag and the KTV channel are reset only on a
        // fresh entry. When the page is resuming or the float window is open, the running audio
        // session keeps its state.
        if (mInitByPageResume==false&&mFloatWindowOpen==false){
            AudioHelper.getInstance().setProfile(mChannel, dataBean.getAsmr());
            KtvMusicPlayer.is_bgm = -1;
            KtvMusicPlayer.getInstance().setCurrentRoomChannel(mChannel);
        }

        // A same-room switch only sets up socket events again. Otherwise type 5 connects the
        // socket directly from the room details, and every other type calls getFleetUsersData
        // first.
        if (mSameRoomChanged)
        {
            initSocketEven();
        }
        else
        {
            if (mTypeID != 5)
            {
                getFleetUsersData();
            }
            else
            {
                connectSocket(mWebRoomDetailsBean);
            }
        }

        // Video setup runs for type 31, and for type 5 only when the view reports live as 1.
        if (mTypeID == 31
                || (mTypeID == 5 && mView.getLive() == 1))
        {
            AudioHelper.getInstance().initVideoRoom(mChannel, mWebRoomDetailsBean);
        }

        sendNotice();

        mView.initTopThreeView(mCid);
        // For chorus rooms joinChannel runs only after the KTV content center reports success,
        // with BOOL_SETROLE_T1 set to false before the join. If that setup fails the activity is
        // finished, so the user leaves the room instead of staying in it without a channel.
        if (RoomConditionUtils.isAgoraYsdChorusRoom(mTypeID, mLive))
        {// 唱吧房间才在此初始化声网K歌服务与切换声道
            if (!(mFloatWindowOpen || mSameRoomChanged))// 非小窗模式下，取消注册主音麦获取对象
            {
                AudioRtcEngineHandlerHelper.getInstance().removeAudioFrameObserver();
            }
            KtvYSDRoomInitManager.getInstance().initOnlyYsdMusicContentCenterEx(mView.getContext(), new KtvYSDRoomInitManager.YsdKtvInitBack()
            {
                @Override
                public void onSuccess()
                {
                    // 声网声道创建后，再部署初始状态
                    putBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1, false);
                    joinChannel();
                    mView.joinChannelAfterSeatView(mCid);
                }

                @Override
                public void onFail()
                {
                    mView.getActivity().finish();
                }
            });
        }
        else
        {
            joinChannel();
        }

        setUpChatRoomActivitisFloatWindow();

        // A cached gift list is reused only on a same-room switch and only if the cache holds one.
        // In every other case the list is fetched again. The Type5 message and wolf game-create
        // caches below follow the same rule.
        GiftListBean mCacheGiftListBean = (GiftListBean) ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GIFT_DATA, GiftListBean.class);// 读取缓存的礼物
        if (mSameRoomChanged && mCacheGiftListBean != null)
        {
            mGiftListBean = mCacheGiftListBean;
        }
        else
        {
            loadGiftData();
        }

        if (mView.getState() != null){
            if (mView.getState().isRadio()) {
                getRadioOrderListData();
            }
        }

        getEmotion();

        //        加载完成房间和其他数据之后，请求接口判断绑定手机号
        boolean needCheckBindPhone = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true);
        // The bind-phone check defaults to true when the key has never been written. It is skipped
        // on a same-room switch.
        if (needCheckBindPhone && !mSameRoomChanged)
        {
            getCurrentData();
        }

        Type5Message mType5Message = (Type5Message) ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE5_MESSAGE, Type5Message.class);
        if (mSameRoomChanged && mType5Message != null)
        {
            type5Message(mType5Message);
        }
        else
        {
            getOrderListData();
        }


        if (!mSameRoomChanged){
            String oldDateStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_OPEN_TOPUP_POP_TIME);
            String todayDateStr = TimeUtil.getBeijingNowTime("yyyyMMdd");

            if (TextUtils.isEmpty(oldDateStr) || !todayDateStr.equals(todayDateStr))
            {
                getIsPlayApp();
            }
        }

        if (!(mFloatWindowOpen || mSameRoomChanged||mInitByPageResume))// 新人红包弹窗的展示时机：不是小窗&不是同一个房间&首次进入房间
        {
            openNewcomerGiftPack();
        }

        if (pGameId == 19)
        {
            getGameCatBoomCreatInfo();
        }
        else if (pGameId == 15)
        {//狼人游戏，首次进入房间需要加载游戏创建数据
            MergedWolfCreatePopBean mCacheGameCreateBean = (MergedWolfCreatePopBean) ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GAME_SEL_CREATE_BEAN, MergedWolfCreatePopBean.class);// 读取缓存的游戏创建数据
            if (mSameRoomChanged && mCacheGameCreateBean != null)
            {
                mGameCreatBean = mCacheGameCreateBean;
            }
            else
            {
                getGameNewCreateInfo(1);
            }
        }

        // The user becomes leader when a trimmed waiter id equals the uid as text. For example, "
        // 1024" matches uid 1024. Both flags are only ever set to true here, so repeated matches
        // change nothing.
        for (int i = 0; i < dataBean.getWaiter_ids().size(); i++)
        {
            if (dataBean.getWaiter_ids().get(i).trim().equals(mCurrentUid + ""))
            {
                putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, true);
                putBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER, true);
            }
        }

        mView.setOrderBtnStr(getOrderBtnStr());

        // This must stay after the waiter loop. It clears BOOL_SHOW_TASK for type 5 even when the
        // user is a waiter, so the task state change below does not fire for type 5.
        if (mTypeID == 5)
        {
            putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, false);
            onAnyOnResume();
        }

        putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST,
                ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, dataBean.getAnchor_ids()));
        // 指派设置
        if (mView.getState() != null){
            if (mView.getState().canAssignOrder()) {
                setAssignOrderState();
            }
        }

        // The task state is shown only for leaders, and not for ptype 5 or for types 5, 7, 18 and
        // 47.
        if ((getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) && mPtype != 5 && mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47)
        {
            mView.changeTaskState(true);
        }

        if ( (RoomConditionUtils.ifMuteHostsIcon(mTypeID, mView.getLive(),mView.getState().ifHideRoomRule())||
                mPtype == 5))
        {
            mView.hindConfessionLayout();
        }

        if (mTypeID == 0)
        {
            NetUtils.addOddsMac(DeviceUtils.getNewMac());
        }

        if (!mSameRoomChanged)
        {
            RoomUtils.getNewcomerRecommendationInter(responseObject -> {
               mView.showNewcomerRecommendationPop(responseObject.getData());
            });
        }

        // A game reconnect is requested for types 25, 32, 36, 44 and 46 and for Unity game rooms.
        if (mTypeID==25 || mTypeID==32  || mTypeID==36  || mTypeID==44 || mTypeID==46 ||
                RoomConditionUtils.isUnityGameRoom(mTypeID,mLive))
        {
            getGameReconnect();
        }

        if (!(mFloatWindowOpen || mSameRoomChanged))// 非小窗模式且不是同房间切换
        {
            ChatRoomUtils.startKeepLifeService(mView.getActivity(), dataBean.getTitle());
        }
        AtRoomUserHelper.getInstance().setIdAndInit(mCid, mCurrentUid, dataBean.getAt() == 1);

        getVideoRoomInfo(true);
        if (isGameStreamLiveSmallRoom()) {
            getSmallVideoRoomInfo(true);
        }

        // The Douyin popup is requested only for channel code "600", and only while
        // RoomUtils.ifHasShowDouyinH5Pop is still false.
        if (AppUtil.getUMChannelCode().equals("600") && RoomUtils.ifHasShowDouyinH5Pop == false)
        {
            activityH5Douyin();
        }

        if (!mSameRoomChanged)
        {
            getYingXinInfo();
        }

        mView.adminUser1v1ButtonVisible(isNeedAdminUser1v1Inspect());
        mView.updateRoomPet(dataBean.getPet());

        // 是否支持小喇叭
        supportTrumpet = dataBean.getTrumpet() == null || dataBean.getTrumpet().is_support_trumpet();
        if (supportTrumpet)
        {
            updateRoomTrumpet(dataBean.getTrumpet());
        }
        else
        {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }
        // A complete_state of 1 shows the red dot, and any other value hides it.
        showTaskRedRoundIcon(dataBean.getComplete_state() == 1 ? true : false);
        getCaptainSignNotice();

        if (dataBean.isAnnual_match_live_button())
        {
            getKingGameVideoList();  // 年度联赛-跨房视频连麦
        }

        getRoomCombatPowerState();

    }

    /**
     * The cached activity list is used only on a same-room switch. Any exception, including a
     * failed cast of the cached entry, is printed and swallowed, so initRoom goes on.
     */
    private void setUpChatRoomActivitisFloatWindow()
    {
        try
        {
            CombineRoomActInfoBean roomActInfoBean = (CombineRoomActInfoBean) RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST);
            if (mSameRoomChanged && roomActInfoBean != null)
            {
                mView.setActivityInfo(roomActInfoBean);
            }
            else
            {
                getActivitysInfo();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The entry is shown only when the server asks for it and is hidden on null. A non-null queue
     * replaces the local queue completely rather than appending to it, and then the animation is
     * restarted. A null queue leaves the current queue as it is.
     */
    private void updateRoomTrumpet(RoomTrumpet roomTrumpet) {
        if (roomTrumpet != null && roomTrumpet.getShow_trumpet_entry())
        {
            mView.isShowRoomTrumpetEntry(true);
        }
        else
        {
            mView.isShowRoomTrumpetEntry(false);
        }
        if (roomTrumpet != null && roomTrumpet.getTrumpet_queue() != null)
        {
            List<Trumpet> trumpets = roomTrumpet.getTrumpet_queue();
            TrumpetQueueManager.clearTrumpetQueue();
            TrumpetQueueManager.addTrumpet(trumpets);
            mView.triggerTrumpetAnimQueue();
        }
    }

    /**
     * When the switch is on, one trumpet is appended. When it is off, the whole feature is turned
     * off: the entry is hidden and the queue is emptied.
     */
    private void appendTrumpetQueue(Trumpet trumpet) {
        if (trumpet.getSwitch())
        {
            TrumpetQueueManager.addTrumpet(trumpet);
        }
        else
        {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }

    }

    public boolean isAdminUserNormalOrSpec()
    {
        return ifAdminUser(mCurrentUid)||ifSpeAdminUser(mCurrentUid);
    }

    /**
     * This is true only for normal or special admins in type 25, 32 or 44 rooms, where either the
     * type id or the web ptype counts. It is always false for type 5 and before the details are
     * loaded.
     */
    public boolean isNeedAdminUser1v1Inspect(){

        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) return false;

        if (mTypeID == 5) return false;

        int webRoomPtype = mWebRoomDetailsBean.getData().getPtype();

        return (mTypeID == 25||mTypeID==32||mTypeID==44
                ||webRoomPtype==32||webRoomPtype==44||webRoomPtype==25)
                &&isAdminUserNormalOrSpec();
    }

    private void getYingXinInfo()
    {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getYingXinInfo(mCid,mTypeID)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<YingXinInfo>()
                {
                    @Override
                    public void onNext(YingXinInfo yingXinInfo)
                    {
                        // The state is shown only for an error-free reply whose status is above 0.
                        // A status of 2 sets the second flag.
                        if (yingXinInfo != null && yingXinInfo.getError() == 0 && yingXinInfo.getData() != null && yingXinInfo.getData().getStatus() > 0 )
                        {
                            mView.changeYingXinState(true, yingXinInfo.getData().getStatus()==2?true:false);
                        }
                        else
                        {
                            mView.changeYingXinState(false,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }
                });
    }

    public void activityH5Douyin()
    {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getDouyinH5Pop("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<DouyinH5Bean>()
                {
                    @Override
                    public void onNext(DouyinH5Bean douyinH5Bean)
                    {
                        if (douyinH5Bean != null && douyinH5Bean.getError() == 0 && douyinH5Bean.getData() != null && douyinH5Bean.getData().getIs_show()==1)
                        {
                            // The delay is given by the server in seconds. For example, a time of
                            // 3 opens the popup after 3000 ms. The view and activity are checked
                            // again when the delay ends, because the room may have closed in the
                            // meantime.
                            handlerPresenter.postDelayed(() -> {
                                if (mView.getContext() != null && mView.getActivity() != null && !mView.getActivity().isFinishing())
                                {
                                    // The flag is set before navigating, so the popup is not
                                    // requested again even when the chat room service is null.
                                    RoomUtils.ifHasShowDouyinH5Pop = true;
                                    H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                                    if (ARouterUtil.navigationChatRoomService()!=null){
                                        ARouterUtil.navigationChatRoomService().openCommonH5Pop(mView.getContext(), douyinH5Bean.getData().getH5Url(), h5OtherOperateBean);
                                    }
                                }
                            }, douyinH5Bean.getData().getTime() * 1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }
                });
    }

    public String getLiveHostUid()
    {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) return null;
        // Live types 5, 6 and 8 use room_manage as the host uid. Other rooms use the first anchor
        // id. The result is null when there is no anchor or the details are not loaded yet.
        if (mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8)
        {
            return mWebRoomDetailsBean.getData().getRoom_manage() + "";
        }

        List<String> liveHosts = mWebRoomDetailsBean.getData().getAnchor_ids();

        if (liveHosts != null && liveHosts.size() > 0)
        {
            return liveHosts.get(0);
        }
        return null;
    }

    @Override
    public String getOrderBtnStr()
    {
        // The server label is used only when it has one or two characters. Anything empty or
        // longer falls back to "开黑".
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getOrder_btn()) && mWebRoomDetailsBean.getData().getOrder_btn().length()<=2)
        {
            return mWebRoomDetailsBean.getData().getOrder_btn();
        }
        return "开黑";
    }

    @Override
    public boolean getCocosRoomMute()
    {
        // Only Unity game rooms can report a mute, and it is false until the details are loaded.
        if (!RoomConditionUtils.isUnityGameRoom(mTypeID, mLive))
            return false;
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null)
            return mWebRoomDetailsBean.getData().isMute_room_message();
        return false;
    }

    @Override
    public boolean userOldInputBoxCommentDialog()
    {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null)
            return mWebRoomDetailsBean.getData().isUserOldInputBoxCommentDialog();
        // This defaults to the old input box when no room details are loaded.
        return true;
    }

    public boolean getShowSendWxCode()
    {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null)
            return mWebRoomDetailsBean.getData().isWxCode();
        return false;
    }

    @Override
    public AuctionRoomUserState getTypePaiMai(int uid)
    {
        // Auction states exist only on Type28SeatView. The on-seat auction check wins over the
        // waiting check, and every other seat view yields NORMAL.
        BaseSeatView baseSeatView = mView.getSeatView();
        if (baseSeatView != null && baseSeatView instanceof Type28SeatView)
        {
            Type28SeatView type28SeatView = (Type28SeatView) baseSeatView;
            if (type28SeatView.isWaitAuctionUser(uid))
            {// 是否是拍麦状态麦上用户
                return AuctionRoomUserState.AUCTION_WHEAT;
            }
            else if (type28SeatView.isCanWaitingAuction(uid))
            {
                return AuctionRoomUserState.AUCTION_WAITING_WHEAT;
            }
            else
            {
                return AuctionRoomUserState.NORMAL;
            }
        }
        else
        {
            return AuctionRoomUserState.NORMAL;
        }
    }

    @Override
    public void hostAuctionStartAction()
    {
        // The server's error_msg is shown whether or not the response is ok. "操作失败" is shown on a
        // null response or a request error. hostAuctionEndAction behaves the same way.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).hostAuctionStartAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>()
                {
                    @Override
                    public void onNext(BaseBean1 response)
                    {
                        super.onNext(response);
                        if (response != null)
                        {
                            if (response.isOk())
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                            else
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        }
                        else
                        {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    @Override
    public void hostAuctionEndAction()
    {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).hostAuctionEndAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>()
                {
                    @Override
                    public void onNext(BaseBean1 response)
                    {
                        super.onNext(response);
                        if (response != null)
                        {
                            if (response.isOk())
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                            else
                            {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        }
                        else
                        {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }
    
    /**
     * 跟随队长进入房间
     */
    @Override
    public void joinTeamAdminUser(AdminUserTeamResp adminUserTeamResp) {
        // Nothing happens when the team has no channel name, and the current page stays open.
        if (adminUserTeamResp.getChannel_name() != null) {
            int live = adminUserTeamResp.getLive();
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, adminUserTeamResp.getChannel_name(), 0, true, true);
            // A live value of 0 from the team response is replaced by 10 before joining. Any other
            // value is passed through.
            joinInRoomBean.setLive( live == 0 ? 10 : live);
            joinInRoomBean.setEntrance_type(19);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            // The current activity is finished right after the join is started, so the view must
            // not be used after this call.
            mView.getActivity().finish();
        }
    }

    @Override
    public void wolfTeamJoinInGame(boolean fromMatch, int room_type, int room_id, String cap_uid, String uid) {
        ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<ErrorCodeMessageBean> observable;
        // The match path sends room_type, and the room path sends room_id. The unused argument is
        // ignored.
        if (fromMatch){
            observable = service.meteRoomByTeamMatch(room_type, cap_uid, uid);
        } else {
            observable = service.meteRoomByTeamRoomId(room_id, cap_uid, uid);
        }
        if (observable != null)
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorCodeMessageBean>() {
                        @Override
                        public void onNext(ErrorCodeMessageBean errorMsgBean) {
                            super.onNext(errorMsgBean);
                            // A null body counts as a failed join. A success with error 0 shows no
                            // toast.
                            if (errorMsgBean == null) {
                                BaseToastUtils.getInstance().showToast("加入失败");
                                return;
                            }
                            if (errorMsgBean.getError() != 0) {
                                // The server's error_msg is shown when it is not empty, otherwise
                                // a generic failure text.
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "加入失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("网络异常，加入失败");
                        }
                    });
    }

    /**
     * 加入声网房间
     */
    private void joinChannel() {
        // Both room details and room extra must be loaded. If either is missing, nothing happens
        // here, not even the volume reset or handler registration.
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null ) {
            return;
        }
        // Resources are requested only on a plain entry: no float window, no same-room change and
        // no resume-triggered init. The steps after this block run in every case.
        if (!mFloatWindowOpen && !mSameRoomChanged && !mInitByPageResume) {
            //请求资源
            int result = AudioHelper.getInstance().initAudioInRoom(mChannel, mWebRoomDetailsBean);
            // A result of 0 counts as success. Any other result skips the first-join work and the
            // volume indication.
            if (result == 0) {
                if(!getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA)){
                    // The flag is set before the first-join work, so that work runs once while the
                    // flag stays true, even if a later init also returns 0.
                    putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA, true);
                   // 第一次加入房间
                    if(getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                        // Room info is fetched again only if the socket wheat list flag was
                        // already set when audio first joined.
                        regetRoomInfo();
                     }

                   // The stored recording volume must lie in 100..300. A missing value reads as
                   // 100, and anything outside the range becomes 150. For example, a stored 50
                   // gives 150, and a stored 250 stays 250.
                   int voice_location = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100);
                   if (voice_location < 100 || voice_location > 300){
                       voice_location = 150;
                    }
                    // 设置录音音量
                    AudioHelper.getInstance().adjustRecordingSignalVolume(mChannel, voice_location);
                }
                // 音量提示
                AudioHelper.getInstance().enableAudioVolumeIndication(mChannel, mLive);
            }
        }

        // 重置音量
        AudioHelper.getInstance().adjustVolumeToInitialValue(mChannel, 100);

        // 设置语音监听
        AudioHandlerHelper.getInstance().setAudioHandler(mChannel, 2, audioHandlerAbstract);

        // KTV 房间
        if (RoomConditionUtils.isKtvRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())){
            // 设置 ktv 监听
            KtvHandlerHelper.getInstance().setKtvAudioHandler(2, mTypeID, audioHandlerAbstract
                    ,mWebRoomDetailsBean.getData().getLive());
        }
    }

    /**
     * 房间公告
     */
    private void sendNotice() {
        // The notice is added only when the description has non-whitespace text. The untrimmed
        // description is what gets shown.
        if (!TextUtils.isEmpty(mWebRoomDetailsBean.getData().getDesc().trim())) {
            ChatMessageBean notice = new ChatMessageBean(1);
            notice.setRoomAnnouncementBean(new RoomAnnouncementBean(mWebRoomDetailsBean.getData().getDesc()));
            mView.addMessage(notice);
        }
    }

    /**
     * 获取游戏断线重连
     */
    private void getGameReconnect() {
        CommonNetUtils.getGameReconnect(mView.getActivity(), mCid, mEnterType);
    }

    /**
     * 获取队长签到信息
     */
    private void getCaptainSignNotice() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getCaptainSignNotice("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CaptainBean>() {
                    @Override
                    public void onNext(CaptainBean captainBean) {
                        super.onNext(captainBean);
                        // The view can be gone by the time the response arrives, hence the mView
                        // check. is_sign == 0 is passed as true to initRoomTask.
                        if (captainBean != null && captainBean.getError() == 0 && mView != null){
                            mView.initRoomTask( captainBean.getData().getIs_sign() == 0, captainBean.getData().isPreload());
                        }
                    }
                });
    }
    /**
     * 获取对战视频数据
     */
    private void getKingGameVideoList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameVideoList(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<KingGameVideoListData>>() {
                    @Override
                    public void onNext(BaseResp<KingGameVideoListData> kingGameVideoListDataBaseResp) {
                        super.onNext(kingGameVideoListDataBaseResp);
                        // The float view is shown only for code 0 with a non-empty list. Any other
                        // response leaves the view unchanged.
                        if (kingGameVideoListDataBaseResp != null && kingGameVideoListDataBaseResp.getCode() == 0 &&
                                kingGameVideoListDataBaseResp.getData().getList() != null && kingGameVideoListDataBaseResp.getData().getList().size() > 0){
                            if (mView != null)
                                mView.showKingGameFloatView(kingGameVideoListDataBaseResp.getData(), true);
                        }
                    }
                });
    }

    /**
     * 房间战力榜
     */
    private void getRoomCombatPowerState() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomCombatPowerState(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RoomCombatPowerData>>() {
                    @Override
                    public void onNext(BaseResp<RoomCombatPowerData> baseResp) {
                        super.onNext(baseResp);

                        // A response arriving after the view is detached, or a null body, is
                        // ignored without sending any exposure report.
                        if (mView == null || baseResp == null) {
                            return;
                        }

                        // An entry exists only when status is 1 and h5_url is not empty. Every
                        // path below reports exposure once, with ranking_state 1 or 0.
                        boolean isHavePowerData = false;
                        if (baseResp.getCode() == 0 && baseResp.getData() != null) {
                            // 有榜单数据就显示刷新，没有就隐藏
                            RoomCombatPowerData data = baseResp.getData();
                            // 埋点曝光（有战力榜入口）
                            if (data.getStatus() == 1 && !TextUtils.isEmpty(data.getH5_url())) {
                                isHavePowerData = true;
                            }

                            // JSON errors are ignored so a failed report never blocks the float
                            // view update below.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ranking_state", isHavePowerData ? 1 : 0);
                                mView.addReport("exposure", jsonObject);
                            } catch (Exception e) {}

                            // Status 1 with a URL shows the entry, and status 0 passes null. Any
                            // other status, or status 1 without a URL, leaves the current float
                            // view as it is.
                            if (data.getStatus() == 1 && !TextUtils.isEmpty(data.getH5_url())) {
                                mView.showRoomCombatPowerFloatView(data.getH5_url());
                            } else if (data.getStatus() == 0) {
                                mView.showRoomCombatPowerFloatView(null);
                            }

                        } else {
                            // 埋点曝光（没有战力榜入口）
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ranking_state", 0);
                                mView.addReport("exposure", jsonObject);
                            } catch (Exception e) {}
                        }
                    }

                    // A network failure is reported the same way as no entry (ranking_state 0).
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 埋点曝光（没有战力榜入口）
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ranking_state", 0);
                            mView.addReport("exposure", jsonObject);
                        } catch (Exception e1) {}
                    }
                });
    }

    /**
     * 房间守护信息
     */
    private void getRoomGuardList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomGuardList(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });
    }

    /**
     * 每日活动
     */
    private void getMainTaskInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .userDailyActivityFlushSocket(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                    }
                });
    }

    /**
     * 文本消息
     */
    private void addTextMessage(AppTypeid36Bean typeid33Type36ChatMsgBean) {
        try {
            // Dropped when the message is null, has no data or user info, belongs to another cid,
            // or its sender uid parses to 800000000 or more. A non-numeric uid throws here, and
            // the catch below drops the message too.
            if (typeid33Type36ChatMsgBean == null || typeid33Type36ChatMsgBean.getData() == null || typeid33Type36ChatMsgBean.getCid() != mCid
                    || typeid33Type36ChatMsgBean.getData().getUserinfo() == null || Integer.parseInt(typeid33Type36ChatMsgBean.getUid()) >= 800000000) {
                return;
            }
            // 聊天数据
            TextMsgBean textMsgBean = typeid33Type36ChatMsgBean.getData();

            // 用户数据
            SocketUserInfo socketUserInfo = typeid33Type36ChatMsgBean.getData().getUserinfo();
            // 游戏房间静音时，团队内的用户只显示同团队用户的消息
            if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive) && getCocosRoomMute() &&
                    RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) &&
                    !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(socketUserInfo.getUid())) {
                return;
            }

            // A sender without a nickname is never shown.
            if (socketUserInfo == null || TextUtils.isEmpty(socketUserInfo.getNickname())) {
                return;
            }

            // Type codes passed to ChatMessageBean differ per handler: 2 here, 4 for entries, 5
            // for mic changes, 7/8/9 for red packets, 10 for images, 19 for lottery and 36 for
            // system text.
            ChatMessageBean chatMessageBean = new ChatMessageBean(2);
            // 判断 是否有置顶权限
            if (socketUserInfo.getTopMsg() != null && socketUserInfo.getTopMsg().isHasPermission())
                chatMessageBean.setRoomTextBean(new RoomTextBean(textMsgBean.getMessage(), true, socketUserInfo.getTopMsg().getDuration(),
                        socketUserInfo.getTopMsg().getBackground().getApp(), socketUserInfo.getTopMsg().getBackground().getAppIcon()));
            else
            {
                // Without top-message permission the text is added as a plain, non-pinned message.
                RoomTextBean bean = new RoomTextBean(textMsgBean.getMessage());
                chatMessageBean.setRoomTextBean(bean);
            }
            chatMessageBean.setChatUserInfo(socketUserInfo);
            chatMessageBean.setSeedion_id(textMsgBean.getSessionid());
            chatMessageBean.setSafeMsg(textMsgBean.getSafe_msg());
            chatMessageBean.setUniqid(textMsgBean.getUniqid());
            // 高亮
            chatMessageBean.setAtUsers(textMsgBean.isPermitHighLight(), textMsgBean.getAtUsers());

            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                // A host uid of -1 is stored as 0 in the guard info. The same mapping is used in
                // every handler below.
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                chatMessageBean.setRadioGuardBean(radioGuardBean);
            }

            mView.addMessage(chatMessageBean);
            // Bullet screens are shown only for room types 29, 30, 45, 51 and 5. The message is
            // still added to the list first for every type.
            int typeid = mTypeID;
            // 飘屏
            if (typeid == 29 ||
                    typeid == 30 ||
                    typeid == 45 ||
                    typeid == 51 ||
                    typeid == 5
            ) {
                mView.returnBulletScreens(textMsgBean);
            }

            // 高亮 更新本地高亮用户列表
            if (textMsgBean.isPermitHighLight()) {
                // When the list is not scrolled to the last item, the bottom status is refreshed
                // so the highlighted message is signalled.
                if (!mView.isLastItemVisible())
                    mView.flushMsgBottomStatu(false, 2, false);

                // The sender is recorded in the local @-user list only for messages allowed to
                // highlight.
                AtRoomUserHelper.getInstance().updateAtUserBeanList(socketUserInfo.getUid(), false);
            }
            // 有置顶权限且时长大于0，64 类型房间除外
            if (chatMessageBean.getRoomTextBean().isHasPermission() && chatMessageBean.getRoomTextBean().getDelayedTime() > 0 &&
                    64 != mTypeID)
                mView.addStickyMessage(chatMessageBean);
        } catch (Exception ignore) {
        }
    }


    /**
     * socket逻辑 服务端系统消息
     */
    private void addGameSystemMessage(String socketMessage) {
        // While the active view is shown, system messages are not added. Most handlers below
        // follow the same rule.
        if (mView.getShowActiveView()) {
            return;
        }
        if (!TextUtils.isEmpty(socketMessage)) {
            // json解析
            AppTypeid36Type157Bean systemTextMsgCollect = GsonUtil.fromJson(socketMessage, AppTypeid36Type157Bean.class);
            // Unparseable JSON, missing data or empty content adds nothing.
            if (systemTextMsgCollect == null || systemTextMsgCollect.getData() == null || TextUtils.isEmpty(systemTextMsgCollect.getData().getContent())) {
                return;
            }
            ChatMessageBean chatMessageBean = new ChatMessageBean(36);
            chatMessageBean.setSystemTextMsgBean(systemTextMsgCollect.getData());
            mView.addMessage(chatMessageBean);
        }
    }

    /**
     * 用户进入房间通知
     */
    private void addEnterRoomMessage(SocketUserInfo userInfo, String brand_url, float brand_ratio) {
        // Entry notices are skipped while the active view is shown or when the user has no
        // nickname.
        if (mView.getShowActiveView()) {
            return;
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            try {
                ChatMessageBean chatMessageBean = new ChatMessageBean(4);
                chatMessageBean.setChatUserInfo(userInfo);
                chatMessageBean.setBrand_url(brand_url);
                chatMessageBean.setBrand_ratio(brand_ratio);
                // 广播房守护信息
                if(mView.getState() != null && mView.getState().isRadio()) {
                    RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                    chatMessageBean.setRadioGuardBean(radioGuardBean);
                }
                mView.addMessage(chatMessageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guest entries are built locally with no brand or guard info. For example, uid 123 shows as
     * "游客123".
     */
    private void addUnLoginEnterRoomMessage(int uid) {
        if (mView.getShowActiveView()) {
            return;
        }
        SocketUserInfo userInfo = new SocketUserInfo();
        userInfo.setUid(uid);
        userInfo.setNickname("游客" + uid);
        ChatMessageBean chatMessageBean = new ChatMessageBean(4);
        chatMessageBean.setChatUserInfo(userInfo);

        mView.addMessage(chatMessageBean);
    }

    /**
     * 上下麦通知 显示
     */
    private void addUpMikeMessage(String message) {
        try {
            // 部分房间类型不显示
            if (33 == mTypeID || 37 == mTypeID || mView.getShowActiveView()) {
                return;
            }
            UpDownMikeMsgBean upDownMikeMsgBean;
            AppTypeid36Type30Bean upDownMikeMsg = GsonUtil.fromJson(message, AppTypeid36Type30Bean.class);
            // A mic message for another cid, or one without data, is ignored.
            if (upDownMikeMsg == null || upDownMikeMsg.getData() == null || upDownMikeMsg.getCid() != mCid) {
                return;
            }
            upDownMikeMsgBean = upDownMikeMsg.getData();
            SocketUserInfo upDonwMikeInfo = upDownMikeMsgBean.getUserinfo();
            if (upDonwMikeInfo == null || TextUtils.isEmpty(upDonwMikeInfo.getNickname())) {
                return;
            }
            ChatMessageBean upDownMikeMessageBean = new ChatMessageBean(5);
            upDownMikeMessageBean.setChatUserInfo(upDonwMikeInfo);
            upDownMikeMessageBean.setUpDownMikeMsgBean(upDownMikeMsgBean);
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                upDownMikeMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(upDownMikeMessageBean);
        } catch (Exception ignore) {
        }
    }


    /**
     * 红包消息显示
     */
    private void addAcceptRedPacket(String message) {
        try {
            if ( mView.getShowActiveView()) {
                return;
            }
            AppTypeid33Type106Bean appTypeid33Type106Bean = GsonUtil.fromJson(message, AppTypeid33Type106Bean.class);
            if (appTypeid33Type106Bean == null || appTypeid33Type106Bean.getData() == null || appTypeid33Type106Bean.getCid() != mCid) {
                return;
            }
            RedBean redBean = appTypeid33Type106Bean.getData();
            // A red packet is shown only when its sender has a nickname. Otherwise it is dropped
            // silently.
            if (redBean.getUserinfo() != null && !TextUtils.isEmpty(redBean.getUserinfo().getNickname())) {
                ChatMessageBean typeid33Type106ChatMsgBean = new ChatMessageBean(7);
                typeid33Type106ChatMsgBean.setChatUserInfo(redBean.getUserinfo());
                typeid33Type106ChatMsgBean.setRedBean(redBean);
                // 广播房守护信息
                if(mView.getState() != null && mView.getState().isRadio()) {
                    RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                    typeid33Type106ChatMsgBean.setRadioGuardBean(radioGuardBean);
                }
                mView.addMessage(typeid33Type106ChatMsgBean);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 领取红包消息显示
     */
    private void addReceiptRedPackets(String message) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            AppTypeid37Type107Bean typeid37Type107ChatMsgBean = GsonUtil.fromJson(message, AppTypeid37Type107Bean.class);
            if (typeid37Type107ChatMsgBean == null || typeid37Type107ChatMsgBean.getData() == null || typeid37Type107ChatMsgBean.getCid() != mCid) {
                return;
            }
            RoomRedMsg roomRedMsg = typeid37Type107ChatMsgBean.getData();

            SocketUserInfo roomRedUpDonwMikeInfo = roomRedMsg.getUserinfo();

            if (roomRedUpDonwMikeInfo == null || TextUtils.isEmpty(roomRedUpDonwMikeInfo.getNickname())) {
                return;
            }
            // best == 1 selects type 9, and any other value selects type 8.
            ChatMessageBean roomRedMessageBean = new ChatMessageBean(roomRedMsg.getBest() == 1 ? 9 : 8);
            roomRedMessageBean.setChatUserInfo(roomRedUpDonwMikeInfo);
            roomRedMessageBean.setRoomRedMsg(roomRedMsg);
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                roomRedMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(roomRedMessageBean);
        } catch (Exception ignore) {
        }
    }

    /**
     * 房间内抽奖消息
     */
    private void addLotteryMessage(String message) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            TypeId33Type26 typeId33Type26 = GsonUtil.fromJson(message, TypeId33Type26.class);
            // Only a null parse or missing data is checked here, and the user info must also carry
            // a nickname.
            if (typeId33Type26 == null || typeId33Type26.getData() == null) {
                return;
            }

            SocketUserInfo roomRedUpDonwMikeInfo = typeId33Type26.getData().getUserInfo();
            if (roomRedUpDonwMikeInfo == null || TextUtils.isEmpty(roomRedUpDonwMikeInfo.getNickname())) {
                return;
            }
            ChatMessageBean roomLotteryMessageBean = new ChatMessageBean(19);

            roomLotteryMessageBean.setLotteryBean(typeId33Type26.getData());

            roomLotteryMessageBean.setChatUserInfo(roomRedUpDonwMikeInfo);
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                roomLotteryMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(roomLotteryMessageBean);
        } catch (Exception ignore) {
        }
    }

    /**
     * 图片消息
     */
    private void addImageMessage(String imageMsgData) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            AppTypeid36Type2Bean app36Type2Bean = GsonUtil.fromJson(imageMsgData, AppTypeid36Type2Bean.class);
            if (app36Type2Bean == null || app36Type2Bean.getData() == null || app36Type2Bean.getCid() != mCid) {
                return;
            }
            ImageMsgBean imageMsgBean = app36Type2Bean.getData();
            // 用户数据
            SocketUserInfo socketUserInfo = imageMsgBean.getUserinfo();
            // In this handler the nickname check comes before the muted game-room team filter.
            if (socketUserInfo == null || TextUtils.isEmpty(socketUserInfo.getNickname())) {
                return;
            }
            // 游戏房间静音时，团队内的用户只显示同团队用户的消息
            if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive) && getCocosRoomMute() &&
                    RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) &&
                    !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(socketUserInfo.getUid())) {
                return;
            }
            // 检查图片是否可以显示
            final String imageURL = imageMsgBean.getThumb();
            // The thumbnail URL decides visibility. Images that ChatRoomUtils.ifCanShowImage
            // rejects are dropped without any notice.
            if (!ChatRoomUtils.ifCanShowImage(imageURL)) {
                return;
            }
            ChatMessageBean chatMessageBean = new ChatMessageBean(10);
            chatMessageBean.setImageMsgBean(imageMsgBean);

            chatMessageBean.setChatUserInfo(socketUserInfo);
            chatMessageBean.setSeedion_id(imageMsgBean.getSessionid());

            chatMessageBean.setUniqid(imageMsgBean.getUniqid());
            // 广播房守护信息
            if(mView.getState() != null && mView.getState().isRadio()) {
                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                chatMessageBean.setRadioGuardBean(radioGuardBean);
            }
            mView.addMessage(chatMessageBean);
        } catch (Exception ignore) {
        }
    }

    /**
     * 消息接收初始化：重新查询麦位、车队、排队等房间数据
     */
    private void initSocketEven() {
        // Each list below is guarded by a done flag plus an attempt counter. Every call to
        // initSocketEven retries an unfinished list. After 10 attempts the flag is set and the
        // counter goes back to 0, so the retrying stops.
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
            if (getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) < 10) {
                putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME,
                        getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) + 1);
                // sendSeatMessage may set the done flag itself, when no seat list is wanted or
                // there are no room details. That ends the retries early.
                sendSeatMessage();
            } else {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
                putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0);
            }
        }
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)) {
            Type9Message type9Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE9_MESSAGE, Type9Message.class);
            // The cached fleet message is replayed only for type 10 in the same room. This branch
            // keeps no attempt count, so the flag stays false here and the request is sent on
            // every call.
            if (mSameRoomChanged && (mTypeID == 10) && type9Message != null) {
                type9Message(type9Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
            } else {
                //去掉多進房緩存
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE9_MESSAGE);
                sendFleetListMessageInit();
            }

        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)) {
            Type17Message type17Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE17_MESSAGE, Type17Message.class);
            if (mSameRoomChanged && type17Message != null && RoomConditionUtils.ifSendFleetScoreSocket(mTypeID, mPtype)) {
                type17Message(type17Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
            } else {
                //去掉多進房緩存
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE17_MESSAGE);

                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) < 10) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME,
                            getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) + 1);
                    sendFleetScoreListMessageInit();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0);
                }
            }
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)) {
            PcTeamTypeid18Bean bean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TEAM_TYPE18_BEAN, PcTeamTypeid18Bean.class);
            int type = ChatRoomUtils.getTheConcreteInt(RoomCacheKey.MAP_TEAM_TYPE18_TYPE);
            int currentType = ChatRoomUtils.getRoomTeamType(mTypeID, mPtype, mLive, pGameId);
            // The room details are read only after the earlier checks pass. The cached team list
            // is reused only when its stored team type matches the type computed for the current
            // room.
            if (mSameRoomChanged && type == currentType && bean != null &&
                    RoomConditionUtils.ifSendPublishListSocket(mTypeID,
                            mWebRoomDetailsBean.getData().getPtype(),
                            mLive,
                            mWebRoomDetailsBean.getData().getOrder_fleet())) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                buildTeamList(bean);
            } else {
                // The publish list gets at most 2 attempts, not 10.
                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) < 2) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME,
                            getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) + 1);
                    getPublishListData();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0);
                }
            }
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)) {
            // 游戏队列订单的 typeid
            boolean showOrderList = mView.getState().canAssignOrder()
                    || mTypeID == 33
                    || mTypeID == 28
                    || mTypeID == 37
                    || mTypeID == 38;

            Type34Message type34Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE34_MESSAGE, Type34Message.class);
            if (mSameRoomChanged && type34Message != null && showOrderList) {
                type34Message(type34Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE34_MESSAGE);

                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) < 10) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME,
                            getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) + 1);
                    sendQueueListMessage();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0);
                }
            }
        }

        //初始化婚礼舞台状态
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
            sendMarryState();
        }

        //请求真心话大冒险
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)) {
            getGameTruth();
        }

        //初始化获取歌词
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)) {
            getSongInfo();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE)) {
            getCocosGameState();
        }

        // The flag is set before the call, so the main task and the guard list are requested once
        // whatever the result. The calls above leave their own flags unset here.
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK)) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK, true);
            getMainTaskInfo();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST)) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST, true);
            getRoomGuardList();
        }


        handlerPresenter.sendEmptyMessageDelayed(1, 500);


        // The 500 ms delay lets the list requests above go out before setchannel. The view is
        // checked again because it may be gone when the runnable runs.
        handlerPresenter.postDelayed(() -> {
            //setchannel延迟到最后发送
            sendSetChannel();

            if (ChatRoomUtils.isNewUser()) {
                if (mView != null) {
                    mView.getCommonChatTeamStatusView().checkCheduiViewAnim();
                }
            }
        }, 500);
    }

    //发送获取订单队列信息
    private void sendQueueListMessage() {
        // With no room state, or with a type that shows no order list, the done flag is set. This
        // stops initSocketEven from retrying a request that would never be sent.
        if (mView.getState() == null) {
            //没有房间状态,不发请求
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            return;
        }

        // 游戏队列订单的 typeid
        boolean showOrderList = mView.getState().canAssignOrder()
                || mTypeID == 7
                || mTypeID == 33
                || mTypeID == 28
                || mTypeID == 37
                || mTypeID == 38;
        if (!showOrderList) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            return;
        }

        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("queuelist", cidBean));
    }

    //获取房间舰队信息
    private void sendFleetListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetlist", cidBean));
    }

    private void sendFleetScoreListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        AppTeamListBean appTeamListBean = new AppTeamListBean(mCid, mCurrentUid, mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList", appTeamListBean));
    }

    private void sendTestConnMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        EventBus.getDefault().post(RoomSocketEvent.createMessage("testConn", new CidBean(mCid)));
    }

    /**
     * 获取麦位详细信息
     */
    private void sendSeatMessage() {
        if (mWebRoomDetailsBean != null) {
            // Type 29, and type 5 with live 14, have no seat list. The flag is set so the retries
            // end.
            if (mTypeID == 29 || (mTypeID == 5 && mLive == 14)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
                return;
            }
            boolean needSeatMessage;
            // This reads the live value from the view, not mLive. The flag is sent as 1 for type
            // 35, or type 5 with view live 4 or 5, otherwise 0.
            needSeatMessage = mTypeID == 35 || (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5));
            CidBean cidBean = new CidBean(mCid, mTypeID, mCurrentUid, needSeatMessage ? 1 : 0);
            cidBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("wheatlist", cidBean));
        } else {
            //没有房间详情，不用获取麦位列表
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
        }
    }

    //设置房间接收类型 setchannel  主要是接收相关房间消息
    private void sendSetChannel() {
        // setchannel is skipped when details are missing, the float window is open, the page is
        // resuming, it was already sent, or the same room changed.
        if (mWebRoomDetailsBean == null || mFloatWindowOpen || mInitByPageResume ||
                getBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL) || mSameRoomChanged) {
            return;
        }
        // The flag is set before posting, so at most one setchannel goes out while the flag stays
        // true.
        putBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL, true);

        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);//房间类型
        cidBean.setVer(1);
        int type = mEnterType;
        if (mEnterType == 101) {
            //入口101按5上报
            type = 5;
        }
        cidBean.setEntrance_type(type);//入口类型
        cidBean.setEntrance_position(mEntrancePosition);//入口栏目id

        addSetChannelExtra(cidBean);

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel", cidBean));
    }

    //附加入口统计参数
    private void addSetChannelExtra(CidBean cidBean) {
        if (mRoomExtraBean == null) {
            return;
        }
        // entrance_params is attached only if at least one field holds a positive id or a
        // non-empty title. If every field is 0 or empty, cidBean is sent without it.
        boolean needSetEntrance = false;
        CidBean.EntranceParams entranceParams = new CidBean.EntranceParams();
        if (mRoomExtraBean.getType_id() > 0) {
            entranceParams.setType_id(mRoomExtraBean.getType_id());
            needSetEntrance = true;
        }

        if (mRoomExtraBean.getBelow_type_id() > 0) {
            entranceParams.setBelow_type_id(mRoomExtraBean.getBelow_type_id());
            needSetEntrance = true;
        }

        if (!TextUtils.isEmpty(mRoomExtraBean.getType_title())) {
            entranceParams.setType_title((mRoomExtraBean.getType_title()));
            needSetEntrance = true;
        }

        if (!TextUtils.isEmpty(mRoomExtraBean.getBelow_type_title())) {
            entranceParams.setBelow_type_title(mRoomExtraBean.getBelow_type_title());
            needSetEntrance = true;
        }

        if (needSetEntrance) {
            cidBean.setEntrance_params(entranceParams);
        }
    }


    //获取直播间用户列表
    private void sendLive1UserList() {
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("getLiveUsers", cidBean));
    }

    /**
     * Any parse or view error is swallowed, so a bad payload simply adds no message. The same
     * holds for the other add methods below.
     */
    private void addOrderMessage(String str) {
        try {
            if (!mView.getShowActiveView()) {
                AppTypeid36Type9Bean bean = GsonUtil.fromJson(str, AppTypeid36Type9Bean.class);
                // Payloads for another cid, and users without a nickname, are dropped.
                if (bean != null && bean.getData() != null && bean.getCid() == mCid) {
                    OrderMsgBean orderMsgBean = bean.getData();
                    SocketUserInfo socketUserInfo = orderMsgBean.getUserinfo();
                    if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                        ChatMessageBean messageBean = new ChatMessageBean(3);
                        messageBean.setChatUserInfo(socketUserInfo);
                        messageBean.setOrderMsgBean(orderMsgBean);
                        if (mView.getState() != null && mView.getState().isRadio()) {
                            RadioGuardBean radioGuardBean = new RadioGuardBean(
                                    mCid,
                                    mView.getHostUid() == -1 ? 0 : mView.getHostUid(),
                                    mCurrentUid
                            );
                            messageBean.setRadioGuardBean(radioGuardBean);
                        }
                        mView.addMessage(messageBean);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void addCreatTeamMessage(CreatTeamLolMsgBean creatTeamLolMsgBean) {
        try {
            // Team info must be non-null. The message is then shown only when the team mode is 0
            // or less, when the room data is missing, or when the room enables the fleet welcome.
            if (!mView.getShowActiveView() && mView.getState() != null && creatTeamLolMsgBean != null &&
                    creatTeamLolMsgBean.getUserinfo() != null && creatTeamLolMsgBean.getTeaminfo() != null &&
                    !TextUtils.isEmpty(creatTeamLolMsgBean.getUserinfo().getNickname()) &&
                    (creatTeamLolMsgBean.getTeaminfo() == null || creatTeamLolMsgBean.getTeaminfo().getMode() <= 0 ||
                            creatTeamLolMsgBean.getTeaminfo() == null ||
                            getWebRoomDetailsBean().getData() == null || getWebRoomDetailsBean().getData().isShow_welcome_fleet())) {
                ChatMessageBean messageBean = new ChatMessageBean(mView.getState().getCreateTeamMessageBeanType());
                messageBean.setChatUserInfo(creatTeamLolMsgBean.getUserinfo());
                messageBean.setCreatTeamLolMsgBean(creatTeamLolMsgBean);
                if (mView.getState() != null && mView.getState().isRadio()) {
                    RadioGuardBean radioGuardBean = new RadioGuardBean(
                            mCid,
                            mView.getHostUid() == -1 ? 0 : mView.getHostUid(),
                            mCurrentUid
                    );
                    messageBean.setRadioGuardBean(radioGuardBean);
                }

                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addMuteTextMessage(String str) {
        try {
            TypeId33Type35 typeId33Type35 = GsonUtil.fromJson(str, TypeId33Type35.class);
            if (typeId33Type35 != null && typeId33Type35.getData() != null) {
                int cardid = typeId33Type35.getData().getCardid();
                String teacherid = typeId33Type35.getData().getTeacherid();

                // The mute applies to the current user only when cardid is 1 and teacherid equals
                // the uid as a string. For example, uid 123 matches "123".
                if (cardid == 1 && TextUtils.equals("" + mCurrentUid, teacherid)) {
                    //自己被禁言：关闭发言权限
                    putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                        // Speaking is set to 0 and the details are written back to MMKV, so later
                        // reads of the stored details also see the mute.
                        mWebRoomDetailsBean.getData().setSpeaking(0);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                    }
                    // Voice is closed only when the mike button currently shows this exact label.
                    if (mView != null && mView.getTVMikeStatus().getText().equals("\u95ed\u9ea6"))
                        mView.closeVoice(false);
                }
                // The mute notice is added for every user, not only the muted one.
                ChatMessageBean messageBean = new ChatMessageBean(20);
                messageBean.setTypeId33Type35(typeId33Type35);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addGameSystemImgMessage(String str) {
        try {
            TypeId33Type36 typeId33Type36 = GsonUtil.fromJson(str, TypeId33Type36.class);
            if (typeId33Type36 != null && typeId33Type36.getData() != null) {
                ChatMessageBean messageBean = new ChatMessageBean(21);
                messageBean.setTypeId33Type36(typeId33Type36);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addBlessingRedEnvelopeMessage(String str) {
        try {
            TypeId33Type41 typeId33Type41 = GsonUtil.fromJson(str, TypeId33Type41.class);
            if (typeId33Type41 != null && typeId33Type41.data != null) {
                ChatMessageBean messageBean = new ChatMessageBean(24);
                // userinfo may be null here. The message is still added.
                messageBean.setChatUserInfo(typeId33Type41.data.userinfo);
                messageBean.setTypeId33Type41(typeId33Type41);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addInvitationGameMessage(String str) {
        try {
            if (mView != null) {
                TypeId33Type43 typeId33Type43 = GsonUtil.fromJson(str, TypeId33Type43.class);
                if (typeId33Type43 != null && typeId33Type43.getData() != null && typeId33Type43.getData().getUserinfo() != null) {
                    ChatMessageBean messageBean = new ChatMessageBean(23);
                    messageBean.setChatUserInfo(typeId33Type43.getData().getUserinfo());
                    messageBean.setTypeId33Type43(typeId33Type43);
                    mView.addMessage(messageBean);
                }
            }
        } catch (Exception e) {

        }
    }

    private void addSongOrderMessage(String str) {
        try {
            TypeId33Type39 typeId33Type39 = GsonUtil.fromJson(str, TypeId33Type39.class);
            if (typeId33Type39 != null && typeId33Type39.getData() != null) {
                ChatMessageBean messageBean = new ChatMessageBean(22);
                messageBean.setChatUserInfo(typeId33Type39.getData().getUserInfo());
                messageBean.setTypeId33Type39(typeId33Type39);
                mView.addMessage(messageBean);
            }
        } catch (Exception e) {

        }
    }

    private void addGameRoleMessage(String str) {
        try {
            TypeId33Type84 typeId33Type84 = GsonUtil.fromJson(str, TypeId33Type84.class);
            // Payloads for another cid, or with a uid of 0 or less, are ignored.
            if (typeId33Type84 != null && typeId33Type84.getData() != null && typeId33Type84.getCid() == mCid && typeId33Type84.getData().getUid() > 0) {
                TypeId33Type84.BaseGameRoleData data = typeId33Type84.getData();

                String uid = String.valueOf(data.getUid());
                SocketUserInfo socketUserInfo = data.getUserinfo();
                // When the payload has no userinfo, the joined-users map keyed by the uid string
                // is used instead. If the uid is missing from the map, no message is added.
                if (socketUserInfo == null && RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid)) {
                    ChatUserInfo chatUserInfo = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid);
                    // The key exists but maps to null, so the message is dropped.
                    if (chatUserInfo == null) {
                        return;
                    }
                    socketUserInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false);
                }
                if (socketUserInfo != null) {
                    ChatMessageBean messageBean = new ChatMessageBean(31);
                    messageBean.setChatUserInfo(socketUserInfo);
                    messageBean.setTypeId33Type84Data(data);
                    mView.addMessage(messageBean);
                }
            }
        } catch (Exception e) {

        }
    }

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

    /**
     * 转换成悬浮窗
     */
    @Override
    public void chooseFloatWindow() {
        // In room types 41 and 42 a user holding the real singer seat gets a confirmation dialog
        // instead of being sent to a floating window; nothing below runs for them.
        if ((mTypeID == 41 || mTypeID == 42) && mView.getSeatView().isTruthSinger(mCurrentUid)) {
            showSingerBackConfirmDialog();
            return;
        }

        // With overlay permission the system floating window is shown and the room stays open.
        // Without it, the room falls back to the in-app floating window.
        if (Settings.canDrawOverlays(mView.getContext())) {
            showFloatWindow();
            return;
        } else {
            //判断用户是否禁止显示悬浮窗，需要提示用户打开悬浮窗权限
            if (FloatWindowUtils.getInstance().isNeedRequestSystemFlowWindow()) {
                // The flag is cleared before prompting, so the permission dialog is offered at
                // most once while the flag stays false. Later taps go straight to the in-app
                // floating window and close the room.
                FloatWindowUtils.getInstance().setIsNeedRequestSystemFlowWindow(false);
                requeFloatPermission(true);
            } else {
                // The room state is saved before the activity finishes, so the floating window can
                // restore it.
                saveRoomStatu();
                FloatWindowUtils.getInstance().showFloatWindowInApp();
                FloatWindowUtils.getInstance().hideFloatWindow(true);
                mView.getActivity().finish();
            }
            return;
        }
    }

    /**
     * When needCloseChatRoom is false, cancelling only dismisses the dialog. When it is true,
     * cancelling leaves the room the same way the no-permission path in chooseFloatWindow does.
     */
    public void requeFloatPermission(boolean needCloseChatRoom) {
        final BaseDialog dialog = new BaseDialog(mView.getContext(), R.style.base_dialog);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setContent("开启系统悬浮窗");
        dialog.setBtnTexts((view, which, extra) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (which == 1) {
                // Opening the overlay settings screen can throw. The exception is caught and a
                // toast tells the user to grant the permission manually.
                try {
                    String packageName = "package:" + mView.getContext().getPackageName();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(packageName));
                    mView.getActivity().startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseToastUtils.getInstance().showToast("无法开启悬浮窗权限，请在权限管理中打开悬浮窗权限");
                }
            } else {
                if (needCloseChatRoom) {
                    saveRoomStatu();
                    FloatWindowUtils.getInstance().showFloatWindowInApp();
                    FloatWindowUtils.getInstance().hideFloatWindow(true);
                    mView.getActivity().finish();
                }
            }
        }, "取消", "去开启");
    }

    /**
     * 麦位头像点击
     */
    @Override
    public void seatClick(SeatClickBean clickBean) {
        View view = clickBean.getView();
        int fid = clickBean.getFid();
        int uid = clickBean.getUid();
        boolean isHost = clickBean.isHost(); //是主持位
        boolean isBoss = clickBean.isBoss(); //是点歌位
        boolean isMystery = clickBean.isMysteryMan(); //是否是神秘人
        // Host seats send type 1 and all other seats send type 2. This value reaches the server
        // only through JoinTeamBean.
        final int type = isHost ? 1 : 2;
        // A positive uid means the seat is occupied, so an info popup is shown. Otherwise the
        // click is treated as a request to take the empty seat.
        if (uid > 0) {
            int position = clickBean.getPosition();
            // In type 25 a fleet seat opens the info view before the own-seat check, so even the
            // user's own fleet seat lands here.
            if (mTypeID == 25) {
                if (fid > 0) {
                    ApmDotHelper.dotUserPath("聊天室模块", "点击主持嘉宾麦位头像，麦位用户uid = " + uid);
                    mView.showInfoView(uid, false, false, 0, fid, position, -1);
                    return;
                }
            }
            if (uid == mCurrentUid) {
                ApmDotHelper.dotUserPath("聊天室模块", "点击了自己的麦位头像");
                mView.showUnderWheatView(fid, uid, isHost, position);
                return;
            }
            // A fid of -1 marks a seat outside any fleet, a positive fid marks a fleet seat, and
            // -2 marks the slot that creates a fleet.
            if (-1 == fid) {//非车队
                if ((33 == mTypeID || 37 == mTypeID) && isMystery) {
                    ChatUserInfo userBean = new ChatUserInfo();
                    userBean.setFace(1);
                    userBean.setNickname("神秘人");
                    userBean.setUid(uid);
                    mView.showItemMysteryUserInfo(userBean);
                } else {
                    if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                        // In chorus rooms positions 0–3 are singer seats and get a flag of true
                        // with mode 2. Song-order positions get false with mode 0; position 5, for
                        // example, gives false and 0.
                        mView.showInfoView(uid, isHost(), position < 4, position < 4 ? 2 : 0, -1, position, -1);
                    } else {
                        boolean isShowT = true;
                        if (RoomConditionUtils.isSquareSmallRoom(mLive)) {
                            isShowT = clickBean.isCanShwoT();
                        }
                        mView.showInfoView(uid, isHost(), isShowT, 2, -1, position, -1);
                    }
                }
            } else {//车队点击弹框
                // Within the fleet branch, the third argument is true only for a host viewer or
                // for a viewer in the same fleet as the clicked seat.
                if (!isHost()) {
                    if (getCurrFid() > 0) {//已经在车队
                        if (getCurrFid() == fid) {//同一车队
                            mView.showInfoView(uid, isHost(), true, 1, -1, position, -1);
                        } else {
                            mView.showInfoView(uid, isHost(), false, 1, -1, position, -1);
                        }
                    } else {
                        mView.showInfoView(uid, isHost(), false, 1, -1, position, -1);
                    }
                } else {
                    mView.showInfoView(uid, isHost(), true, 1, -1, position, -1);
                }
            }
            if (fid > 0) {
                ApmDotHelper.dotUserPath("聊天室模块", "点击车队麦位头像，车队用户uid = " + uid);
            } else {
                ApmDotHelper.dotUserPath("聊天室模块", "点击主持嘉宾麦位头像，麦位用户uid = " + uid);
            }
            return;
        }
        if (fid > 0) {//已经开了车队，麦位为空
            ApmDotHelper.dotUserPath("聊天室模块", "点击车队麦位头像，麦位为空");
        } else {//没开车队，麦位为空
            ApmDotHelper.dotUserPath("聊天室模块", "点击主持嘉宾麦位头像，麦位为空");
        }
        //游戏中不能上主持位或嘉宾位
        if (mTypeID == 5) {
            // The in-game check applies only to type 5 rooms with live 17 or 18. It blocks taking
            // any empty seat while the user's uid is in the web game list.
            if (mLive == 17 || mLive == 18) {
                List<Integer> gameUids = WebViewManager.getInstance().getAllWebGameUid();
                if (gameUids != null && gameUids.size() > 0 && gameUids.contains(mCurrentUid)) {
                    if (isHost) {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上主持位");
                    } else {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上嘉宾位");
                    }
                    return;
                }
            }
        }

        //点歌台不弹窗
        if (RoomConditionUtils.isChorusRoom(mTypeID) && clickBean.getPosition() > 3) {
            // Chorus positions above 3 are the song-order desk, and clicking one when it is empty
            // does nothing.
            return;
        }

        //巡查员不许上麦逻辑
        if (ifSpeAdminUser(mCurrentUid) || ifAdminUser(mCurrentUid)) {
            // Patrol and admin accounts may take a seat only when they are also operator accounts.
            if (!ifOperateUser()) {//不是操作号就不能上麦
                BaseToastUtils.getInstance().showToast("巡查号不可以上麦");
                return;
            }
        }

        // Types 41, 42, 57 and 58 skip the fleet and host flow and are handled by the two branches
        // at the end.
        if (mTypeID != 41 && mTypeID != 42 && mTypeID != 57 && mTypeID != 58) {
            int currFid = getCurrFid();
            if (currFid > 0 && fid > 0 && currFid == fid) {
                // Clicking an empty seat in one's own fleet only opens an invite, and only for the
                // team leader when invites are on.
                if (ifTeamLeader() && mView.getSeatView().getInvite() == 1) {
                    new BaseInvitePop(view.getContext(), mCid, currFid, 0);
                    return;
                }
            } else {
                // Because of short-circuit evaluation, the room details data is read here only in
                // type 5 new-fleet mode.
                if (mTypeID == 5 && mView.getSeatView().isNewFleetMode()
                        && mWebRoomDetailsBean.getData().getGame_type() == 0
                        && mView.getSeatView().getFleetTeamInvite() == 1 && isHost()
                        && mWebRoomDetailsBean.getData().getFleet_type() == 1) {
                    new BaseInvitePop(view.getContext(), mCid, 0, 0);
                    return;
                }
                // Within host seats the checks run in a fixed order: fleet seat, then create-fleet
                // slot, then hall captain, then already in a fleet, then onHost.
                if (isHost) {
                    if (fid > 0) {
                        if (currFid > 0) {
                            BaseToastUtils.getInstance().showToast("您已在其他车队");
                            return;
                        }
                        if (isHost()) {
                            BaseToastUtils.getInstance().showToast("您已经在主持位");
                            return;
                        }
                        if (!isLeader() && mView.getState().getVip4CreateTeamFlag()) {
                            BaseToastUtils.getInstance().showToast("vip4级以上才可以上队长位哦");
                            return;
                        }
                        JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, type);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                        return;
                    }
                    if (fid == -2) {
                        creatItemTeam();
                        return;
                    }
                    // A hall captain in a type 5, live 18 room goes straight up through "setwheat"
                    // rather than the normal onHost path.
                    if (mTypeID == 5 && mLive == 18 && mWebRoomDetailsBean.getData().isHallCaptain()) {
                        TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, 0);
                        bean.setTypeid(mTypeID);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
                        return;
                    }
                    if (currFid > 0) {
                        BaseToastUtils.getInstance().showToast("您已在其他车队");
                        return;
                    }
                    onHost(uid, true);
                    return;
                }
                if (fid > 0) {
                    if (currFid > 0) {
                        BaseToastUtils.getInstance().showToast("您已在其他车队");
                        return;
                    }
                    if (isHost()) {
                        BaseToastUtils.getInstance().showToast("您已经在主持位");
                        return;
                    }
                    if (mTypeID == 27) {
                        // Type 27 fleets also send the current team seat count with the join
                        // request.
                        JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, type, 1,
                                mView.getSeatView().getCurrentTeamSeatNum());
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                        return;
                    }
                    JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, type);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                    return;
                }
                if (fid == -2) {
                    creatItemTeam();
                    return;
                }
                // A missing host (uid -1) blocks guest seats, except in live 13 and 25.
                if (mView.getHostUid() == -1 && 13 != mLive && 25 != mLive) {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                    return;
                }
                if (isHost() && 13 != mLive) {
                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                    return;
                }
                if (mView.getState() != null) {
                    if (mView.getState().isRadio()) {//守护开通
                        clickShouhu(view);
                        return;
                    }
                    if (!mView.getState().canUpWeat()) {
                        BaseToastUtils.getInstance().showToast("活动厅不能申请上麦");
                        return;
                    }
                    if (isBoss) {//点歌
                        if (mTypeID == 28) {
                            BaseToastUtils.getInstance().showToast("暂无用户");
                            return;
                        }
                        clickOrder();
                        return;
                    }

                    //在嘉宾位占位无法再上麦
                    if (mView.isWeat(mCurrentUid)) {
                        if (60 == mTypeID && mView.getSeatView() != null) {
                            mView.getSeatView().showGameInvitePop();
                            return;
                        }
                        BaseToastUtils.getInstance().showToast(mTypeID == 5 ? "您已在麦位～" : "您当前已经在其他嘉宾位");
                        return;
                    }

                    if (mView.getState() != null) {
                        // These options are tried in order and only the first that matches runs.
                        // If none match, the click does nothing.
                        if (mView.getState().directToWaiter() || (mLive == 25 && getWebRoomDetailsBean().getData().getGroudType() != 0)) {
                            //点击后直接上麦
                            waiterDirectToWheat(3);
                            return;
                        } else if (mTypeID == 38 && (clickBean.getPosition() == 0 || clickBean.getPosition() == 1)) {
                            waiterDirectToWheat(clickBean.getPosition());
                            return;
                        } else if (ifForceSetWheatPri()) {
                            eventForceSetWheatPri();
                            return;
                        } else if (mView.ifAllowUpMikeBtnStatu()) {
                            doJoinHostOther();
                            mView.startUpMikeTime();
                            return;
                        }
                    }
                }
            }
        } else if (isHost) {
            // For these types, a host seat is taken only when it is not a fleet seat and not the
            // create-fleet slot.
            if (fid < 0 && fid != -2) {
                if (getCurrFid() > 0) {
                    BaseToastUtils.getInstance().showToast("您已在其他车队");
                    return;
                }
                onHost(uid, true);
                return;
            }
        } else if (mView.getState() != null && !mView.getState().isRadio() && mView.getState() != null) {
            // Type 41 fills positions 3–4 and type 42 fills positions 3–7 directly. Type 57 fills
            // any position, and type 58 fills any position except 2.
            if (mTypeID == 41 && (clickBean.getPosition() == 3 || clickBean.getPosition() == 4)) {
                waiterDirectToWheat(clickBean.getPosition());
                return;
            } else if (mTypeID == 42 && clickBean.getPosition() >= 3 && clickBean.getPosition() <= 7) {
                waiterDirectToWheat(clickBean.getPosition());
                return;
            } else if (mTypeID == 57 || (mTypeID == 58 && clickBean.getPosition() != 2)) {
                waiterDirectToWheat(clickBean.getPosition());
            } else if (mView.ifAllowUpMikeBtnStatu()) {
                doJoinHostOther();
                mView.startUpMikeTime();
                return;
            }
        }
    }

    void clickTeamMessage(ChatMessageBean messageBean) {
        // The user holding the host seat may not act on team messages; this is checked before any
        // team state is read.
        if (mView.getSeatView().getHostUid() == mCurrentUid) {
            BaseToastUtils.getInstance().showToast("您已经在主持位");
            return;
        } else {
            // All four conditions must hold to count as in a team: a bean exists, fid > 0,
            // fleet_type 0 and a non-empty channel. The result is cached in the bools map and read
            // back just below.
            boolean inTeam = mHasGoTeamBean != null && mHasGoTeamBean.getFid() > 0 && mHasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, inTeam);

            if (messageBean.getCreatTeamLolMsgBean() != null) {
                CreatTeamLolMsgBean msgCreatTeamBean = messageBean.getCreatTeamLolMsgBean();
                // The fid arrives as a string; parseInt throws NumberFormatException on anything
                // but a plain decimal number.
                int fid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid());
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                    // Safe to dereference because BOOL_IN_TEAM was set true only when
                    // mHasGoTeamBean is non-null.
                    if (mHasGoTeamBean.getFid() == fid) {
                        clickGoMyTeam();//跳回车队
                        return;
                    }
                    BaseRoomToastPop roomToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                        @Override
                        public void clickSure(PcTeamTypeid18Bean.DataBean bean, int clickTypeID) {
                            clickGoMyTeam();//跳回车队
                        }

                        @Override
                        public void clickNo(int clickTypeID) {
                        }
                    }, 1);
                    // Game type 0 uses the team wording, any other value the room wording.
                    roomToastPop.updataUi(mHasGoTeamBean.getGame_type() == 0 ? "返回您所在的车队？" : "返回您所在的房间？", "取消", "确定");
                    roomToastPop.showPopupWindow();
                    return;
                } else {
                    if (getCurrFid() == fid) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {
                        int clickFid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid());
                        // Live 4 teams skip the server check and join directly.
                        if (msgCreatTeamBean.getTeaminfo().getLive() == 4) {
                            //免验
                            joinTeamFleetByFid(clickFid);
                        } else {
                            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getIfCanJoinTeam(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid().trim()), "json")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                                        @Override
                                        public void onNext(ErrorMsgBean errorMsgBean) {
                                            super.onNext(errorMsgBean);
                                            PcTeamTypeid18Bean.DataBean itemBean = null;
                                            // Error 0 means the server allows the join. Every
                                            // other reply drops through to the local fallback.
                                            if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                                                if (msgCreatTeamBean.getTeaminfo().getLive() == 2) {//2是麦序车队
                                                    // A current fid of -1 means the user is in no team,
                                                    // so the join request is sent at once. Otherwise the
                                                    // view asks before switching teams.
                                                    if (getCurrFid() == -1) {
                                                        joinTeamFleetByFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                                    } else {
                                                        //跳转车队页面
                                                        PcTeamTypeid18Bean.DataBean bean = new PcTeamTypeid18Bean.DataBean();
                                                        bean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                                        bean.setLive(2);
                                                        mView.showJoinNewMusicTeam(bean);
                                                    }
                                                } else {
                                                    if (getCurrFid() == -1) {
                                                        JoinTeamBean bean = new JoinTeamBean(mCid, Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()), mCurrentUid, 0, 2, 1);
                                                        // Entrance type 39 marks a join from a message that
                                                        // showed an ad, 42 any other message join.
                                                        bean.setEntrance_type(msgCreatTeamBean.isShowAd() ? 39 : 42);
                                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                                                    } else {
                                                        //跳转车队页面
                                                        PcTeamTypeid18Bean.DataBean bean = new PcTeamTypeid18Bean.DataBean();
                                                        bean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                                        mView.showJoinNewTeam(bean);
                                                    }
                                                }
                                                return;
                                            }
                                            // Fallback when the server refuses: only room types
                                            // 22, 24, 27, 30, 31 and 39 with an open team list pop
                                            // look up the clicked team locally. Any other type
                                            // always ends in the toast below.
                                            if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            } else if (mView.getBaseTeamListPop() != null && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            }
                                            // Only a locally known team with mode 0 may be entered
                                            // directly; anything else shows the server message, or
                                            // a default text when it is empty.
                                            if (itemBean == null || itemBean.getMode() != 0) {
                                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "车队已失效" : errorMsgBean.getError_msg());
                                                return;
                                            }
                                            //直接进入房间
                                            if (isHost()) {
                                                //是否是主持人，主持人不能直接进入房间
                                                BaseToastUtils.getInstance().showToast("主持人无法加入房间");
                                                return;
                                            }
                                            // Direct entry from the team list always uses entrance
                                            // type 42.
                                            itemBean.setEntrance_type(42);//直接进入房间
                                            clickItemTeamList(itemBean);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // Same local fallback as in onNext, but a failed
                                            // request shows a network toast instead of the server
                                            // message.
                                            PcTeamTypeid18Bean.DataBean itemBean = null;
                                            if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            } else if (mView.getBaseTeamListPop() != null && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                                itemBean = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                            }
                                            if (itemBean == null || itemBean.getMode() != 0) {
                                                BaseToastUtils.getInstance().showToast("网络异常");
                                                return;
                                            }
                                            //直接进入房间
                                            if (isHost()) {
                                                //是否是主持人，主持人不能直接进入房间
                                                BaseToastUtils.getInstance().showToast("主持人无法加入房间");
                                                return;
                                            }
                                            itemBean.setEntrance_type(42);//直接进入房间
                                            clickItemTeamList(itemBean);
                                        }
                                    });
                        }
                    }
                }

            } else {
                BaseToastUtils.getInstance().showToast("车队数据异常");
            }
        }
    }

    private void clickShouhu(View v) {//点击守麦
        if (v == null || v.getTag() == null) {
            return;
        }
        // The tag must be an integer string, or valueOf throws. The sign is dropped and 11 is
        // subtracted, e.g. tag "-13" gives 13, then 2.
        int typeid = Math.abs(Integer.valueOf(v.getTag().toString()));

        typeid = typeid - 11;
        int finalTypeid = typeid;
        RoomUtils.getUsersInfoV2("" + mCurrentUid, true, false, mCid, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);

                // Needs the room details to be loaded, since the seat type is mapped through the
                // room's wheat_bgs.
                int clickTypeid = ChatRoomUtils.getClickTypeid(getWebRoomDetailsBean().getData().getWheat_bgs(), finalTypeid);
                // When this returns true, the user is queued with setorder and the host is
                // notified through a chat message. Otherwise the guard pop opens for the mapped
                // seat type.
                if (getShouHuTypeid(chatUserInfo, mView.getHostUid(), mCid, clickTypeid)) {
                    //提示已添加上麦队列
                    BaseToastUtils.getInstance().showToast("已添加上麦队列");
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));

                    //发送申请上麦消息

                    ApplyGuestSeatMsgBean.UserinfoBean msgBean = new ApplyGuestSeatMsgBean.UserinfoBean("" + chatUserInfo.getTeacher(),
                            chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                            chatUserInfo.getMedal());
                    String data = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", msgBean, "" + mView.getHostUid()));
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(data);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                } else {
                    mView.openShouHuPop(clickTypeid);
                }
            }
        });
    }

    @Override
    public void waiterDirectToWheat(int i) {
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                // Only teachers, or the listed room types, may go straight to a seat. Anyone else
                // gets no request and no toast.
                if (chatUserInfo.getTeacher() == 1 || mTypeID == 5 || mTypeID == 38 ||
                        mTypeID == 41 || mTypeID == 42 || mTypeID == 57 || mTypeID == 58 || mTypeID == 60) {
                    TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, i, mCid, 0);
                    bean.setTypeid(mTypeID);
                    // && binds tighter than ||, so room type 35 always gets subType 1, while type
                    // 5 gets it only when live is 4 or 5. The same grouping is repeated in onHost,
                    // underWeat and downWeat; keep them matching.
                    if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)
                            || mTypeID == 35) {
                        bean.setSubType(1);
                    }
                    // Room types 57 and 58 also send the seat index as the position order.
                    if (mTypeID == 57 || mTypeID == 58) {
                        bean.setPosition_order(i);
                    }
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
                }
            }
        });
    }


    private void onHost(int pos, boolean b) {
        if (mWebRoomDetailsBean != null) {
            // Recomputed on each call from the room's anchor_ids, so a change of anchors takes
            // effect on the next click.
            putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST, ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, mWebRoomDetailsBean.getData().getAnchor_ids()));

            if (b) {//空麦位，展示提示框
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST)) {
                    new RoomBaseSureTextPop(mView.getContext(), "", "暂无主持\n您是否要上主持麦位？", "取消", "确定", false, new PopClickInter() {
                        @Override
                        public void clickSureByNewBaseSureTextPop() {
                            super.clickSureByNewBaseSureTextPop();

                            if (mTypeID == 46) {//游戏房间
                                List<Integer> uids = WebViewManager.getInstance().getAllWebGameUid();

                                // In game rooms (type 46), a user already sitting at a web game
                                // table cannot take the host seat.
                                if (uids != null && uids.size() > 0 && uids.contains(mCurrentUid)) {
                                    BaseToastUtils.getInstance().showToast("您当前已在游戏桌中，不能成为主持");
                                    return;
                                }
                            }

                            // This runs only inside the b branch, so the last argument is always 0
                            // here.
                            TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, b ? 0 : -1);
                            bean.setTypeid(mTypeID);
                            if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)
                                    || mTypeID == 35) {
                                bean.setSubType(1);
                            }
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
                        }
                    }).showPopupWindow();
                } else {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                }
            }
        }
    }

    @Override
    public void underWeat(int fid, int uid, boolean b, int pos) {//下麦
        int position = b ? 1 : 2;//1是主持人，2是嘉宾
        // A positive fid means the user sits in a team, so leaving goes through setfleet rather
        // than setwheat.
        if (fid > 0) {
            JoinTeamBean bean = new JoinTeamBean(mCid, fid, uid, -1, position);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
        } else {
            // Only room types 41 and 42 leave the given seat; every other type always sends seat
            // 2.
            TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, mTypeID != 41 && mTypeID != 42 ? 2 : pos, mCid, -1);
            bean.setTypeid(mTypeID);
            if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)
                    || mTypeID == 35) {//免验
                bean.setSubType(1);
            }
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
        }
    }

    @Override
    public void joinHostOther() {
        doJoinHostOther();
    }


    private void doJoinHostOther() {
        // 房间类型 7、33、37 只允许老师上嘉宾位
        if (mTypeID != 7 && mTypeID != 33 && mTypeID != 37 ||
                mView == null || MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false)) {
            OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
            orderBean.setTypeid(mTypeID);
            // Room types 7, 28, 41 and 42 join a queue with setqueue; all others use setorder.
            EventBus.getDefault().post(RoomSocketEvent.createMessage(mTypeID == 7 || mTypeID == 28
                    || mTypeID == 41 || mTypeID == 42 ? "setqueue" : "setorder", orderBean));
            // Room type 7 sends no apply message to the host; it shows the boss queue pop further
            // down instead.
            if (7 != mTypeID) {
                RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);

                        ApplyGuestSeatMsgBean.UserinfoBean msgBean = new ApplyGuestSeatMsgBean.UserinfoBean("" + chatUserInfo.getTeacher(),
                                chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                                chatUserInfo.getMedal());
                        String data = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", msgBean, "" + mView.getHostUid()));
                        SocketTextMsgBean textMsgBean = new SocketTextMsgBean(data);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                    }
                });
            }
            // Room types 33, 37 and 38 also show the blind-date seat queue pop.
            if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {//展示相亲排麦pop
                if (mView != null) {
                    mView.showBlindDatePop(2);
                }
            }
            if (mTypeID == 7) {
                if (mView != null) {
                    mView.showBossQueuePop();
                }
            }
        } else {
            BaseToastUtils.getInstance().showToast("您不可以上嘉宾位噢～");
        }
    }

    @Override
    public void downWeat() {
        TeacherUpMikeBean bean = new TeacherUpMikeBean(mCurrentUid, 0, mCid, -1);
        bean.setTypeid(mTypeID);
        // Unlike the other seat requests, live 4 or 5 sets subType 1 here for every room type, not
        // just type 5.
        if (mView.getLive() == 4 || mView.getLive() == 5 || mTypeID == 35) {//免验
            bean.setSubType(1);
        }

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", bean));
    }

    /**
     * Leaves the current fleet. Type 5 rooms, by mTypeID or mPtype, step off the seat and may
     * change room; all other rooms only post a "setfleet" socket message. jiesan only matters in
     * type 5 rooms whose live value is 4 or 5.
     */
    @Override
    public void outTeam(boolean jiesan) {
        if (!(mTypeID == 5 || mPtype == 5)) {
            int[] currFid = mView.getCurrFid(mCurrentUid);
            // currFid[0] is sent as the fleet id. The last argument is 2 when currFid[1] is -1,
            // and 1 otherwise.
            JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, currFid[0], mCurrentUid, -1,currFid[1] == -1 ? 2 : 1);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
        } else {
            // Leaves at once, with no prompt, unless live is 4 or 5 and jiesan is false. For
            // example, live 2, or live 4 with jiesan true, both go straight to outTeamFromType5.
            if(!((mView.getLive() == 4 || mView.getLive() == 5) && !jiesan)){
                outTeamFromType5(true);
                return;
            }
            // A running game with the user on a host or guest seat needs confirmation first.
            // Cancelling keeps the user where they are.
            if (mView.getStartingGame() && mView.ifInHostOrGuests(mCurrentUid)) {//游戏还未结束，在麦上
                //弹窗确认后离开
                BaseSureTextPop popup = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        outTeamFromType5(true);
                    }

                    @Override
                    public void clickNo() {
                    }
                });
                // The arguments are title, message, the clickNo label and the clickSure label.
                popup.updataUi("温馨提示", "您确定要离开嘛？当前游戏尚未结束", "取消", "确定");
                popup.showPopupWindow();
            } else {
                // A player marked as prepared only gets a toast. No leave step is taken.
                if(mView.isGamePrepare()){
                    BaseToastUtils.getInstance().showToast("请先取消准备！");
                }else{
                    outTeamFromType5(true);
                }
            }
        }
    }

    /**
     * Steps off the seat when isDownWeat is true. After 500 ms it either closes the room or joins
     * the parent room.
     */
    private void outTeamFromType5(boolean isDownWeat) {
        if (isDownWeat) {
            downWeat();
        }
        handlerPresenter.postDelayed(() -> {
            // BOOL_PRESENT_FINISH makes this run at most once. It is checked here and set before
            // any exit or join, so a second call within the delay does nothing, and neither does a
            // call after clickNo in openResetVideoRoomPop has set it. Missing room details also
            // stop it.
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null || getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                return;
            }
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
            // A square room with no pchannel, or any room where getIsSupportFleet() is 1, has no
            // room to move to, so the float window session is logged out and the activity is
            // closed.
            if((RoomConditionUtils.isSquareSmoboRoom(mTypeID,mLive) && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) ||
                    getIsSupportFleet() == 1) {
                //不跳转新的房间，直接退出Activity
                FloatWindowUtils.getInstance().loginOutRoom();
                mView.getActivity().finish();
                return;
            }
            // Otherwise this joins the room given by ptype and pchannel from the room details,
            // with entrance type 17. clickNo in openResetVideoRoomPop builds the same request.
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype()
                    , mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
            joinInRoomBean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
        }, 500L);
    }

    /**
     * Room state is saved before the activity finishes. The in-app float window is closed before
     * the float window is shown again.
     */
    private void showFloatWindow() {
        saveRoomStatu();
        mView.getActivity().finish();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        FloatWindowUtils.getInstance().showFloatWindow();
    }

    private void changeVoiceUi(int voice_type, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume, int source) {
        mView.changeVoiceUi(voice_type, audioVolumeBeanList, totalVolume, source);
    }

    /**
     * 发送上下麦消息
     */
    private void sendUpDownMessage(String type, int updown) {
        // The message is posted only from the success callback of the user info fetch. Without
        // user info, nothing is sent.
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean(type, updown,
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                // Unity game rooms address the message to the uids from RoomUtils.getToUids. Other
                // rooms pass an empty "to".
                if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                    upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                } else {
                    upDownMikeMsgBean.setTo("");
                }
                // The version is always sent as "1".
                upDownMikeMsgBean.setVersion("1");
                String upDownMikeMsgBeanString = GsonUtil.toJson(upDownMikeMsgBean);
                SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(upDownMikeMsgBeanString);
                //发送上下麦消息
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
            }
        });
    }

    @Override
    public boolean isHost() {
        // Returns false while no view is attached, so it never touches a null mView.
        if (mView == null) {
            return false;
        }
        return mView.getHostUid() == mCurrentUid;
    }

    @Override
    public boolean isAuctionGuest() {
        if (mView == null) {
            return false;
        }
        return mView.isAuctionGuest();
    }

    @Override
    public boolean ifAdminUser(int uid) {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null && getWebRoomDetailsBean().getData().getAdmin_user() != null && getWebRoomDetailsBean().getData().getAdmin_user().size() > 0) {
            for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_user().size(); i++) {
                if (getWebRoomDetailsBean().getData().getAdmin_user().get(i) == mCurrentUid) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean ifSpeAdminUser(int uid) {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null
                && getWebRoomDetailsBean().getData().getAdmin_spe_user() != null
                && getWebRoomDetailsBean().getData().getAdmin_spe_user().size() > 0) {
            for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_spe_user().size(); i++) {
                if (getWebRoomDetailsBean().getData().getAdmin_spe_user().get(i) == mCurrentUid) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean ifOperateUser() {
        return getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null && getWebRoomDetailsBean().getData().getIs_patrol() == 1;
    }

    /**
     * True when the current user's uid appears in the view's other-host list. False when there is
     * no view or no list.
     */
    public boolean ifInOtherHost() {
        if (mView == null || mView.getOtherHostsUid() == null) {
            return false;
        }
        boolean isInOtherHost = false;
        for (int i = 0; i < mView.getOtherHostsUid().size(); i++) {
            if (mView.getOtherHostsUid().get(i) == mCurrentUid) {
                isInOtherHost = true;
            }
        }
        return isInOtherHost;
    }

    /**
     * Loads room activities together with a second request chosen by game: the match list when
     * getPGameId() is 11 and the Txc UI is in use, otherwise the pop entry info.
     */
    private void getActivitysInfo() {
        boolean isTxc = getPGameId() == 11 && PlatformUtil.isUseTxcUI();
        ChatRoomService service = ChatRoomService.create();
        Observable<? extends BaseResp> observable;
        if (isTxc) {
            observable = service.getRoomActMatchList(mCid);
        } else {
            observable = service.getRoomActPopEntryInfo(mCid);
        }

        NetApiHelper.zip(service.getChatRoomActivities(mCid, 4), observable,
                (resp1, o) -> {

                    // Each part stays null when its response is missing or its code is not 0. The
                    // view still gets a CombineRoomActInfoBean, possibly with null parts.
                    List resp1List = null;
                    RoomActPopInfo roomActPopInfo = null;
                    CompTxcBannerListBean compTxcBannerListBean = null;

                    if (resp1 != null && resp1.getCode() == 0 && resp1.getData() != null) {
                        resp1List = resp1.getData();
                    }

                    if (o != null) {
                        BaseResp resp2 = (BaseResp) o;
                        if (resp2.getCode() == 0) {
                            // This cast must follow the same isTxc test that picked the request,
                            // because the two calls return different data types.
                            if (isTxc) {
                                compTxcBannerListBean = (CompTxcBannerListBean) resp2.getData();
                            } else {
                                roomActPopInfo = (RoomActPopInfo) resp2.getData();
                            }
                        }
                    }

                    CombineRoomActInfoBean resultBean = new CombineRoomActInfoBean(resp1List, roomActPopInfo,
                            compTxcBannerListBean);
                    mView.setActivityInfo(resultBean);
                },
                e -> {
                });
    }


    public GiftListBean getGiftListBean() {
        return mGiftListBean;
    }

    public WebRoomDetailsBean getWebRoomDetailsBean() {
        return mWebRoomDetailsBean;
    }

    @Override
    public String getCookieStr() {
        return mCookieStr;
    }

    /**
     * Starts a fleet run. Live-team seats first need camera and microphone permission; other seats
     * call runFleet directly.
     */
    @Override
    public void goTeam() {
        if (mView.getSeatView().ifIsLiveTeam()) {
            XXPermissions.with((AppCompatActivity) mView.getContext()).
                    permission("android.permission.CAMERA")
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_CAMERA))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // If any permission is missing, the run stops and a toast is shown. A
                            // partial grant counts as refused.
                            if (all) {
                                int[] currFid = mView.getCurrFid(mCurrentUid);
                                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                                        runFleet(mCid, currFid[0], getWebRoomDetailsBean().getData().getSocketPort())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((new CommonObserver<GoRunFleetBean>() {
                                            @Override
                                            public void onNext(final GoRunFleetBean goRunFleetBean) {
                                                super.onNext(goRunFleetBean);
                                                // On error 0, the user's info is fetched before
                                                // sendAgaroToTeam. Any other result shows the
                                                // server's error_msg, or "发车失败" when that is empty.
                                                if (goRunFleetBean != null && goRunFleetBean.getError() == 0) {
                                                    RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                                        @Override
                                                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                                            super.getUserInfoSuccess(chatUserInfo);
                                                            sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                                                        }
                                                    });
                                                } else {
                                                    BaseToastUtils.getInstance().showToast((goRunFleetBean != null && !TextUtils.isEmpty(goRunFleetBean.getError_msg())) ? goRunFleetBean.getError_msg() : "发车失败");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }
                                        }));
                            } else {
                                BaseToastUtils.getInstance().showToast("直播模式必须使用相机权限和麦克风权限");
                            }
                        }
                    });
        } else {
            int[] currFid = mView.getCurrFid(mCurrentUid);
            // In type 5 rooms with fleet type 1, 0 is sent as the fleet id in place of currFid[0].
            if(mTypeID == 5 && getFleetType() == 1){
                //类型5的房间且车队类型为1时，不传车队id
                currFid[0] = 0;
            }
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                    runFleet(mCid, currFid[0], getWebRoomDetailsBean().getData().getSocketPort())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((new CommonObserver<GoRunFleetBean>() {
                        @Override
                        public void onNext(final GoRunFleetBean goRunFleetBean) {
                            super.onNext(goRunFleetBean);
                            if (goRunFleetBean != null && goRunFleetBean.getError() == 0) {
                                RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                    @Override
                                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                        super.getUserInfoSuccess(chatUserInfo);
                                        sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                                    }
                                });
                            } else {
                                BaseToastUtils.getInstance().showToast((goRunFleetBean != null && !TextUtils.isEmpty(goRunFleetBean.getError_msg())) ? goRunFleetBean.getError_msg() : "发车失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        }
    }



    /**
     * Only rooms of type 29 or 45 with a positive mCid are handled. Match rooms (is_match 1) read
     * the competition schedule and others read the live state; both feed
     * updateCompetitionSchedule. The stream status is requested in both cases.
     */
    public void getVideoRoomInfo(boolean isFirstRequest) {
        if (mCid > 0 && (mTypeID == 29 || mTypeID == 45) && mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getIs_match() == 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getCompetitionSchedule(mCid)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {
                @Override
                public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                    if (videoRoomStatuBean != null && videoRoomStatuBean.isOk() && videoRoomStatuBean.data != null) {
                        updateCompetitionSchedule(videoRoomStatuBean.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else if (mCid > 0 && (mTypeID == 29 || mTypeID == 45)) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getLiveState(mCid)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {
                                                             @Override
                                                             public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                                                                 if (videoRoomStatuBean != null && videoRoomStatuBean.isOk() && videoRoomStatuBean.data != null) {
                                                                     updateCompetitionSchedule(videoRoomStatuBean.data);
                                                                 }
                                                             }

                                                             @Override
                                                             public void onError(Throwable e) {
                                                                 super.onError(e);
                                                             }
                                                         }
                    );
        }
        if (mCid > 0 && (mTypeID == 29 || mTypeID == 45)) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
                @Override
                public void onNext(final BaseBean1<VideoStreamBean> videoStreamBean) {
                    if (videoStreamBean != null && videoStreamBean.isOk() && videoStreamBean.data != null) {
                        updateVideoStreamStatus(videoStreamBean.data);
                    } else if (isFirstRequest) {
                        openResetVideoRoomPop();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (isFirstRequest) {
                        openResetVideoRoomPop();
                    }
                }
            });
        }
    }

    /**
     * Returns early when there is no context, or when the activity is gone or finishing, so no
     * popup is shown over a closed screen.
     */
    public void openResetVideoRoomPop() {
        if (mView.getContext() == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
            return;
        }
        BaseSureTextPop popup = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Retry repeats the request that failed. Type 5 rooms use getSmallVideoRoomInfo;
                // others use getVideoRoomInfo.
                if (mTypeID == 5) {
                    getSmallVideoRoomInfo(true);
                } else {
                    getVideoRoomInfo(true);
                }
            }

            @Override
            public void clickNo() {
                if (mTypeID == 5) {
                    // Setting BOOL_PRESENT_FINISH first stops a pending outTeamFromType5 from also
                    // switching rooms.
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype()
                            , mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                } else {
                    mView.setLoginOutRoom();
                }
            }
        });
        // By the argument order, "退出房间" triggers clickNo and "重新刷新" triggers clickSure.
        popup.updataUi("提示", "视频房间信息获取初始化错误", "退出房间", "重新刷新");
        popup.showPopupWindow();
    }

    /**
     * Only type 5 rooms with a positive mCid and live equal to 2 ask for the stream status.
     */
    private void getSmallVideoRoomInfo(boolean isFirstRequest) {
        if (mTypeID != 5 || mCid <= 0 || mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null || mWebRoomDetailsBean.getData().getLive() != 2) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
            @Override
            public void onNext(BaseBean1<VideoStreamBean> videoStreamBean) {
                super.onNext(videoStreamBean);
                if (videoStreamBean != null && videoStreamBean.isOk() && videoStreamBean.data != null) {
                    // The bean is kept for getVideoStreamBean before the UI is updated. Voice is
                    // opened only after a good reply.
                    mVideoStreamBean = videoStreamBean.data;
                    updateVideoStreamStatus(videoStreamBean.data);
                    videoRoomDefaultOpenVoice();
                } else {
                    // The server's error_msg is shown on every failed reply, but the popup only on
                    // the first request.
                    if (videoStreamBean != null && !TextUtils.isEmpty(videoStreamBean.error_msg)) {
                        BaseToastUtils.getInstance().showToast(videoStreamBean.error_msg);
                    }
                    if (isFirstRequest) {
                        openResetVideoRoomPop();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isFirstRequest) {
                    openResetVideoRoomPop();
                }
            }
        });
    }

    @Override
    public VideoStreamBean getVideoStreamBean() {
        return mVideoStreamBean;
    }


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

    private void clickKtvTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        if (!isHost()) {//主持位上没有组队按钮
            boolean ifHasGoKtv = mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
            // The in-team flag is stored before any branch, so it is updated even when no join
            // follows.
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifHasGoKtv);
            // The prompt appears only when the user is already in a different channel. Being in
            // the same channel, or in none, joins directly.
            if (ifHasGoKtv && !mHasGoTeamBean.getChannel().equals(itemDataBean.getChannel_name())) {//在不同的队伍。
                BaseRoomToastPop baseReBraroFenToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                    @Override
                    public void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
                        // Rechecked when the user confirms, because the recorded team may change
                        // while the popup is open.
                        if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {//已经在房间里面
                            quitAppTemp(2, 0, itemDataBean);
                        } else {
                            joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
                        }
                    }

                    @Override
                    public void clickNo(int tag) {

                    }
                }, 1);
                baseReBraroFenToastPop.updataUi("确认离开原来房间吗？", "取消", "确定");
                baseReBraroFenToastPop.showPopupWindow();
            } else {
                joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
            }
        } else {
            BaseToastUtils.getInstance().showToast("您已经在主持位");
        }
    }

    private void joinTeam(String channel, int typeid, int roomTag, boolean ifShowAnimation, int live, int entrance_type) {
        // An empty channel does nothing and shows no message.
        if (!TextUtils.isEmpty(channel)) {
            NetUtils.reportAllVoice();
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channel, roomTag, ifShowAnimation, true);
            joinInRoomBean.setLive(live);
            joinInRoomBean.setEntrance_type(entrance_type);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            // The current activity is closed after the join request, and only if it still exists
            // and isn't destroyed.
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
        }
    }

    private void clickTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        if (itemDataBean.getType() == 0 || itemDataBean.getType() == 4) {
            if (!isHost()) {//主持位上没有组队按钮
                // Counts as being in a team only with fid > 0, fleet_type 0 and a non-empty
                // channel.
                boolean ifInTeam = mHasGoTeamBean != null && mHasGoTeamBean.getFid() > 0 && mHasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
                putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifInTeam);
                if (ifInTeam) {
                    if (mHasGoTeamBean.getFid() == itemDataBean.getFid()) {
                        clickGoMyTeam();
                    } else {
                        // From a type 4 item the user can't switch teams: only a toast, no leave
                        // prompt.
                        if (itemDataBean.getType() == 4) {
                            BaseToastUtils.getInstance().showToast("您已经在其他游戏房间内");
                            return;
                        }
                        BaseRoomToastPop baseReBraroFenToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                            @Override
                            public void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
                                if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {//已经在房间里面
                                    quitAppTemp(1, 0, itemDataBean);
                                } else {
                                    clickEnableJoinTeam(itemDataBean);
                                }
                            }

                            @Override
                            public void clickNo(int tag) {

                            }
                        }, 1);
                        baseReBraroFenToastPop.updataUi("确认离开原来房间吗？", "取消", "确定");
                        baseReBraroFenToastPop.showPopupWindow();
                    }
                } else {
                    clickEnableJoinTeam(itemDataBean);
                }
            } else {
                BaseToastUtils.getInstance().showToast("您已经在主持位");
            }
        }
    }

    private void clickEnableJoinTeam(PcTeamTypeid18Bean.DataBean dataBean) {
        // Live values 1, 2 and 4 block VIP fleets outright. A departed fleet is joined by fid when
        // the user is in no fleet (getCurrFid() == -1); otherwise a confirm is shown first.
        if (dataBean != null && (dataBean.getLive() == 2 || dataBean.getLive() == 1 || dataBean.getLive() == 4)) {//音乐车队
            if (dataBean.getVip() == 1) {
                BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                return;
            }
            if (dataBean.getState() != 0) {//已经发车
                if (getCurrFid() == -1) {
                    joinTeamFleetByFid(dataBean.getFid());
                } else {
                    mView.showJoinNewMusicTeam(dataBean);
                }
            } else {
                if (getCurrFid() == -1) {
                    mView.dismissTeamListPop();
                    // Joining a fleet that hasn't departed is only a "setfleet" socket message
                    // with entrance_type 43. It carries the seat view's current team seat number.
                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                    joinTeamBean.setEntrance_type(43);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                } else {
                    if (dataBean.getFid() == getCurrFid()) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {//离开自身队伍加入新的队伍
                        mView.showJoinNewTeam(dataBean);
                    }
                }
            }
        } else if (mWebRoomDetailsBean.getData().getpListType() == 2 || dataBean.getGame_type() == 1 || dataBean.is_warband_game_fleet()) {
            // If the cid remembered in MMKV matches this fleet, it is joined by fid straight away,
            // before the VIP and departure checks.
            int previousGoJoint = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
            if (previousGoJoint > 0 && previousGoJoint == dataBean.getCid()) {
                joinTeamFleetByFid(dataBean.getFid());
            } else {
                if (dataBean.getVip() == 1) {
                    BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                    return;
                }
                if (dataBean.getState() != 0) {//已经发车
                    if (getCurrFid() == -1) {
                        joinTeamFleetByFid(dataBean.getFid());
                    } else {
                        mView.showJoinNewMusicTeam(dataBean);
                    }
                } else {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                        joinTeamBean.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                    } else {
                        if (dataBean.getFid() == getCurrFid()) {
                            BaseToastUtils.getInstance().showToast("您已在该车队中");
                        } else {//离开自身队伍加入新的队伍
                            mView.showJoinNewTeam(dataBean);
                        }
                    }
                }
            }
        } else {
            //判断是否是上次选择加入的房间
            int previousGoJoint = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
            if (previousGoJoint > 0 && previousGoJoint == dataBean.getCid()) {
                joinTeamFleetByFid(dataBean.getFid());
            } else {
                // On this route a fleet that has already departed can't be joined at all; only the
                // toast text depends on VIP.
                if (dataBean.getState() != 0) {//已经发车
                    if (dataBean.getVip() == 1) {
                        BaseToastUtils.getInstance().showToast("vip房已开");
                    } else {
                        BaseToastUtils.getInstance().showToast("该车队已发车，请加入其它车队");
                    }
                } else {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        // Unlike the other branches, this JoinTeamBean has no seat number.
                        JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1);
                        joinTeamBean.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                    } else {
                        if (dataBean.getFid() == getCurrFid()) {
                            BaseToastUtils.getInstance().showToast("您已在该车队中");
                        } else {//离开自身队伍加入新的队伍
                            mView.showJoinNewTeam(dataBean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void joinTeamFleetByFid(int fid) {
        if (getCurrFid() != -1) {//自身在车队，发送加入车队socket
            // When the second element returned for the current user is 0, the user leaves through
            // jiesan(). Otherwise a "setfleet" message with -1 is posted for the current fid.
            // Either way the leave is only posted; the channel lookup below starts without waiting
            // for it.
            if (mView.getCurrFid(mCurrentUid)[1] == 0) {//出车的自己退车队
                jiesan();
            } else if (getCurrFid() != -1) {//离开原来的地方
                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, getCurrFid(), mCurrentUid, -1, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            }
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getChannelFid("json", fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChannelFidBean>() {
                    @Override
                    public void onNext(ChannelFidBean channelFidBean) {
                        super.onNext(channelFidBean);
                        // Success needs error == 0 and non-null data. Then the user enters the
                        // fleet's channel as typeid 5 with entrance_type 19, and the current
                        // activity is closed. Any other reply shows the server's error_msg, or a
                        // fallback text when that is empty.
                        if (mView.getContext() != null && channelFidBean.getError() == 0 && channelFidBean.getData() != null) {
                            NetUtils.reportAllVoice();
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, channelFidBean.getData().getChannel(), 0, true, true);
                            joinInRoomBean.setLive(channelFidBean.getData().getLive());
                            joinInRoomBean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                            mView.getActivity().finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(channelFidBean.getError_msg()) ? "房间信息获取失败" : channelFidBean.getError_msg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("房间信息获取失败");
                    }
                });
    }

    @Override
    public void joinNewTeam(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
        // Tag 1 leaves the current fleet first, then joins the chosen one. Tag 2 opens the user's
        // own fleet. Other tags are ignored.
        if (tag == 1) {//退出自身车队并加入新车队
            mView.dismissTeamListPop();
            if (getCurrFid() != -1) {//自身在车队，发送加入车队socket
                if (mView.getCurrFid(mCurrentUid)[1] == 0) {//出车的自己退车队
                    jiesan();
                } else if (getCurrFid() != -1) {//离开原来的地方
                    int originalFid = getCurrFid();
                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, originalFid, mCurrentUid, -1, 2, 1);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                }
            }
            mView.dismissTeamListPop();
            // Only typeid 27 sends the seat view's team seat number with the join.
            if (mTypeID == 27) {
                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            } else {
                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            }
        } else if (tag == 2) {//跳转至自己车队当中
            clickGoMyTeam();
        }
    }

    /**
     * 创建队伍
     */
    @Override
    public void creatItemTeam() {
        // Does nothing, with no message, until room extra data has been set.
        if (mRoomExtraBean == null) {
            return;
        }
        creatItemTeamNew();

    }

    /**
     * 新的创建车队
     */
    public void creatItemTeamNew() {
        if (isHost()) {//主持位上没有创建按钮
            BaseToastUtils.getInstance().showToast("您当前是主持，无法创建车队");
            return;
        }
        // Typeid 29 or 45 with ptype 32 skips the special-room restriction below.
        if ((mTypeID == 29 || mTypeID == 45) && mPtype == 32) {
            //该类型不做限制
        } else if (RoomConditionUtils.ifNeedShowTeamLisstInSpecialRoom(mTypeID, mWebRoomDetailsBean.getData().getPtype())) {
            BaseToastUtils.getInstance().showToast("此模式不支持该功能");
            return;
        }
        // Pop is chosen by pGameId. For 19, the creation info is loaded first when it is missing.
        // For 21 and 24, the PHP game pop is shown.
        if(pGameId == 19){
            if(mGameCatBoomCreatBean==null||mGameCatBoomCreatBean.getData()==null){
                getGameCatBoomCreatInfo();
            }else{
                mView.showCatBoomCreatTeamPop();
            }
        }else if (pGameId == 21 || pGameId == 24) {
            mView.showCreatPhpGamePop();
        } else if (pGameId == 15) {
            // For 15, only managers get a pop; the creation info is fetched the first time and
            // reused afterwards. For anyone else, nothing happens.
            if (mView.ifIsManager()) {
                //获取狼人杀的创建信息
                if(mGameCreatBean!=null){
                    mView.showWolfCreatTeamPop();
                }else{
                    getGameNewCreateInfo(0);
                }
            }
        }
        else {
            // All other games go through checkPublish(true).
            checkPublish(true);
        }
    }

    @Override
    public void creatRoomItemTeam(CreatTeamSocketBean creatTeamSocketBean) {
        // A fleet number of 0 or less falls back to the room's value. When room details are
        // missing, it is left as given.
        if (creatTeamSocketBean.getFleetnum() <= 0) {
            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                creatTeamSocketBean.setFleetnum(mWebRoomDetailsBean.getData().getFleetnum());
            }
        }
        // Cid and passport are always overwritten from this presenter, whatever the caller set.
        // The bean is kept in mCreatTeamSocketBean.
        creatTeamSocketBean.setCid(mCid);
        creatTeamSocketBean.setPassport(getCookieStr());
        mCreatTeamSocketBean = creatTeamSocketBean;
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishFleet", mCreatTeamSocketBean));
    }

    /**
     * 创建狼人的房间
     */
    @Override
    public void creatWolfRoom(int areaid, String desc) {
        CreatTeam25Bean creatTeam25Bean = new CreatTeam25Bean(mCid, areaid, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishKillFleet", creatTeam25Bean));
    }

    @Override
    public void createCatBoomRoom(int gameMode, int gold, String desc) {
        CreatTeam36Bean creatTeam36Bean = new CreatTeam36Bean(mCid,gameMode,gold, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishBombCat", creatTeam36Bean));
    }


    private void dealQuickJoinTableBean(List<GameRoomBean> dataBeans) {
        if (dataBeans == null || dataBeans.isEmpty() || mView.getContext() == null) {
            return;
        }
        // Takes the first entry out of the caller's list, so the list itself shrinks. Each "否"
        // recurses on what is left, so the prompts appear one at a time and null entries are
        // skipped. For example, with [A, null, B], A is shown; declining it skips the null and
        // shows B; declining B leaves an empty list and nothing more is shown.
        GameRoomBean dataBean = dataBeans.remove(0);
        if (dataBean == null) {
            dealQuickJoinTableBean(dataBeans);
            return;
        }
        BaseGameSureTextPop baseGameSureTextPop = new BaseGameSureTextPop(mView.getContext(), true, new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Game_position 1 joins a random table in place. Game_position 2 enters another
                // room by typeid and channel. With any other value, confirming does nothing.
                if (dataBean.getGame_position() == 1) {
                    CommonDialog.show(mView.getContext(), "", false, null);
                    JoinRandomTableBean joinRandomTableBean = new JoinRandomTableBean(dataBean.getFid(), -1, dataBean.getType(), dataBean.getType_icon());
                    joinRandomTableBean.setGameVersion(dataBean.getGameVersion());
                    joinRandomTableBean.setIs_u3d(dataBean.getIs_u3d());
                    mView.joinRandomTable(joinRandomTableBean, dataBean);
                } else if (dataBean.getGame_position() == 2) {

                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true, true);
                    joinInRoomBean.setEntrance_type(19);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }

            }

            @Override
            public void clickNo() {
                dealQuickJoinTableBean(dataBeans);
            }
        });
        baseGameSureTextPop.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
        baseGameSureTextPop.showPopupWindow();
    }

    @Override
    public void jiesan() {
        // Typeid 5 or ptype 5 rooms use jiesanType5Room(0). A confirm is needed when the view
        // reports live 4 with a game started, or when the mLive field is 17 or 18. In every other
        // case the room is dissolved at once.
        if (mTypeID == 5 || mPtype == 5) {
            // This reads live from the view, while the 17/18 test below reads the mLive field.
            if (mView.getLive() == 4) {
                if (mView.getStartingGame()) {
                    BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            jiesanType5Room(0);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                    baseSureTextPop.updataUi("温馨提示", "您确定要解散嘛？当前游戏尚未结束", "取消", "解散");
                    baseSureTextPop.showPopupWindow();
                } else {
                    jiesanType5Room(0);
                }
            } else if (mLive == 17 || mLive == 18) {
                BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        jiesanType5Room(0);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                baseSureTextPop.updataUi("温馨提示", "您正在游戏中，确定离开吗", "取消", "确定");
                baseSureTextPop.showPopupWindow();
            } else {
                jiesanType5Room(0);
            }
        } else {
            // Other rooms post "publishOper" for the current fid, with the socket cookie.
            int currFid = getCurrFid();
            JieSanOrZhiDingTeanBean jieSanTeanBean = new JieSanOrZhiDingTeanBean(mCid, currFid, 2, PublicUtils.getSocketCookieStr());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanTeanBean));
        }

    }
    /**
     * 展示解散确认提示窗
     */
    private void showDimissWelcomeFleetConfirmPop(String msg, int source, int type, PcTeamTypeid18Bean.DataBean itemDataBean) {
        // Cancel does nothing, and only confirm acts.
        BaseSureTextPop pop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickNo() {
            }

            @Override
            public void clickSure() {
                // Type 1 leaves through quitAppTemp. Any other type repeats the dismiss with
                // welcomeSure 1, which is how the error-9 reply from dismissFleet gets confirmed.
                if (type == 1) {
                    quitAppTemp(source, 1, itemDataBean);
                } else {
                    //解散已开团的房间
                    jiesanType5Room(1);
                }
            }
        });
        pop.updataUi("温馨提示", msg, "取消", "确定");
        pop.showPopupWindow();
    }

    private void jiesanType5Room(int welcomeSure) {
        // A type 5 room (checked on both the type id and ptype) with fleet type 1 sends no dismiss
        // request. The host is blocked while anyone else is still in the room, and any other user
        // just leaves through outTeamFromType5.
        if ((mTypeID == 5 || mPtype == 5) && getFleetType() == 1) {
            if (mView.getAllUid().size() > 1 && mView.getHostUid() == mCurrentUid){
                BaseToastUtils.getInstance().showToast(mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
                return;
            }
            outTeamFromType5(false);
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .dismissFleet(mCid, getWebRoomDetailsBean().getData().getSocketPort(), mView.getLive() == 4 ? 1 : 0,
                        welcomeSure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(final ErrorMsgBean errorBean) {
                        super.onNext(errorBean);
                        if (errorBean == null || errorBean.getError() != 0) {
                            // Error 9 with a message asks the user to confirm. Confirming calls
                            // this method again with welcomeSure 1, so the second request carries
                            // the consent.
                            if (errorBean != null && errorBean.getError() == 9 && !TextUtils.isEmpty(errorBean.getError_msg())) {
                                showDimissWelcomeFleetConfirmPop(errorBean.getError_msg(), -1, 0, null);
                            } else {
                                if (!TextUtils.isEmpty(errorBean.getError_msg())) {
                                    BaseToastUtils.getInstance().showToast(errorBean.getError_msg());
                                }
                            }
                            return;
                        }
                        // The notice and the leave step read ptype and pchannel from the room
                        // details. Without them the dismiss still stands, but nobody is notified
                        // and outTeam is not called.
                        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                            return;
                        }
                        sendJiesanSocket();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void sendJiesanSocket() {
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                List<Integer> hostAndGuests = mView.getHostAndGuests();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < hostAndGuests.size(); i++) {
                    // Empty seats hold 0 and the current user is skipped, so the list names only
                    // other seated people. For example, seats [12, 0, 7, 34] with current uid 7
                    // give "12,34".
                    if (hostAndGuests.get(i) != 0 && hostAndGuests.get(i) != mCurrentUid) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(hostAndGuests.get(i).toString());
                    }
                }
                String temp = builder.toString();
                // With nobody else seated, no dismiss notice is sent but outTeam(true) still runs.
                // Both happen only after the user info has loaded.
                if (!TextUtils.isEmpty(temp)) {
                    //通知房间人，解散通知
                    String jiesanJson = GsonUtil.toJson(new GoOtherChatRoomBean(new GoOtherChatRoomBean.UserinfoBean(chatUserInfo.getNickname(),
                            chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(),
                            TimeUtil.getNowTime()),
                            "14", mWebRoomDetailsBean.getData().getPtype() + "", temp,
                            mWebRoomDetailsBean.getData().getPchannel(), false,
                            temp));
                    SocketTextMsgBean jiesan = new SocketTextMsgBean(jiesanJson);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", jiesan));
                }
                outTeam(true);
            }
        });
    }

    @Override
    public TypeId33Type66 getTypeId33Type66() {
        return mTypeId33Type66;
    }

    @Override
    public MergedWolfCreatePopBean getGameCreatBean() {
        return mGameCreatBean;
    }

    @Override
    public GameCatBoomCreatBean getGameCatBoomCreatBean() {
        return mGameCatBoomCreatBean;
    }

    /**
     * 点击上麦按钮，按房间类型上麦、排麦或申请麦序
     */
    @Override
    public void clickOrder() {
        // Without a view state nothing is done, not even a toast.
        if (mView.getState() == null) {
            return;
        }
        if (mTypeID == 26) {
            if (mView.ifInBossMarry(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您已经在麦位上");
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            // Only users listed in boss_ids may take the seat. Everyone else gets a toast and
            // nothing is sent.
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
            return;
        }

        if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            if (mView.isWeat(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您当前已经在其他嘉宾位");
                return;

            }
            // An OrderBean first argument of 0 joins a list, and -1 (as in leaveQueueList) leaves
            // it.
            OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
            orderBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
            mView.showBlindDatePop(1);
            return;
        }
        // Only tpl_id 48 or 57 takes the boss-seat path here. Other type 54 rooms fall through to
        // the general handling below.
        if (mTypeID == 54) {
            if (mWebRoomDetailsBean.getData() != null &&
                    (mWebRoomDetailsBean.getData().getTpl_id() == 48
                            || mWebRoomDetailsBean.getData().getTpl_id() == 57)) {
                if (mView.ifInHostOrGuests(mCurrentUid)) {
                    BaseToastUtils.getInstance().showToast("您已经在麦位上");
                    return;
                }
                List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
                if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                    teacherUpMikeBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                } else {
                    BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
                }
                return;
            }
        }

        // When the state does not send bosses straight to a seat, an assignable state opens the
        // order pop and any other state joins the order list with "setorder". A host is required
        // for the pop, and -1 means there is none.
        if (!mView.getState().directToBossWaiter()) {
            if (mView.getState().canAssignOrder()) {
                if (mView.getHostUid() == -1) {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                    return;
                }
                mView.showCreateOrderPop();

            } else {
                if (mView.getHostUid() == mCurrentUid) {
                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                    return;
                }

                OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));

                mView.showBossQueuePop();
            }
        } else {
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                // && binds tighter than ||, so type 35 always gets subType 1, while type 5 gets it
                // only when live is 4 or 5.
                if (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
        }
    }

    /**
     * 离开列表 包含麦序和排麦
     */
    @Override
    public void leaveQueueList(int type) {
        OrderBean order = new OrderBean(-1, mCid, getCookieStr(), mCurrentUid);
        order.setTypeid(mTypeID);
        // Type 1 leaves the queue list ("setqueue"). Any other value leaves the order list
        // ("setorder").
        EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == type ? "setqueue" : "setorder", order));
    }

    /**
     * 指定排麦
     */
    @Override
    public void clickAssignOrder() {
        if (mView.getHostUid() == -1) {
            BaseToastUtils.getInstance().showToast("暂无主持人");
            return;
        }
        //1.排麦
        OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
        orderBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
        //2.发消息
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                AssignOrderBean assignOrderBean =
                        new AssignOrderBean(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true),
                                "9",
                                chatUserInfo.getNickname(),
                                mCurrentUid + "",
                                chatUserInfo.getAvatar(),
                                chatUserInfo.getVipicon());
                assignOrderBean.setTo("");
                assignOrderBean.setVersion("1");
                String assignContext = GsonUtil.toJson(assignOrderBean);
                SocketTextMsgBean assignMsgBean = new SocketTextMsgBean(assignContext);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", assignMsgBean));
            }
        });

    }

    /**
     * 将用户抱到所选房间，自己随后进入该房间
     */
    @Override
    public void selectRoom(int uid, BaoRoomListBean.DataBean dataBean) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getIfCanBao("json", mCid, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // When the server allows the move but dataBean is null, nothing happens:
                        // no toast and no move.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            if (dataBean != null) {
                                //移出排麦队列
                                OrderBean order = new OrderBean(-1, mCid, getCookieStr(), uid);
                                order.setTypeid(mTypeID);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", order));
                                //房邀泡泡
                                if (!TextUtils.isEmpty(uid + "")) {
                                    ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(mCurrentUid + "");
                                    AgoraToOrderRoomBean agoraToOrderRoomBean = new AgoraToOrderRoomBean();
                                    agoraToOrderRoomBean.setUserinfo(new AgoraToOrderRoomBean.UserinfoBean(chatUserInfo.getNickname(),
                                            chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(),
                                            TimeUtil.getNowTime()));
                                    agoraToOrderRoomBean.setAccount(uid + "");
                                    agoraToOrderRoomBean.setChannel(dataBean.getChannel());
                                    agoraToOrderRoomBean.setGotypeid("1");
                                    agoraToOrderRoomBean.setType("14");
                                    agoraToOrderRoomBean.setVersion("1");
                                    agoraToOrderRoomBean.setTo(uid + "");
                                    String gotoRoomStr = GsonUtil.toJson(agoraToOrderRoomBean);
                                    SocketTextMsgBean gotoRoom = new SocketTextMsgBean(gotoRoomStr);
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", gotoRoom));
                                }
                                //抱麦
                                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(uid, 1,
                                        dataBean.getId(), 0);
                                teacherUpMikeBean.setTypeid(mTypeID);
                                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                    teacherUpMikeBean.setSubType(1);
                                }
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                                //下麦 自己的
                                TeacherUpMikeBean teacherDown =
                                        new TeacherUpMikeBean(mCurrentUid, 2, dataBean.getId(), 0);
                                teacherDown.setTypeid(mTypeID);
                                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                    teacherDown.setSubType(1);
                                }
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherDown));
                                //退出当前房间
                                FloatWindowUtils.getInstance().loginOutRoom();
                                AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                NetUtils.reportAllVoice();
                                RoomSocketUtils.getInstance().removeLastSocketEven();
                                RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                // roomType 1 gives loading type 2. Any other room, or missing room
                                // details, gives 1.
                                int loadingType =
                                        (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getRoomType() == 1) ?
                                                2 : 1;
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(1, dataBean.getChannel(), loadingType, true, true);
                                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                mView.getActivity().finish();
                            }
                            return;
                        }
                        BaseToastUtils.getInstance().showToast(errorMsgBean == null || TextUtils.isEmpty(errorMsgBean.getError_msg())
                                ? "判断用户是否可抱加载失败" : errorMsgBean.getError_msg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("判断用户是否可抱加载失败");
                    }
                });
    }

    /**
     * 守护展位上麦/点击守护坑位
     */
    @Override
    public void joinHost4Radio() {
        RoomUtils.getUsersInfoV2("" + mCurrentUid, true, false, mCid, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                // Only when getShouHuTypeid returns true does the user join the order list and
                // send the "28" apply notice to the host. Otherwise the guard pop opens with 0.
                boolean trueSHT = getShouHuTypeid(chatUserInfo, mView.getHostUid(), mCid, -2);
                if (trueSHT) {
                    BaseToastUtils.getInstance().showToast("已添加上麦队列");
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                    ApplyGuestSeatMsgBean.UserinfoBean userInfoBean =
                            new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "",
                                    chatUserInfo.getNickname(),
                                    TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                                    chatUserInfo.getMedal());
                    String applyMsg = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", userInfoBean,
                            "" + mView.getHostUid()));
                    SocketTextMsgBean applyMsgBean = new SocketTextMsgBean(applyMsg);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", applyMsgBean));
                } else {
                    mView.openShouHuPop(0);
                }

            }
        });
    }

    //守护点击展位上麦
    @Override
    public void upGuardWeat() {
        // Unlike joinHost4Radio, no check comes before the application. The "setorder" request and
        // the "28" notice to the host are both sent once the user info loads, and neither is sent
        // if it does not.
        RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                //发起上麦申请
                OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                ApplyGuestSeatMsgBean.UserinfoBean userInfoBean =
                        new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "",
                                chatUserInfo.getNickname(),
                                TimeUtil.getNowTime(), chatUserInfo.getVipicon(),
                                chatUserInfo.getMedal());
                String applyMsg = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28", userInfoBean,
                        "" + mView.getHostUid()));
                SocketTextMsgBean applyMsgBean = new SocketTextMsgBean(applyMsg);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", applyMsgBean));
            }
        });


    }
    public void jumpToChong(Double money) {
        mView.jumpToChong(money);
    }

    /**
     * gameTypeid 为 -2 时只要在该房间有守护即可；为 -1 时返回 false；否则需守护了该类型
     */
    public static boolean getShouHuTypeid(ChatUserInfo mChatUserInfo, int hostuid, int cid, int gameTypeid) {
        boolean shouhu = false;
        // For -2, any guard record for this cid and hostuid counts, as long as its typeid list is
        // not empty. A record with an empty typeid list does not count.
        if (gameTypeid==-2){
            if(mChatUserInfo.getGuard()!=null && mChatUserInfo.getGuard().size()!=0){
                List<ChatUserInfo.ChatUserGuard> guardList=mChatUserInfo.getGuard();
                for (int pos=0;pos<guardList.size();pos++){
                    if (guardList.get(pos).getCid()==cid && guardList.get(pos).getHostuid() == hostuid) {
                        if (guardList.get(pos).getTypeids()!=null && guardList.get(pos).getTypeids().size()>0){
                            shouhu = true;
                        }
                    }
                }
            }
        }else {
            // For -1, or a null or empty guard list, the result is false. The loops do not break
            // early, but the result is only ever set to true, so extra iterations cannot change
            // it.
            if (mChatUserInfo.getGuard()!=null && mChatUserInfo.getGuard().size()!=0 && gameTypeid!=-1){
                List<ChatUserInfo.ChatUserGuard> guardList = mChatUserInfo.getGuard();
                for (int pos = 0; pos<guardList.size();pos++){
                    if (guardList.get(pos).getCid()==cid && guardList.get(pos).getHostuid()==hostuid){
                        if (guardList.get(pos).getTypeids() !=null && guardList.get(pos).getTypeids().size()>0){
                            for (int a = 0;a<guardList.get(pos).getTypeids().size();a++){
                                if (guardList.get(pos).getTypeids().get(a).getTypeid() == gameTypeid){
                                    shouhu = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return shouhu;
    }



    /**
     * The host check runs after the leader check, so a user who is both leader and host ends with
     * the state set to false.
     */
    private void setAssignOrderState() {
        if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER)) {
            mView.setAssignOrderState(true);
        }
        if (isHost()) {
            mView.setAssignOrderState(false);
        }
    }

    private void getCurrentData() {
        Observable<ChatUserArray> observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getUserInfo(mCurrentUid + "", "json", mCid, AppUtil.getVersionName());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        // A null response falls into the else branch and clears the bind-phone
                        // flag.
                        if (chatUserArray != null && chatUserArray.getMobile() == 0) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, true);
                            // The in-memory flag and the MMKV value are written together, so both
                            // hold the same value.
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true);
                        } else {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, false);
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void clickYingXin() {
        Observable<ErrorMsgBean> observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .addYingXin(mCid, mTypeID);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        // Success requires error 0. Otherwise the toast uses the server message,
                        // or the fixed text when the bean is null or its message is empty.
                        if (null != bean && bean.getError() == 0) {
                            mView.changeYingXinState(true, true);
                        } else {
                            BaseToastUtils.getInstance().showToast((null != bean && !TextUtils.isEmpty(bean.getError_msg())) ? bean.getError_msg() : "迎新失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常，迎新失败");
                    }
                });
    }

    /**
     * 获取大厅车队列表的数据
     */
    @Override
    public void getPublishListData() {
        if (mWebRoomDetailsBean!=null && mWebRoomDetailsBean.getData()!=null &&
                RoomConditionUtils.ifSendPublishListSocket(mTypeID,mWebRoomDetailsBean.getData().getPtype(),mLive,mWebRoomDetailsBean.getData().getOrder_fleet())) {
            ChatRoomService mService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
            Observable<PublishListBean> observable;
            String token = "YOUR_API_TOKEN";


            String url = DomainManager.fetchDomainUrl("BASE_URL_YLOCAL");

            // The first matching branch picks the list endpoint. Type 25 or 32 (by mTypeID, then
            // by mPtype), or type 5 with live 10 and game 15 or 21, all use the kill list. Type 36
            // uses the bomb cat list, and type 44, or type 5 with live 10 and game 24, uses the
            // undercover list. Everything else falls back to the generic publish list. For
            // example, mTypeID 36 with mPtype 25 still gets the kill list, because the mPtype
            // check comes first.
            if (mTypeID == 25 || mTypeID == 32) {
                observable = mService.getGamePublishList(mCid, "json", token);
                // The logged URL shows the token as *** rather than the real value.
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getKillList?" + "format=json&token=***" + "&cid=" + mCid);
            } else if (mPtype == 25 || mPtype == 32) {
                observable = mService.getGamePublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getKillList?" + "format=json&token=***" + "&cid=" + mCid);
            }
            else if(mTypeID == 5&&mView.getLive() == 10&&(pGameId==15||pGameId==21)){
                observable = mService.getGamePublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getKillList?" + "format=json&token=***" + "&cid=" + mCid);
            }else if (mTypeID == 36 || mPtype == 36) { // 游戏
                observable = mService.getGameCatBoomPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getBombcatList?" + "format=json&token=***" + "&cid=" + mCid);
            } else if(mTypeID == 44 || mPtype == 44){//谁是卧底
                observable = mService.getWhosUndercoverPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getUcList?" + "format=json&token=***" + "&cid=" + mCid);
            } else if(mTypeID == 5&&mView.getLive() == 10&&pGameId==24){//语聊房谁是卧底
                observable = mService.getWhosUndercoverPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "Chatroom/getUcList?" + "format=json&token=***" + "&cid=" + mCid);
            }
            else {
                observable = mService.getPublishList(mCid, "json", token);
                ApmDotHelper.dotUserPath("聊天室模块", "获取大厅车队列表的数据，接口：" + url + "chat/getPublishList?cache=1&" + "format=json&token=***" + "&cid=" + mCid);
            }

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PublishListBean>() {
                        @Override
                        public void onNext(PublishListBean publishListBean) {
                            super.onNext(publishListBean);
                            // The flag is set on every response, including error responses, before
                            // the error code is checked.
                            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                            if (null != publishListBean && publishListBean.getError() == 0) {
                                try {
                                    PcTeamTypeid18Bean pcTeamTypeid18Bean = new PcTeamTypeid18Bean(mTypeID, mCid, publishListBean.getData(), publishListBean.getTabs());
                                    // The stored previous channel is read and then cleared, so a
                                    // stored value can mark the previous game fid for display at
                                    // most once.
                                    String channel = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME);
                                    MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME, "");
                                    if (!TextUtils.isEmpty(channel) && channel.equals(mChannel)) {
                                        pcTeamTypeid18Bean.setNeedShowPreGameFid(true);
                                    }
                                    // Rooms of type 44 also check the web game channel key, with
                                    // the same read-then-clear rule.
                                    if(mTypeID == 44 || mPtype == 44){
                                        String channel2 = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME);
                                        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME, "");
                                        if (!TextUtils.isEmpty(channel2) && channel2.equals(mChannel)) {
                                            pcTeamTypeid18Bean.setNeedShowPreGameFid(true);
                                        }
                                    }
                                    buildTeamList(pcTeamTypeid18Bean);
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
        } else {
            // Rooms that do not qualify for the list still set the flag, so anything waiting on it
            // is not left pending.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
        }
    }

    /**
     * 设置车队列表数据，首次获取到数据时按条件自动弹出排麦弹窗
     *
     * @param team
     */
    @Override
    public void buildTeamList(PcTeamTypeid18Bean team) {
        // The queue popup opens automatically only when all of these hold: the entry type is not
        // 101, the page was not initialised by resume, the list has not been opened yet, the state
        // allows it, and the team has data. On top of that, fleetlist_tips must be 1, or the room
        // details must be missing.
        mView.setTeamListPopData(team);
        // 判断本次打开房间的入口，做区分
        if (101 != mEnterType &&
                !mInitByPageResume &&
                !getBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST) &&
                mView.getState().showNewKingTeamListPop() &&
                team != null &&
                team.getData() != null &&
                team.getData().size() > 0 &&
                (getWebRoomDetailsBean()==null || getWebRoomDetailsBean().getData()==null || getWebRoomDetailsBean().getData()==null
                        || 1==getWebRoomDetailsBean().getData().getFleetlist_tips())) {
            mView.showQueuePop();
        }
        // These flags are set after the check, so later calls never auto-open the popup again.
        putBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST, true);
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
    }

    /**
     * 1. 请求离开小厅问卷
     * 2. 获取成功，开始弹窗
     */
    @Override
    public void checkQuestionnaireSurvey() {
        // The loading dialog is cancelled on both the success and the error path.
        CommonDialog.show(mView.getContext(), "", false);
        Observable<QuestionnaireBean> observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getWelcomeFleetLeaveQuestionnaire(mCid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<QuestionnaireBean>() {
                    @Override
                    public void onNext(QuestionnaireBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // If the activity is gone or finishing, neither the popup nor outTeam
                        // runs.
                        if (mView != null
                                && mView.getActivity() != null
                                && !mView.getActivity().isFinishing()
                                && !mView.getActivity().isDestroyed()) {
                            if (bean.getError() == 0
                                    && bean.getData() != null
                                    && bean.getData().getOptions() != null
                                    && !bean.getData().getOptions().isEmpty()) {
                                QuestionnaireSurveyPop pop = new QuestionnaireSurveyPop(mView.getActivity(),
                                        mView.getContext(), mCid, bean, new QuestionnaireSurveyPop.ClickBack() {
                                    @Override
                                    public void leaveRoom() {
                                        outTeam(false);
                                    }

                                    @Override
                                    public void cancelLeaveRoom() {
                                        Log.d("QuestionnaireSurvey", "问卷弹窗关闭，不离开小厅");
                                    }
                                });
                                pop.showPopupWindow();
                            } else { // 没弹窗，直接下车
                                outTeam(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // A failed request also leaves the team, so the survey never blocks
                        // leaving.
                        outTeam(false);
                    }
                });
    }

    private void getOrderListData() {
        Observable<MikePersonsListBean> observable = CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class).getOrderList("json", mCid, 10);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MikePersonsListBean>() {
                    @Override
                    public void onNext(MikePersonsListBean mikePersonsListBean) {
                        super.onNext(mikePersonsListBean);
                        // The list goes out on EventBus as JSON in obj3, tagged with the room
                        // typeid in obj1.
                        Type5Message type5Message = new Type5Message();
                        type5Message.obj1 = mTypeID;
                        type5Message.obj3 = GsonUtil.toJson(mikePersonsListBean);
                        EventBus.getDefault().post(type5Message);
                    }
                });
    }

    @Override
    public boolean ifInHostOrGuests(int uid) {
        List<Integer> hostsAndGuests = mView.getHostAndGuests();
        if (hostsAndGuests == null) {
            return false;
        }
        // get(a) unboxes the Integer before comparing, so this compares values. A null element
        // would throw on unboxing.
        for (int a = 0; a < hostsAndGuests.size(); a++) {
            if (hostsAndGuests.get(a) == uid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifAllowAudioInAuctionRoom(int uid) {
        List<Integer> auctionRoomAllowAudio = mView.getAuctionRoomAllowAudio();
        if (auctionRoomAllowAudio == null) {
            return false;
        }
        // The same unboxing comparison as in ifInHostOrGuests applies here.
        for (int a = 0; a < auctionRoomAllowAudio.size(); a++) {
            if (auctionRoomAllowAudio.get(a) == uid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifInTeam(int uid) {
        int[] fids = mView.getCurrFid(uid);
        // Only index 0 is read. A value of -1 there means the uid is not in a team.
        return fids[0] != -1;
    }

    /**
     * 是否强制修复排麦
     */
    @Override
    public boolean ifForceSetWheatPri() {
        // Missing room details mean the repair is not forced.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null) {
            return false;
        }
        return getWebRoomDetailsBean().getData().isForceSetWheatPri();
    }

    /**
     * 强制修复排麦
     */
    public void eventForceSetWheatPri() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .forceSetWheat(getCookieStr(), mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        super.onNext(result);
                        if (result == null) {
                            return;
                        }
                        // A toast appears only when the server sends a non-empty message, so a
                        // success with no message shows nothing.
                        if (!TextUtils.isEmpty(result.getError_msg())) {
                            BaseToastUtils.getInstance().showToast(result.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常");
                    }
                });
    }

    private void getRadioOrderListData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getOrderList("json", mCid, mTypeID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MikePersonsListBean>() {
                    @Override
                    public void onNext(MikePersonsListBean mikePersonsListBean) {
                        super.onNext(mikePersonsListBean);
                        if (mikePersonsListBean != null && mikePersonsListBean.getError() == 0 && mikePersonsListBean.getData() != null) {
                            mView.updateRadioBossQueue(mikePersonsListBean);
                            mView.updateRadioQueue(mikePersonsListBean);
                            mView.updateRadioApplyWheatNum(mikePersonsListBean);
                            boolean b = false;
                            // The position is 1-based and stays 0 when the current uid is absent.
                            // For example, a match at index 2 gives position 3. If the uid appears
                            // twice, the later index wins.
                            int position = 0;
                            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                                for (int a = 0; a < mikePersonsListBean.getData().size(); a++) {
                                    if (mikePersonsListBean.getData().get(a).getUid() == mCurrentUid) {
                                        b = true;
                                        position = a + 1;
                                    }
                                }
                            }
                            mView.updateRadioAudioState(b, position, mikePersonsListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onResume() {
        regetRoomInfo();
        getVideoRoomInfo(false);
        getSmallVideoRoomInfo(false);
    }

    @Override
    public void onAnyOnResume() {
        // Only rooms of type 5 resume the VIP countdown.
        if (mTypeID == 5) {
            vipRoomCountdownResume();
        }
    }

    /**
     * 获取房间游戏状态
     */
    public void getCocosGameState() {
        // Rooms that are not Unity game rooms set the flag immediately, so the flag also means
        // nothing needs to be sent.
        if (mView.getState() != null && RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
            // 发送订阅消息
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSubscribeList", new CidBean(mCid)));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
        }
    }

    public void getSongInfo() {
        // Lyrics are requested for type 5 with live 6, or for types 41 and 42. Any other room just
        // sets the done flag.
        if (mView.getState() != null && ((mTypeID == 5 && mView.getLive() == 6) ||
                mTypeID == 41 || mTypeID == 42)) {
            // 发送获取歌曲歌词消息
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSongLrc", new CidBean(mCid)));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
        }
    }

    public void getGameTruth() {
        // Truth game init applies to type 40, or type 5 with live 8. The subType is always 8.
        if (mView.getState() != null && (mTypeID == 40 || (mTypeID == 5 && mView.getLive() == 8))) {
            CidBean cidBean = new CidBean(mCid);
            cidBean.setUid(mCurrentUid);
            cidBean.setSubType(8);
            cidBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("initGameTruth", cidBean));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
        }
    }

    /**
     * Runs after a socket re-login. sendSetChannel comes first because the socket has to be told
     * the channel again before the requests below mean anything for this room.
     */
    private void regetRoomInfo(){

        //重新登录 socket 要重新设置频道号
        sendSetChannel();

        //重新获取全部麦人信息
        if (mWebRoomDetailsBean != null&&mWebRoomDetailsBean.getData()!=null){
            // Seats are not requested for rooms that match isAgoraYsdLittleChorusRoom. If room
            // details are not loaded yet, the seat request is still sent.
            if (!RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(),mWebRoomDetailsBean.getData().getLive())){
                sendSeatMessage();
            }
        }else {
            sendSeatMessage();
        }
        sendFleetListMessageInit();
        sendFleetScoreListMessageInit();
        getPublishListData();
        sendQueueListMessage();
        ifShowNewTeamPop();
        sendMarryState();
        //获取桃花线索
        getGameTruth();
        //获取点歌列表
        getSongInfo();
        //获取主播完成的任务信息
        getCocosGameState();
        //获取守护
        getRoomGuardList();
        //获取点单列表
        if (mTypeID == 7||
                mTypeID == 33||
                mTypeID == 37||
                mTypeID == 38){
            getOrderListData();
        }
    }

    /**
     * 恢复vip房间计时
     *
     * */
    private void vipRoomCountdownResume(){
        // Nothing is sent without a positive room id.
        if (mCid <= 0)return;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .resumeVipCountdownStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<VipRoomCountStatusRoomBean>() {
                    @Override
                    public void onNext(VipRoomCountStatusRoomBean response) {
                        super.onNext(response);
                        if (response != null&&response.getData()!=null&&response.getError() == 0){
                            int time = response.getData().getTime();
                            // A remaining time above zero resumes the countdown, but only if the
                            // view's countdown is not already running, so a running timer is not
                            // reset. Zero or less means time is up and the user leaves the room.
                            if (time > 0){
                                if (!mView.isVipRoomCountdownRunning())
                                    mView.returnVipCountDownTime(time);
                            }else {
                                //超时了 走退出房间的流程即可
                                outTeam(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 保存相关的信息 家族 麦位
     * */
    @Override
    public void saveRoomStatu(){
        boolean in = mView.ifInHostOrGuests(mCurrentUid);
        // The array must hold at least two entries. Index 0 is the team fid, and index 1 equal to
        // 0 means the user is the team leader.
        int[] fid = mView.getCurrFid(mCurrentUid);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT,in);
        syncTeamLeaderState(fid[0], fid[1] == 0);
    }

    private void syncTeamLeaderState(int fid, boolean inTeamLeader) {
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, fid);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, inTeamLeader);
        // This stays false until room details with data have loaded.
        boolean isCanUseFleetChannel = mWebRoomDetailsBean != null
                && mWebRoomDetailsBean.getData() != null
                && mWebRoomDetailsBean.getData().isUseFleetChannel();
        // The leader flag sent out is true only when the room is also a fleet waiting room. The
        // stored MMKV value keeps the plain leader state.
        RoomListEvenBusUtils.getInstanse().updateTeamLeaderState(isCanUseFleetChannel,
                fid,
                inTeamLeader && isFleetWaitRoom());
    }

    public void enterBindDateLitterRoom(TypeId33Type74.BindDateData.BindDateInfoData bindDateInfoData){
        JoinInRoomBean joinInroomBean = new JoinInRoomBean( bindDateInfoData.getTypeid(),  bindDateInfoData.getChannel(),  0,  true,  true );
        joinInroomBean.setLive(bindDateInfoData.getLive());
        joinInroomBean.setEntrance_type(17);
        JoinInRoomUtils.clickJoinRoom(mView.getContext(),null,joinInroomBean);
    }

    //p2p 会话事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(P2PChatEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getSessionID())) {
            //处理浮窗
            mView.processFloatWindows();

            //如果是点击头像
            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_IM_SESSION_USER_NAME,TextUtils.isEmpty(event.getSessionName())?"":event.getSessionName());
            // If the IM service can't be reached, no chat page opens, but the contact pop is still
            // dismissed.
            if (ARouterUtil.navigationImService() != null) {
                //p2p私聊
                if (event.getTypeSession() == 0){
                    if ("97".equals(event.getSessionName())){
                        ARouterUtil.navigationImService().startP2PMessageActivity(false,event.getSessionID(),97);
                    }else{
                        ARouterUtil.navigationImService().startP2PMessageActivity(false,event.getSessionID());
                    }
                //群组私聊
                }else if (event.getTypeSession() == 1){
                    ARouterUtil.navigationImService().startTeamMessageActivity(0,event.getSessionID());
                }
            }
            mView.dismissChatRoomContactPop();
        }
    }

    //---------------------------------------------  eventbus  start ------------------------------------------------
    //点击点单和点歌弹出排麦弹框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowQueuePopEvent(ShowQueuePopEvent event) {
        mView.showQueuePop();
    }

    /**
     * socket重新获取数据
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(RoomSocketEvent event) {
        if (event.type == 4){
            //登录成功给socket配置房间信息等
            if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN)){
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_LOGIN,true);
                initSocketEven();
            }else {
                regetRoomInfo();
            }
        }
    }
    //---------------------------------------------  eventbus  end  ------------------------------------------------

    /**
     * 获取麦位信息
     * */
    private void getWheatList(){
        WheatListCacheUtils.getInstance().getWheatList(mChannel, new WheatListCacheUtils.WheatListCallback() {
            @Override
            public void onSuccess(WheatListBean wheatListBean) {
                // The cache callback can arrive after the page has closed. In that case the result
                // is dropped so no finished activity is touched.
                if (mView == null || mView.getActivity() == null ||
                        mView.getActivity().isFinishing() ||
                        mView.getActivity().isDestroyed()) {
                    return;
                }
                // A list is applied only when its cid matches the current room, so a late reply
                // for a different room is ignored.
                if (wheatListBean.getError() == 0 && wheatListBean.getData() != null && wheatListBean.getData().getCid() == mCid){
                    //麦位信息变化通知界面变化
                    RoomListEvenBusUtils.getInstanse().updateWheatMap(wheatListBean.getData());

                    //处理麦位逻辑
                    if (!wheatListBean.getData().isCloseCache()){
                        boolean isCache = MmkvConfigUtils.getInstance().readBoolean("CLOSE_CACHE_TYPE1_INFO_1");
                        type1Logic(wheatListBean.getData(),isCache);
                    }

                }
            }
            @Override
            public void onFailure() {
                //获取列表失败
            }
        },mCid,mTypeID);
    }

    /**
     * 校验这个房间用户有没有创建队伍的权限
     * isFromClick 是否是点击事件
     * */
    private void checkPublish(final boolean isFromClick){
        // Type 5 rooms never check team creation rights.
        if (mTypeID == 5)return;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).checkPublish("json",mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>(){
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0){
                            // A click opens the create-team pop. A background check only updates
                            // the state flag.
                            if (isFromClick){
                                if (mView != null){
                                    mView.showRoomCreatTeamPop();
                                }
                            }else {
                                mView.getState().updateTeamCreateFlag(true);
                            }
                        }else {
                            if (isFromClick){
                                // On a click, a null reply or error 3 shows no toast.
                                if (errorMsgBean == null || errorMsgBean.getError() == 3){
                                    //暂时先不提示
                                    return;
                                }
                                //提示一下
                                String error_msg = errorMsgBean.getError_msg();
                                // An empty server message falls back to a generic one.
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(error_msg)?"加载数据异常":error_msg);
                            }else {
                                //处理状态
                                mView.getState().updateTeamCreateFlag(false);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures are shown only for clicks. Background checks leave the
                        // flag unchanged.
                        if (isFromClick){
                            BaseToastUtils.getInstance().showToast("网络异常");
                        }
                    }
                });
    }

    /**
     * socket 收到直播间信息更新
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type1Message(Type1Message typeEvent) {
        if (typeEvent != null) {
            if (typeEvent.obj3 != null) {
                String string = (String) typeEvent.obj3;
                MikePersonsBean mikePersonsBean = GsonUtil.fromJson(string, MikePersonsBean.class);
                // Socket updates for other rooms are ignored. Socket data always goes through
                // type1Logic with isCache set to true.
                if (mikePersonsBean.getCid() == mCid){
                    type1Logic(mikePersonsBean,true);
                }
            }
        }
    }

    /**
     * 处理麦序数据：刷新座位、音频静音状态以及底部和队伍按钮
     */
    private void type1Logic(MikePersonsBean mikePersonsListBean, boolean isFromSocket) {
        if (isFromSocket) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
        }
        Map<Integer, MikePersonsBean.DataBean> map = ChatUtil.mikeBean2Map(mikePersonsListBean);
        Map<Integer, Integer> map1 = ChatUtil.mikeBean3Map(mikePersonsListBean);
        // hostAndGuests is read once here, before setSeatData, and is reused for the pendant check
        // at the end of the method.
        List<Integer> hostAndGuests = mView.getHostAndGuests();
        if (hostAndGuests != null && RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
            for (int i = 0; i < hostAndGuests.size(); i++) {
                // Entries of hostAndGuests that are not keys of map1 are muted unconditionally
                // when the fleet channel is used. Otherwise they are muted only if they are not in
                // the current user's team. Their game extend view is also removed.
                if (!map1.containsKey(hostAndGuests.get(i))) {
                    if (mWebRoomDetailsBean != null
                            && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isUseFleetChannel()) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostAndGuests.get(i), true);
                    } else {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostAndGuests.get(i),
                                !mView.ifInSameTeam(hostAndGuests.get(i)));
                    }
                    if (mView.getSeatView() != null) {
                        mView.getSeatView().removeRoomGameExtendView(hostAndGuests.get(i));
                    }
                }
            }
        }
        // Reset before the scan so that a user who has left every seat, or a null mike list, does
        // not keep the level-6 flag from the previous update.
        isPlayDivineLordSeat = false;

        if (mikePersonsListBean != null) {
            boolean isOnWheat = false;
            boolean isCenterTaskSeat = false;
            int currentPosition = -1;
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                // The loop does not break. If the current uid appears on more than one entry, the
                // last entry decides currentPosition and isPlayDivineLordSeat.
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    // Seat position 2 held by the current user counts as the centre task seat.
                    if (mikePersonsListBean.getData().get(i).getPosition() == 2 && mikePersonsListBean.getData().get(i).getUid() == mCurrentUid) {
                        isCenterTaskSeat = true;
                    }
                    if (mikePersonsListBean.getData().get(i).getUid() == mCurrentUid) {
                        currentPosition = mikePersonsListBean.getData().get(i).getPosition();
                        // A seat level of 6 marks the current user as the divine lord seat holder.
                        isPlayDivineLordSeat = mikePersonsListBean.getData().get(i).getLevel() == 6;
                        isOnWheat = true;
                    }
                }
            }
            if (isOnWheat) {
                ChatRoomUtils.saveGuideAnim(4);
                AudioPcmFileManager.getInstance().updateSeatIndex(currentPosition);
            }
            // platForm is the field initialised to "" in this class, while the emoji wall check
            // further down reads PlatformUtil.getPlatform().
            if (isCenterTaskSeat && !platForm.equals("124")) {
                mView.changeTaskState(false);
                if (getWebRoomDetailsBean().getData().getAnchor_task_icon() == 1) {
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) {
                        mView.getCommonChatTeamStatusView().setRightTask(true);
                    }
                }
            } else {
                mView.getCommonChatTeamStatusView().setRightTask(false);
                // The task button is shown only when BOOL_SHOW_TASK is set, ptype is not 5, and
                // typeID is not 5, 7, 18 or 47.
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK) && mPtype != 5 && mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47) {
                    mView.changeTaskState(true);
                }
            }
            // The song entry is offered only to users who hold no seat.
            mView.changeSongState(!isOnWheat);
            if (mTypeID == 5) {
                if (getFleetType() == 1) {
                    mView.getSeatView().setFleetType(1);
                }
                if (!mFloatWindowOpen && mView.getLive() != 2 && mWebRoomDetailsBean.getData().getpListType() != 2 && mWebRoomDetailsBean.getData().getGame_type() != 1 && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5)
                        && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())) {
                    mView.getSeatView().setMicOpen(true);
                }
            }

            // setFleetType and setMicOpen have already been applied when the seat data is handed
            // over.
            mView.setSeatData(mikePersonsListBean);

            if (mTypeID == 5) {
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                    if (mView.getLive() == 3 ||
                            (mView.getLive() == 10 && (!(isAdminUserNormalOrSpec() || mWebRoomDetailsBean.getData().getIs_system_fleet() != 0) || getIsSupportFleet() == 1))) {
                        // The team is dissolved when fewer than two seats are filled or the
                        // current user holds no seat. The check is skipped once
                        // BOOL_PRESENT_FINISH is set.
                        if ((map.size() < 2 || !isOnWheat) && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                            // isFirstToast is never reset here, so this toast shows at most once
                            // per presenter, even if outTeamFromType5 runs again.
                            if (getIsSupportFleet() == 1 && !isFirstToast) {
                                BaseToastUtils.getInstance().showToast("对方离开，本次匹配解散");
                                isFirstToast = true;
                            }
                            outTeamFromType5(true);
                        }
                    } else {
                        if (mView.getLive() == 2) {
                            if (map.size() == 0 || !map.containsKey(2) || map.get(2) == null) {
                                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                                    // The flag is set before clickJoinRoom so that later mike
                                    // updates with position 2 still empty do not start a second
                                    // join.
                                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                                    //中间位没人
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                                    joinInRoomBean.setEntrance_type(17);
                                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                }
                            } else {
                                if (map.get(2).getUid() == mCurrentUid) {
                                    //进来默认开麦
                                    videoRoomDefaultOpenVoice();
                                }
                            }
                        } else {
                            if (!(mPtype == 5 || mView.getLive() == 5 || mView.getLive() == 6
                                    || mView.getLive() == 8 || mView.getLive() == 10
                                    || mView.getLive() == 13 || mView.getLive() == 14 || mView.getLive() == 18
                                    || mView.getLive() == 23 || mView.getLive() == 24
                                    || mView.getLive() == 25)) {
                                if (map.size() == 0 || !map.containsKey(2) || map.get(2) == null) {
                                    //中间位没人
                                    boolean needLeave = mLive != 22
                                            && (!RoomConditionUtils.isSquareSmallRoom(mLive) || mWebRoomDetailsBean.getData().getTeam_stage() <= 1);
                                    if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH) && needLeave) {
                                        // The toast is latched by BOOL_LEAVE_TOAST and shows once,
                                        // but outTeam is called on every update while
                                        // BOOL_PRESENT_FINISH is false and needLeave holds.
                                        if (!getBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST)) {
                                            //主持人离开需要提醒
                                            putBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST, true);
                                            BaseToastUtils.getInstance().showToast("当前房间主持人已离开");
                                        }
                                        outTeam(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
                Set<Integer> sets = map.keySet();
                for (Integer set : sets) {
                    // map.get(set) is not null-checked. The keys come from the same map, so a
                    // non-null value for every key is assumed.
                    int userId = map.get(set).getUid();
                    // A seated user is muted only when hosts' voice is not being received and that
                    // user is not in the current user's team.
                    boolean muteAudio = !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE) && !mView.ifInSameTeam(userId);
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    Activity activity = mView.getActivity();
                    if (activity instanceof BaseActivity && !((BaseActivity) activity).checkScreenShareFloatViewGone()) {
                        if (userId != mCurrentUid) {
                            boolean audioVioceMute = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(userId));
                            // The screen share audio stays muted only if its own mute flag is set
                            // and hosts' voice is off. Turning BOOL_RECEIVE_HOSTS_VOICE on unmutes
                            // it.
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(userId), false
                                    , audioVioceMute && !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE));
                        }
                    }
                }
            } else if (!((5 == mTypeID && (23 == mLive || 27 == mLive)) || 60 == mTypeID)) {
                Set<Integer> sets = map.keySet();
                for (Integer set : sets) {
                    int userId = map.get(set).getUid();
                    boolean canMute = getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);
                    boolean muteAudio = !canMute;
                    // Non-chorus rooms and Tencent chorus rooms always apply the mute. Other
                    // chorus rooms, including typeID 5 with live 13 or 24, apply it only while the
                    // current user holds a seat.
                    if (!RoomConditionUtils.isChorusRoom(mTypeID) && !(5 == mTypeID && (13 == mLive || 24 == mLive))) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    } else if (RoomConditionUtils.isTencentYsdChorusRoom(mTypeID, mLive)) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    } else if (isOnWheat) {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, userId, muteAudio);
                    }

                    Activity activity = mView.getActivity();
                    if (activity instanceof BaseActivity && !((BaseActivity) activity).checkScreenShareFloatViewGone()) {
                        if (userId != mCurrentUid) {
                            boolean audioVioceMute = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(userId));
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(userId), false
                                    , audioVioceMute && !canMute);
                        }
                    }
                }
            }

            //在麦上或嘉宾，开麦
            boolean isInHostOrGuests;
            if (mTypeID == 28) {
                isInHostOrGuests = ifAllowAudioInAuctionRoom(mCurrentUid);
            } else {
                isInHostOrGuests = mView.ifInHostOrGuests(mCurrentUid);
            }
            if (isInHostOrGuests && !mFloatWindowOpen && !mInitByPageResume && !getBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1)) {

                // BOOL_SETROLE_T1 is set only on the socket path, so a non-socket call still sets
                // the role and can mute self but does not use up the one-time guard. The next
                // socket update can therefore run this block again.
                if (isFromSocket) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1, true);
                }

                // Zego chorus rooms keep their current role. Only the self mute below can still
                // apply to them.
                if (!RoomConditionUtils.isZegoChorusRoom(mTypeID)) {
                    AudioHelper.getInstance().setSelfRole(mChannel, true);
                }
                // In a chorus room a user without a seat (currentPosition -1) is not muted here,
                // even when outside the team.
                boolean isCanSpeaker = RoomConditionUtils.isChorusRoom(mTypeID) && (currentPosition == -1);
                // Live 16 also skips the self mute.
                if (!mView.ifInSameTeam(mCurrentUid) && !isCanSpeaker && mLive != 16) {
                    AudioHelper.getInstance().muteSelf(mChannel, true);
                }
            }

            /**
             * 登录是否需要开麦
             */
            int microphoneStatus;
            // BOOL_FLOAT_SET_MIC_T1 works the same way: the restore from the float window or page
            // resume is latched only by a socket call. Outside the restore, microphoneStatus is
            // -2.
            if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1)) {
                if (isFromSocket) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1, true);
                }
                //从小窗进来 根据上次打开状态恢复
                microphoneStatus = getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE) ? -1 : 0;
            } else {
                microphoneStatus = -2;
            }

            int songBtnStatus;
            if (mTypeID == 28) {
                mView.changeRoomSlideAuctionButtonState(isHost());
                // In the auction room the song button is enabled for seat positions 0 and 2 and
                // for users without a seat. Every other position gets -1.
                if (currentPosition == 0 || currentPosition == 2 || currentPosition == -1) {
                    songBtnStatus = 0;
                } else {
                    songBtnStatus = -1;
                }
            } else if (mView.getState().showUpMic()) {
                songBtnStatus = mView.getState().isRadio() ? -2 : 0;
            } else {
                switch (mTypeID) {
                    case 33:
                    case 37:
                    case 38:
                        songBtnStatus = isInHostOrGuests ? 0 : -1;
                        break;
                    case 60:
                        songBtnStatus = isHost() ? 0 : -1;
                        break;
                    default:
                        // The teacher flag is read from MMKV with a default of false, so a missing
                        // key counts as not a teacher.
                        if (!MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false) && !isInHostOrGuests) {
                            songBtnStatus = -2;
                        } else {
                            songBtnStatus = 0;
                        }
                }
            }

            // With typeID 5 here, isInHostOrGuests and mView.ifInHostOrGuests give the same
            // result, since only typeID 28 takes the auction path.
            if (mTypeID == 5 && mLive != 13 && mLive != 24 && mLive != 25) {
                if (mLive != 17 && mLive != 18) {
                    if (mView.ifInHostOrGuests(mCurrentUid)) {
                        mView.changeRoomBottomButtonState(0, microphoneStatus, -1, -2, -1);
                    } else if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isType6OpenMic()) {
                        mView.changeRoomBottomButtonState(-1, microphoneStatus, -1, -1, -1);
                    } else {
                        mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                    }
                } else if (!isInHostOrGuests && !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                    mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                } else {
                    mView.changeRoomBottomButtonState(0, microphoneStatus, -1, -2, -1);
                }
            } else if (mTypeID != 29) {
                int upMicBtnStatus = isInHostOrGuests ? -1 : 0;
                int onMicBtnStatus;
                if (mTypeID == 31) {
                    onMicBtnStatus = isInHostOrGuests ? 0 : -1;
                } else if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                    // In chorus rooms a user without a seat keeps the up-mic button at 0, even if
                    // listed as host or guest.
                    onMicBtnStatus = isInHostOrGuests && currentPosition != -1 ? 0 : -1;
                    if (currentPosition == -1) {
                        upMicBtnStatus = 0;
                    }
                } else if (mTypeID == 51 || mTypeID == 64) {
                    onMicBtnStatus = isInHostOrGuests || RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) ? 0 : -1;
                } else if (mTypeID == 60) {
                    onMicBtnStatus = isInHostOrGuests && currentPosition != -1 ? 0 : -1;
                } else {
                    onMicBtnStatus = isInHostOrGuests || mView.ifInTeam(mCurrentUid) ? 0 : -1;
                }
                int hostBtnStatus = mView.getHostUid() == mCurrentUid && mLive != 13 && mLive != 24 ? 0 : -1;
                // For live 25 the host button follows team membership when groudType is 0 and is
                // hidden otherwise. This overrides the host-uid check above.
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        hostBtnStatus = mWebRoomDetailsBean.getData().isTeamMem() ? 0 : -1;
                    } else {
                        hostBtnStatus = -1;
                    }
                }
                mView.changeRoomBottomButtonState(onMicBtnStatus, microphoneStatus, songBtnStatus, upMicBtnStatus, hostBtnStatus);
            }

            if (mView.getState().showOrder()) {
                if (mView.getState().canAssignOrder()) {
                    if (isInHostOrGuests) {
                        mView.changeOrderState(false);
                        mView.changeOrderApplyListState(false);
                    } else if (mView.showRlNumTeam()) {
                        mView.changeOrderApplyListState(true);
                        mView.changeOrderState(false);
                    } else {
                        mView.changeOrderApplyListState(false);
                        mView.changeOrderState(true);
                    }
                } else {
                    mView.changeOrderState(!isInHostOrGuests);
                }
            }
            if (mTypeID == 5 || mPtype == 5) {
                if (!mFloatWindowOpen && !mInitByPageResume
                        && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5)
                        && mView.getLive() != 2
                        && mView.getLive() != 5
                        && mWebRoomDetailsBean.getData().getpListType() != 2
                        && mWebRoomDetailsBean.getData().getGame_type() != 1
                        && !(mView.getLive() == 10 && isAdminUserNormalOrSpec())
                        && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())
                        && !((mView.getLive() == 25) && !isInHostOrGuests)) {
                    // Both the BOOL_FIRST_LOAD_T5 latch and the clickOpenOrCloseVoice toggle
                    // happen only on the socket path. Because of this, the toggle fires at most
                    // once per latch and a non-socket call never toggles.
                    if (isFromSocket) {
                        putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5, true);
                        mView.clickOpenOrCloseVoice();
                    }
                }
                boolean showExitTeam = false;
                if (mView.getLive() == 2
                        || mView.getLive() == 3
                        || mView.getLive() == 4
                        || mView.getLive() == 5
                        || mView.getLive() == 6
                        || mView.getLive() == 8
                        || mView.getLive() == 10
                        || mView.getLive() == 13
                        || mView.getLive() == 24) {
                    mView.getState().getVipBtnView().setVisibility(View.GONE);
                } else {
                    // The VIP button is hidden unless all of these hold: live is 0, 25 or a square
                    // small room; the user is seated as host or guest but is not the host; and the
                    // fleet type is 0.
                    if ((mLive != 0 && mLive != 25 && !RoomConditionUtils.isSquareSmallRoom(mLive)) || !mView.ifInHostOrGuests(mCurrentUid) || mView.getHostUid() == mCurrentUid || getFleetType() != 0) {
                        mView.getState().getVipBtnView().setVisibility(View.GONE);
                    } else {
                        if (RoomConditionUtils.isSquareSmallRoom(mLive) && mWebRoomDetailsBean.getData().getTeam_stage() > 1) {
                            mView.getState().getVipBtnView().setVisibility(View.GONE);
                        } else {
                            mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                        }
                    }

                    if (RoomConditionUtils.isSquareSmallRoom(mLive) && mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() == mCurrentUid) {
                        if (mWebRoomDetailsBean.getData().getTeam_stage() > 1 && mWebRoomDetailsBean.getData().getEvent_pk_type() != 3 && mWebRoomDetailsBean.getData().getEvent_pk_type() != 8) {
                            mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                            mView.updateTeamMatchCutDown(0L);
                        } else if (getFleetType() == 0) {
                            if (27 == mLive && !mWebRoomDetailsBean.getData().isShow_match_button()) {
                                //撮合开关关闭
                                mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                            } else {
                                mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (mLive == 25 && mWebRoomDetailsBean.getData().getGroudType() == 2) {
                        mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                        mView.updateTeamMatchCutDown(0L);
                    } else {
                        mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                        mView.updateTeamMatchCutDown(0L);
                    }

                    if ((mView.getHostUid() == mCurrentUid)) {
                        if (mLive != 27 && mLive != 25 && mLive != 17 && mLive != 18 && mPtype != 5) {
                            if (getFleetType() == 1) {
                                mView.addFleetFacheStatusView(mWebRoomDetailsBean.getData().getGame_type());
                                showExitTeam = true;
                            } else {
                                mView.addFleetTryAgainView(mWebRoomDetailsBean.getData().getGame_type());
                            }
                        }
                    }
                }
                // The team float is always removed for typeID 5 or ptype 5. The typeID block
                // further down can add it again when ptype is 5 and typeID is in that list.
                removeTeamFloat();
                boolean isDispalyLdVideo;
                if (5 == mPtype) {
                    isDispalyLdVideo = mWebRoomDetailsBean.getData().is_warband_game_fleet() || mWebRoomDetailsBean.getData().is_activity_fleet();
                } else {
                    isDispalyLdVideo = mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5
                            && mView.getLive() != 10 && mView.getLive() != 13 && mView.getLive() != 18
                            && mView.getLive() != 24 && mView.getLive() != 25;
                    // In live 21 or square small rooms past team stage 1, the LD video is hidden
                    // unless event_pk_type is 3 or 8.
                    if ((21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive))
                            && mWebRoomDetailsBean.getData().getTeam_stage() > 1
                            && mWebRoomDetailsBean.getData().getEvent_pk_type() != 3
                            && mWebRoomDetailsBean.getData().getEvent_pk_type() != 8) {
                        isDispalyLdVideo = false;
                    }
                }
                // isNormalTeamStage is false for live 22 and 23, and for live 21 once team_stage
                // exceeds 1. A false value forces the fifth updataTeamBack argument to -1.
                boolean isNormalTeamStage = mLive != 23 && mLive != 22
                        && (mLive != 21 || mWebRoomDetailsBean.getData().getTeam_stage() <= 1);
                // The second argument is 0 only for the host of a typeID 5 room with live 10. The
                // fourth is 0 only when the fleet status view was added above.
                mView.getState().updataTeamBack(-1, mTypeID == 5 && mView.getLive() == 10 && mView.getHostUid() == mCurrentUid ? 0 : -1,
                        -1, showExitTeam ? 0 : -1,
                        (mView.getHostUid() == mCurrentUid && mLive != 25 && (isDispalyLdVideo || (mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5 && mView.getLive() != 10 && mView.getLive() != 13 && mView.getLive() != 24))) || !isNormalTeamStage ? -1 : 0,
                        (mView.getHostUid() == mCurrentUid && isDispalyLdVideo) ? 0 : -1);
                if (mView.getLive() == 1) {
                    sendLive1UserList();
                }
            }
            if ((mTypeID == 7 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38)) {
                mView.upBlindDateBottomBtn();
            }
            // Hosts can invite in typeID 5 rooms outside the listed lives only when game_type is
            // not 0 and the seat view's fleet team invite is 1. In lives 5, 6, 8, 13 and 24 only
            // the hall captain can invite.
            if (mTypeID == 5 && mView.getLive() != 5 && mView.getLive() != 10 && mView.getLive() != 6 && mView.getLive() != 8
                    && mView.getLive() != 13 && mView.getLive() != 24 && mWebRoomDetailsBean.getData().getGame_type() != 0 && mView.getSeatView().getFleetTeamInvite() == 1 && isHost()) {
                mView.setYaoQingBtnVisiable(true);
            } else if (mTypeID == 5 && (mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8 || mView.getLive() == 13 || mView.getLive() == 24) && isHallCaptain()) {
                mView.setYaoQingBtnVisiable(true);
            } else {
                mView.setYaoQingBtnVisiable(false);
            }
            if (mTypeID == 32
                    || mTypeID == 33
                    || mTypeID == 37
                    || mTypeID == 38
                    || mTypeID == 39
                    || mTypeID == 44 || mTypeID == 46
                    || mTypeID == 48 || mTypeID == 51 || mTypeID == 64
            ) {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                    addTeamFloat();
                } else {
                    removeTeamFloat();
                }
            }

            // The marry state is sent at most once after the wedding stage socket flag arrives.
            // The latch is set only on the socket path, and only the host, bride or groom send it.
            if (mTypeID == 38
                    && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
                if (isFromSocket) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY, true);
                }
                if (isHost() || mView.getSeatView().getBrideUid() == mCurrentUid || mView.getSeatView().getBridegRoomUid() == mCurrentUid) {
                    sendMarryState();
                }
            }
            //主播是否默认开启音量
            mView.activeHostOpenMic();

            /**
             * 表情墙
             */
            if (!TextUtils.isEmpty(getAllWheatIcon()) && !PlatformUtil.getPlatform().equals("124")) {
                mView.allWheatEmojiIcon(isHost(), getAllWheatIcon());
            }

            if (isCenterTaskSeat && mView.getSeatView() != null) {
                mView.getSeatView().getScreenShareListData();
            }

            // Pendants are fetched only when the host and guest list read at the start was null or
            // empty.
            if ((hostAndGuests == null || hostAndGuests.size() == 0) && mView.getSeatView() != null) {
                mView.getSeatView().getOnWheatPendant(mCid);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type2Message(Type2Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            UpMikeSuccessBean bean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);
            // In type 28 rooms, up-mic results for positions above 3 are ignored entirely, with no
            // audio, button or broadcast changes.
            if (mTypeID == 28 && bean.getPosition() > 3) {
                return;
            }
            if (bean != null && bean.getCid() == mCid) {
                if (bean.getError() == 0) {
                    if (mView.getState().upMicCountDown()) {
                        mView.cancelUpMikeTimer();
                    }
                    // The audio role is set first, and the branches below then decide whether the
                    // new seat starts muted.
                    AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                    // In live 13 and 24 only the main singer keeps an open mic; everyone else
                    // joins the seat muted.
                    if (13 == mLive || 24 == mLive) {
                        if (!mView.getSeatView().isMainSinger(mCurrentUid)) {
                            AudioHelper.getInstance().muteSelf(mChannel, true);
                        }
                    } else if (mView.getCurrFid(mCurrentUid)[0] == -1 || mTypeID == 31) {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    } else if (mView.getTVMikeStatus().getText().equals("开麦")) {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    } else if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isUseFleetChannel()
                            && mView.getTVMikeStatus().getText().equals("闭麦")) {
                        AudioHelper.getInstance().apiMuteLocalAudioStream(false);
                    }
                    boolean inTeam;
                    if (mTypeID == 31) {
                        inTeam = false;
                    } else if (13 == mLive || 24 == mLive) {
                        inTeam = mView.getSeatView().isMainSinger(mCurrentUid);
                    } else {
                        inTeam = mView.getCurrFid(mCurrentUid)[0] != -1;
                    }
                    // Chat status is 0 only for position 2 and -2 otherwise. Live 25 overrides
                    // this: group type 0 gives team members 0 and others -1, and any other group
                    // type gives -1.
                    int chatStatus = bean.getPosition() == 2 ? 0 : -2;
                    if (mLive == 25) {
                        if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                            chatStatus = mWebRoomDetailsBean.getData().isTeamMem() ? 0 : -1;
                        } else {
                            chatStatus = -1;
                        }
                    }
                    mView.changeRoomBottomButtonState(
                            0,
                            inTeam ? -2 : 0,
                            mTypeID == 28 ? -1 : 0,
                            mTypeID == 28 ? -2 : -1,
                            chatStatus);
                    if (mView.getState().showOrder()) {
                        mView.changeOrderState(false);
                        mView.changeOrderApplyListState(false);
                    }
                    // Type 33 and 37 rooms, and type 28 seats other than 1 and 2, finish here
                    // without broadcasting the up-mic message.
                    if (mTypeID == 33 || mTypeID == 37
                            || (mTypeID == 28 && bean.getPosition() != 1 && bean.getPosition() != 2)) {
                        return;
                    }
                    // The broadcast is sent only after the user info lookup succeeds, so it can
                    // arrive after the UI changes above. If the lookup fails, nothing is sent.
                    RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            //个人上麦
                            UpDownMikeMsgBean entity = new UpDownMikeMsgBean("30", 0,
                                    UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                            // Unity game rooms address the message to specific uids; every other
                            // room sends an empty "to".
                            if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                                entity.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                            } else {
                                entity.setTo("");
                            }
                            entity.setVersion("1");
                            String jsonString = GsonUtil.toJson(entity);
                            SocketTextMsgBean msgBean = new SocketTextMsgBean(jsonString);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", msgBean));
                        }
                    });
                } else {
                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "上麦失败" : bean.getError_msg());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type3Message(Type3Message event){
        // Down-mic result. A non-zero error shows a toast and returns before background music is
        // paused.
        if (event != null && event.obj3 != null && mView.getState() != null) {
            UpMikeSuccessBean bean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);
            if (bean != null && bean.getCid() == mCid) {
                if (mTypeID == 28 && bean.getPosition() > 3) {
                    return;
                }
                if (bean.getError() == 0) {
                    SoundMonitorPopManager.getInstance().dismissPopView(mCurrentUid);
                    // Leaving position 2 also dismisses the sound monitor popups of every host and
                    // guest, not just our own.
                    if (bean.getPosition() == 2) {
                        List<Integer> hostAndGuests = mView.getHostAndGuests();
                        if (hostAndGuests != null && !hostAndGuests.isEmpty()) {
                            for (int i = 0; i < hostAndGuests.size(); i++) {
                                SoundMonitorPopManager.getInstance().dismissPopView(hostAndGuests.get(i));
                            }
                        }
                    }
                    mView.closeUserVoiceAnimation(mCurrentUid);
                    boolean inTeam;
                    // In Unity game rooms the user still counts as in a team when in the type-51
                    // game team, or otherwise when joined to a started game.
                    if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                        inTeam = true;
                        if (!RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                            inTeam = WebViewManager.Companion.getInstance().isJoinGameAndStart(mCurrentUid);
                        }
                    } else {
                        if (mTypeID == 5
                                && (13 == mLive || 24 == mLive)) {
                            inTeam = mView.getSeatView().isMainSinger(mCurrentUid);
                        } else {
                            if (mTypeID == 31 || mView.getCurrFid(mCurrentUid)[0] == -1) {
                                inTeam = false;
                            } else {
                                inTeam = true;
                            }
                        }
                    }

                    // The broadcaster role and the PCM mic are dropped only when the user is not
                    // still in a team; team members keep their audio route.
                    if (!inTeam) {
                        AudioHelper.getInstance().setSelfRole(mChannel, false);
                        AudioPcmFileManager.getInstance().openMicOrClose(false);
                    }
                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && mWebRoomDetailsBean.getData().isUseFleetChannel()) {
                        // With the fleet channel in use, the local stream is muted on every
                        // successful down-mic, whether or not the user is in a team.
                        AudioHelper.getInstance().apiMuteLocalAudioStream(true);
                    }
                    AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(mCurrentUid),true);

                    int chatStatus = -1;
                    if (mLive == 25 && mWebRoomDetailsBean.getData().getGroudType() == 0) {
                                    chatStatus = mWebRoomDetailsBean.getData().isTeamMem() ? 0 : -1;
                    }
                    // The up-mic button is enabled (0) only outside types 28, 33, 37 and 38, and
                    // only when the state allows it or the stored teacher flag is true.
                    mView.changeRoomBottomButtonState(
                            inTeam ? 0 : -1,
                            inTeam ? -2 : 0,
                            mTypeID != 28 && mTypeID != 33 &&
                                    mTypeID != 37 && mTypeID != 38 && (mView.getState().showUpMic() ||
                                    MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false)) ? 0 : -1,
                            0,
                            chatStatus);
                    if (mView.getState().showOrder()) {
                        if (mView.getState().canAssignOrder()) {
                            // Users who can assign orders see either the apply list or the order
                            // button, never both.
                            if (mView.showRlNumTeam()) {
                                mView.changeOrderApplyListState(true);
                                mView.changeOrderState(false);
                            } else {
                                mView.changeOrderApplyListState(false);
                                mView.changeOrderState(true);
                            }

                        } else {
                            mView.changeOrderState(true);
                        }
                    }
                    // In KTV types 41 and 42, leaving seat 3 or 4 stops the song.
                    if (((mTypeID == 41)
                            || (mTypeID == 42)) && (bean.getPosition() == 3 || bean.getPosition() == 4)) {
                        KtvMusicPlayer.getInstance().stop();
                    }
                    // Uses the same room and seat filter as the up-mic broadcast, but sends
                    // message "31" with 1.
                    if (mTypeID != 33 && mTypeID != 37 &&
                            (mTypeID != 28 || bean.getPosition() == 1 || bean.getPosition() == 2)) {
                        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                            @Override
                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                super.getUserInfoSuccess(chatUserInfo);
                                UpDownMikeMsgBean entity = new UpDownMikeMsgBean("31", 1,
                                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                                if (RoomConditionUtils.isUnityGameRoom(mTypeID, mLive)) {
                                    entity.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                                } else {
                                    entity.setTo("");
                                }
                                entity.setVersion("1");
                                String jsonString = GsonUtil.toJson(entity);
                                SocketTextMsgBean msgBean = new SocketTextMsgBean(jsonString);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", msgBean));
                            }
                        });
                    }
                    // 下麦后按条件进入关联房间
                    if (mTypeID == 5 && mPtype != 5) {
                        boolean presentPop = mView.getLive() != 8 &&
                                mView.getLive() != 6 &&
                                mView.getLive() != 13 &&
                                mView.getLive() != 18 &&
                                mView.getLive() != 24 &&
                                mView.getLive() != 25 &&
                                (!((mView.getLive() == 4 || mView.getLive() == 5)) || mView.getStartingGame());
                        // There is nothing to join without a pchannel, and nothing to do once
                        // BOOL_PRESENT_FINISH is already set.
                        boolean inGameRoom = mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null
                                || TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())
                                || getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH);
                        // This return also skips the background music pause at the end of the
                        // handler.
                        if (!presentPop || inGameRoom) {
                            return;
                        }
                        // The flag is set before joining, so later down-mic events in this room do
                        // not trigger another join.
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true, true);
                        joinInRoomBean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                    }
                } else {
                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "下麦失败" : bean.getError_msg());
                    return;
                }
                BGMNetPlayManager.getInstance().pausePlayingMusic();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type5Message(Type5Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            MikePersonsListBean bean = GsonUtil.fromJson((String) event.obj3, MikePersonsListBean.class);
            // Mic order list update.
            if (bean.getCid() == mCid && bean != null && bean.getData() != null) {
                // Types 7, 33, 37 and 38 only refresh the blind-date popup, and the mic order is
                // left untouched.
                if (mTypeID == 7 || mTypeID == 33 ||
                        mTypeID == 37 || mTypeID == 38) {
                    mView.upBlindDatePop(2, bean);
                    return;
                }
                //更新麦序
                mView.updateMicOrder(bean, 1);
                //判断房间 === 点唱，仅仅更新点唱厅状态
                if (mView.getState().isRadio()) {
                    mView.updateRadioBossQueue(bean);
                    mView.updateRadioQueue(bean);
                    return;
                }
                // Users who can assign orders do not get the boss queue refreshed from this
                // message.
                if (!mView.getState().canAssignOrder()) {
                    mView.updateBossQueue(bean.getData());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type9Message(Type9Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            // The fleet-list flag is set for any type 9 message, before the cid check, so a
            // message for another room also sets it.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
            TeamListBean bean = GsonUtil.fromJson((String) event.obj3, TeamListBean.class);
            //战队信息
            if (bean.getCid() == mCid && mView != null) {
                mView.setTeamData(bean);
                processTeam(bean, 9);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type10Message(Type10Message event){
        if (event != null && event.obj3 != null && !(mView.getState() == null)) {
            // Team create or join result.
            TeamType10Bean bean = GsonUtil.fromJson(((String) event.obj3), TeamType10Bean.class);
            if (bean.getCid() == mCid) {
                if (bean != null && bean.getError() == 0) {
                    // The stored fid is overwritten on every successful result, including results
                    // for positions other than 1.
                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, bean.getFid());
                    // Role and mute changes apply only to rooms that do not use the fleet channel
                    // and are not type 31. Hosts and guests are the only ones left unmuted.
                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                            && !mWebRoomDetailsBean.getData().isUseFleetChannel() && mTypeID != 31) {
                        AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                        if (!(ifInHostOrGuests(mCurrentUid))) {
                            AudioHelper.getInstance().muteSelf(mChannel, true);
                        }
                    }
                    // Types 30 and 31 do not announce the seat with message "30".
                    if (mTypeID != 31 && mTypeID != 30) {
                        sendUpDownMessage("30", 0);
                    }

                    // Only creates a team broadcast for position 1, and only when the form data in
                    // mCreatTeamSocketBean is present.
                    sendCreateTeamMessage(bean);
                    if (mTypeID == 10) {
                        removeTeamFloat();
                        mView.getState().updataTeamBack(-1, -1, -1, bean.getPosition() == 1 ? 0 : -1,
                                0, -1);
                        if (mTypeID != 31) {
                            mView.changeRoomBottomButtonState(
                                    0,
                                    !(ifInHostOrGuests(mCurrentUid)) ? 0 : -2,
                                    -2,
                                    -2,
                                    -2
                            );
                        }
                    } else {
                        removeTeamFloat();
                        // Outside type 10, position 1 and the other positions get opposite values
                        // in the last three slots. Type 47 also gets -1 in the second slot instead
                        // of 0.
                        mView.getState().updataTeamBack(-1,
                                mTypeID == 47 ? -1 : 0, -1,
                                bean.getPosition() == 1 ? 0 : -1, bean.getPosition() == 1
                                        ? -1 : 0, bean.getPosition() == 1
                                        ? 0 : -1);
                        if (mTypeID != 31) {
                            mView.changeRoomBottomButtonState(
                                    0,
                                    !(ifInHostOrGuests(mCurrentUid)) ? 0 : -2,
                                    -2,
                                    -2,
                                    -2
                            );
                        }
                    }
                } else if (bean != null && (bean.getError() == 1 || bean.getError() == 2)
                        && !TextUtils.isEmpty(bean.getError_msg())) {
                    BaseToastUtils.getInstance().showToast(bean.getError_msg());
                }
            }
        }
    }

    /**
     * Broadcasts the new team as message "38", merging the stored form fields with the fetched
     * avatar and age.
     */
    private void sendCreateTeamMessage(TeamType10Bean teamType10Bean) {
        if (mView.getState() == null || mCreatTeamSocketBean == null || teamType10Bean == null) {
            return;
        }
        if (teamType10Bean.getPosition() != 1) {
            return;
        }
        // mCreatTeamSocketBean is read inside the callback, so it uses whatever value the field
        // holds when the lookup returns, not when this method was called.
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                CreatTeamLolMsgBean.TeaminfoBean bean = new CreatTeamLolMsgBean.TeaminfoBean(mCid + "",
                        mCreatTeamSocketBean.getDesc(), mCreatTeamSocketBean.getAreaidStr(),
                        mCreatTeamSocketBean.getLevelidStr(), chatUserInfo.getAvatar(),
                        teamType10Bean.getFid() + "");
                bean.setFleetnum(mCreatTeamSocketBean.getFleetnum());
                bean.setAge(chatUserInfo.getAge());
                bean.setLive(mCreatTeamSocketBean.getLive());
                bean.setMode(mCreatTeamSocketBean.getMode());
                CreatTeamLolMsgBean myBean = new CreatTeamLolMsgBean(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true),
                        "38", bean);
                myBean.setVersion("1");
                myBean.setTo("");
                String jsonString = GsonUtil.toJson(myBean);
                SocketTextMsgBean myMsgBean = new SocketTextMsgBean(jsonString);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", myMsgBean));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type11Message(Type11Message event) {
        // Messages are dropped while there is no payload or the view state is not ready. obj3
        // is expected to hold the JSON string.
        if (event == null || event.obj3 == null || mView.getState() == null)
            return;
        String deVal = (String) (event.obj3);
        // Runs before the cid and error checks, so any type 11 message closes the user's
        // voice.
        mView.closeUserVoiceInHostsOrTeam(mCurrentUid, 1);
        TeamType10Bean teamType10Bean = GsonUtil.fromJson(deVal, TeamType10Bean.class);
        // Only messages for this room with error 0 are acted on. Other errors are ignored
        // without feedback.
        if (teamType10Bean != null && teamType10Bean.getCid() == mCid) {
            switch (teamType10Bean.getError()) {
                case 0:
                    // Audience role is set only for users who are not hosts or guests, before
                    // leaving the team sub channel.
                    if (!ifInHostOrGuests(mCurrentUid)) {
                        AudioHelper.getInstance().setSelfRole(mChannel, false);
                    }
                    AudioHelper.getInstance().leaveRoomTeamSubChannel(mCurrentUid);
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                        addTeamFloat();
                    } else {
                        removeTeamFloat();
                    }
                    if (mTypeID == 10) {
                        mView.getState().updataTeamBack(-1, -1, -1, -1, -1, -1);
                    } else {
                        // The create button shows only when the user is not in a team,
                        // showCreatBtn() is true and the type is not 47. The join button shows
                        // under the same rule without showCreatBtn().
                        mView.getState().updataTeamBack(getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) || !mView.getState().showCreatBtn() || (mTypeID == 47) ? -1 : 0,
                                getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) || (mTypeID == 47) ? -1 : 0,
                                -1, -1, -1, -1);

                    }

                    if (mTypeID != 31) {
                        mView.changeRoomBottomButtonState(ifInHostOrGuests(mCurrentUid) ? -2 : -1,
                                ifInHostOrGuests(mCurrentUid) ? -2 : 0,
                                -2, -2, -2);
                    }

                    if (mTypeID != 31 && mTypeID != 30) {
                        // Rooms of type 30 and 31 send no up/down message.
                        sendUpDownMessage("31", 1);
                    }

                    // The read defaults to true, so only an explicitly stored false toggles
                    // the voice view, and only in fleet wait rooms.
                    if (!(MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true)) && isFleetWaitRoom()) {
                        mView.onVoiceViewClick();
                    }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type12Message(Type12Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null)
            return;
        String deVal = (String) (event.obj3);
        TeamType12Bean teamType12Bean = GsonUtil.fromJson(deVal, TeamType12Bean.class);
        if (teamType12Bean != null && teamType12Bean.getCid() == mCid) {
            // Updates for a fleet outside the current fids are dropped.
            if (!ifInCurrFidsByFid(teamType12Bean.getFid(), mTypeID)) {
                return;
            }

            // Empty team data triggers a full resync: the fleet list for type 10 and the score
            // list otherwise.
            if (teamType12Bean.getData() != null && teamType12Bean.getData().size() > 0) {

                List<Integer> hostsGuestsUid = mView.getAllUidByFid(teamType12Bean.getFid());

                // Used as a set. Key and value are both the uid, so duplicate uids collapse
                // into one entry.
                Map<Integer, Integer> selfFleet = new HashMap<>();

                boolean ifSelfFleet = false;
                if (teamType12Bean.getData() != null) {
                    for (TeamListBean.DataBeanX.DataBean dataBean : teamType12Bean.getData()) {
                        selfFleet.put(dataBean.getUid(), dataBean.getUid());
                        if (dataBean.getUid() == mCurrentUid) {
                            ifSelfFleet = true;
                        }
                    }
                }

                // Members of this fid who are missing from the new team data are muted, except
                // hosts or guests while BOOL_RECEIVE_HOSTS_VOICE is on. Their team stream is
                // muted too.
                for (Integer hosts_guestsUid : hostsGuestsUid) {

                    if (selfFleet.containsKey(hosts_guestsUid)) {

                    } else {

                        if ((mTypeID != 31)) {
                            AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hosts_guestsUid, mView.ifInHostOrGuests(hosts_guestsUid) && getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE) ? false : true);
                            AudioHelper.getInstance().muteRoomTeamAudioStream(hosts_guestsUid, true);
                        }
                    }
                }
                // Teammates are unmuted only when the current user is in this team. Uids in
                // selfFleet were skipped by the mute loop above, so no uid is both muted and
                // unmuted.
                if (ifSelfFleet) {
                    Collection<Integer> hosts_guestsUidSet = selfFleet.values();
                    for (Integer hosts_guestsUid : hosts_guestsUidSet) {
                        if (mTypeID != 31) {
                            AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hosts_guestsUid, false);
                            AudioHelper.getInstance().muteRoomTeamAudioStream(hosts_guestsUid, false);
                        }
                    }
                }
                mView.changeTeam(teamType12Bean);
                if (mTypeID != 10) {
                    // Not for type 10. An empty current team after the change requests the
                    // score list again.
                    if (mView.ifEmptyCurrentTeam()) {
                        sendFleetScoreListMessageInit();
                    }
                }
            } else {
                if (mTypeID == 10) {
                    sendFleetListMessageInit();
                } else {
                    sendFleetScoreListMessageInit();
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type17Message(Type17Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null)
            return;
        String deVal = (String) event.obj3;
        TeamListBean teamListBean = GsonUtil.fromJson(deVal, TeamListBean.class);
        if (teamListBean.getCid() == mCid) {
            // Marks that the score list arrived over the socket, before the view is touched.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
            if (mView != null) {
                mView.setTeamData(teamListBean);

                // Types 25, 32 and 36 only refresh the team data, with no audio or button
                // changes.
                if (mTypeID == 25 || mTypeID == 32 || mTypeID == 36) {

                } else {
                    processTeam(teamListBean, 17);
                }
            }

        }
    }

    /**
     * type is the source message type. 17 drives the in-team and out-of-team button layouts, 9
     * hides create and join, and any other value takes the generic path.
     */
    private void processTeam(TeamListBean teamListBean, int type) {

        if (teamListBean == null) {
            return;
        }

        // fid[0] is the user's fleet id. fid[1] == 0 is treated as leader, both for
        // captainFlag and for syncTeamLeaderState at the end.
        int[] fid = mView.getCurrFid(mCurrentUid);
        int captainFlag = fid[1] == 0 ? 1 : 0;
        TeamListBean.DataBeanX.DataBean currFleet = null;
        int selfInSocketFlag = 0;
        if (teamListBean != null && teamListBean.getData() != null && teamListBean.getData().size() > 0) {
            for (TeamListBean.DataBeanX dataBeanX : teamListBean.getData()) {
                boolean ifInCurr = dataBeanX.getFid() == fid[0];
                if (ifInCurr) selfInSocketFlag = 1;
                if (mTypeID != 31) {
                    for (TeamListBean.DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                        if (ifInCurr) {
                            // With fleet channels enabled and a channel plus key present, the
                            // user's own entry is kept for a later sub-channel join and
                            // teammates are unmuted on their sub channel. Otherwise teammates
                            // are unmuted in the main room.
                            if ((null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel())
                                    && !TextUtils.isEmpty(dataBean.getChannel())
                                    && !TextUtils.isEmpty(dataBean.getChannelKey())) {
                                if (dataBean.getUid() == mCurrentUid) {
                                    //自身
                                    currFleet = dataBean;
                                } else {
                                    //队友
                                    AudioHelper.getInstance().muteSubRemoteAudioStream(dataBean.getChannel(), dataBean.getUid(), false);
                                }
                            } else {
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                            }
                        } else {
                            //订阅主持或艺人
                            if (mView.ifInHostOrGuests(dataBean.getUid()) && getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE)) {
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), false);
                            } else {
                                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, dataBean.getUid(), true);
                            }
                        }
                    }
                }
            }
        }
        // This branch runs when the user is in a fleet from this message or is a host or
        // guest. It is skipped only when neither is true.
        if (!(selfInSocketFlag == 0 && !mView.ifInHostOrGuests(mCurrentUid))) {
            //更新本地状态
            boolean selfMikeState;
            // Mic state is restored from the stored BOOL_OPOEN_VOICE flag only for the first
            // team list after a float window or page resume. BOOL_FLOAT_SET_MIC_T17 is set
            // first so later lists read the mic label instead. selfMikeState true means muted.
            if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T17, true);
                selfMikeState = !getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
                if (mTypeID != 31) {
                    mView.changeRoomBottomButtonState(0,
                            getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE) ? -1 : 0,
                            -2, -2, -2);
                }
            } else {
                // When the label reads "开麦", the mic is currently off, so selfMikeState is
                // true and muteSelf keeps it muted.
                selfMikeState = mView.getTVMikeStatus().getText().equals("开麦");
                if (mTypeID != 31) {
                    mView.changeRoomBottomButtonState(0,
                            selfMikeState ? 0 : -1,
                            -2, -2, -2);

                }
            }
            if (mTypeID != 31) {
                // The sub channel is joined only when the user's own entry was found with
                // fleet channels enabled. Otherwise the role is set in the main channel and
                // the mute state is applied there.
                if (null != currFleet && (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel())) {

                    AudioHelper.getInstance().joinSubRoomChannelByRole(currFleet.getChannel(), currFleet.getChannelKey(), mCurrentUid, 1, selfMikeState, 0);
                } else {
                    AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                    AudioHelper.getInstance().muteSelf(mChannel, selfMikeState);
                }
            }
            if (type == 17) {
                if (selfInSocketFlag == 1) {//在组队里
                    removeTeamFloat();
                    // Leaders and members get opposite values in the last three positions.
                    mView.getState().updataTeamBack(-1, (mTypeID == 47) ? -1 : 0,
                            -1, captainFlag != 1 ? -1 : 0, captainFlag != 1 ? 0 : -1, captainFlag != 1 ? -1 : 0);
                    if (isFleetWaitRoom()) {
                        if (mView.isFleetCpMatchViewShowing()) {
                            mView.changeTeamSate(false);
                        }
                        int warResultFid = fid[0];
                        List<Integer> allUidByFid = mView.getAllUidByFid(warResultFid);
                        // The report is requested only for a positive fid whose team has more
                        // than one uid.
                        if (warResultFid > 0 && null != allUidByFid && allUidByFid.size() > 1) {
                            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                                    .getFleetWaitAddInfo(warResultFid, mCurrentUid)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver<FleetWaitAddInfoBean>() {
                                        @Override
                                        public void onNext(FleetWaitAddInfoBean fleetWaitAddInfoBean) {
                                            super.onNext(fleetWaitAddInfoBean);
                                            // The report and the 2 second host mute run only
                                            // when the server returns code 0 and state 0. The
                                            // open-voice tip shows at most once per install:
                                            // MMKV_ROOM_FINGER_STATE is written before showing,
                                            // and only for a new user with the mic off and a
                                            // non-empty captain name.
                                            if (fleetWaitAddInfoBean.getCode() == 0 && null != fleetWaitAddInfoBean.getData() && fleetWaitAddInfoBean.getData().getState() == 0) {
                                                NetUtils.reportFleetWaitAdd(warResultFid, mCurrentUid);
                                                mView.muteHostAndGuestsVoiceIn2s();
                                                boolean fingerState = MmkvConfigUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_FINGER_STATE, false);
                                                if (fleetWaitAddInfoBean.getData().getIsNewUser() == 1 && !fingerState) {
                                                    if (mView.getTVMikeStatus().getText().equals("开麦")) {
                                                        String captainUserName = fleetWaitAddInfoBean.getData().getCaptainName();
                                                        if (!TextUtils.isEmpty(captainUserName)) {
                                                            MmkvConfigUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_FINGER_STATE, true);
                                                            mView.showOpenVoiceTip(captainUserName);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    });
                        }
                        // Runs in every fleet wait room, whether or not the request was made.
                        mView.prefetchFleetCpMatchCarouselAvatars();
                    }

                } else {//不在组队里
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                        addTeamFloat();
                    } else {
                        removeTeamFloat();
                    }
                    mView.getState().updataTeamBack(!getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && mView.getState().showCreatBtn() && (mTypeID != 47) ? 0 : -1,
                            (!getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && (mTypeID != 47)) ? 0 : -1,
                            -1, -1, -1, -1);
                }

            } else {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                    addTeamFloat();
                } else {
                    removeTeamFloat();
                }
                mView.getState().updataTeamBack(-1, -1,
                        -1, captainFlag != 1 ? -1 : 0, selfInSocketFlag == 1 ? 0 : -1,
                        -1);
            }

        } else {//不在组队里
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                addTeamFloat();
            } else {
                removeTeamFloat();
            }
            // When type is 9, both create and join stay hidden even if the user is not in a
            // team.
            mView.getState().updataTeamBack(type != 9 && !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && mView.getState().showCreatBtn() && (mTypeID != 47) ? 0 : -1,
                    (type != 9 && (mTypeID != 47)) && !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) ? 0 : -1,
                    -1, -1, -1, -1);
            if (mTypeID != 31) {
                mView.changeRoomBottomButtonState(-1, 0, -2, -2, -2);
                // The user is demoted to audience and leaves the sub channel only after the
                // wheat list has arrived over the socket.
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                    AudioHelper.getInstance().setSelfRole(mChannel, false);
                    if (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() && mWebRoomDetailsBean.getData().isUseFleetChannel()) {
                        AudioHelper.getInstance().leaveRoomTeamSubChannel(mCurrentUid);
                    }
                }
            }
        }

        // Runs on every path once the team state is applied.
        syncTeamLeaderState(fid[0], fid[1] == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type18Message(Type18Message event) {
        // Set before the guard, so even a dropped or foreign-room message marks the public
        // list as received.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
        if (event == null || event.obj3 == null || mView.getState() == null)
            return;
        String deVal = (String) event.obj3;
        PcTeamTypeid18Bean teamType18Bean = GsonUtil.fromJson(deVal, PcTeamTypeid18Bean.class);
        if (teamType18Bean.getCid() == mCid) {
            mView.setTeamListPopData(teamType18Bean);
        }
    }

    /**
     * 组队回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type19Message(Type19Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null)
            return;
        String deVal = (String) event.obj3;
        AppTeamTypeid19Bean teamType19Bean = GsonUtil.fromJson(deVal, AppTeamTypeid19Bean.class);
        if (teamType19Bean != null && teamType19Bean.getCid() == mCid) {
            switch (teamType19Bean.getError()) {
                case -2:
                    // Error -2 leads to jumpToChong with an amount of 0.0.
                    jumpToChong(0.0);
                    break;
                case 0:
                    // In types 36 and 44, success with a positive fid launches the game, and
                    // type 36 always uses game id 200. Any other success shows the message
                    // text as a toast.
                    if ((mTypeID == 36 || mTypeID == 44) && teamType19Bean.getFid() > 0 && mView != null) {
                        JoinGameUtils.joinGame(mView.getActivity(), JoinGameBean.configGameEntryParams(teamType19Bean.getFid(), teamType19Bean.getCid(), mTypeID == 36 ? 200 : teamType19Bean.getGameid()).isCheckRunGame(false));
                    } else {
                        BaseToastUtils.getInstance().showToast(teamType19Bean.getError_msg());
                    }
                    break;
                default:
                    BaseToastUtils.getInstance().showToast(teamType19Bean.getError_msg());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type20Message(Type20Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null)
            return;
        String deVal = (String) event.obj3;
        AppTeamTypeid20Bean teamType20Bean = GsonUtil.fromJson(deVal, AppTeamTypeid20Bean.class);
        if (teamType20Bean.getCid() == mCid) {
            mView.updateTeamListPop(teamType20Bean.getData(), teamType20Bean.getFid(), teamType20Bean.gameType);
        }
    }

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

    //是否车队等待房
    private boolean isFleetWaitRoom() {
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                && mWebRoomDetailsBean.getData().isFleetWaitRoom();
    }

    //显示游戏爆炸效果
    private void showRoomGameBombView(TypeId33Type155 event) {
        // An empty wheat update list does nothing. For game 1 only the first entry is used, and
        // the bomb shows only when its count is exactly 1.
        if (event.getData().getWheatUpdate().size() > 0) {
            if (1 == event.getData().getGameId()) {
                TypeId33Type155.WheatUpdate wheatUpdate = event.getData().getWheatUpdate().get(0);
                if (wheatUpdate.getCount() == 1) {
                    TypeId33Type155.BobmSvgaConfig bobmSvgaConfig = null;
                    // The bomb config stays null when the resource or its config is missing, and
                    // showGameBomb still runs with null.
                    if (event.getData().getResource() != null && event.getData().getResource().getNumberBobmSvgaConfig() != null) {
                        bobmSvgaConfig = event.getData().getResource().getNumberBobmSvgaConfig();
                    }
                    //数字炸弹效果
                    mView.getSeatView().showGameBomb(wheatUpdate.getUid(), bobmSvgaConfig, wheatUpdate.getStatus() == 1);
                }
            } else if (2 == event.getData().getGameId()) {
                //答题正确效果
                mView.getSeatView().showGameQuestionRightView(event.getData().getWheatUpdate());
            }

        }
    }

    //切换socket 与语音
    private void switchSocketAndAudio(String data) {
        try {
            // This only runs for mTypeID 5 while the activity is alive. Any exception in the
            // switch is caught and only printed, so a half-applied update can remain.
            if (mView != null && mView.getActivity() != null && !mView.getActivity().isFinishing() && mTypeID == 5) {
                if (21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive)) {
                    TypeId33Type132 event = GsonUtil.fromJson(data, TypeId33Type132.class);
                    if (event != null && event.getData() != null) {
                        if (!TextUtils.equals(mChannel, event.getData().getChannel())) {
                            //1 新区域
                            //0 同区域
                            int isNewDomain = 0;
                            // This comparison must run before the socket port and domain are
                            // overwritten below, or the old and new values would always match and
                            // the socket would never be disconnected.
                            if (mWebRoomDetailsBean.getData().getSocketPort() != event.getData().getSocketPort() || !TextUtils.equals(mWebRoomDetailsBean.getData().getSocketDomain(), event.getData().getSocketDomain())) {
                                isNewDomain = 1;
                            }
                            mCid = event.getData().getCid();
                            mChannel = event.getData().getChannel();
                            mWebRoomDetailsBean.getData().setChannel(mChannel);
                            mWebRoomDetailsBean.getData().setCid(mCid);
                            mWebRoomDetailsBean.getData().setTime(event.getData().getTime());
                            mWebRoomDetailsBean.getData().setSocketDomain(event.getData().getSocketDomain());
                            mWebRoomDetailsBean.getData().setSocketPort(event.getData().getSocketPort());
                            mWebRoomDetailsBean.getData().setSocketToken(event.getData().getSocketToken());
                            mWebRoomDetailsBean.getData().setChannelKey(event.getData().getChannelKey());
                            mWebRoomDetailsBean.getData().setTeam_stage(event.getData().getTeam_stage());
                            mWebRoomDetailsBean.getData().setShow_match_button(event.getData().isShow_match_button());
                            mWebRoomDetailsBean.getData().setAll_wheat_icon(event.getData().getAll_wheat_icon());

                            mWebRoomDetailsBean.getData().setMax_member(event.getData().getMax_member());
                            mWebRoomDetailsBean.getData().setMin_member(event.getData().getMin_member());
                            mWebRoomDetailsBean.getData().setMatch_mode(event.getData().getMatch_mode());
                            mWebRoomDetailsBean.getData().setMatch_code(event.getData().getMatch_code());

                            mWebRoomDetailsBean.getData().setTitle(event.getData().getTitle());
                            mWebRoomDetailsBean.getData().setLimit_team(event.getData().getLimit_team());
                            mWebRoomDetailsBean.getData().setSaibaoMatchId(event.getData().getSaibaoMatchId());
                            //团战配置
                            mWebRoomDetailsBean.getData().setEvent_pk_type(event.getData().getEvent_pk_type());
                            if (!TextUtils.isEmpty(event.getData().getTitle())) {
                                mView.updateRoomTitle(event.getData().getTitle());
                            }


                            /**
                             * 先退出语音，再登录语音
                             */
                            AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                            //关闭 所有语音
                            mView.closeAllVoice();

                            // The voice join reads mWebRoomDetailsBean, so every field copied
                            // above, such as channel key and cid, must be set before this call.
                            AudioHelper.getInstance().initAudioInRoom(mChannel, mWebRoomDetailsBean);


                            // The handler is registered only after the new channel has been
                            // joined, using the same updated mChannel.
                            AudioHandlerHelper.getInstance().setAudioHandler(mChannel, 2, audioHandlerAbstract);
                            if (ifInHostOrGuests(mCurrentUid)) {
                                AudioHelper.getInstance().setSelfRole(mChannel, true);
                                // Voice is reopened only when the mike label reads "闭麦", or reads
                                // "开麦" while mLive is 27; any other label leaves voice closed.
                                if ((mView.getTVMikeStatus().getText().equals("开麦") && 27 == mLive) || mView.getTVMikeStatus().getText().equals("闭麦")) {
                                    mView.openVoice(false);
                                }
                            }

                            if (!TextUtils.isEmpty(event.getData().getSocketDomain())) {
                                // BOOL_SET_CHANNEL is cleared before reconnecting. The old socket
                                // is dropped only when the domain or port changed; otherwise
                                // connectSocket is called on the existing one.
                                putBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL, false);
                                if (isNewDomain != 0)
                                    RoomSocketService.getInstance().disconnectSocket();
                                connectSocket(mWebRoomDetailsBean);
                            }
                            //存储
                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                            //发送房间视频处理事件
                            EventBus.getDefault().post(new RoomVideoHandleBean(4));
                        }
                        // This block runs whether or not the channel changed, so team fields are
                        // refreshed on every message, including repeats for the same channel.
                        if (mView.getSeatView() != null) {
                            mWebRoomDetailsBean.getData().setLimit_team(event.getData().getLimit_team());
                            mWebRoomDetailsBean.getData().setHide_qrcode(event.getData().getHide_qrcode());
                            mWebRoomDetailsBean.getData().setSaibaoMatchId(event.getData().getSaibaoMatchId());
                            mWebRoomDetailsBean.getData().setTeam_stage(event.getData().getTeam_stage());
                            //团战配置
                            mWebRoomDetailsBean.getData().setEvent_pk_type(event.getData().getEvent_pk_type());
                            if (mLive == 21 || RoomConditionUtils.isSquareSmallRoom(mLive))
                                mView.getSeatView().updateWebRoomDetailsBean(mWebRoomDetailsBean);
                            mView.getSeatView().showSeatView(event.getData().getTeam_stage(), event.getData().getTeam_countdown());

                            //获取团队麦位
                            if (mLive == 21 || RoomConditionUtils.isSquareSmallRoom(mLive))
                                mView.getSeatView().getTeamWheat(mCid);
                            long team_cd_countdown = event.getData().getTeam_cd_countdown();
                            // The cooldown shows only in stage 1 or below, or when event_pk_type
                            // is 3 or 8. For example, stage 2 with type 1 gives 0, while stage 2
                            // with type 3 keeps the server value.
                            if ((event.getData().getTeam_stage()) > 1 && 3 != event.getData().getEvent_pk_type() && 8 != event.getData().getEvent_pk_type()) {
                                team_cd_countdown = 0;
                            }
                            mView.updateTeamMatchCutDown(team_cd_countdown);
                            // The all-mike emoji icon is never updated when the platform string is
                            // "124".
                            if (!PlatformUtil.getPlatform().equals("124"))
                                mView.allWheatEmojiIcon(isHost(), getAllWheatIcon());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //type33 消息类型33 进场动画
    private void entranceAnimation(String data) {
        TypeId33Type4 event = GsonUtil.fromJson(data, TypeId33Type4.class);
        if (event != null && event.getData() != null) {
            TypeId33Type4.DataBeanX beanX = event.getData();
            // A uid above 800000000 gets the not-logged-in enter message instead of the user enter
            // message.
            if (beanX.getUid() > 800000000) {
                addUnLoginEnterRoomMessage(beanX.getUid());
            } else {
                //进场提示
                addEnterRoomMessage(UserInfoUtils.convertTypeId33Type4ToSocketUserInfo(event), event.getData().getBrand_url(), event.getData().getBrand_ratio());
            }

            //全服进场
            if (beanX.getIs_full() == 0) {
                if (!TextUtils.isEmpty(beanX.getSvga_app())) {
                    //欢迎svga
                    if (ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName())
                            && ActivityUtils.isScreenLocked(mView.getContext())) {
                        mView.addWelcomeSvga(event);
                    }
                }
            } else {
                // Full-screen entry effects carry an empty bomb number list and always use video
                // type 2.
                ArrayList<Integer> bobmNumber = new ArrayList<>();
                FullScreenBean fullScreenBean = new FullScreenBean(beanX.getSvga_app(), "", 0, 0, 0, 0, bobmNumber, beanX.getAttr());
                fullScreenBean.setLargeGift(false);//普通礼物
                fullScreenBean.setVideo_app_url(beanX.getVideo_app_url());
                fullScreenBean.setVideo_sound(beanX.getVideo_sound());
                fullScreenBean.setVideo_type(2);
                fullScreenBean.setVideo_app_md5(beanX.getVideo_app_md5());
                fullScreenBean.setVap_app_url(beanX.getVap_app_url());
                fullScreenBean.setVap_app_md5(beanX.getVap_app_md5());
                mView.initFullScreenAnimation(fullScreenBean);
            }
        }
    }

    // 语音消息和弹窗
    private void addVoiveMessageAndPop(String data) {
        try {
            TypeId33Type99 event = GsonUtil.fromJson(data, TypeId33Type99.class);
            if (event != null && event.getData() != null) {
                TypeId33Type99Data type99Data = event.getData();
                String micMassage = type99Data.getUid_msg();
                String micTextMsg = type99Data.getChat_msg();
                // With window 1, only the user the message names sees the volume popup. Otherwise,
                // the sound monitor popup is handled for that user or when the current user is the
                // host.
                if (type99Data.getWindow() == 1) {
                    if (type99Data.getUid() == mCurrentUid) {
                        new BaseRoomVolumeSetPop(mView.getContext(), type99Data.getWindow_pic(), type99Data.getWindow_desc()).showPopupWindow();
                    }
                } else {
                    if (type99Data.getUid() == mCurrentUid || mView.getHostUid() == mCurrentUid) {
                        // An empty uid_msg dismisses that user's sound popup instead of showing
                        // one.
                        if (TextUtils.isEmpty(micMassage)) {
                            SoundMonitorPopManager.getInstance().dismissPopView(type99Data.getUid());
                        } else {
                            Location location = mView.getSeatView().getLocationByUidForSound(type99Data.getUid());
                            View view = mView.getSeatView().getSeatViewPortraitByUid(type99Data.getUid());
                            SoundMonitorPopManager.getInstance().showPopView(view, type99Data.getUid(), micMassage, location);
                        }
                    }
                }

                if (!TextUtils.isEmpty(micTextMsg)) {
                    // The set holds uids as strings, so the current uid is concatenated to a
                    // string before the lookup.
                    if (type99Data.getUid() == mCurrentUid || getCanShowVoiceMessage().contains("" + mCurrentUid)) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(58);
                        chatMessageBean.setTypeId33Type99(type99Data);
                        mView.addMessage(chatMessageBean);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    //能收到语音消息的用户
    public Set<String> getCanShowVoiceMessage() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            // Once filled, the set is returned as it is; this method never clears it, so later
            // role changes are not added. If every list is empty, it is rebuilt on each call.
            if (canShowUidsSet.size() > 0) return canShowUidsSet;
            //主持人
            List<String> anchor_ids = mWebRoomDetailsBean.getData().getAnchor_ids();
            if (anchor_ids != null) {
                for (int i = 0; i < anchor_ids.size(); i++) {
                    canShowUidsSet.add(anchor_ids.get(i));
                }
            }

            //嘉宾list
            List webRoomData_waiter = mWebRoomDetailsBean.getData().getWaiter_ids();
            if (webRoomData_waiter != null) {
                for (int i = 0; i < webRoomData_waiter.size(); i++) {
                    // In mTypeID 5 with live 6, the current user from the waiter list is added
                    // only when they are hall captain. All other waiters are always added.
                    if (mTypeID == 5 && mWebRoomDetailsBean.getData().getLive() == 6 && ((String) webRoomData_waiter.get(i)).equals(mCurrentUid + "")) {
                        if (mWebRoomDetailsBean.getData().isHallCaptain()) {
                            canShowUidsSet.add((String) webRoomData_waiter.get(i));
                        }

                    } else {
                        canShowUidsSet.add((String) webRoomData_waiter.get(i));
                    }

                }
            }
            //管理员
            List userAdmin_list = mWebRoomDetailsBean.getData().getAdmin_user();
            if (userAdmin_list != null) {
                for (int i = 0; i < userAdmin_list.size(); i++) {
                    // Admin entries are turned into strings by concatenation because these lists
                    // are untyped.
                    canShowUidsSet.add("" + userAdmin_list.get(i));
                }
            }
            List userAdmin_spe_user = mWebRoomDetailsBean.getData().getAdmin_spe_user();
            if (userAdmin_spe_user != null) {
                for (int i = 0; i < userAdmin_spe_user.size(); i++) {
                    canShowUidsSet.add("" + userAdmin_spe_user.get(i));
                }
            }

            List<String> audioUsers = mWebRoomDetailsBean.getData().getManage_user();
            if (audioUsers != null) {
                for (int i = 0; i < audioUsers.size(); i++) {
                    canShowUidsSet.add(audioUsers.get(i));
                }
            }
        }
        return canShowUidsSet;
    }


    //type34 麦序队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type34Message(final Type34Message success) {
        // The queue flag is set before any checks, so it becomes true even when the message is
        // dropped.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);

        if (success != null && success.obj3 != null && mView.getState() != null) {
            String data = (String) success.obj3;
            MikePersonsListBean type34Message = GsonUtil.fromJson(data, MikePersonsListBean.class);
            // Queue lists for another cid are ignored. Which view gets the list depends only on
            // mTypeID.
            if (type34Message != null && type34Message.getCid() == mCid) {
                if (mTypeID == 7 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
                    mView.upBlindDatePop(1, type34Message);
                } else {
                    if (mTypeID == 28) {
                        mView.updateGuestList(type34Message);
                    } else if (mTypeID == 41 || mTypeID == 42) {
                        mView.updateGuestList(type34Message);
                        //队列
                    } else if (mTypeID == 58) {
                        mView.getSeatView().setQueueListData(type34Message.getData());
                    } else {
                        mView.updateAssignOrderList(type34Message);
                    }
                }
            }
        }
    }

    //type35 频道消息，出错时提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type35Message(final Type35Message success) {
        if (success != null && success.obj3 != null && mView.getState() != null) {
            String data = (String) success.obj3;
            AppTypeid35Bean appTypeid35Bean = GsonUtil.fromJson(data, AppTypeid35Bean.class);
            // When cid is missing or not an int, it stays -1, so the toast shows only if mCid is
            // also -1.
            int cid = -1;
            try {
                JSONObject object = new JSONObject(data);
                cid = object.getInt("cid");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A toast is shown only when the error code is non-zero.
            if (cid == mCid && appTypeid35Bean != null && appTypeid35Bean.getData() != null && appTypeid35Bean.getData().getError() != 0) {
                BaseToastUtils.getInstance().showToast(appTypeid35Bean.getData().getMessage());
            }
        }
    }

    /**
     * type36 消息：文字、礼物、宝箱、皇家礼物
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type36Message(final Type36Message event) {
        try {
            if (event != null && event.obj3 != null && mView.getState() != null) {
                String data = (String) event.obj3;
                JSONObject jsonObject = new JSONObject(data);
                JSONObject type36_data = jsonObject.getJSONObject("data");
                // A missing type, data or version throws JSONException, which drops the whole
                // message in the outer catch.
                int type = type36_data.getInt("type");
                String version = type36_data.getString("version");

                // The default of -1 means a message without a cid matches none of the cid-checked
                // branches.
                int cid = -1;
                try {
                    cid = jsonObject.getInt("cid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(version)) {
                    // 文字消息
                    if (type == 1 && cid == mCid) {
                        if (!mView.getShowActiveView()) {
                            if (!TextUtils.isEmpty(data)) {
                                AppTypeid36Bean appTypeid36Bean = GsonUtil.fromJson(data, AppTypeid36Bean.class);
                                addTextMessage(appTypeid36Bean);
                            }
                        }
                        // 礼物通知
                    } else if (type == 101 && cid == mCid) {
                        AppTypeid36GiftBean appTypeid36GiftBean = GsonUtil.fromJson(data, AppTypeid36GiftBean.class);
                        // The gift cid is checked again on the parsed bean, and gifts flagged
                        // is_ignore get no animation.
                        if (appTypeid36GiftBean != null && mCid == appTypeid36GiftBean.getCid() && appTypeid36GiftBean.getData() != null && !appTypeid36GiftBean.getData().isIs_ignore()) {
                            showSendGiftAnimation(GsonUtil.toJson(appTypeid36GiftBean.getData()), appTypeid36GiftBean.getUid());
                        }
                        // 宝箱通知
                    } else if (type == 102 && cid == mCid) {
                        if (!mView.getShowActiveView()) {
                            TypeId33BoxBean typeIdBoxBean36 = GsonUtil.fromJson(data, TypeId33BoxBean.class);
                            if (typeIdBoxBean36 != null && mCid == (typeIdBoxBean36.getCid())) {
                                ChatUtil.sendBoxMessage(typeIdBoxBean36, chatMessage -> {
                                    // The active view is checked again inside the callback, so a
                                    // box message that arrives after the active view is shown is
                                    // not added.
                                    if (mView.getShowActiveView()) return;
                                    mView.addMessage(chatMessage);
                                });
                            }
                        }
                        //皇家礼物通知
                    } else if (type == 191) {
                        AppTypeid36Type191Bean appTypeid36Type191Bean = GsonUtil.fromJson(data, AppTypeid36Type191Bean.class);
                        // A royal gift with cid 0 is shown in any room, along with gifts for the
                        // current cid; this branch does not check the outer cid.
                        if (appTypeid36Type191Bean != null && (appTypeid36Type191Bean.getCid() == mCid || appTypeid36Type191Bean.getCid() == 0)) {
                            if (appTypeid36Type191Bean.getData() != null) {
                                showSendRoyalGiftAnimation(appTypeid36Type191Bean);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理房间内的 type37 消息，按 data.type 分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type37Message(Type37Message message) {
        try {
            if (message != null && message.obj3 != null ) {
                // Nothing in this handler runs while the view reports no state object, so messages
                // that arrive before it exists are dropped, not queued.
                if(mView.getState()!=null) {
                    String api = (String) message.obj3;
                    JSONObject error_msg = new JSONObject(api);
                    // getJSONObject and getInt throw JSONException when "data" or "type" is
                    // missing; the outer catch then drops the whole message.
                    JSONObject data = error_msg.getJSONObject("data");
                    int type = data.getInt("type");
                    // -1 marks a message without a "cid" field. Such a message is handled in any
                    // room, while one that carries a cid is handled only when it equals mCid.
                    int cid = -1;
                    try {
                        cid = error_msg.getInt("cid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (cid == -1 || cid == mCid) {
                        int index;
                        switch (type) {
                            case 14://切换房间
                                AppTypeid36Type14Bean bean = GsonUtil.fromJson(api, AppTypeid36Type14Bean.class);
                                if (bean != null && bean.getData() != null) {
                                    AgoraToOrderRoomBean toOrderRoomBean = bean.getData();
                                    if (toOrderRoomBean == null || TextUtils.isEmpty(toOrderRoomBean.getGotypeid())) {
                                        break;
                                    }
                                    if (toOrderRoomBean.getGotypeid().equals("5")) {
                                        // The switch stays in place only when this is already a
                                        // typeid 5 room with fleet type 1 and mPtype is not 5.
                                        // Every other case leaves the room and joins the target
                                        // one.
                                        if (mTypeID == 5 && getFleetType() == 1 && mPtype!=5) {//当前已在该类房间内，只修改车队类型
                                            getWebRoomDetailsBean().getData().setFleet_type(0);
                                            mView.getSeatView().setFleetType(0);
                                            // The VIP button is shown only for live modes other
                                            // than 2 through 6, and only to a user on a host or
                                            // guest seat who is not the host.
                                            if (mView.getLive() != 2 && mView.getLive() != 3 && mView.getLive() != 4
                                                    && mView.getLive() != 5&& mView.getLive() != 6) {
                                                if(mView.ifInHostOrGuests(mCurrentUid)&&mView.getHostUid()!=mCurrentUid) {
                                                    mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // The changed details are written back to MMKV so
                                            // later reads of the stored room details see fleet
                                            // type 0.
                                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(getWebRoomDetailsBean()));
                                        } else {//退出当前房间并进入新房间
                                            NetUtils.reportAllVoice();
                                            // The current activity is finished before the join
                                            // starts; the new room opens as typeid 5 with the
                                            // target's live mode and entrance type 19.
                                            mView.getActivity().finish();
                                            JoinInRoomBean dataBean = new JoinInRoomBean(5, toOrderRoomBean.getChannel(), 0, true, true);
                                            dataBean.setLive(toOrderRoomBean.getLive());
                                            dataBean.setEntrance_type(19);
                                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, dataBean);
                                        }

                                    } else if (toOrderRoomBean.getGotypeid().equals("27")) {
                                        outTeam(false);
                                    } else {
                                        // Before leaving for another room type, this tears down
                                        // the float window, the audio channel of mChannel and the
                                        // last socket listeners, so none of them outlive this
                                        // room.
                                        FloatWindowUtils.getInstance().loginOutRoom();
                                        AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                        NetUtils.reportAllVoice();
                                        RoomSocketUtils.getInstance().removeLastSocketEven();
                                        RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                        // The entrance type is 2 when the current room has
                                        // roomType 1 and 1 otherwise, including when room details
                                        // are not loaded.
                                        int entrance_type = 1;
                                        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null
                                                && mWebRoomDetailsBean.getData().getRoomType() == 1) {
                                            entrance_type = 2;
                                        }
                                        mView.getActivity().finish();
                                        // Gotypeid was checked as non-empty above, so it is parsed
                                        // as an int here.
                                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, new JoinInRoomBean(TextUtils.isEmpty(toOrderRoomBean.getGotypeid())?
                                                -1:Integer.parseInt(toOrderRoomBean.getGotypeid()), toOrderRoomBean.getChannel(), entrance_type, true, true));
                                    }
                                }
                                break;
                            case 9:

                                addOrderMessage(api);
                                break;
                            case 2://图片消息
                                addImageMessage(api);
                                break;
                            // Types 31 and 30 are both handled by addUpMikeMessage.
                            case 31:
                                addUpMikeMessage(api);
                                break;

                            case 30:
                                addUpMikeMessage(api);
                                break;


                            case 4:// 禁言房间内用户

                                AppTypeid36Type4Bean type4Bean = GsonUtil.fromJson(api, AppTypeid36Type4Bean.class);
                                if (type4Bean != null && type4Bean.getData() != null) {
                                    JinYanBean jinYanBean = type4Bean.getData();
                                    // A mute notice without a version is ignored.
                                    if (jinYanBean != null && !TextUtils.isEmpty(jinYanBean.getVersion())) {
                                        // Muting clears the chat flag and sets speaking to 0 in
                                        // the stored room details, so a later reload keeps the
                                        // user muted.
                                        putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                                        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                                            mWebRoomDetailsBean.getData().setSpeaking(0);
                                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));

                                        }
                                        // closeVoice(false) is called only when the mic label
                                        // reads "闭麦".
                                        if(mView!=null&&mView.getTVMikeStatus().getText().equals("闭麦")) {
                                            mView.closeVoice(false);
                                        }
                                        BaseToastUtils.getInstance().showToast("您已被禁言");
                                    }
                                }
                                break;
                            case 38:
                                AppTypeid36Type38Bean creatTeamLolMsgBean = GsonUtil.fromJson(api, AppTypeid36Type38Bean.class);
                                // The bean's own cid must also equal mCid. The outer check lets
                                // through messages without a cid, and this one does not.
                                if (creatTeamLolMsgBean != null && creatTeamLolMsgBean.getData() != null && creatTeamLolMsgBean.getCid() == mCid) {
                                    addCreatTeamMessage(creatTeamLolMsgBean.getData());
                                }

                                break;

                            case 49://撤回消息
                                AppTypeid37Type49Bean cheXiaoBeanBean = GsonUtil.fromJson(api, AppTypeid37Type49Bean.class);
                                CheXiaoBean cheXiaoBean = cheXiaoBeanBean != null ? cheXiaoBeanBean.getData() : null;
                                if (cheXiaoBeanBean != null && cheXiaoBean != null && !TextUtils.isEmpty(cheXiaoBean.getVersion())) {
                                    index = -1;
                                    // There is no break, so if several messages share the session
                                    // id, the last match in the list is the one marked as
                                    // withdrawn.
                                    for (int i = 0; i < MessageListUtils.getInstance().getMessageListSize(); i++) {
                                        if (!TextUtils.isEmpty(cheXiaoBean.getSessionid()) && !TextUtils.isEmpty(MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id())) {
                                            if (MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id().equals(cheXiaoBean.getSessionid())) {
                                                index = i;
                                            }
                                        }
                                    }
                                    // The size is checked again before get(index), so a list that
                                    // shrank after the scan does not throw.
                                    if (index != -1 && MessageListUtils.getInstance().getMessageListSize() > index) {
                                        MessageListUtils.getInstance().getMessageList().get(index).setIfBeCheXiao(true);
                                        mView.notifyItemChanged(index);
                                    }
                                    // The float window is given the withdrawal even when no
                                    // message in the list matched.
                                    ScreenShareFloatWindowUtils.getInstance().dealChexiaoMsg(cheXiaoBean);
                                }
                                break;
                            case 61://更新歌词视图位置
                                AppTypeid37Type61Bean type61Bean = GsonUtil.fromJson(api, AppTypeid37Type61Bean.class);
                                if (type61Bean != null && type61Bean.getData() != null) {
                                    mView.getSeatView().updateLrcViewPosition(type61Bean.getData());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 一区主播列表数据刷新
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type39Message(Type39Message message) {

        // Anchor list updates are applied only in live mode 1; parse failures drop the message.
        if (message != null && message.obj3 != null && mView.getLive() == 1) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid39Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid39Bean.class);
                if (gameUserChangesBean != null) {
                    mView.upDataLive1Users(gameUserChangesBean.getData());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 有人购买专家服务
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type40Message(Type40Message message) {

        if (message != null && message.obj3 != null) {
            String string = (String) message.obj3;
            try {
                AppTypeid40Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTypeid40Bean.class);
                if (gameUserChangesBean != null) {
                    OrderBean orderBean = new OrderBean(-1, mCid, mCookieStr, gameUserChangesBean.getUid());
                    orderBean.setTypeid(mTypeID);
                    // Type 1 posts "setorder" and any other type posts "setqueue", both with the
                    // same OrderBean for the sender's uid.
                    EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == gameUserChangesBean.getType() ? "setorder" : "setqueue", orderBean));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 弹出提示信息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type50Message(Type50Message message) {
        if (message != null && message.obj3 != null) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid50Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid50Bean.class);
                if (gameUserChangesBean != null&&gameUserChangesBean.getData()!=null) {
                    BaseToastUtils.getInstance().showToast(gameUserChangesBean.getData().getMsg());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 更新座位视图的阶段
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type51Message(Type51Message message) {
        // Only typeid 33 and 37 rooms use a stage-based seat view. The cast below depends on this
        // check, and a failed cast is caught and the message dropped.
        if (message != null && message.obj3 != null&&(mTypeID==33||mTypeID==37)) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid51Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid51Bean.class);
                if (gameUserChangesBean != null&&gameUserChangesBean.getData()!=null) {
                    if(mTypeID==33) {
                        ((Type33SeatView) mView.getSeatView()).changeBlindStage(gameUserChangesBean.getData().getStage(),gameUserChangesBean.getData().getDesc());
                    }else if(mTypeID==37) {
                        ((Type37SeatView) mView.getSeatView()).changeBlindStage(gameUserChangesBean.getData().getStage(),gameUserChangesBean.getData().getDesc());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 播放对应的音效
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type52Message(Type52Message message) {
        if (message != null && message.obj3 != null&&(mTypeID==33||mTypeID==37)) {
            String string = (String) message.obj3;
            try {
                AppTeamTypeid52Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTeamTypeid52Bean.class);
                // The sound plays only when the message cid equals mCid. Without this check,
                // another room's event could play here.
                if (gameUserChangesBean != null&&gameUserChangesBean.getData()!=null&&mCid==gameUserChangesBean.getCid()) {
                    int rawPath = ChatRoomToolHelper.getRawPath(gameUserChangesBean.getData().getTypeid());
                    // A raw path of 0 means no sound is mapped for this typeid, so nothing plays.
                    if(rawPath!=0) {
                        SingleMediaPlayerUtils.getInstance().resetMedia("", true,rawPath);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 更新座位视图的游戏状态
     */


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type53Message(Type53Message message) {
        if (message != null && message.obj3 != null) {
            String string = (String) message.obj3;
            // && binds tighter than ||, so this reads (typeid 5 and live 4 or 5) or typeid 35. For
            // example, typeid 5 with live 3 is skipped, and typeid 35 passes with any live mode.
            if(mTypeID == 5&&(mView.getLive()==4||mView.getLive()==5)||mTypeID==35) {
                AppTypeid53Bean gameUserChangesBean = GsonUtil.fromJson(string, AppTypeid53Bean.class);
                if(gameUserChangesBean != null&&gameUserChangesBean.getData()!=null&&mCid==gameUserChangesBean.getData().getCid()) {
                    // Type 2000 carries text for the chat list instead of a seat state change.
                    if(gameUserChangesBean.getData().getType()==2000) {
                        sendSubjudgeNotice(gameUserChangesBean.getData().getMsg());
                    }else {
                        // The typeid 35 check and the typeid 5 checks are independent. Each picks
                        // the seat view class that matches its room, so the casts rely on these
                        // conditions.
                        if(mTypeID==35) {
                            Type35SeatView type35SeatView = (Type35SeatView) mView.getSeatView();
                            if (type35SeatView != null) {
                                type35SeatView.changeCurrentState(gameUserChangesBean);
                            }
                        }
                        if(mTypeID==5&&mView.getLive()==4) {
                            Type1003SeatView type1003SeatView = (Type1003SeatView) mView.getSeatView();
                            if(type1003SeatView!=null) {
                                type1003SeatView.changeCurrentState(gameUserChangesBean);
                            }
                        } else if(mTypeID==5&&mView.getLive()==5){
                            Type1005SeatView type1005SeatView = (Type1005SeatView) mView.getSeatView();
                            if (type1005SeatView != null) {
                                type1005SeatView.changeCurrentState(gameUserChangesBean);
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * 悬浮窗未显示时，收到无错误的消息则关闭语音
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type54Message(Type54Message message) {
        // While the float window is showing, these messages are ignored. Otherwise the voice
        // closes only for a message of this room whose error is 0.
        if (message != null && message.obj3 != null && !FloatWindowUtils.getInstance().ifShowing()) {
            AppTypeid54Bean type54Bean = GsonUtil.fromJson(((String) message.obj3), AppTypeid54Bean.class);
            if (type54Bean != null && type54Bean.getCid()==mCid && type54Bean.getData()!=null&&type54Bean.getData().getError()==0) {
                mView.closeVoice(false);
            }
        }

    }

    /**
     * An empty msg adds nothing to the chat list.
     */
    private void sendSubjudgeNotice(String msg) {//发送提示消息
        if(!TextUtils.isEmpty(msg)) {
            ChatMessageBean chatMessageBean = new ChatMessageBean(29);
            RoomSubJudgeMsgBean bean = new RoomSubJudgeMsgBean(msg);
            chatMessageBean.setRoomSubJudgeMsgBean(bean);
            mView.addMessage(chatMessageBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenGiftUnReader(EvenTagBean evenTagBean) {
        // Tag 5044 closes the room only while a view is attached.
        if (evenTagBean != null && evenTagBean.getTag() == 5044) {
            if (mView == null) {
                return;
            } else {
                mView.finishChatRoom(false);
            }
        } else if (evenTagBean != null && evenTagBean.getTag() == 5061 &&
                evenTagBean.getRunGameLiveBean() != null && evenTagBean.getRunGameLiveBean().getData() != null) {
            // Runs 500 ms later on handlerPresenter. The current room page is finished first, then
            // the channel from the event's live data is joined with entrance type 19.
            handlerPresenter.postDelayed(() -> {
                mView.getActivity().finish();
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5,
                        evenTagBean.getRunGameLiveBean().getData().getChannel(), 0, true, true);
                joinInRoomBean.setLive(evenTagBean.getRunGameLiveBean().getData().getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            },500);
        }else if (evenTagBean != null && evenTagBean.getTag() == 5062) {
            mView.resetAudioButton(false);//修改状态
        }else if (evenTagBean != null && evenTagBean.getTag() == 5063) {
            mView.notifyMessagesAdapter();
        } else if (evenTagBean != null && evenTagBean.getTag() == 5070) {
            // Only positive user ids trigger a lookup. When value2 is positive it wins and value1
            // is replaced by -1. For example, value2 7 gives (userInfo,false,-1,7), while value2 0
            // with value1 3 gives (userInfo,false,3,-1).
            if(evenTagBean.getValue() > 0) {
                RoomUtils.getUsersInfo("" + evenTagBean.getValue(),true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo userInfo) {
                        super.getUserInfoSuccess(userInfo);
                        if (userInfo != null) {
                            if(evenTagBean.getValue2() > 0) {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(userInfo,false,-1, (int) evenTagBean.getValue2());
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            } else {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(userInfo,false,evenTagBean.getValue1(),-1);
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            }
                        }
                    }
                    @Override
                    public void getUserInfoFailure() {
                        super.getUserInfoFailure();
                        BaseToastUtils.getInstance().showToast("用户信息获取异常，请检查网络");
                    }
                });
            }
        } else if (evenTagBean != null && evenTagBean.getTag() == 5072) {
            CidBean cidBean = new CidBean(mCid);
            cidBean.setTypeid(mTypeID);
            cidBean.setFirst(1);
            cidBean.setVer(1);
            // Entrance type 101 is sent as 5; every other value passes through unchanged, e.g. 19
            // stays 19.
            cidBean.setEntrance_type(mEnterType == 101 ? 5 : mEnterType);
            cidBean.setEntrance_position(mEntrancePosition);
            // Extra fields are added before posting, so they go out with the same setchannel
            // message.
            addSetChannelExtra(cidBean);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel", cidBean));
        } else if(evenTagBean != null && evenTagBean.getTag() == 5090) {
            NextStepBean nextStepBean = evenTagBean.getNextStepBean();
            if(nextStepBean != null) {
                clickStepInMarryRoon(nextStepBean);
            }
        } else if(evenTagBean != null && evenTagBean.getTag() == 6600) {
            boolean ifHostGuest = mView.ifInHostOrGuests(mCurrentUid);
            boolean ifRoomGame = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid);
            // Users with no host or guest seat and outside a type-51 game team get the button
            // state reset here. Returning early also leaves the T115 flag unset.
            if(!ifRoomGame && !ifHostGuest) {//不在组队情况下不显示麦按钮 （不论上麦与否）
                mView.changeRoomBottomButtonState(-1,0,-2,-2,-2);
                return;
            }
            // The mic state is read from the button label unless this presenter was set up while
            // the float window was open or by a page resume. After the first 6600 event the T115
            // flag is set, so every later event also reads the label. Only that first event after
            // a float-window or resume setup falls back to the stored voice flag.
            boolean keepMikeText = (!mFloatWindowOpen && !mInitByPageResume) || getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115);
            putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115,true);
            boolean isOpenMic;
            if(keepMikeText) {
                // The label text must match exactly; any other text counts as the mic being off.
                isOpenMic = mView.getTVMikeStatus().getText().equals("开麦");
            } else {
                isOpenMic = !getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
            }
            // The first argument is 0 here and -1 in the branch above. The second is 0 when
            // isOpenMic is true, else -1.
            mView.changeRoomBottomButtonState(0,isOpenMic?0:-1,-2,-2,-2);
        } else if(evenTagBean != null && evenTagBean.getTag() == 6601) {
            // Only a non-empty message string is sent as a notice.
            String s = evenTagBean.getMessageStr();
            if(!TextUtils.isEmpty(s)) {
                sendSubjudgeNotice(s);
                return;
            }
        } else if(evenTagBean != null && evenTagBean.getTag() == 6631) {
            showTaskRedRoundIcon(false);
        }
    }

    /**
     * The view update runs first, so it takes effect even if an exception follows. The in-memory
     * details and the MMKV copy get complete_state 1 when shown and 0 when hidden. Any exception
     * is swallowed.
     */
    private void showTaskRedRoundIcon(boolean isShow) {
        try {
            mView.showTaskRedRoundIcon(isShow);
            boolean isCompleteState = mWebRoomDetailsBean.getData().getComplete_state() == 1;
            // Writes happen only on a change, e.g. hiding while complete_state is 1 sets both
            // copies to 0.
            if(isCompleteState != isShow) {
                if(mWebRoomDetailsBean != null) {
                    mWebRoomDetailsBean.getData().setComplete_state(isShow ?1:0);
                }
                String string = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                if(!TextUtils.isEmpty(string)) {
                    // The cached JSON is parsed, one field is changed and the whole object is
                    // written back, so its other fields are kept.
                    WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(string,WebRoomDetailsBean.class);
                    webRoomDetailsBean.getData().setComplete_state(isShow ?1:0);
                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS,GsonUtil.toJson(webRoomDetailsBean));
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * Tag 6555 is tested before any message string, so a 6555 event closes the room whatever its
     * string. Every later branch matches on the message string, and the tag then acts as a
     * sub-code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventVolcAudioStream(BaseEvenTagBean evenTagBean) {
        if(evenTagBean != null) {
            if(evenTagBean.getTag() == 6555) {
                mView.finishChatRoom(true);
            } else if(evenTagBean.getMessageStr() != null && "unsubscribeAudioStream".equals(evenTagBean.getMessageStr())) {
                int uid = evenTagBean.getValue();
                if(mView != null) {
                    mView.closeUserVoiceAnimation(uid);
                }
            } else if(evenTagBean.getMessageStr() != null && "openMic".equals(evenTagBean.getMessageStr())) {
                if(mView != null) {
                    mView.openVoice(false);
                }
            } else if(evenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(evenTagBean.getMessageStr())) {
                if(mView != null) {
                    mView.getSeatView().openRoomPetH5();
                }
            } else if(evenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(evenTagBean.getMessageStr())) {
                if(mView != null) {
                    mView.getSeatView().openRoomPetH5();
                }
            } else if(evenTagBean.getMessageStr() != null && "screenShareFloatViewClick".equals(evenTagBean.getMessageStr())) {  //投屏
                if(mView != null) {
                    String action = "";
                    int screenUid = -1;
                    // Tags 1, 2, 3, 10 and 11 only pick the action and keep screenUid at -1. Tags
                    // 100 and 120 also carry the sharer uid in value. Any other tag still reports,
                    // with an empty action and uid -1.
                    if(1 == evenTagBean.getTag()) {
                        action = "screenSmall";
                    } else if(2 == evenTagBean.getTag()) {
                        action = "screenBig";
                    } else if(3 == evenTagBean.getTag()) {
                        action = "screenFull";
                    } else if(10 == evenTagBean.getTag()) {
                        action = "screenZoom";
                    } else if(11 == evenTagBean.getTag()) {
                        action = "screenUnZoom";
                    } else if(100 == evenTagBean.getTag()) {
                        action = "screenReceived";
                        screenUid = evenTagBean.getValue();
                    } else if(120 == evenTagBean.getTag()) {//主动关闭分享浮窗
                        // For tag 120 the seat view's share icon is hidden before the close is
                        // reported.
                        if(mView.getSeatView() != null) {
                            mView.getSeatView().showScreenShareIcon(-1,false);
                        }
                        screenUid = evenTagBean.getValue();
                        action = "screenClose";
                        ApmDotHelper.dotUserPath("聊天室模块","关闭uid = "+screenUid + " 的投屏浮窗（主动）");
                    }
                    try {
                        JSONObject reportData = new JSONObject();
                        reportData.put("screenShareUid",screenUid);
                        mView.addReport(action,reportData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if(evenTagBean.getMessageStr() != null && "showNewUserDetailPop".equals(evenTagBean.getMessageStr())) {  //弹出用户资料
                int uid = evenTagBean.getValue();
                // No profile popup opens for non-positive ids or for the current user.
                if(uid > 0 && uid != mCurrentUid) {
                    mView.showInfoView(uid,false,false,0,-1,-1,-1);
                }
            } else if(evenTagBean.getMessageStr() != null && "teacherCardClick".equals(evenTagBean.getMessageStr())) {  //点击导师卡片
                int academyUid = evenTagBean.getValue();
                try {
                    JSONObject reportData = new JSONObject();
                    reportData.put("fleet_id",academyUid);
                    mView.addReport("click_card",reportData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(evenTagBean.getMessageStr() != null && "kingTeamLogReport".equals(evenTagBean.getMessageStr())) {
                int academyUid = evenTagBean.getValue();
                int tag = evenTagBean.getTag();
                try {
                    JSONObject reportData = new JSONObject();
                    String action = "";
                    // Tags 1 and 2 send the voice user id and tag 3 sends no fields. Other tags
                    // leave action empty, and nothing is reported.
                    if(1 == tag) {
                        action = "bul_voice_im";
                        reportData.put("voice_user_id",academyUid);
                    } else if(2 == tag) {
                        action = "bul_voice_dubbing";
                        reportData.put("voice_user_id",academyUid);
                    } else if(3 == tag){
                        action = "draw_tap_join";
                    }
                    if(!TextUtils.isEmpty(action)) {
                        mView.addReport(action,reportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(evenTagBean.getMessageStr() != null && evenTagBean.getMessageStr().contains("fleet_optimize")) {  //酒馆逻辑优化参数
                try {
                    String action = evenTagBean.getMessageStr().replace("fleet_optimize&&","");
                    int tag = evenTagBean.getTag();
                    JSONObject reportData = new JSONObject();
                    reportData.put("fleet_id",getCurrFid() );
                    // Tag 1 reports the disband window. Tag 2 reports the ddz window with its
                    // count as a string, e.g. value 3 gives "3". Any other tag reports only
                    // fleet_id.
                    if(1 == tag) {
                        reportData.put("window_type","disband");
                    } else if(2 == tag) {
                        reportData.put("window_type","ddz");
                        reportData.put("ddz_show_num",""+evenTagBean.getValue());
                    }
                    mView.addReport(action,reportData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(evenTagBean.getMessageStr() != null && evenTagBean.getMessageStr().contains("onekeyTeam")) {  //战队一键弹窗日志
                try {
                    String action = evenTagBean.getMessageStr().replace("onekeyTeam&&","");
                    int tag = evenTagBean.getTag();
                    JSONObject reportData = new JSONObject();
                    // Fleet fields are added only in type 5 rooms. fleet_id is added only when the
                    // room details hold a positive id.
                    if(5 == mTypeID && mView != null) {
                        if(mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getFleet_id() > 0) {
                            reportData.put("fleet_id",mWebRoomDetailsBean.getData().getFleet_id());
                        }
                        reportData.put("fleet_captain_id",mView.getHostUid());
                    }
                    if(1 == tag) {
                        reportData.put("window_type","onekey");
                    } else if(2 == tag) {
                        reportData.put("window_type","avatar");
                    } else if(3 == tag) {
                        reportData.put("window_type","start_game");
                    }
                    if(mView != null) {
                        mView.addReport(action,reportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 婚礼点击，事件点击
     */
    private void clickStepInMarryRoon(NextStepBean nextStepBean) {
        // Replies with a non-zero error are ignored. Type 1 opens the invite popup and type 2 the
        // finish popup; other types do nothing. A popup of the same kind that is still showing is
        // dismissed before the field is replaced, so at most one of each kind stays referenced.
        if(nextStepBean == null || nextStepBean.getError() != 0) {
            return;
        }
        if(nextStepBean.getData() != null && nextStepBean.getData().getType() == 1) {
            if(baseInviteBrideAndGroomPop != null && baseInviteBrideAndGroomPop.isShowing()) {//已经弹出，就需要关掉
                baseInviteBrideAndGroomPop.dismiss();
            }
            baseInviteBrideAndGroomPop = new BaseInviteBrideAndGroomPop(mView.getContext(),mCid, nextStepBean.getData());
            baseInviteBrideAndGroomPop.showPopupWindow();
        } else if(nextStepBean.getData() != null && nextStepBean.getData().getType() == 2) {
            if(baseMarryFinishPop != null && baseMarryFinishPop.isShowing()) {//已经弹出，就需要关掉
                baseMarryFinishPop.dismiss();
            }
            baseMarryFinishPop = new BaseMarryFinishPop(mView.getContext(),mCid, nextStepBean);
            baseMarryFinishPop.showPopupWindow();
        }
    }

    @Override
    public void voiceRemoteBack(int uid) { //远程-订阅与否
        // The user's own stream is never muted here. Remote streams are muted only after the
        // wheat-list flag is set and only for users without a host or guest seat.
        if(mCurrentUid != uid) {
            boolean ifHostGuest = mView.ifInHostOrGuests(uid);
            boolean isTeam = mView.ifInSameTeam(uid);
            if(RoomConditionUtils.isUnityGameRoom(mTypeID,mLive)) {//是组队游戏房
                // In Unity game rooms, users in a type-51 game team or in a started game keep
                // their audio.
                boolean ifTeamGame = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(uid);
                boolean isJoinGameAndStart = WebViewManager.Companion.getInstance().isJoinGameAndStart(uid);
                if(getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !ifHostGuest && !ifTeamGame && !isJoinGameAndStart) {//上麦成功-监听socket数据
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid,uid, true);
                }
            } else {
                // Screen-share uids are never muted. Other users outside the same team lose both
                // the room stream and the team stream.
                if(!ChatUtil.checkScreenShareUid(uid)) {
                    if(getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !ifHostGuest && !isTeam) {//上麦成功-监听socket数据
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel,mCurrentUid, uid,true);
                        AudioHelper.getInstance().muteRoomTeamAudioStream(uid,true);
                    }
                }
            }

        }
    }

    @Override
    public void voiceLocalBack() { //本地-上传或者关闭
        // The local role is set off only when the current user has neither a host or guest seat
        // nor a team.
        if(mView != null) {
            boolean ifHostGuest = mView.ifInHostOrGuests(mCurrentUid);
            if(!ifHostGuest && !mView.ifInTeam(mCurrentUid)) {
                AudioHelper.getInstance().setSelfRole(mChannel, false);
            }
        }
    }

    /**
     * 获取当前用户所在队伍的状态
     */
    @Override
    public TeamStatusBean getTeamStatusByUid(int uid, int teamType) {
        // Without room details this returns a TeamStatusBean built with 0.
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
            return mView.getSeatView().getTeamStatusByUid(mTypeID,mCurrentUid, getWebRoomDetailsBean().getData().getFleetnum());
        }
        return new TeamStatusBean(0);
    }

    @Override
    public void joinFleetTeam(int fid, int position, int state) {
        /**
         * 设置我所在的队伍
         */
        if (mTypeID == 27) {
            JoinTeamBean teamBean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position, 1, mView.getSeatView().getCurrentTeamSeatNum());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", teamBean));
        } else {
            JoinTeamBean teamBean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", teamBean));
        }
    }

    public void getOrderSongAllData(int cid,String tid,int currentPage) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderSongAllData("json", cid, tid ,currentPage,
                        10, 4)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<RoomSongBean>>() {
                    @Override
                    public void onNext(BaseBean1<RoomSongBean> baseBean1) {
                        super.onNext(baseBean1);
                        // The loading dialog is cancelled on both the reply and the error path.
                        CommonDialog.cancelDialog();
                        if (baseBean1 != null&&baseBean1.isOk()){
                            if (mView!=null){
                                mView.returnRoomSongData(baseBean1.data);
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("歌单数据获取失败");
                    }
                });
    }

    public void orderSongRequest(String mediaId,int cid) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .orderSongRequest("json",mediaId,cid,4)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 baseBean1) {
                        super.onNext(baseBean1);
                        if (baseBean1.isOk()){

                            BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        }else {
                            BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void weddingBlessing(int cid, int uid,String keyStr) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .weddingBlessing(cid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 baseBean1) {
                        super.onNext(baseBean1);
                        BaseToastUtils.getInstance().showToast(baseBean1.error_msg);
                        // On a non-ok reply or an error the value under keyStr is overwritten with
                        // an empty string; on success it is kept.
                        if(!baseBean1.isOk()) {//失败后清空缓存
                            MmkvDataUtils.getInstance().writeString(keyStr,"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MmkvDataUtils.getInstance().writeString(keyStr,"");//失败后清空缓存
                    }
                });
    }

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
