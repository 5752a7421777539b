package com.brarofen.chatroom.mmkv.key;

/**
 * Description: 房间模块存在 MMKV（MmkvDataUtils）里的数据 Key
 */
public class MmkvRoomConfigKey {
    // 当前房间号（数字）
    public static String MMKV_ROOM_CID = "cid";
    // 当前房间号（声网频道）
    public static String MMKV_ROOM_CHANNEL = "room_channel";
    // 当前房间的子频道
    public static String MMKV_ROOM_SUBCHANNEL = "room_sub_channel";
    // 当前登录用户的 uid
    public static String MMKV_ROOM_CURRENT_UID = "currentUid";
    // 当前用户的 vip 等级
    public static String MMKV_ROOM_CURRENT_VIP = "room_current_vip";
    // 当前房间详情（json）
    public static String MMKV_ROOM_DETAILS = "room_details";
    // 当前房间类型
    public static String MMKV_ROOM_TYPEID = "room_typeid";
    // 当前房间 ptype
    public static String MMKV_ROOM_PTYPE = "room_ptype";
    // 当前房间直播类型
    public static String MMKV_ROOM_LIVE = "room_live";
    // 当前房间名
    public static String MMKV_ROOM_NAME = "room_name";
    // 当前房间封面
    public static String MMKV_ROOM_PIC = "room_pic";
    // 当前房间的麦序列表类型
    public static String MMKV_ROOM_PLIST_TYPE = "room_plist_type";
    // 当前所在车队 fid
    public static String MMKV_ROOM_TEAM_FID = "room_team_fid";
    // 当前 cp 对象 uid
    public static String MMKV_ROOM_CPID = "room_cp_id";
    // cp 页面地址
    public static String MMKV_ROOM_CP_H5_URL = "room_cp_h5_url";
    // 当前用户是否是导师
    public static String MMKV_ROOM_IF_IS_TEACHER = "ifIsTeacher";
    // 是否开启了房间声音
    public static String MMKV_ROOM_IF_OPEN_VOICE = "room_if_open_voice";
    // 主持位声音开关
    public static String MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE = "room_current_hosts_voice_state";
    // 当前用户是否在主持位
    public static String MMKV_ROOM_IN_HOSTS_WEAT = "room_in_hosts_weat";
    // 当前用户是否是队长
    public static String MMKV_ROOM_IN_TEAM_LEADER = "room_in_team_leader";
    // 是否已收藏当前房间
    public static String MMKV_ROOM_HAS_COLLECT = "room_has_collect";
    // 发言前是否需要绑定手机
    public static String MMKV_ROOM_NEED_BIND_PHONE = "room_need_bind_phone";
    // 上次送礼选择的收礼人
    public static String MMKV_ROOM_SENDGIFT_LASTUID = "room_send_gift_last_uid";
    // 手指引导是否已展示
    public static String MMKV_ROOM_FINGER_STATE = "room_finger_state";
    // 新用户组队提示是否已展示
    public static String MMKV_ROOM_TXC_NEW_USER_TEAM_TIP = "room_txc_new_user_team_tip";
    // 背景音乐自定义标签是否已展示
    public static String MMKV_ROOM_BGM_TAG_SELF_SHOW = "room_bgm_tag_self_show";
    // 充值弹窗上次打开的时间
    public static String MMKV_ROOM_OPEN_TOPUP_POP_TIME = "room_open_topup_pop_time";
    // 房间内私聊对象的昵称
    public static String MMKV_ROOM_IM_SESSION_USER_NAME = "room_im_session_user_name";
    // 音速达接口是否已初始化
    public static String MMKV_ROOM_INIT_YSD_API = "room_init_ysd_api";
    // KTV 房音速达接口是否已初始化
    public static String MMKV_ROOM_KTV_INIT_YSD_API = "room_ktv_init_ysd_api";
    // 会议房的声音模式
    public static String MMKV_MEETING_VOICE_TYPE = "meeting_voice_type";
}
