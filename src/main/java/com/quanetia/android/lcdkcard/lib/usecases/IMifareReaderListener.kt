/*
 * Callback that receives the RFIDInfo of a card that was read.
 */
package com.quanetia.android.lcdkcard.lib.usecases

import com.libbiooncard.RFIDInfo

interface IMifareReaderListener {
    fun onReadCard(rfidInfo: RFIDInfo)
}
