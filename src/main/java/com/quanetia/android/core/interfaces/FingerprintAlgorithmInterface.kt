/*
 * Contract for fingerprint matching against templates stored under keys. enroll builds a template
 * from several fingerprints, load and delete manage stored templates, identify searches them and
 * verify compares two templates.
 */
package com.quanetia.android.core.interfaces

interface FingerprintAlgorithmInterface {
    fun identify(template: String): String?
    fun identify(key: String, template: String): Boolean
    fun enroll(key: String, fingerprints: Collection<String>): String
    fun load(key: String, template: String)
    fun delete(key: String)
    fun clear()
    fun verify(template1: String, template2: String): Boolean
    fun extract(fingerprint: String, width: Int, height: Int): String
    fun version(): String
    fun getTemplate(key: String): String?
}
