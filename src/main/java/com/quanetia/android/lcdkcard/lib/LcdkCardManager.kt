package com.quanetia.android.lcdkcard.lib

class LcdkCardManager {
    data class MifareReadData(val data: String, val result: String)
    data class MifareWriteData(val data: String, val result: Boolean)
}
