/*
 * Maps a response holding a code and a list of BackgroundCategory items, and flattens it into a
 * Parcel as the code, the item count, then each item in turn.
 */
package com.seldetor.textonphoto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ResultBackgroundCategory(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<BackgroundCategory>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(data.size)
        for (category in data) {
            category.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResultBackgroundCategory> {
        /**
         * Reads fields back in the same order writeToParcel wrote them, and a count of zero yields
         * an empty list; !! throws if the code read is null.
         */
        override fun createFromParcel(parcel: Parcel): ResultBackgroundCategory {
            val code = parcel.readString()!!
            var count = parcel.readInt()
            val list = ArrayList<BackgroundCategory>(count)
            while (count != 0) {
                list.add(BackgroundCategory.CREATOR.createFromParcel(parcel))
                count--
            }
            return ResultBackgroundCategory(code, list)
        }

        override fun newArray(size: Int): Array<ResultBackgroundCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultBackgroundCategory> = Creator()
    }
}
