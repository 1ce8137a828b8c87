/*
 * Maps a response holding a code and a list of strings, which defaults to empty when built without
 * one, and parcels the code followed by the whole list.
 */
package com.seldetor.textonphoto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ResultTypography(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data :List<String> = emptyList(),
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResultTypography> {
        /**
         * Reads the code and then the list, in write order; each !! throws if the parcel held null
         * at that spot.
         */
        override fun createFromParcel(parcel: Parcel): ResultTypography {
            return ResultTypography(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ResultTypography?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultTypography> = Creator()
    }
}
