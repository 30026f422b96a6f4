/*
 * Orders AdConfig values by their negated priority, so with an ascending comparison a priority 4
 * config comes before a priority 2 one.
 */
package app.ads

import app.util.Utils
import java.util.Comparator

class ConfigPriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Throws ClassCastException if either element is not an AdConfig.
        return Utils.compare(-(o1 as AdConfig).priority, -(o2 as AdConfig).priority)
    }
}
