/*
 * Four nullable strings that can travel in an Intent as a Parcelable. writeToParcel writes them in
 * declaration order and the private Parcel constructor reads them back in that same order, so the
 * two must change together.
 */
package com.brarofen.android.uitl.onelogin

import android.os.Parcel
import android.os.Parcelable

/**
 * 预取号成功时 SDK 返回的信息（由 result 的 json 解析而来）：脱敏手机号、运营商类型、运营商协议名称与地址；
 * 作为 Intent 的 Parcelable 附加数据传给登录页
 */
data class GetPhoneInfo(
    var number: String? = null,
    var telecom: String? = null,
    var protocolName: String? = null,
    var protocolUrl: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(telecom)
        parcel.writeString(protocolName)
        parcel.writeString(protocolUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR, because Android looks up a Parcelable's creator by that
     * field name.
     */
    companion object CREATOR : Parcelable.Creator<GetPhoneInfo> {
        override fun createFromParcel(parcel: Parcel): GetPhoneInfo = GetPhoneInfo(parcel)

        override fun newArray(size: Int): Array<GetPhoneInfo?> = arrayOfNulls(size)
    }
}
