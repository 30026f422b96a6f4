package com.garmedor.popular.beans

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * Wraps the tab list so the whole list can be passed or stored as one Parcelable.
 */
@Keep
@Parcelize
data class WebTabListBean(val list: ArrayList<WebTabBean>) : Parcelable
