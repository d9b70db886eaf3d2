/*
 * Store of byte-array templates keyed by code, with enroll, lookup, delete, count and a map of all
 * entries.
 */
package com.quanetia.android.core.interfaces.visiblelight

interface VisibleLightInterface {
    fun clear()
    fun delete(code: String)
    fun enroll(code: String, template: ByteArray)
    fun getTemplate(key: String): ByteArray?
    fun count(): Int
    fun exists(code: String): Boolean
    fun all(): Map<String, ByteArray?>
}
