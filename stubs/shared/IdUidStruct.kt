// Stand-in for ObjectBox's IdUid FlatBuffers struct (model schema): a 32-bit id and a 64-bit uid, 16 bytes.
package shared

import com.google.flatbuffers.FlatBufferBuilder

object IdUidStruct {
    /** Writes the struct inline and returns its offset; add it to the open table right away. */
    @JvmStatic
    fun create(builder: FlatBufferBuilder, id: Int, uid: Long): Int {
        builder.prep(8, 16)
        builder.putLong(uid)
        builder.pad(4)
        builder.putInt(id)
        return builder.offset()
    }
}
