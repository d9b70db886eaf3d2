/*
 * Exposes palm feature storage (upsert, count, delete, clear and lookup by id) by forwarding every
 * call unchanged to the provider in abstractProvider. Provider exceptions reach the caller.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.palm.PalmInterface
import com.quanetia.android.core.interfaces.palm.PalmProvider

object PalmService : AbstractService<PalmProvider>(), PalmInterface {

    override fun upsert(id: String, feature: String) {
        abstractProvider.upsert(id, feature)
    }

    override fun count(): Int {
        return abstractProvider.count()
    }

    override fun delete(id: String) {
        return abstractProvider.delete(id)
    }

    override fun clear() {
        return abstractProvider.clear()
    }

    override fun getPalmsIds(): List<String>? {
        return abstractProvider.getPalmsIds()
    }

    override fun getPalm(id: String): String? {
        return abstractProvider.getPalm(id)
    }

}
