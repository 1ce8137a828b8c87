/*
 * Background category that Gson fills from JSON using the annotated field names and that travels
 * between Android components as a Parcel. writeToParcel writes the id, the name, the image count
 * and then each image. CREATOR reads them back in the same order, so both sides must change
 * together.
 */
package com.seldetor.textonphoto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BackgroundCategory(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("images") val images: List<ImageBackground>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BackgroundCategory> {
        override fun createFromParcel(parcel: Parcel): BackgroundCategory {
            val id = parcel.readString()
            val name = parcel.readString()
            // The count written before the images tells how many ImageBackground records follow in
            // the parcel.
            val size = parcel.readInt()
            val images = ArrayList<ImageBackground>(size)
            for (i in 0 until size) {
                images.add(ImageBackground.createFromParcel(parcel))
            }
            return BackgroundCategory(id!!, name!!, images)
        }

        override fun newArray(size: Int): Array<BackgroundCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, 0)
        }
    }
}
