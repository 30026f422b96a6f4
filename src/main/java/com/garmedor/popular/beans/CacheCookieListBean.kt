/*
 * Parcelable list of cookie records, written as a count followed by each record's fields inline.
 * The creator reads it back through CacheCookieBean's creator in the same order.
 */
package com.garmedor.popular.beans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CacheCookieListBean(val list: ArrayList<CacheCookieBean>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so the reader knows how many records follow.
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheCookieListBean> = CacheCookieListBeanCreator()
    }

    class CacheCookieListBeanCreator : Parcelable.Creator<CacheCookieListBean> {
        override fun createFromParcel(parcel: Parcel): CacheCookieListBean {
            val length = parcel.readInt()
            // The count also sets the initial capacity; a count of zero yields an empty list.
            val list = ArrayList<CacheCookieBean>(length)
            for (i in 0 until length){
                val cacheCookieBean = CacheCookieBean.CREATOR.createFromParcel(parcel)
                list.add(cacheCookieBean)
            }
            return CacheCookieListBean(list)
        }

        override fun newArray(size: Int): Array<CacheCookieListBean?> =
            arrayOfNulls(size)

    }
}
