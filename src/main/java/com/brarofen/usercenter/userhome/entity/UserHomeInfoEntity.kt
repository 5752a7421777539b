/*
 * Holds the profile data for one user's home page, read from JSON with Gson. Most fields map by
 * property name, and two are renamed through @SerializedName. The relation, gender and follow
 * flags arrive as private integers and are read only through derived getters that turn them into
 * UI-state values. Equality is fixed to false, while the hash code still mixes every constructor
 * property. A shared default instance is kept in the companion object.
 */
package com.brarofen.usercenter.userhome.entity

import com.google.gson.annotations.SerializedName
import com.brarofen.usercenter.userhome.sealed.FollowUiState
import com.brarofen.usercenter.userhome.sealed.GenderUiState
import com.brarofen.usercenter.userhome.sealed.MineUiState

/**
 * Every property has a default, so the no-argument constructor used for the companion's empty
 * instance needs no input. Its uid defaults to "00000" and its sex to 1.
 */
data class UserHomeInfoEntity(
    @SerializedName("game_list")
    val gameList: List<GameIcon>? = null,          // 游戏图标列表
    val image_photo: List<String> = emptyList(),    // 照片列表
    val user_photo: String = "",                    // 用户头像
    val age: Int = 0,                               // 年龄
    val sex: Int = 1,                               // 性别
    val nick_name: String = "",                     // 昵称
    val speech: String = "",                        // 语音介绍
    val speech_durtion: Int = 0,               // 语音时长
    val vip_level: Int = 0,                         // VIP等级
    val vip_icon: String = "",                      // VIP图标
    val uid: String = "00000",                      // 用户ID
    val desc: String = "",                          // 描述
    val fans_num: Int = 0,                     // 粉丝数量
    val like_num: Int = 0,                     // 喜欢数量
    val on_line: Int = 0,                           // 在线状态
    private val is_uid: Int = 0,                   // 是否为本人
    val city: String = "",                          // 城市
    private val concern: Int = 0,              // 关注状态
    private val is_captain: Int = 0,            // 是否为领袖
    val achieveSwitch: Int = 0,                // 成就开关
    val share_title: String = "",                   // 分享标题
    val share_desc: String = "",                    // 分享描述
    val url_host: String = "",                      // URL主机
    val msg: String? = null,                        // 消息
    val vip_user_id: Int = 0,                  // VIP用户ID
    val vip_user_level: Int = 0,               // VIP用户等级
    val vip_pic: String? = "",              // VIP图片
    val is_apply_desc: Int = 0,
    val cpInfo: CPInfoEntity? = null,               // CP相关信息
    val avatar: String = "",                        // 头像
    val nickname: String = "",                      // 昵称
    val tab_list: List<UserHomePageTab>? = emptyList(),       // 标签列表
    val guess: Int = 0,
    val guess_num: Int = 0,
    val foot_num: Int = 0,                 // 脚印数量
    val vipWealthUrl: String? = "",         // vip财富图标资源
    val vipWealthRatio: Double = 0.0,                   // vip财富图标展示占比 (宽/高)
    val vipWealthShowType: Int = 0,            // vip财富图标展示类型
    val url: String? = null,
    val copyContent:String?=null,//要复制的内容
    @SerializedName("is_e_athlete")
    val isEAthlete:Boolean = false,//true 为电竞账号
) {
    // Only the exact value 1 means the profile is the viewer's own. The default 0, and any other
    // number, gives NotMine.
    val isMine get() = if (is_uid == 1) MineUiState.Mine else MineUiState.NotMine

    // Only sex == 1 maps to Boy, and every other value, such as 0 or 2, maps to Girl. An instance
    // left at its default sex therefore reads as Boy.
    val isGenderUiState get() = if (sex == 1) GenderUiState.Boy else GenderUiState.Girl

    // Gives Followed only when concern is exactly 1. Any other value, including the default 0,
    // gives NotFollow.
    val isFollow get() = if (concern == 1) FollowUiState.Followed else FollowUiState.NotFollow

    // Compares against the default uid. It returns false for the empty instance and for any object
    // whose uid was never replaced with another value.
    fun uidIsValid() = uid != "00000"

    // True only for is_captain == 1.
    val isCaptain get() = is_captain == 1

    // Returns false for every comparison, even an instance compared with itself. Any == check on
    // these objects therefore always reports them as different.
    override fun equals(other: Any?): Boolean = false

    // Folds each constructor property in declaration order with the multiply-by-31 pattern,
    // wrapping on Int overflow. A null nullable field adds 0. For example, with gameList null and
    // image_photo empty, the first two steps give 31 * 0 + emptyList().hashCode() = 1.
    override fun hashCode(): Int {
        var result = gameList?.hashCode() ?: 0
        result = 31 * result + image_photo.hashCode()
        result = 31 * result + user_photo.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + nick_name.hashCode()
        result = 31 * result + speech.hashCode()
        result = 31 * result + speech_durtion.hashCode()
        result = 31 * result + vip_level.hashCode()
        result = 31 * result + vip_icon.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + fans_num.hashCode()
        result = 31 * result + like_num.hashCode()
        result = 31 * result + on_line.hashCode()
        result = 31 * result + is_uid.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + concern.hashCode()
        result = 31 * result + is_captain.hashCode()
        result = 31 * result + achieveSwitch.hashCode()
        result = 31 * result + share_title.hashCode()
        result = 31 * result + share_desc.hashCode()
        result = 31 * result + url_host.hashCode()
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + vip_user_id.hashCode()
        result = 31 * result + vip_user_level.hashCode()
        result = 31 * result + (vip_pic?.hashCode() ?: 0)
        result = 31 * result + is_apply_desc.hashCode()
        result = 31 * result + (cpInfo?.hashCode() ?: 0)
        result = 31 * result + avatar.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + (tab_list?.hashCode() ?: 0)
        result = 31 * result + guess.hashCode()
        result = 31 * result + guess_num.hashCode()
        result = 31 * result + foot_num.hashCode()
        result = 31 * result + (vipWealthUrl?.hashCode() ?: 0)
        result = 31 * result + vipWealthRatio.hashCode()
        result = 31 * result + vipWealthShowType.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (copyContent?.hashCode() ?: 0)
        result = 31 * result + isEAthlete.hashCode()
        return result
    }

    companion object {
        /**
         * All-default instance shared through the companion. Because equals is always false, ==
         * never matches it. An identity check (===) or uidIsValid() can tell it apart.
         */
        val empty = UserHomeInfoEntity()
    }
}
