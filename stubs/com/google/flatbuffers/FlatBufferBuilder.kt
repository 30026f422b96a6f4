// Stand-in for the FlatBuffers builder that ObjectBox's model builder drives: writes tables, strings,
// vectors and structs back to front into a little-endian buffer, as the FlatBuffers format lays them out.
package com.google.flatbuffers

import java.nio.ByteBuffer
import java.nio.ByteOrder

class FlatBufferBuilder(initialSize: Int = 1024) {
    @JvmField var buffer: ByteBuffer = ByteBuffer.allocate(initialSize).order(ByteOrder.LITTLE_ENDIAN)
    @JvmField var space = initialSize
    @JvmField var minAlign = 1
    @JvmField var finished = false
    private var vtable = IntArray(0)
    private var nested = false
    private var objectStart = 0
    private var vectorElems = 0

    fun offset(): Int = buffer.capacity() - space

    fun pad(bytes: Int) {
        repeat(bytes) { buffer.put(--space, 0) }
    }

    /** Aligns so that `size` bytes can follow `additionalBytes` bytes, growing the buffer when short. */
    fun prep(size: Int, additionalBytes: Int) {
        if (size > minAlign) minAlign = size
        val alignSize = (buffer.capacity() - space + additionalBytes).inv() + 1 and size - 1
        while (space < alignSize + size + additionalBytes) {
            val old = buffer
            val grown = ByteBuffer.allocate(old.capacity() * 2).order(ByteOrder.LITTLE_ENDIAN)
            old.position(0)
            grown.position(grown.capacity() - old.capacity())
            grown.put(old)
            space += grown.capacity() - old.capacity()
            buffer = grown
        }
        pad(alignSize)
    }

    fun putByte(x: Byte) { space -= 1; buffer.put(space, x) }
    fun putShort(x: Short) { space -= 2; buffer.putShort(space, x) }
    fun putInt(x: Int) { space -= 4; buffer.putInt(space, x) }
    fun putLong(x: Long) { space -= 8; buffer.putLong(space, x) }

    fun addShort(x: Short) { prep(2, 0); putShort(x) }
    fun addInt(x: Int) { prep(4, 0); putInt(x) }
    fun addLong(x: Long) { prep(8, 0); putLong(x) }

    /** Writes a reference to an object already in the buffer, relative to where it is written. */
    fun addOffset(off: Int) {
        prep(4, 0)
        check(off <= offset()) { "FlatBuffers: offset points past the written data" }
        putInt(offset() - off + 4)
    }

    private fun notNested() = check(!nested) { "FlatBuffers: an object is still open; finish it first" }

    fun startVector(elemSize: Int, numElems: Int, alignment: Int) {
        notNested()
        vectorElems = numElems
        prep(4, elemSize * numElems)
        prep(alignment, elemSize * numElems)
        nested = true
    }

    fun endVector(): Int {
        check(nested) { "FlatBuffers: endVector without startVector" }
        nested = false
        putInt(vectorElems)
        return offset()
    }

    fun createString(s: CharSequence): Int {
        val bytes = s.toString().toByteArray(Charsets.UTF_8)
        notNested()
        prep(1, 1) // terminating zero
        putByte(0)
        startVector(1, bytes.size, 1)
        space -= bytes.size
        buffer.position(space)
        buffer.put(bytes)
        return endVector()
    }

    fun startTable(numFields: Int) {
        notNested()
        vtable = IntArray(numFields)
        nested = true
        objectStart = offset()
    }

    /** Records the field just written as slot [slot]; the slot must be below the table's field count. */
    fun slot(slot: Int) {
        vtable[slot] = offset()
    }

    fun addIntField(slot: Int, x: Int, d: Int) { if (x != d) { addInt(x); slot(slot) } }
    fun addLongField(slot: Int, x: Long, d: Long) { if (x != d) { addLong(x); slot(slot) } }
    fun addOffsetField(slot: Int, x: Int, d: Int) { if (x != d) { addOffset(x); slot(slot) } }

    /** Structs are stored inline: the struct must be the last thing written. */
    fun addStructField(slot: Int, x: Int, d: Int) {
        if (x != d) {
            check(x == offset()) { "FlatBuffers: struct must be serialized inline" }
            slot(slot)
        }
    }

    fun endTable(): Int {
        check(nested) { "FlatBuffers: endTable without startTable" }
        addInt(0) // place for the vtable reference
        val objectOffset = offset()
        var last = vtable.size - 1
        while (last >= 0 && vtable[last] == 0) last--
        for (i in last downTo 0) {
            addShort(if (vtable[i] != 0) (objectOffset - vtable[i]).toShort() else 0)
        }
        addShort((objectOffset - objectStart).toShort())
        addShort(((last + 1 + 2) * 2).toShort())
        // signed distance from the table back to its vtable, which was written just before it in memory
        buffer.putInt(buffer.capacity() - objectOffset, offset() - objectOffset)
        nested = false
        return objectOffset
    }

    /** The bytes from the current position to the end; only after the buffer is finished. */
    fun sizedByteArray(): ByteArray {
        check(finished) { "FlatBuffers: the buffer can only be read after it is finished" }
        val start = buffer.position()
        val out = ByteArray(buffer.capacity() - start)
        buffer.get(out)
        buffer.position(start)
        return out
    }
}
