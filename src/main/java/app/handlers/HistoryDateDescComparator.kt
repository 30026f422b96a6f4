/*
 * Compares web history entries by negated date, reversing the order Utils.compare gives for the
 * raw dates.
 */
package app.handlers

import com.garmedor.popular.beans.WebHistoryBean
import java.util.Comparator

class HistoryDateDescComparator<T> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        return app.util.Utils.compare(-(first as WebHistoryBean).date, -(second as WebHistoryBean).date)
    }
}
