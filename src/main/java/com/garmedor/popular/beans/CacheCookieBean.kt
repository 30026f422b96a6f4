/*
 * Parcelable record of one tab's URL and cookie, keyed by the tab bean id. The creator reads the
 * fields in the same order writeToParcel writes them: id, url, cookie.
 */
package com.garmedor.popular.beans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CacheCookieBean(val tabBeanId: Long, val url: String, val cookie: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(tabBeanId)
        out.writeString(url)
        out.writeString(cookie)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheCookieBean> = CacheCookieBeanCreator()
    }

    class CacheCookieBeanCreator : Parcelable.Creator<CacheCookieBean> {
        override fun createFromParcel(parcel: Parcel): CacheCookieBean =
            CacheCookieBean(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<CacheCookieBean?> =
            arrayOfNulls(size)

    }
}
