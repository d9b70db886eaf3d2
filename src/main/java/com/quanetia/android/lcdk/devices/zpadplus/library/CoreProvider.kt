/*
 * Sends a named call to the content provider at AUTHORITY. Each parameter is Java-serialized,
 * encoded to a String and put into a Bundle array under PARAMS. The RESULT entry of the reply is
 * returned.
 */
package com.quanetia.android.lcdk.devices.zpadplus.library

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.quanetia.android.core.interfaces.decode
import com.quanetia.android.core.interfaces.encode
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class CoreProvider(private val context: Context) : Provider {
    /**
     * A null reply Bundle gives null.
     */
    override fun invoke(function: String, vararg params: Any?): Any? =
        context.contentResolver.call(Uri.parse("content://$AUTHORITY"), function, null,
            bundleOf(PARAMS to params.map { encode(it) }.toTypedArray()))?.get(RESULT)

    companion object {
        const val AUTHORITY = "com.quanetia.android.core.provider"
        const val PARAMS = "params"
        const val RESULT = "result"

        // writeObject throws NotSerializableException for values that are not Serializable; decode
        // reverses this step.
        fun encode(value: Any?): String =
            ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(value) } }.toByteArray().encode()

        fun decode(value: String): Any? = ObjectInputStream(value.decode().inputStream()).use { it.readObject() }
    }
}
