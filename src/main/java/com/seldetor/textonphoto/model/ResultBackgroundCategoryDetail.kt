/*
 * Holds a code and a list of ImageBackground items mapped by Gson, and parcels them as the code,
 * the list size, then each background record.
 */
package com.seldetor.textonphoto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ResultBackgroundCategoryDetail(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<ImageBackground>
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(data.size)
        for (background in data) {
            background.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResultBackgroundCategoryDetail> {
        /**
         * Must read exactly what writeToParcel wrote, in the same order: the code, then a count,
         * then that many ImageBackground records; a count of zero yields an empty list.
         */
        override fun createFromParcel(parcel: Parcel): ResultBackgroundCategoryDetail {
            val code = parcel.readString()!!
            var count = parcel.readInt()
            val list = ArrayList<ImageBackground>(count)
            // Each pass consumes one record from the parcel, so the count read above decides how
            // far reading advances.
            while (count != 0) {
                list.add(ImageBackground.CREATOR.createFromParcel(parcel))
                count--
            }
            return ResultBackgroundCategoryDetail(code, list)
        }

        override fun newArray(size: Int): Array<ResultBackgroundCategoryDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultBackgroundCategoryDetail> = Creator()
    }
}
