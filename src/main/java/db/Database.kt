/*
 * One Database exists, created with the companion and returned by getInstance. boxStore and
 * recordBox are lateinit, so reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package db

import com.garmedor.popular.beans.RecordBean
import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * Holds the record store App.onCreate opens and its RecordBean box.
 */
class Database private constructor() {
    lateinit var boxStore: BoxStore
    lateinit var recordBox: Box<RecordBean>

    companion object {
        private val instance = Database()

        @JvmStatic
        fun getInstance() = instance
    }
}
