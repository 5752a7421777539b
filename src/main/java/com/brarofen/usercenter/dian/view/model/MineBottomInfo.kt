/*
 * Holds the user data, visibility flags and page links for the bottom area of a "mine" screen, and
 * builds an instance from local state. The factory reads a stored teacher flag and the current
 * platform code, then passes both to helper predicates or compares the platform with "24". Only
 * those derived flags are set; the other fields keep their defaults. Being an immutable data
 * class, any later change goes through copy().
 */
package com.brarofen.usercenter.dian.view.model

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.usercenter.mine.entity.IndexInfoBean

/**
 * Most flags default to false, but isShowNobleRightsCaptainApplyLayout and
 * isShowNobleRightsItemBtn default to true, so a bare MineBottomInfo() shows those two entries.
 */
data class MineBottomInfo(
    val userName: String? = null,
    val userAvatar: String? = null,
    val isTeacher: Boolean = false,
    val isImSwitch: Int = 0, //	是否打开IM功能默认0未开启1已开启
    val isShowNobleRightsCaptainApplyLayout: Boolean = true,
    val isShowMyServiceLayout: Boolean = false,
    val rankListWebUrl: String? = null,
    val isShowMyServiceWithDraw: Boolean = false,

    val isShowBraroFenEntryApplyItem: Boolean = false,
    val isShowBraroFenTeamLeaderAuthenticateItem: Boolean = false,
    val isShowBraroFenUserTrackItem: Boolean = false,
    val isShowBraroFenUserTrackInfoItem:Boolean=false,
    val userTrackInfoList: List<MineUserTrackInfo> = listOf(),
    val isShowBraroFenWithDrawBtn: Boolean = false,
    val isServerManageUrl: String? = null,
    val isMyDutyScheduleUrl: String? = null,
    val isShowRebateItemBtn: Boolean = false,
    val isShowTeamSchoolItemBtn: Boolean = false,
    val inviteType: Int = 0,
    val invitePic: String? = null,
    val inviteWebUrl: String? = null,
    val isShowNobleRightsItemBtn: Boolean = true,
    val nobleRightsWebUrl: String? = null,
    val isShowMySongListItemBtn: Boolean = false,
    val isShowSingerLevelItemBtn: Boolean = false,
    val isShowItemMyPostBtn: Boolean = false,
    val isShowItemMyCollectionBtn: Boolean = false,
    val isShowItemBindGameBtn: Boolean = false,
    val isShowItemNobleProtectionBtn: Boolean = false,
    val isShowItemApplyPartTimeTeamLeaderBtn: Boolean = false,
    val isCaptain: Boolean = false,
    val isShowShortcutView: Boolean = false,
    val isShowSoundWaveAuthenticate: Boolean = false,
    val modityPayPassword: Boolean = false,
    val isHideGift: Boolean = false,
    val userGrade: Int = 0,
    val isShowRadioTeacher: Boolean = false,
    val isShowMonilogApply: Boolean = false,
    val isShowNotificationView: Boolean = false,
    val isFlashChatView: Boolean = false,
    val isVisibleKnightProtect: Boolean = false,
    val isVisibleMobileLiveProtection: Boolean = false,
    val bannerList: List<IndexInfoBean.DataBean.MineBannerBean>? = null,

    ) {
    // The factory holds no state of its own; every call reads storage and the platform again.
    companion object {
        // 根据本地保存的老师标记和当前平台生成底部信息
        fun mapToMineBottomInfo(): MineBottomInfo {
            // The !! throws NullPointerException if the read returns null for this key.
            val isTeacher = MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_IFISTEACHER)!!
            // Same as above: a null platform throws here before any flag is computed.
            val platform = PlatformUtil.getPlatform()!!

            // Computed once and reused for two fields below, which keeps them from drifting apart.
            val isNotBraroFenApp = isTeacherNotBraroFenApp(isTeacher, platform)

            // 当前用户是否显示【贵族权益】区域 - 地主端
            val showNobleRightsCaptainApplyLayout = isShowNobleRightsCaptainApply(isTeacher, platform)
            // Like the other helper calls, the result depends only on the two values read above.
            val isShowBraroFenEntryApplyItem = isShowEntryApplyItem(isTeacher, platform)
            // 是否显示【组队认证】的入口
            val isShowBraroFenTeamLeaderAuthenticateItem = isShowBraroFenTeamLeaderAuthenticateItem(isTeacher, platform)

            // Platform "24" sets the track item, my-post and my-collection flags to true and
            // bind-game to false. Any other code gives the reverse, so bind-game never shows
            // together with my-post.
            val isShowBraroFenUserTrackItem = "24" == platform

            // Fields not passed keep their defaults. The service layout and the noble-rights
            // button both take isNotBraroFenApp, so they always match.
            return MineBottomInfo(
                isTeacher = isTeacher,
                isShowNobleRightsCaptainApplyLayout = showNobleRightsCaptainApplyLayout,
                isShowMyServiceLayout = isNotBraroFenApp,
                isShowBraroFenEntryApplyItem = isShowBraroFenEntryApplyItem,
                isShowBraroFenTeamLeaderAuthenticateItem = isShowBraroFenTeamLeaderAuthenticateItem,
                isShowBraroFenUserTrackItem = isShowBraroFenUserTrackItem,
                isShowNobleRightsItemBtn = isNotBraroFenApp,
                isShowItemMyPostBtn = "24" == platform,
                isShowItemMyCollectionBtn = "24" == platform,
                isShowItemBindGameBtn = "24" != platform,
            )
        }

    }
}
