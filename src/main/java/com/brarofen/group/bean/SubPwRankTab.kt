/*
 * Carries one rank tab (cycle type, name, enabled flag and an optional list of sub-cycle entries)
 * across a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back
 * in that same order. The nested list is written as a presence marker, then a count, then each
 * element through SubSubPwRankTab's own writeToParcel, and it is read back through that class's
 * CREATOR.
 */
package com.brarofen.group.bean

import android.os.Parcel
import android.os.Parcelable

data class SubPwRankTab(
    val cycleType: Int = 0,
    val cycleName: String? = null,
    val enable: Boolean = false,
    val subCycles: List<SubSubPwRankTab>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cycleType)
        dest.writeString(cycleName)
        // The Boolean is stored as an int, and the read side treats any non-zero value as true.
        dest.writeInt(if (enable) 1 else 0)
        // The marker 0 keeps null apart from an empty list, so an empty list writes 1 followed by
        // a count of 0.
        if (subCycles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subCycles.size)
            subCycles.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubPwRankTab> = object : Parcelable.Creator<SubPwRankTab> {
            override fun createFromParcel(parcel: Parcel): SubPwRankTab {
                val cycleType = parcel.readInt()
                val cycleName = parcel.readString()
                val enable = parcel.readInt() != 0
                // The first readInt is the marker. The readInt inside the range is the count, and
                // it runs only when the marker is non-zero.
                val subCycles = if (parcel.readInt() == 0) null else
                    (0 until parcel.readInt()).map {
                        SubSubPwRankTab.CREATOR.createFromParcel(parcel)
                    }
                return SubPwRankTab(cycleType, cycleName, enable, subCycles)
            }

            override fun newArray(size: Int): Array<SubPwRankTab?> {
                return arrayOfNulls(size)
            }
        }
    }
}
