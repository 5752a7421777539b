/*
 * Holds one chat-room message: an int type code set by the constructor, the sender uid, a few
 * status flags, and many optional payload objects, each with its own getter and setter. A new
 * instance has every payload field null, so the caller fills only the payloads it needs and
 * readers check for null before use. Nothing in this class links a payload to the type value. The
 * class keeps no other state and has no required call order. The one exception to single-field
 * accessors is setAtUsers, which stores the mention list and the highlight-permission flag
 * together.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.FarmHarvestMsgBean;
import com.brarofen.chatroom.bean.KingGamePlayerAudioMsgBean;
import com.brarofen.chatroom.bean.KingTeamAudioMsgBean;
import com.brarofen.chatroom.bean.KingTeamAudioPlusMsgBean;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.SongGameInviteBean;
import com.brarofen.chatroom.bean.SongGameRankInfo;
import com.brarofen.chatroom.bean.TeacherCardInfo;
import com.brarofen.chatroom.bean.TeacherGameMessageInfo;
import com.brarofen.chatroom.bean.TeacherShareGameMessageInfo;
import com.brarofen.chatroom.bean.TeamMatchLaunchMessageInfo;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type157Bean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamYunDingJJMsgBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.OrderMsgBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;
import com.brarofen.chatroom.bean.typebean.TypeId33Type131;
import com.brarofen.chatroom.bean.typebean.TypeId33Type181List;
import com.brarofen.chatroom.bean.typebean.TypeId33Type201Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type203Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type207Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type208Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type221Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.bean.typebean.TypeId33Type39;
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.bean.typebean.TypeId33Type52;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type72;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.bean.typebean.TypeId33Type91;
import com.brarofen.chatroom.bean.typebean.TypeId33Type95;
import com.brarofen.chatroom.bean.typebean.TypeId33Type99Data;
import com.brarofen.chatroom.bean.typebean.UserPhotoWallItem;

import java.util.List;

/**
 * 聊天消息
 */
public class ChatMessageBean {
    // 消息类型
    private int type;
    // 消息发送者ID
    private String uid;
    /**
     * Starts false for every new message. Only setIfBeCheXiao changes it, and isIfBeCheXiao reads
     * it, so the boolean getter has the "is" prefix in front of the field's own name.
     */
    private boolean ifBeCheXiao = false;
    /**
     * An int that starts at 0 for each new message. This class reads and writes it only through
     * getRedStatus and setRedStatus; the value is independent of the redBean and roomRedMsg
     * payloads.
     */
    private int redStatus = 0;
    /**
     * Stays null until set. Its accessors are getSafeMsg and setSafeMsg rather than names built
     * from the underscored field name, so search for those when tracing where it is filled.
     */
    private String safe_msg;
    /**
     * Initialised to an empty string rather than null, so reading it before any set gives a
     * non-null String; it becomes null again only if setSeedion_id is passed null.
     */
    private String seedion_id = "";
    /**
     * Each payload field from here on starts null and is written only through its setter, so a
     * message carries just the payloads its producer set. A reader should null-check before
     * dereferencing any of them.
     */
    private RoomAnnouncementBean roomAnnouncementBean;
    private RoomTextBean roomTextBean;
    private OrderMsgBean orderMsgBean;
    private UpDownMikeMsgBean upDownMikeMsgBean;
    private RoomGiftMsgBean roomGiftMsgBean;
    private RedBean redBean;
    private RoomRedMsg roomRedMsg;
    private ImageMsgBean imageMsgBean;
    private JumpGameMsg jumpGameMsg;
    /**
     * Its accessors are getMsgCreatTeamBean and setMsgCreatTeamBean, named after this field rather
     * than after the CreatTeamMsgBean type.
     */
    private CreatTeamMsgBean msgCreatTeamBean;
    private CreatTeamLolMsgBean creatTeamLolMsgBean;
    private CreatTeamYunDingJJMsgBean creatTeamYunDingJJMsgBean;
    private Typeid15Bean typeid15Bean;
    private RoomSendBoxMsgBean roomSendBoxMsgBean;
    private RoomOpenBoxMsgBean roomOpenBoxMsgBean;
    private TypeId33Type35 typeId33Type35;
    private FarmHarvestMsgBean farmHarvestMsgBean;
    private TypeId33Type43 typeId33Type43;
    private TypeId33Type36 typeId33Type36;
    private TypeId33Type39 typeId33Type39;
    private TypeId33Type64 typeId33Type64;
    private TypeId33Type52 typeId33Type52;
    private TypeId33Type72 typeId33Type72;
    /**
     * Holds the nested BaseGameRoleData type from TypeId33Type84, not the outer type, and is
     * reached through getTypeId33Type84Data and setTypeId33Type84Data.
     */
    private TypeId33Type84.BaseGameRoleData typeId33Type84Data;
    private TypeId33Type201Data typeId33Type201Data;
    private TypeId33Type56 typeId33Type56;
    /**
     * The field name has no "Data" suffix but holds a TypeId33Type99Data, and its accessors are
     * getTypeId33Type99 and setTypeId33Type99.
     */
    private TypeId33Type99Data typeId33Type99;
    private TypeId33Type95 typeId33Type95;
    private RoomSubJudgeMsgBean roomSubJudgeMsgBean;
    private RoomDriveTimeBean roomDriveTimeBean;
    private KingTeamAudioMsgBean kingTeamAudioMsgBean;
    /**
     * Written by setKingTeamAudioPlusMsgBean, whose parameter is named kingTeamAudioMsgBean; that
     * setter still assigns here and leaves the non-plus field unchanged.
     */
    private KingTeamAudioPlusMsgBean kingTeamAudioPlusMsgBean;
    private KingGamePlayerAudioMsgBean kingGamePlayerAudioMsgBean;
    private RadioGuardBean radioGuardBean;
    private RoomGuardMsgBean roomGuardMsgBean;

