package com.garmedor.popular.beans

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Keep
@Parcelize
data class WebTabBean(
    val id: Long,
    val date: Long,
    val historyList: ArrayList<WebHistoryBean>
) : Parcelable {

    /**
     * Derived from id, so each tab maps to one file name, e.g. id 42 gives "thumbnail_42.png".
     */
    val thumbnailName: String
        get() = "thumbnail_$id.png"

}
