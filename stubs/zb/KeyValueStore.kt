// Stand-in for Firebase Remote Config's store of activated values. The values come from a local
// settings file (Java properties format) whose path is the system property "remoteconfig.file";
// with no such property or file every key reads as "" (as an unfetched remote config does).
// A fetch reads the file; only activation makes the fetched values visible through get().
package zb

import java.io.File
import java.util.Properties

class KeyValueStore private constructor() {
    /** A fetched snapshot of the settings file. */
    class Fetched(val values: Map<String, String>, val source: File?, val modified: Long, val fetchedAt: Long)

    @Volatile
    private var active: Map<String, String> = emptyMap()

    /** The value of [key] among the activated values, "" when absent. */
    fun get(key: String): String = active[key] ?: ""

    /** Reads the settings file as it is now. */
    fun fetch(): Fetched {
        val file = settingsFile()
        val props = Properties()
        if (file != null && file.isFile) file.reader(Charsets.UTF_8).use { props.load(it) }
        return Fetched(props.stringPropertyNames().associateWith { props.getProperty(it) }, file,
            file?.lastModified() ?: 0L, System.currentTimeMillis())
    }

    /** Makes [fetched] the active values; false when they equal the active ones already. */
    fun activate(fetched: Fetched): Boolean {
        // This compares values, so a new fetch with unchanged values gives false, while Firebase
        // compares fetch times and gives true.
        val changed = fetched.values != active
        active = fetched.values
        return changed
    }

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"
        private val instance = KeyValueStore()

        @JvmStatic
        fun getInstance() = instance

        fun settingsFile(): File? = System.getProperty(FILE_PROPERTY)?.takeIf { it.isNotEmpty() }?.let(::File)
    }
}
