/*
 * Packs and unpacks bytes with raw DEFLATE (nowrap true, so no zlib header or checksum), so
 * decompress only reads headerless deflate streams such as those compress produces. Each side
 * drains its stream in 4096-byte chunks into a growing buffer.
 */
package com.quanetia.android.lcdk.devices.zpadplus.interfaces

import java.io.ByteArrayOutputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

object CompressionHelper {

    private const val BUFFER_SIZE = 4096

    /**
     * A null input makes Deflater.setInput throw. An empty array still yields a short non-empty
     * stream that holds the end marker.
     */
    fun compress(bytes: ByteArray?): ByteArray {
        val deflater = Deflater(Deflater.BEST_COMPRESSION, true)
        deflater.setInput(bytes)
        deflater.finish()

        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(BUFFER_SIZE)
        while (!deflater.finished()) {
            val count = deflater.deflate(buffer)
            outputStream.write(buffer, 0, count)
        }

        deflater.end()
        return outputStream.toByteArray()
    }

    /**
     * Returns whatever was inflated before the input ran out. For example, an empty array leaves
     * inflate at 0 with needsInput true, so the loop breaks and an empty array comes back.
     */
    @Throws(DataFormatException::class)
    fun decompress(bytes: ByteArray): ByteArray {
        val inflater = Inflater(true)
        inflater.setInput(bytes, 0, bytes.size)

        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(BUFFER_SIZE)
        try {
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                // Stop on truncated input instead of looping forever
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break
                }
                outputStream.write(buffer, 0, count)
            }
        } finally {
            // Also on corrupt input, when inflate throws, end() frees the native zlib memory.
            inflater.end()
        }
        return outputStream.toByteArray()
    }

}
