/*
 * Implements the palm operations by passing each call and its arguments to the wrapped Provider
 * under the matching PalmInterface constant. Replies are cast to the declared return types.
 */
package com.quanetia.android.core.interfaces.palm

import com.quanetia.android.core.interfaces.AbstractProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

class PalmProvider(
    provider: Provider
) : AbstractProvider(provider), PalmInterface {

    override fun upsert(id: String, feature: String) {
        provider?.invoke(PalmInterface.ENROLL, id, feature)
    }

    override fun count(): Int {
        // Unlike the nullable casts below, this cast needs a non-null Int, so a null provider or
        // null reply makes it throw.
        return provider?.invoke(PalmInterface.COUNT) as Int
    }

    override fun delete(id: String) {
        provider?.invoke(PalmInterface.DELETE, id)
    }

    override fun clear() {
        provider?.invoke(PalmInterface.CLEAR)
    }

    override fun getPalmsIds(): List<String>? {
        // The cast checks only that the reply is a List, not the types of its elements.
        return provider?.invoke(PalmInterface.GET_PALMS_IDS) as List<String>?
    }

    override fun getPalm(id: String): String? {
        return provider?.invoke(PalmInterface.GET_PALM, id) as String?
    }
}