    /**
     * The sender's SocketUserInfo; it is separate from uid, and neither setter updates the other,
     * so the two can disagree if only one is set.
     */
    private SocketUserInfo chatUserInfo;
    private SongGameInviteBean songGameInviteBean;
    private SongGameRankInfo songGameRankInfo;

    private ConfessionMsgBean confessionMsgBean;
    // 表示艾特你的用户
    private List<TextMsgBean.AtUser> atUsers;
    /**
     * Starts false; setExposed writes it and isExposed reads it. It is independent of both
     * highlight flags below.
     */
    private boolean isExposed = false;
    /**
     * Starts false and changes only through setHighLightStatus; setAtUsers does not touch it.
     */
    private boolean isHighLightStatus = false;
    /**
     * Has no initializer, so Java makes it false. Being private with no setter of its own, it
     * changes only when setAtUsers is called.
     */
    private boolean isPermitHighLight;
    private String uniqid;
    /**
     * An int defaulting to 0 when never set; this class only stores and returns it.
     */
    private int face;
    /**
     * The setter keeps the caller's list reference without copying, so later changes to that list
     * show through getUserPhotoWall.
     */
    private List<UserPhotoWallItem> userPhotoWall;
    private TypeId33Type126 typeId33Type126;
    private TypeId33Type131 typeId33Type131;

    // AI接答需要的数据
    private SituationPuzzleGameData aiAnswerData;
    // 上下标
    private int index;
    /**
     * Its accessors are getTypeId33Type203 and setTypeId33Type203, without the "Data" suffix the
     * field and type carry.
     */
    private TypeId33Type203Data typeId33Type203Data;

    /**
     * Public with no getter or setter in this class, so other code can only read or write it
     * directly; it starts null like the private payloads.
     */
    public TypeId33Type208Data typeId33Type208Data;

    /**
     * Also public with no accessors here, so it is used by direct field access and starts null.
     */
    public TypeId33Type91 typeId33Type91;

    private TypeId33Type207Data typeId33Type207Data;

