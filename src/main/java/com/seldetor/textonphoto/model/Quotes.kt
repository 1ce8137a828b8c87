/*
 * Quote text with its author, filled from JSON by Gson and sent through a Parcel. The text is
 * written before the author and read back in that order. A null string read from the parcel throws
 * at the !! assertion.
 */
package com.seldetor.textonphoto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Quotes(
    @SerializedName("text") val text: String,
    @SerializedName("author") val author: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Quotes> {
        override fun createFromParcel(parcel: Parcel): Quotes {
            return Quotes(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Quotes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(author)
    }
}
