// Stand-in for ObjectBox's model builder: collects the schema (entities, properties, their ids and
// uids) into a FlatBuffers model that io.objectbox.BoxStore reads back.
// Layout written here and by App.kt: model table {0 version, 1 name, 2 flags, 3 entities,
// 4 lastEntity, 5 lastIndex, 7 lastRelation}; entity {0 id, 1 name, 2 properties, 3 lastProperty,
// 4 relations}; property {0 id, 1 name, 2 type, 3 flags}.
package model

import com.google.flatbuffers.FlatBufferBuilder
import shared.IdUidStruct

class ModelDefinitionBuilder {
    @JvmField val builder = FlatBufferBuilder()
    @JvmField val entityOffsets = mutableListOf<Int>()
    var lastEntityId: Int? = null
    var lastEntityUid = 0L
    var lastIndexId: Int? = null
    var lastIndexUid = 0L
    var lastRelationId: Int? = null
    var lastRelationUid = 0L

    fun createOffsetVector(offsets: List<Int>): Int {
        builder.startVector(4, offsets.size, 4)
        for (i in offsets.indices.reversed()) builder.addOffset(offsets[i])
        return builder.endVector()
    }

    inner class EntityDefinitionBuilder(val name: String) {
        var id: Int? = null
        var uid: Long? = null
        var lastPropertyId: Int? = null
        var lastPropertyUid = 0L
        var finished = false
        val propertyOffsets = mutableListOf<Int>()
        val relationOffsets = mutableListOf<Int>()
        private var current: PropertyDefinitionBuilder? = null

        fun checkNotFinished() {
            check(!finished) { "Already finished" }
        }

        /** Starts a property; the one before it is written first. */
        fun property(name: String, type: Int): PropertyDefinitionBuilder {
            checkNotFinished()
            finishProperty()
            return PropertyDefinitionBuilder(name, type).also { current = it }
        }

        fun finishProperty() {
            current?.let { propertyOffsets.add(it.write()) }
            current = null
        }
    }

    inner class PropertyDefinitionBuilder(val name: String, val type: Int) {
        var id = 0
        var uid = 0L
        var flags = 0
        private var finished = false

        fun setId(id: Int, uid: Long): PropertyDefinitionBuilder {
            checkNotFinished()
            this.id = id
            this.uid = uid
            return this
        }

        fun checkNotFinished() {
            check(!finished) { "Already finished" }
        }

        internal fun write(): Int {
            checkNotFinished()
            finished = true
            val nameOffset = builder.createString(name)
            builder.startTable(4)
            builder.addOffset(1, nameOffset, 0)
            builder.addInt(2, type, 0)
            builder.addInt(3, flags, 0)
            builder.addStruct(0, IdUidStruct.create(builder, id, uid), 0)
            return builder.endTable()
        }
    }
}
