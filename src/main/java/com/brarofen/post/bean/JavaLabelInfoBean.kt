/*
 * Holds one label record and writes it into an Android Parcel so it can be passed between
 * components; writeToParcel and createFromParcel must keep the same four-string order to rebuild
 * it correctly.
 */
package com.brarofen.post.bean

import android.os.Parcel
import android.os.Parcelable

data class JavaLabelInfoBean(
    val id: String,
    val postCommentId: String?,
    val name: String,
    val parentLabelId: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JavaLabelInfoBean> {
        override fun createFromParcel(parcel: Parcel): JavaLabelInfoBean {
            // Reads the strings in write order; a null id, name or parentLabelId throws here,
            // while postCommentId alone may be null.
            return JavaLabelInfoBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JavaLabelInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.postCommentId)
        dest.writeString(this.name)
        dest.writeString(this.parentLabelId)
    }
}
