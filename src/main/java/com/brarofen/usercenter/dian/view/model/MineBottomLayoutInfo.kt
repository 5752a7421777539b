/*
 * Maps the user-centre index response into the MineBottomInfo that decides which rows the mine
 * page shows. As a side effect, it caches a set of profile values in MMKV storage, so each call
 * overwrites those stored values. Most visibility flags come from two inputs: the teacher flag
 * (isteacher == 1) and the platform string from PlatformUtil, which is compared with "24" and
 * "64". The small internal helpers below each combine those two inputs into a single flag.
 */
package com.brarofen.usercenter.dian.view.model

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.usercenter.mine.entity.IndexInfoBean

fun IndexInfoBean.DataBean.mapToMineBottomInfo(): MineBottomInfo {
    val isTeacher = isteacher == 1
    val isCaptain = is_captain == 1
    val platform: String = PlatformUtil.getPlatform()
    // The helper already requires isTeacher, so this equals the helper's result: a teacher on
    // platform "64" gives true, and a teacher on "24" gives false.
    val isTeacherNotBraroFenApp = isTeacher && isTeacherNotBraroFenApp(isTeacher,platform)
    val isNonApplyPartCaptain = "24" == platform && is_apply_part_captain == 1
    // This is true only when there are exactly two tracks; one or three tracks give false and an
    // empty trackList, which hides the track row.
    val canSubscribe = !userTracks.isNullOrEmpty() && userTracks.size == 2
    val trackList = if (canSubscribe) {
        // Null cover, title and icon values become empty strings, and the host name gets a fixed
        // label prefix.
        userTracks.map { MineUserTrackInfo(it.typeid, it.channel_name, it.img_cover ?: "",it.title?:"",it.game_icon?:"","【主持】${it.host}")}
    } else emptyList()
    // These writes happen on every mapping call, before the result is built, so readers of these
    // keys see the values from the latest response.
    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, uid)
    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, avatar)
    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_VIP, playvip)
    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, nickname)
    MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER, isTeacher)
    MmkvDataUtils.getInstance().writeBoolean("chatAnim", chatAnim == 1)
    MmkvDataUtils.getInstance().writeBoolean("share_element", share_element == 1)
    MmkvDataUtils.getInstance().writeInt("sex", sex)
    MmkvDataUtils.getInstance().writeInt("age", age)
    MmkvDataUtils.getInstance().writeInt("agora_rtcchannel_switch", agora_rtcchannel_switch)
    MmkvDataUtils.getInstance().writeBoolean("isOpen_meeting", isOpen_meeting)


    // Fields not named in copy keep the values from the object that
    // MineBottomInfo.mapToMineBottomInfo() returns.
    return MineBottomInfo.mapToMineBottomInfo().copy(
        userName = nickname,
        userAvatar = avatar,
        isTeacher = isTeacher,
        isImSwitch = im_switch,
        isShowNobleRightsCaptainApplyLayout = isShowNobleRightsCaptainApply(isTeacher,platform),
        isShowMyServiceLayout = isTeacherNotBraroFenApp,
        rankListWebUrl = captain_rank_list,
        isCaptain = isTeacher && isCaptain,
        isShowBraroFenEntryApplyItem = isShowEntryApplyItem(isTeacher,platform),
        isShowBraroFenTeamLeaderAuthenticateItem = isShowBraroFenTeamLeaderAuthenticateItem(isTeacher,platform),
        isShowShortcutView = "24" == platform,
        isShowBraroFenUserTrackInfoItem = canSubscribe,
        userTrackInfoList = trackList,
        isShowSoundWaveAuthenticate = isTeacher && "24" == platform && isCaptain,
        isServerManageUrl = manageurl,
        isMyDutyScheduleUrl = workurl,
        modityPayPassword = support_proxy_charge != 0,
        isShowTeamSchoolItemBtn = captain_college == 1,
        inviteType = invite_type,
        invitePic = invite_img,
        inviteWebUrl = invite_url,
        isHideGift = isTeacherNotBraroFenApp,
        userGrade = userGrade,
        isShowRadioTeacher = is_music == 1,
        isShowMonilogApply = is_music == 1 && "64" == platform,
        isShowNotificationView = "24" == platform,
        isFlashChatView = "24" == platform,
        isVisibleKnightProtect = "24" != platform,
        isVisibleMobileLiveProtection = "24" != platform,
        isShowItemApplyPartTimeTeamLeaderBtn = isNonApplyPartCaptain

    )

}

/**
 * 是否显示尊贵权益申请队长入口
 */
internal fun isShowNobleRightsCaptainApply(isTeacher: Boolean,platform :String): Boolean {
    // Together the four helpers split users into a grid. A non-teacher on "24" sees the entry
    // application, and a non-teacher elsewhere sees the noble-rights captain application. A
    // teacher on "24" sees team-leader authentication, and a teacher elsewhere sees the service
    // layout and has gifts hidden.
    return !isTeacher && platform != "24"
}

/**
 * 是否是非本平台的直播机构
 */
internal fun isTeacherNotBraroFenApp(isTeacher: Boolean, platform: String): Boolean {
    return isTeacher && platform != "24"
}

/**
 * 是否显示入住申请入口
 */
internal fun isShowEntryApplyItem(isTeacher: Boolean,platform :String): Boolean {
    return "24" == platform && !isTeacher
}

/**
 * 是否展示团长认证
 */
internal fun isShowBraroFenTeamLeaderAuthenticateItem(isTeacher: Boolean,platform :String): Boolean {
    return "24" == platform && isTeacher
}
