/*
 * Two static helpers, callable from Java: a comparison that sorts null first, and a file delete.
 */
package app.util

object Utils {
    // Kotlin compareValues semantics: null sorts first, otherwise natural order.
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    // Deletes the file at path; false when it was not there or could not be removed.
    @JvmStatic
    fun deleteFile(path: String): Boolean = java.io.File(path).delete()
}
