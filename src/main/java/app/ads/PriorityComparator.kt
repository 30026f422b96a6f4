/*
 * Orders AdEntry values by negated priority, the runtime counterpart of ConfigPriorityComparator;
 * non-AdEntry arguments throw ClassCastException.
 */
package app.ads

import app.util.Utils
import java.util.Comparator

class PriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return Utils.compare(-(o1 as AdEntry).priority, -(o2 as AdEntry).priority)
    }
}
