package com.quanetia.android.lcdk.usecases.android

import java.io.FileInputStream

/**
 * read the content of filename as a ByteArray
 */
class ReadFile(private val trying: Trying) {

    // returns the content of a file as a byte array
    suspend operator fun invoke(filename: String): ByteArray? {
        // An exception while opening or reading the file is logged and swallowed, so callers get
        // null.
        return trying.invokeo(this::class.java, "ReadFile") {
            FileInputStream(filename).run {
                val buf = ByteArray(available())
                read(buf)
                close()
                buf
            }
        }
    }
}