    /**
     * Written by setTypeId33Type173Data and read by getTeacherCardInfo; no accessor pair here
     * shares one name for it.
     */
    private TeacherCardInfo teacherCardInfo;
    private TypeId33Type221Data typeId33Type221Data;
    /**
     * Holds a TypeId33Type181List even though the field is named with "Data";
     * getTypeId33Type181Data and setTypeId33Type181Data reach it.
     */
    private TypeId33Type181List typeId33Type181Data;


    private TeacherGameMessageInfo teacherGameMessageInfo;
    private TeacherShareGameMessageInfo teacherShareGameMessageInfo;
    /**
     * brand_url and brand_ratio are set separately. brand_ratio is a float that reads 0 until
     * setBrand_ratio is called, whether or not a URL is present.
     */
    private String brand_url;
    private float brand_ratio;
    // 游戏组队大厅
    private TeamMatchLaunchMessageInfo teamMatchLaunchMessageInfo;
    // 系统文本消息
    private AppTypeid36Type157Bean.SystemTextMsgBean systemTextMsgBean;

    /**
     * Sets only the type; every other field keeps its declared default (null, false, 0 or the
     * empty seedion_id). There is no no-argument constructor, so every instance starts with an
     * explicit type.
     */
    public ChatMessageBean(int type) {
        this.type = type;
    }

    public AppTypeid36Type157Bean.SystemTextMsgBean getSystemTextMsgBean() {
        return systemTextMsgBean;
    }

    public void setSystemTextMsgBean(AppTypeid36Type157Bean.SystemTextMsgBean systemTextMsgBean) {
        this.systemTextMsgBean = systemTextMsgBean;
    }

    public String getBrand_url() {
        return brand_url;
    }

    public void setBrand_url(String brand_url) {
        this.brand_url = brand_url;
    }

    public float getBrand_ratio() {
        return brand_ratio;
    }

    public void setBrand_ratio(float brand_ratio) {
        this.brand_ratio = brand_ratio;
    }

    public TypeId33Type52 getTypeId33Type52() {
        return typeId33Type52;
    }

    public void setTypeId33Type52(TypeId33Type52 typeId33Type52) {
        this.typeId33Type52 = typeId33Type52;
    }

    /**
     * Declared beside its accessors rather than with the other fields, but it behaves the same:
     * private, null until setTypeId33Type41 is called.
     */
    private TypeId33Type41 typeId33Type41;

    public TypeId33Type41 getTypeId33Type41() {
        return typeId33Type41;
    }

    public void setTypeId33Type41(TypeId33Type41 typeId33Type41) {
        this.typeId33Type41 = typeId33Type41;
    }

    public TypeId33Type43 getTypeId33Type43() {
        return typeId33Type43;
    }

    public void setTypeId33Type43(TypeId33Type43 typeId33Type43) {
        this.typeId33Type43 = typeId33Type43;
    }


    public TypeId33Type36 getTypeId33Type36() {
        return typeId33Type36;
    }

    public void setTypeId33Type36(TypeId33Type36 typeId33Type36) {
        this.typeId33Type36 = typeId33Type36;
    }

    public TypeId33Type39 getTypeId33Type39() {
        return typeId33Type39;
    }

    public void setTypeId33Type39(TypeId33Type39 typeId33Type39) {
        this.typeId33Type39 = typeId33Type39;
    }

    public void setTypeId33Type64(TypeId33Type64 typeId33Type64) {
        this.typeId33Type64 = typeId33Type64;
    }

    public TypeId33Type64 getTypeId33Type64() {
        return typeId33Type64;
    }

    public TypeId33Type72 getTypeId33Type72() {
        return typeId33Type72;
    }

    public void setTypeId33Type72(TypeId33Type72 typeId33Type72) {
        this.typeId33Type72 = typeId33Type72;
    }

    public TypeId33Type84.BaseGameRoleData getTypeId33Type84Data() {
        return typeId33Type84Data;
    }

    /**
     * Takes the nested TypeId33Type84.BaseGameRoleData, so callers must pass that inner object,
     * not a TypeId33Type84.
     */
    public void setTypeId33Type84Data(TypeId33Type84.BaseGameRoleData typeId33Type84Data) {
        this.typeId33Type84Data = typeId33Type84Data;
    }

