// Stand-in for ObjectBox's BoxStoreBuilder: the FlatBuffers model, the entity infos and where the store lives.
package model

import io.objectbox.EntityInfo
import java.io.File

class StoreBuilder(@JvmField val model: ByteArray) {
    @JvmField val entityInfoList = mutableListOf<EntityInfo<*>>()
    var context: Any? = null
    var baseDirectory: File? = null
    var directory: File? = null
    var name: String? = null
}
