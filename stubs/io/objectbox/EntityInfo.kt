// Stand-in for ObjectBox's EntityInfo (the generated per-entity metadata): the entity's name and class,
// and how its property values are read from and put back into an object, keyed by property name.
package io.objectbox

interface EntityInfo<T> {
    val entityName: String
    val entityClass: Class<T>
    fun getId(entity: T): Long
    fun setId(entity: T, id: Long)
    /** Values of the non-id properties, by property name. */
    fun readValues(entity: T): Map<String, Any?>
    /**
     * ObjectBox's EntityInfo has no readValues or create; its generated cursor reads and builds
     * the objects.
     */
    fun create(id: Long, values: Map<String, Any?>): T
}
