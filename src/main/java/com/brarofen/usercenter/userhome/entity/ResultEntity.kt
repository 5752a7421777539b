package com.brarofen.usercenter.userhome.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One change made on an edit screen, handed back to the home page in the result list: eventType
 * names the change (GENDER_EVENT, NICK_NAME_EVENT, ...) and intValue / stringValue carry its value.
 */
data class ResultEntity @JvmOverloads constructor(
    val eventType: String,
    val intValue: Int = 0,
    val stringValue: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventType)
        dest.writeInt(intValue)
        dest.writeString(stringValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResultEntity> {
        override fun createFromParcel(source: Parcel): ResultEntity =
            ResultEntity(source.readString() ?: "", source.readInt(), source.readString() ?: "")

        override fun newArray(size: Int): Array<ResultEntity?> = arrayOfNulls(size)
    }
}
