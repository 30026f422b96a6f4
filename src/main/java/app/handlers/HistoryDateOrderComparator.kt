/*
 * Compares web history entries by their negated dates, so dates 100 and 200 are compared as -100
 * and -200.
 */
package app.handlers

import com.garmedor.popular.beans.WebHistoryBean
import java.util.Comparator

class HistoryDateOrderComparator<T> : Comparator<T> {
    override fun compare(first: T?, second: T?): Int {
        return app.util.Utils.compare(-(first as WebHistoryBean).date, -(second as WebHistoryBean).date)
    }
}
