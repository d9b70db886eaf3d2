/*
 * Declares palm operations (enroll, count, delete, clear, list ids, get one) and the function-name
 * strings a provider uses to invoke each.
 */
package com.quanetia.android.core.interfaces.palm

interface PalmInterface {
    companion object Functions {
        const val ENROLL = "palm-enroll"
        const val COUNT = "palm-count"
        const val DELETE = "palm-delete"
        const val CLEAR = "palm-clear"
        const val GET_PALMS_IDS = "palm-get-all"
        const val GET_PALM = "palm-get"
    }

    fun upsert(id: String, feature: String)
    fun count(): Int
    fun delete(id: String)
    fun clear()
    fun getPalmsIds(): List<String>?
    fun getPalm(id: String): String?
}
