// Stand-in for Tencent MMKV (its native library loads on Android devices only): a key-value store per
// id, kept in a properties file under filesDir/mmkv and rewritten on every change. Numbers are stored
// as text, Parcelables as their Parcel bytes (Base64).
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

class MMKV private constructor(private val id: String) {
    private var loadedFrom: File? = null
    private val values = Properties()

    /** The values of this id in the current root dir (reloaded when the root dir changes). */
    private fun data(): Properties {
        val file = File(rootDir ?: throw IllegalStateException("You should call MMKV.initialize() first."), id)
        if (file != loadedFrom) {
            values.clear()
            if (file.isFile) file.inputStream().use { values.load(it) }
            loadedFrom = file
        }
        return values
    }

    private fun save() {
        val file = loadedFrom!!
        val tmp = File(file.path + ".tmp")
        // Each change writes every entry through a temp file and a rename, so a write costs time
        // in proportion to the whole store, unlike MMKV, which appends to its memory-mapped file.
        tmp.outputStream().use { values.store(it, null) }
        check(tmp.renameTo(file)) { "Could not write " + file.absolutePath }
    }

    @Synchronized
    private fun put(key: String, value: String): Boolean {
        data()[key] = value
        save()
        return true
    }

    fun encode(key: String, value: Int) = put(key, value.toString())

    fun encode(key: String, value: Long) = put(key, value.toString())

    @Synchronized
    fun decodeInt(key: String, defaultValue: Int = 0): Int = data().getProperty(key)?.toIntOrNull() ?: defaultValue

    @Synchronized
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = data().getProperty(key)?.toLongOrNull() ?: defaultValue

    /** encode(key, Parcelable): stores the object's Parcel bytes. */
    fun i(key: String, value: Parcelable): Boolean {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    /** decodeParcelable: rebuilds the object through the class's CREATOR; null when the key is absent. */
    fun <T : Parcelable> d(key: String, tClass: Class<T>): T? {
        val text = synchronized(this) { data().getProperty(key) } ?: return null
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        @Suppress("UNCHECKED_CAST")
        val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Synchronized
    fun remove(key: String) {
        if (data().remove(key) != null) save()
    }

    @Synchronized
    fun clearAll() {
        data().clear()
        save()
    }

    companion object {
        @Volatile
        private var rootDir: File? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the root dir to filesDir/mmkv and returns its path. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            rootDir = dir
            return dir.absolutePath
        }

        /** defaultMMKV() */
        @JvmStatic
        fun f(): MMKV = mmkvWithID("mmkv.default", 1)

        /** [mode] 1 = single process, 2 = multi process; this stand-in serves one process either way. */
        @JvmStatic
        fun mmkvWithID(id: String, mode: Int): MMKV = synchronized(instances) { instances.getOrPut(id) { MMKV(id) } }
    }
}
