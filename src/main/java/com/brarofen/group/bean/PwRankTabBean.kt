/*
 * Describes a rank tab with an optional list of sub-tabs and writes it to an Android Parcel by
 * hand. createFromParcel reads the fields in exactly the order writeToParcel writes them, so any
 * change to one must be mirrored in the other.
 */
package com.brarofen.group.bean

import android.os.Parcel
import android.os.Parcelable

data class PwRankTabBean(val rankType: Int = 0, val rankName: String? = null, val hasReward: Int = 0,
                         val cycles: List<SubPwRankTab>? = null) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(rankType)
    writeString(rankName)
    writeInt(hasReward)
    // presence flag, then size and each item
    if (cycles == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(cycles.size)
      for (tab in cycles) {
        tab.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PwRankTabBean> = object : Parcelable.Creator<PwRankTabBean> {
      override fun createFromParcel(source: Parcel): PwRankTabBean {
        val rankType = source.readInt()
        val rankName = source.readString()
        val hasReward = source.readInt()
        // Reading 0 gives null rather than an empty list, so null and empty stay distinct after a
        // round trip.
        val cycles = if (source.readInt() == 0) {
          null
        } else {
          val size = source.readInt()
          val list = ArrayList<SubPwRankTab>(size)
          repeat(size) {
            // Each item is decoded from the current parcel position.
            list.add(SubPwRankTab.CREATOR.createFromParcel(source))
          }
          list
        }
        return PwRankTabBean(rankType, rankName, hasReward, cycles)
      }

      override fun newArray(size: Int): Array<PwRankTabBean?> = arrayOfNulls(size)
    }
  } }
