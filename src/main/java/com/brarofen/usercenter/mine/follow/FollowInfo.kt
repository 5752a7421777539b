package com.brarofen.usercenter.mine.follow

import android.os.Parcel
import android.os.Parcelable

/**
 * Follow state of the user whose home page was opened for a result; the page hands it back
 * (extra "BUNDLE_KEY_FOLLOW") when the state changed.
 */
data class FollowInfo(val isFollow: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isFollow) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FollowInfo> {
        override fun createFromParcel(source: Parcel): FollowInfo = FollowInfo(source.readInt() == 1)

        override fun newArray(size: Int): Array<FollowInfo?> = arrayOfNulls(size)
    }
}
