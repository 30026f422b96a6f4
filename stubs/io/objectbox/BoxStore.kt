// Stand-in for ObjectBox's BoxStore (its native library is not available here): reads the FlatBuffers
// model from the StoreBuilder, checks each EntityInfo against it, and keeps every entity's rows in a
// file of its own under StoreBuilder.directory.
package io.objectbox

import model.StoreBuilder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class BoxStore(builder: StoreBuilder) {
    /** One property of the model: name, ObjectBox type code (6 = Long, 9 = String, ...), flags (1 = id). */
    class PropertyModel(val name: String, val type: Int, val flags: Int)
    class EntityModel(val name: String, val properties: List<PropertyModel>)

    /**
     * Only directory is read. The builder's baseDirectory, name and context are ignored, though
     * ObjectBox builds the store directory from them when no directory is set.
     */
    val directory: File = requireNotNull(builder.directory) { "No store directory given" }
    private val entities: Map<String, EntityModel> = readModel(builder.model)
    private val infos = builder.entityInfoList.associateBy { it.entityClass }
    private val boxes = HashMap<Class<*>, Box<*>>()

    init {
        for (info in builder.entityInfoList) {
            val model = entities[info.entityName]
                ?: throw IllegalArgumentException("Entity ${info.entityName} is not in the model")
            require(model.properties.count { it.flags and 1 != 0 } == 1) { "Entity ${model.name} needs one id property" }
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw IllegalStateException("Could not create store directory " + directory.absolutePath)
        }
    }

    @Synchronized
    fun <T> boxFor(entityClass: Class<T>): Box<T> {
        @Suppress("UNCHECKED_CAST")
        return boxes.getOrPut(entityClass) {
            val info = infos[entityClass] as EntityInfo<T>?
                ?: throw IllegalArgumentException(entityClass.toString() + " is not a known entity")
            Box(info, entities.getValue(info.entityName), File(directory, info.entityName + ".rows"))
        } as Box<T>
    }

    private companion object {
        fun readModel(bytes: ByteArray): Map<String, EntityModel> {
            val bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            fun field(table: Int, slot: Int): Int {
                val vtable = table - bb.getInt(table)
                val at = 4 + 2 * slot
                if (at >= bb.getShort(vtable)) return 0
                val o = bb.getShort(vtable + at).toInt()
                return if (o == 0) 0 else table + o
            }
            fun deref(pos: Int) = pos + bb.getInt(pos)
            fun string(table: Int, slot: Int): String {
                val pos = field(table, slot)
                require(pos != 0) { "Model lacks a name" }
                val s = deref(pos)
                return String(bytes, s + 4, bb.getInt(s), Charsets.UTF_8)
            }
            fun tables(table: Int, slot: Int): List<Int> {
                val pos = field(table, slot)
                if (pos == 0) return emptyList()
                val v = deref(pos)
                return (0 until bb.getInt(v)).map { deref(v + 4 + 4 * it) }
            }
            fun int(table: Int, slot: Int): Int = field(table, slot).let { if (it == 0) 0 else bb.getInt(it) }

            val root = deref(0)
            return tables(root, 3).associate { entity ->
                val name = string(entity, 1)
                name to EntityModel(name, tables(entity, 2).map { PropertyModel(string(it, 1), int(it, 2), int(it, 3)) })
            }
        }
    }
}
