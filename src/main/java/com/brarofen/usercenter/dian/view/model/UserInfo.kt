/*
 * Extension functions map an IndexInfoBean.DataBean onto the mine page models. Each starts from
 * the locally stored default and overrides fields with the bean's values through copy.
 */
package com.brarofen.usercenter.dian.view.model

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.mine.entity.IndexInfoBean

/**
 * The edit button shows only when the platform is not "24" and isCautionVisble is true; a null
 * isCautionVisble counts as false.
 */
fun IndexInfoBean.DataBean.mapUserInfo(): MineUserInfo {
    val userInfo = MineUserInfo.mapUserInfo()
    return userInfo.copy(
        name = nickname,
        showUid = "UID：$uid",
        uid = uid,
        avatar = avatar,
        gender = sex == 1,
        age = age,
        title = vipicon,
        isShowEditBtn = PlatformUtil.getPlatform() != "24" &&
                (this.isCautionVisble == true),
        isShowVipUid = vipuserid > 0,
        vipUid = vipuserid,
        vipUidLevel = viplevel,
        vipPic = vip_pic
    )
}

/**
 * copy takes these arguments by position, so their order must match MineUserAssets' parameter
 * order. An isteacher of 1 becomes true.
 */
fun IndexInfoBean.DataBean.mapUserAssets(): MineUserAssets {
    val userAssets = MineUserAssets.mapUserAssets()
    return userAssets.copy(
        diamondStr,
        coins_str,
        currency,
        currencyStr,
        number_show,
        number_str,
        1 == isteacher,
        isNumber_recharge
    )
}
