// Stand-in for the on-device text recognition engine behind OcrUtils.recognizeText: nothing is sent
// anywhere; it reads the text held in the picture's pixels (the plain BMP the camera stand-in
// writes: one row whose pixel bytes are UTF-8 text, zero-padded). A picture it can't read gives "".
package recognizer

import java.nio.ByteBuffer
import java.nio.ByteOrder

object TextRecognizer {
    fun process(image: ByteArray): String {
        if (image.size < 54 || image[0] != 'B'.code.toByte() || image[1] != 'M'.code.toByte()) return ""
        val header = ByteBuffer.wrap(image).order(ByteOrder.LITTLE_ENDIAN)
        val offset = header.getInt(10)
        val width = header.getInt(18)
        val end = minOf(image.size, offset + width * 3)
        if (offset < 54 || end <= offset) return ""
        val pixels = image.copyOfRange(offset, end)
        val length = pixels.indexOfFirst { it == 0.toByte() }.let { if (it < 0) pixels.size else it }
        return String(pixels, 0, length, Charsets.UTF_8).trim()
    }
}
