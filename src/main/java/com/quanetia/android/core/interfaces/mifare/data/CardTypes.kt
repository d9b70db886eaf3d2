/*
 * Pairs mutable lists of low-frequency and high-frequency card types.
 */
package com.quanetia.android.core.interfaces.mifare.data

data class CardTypes(
    var listLFcards: List<ELFCardTypes>,
    var listHFcards: List<EHFCardTypes>
)
