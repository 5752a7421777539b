/*
 * Gson-mapped tab entry that can also be passed through Android Parcels. writeToParcel writes
 * itemType and then des, and the nested Creator reads them back in that same order, so the two
 * must change together. CREATOR is a static field through @JvmField because Android looks up that
 * field when unparceling.
 */
package com.brarofen.chatroom.ui.hotpanel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HotTabBean(
    @SerializedName("itemType")
    val itemType: Int = 0,
    @SerializedName("des")
    val des: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(itemType)
            writeString(des)
        }
    }

    class Creator : Parcelable.Creator<HotTabBean> {
        override fun newArray(size: Int): Array<HotTabBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): HotTabBean {
            return HotTabBean(
                itemType = parcel.readInt(),
                des = parcel.readString()
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotTabBean> = Creator()
    }
}
