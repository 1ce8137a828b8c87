/*
 * Background image entry that Gson maps from JSON and that is carried between components as a
 * Parcel. The parcel layout is one int followed by three strings, and CREATOR reads them back by
 * position. BackgroundCategory writes these records directly into its own parcel, so any change to
 * this layout also shifts its reads.
 */
package com.seldetor.textonphoto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ImageBackground(
        val sourceBackgroundId: Int = 0,
        @SerializedName("categoryId")
        val categoryId: String = "",
        @SerializedName("previewURL")
        val previewURL: String = "",
        @SerializedName("imageURL")
        val imageURL: String = ""

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ImageBackground> {
        override fun createFromParcel(parcel: Parcel): ImageBackground {
            return ImageBackground(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageBackground?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceBackgroundId)
        parcel.writeString(categoryId)
        parcel.writeString(previewURL)
        parcel.writeString(imageURL)
    }
}