    /**
     * Stores into teacherCardInfo, so a value set here is read back with getTeacherCardInfo; this
     * class has no getTypeId33Type173Data.
     */
    public void setTypeId33Type173Data(TeacherCardInfo teacherCardInfo) {
        this.teacherCardInfo = teacherCardInfo;
    }

    public TeacherCardInfo getTeacherCardInfo() {
        return teacherCardInfo;
    }

    public List<UserPhotoWallItem> getUserPhotoWall() {
        return userPhotoWall;
    }

    public void setUserPhotoWall(List<UserPhotoWallItem> userPhotoWall) {
        this.userPhotoWall = userPhotoWall;
    }

    public SocketUserInfo getChatUserInfo() {
        return chatUserInfo;
    }

    public void setChatUserInfo(SocketUserInfo chatUserInfo) {
        this.chatUserInfo = chatUserInfo;
    }

    /**
     * Declared next to its accessors; it holds the nested LotteryBean of TypeId33Type26, not the
     * outer type.
     */
    private TypeId33Type26.LotteryBean lotteryBean;

    public TypeId33Type26.LotteryBean getLotteryBean() {
        return lotteryBean;
    }

    public void setLotteryBean(TypeId33Type26.LotteryBean lotteryBean) {
        this.lotteryBean = lotteryBean;
    }

    public RadioGuardBean getRadioGuardBean() {
        return radioGuardBean;
    }

    public void setRadioGuardBean(RadioGuardBean radioGuardBean) {
        this.radioGuardBean = radioGuardBean;
    }

    public RoomGuardMsgBean getRoomGuardMsgBean() {
        return roomGuardMsgBean;
    }

