// Stand-in for ObjectBox's Box: the rows of one entity, kept in memory and written in full to the
// entity's file on every put. Ids are assigned from 1 upward and never reused.
package io.objectbox

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.util.TreeMap

class Box<T> internal constructor(
    private val info: EntityInfo<T>,
    model: BoxStore.EntityModel,
    private val file: File
) {
    private val rows = TreeMap<Long, Map<String, Any?>>()
    private var lastId = 0L
    private val columns = model.properties.filter { it.flags and 1 == 0 }

    init {
        if (file.exists()) load()
    }

    /** Stores the object; an id of 0 gets the next free id, which is set on the object and returned. */
    @Synchronized
    fun put(entity: T): Long {
        var id = info.getId(entity)
        if (id == 0L) {
            id = lastId + 1
            info.setId(entity, id)
        }
        // An id above the highest one used is stored as given and moves the counter up. ObjectBox
        // throws for such an id unless the @Id is marked assignable.
        if (id > lastId) lastId = id
        rows[id] = info.readValues(entity)
        save()
        return id
    }

    /** Every stored object, in id order. */
    val all: List<T>
        @Synchronized get() = rows.map { (id, values) -> info.create(id, values) }

    private fun save() {
        val tmp = File(file.path + ".tmp")
        DataOutputStream(tmp.outputStream().buffered()).use { out ->
            out.writeLong(lastId)
            out.writeInt(rows.size)
            for ((id, values) in rows) {
                out.writeLong(id)
                for (p in columns) {
                    val v = values[p.name]
                    out.writeBoolean(v != null)
                    if (v == null) continue
                    // Only these five type codes can be stored, and any other type throws.
                    // ObjectBox also stores types such as byte arrays and dates.
                    when (p.type) {
                        1 -> out.writeBoolean(v as Boolean)
                        5 -> out.writeInt((v as Number).toInt())
                        6 -> out.writeLong((v as Number).toLong())
                        8 -> out.writeDouble((v as Number).toDouble())
                        9 -> (v as String).toByteArray(Charsets.UTF_8).let { out.writeInt(it.size); out.write(it) }
                        else -> throw IllegalArgumentException("Unsupported property type ${p.type} of ${p.name}")
                    }
                }
            }
        }
        if (!tmp.renameTo(file)) throw IllegalStateException("Could not write " + file.absolutePath)
    }

    private fun load() {
        DataInputStream(file.inputStream().buffered()).use { input ->
            lastId = input.readLong()
            repeat(input.readInt()) {
                val id = input.readLong()
                val values = HashMap<String, Any?>()
                for (p in columns) {
                    values[p.name] = if (!input.readBoolean()) null else when (p.type) {
                        1 -> input.readBoolean()
                        5 -> input.readInt()
                        6 -> input.readLong()
                        8 -> input.readDouble()
                        9 -> ByteArray(input.readInt()).also { input.readFully(it) }.toString(Charsets.UTF_8)
                        else -> throw IllegalArgumentException("Unsupported property type ${p.type} of ${p.name}")
                    }
                }
                rows[id] = values
            }
        }
    }
}
