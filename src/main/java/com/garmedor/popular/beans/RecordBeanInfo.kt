/*
 * Maps RecordBean to and from a property-name map for ObjectBox. readValues and create must use
 * the same keys, and the id travels separately through getId and setId.
 */
package com.garmedor.popular.beans

import io.objectbox.EntityInfo

/**
 * Entity info for [RecordBean], as the ObjectBox code generator would write it: property names
 * match the model App.kt builds ("id" is the id property).
 */
class RecordBeanInfo : EntityInfo<RecordBean> {
    override val entityName = "RecordBean"
    override val entityClass = RecordBean::class.java

    override fun getId(entity: RecordBean) = entity.id

    override fun setId(entity: RecordBean, id: Long) {
        entity.id = id
    }

    override fun readValues(entity: RecordBean): Map<String, Any?> = mapOf(
        "srcLan" to entity.srcLan,
        "srcText" to entity.srcText,
        "tgtLan" to entity.tgtLan,
        "tgtText" to entity.tgtText,
        "date" to entity.date
    )

    /**
     * Each cast throws if a value is missing or of another type, since casting null to a non-null
     * String or Long fails.
     */
    override fun create(id: Long, values: Map<String, Any?>) = RecordBean(
        id,
        values["srcLan"] as String,
        values["srcText"] as String,
        values["tgtLan"] as String,
        values["tgtText"] as String,
        values["date"] as Long
    )

    companion object {
        @JvmField
        val INSTANCE = RecordBeanInfo()
    }
}
