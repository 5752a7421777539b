/*
 * Immutable user record that Android can pass between components as a Parcelable, written and read
 * field by field by hand. writeToParcel and CREATOR.createFromParcel must use the same order and
 * types, so adding or reordering a property means editing both.
 */
package com.brarofen.android.uitl.userinfo

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户信息数据类，用于存储用户的基本信息
 * 
 * 这是一个不可变的数据类，使用 data class 自动生成 equals/hashCode/toString 等方法
 * 所有属性都有默认值，确保在没有数据时也能安全使用
 */
data class UserInfo(
    val uid: String = "",                    // 用户唯一标识符
    val sex: Int = SEX_UNKNOWN,              // 性别：0-未知，1-男，2-女
    val age: Int = 0,                        // 年龄
    val nickname: String = "",               // 用户昵称
    val vip: Int = 0,                        // VIP等级：0-非VIP，>0-VIP等级
    val vipIconUrl: String = "",             // VIP图标URL
    val isCaptain: Boolean = false,          // 是否为队长
    val avatar: String = "",                 // 用户头像URL
    val userCookie: String = ""              // 用户登录凭证
) : Parcelable {
    
    companion object {
        // 性别常量定义
        const val SEX_UNKNOWN = 0            // 未知性别
        const val SEX_MALE = 1               // 男性
        const val SEX_FEMALE = 2             // 女性
        
        // 空用户信息实例，用于重置状态
        @JvmField
        val EMPTY = UserInfo()

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Reads in the exact order writeToParcel writes: uid, sex, age, nickname, vip,
                // vipIconUrl, isCaptain, avatar, userCookie. Each !! holds because the writer only
                // writes non-null String properties.
                return UserInfo(
                    uid = parcel.readString()!!,
                    sex = parcel.readInt(),
                    age = parcel.readInt(),
                    nickname = parcel.readString()!!,
                    vip = parcel.readInt(),
                    vipIconUrl = parcel.readString()!!,
                    isCaptain = parcel.readInt() != 0,
                    avatar = parcel.readString()!!,
                    userCookie = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    
    /**
     * 判断用户是否已登录
     * 通过检查 userCookie 是否存在来判断登录状态
     * 
     * @return true 表示已登录，false 表示未登录
     */
    fun isLoggedIn(): Boolean = userCookie.isNotEmpty()
    
    /**
     * 判断用户是否为VIP
     * VIP等级大于0表示是VIP用户
     * 
     * @return true 表示是VIP用户，false 表示不是VIP用户
     */
    fun isVip(): Boolean = vip > 0

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeInt(sex)
        dest.writeInt(age)
        dest.writeString(nickname)
        dest.writeInt(vip)
        dest.writeString(vipIconUrl)
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isCaptain) 1 else 0)
        dest.writeString(avatar)
        dest.writeString(userCookie)
    }
}
