/*
 * Converts instances to and from strings and byte arrays. The target type is either inferred or
 * given as a Class, and a class loader can be set.
 */
package com.quanetia.android.core.library.serialization

interface Serializer {
    fun <T> getInstanceFromByteArray(byteArray: ByteArray): T
    fun setClassLoader(classLoader: ClassLoader)
    fun <T> getInstanceFromString(string: String): T
    fun <T> getInstanceFromByteArray(clazz: Class<T>, byteArray: ByteArray): T
    fun <T> getInstanceFromString(clazz: Class<T>, string: String): T
    fun <T> getStringFromInstance(instance: T): String
    fun <T> getByteArrayFromInstance(instance: T): ByteArray
}
