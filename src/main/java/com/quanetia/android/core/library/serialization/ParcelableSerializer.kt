/*
 * Converts Parcelable objects to and from byte arrays, and to and from strings through the encode
 * and decode helpers. Every conversion takes a pooled Parcel and recycles it in a finally block,
 * so it is released even when reading or writing throws. The string and class-taking overloads all
 * funnel into the byte-array methods, and the class argument is not used.
 */
package com.quanetia.android.core.library.serialization

import android.os.Parcel
import android.os.Parcelable
import com.quanetia.android.core.interfaces.decode
import com.quanetia.android.core.interfaces.encode

/**
 * Serializer for instances that implement the {@link Parcelable} interface
 */
internal object ParcelableSerializer : Serializer {

    override fun <T> getInstanceFromByteArray(byteArray: ByteArray): T {
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(byteArray)
            // Unmarshalling leaves the position at the end of the data, so it must be rewound
            // before reading.
            parcel.setDataPosition(0)
            // readParcelable expects the class name written by writeParcelable; the cast is
            // unchecked, so a type mismatch only fails where the caller uses the result.
            parcel.readParcelable<Parcelable>(Thread.currentThread().contextClassLoader) as T
        } finally {
            parcel.recycle()
        }
    }

    private fun Parcel.unmarshall(byteArray: ByteArray) {
        unmarshall(byteArray, 0, byteArray.size)
    }

    override fun setClassLoader(classLoader: ClassLoader) {
        // Ignored; reading always uses the thread context class loader
    }

    override fun <T> getInstanceFromString(string: String): T {
        return getInstanceFromByteArray(string.decode())
    }

    override fun <T> getInstanceFromByteArray(clazz: Class<T>, byteArray: ByteArray): T {
        return getInstanceFromByteArray(byteArray)
    }

    override fun <T> getInstanceFromString(clazz: Class<T>, string: String): T {
        return getInstanceFromString(string)
    }

    override fun <T> getStringFromInstance(instance: T): String {
        return getByteArrayFromInstance(instance).encode()
    }

    override fun <T> getByteArrayFromInstance(instance: T): ByteArray {

        // Anything that is not Parcelable is rejected before a Parcel is obtained.
        if (instance !is Parcelable) {
            throw UnsupportedOperationException("Instance is not Parcelable")
        }

        val parcel = Parcel.obtain()
        try {
            // Writes the class name ahead of the contents, which the reader needs to find the
            // creator.
            parcel.writeParcelable(instance, 0)

            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    private fun Parcelable.writeToParcel(parcel: Parcel) {
        writeToParcel(parcel, 0)
    }
}
