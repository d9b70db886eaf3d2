/*
 * Implements fingerprint identification, enrollment, storage and template extraction by passing
 * each call to the wrapped Provider as a named command. Keys and templates are given as strings.
 * Results are cast to the interface's return types.
 */
package com.quanetia.android.core.interfaces

import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

/**
 * Fingerprint algorithm provider
 */
class FingerprintAlgorithmProvider(provider: Provider) : AbstractProvider(provider),
    FingerprintAlgorithmInterface {

    // Identification methods ---------------------------------------------------------------------

    override fun identify(template: String) =
        provider?.invoke("fp-identify", template) as String?

    override fun identify(key: String, template: String) =
        provider?.invoke("fp-identify-1:1", key, template) as Boolean

    // Enroll methods -----------------------------------------------------------------------------

    override fun enroll(key: String, fingerprints: Collection<String>) =
        provider?.invoke("fp-enroll", key, fingerprints) as String

    /**
     * Load, delete and clear return nothing and do nothing when the provider is null.
     */
    override fun load(key: String, template: String) {
        provider?.invoke("fp-load", key, template)
    }

    override fun delete(key: String) {
        provider?.invoke("fp-delete", key)
    }

    override fun clear() {
        provider?.invoke("fp-clear")
    }

    // Other methods ------------------------------------------------------------------------------

    override fun verify(template1: String, template2: String) =
        provider?.invoke("fp-verify", template1, template2) as Boolean

    /**
     * Like enroll, verify, version and the key-based identify, this casts to a non-null type. A
     * null provider or a null result therefore throws, whereas identify by template and
     * getTemplate can return null.
     */
    override fun extract(fingerprint: String, width: Int, height: Int) =
        provider?.invoke("fp-extract", fingerprint, width, height) as String

    override fun version() =
        provider?.invoke("fp-version") as String

    override fun getTemplate(key: String) =
        provider?.invoke("fp-get-template", key) as String?
}
