/*
 * Lets callers use ILcdkMifare without checking for a module first. Every query returns a fixed
 * neutral value and every setter or trigger does nothing, so no state is kept between calls. Card
 * type lists are empty, text results are empty strings, numeric settings read 0, and write and
 * value operations report false.
 */
package com.quanetia.android.lcdk.devices.common

import com.quanetia.android.core.interfaces.mifare.data.CardTypes
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthKeyType
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthMode
import com.quanetia.android.core.interfaces.mifare.data.DesfCryptoEnv
import com.quanetia.android.core.interfaces.mifare.data.EHFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.ELFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.EMifareClassicKeyType
import com.quanetia.android.lcdk.data.IMifareListener
import com.quanetia.android.lcdkcard.lib.LcdkCardManager

/**
 * For devices without a Mifare module: nothing is supported, setters are ignored, reads are empty.
 */
class MifareEmpty : ILcdkMifare {
    /**
     * Callers can test this first; false means every call below returns a neutral value.
     */
    override fun isMifareModuleSupported() = false
    /**
     * Both lists are empty, so no low or high frequency type is active.
     */
    override fun getTagTypes() = CardTypes(emptyList(), emptyList())
    override fun getSupportedTagTypes() = CardTypes(emptyList(), emptyList())
    /**
     * Always false, and the requested lists are dropped, so getTagTypes stays empty.
     */
    override fun setTagTypes(lfCardTypes: List<ELFCardTypes>, hfCardTypes: List<EHFCardTypes>) = false
    /**
     * An empty string rather than null, so callers see no tag.
     */
    override fun readTag() = ""
    /**
     * The listener is not kept, so it is never called.
     */
    override fun setMifareListener(listener: IMifareListener?) {}
    override fun getOutputHexEnabled() = false
    override fun setOutputHexEnabled(value: Boolean) {}
    override fun getOutputReverseByteEnabled() = false
    override fun setOutputReverseByteEnabled(value: Boolean) {}
    /**
     * Getters ignore earlier setter calls; for example, setMifareSector(3) followed by
     * getMifareSector() gives 0.
     */
    override fun getMifareKeyType() = 0
    override fun setMifareKeyType(value: Int) {}
    override fun getMifareSector() = 0
    override fun setMifareSector(value: Int) {}
    override fun getMifareBlock() = 0
    override fun setMifareBlock(value: Int) {}
    override fun getMifareOffset() = 0
    override fun setMifareOffset(value: Int) {}
    override fun getMifareByteCount() = 0
    override fun setMifareByteCount(value: Int) {}
    override fun getMifareKey() = ""
    override fun setMifareKey(value: String) {}
    /**
     * Classic reads and writes give an empty string and ignore the key, the position and the data.
     */
    override fun mifareClassicReadData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, offset: Int, len: Int) = ""
    override fun mifareClassicWriteData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, data: ByteArray) = ""
    /**
     * Value operations report false and change nothing.
     */
    override fun mifareClassicWriteValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int) = false
    override fun mifareClassicIncrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int) = false
    override fun mifareClassicDecrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int) = false
    /**
     * Null marks that no value was read.
     */
    override fun mifareClassicReadValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int): Int? = null
    /**
     * Desfire settings follow the same rule: getters give 0 or an empty string, and setters are
     * ignored.
     */
    override fun getDesfireCommSet() = 0
    override fun setDesfireCommSet(value: Int) {}
    override fun getDesfireCryptoEnv() = 0
    override fun setDesfireCryptoEnv(value: Int) {}
    override fun getDesfireKeyType() = 0
    override fun setDesfireKeyType(value: Int) {}
    override fun getDesfireFileNum() = 0
    override fun setDesfireFileNum(value: Int) {}
    override fun getDesfireOffset() = 0
    override fun setDesfireOffset(value: Int) {}
    override fun getDesfireByteCount() = 0
    override fun setDesfireByteCount(value: Int) {}
    override fun getDesfireKeyIndex() = 0
    override fun setDesfireKeyIndex(value: Int) {}
    override fun getDesfireApplicationId() = ""
    override fun setDesfireApplicationId(value: String) {}
    override fun getDesfireAuthMode() = 0
    override fun setDesfireAuthMode(value: Int) {}
    override fun getDesfireAuthKey() = ""
    override fun setDesfireAuthKey(value: String) {}
    /**
     * Fingerprint-triggered Desfire reads and writes never start, so cancel has nothing to stop.
     */
    override fun readDesfireWhenFingerprintIsDetected() {}
    override fun writeDesfireWhenFingerprintIsDetected() {}
    override fun cancelDesfireReadWriteWhenFingerprintIsDetected() {}
    /**
     * Returns a read result built from two empty strings, whatever the arguments.
     */
    override fun desfireReadData(desfCryptoEnv: DesfCryptoEnv, desfAuthKeyType: DesfAuthKeyType, desfAuthMode: DesfAuthMode,
                                 applicationId: String, authKey: String, fileIndex: Int, offset: Int, len: Int) =
        LcdkCardManager.MifareReadData("", "")
    /**
     * Returns a write result with an empty string and false, and nothing is formatted or written.
     */
    override fun desfireFormatAndWrite(desfCryptoEnv: DesfCryptoEnv, desfAuthKeyType: DesfAuthKeyType, desfAuthMode: DesfAuthMode,
                                       applicationId: String, authKey: String, fileNum: Int, len: Int, data: ByteArray) =
        LcdkCardManager.MifareWriteData("", false)
}
