/*
 * Holds the profile fields the mine page shows. The companion builds an instance from values
 * stored through MmkvDataUtils. The extension in UserInfo.kt starts from that instance and
 * replaces its fields with IndexInfoBean values through copy.
 */
package com.brarofen.usercenter.dian.view.model

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey

/**
 * 我的页面用户信息
 */
data class MineUserInfo(
    val name: String? = null,
    val showUid: String? = null,
    val uid: Int = 0,
    val avatar: String? = null,
    val age: Int = 18,
    val gender: Boolean = false,
    val title: String? = null,
    val isShowEditBtn: Boolean = false,
    val isShowCopyUidBtn: Boolean = false,
    val isShowVipUid: Boolean = false,
    val vipUid: Int = 0,
    val vipUidLevel: Int = 0,
    val vipPic: String? = ""
)  {
    companion object {
        fun mapUserInfo(): MineUserInfo {
            val nickname = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
            val uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
            val avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
            // "sex" and "age" are read with raw string keys, not MmkvDataKey constants; later a
            // stored sex of 1 becomes gender true and any other value false.
            val sex = MmkvDataUtils.getInstance().readInt("sex")
            val age = MmkvDataUtils.getInstance().readInt("age")
            // A null or empty nickname falls back to "u" plus the uid, so uid 1024 gives "u1024".
            val name = if (nickname.isNullOrEmpty()) "u$uid" else nickname
            // isShowCopyUidBtn, vipUidLevel and vipPic are not passed, so they keep their defaults
            // of false, 0 and "".
            return MineUserInfo(
                name = name,
                showUid = "UID：${uid}",
                uid = uid,
                avatar = avatar,
                age = age,
                gender = sex == 1,
                title = "",
                isShowEditBtn = false,
                isShowVipUid = false,
                vipUid = 0
            )
        }
    }
}
