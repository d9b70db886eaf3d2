/*
 * Implements the visible-light store by forwarding each call to the Provider under a fixed
 * vl-prefixed function name. Codes and byte-array templates are passed as arguments, and replies
 * are cast to the interface's types.
 */
package com.quanetia.android.core.interfaces.visiblelight

import com.quanetia.android.core.interfaces.AbstractProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

class VisibleLightProvider(
    provider: Provider
) : AbstractProvider(provider), VisibleLightInterface {

    override fun clear() {
        provider?.invoke("vl-clear")
    }

    override fun delete(code: String) {
        provider?.invoke("vl-delete", code)
    }

    override fun enroll(code: String, template: ByteArray) {
        provider?.invoke("vl-enroll", code, template)
    }

    override fun getTemplate(key: String): ByteArray? {
        return provider?.invoke("vl-get-template", key) as ByteArray?
    }

    override fun count(): Int {
        // Non-null cast: a null provider or reply throws here and in exists.
        return provider?.invoke("vl-count") as Int
    }

    override fun exists(code: String): Boolean {
        return provider?.invoke("vl-exists", code) as Boolean
    }

    override fun all(): Map<String, ByteArray?> {
        // Only the Map type is checked; key and value types are not.
        return provider?.invoke("vl-all") as Map<String, ByteArray?>
    }
}
