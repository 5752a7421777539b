/*
 * Holds one sub-cycle entry and writes its four fields to a Parcel in declaration order. CREATOR
 * passes the reads straight to the constructor by position, so the parameter order must match
 * writeToParcel. SubPwRankTab also writes and reads these entries inline in its own stream, so
 * changing this layout shifts every field that follows there.
 */
package com.brarofen.group.bean

import android.os.Parcel
import android.os.Parcelable

data class SubSubPwRankTab(
    var cycleType: Int = 0,
    val subCycleType: Int = 0,
    val cycleName: String? = null,
    val hasReward: Int = 0
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cycleType)
        dest.writeInt(subCycleType)
        dest.writeString(cycleName)
        dest.writeInt(hasReward)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubSubPwRankTab> =
            object : Parcelable.Creator<SubSubPwRankTab> {
                override fun createFromParcel(parcel: Parcel): SubSubPwRankTab {
                    // Kotlin evaluates arguments left to right, so each read lands in the
                    // parameter at the same position.
                    return SubSubPwRankTab(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<SubSubPwRankTab?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
