/*
 * Pairs a pin with its palm template bytes.
 */
package com.quanetia.android.lcdk.data

/**
 * As a data class holding a ByteArray, equals and hashCode compare template by array identity, not
 * content.
 */
data class PalmTemplate(
    val pin: String,
    val template: ByteArray
)
