/*
 * Compares web tabs by negated date, reversing the order Utils.compare gives for the raw dates.
 */
package app.handlers

import com.garmedor.popular.beans.WebTabBean
import java.util.Comparator

class TabDateDescComparator<T> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        return app.util.Utils.compare(-(first as WebTabBean).date, -(second as WebTabBean).date)
    }
}
