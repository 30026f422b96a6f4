/*
 * Singleton wrapper that saves RecordBean entities. mRecordBox is read again from Database on
 * every access, so save writes through whichever box Database holds at that moment.
 */
package store

import com.garmedor.popular.beans.RecordBean
import db.Database
import io.objectbox.Box

/**
 * The saved translation records, kept in the RecordBean box App.onCreate opens.
 */
class RecordStore private constructor() {
    val mRecordBox: Box<RecordBean>
        get() = Database.getInstance().recordBox

    fun save(record: RecordBean) {
        mRecordBox.put(record)
    }

    companion object {
        private val store = RecordStore()

        @JvmStatic
        fun getInstance() = store
    }
}
