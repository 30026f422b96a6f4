/*
 * Parcelable browsing-history entry holding date, title, URL, icon URL and host. writeToParcel and
 * the creator share one field order: the date first, then the four strings.
 */
package com.garmedor.popular.beans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WebHistoryBean(
    val date: Long,
    val title: String,
    val url: String,
    val iconUrl: String,
    val host: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(date)
        out.writeString(title)
        out.writeString(url)
        out.writeString(iconUrl)
        out.writeString(host)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebHistoryBean> = WebHistoryBeanCreator()
    }

    class WebHistoryBeanCreator : Parcelable.Creator<WebHistoryBean> {
        /**
         * Fields are read by position, so any reordering in writeToParcel must be matched here; a
         * null string throws.
         */
        override fun createFromParcel(parcel: Parcel): WebHistoryBean = WebHistoryBean(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<WebHistoryBean?> =
            arrayOfNulls(size)

    }


}