    public void setRoomGuardMsgBean(RoomGuardMsgBean roomGuardMsgBean) {
        this.roomGuardMsgBean = roomGuardMsgBean;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the value given to the constructor. Payload fields are not cleared, so payloads set
     * under the old type remain readable after the change.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isIfBeCheXiao() {
        return ifBeCheXiao;
    }

    public void setIfBeCheXiao(boolean ifBeCheXiao) {
        this.ifBeCheXiao = ifBeCheXiao;
    }

    /**
     * Returns safe_msg as stored, null when never set.
     */
    public String getSafeMsg() {
        return safe_msg;
    }

    public void setSafeMsg(String safe_msg) {
        this.safe_msg = safe_msg;
    }

    public String getSeedion_id() {
        return seedion_id;
    }

    /**
     * Accepts any value, including null, which would undo the non-null default of this field.
     */
    public void setSeedion_id(String seedion_id) {
        this.seedion_id = seedion_id;
    }

    public RoomAnnouncementBean getRoomAnnouncementBean() {
        return roomAnnouncementBean;
    }

    public void setRoomAnnouncementBean(RoomAnnouncementBean roomAnnouncementBean) {
        this.roomAnnouncementBean = roomAnnouncementBean;
    }

    public RoomTextBean getRoomTextBean() {
        return roomTextBean;
    }

    public void setRoomTextBean(RoomTextBean roomTextBean) {
        this.roomTextBean = roomTextBean;
    }

    public OrderMsgBean getOrderMsgBean() {
        return orderMsgBean;
    }

    public void setOrderMsgBean(OrderMsgBean orderMsgBean) {
        this.orderMsgBean = orderMsgBean;
    }

    public UpDownMikeMsgBean getUpDownMikeMsgBean() {
        return upDownMikeMsgBean;
    }

    public void setUpDownMikeMsgBean(UpDownMikeMsgBean upDownMikeMsgBean) {
        this.upDownMikeMsgBean = upDownMikeMsgBean;
    }

    public RoomGiftMsgBean getRoomGiftMsgBean() {
        return roomGiftMsgBean;
    }

    public void setRoomGiftMsgBean(RoomGiftMsgBean roomGiftMsgBean) {
        this.roomGiftMsgBean = roomGiftMsgBean;
    }

    public RedBean getRedBean() {
        return redBean;
    }

    public void setRedBean(RedBean redBean) {
        this.redBean = redBean;
    }

    public int getRedStatus() {
        return redStatus;
    }

    /**
     * Stores the int as given, with no range check.
     */
    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public RoomRedMsg getRoomRedMsg() {
        return roomRedMsg;
    }

    public void setRoomRedMsg(RoomRedMsg roomRedMsg) {
        this.roomRedMsg = roomRedMsg;
    }

    public ImageMsgBean getImageMsgBean() {
        return imageMsgBean;
    }

    public void setImageMsgBean(ImageMsgBean imageMsgBean) {
        this.imageMsgBean = imageMsgBean;
    }

    public JumpGameMsg getJumpGameMsg() {
        return jumpGameMsg;
    }

    public void setJumpGameMsg(JumpGameMsg jumpGameMsg) {
        this.jumpGameMsg = jumpGameMsg;
    }

    public CreatTeamMsgBean getMsgCreatTeamBean() {
        return msgCreatTeamBean;
    }

    public void setMsgCreatTeamBean(CreatTeamMsgBean msgCreatTeamBean) {
        this.msgCreatTeamBean = msgCreatTeamBean;
    }

    public CreatTeamLolMsgBean getCreatTeamLolMsgBean() {
        return creatTeamLolMsgBean;
    }

    public void setCreatTeamLolMsgBean(CreatTeamLolMsgBean creatTeamLolMsgBean) {
        this.creatTeamLolMsgBean = creatTeamLolMsgBean;
    }

    public CreatTeamYunDingJJMsgBean getCreatTeamYunDingJJMsgBean() {
        return creatTeamYunDingJJMsgBean;
    }

    public void setCreatTeamYunDingJJMsgBean(CreatTeamYunDingJJMsgBean creatTeamYunDingJJMsgBean) {
        this.creatTeamYunDingJJMsgBean = creatTeamYunDingJJMsgBean;
    }

    public Typeid15Bean getTypeid15Bean() {
        return typeid15Bean;
    }

    public void setTypeid15Bean(Typeid15Bean typeid15Bean) {
        this.typeid15Bean = typeid15Bean;
    }

    public RoomSendBoxMsgBean getRoomSendBoxMsgBean() {
        return roomSendBoxMsgBean;
    }

    public void setRoomSendBoxMsgBean(RoomSendBoxMsgBean roomSendBoxMsgBean) {
        this.roomSendBoxMsgBean = roomSendBoxMsgBean;
    }

    public RoomOpenBoxMsgBean getRoomOpenBoxMsgBean() {
        return roomOpenBoxMsgBean;
    }

    public void setRoomOpenBoxMsgBean(RoomOpenBoxMsgBean roomOpenBoxMsgBean) {
        this.roomOpenBoxMsgBean = roomOpenBoxMsgBean;
    }

    public TypeId33Type35 getTypeId33Type35() {
        return typeId33Type35;
    }

    public void setTypeId33Type35(TypeId33Type35 typeId33Type35) {
        this.typeId33Type35 = typeId33Type35;
    }

    public void setTypeId33Type56(TypeId33Type56 typeId33Type56) {
        this.typeId33Type56 = typeId33Type56;
    }

    public TypeId33Type56 getTypeId33Type56() {
        return typeId33Type56;
    }

    public void setTypeId33Type99(TypeId33Type99Data typeId33Type99) {
        this.typeId33Type99 = typeId33Type99;
    }

    public TypeId33Type99Data getTypeId33Type99() {
        return typeId33Type99;
    }

    public void setTypeId33Type95(TypeId33Type95 typeId33Type95) {
        this.typeId33Type95 = typeId33Type95;
    }

    public TypeId33Type95 getTypeId33Type95() {
        return typeId33Type95;
    }

    public void setKingTeamAudioMsgBean(KingTeamAudioMsgBean kingTeamAudioMsgBean) {
        this.kingTeamAudioMsgBean = kingTeamAudioMsgBean;
    }

    /**
     * The parameter is named kingTeamAudioMsgBean, but the value goes into
     * kingTeamAudioPlusMsgBean; the plain team-audio field is set only by setKingTeamAudioMsgBean.
     */
    public void setKingTeamAudioPlusMsgBean(KingTeamAudioPlusMsgBean kingTeamAudioMsgBean) {
        this.kingTeamAudioPlusMsgBean = kingTeamAudioMsgBean;
    }

    /**
     * Returns what setKingTeamAudioPlusMsgBean stored, null if it was never called.
     */
    public KingTeamAudioPlusMsgBean getKingTeamAudioPlusMsgBean() {
        return kingTeamAudioPlusMsgBean;
    }

    public KingTeamAudioMsgBean getKingTeamAudioMsgBean() {
        return kingTeamAudioMsgBean;
    }

    public KingGamePlayerAudioMsgBean getKingGamePlayerAudioMsgBean() {
        return kingGamePlayerAudioMsgBean;
    }

    public void setKingGamePlayerAudioMsgBean(KingGamePlayerAudioMsgBean kingGamePlayerAudioMsgBean) {
        this.kingGamePlayerAudioMsgBean = kingGamePlayerAudioMsgBean;
    }

    public SongGameInviteBean getSongGameInviteBean() {
        return songGameInviteBean;
    }

    public void setSongGameInviteBean(SongGameInviteBean songGameInviteBean) {
        this.songGameInviteBean = songGameInviteBean;
    }

    public SongGameRankInfo getSongGameRankInfo() {
        return songGameRankInfo;
    }

    public void setSongGameRankInfo(SongGameRankInfo songGameRankInfo) {
        this.songGameRankInfo = songGameRankInfo;
    }

    /**
     * Sets the mention list and the highlight permission in one call, the only place
     * isPermitHighLight is written. Calling it again overwrites both. The list is kept by
     * reference, not copied, and a null list is stored as given.
     */
    public void setAtUsers(boolean isPermitHighLight, List<TextMsgBean.AtUser> atUsers) {
        this.atUsers = atUsers;
        this.isPermitHighLight = isPermitHighLight;
    }

    public List<TextMsgBean.AtUser> getAtUsers() {
        return atUsers;
    }

    /**
     * Writes the isExposed field; the parameter name drops the "is" prefix, and the field must be
     * reached without "this." because the names differ.
     */
    public void setExposed(boolean exposed) {
        isExposed = exposed;
    }

    public boolean isExposed() {
        return isExposed;
    }

    public boolean isHighLightStatus() {
        return isHighLightStatus;
    }

    /**
     * Changes the current highlight state independently of isPermitHighLight, so the state can be
     * true even when permission is false; this class does not check one against the other.
     */
    public void setHighLightStatus(boolean highLightStatus) {
        isHighLightStatus = highLightStatus;
    }

    /**
     * Reflects the last flag passed to setAtUsers, or false when setAtUsers was never called.
     */
    public boolean isPermitHighLight() {
        return isPermitHighLight;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public RoomDriveTimeBean getRoomDriveTimeBean() {
        return roomDriveTimeBean;
    }

    public void setRoomDriveTimeBean(RoomDriveTimeBean roomDriveTimeBean) {
        this.roomDriveTimeBean = roomDriveTimeBean;
    }

    public ConfessionMsgBean getConfessionMsgBean() {
        return confessionMsgBean;
    }

    public void setConfessionMsgBean(ConfessionMsgBean confessionMsgBean) {
        this.confessionMsgBean = confessionMsgBean;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public RoomSubJudgeMsgBean getRoomSubJudgeMsgBean() {
        return roomSubJudgeMsgBean;
    }

    public void setRoomSubJudgeMsgBean(RoomSubJudgeMsgBean roomSubJudgeMsgBean) {
        this.roomSubJudgeMsgBean = roomSubJudgeMsgBean;
    }

    public void setTypeId33Type126(TypeId33Type126 typeId33Type126) {
        this.typeId33Type126 = typeId33Type126;
    }

    public TypeId33Type126 getTypeId33Type126() {
        return typeId33Type126;
    }

    public void setTypeId33Type131(TypeId33Type131 typeId33Type131) {
        this.typeId33Type131 = typeId33Type131;
    }

    public TypeId33Type131 getTypeId33Type131() {
        return typeId33Type131;
    }

    public SituationPuzzleGameData getAiAnswerData() {
        return aiAnswerData;
    }

    public void setAiAnswerData(SituationPuzzleGameData aiAnswerData) {
        this.aiAnswerData = aiAnswerData;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Stores the int as given; it reads 0 until set, and this class applies no bounds.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Named without "Data", while its getter is getTypeId33Type201Data; both reach the same
     * typeId33Type201Data field.
     */
    public void setTypeId33Type201(TypeId33Type201Data typeId33Type201Data) {
        this.typeId33Type201Data = typeId33Type201Data;
    }

    public TypeId33Type201Data getTypeId33Type201Data() {
        return typeId33Type201Data;
    }

    /**
     * Returns typeId33Type203Data; the getter name leaves off the "Data" suffix, matching its
     * setter.
     */
    public TypeId33Type203Data getTypeId33Type203() {
        return typeId33Type203Data;
    }

    public void setTypeId33Type203(TypeId33Type203Data typeId33Type203Data) {
        this.typeId33Type203Data = typeId33Type203Data;
    }

    /**
     * Writes typeId33Type207Data; the matching getter is getTypeId33Type207Data, with the suffix.
     */
    public void setTypeId33Type207(TypeId33Type207Data typeId33Type207Data) {
        this.typeId33Type207Data = typeId33Type207Data;
    }

    public TypeId33Type207Data getTypeId33Type207Data() {
        return typeId33Type207Data;
    }

    /**
     * Returns the TypeId33Type181List stored by setTypeId33Type181Data, or null.
     */
    public TypeId33Type181List getTypeId33Type181Data() {
        return typeId33Type181Data;
    }

    /**
     * Stores the list object by reference, without copying it.
     */
    public void setTypeId33Type181Data(TypeId33Type181List typeId33Type181Data) {
        this.typeId33Type181Data = typeId33Type181Data;
    }

    public TeacherGameMessageInfo getTeacherGameMessageInfo() {
        return teacherGameMessageInfo;
    }

    public void setTeacherGameMessageInfo(TeacherGameMessageInfo teacherGameMessageInfo) {
        this.teacherGameMessageInfo = teacherGameMessageInfo;
    }

    public TeacherShareGameMessageInfo getTeacherShareGameMessageInfo() {
        return teacherShareGameMessageInfo;
    }

    public void setTeacherShareGameMessageInfo(TeacherShareGameMessageInfo teacherShareGameMessageInfo) {
        this.teacherShareGameMessageInfo = teacherShareGameMessageInfo;
    }

    public TeamMatchLaunchMessageInfo getTeamMatchLaunchMessageInfo() {
        return teamMatchLaunchMessageInfo;
    }

    public void setTeamMatchLaunchMessageInfo(TeamMatchLaunchMessageInfo teamMatchLaunchMessageInfo) {
        this.teamMatchLaunchMessageInfo = teamMatchLaunchMessageInfo;
    }

    public TypeId33Type221Data getTypeId33Type221Data() {
        return typeId33Type221Data;
    }

    public void setTypeId33Type221Data(TypeId33Type221Data typeId33Type221Data) {
        this.typeId33Type221Data = typeId33Type221Data;
    }

    /**
     * Returns the farm-harvest payload, null unless setFarmHarvestMsgBean was called for this
     * message.
     */
    public FarmHarvestMsgBean getFarmHarvestMsgBean() {
        return farmHarvestMsgBean;
    }

    /**
     * Keeps the given object as is; passing null clears a previously set harvest payload.
     */
    public void setFarmHarvestMsgBean(FarmHarvestMsgBean farmHarvestMsgBean) {
        this.farmHarvestMsgBean = farmHarvestMsgBean;
    }
}
