/*
 * Contract for a contactless card module that covers MIFARE Classic and DESFire. It pairs two
 * styles of use. Getter and setter pairs hold Int and String settings: output format, sector,
 * block, key, and the DESFire application and file. Other operations take every parameter
 * explicitly and use typed enums. An IMifareListener can be attached.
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

interface ILcdkMifare
{
    fun isMifareModuleSupported(): Boolean
    fun getTagTypes(): CardTypes
    fun getSupportedTagTypes(): CardTypes
    // Low-frequency and high-frequency types are passed as separate lists, and the Boolean reports
    // the outcome.
    fun setTagTypes(lfCardTypes: List<ELFCardTypes>, hfCardTypes: List<EHFCardTypes>): Boolean
    fun readTag(): String
    fun setMifareListener(listener: IMifareListener?)
    fun getOutputHexEnabled(): Boolean
    fun setOutputHexEnabled(value: Boolean)
    fun getOutputReverseByteEnabled(): Boolean
    fun setOutputReverseByteEnabled(value: Boolean)
    // The key type is kept here as a raw Int, while the Classic operations take an
    // EMifareClassicKeyType, so callers must map between the two themselves.
    fun getMifareKeyType(): Int
    fun setMifareKeyType(value: Int)
    fun getMifareSector(): Int
    fun setMifareSector(value: Int)
    fun getMifareBlock(): Int
    fun setMifareBlock(value: Int)
    fun getMifareOffset(): Int
    fun setMifareOffset(value: Int)
    fun getMifareByteCount(): Int
    fun setMifareByteCount(value: Int)
    fun getMifareKey(): String
    fun setMifareKey(value: String)
    // Reads len bytes from offset within the given sector and block and returns them as a String.
    fun mifareClassicReadData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, offset: Int, len: Int): String

    /**
     * Writes data to a MIFARE Classic card
     * @param key The authentication key for the specified sector and block
     * @param data The data to write to the card
     */
    fun mifareClassicWriteData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, data: ByteArray): String
    fun mifareClassicWriteValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int): Boolean
    fun mifareClassicIncrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int): Boolean
    fun mifareClassicDecrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int): Boolean
    // The Int? result lets a failed read be told apart from a stored value of zero.
    fun mifareClassicReadValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int): Int?
    fun getDesfireCommSet(): Int
    fun setDesfireCommSet(value: Int)
    fun getDesfireCryptoEnv(): Int
    fun setDesfireCryptoEnv(value: Int)
    fun getDesfireKeyType(): Int
    fun setDesfireKeyType(value: Int)
    fun getDesfireFileNum(): Int
    fun setDesfireFileNum(value: Int)
    fun getDesfireOffset(): Int
    fun setDesfireOffset(value: Int)
    fun getDesfireByteCount(): Int
    fun setDesfireByteCount(value: Int)
    fun getDesfireKeyIndex(): Int
    fun setDesfireKeyIndex(value: Int)
    fun getDesfireApplicationId(): String
    fun setDesfireApplicationId(value: String)
    fun getDesfireAuthMode(): Int
    fun setDesfireAuthMode(value: Int)
    fun getDesfireAuthKey(): String
    fun setDesfireAuthKey(value: String)
    // These three return nothing, so any data read or written must reach the caller by some other
    // route.
    fun readDesfireWhenFingerprintIsDetected()
    fun writeDesfireWhenFingerprintIsDetected()
    fun cancelDesfireReadWriteWhenFingerprintIsDetected()
    fun desfireReadData(
        desfCryptoEnv: DesfCryptoEnv,
        desfAuthKeyType: DesfAuthKeyType,
        desfAuthMode: DesfAuthMode,
        applicationId: String,
        authKey: String,
        fileIndex: Int,
        offset: Int,
        len: Int
    ): LcdkCardManager.MifareReadData
    // len is passed separately from data, so the two can differ and the signature does not tie
    // them together.
    fun desfireFormatAndWrite(
        desfCryptoEnv: DesfCryptoEnv,
        desfAuthKeyType: DesfAuthKeyType,
        desfAuthMode: DesfAuthMode,
        applicationId: String,
        authKey: String,
        fileNum: Int,
        len: Int,
        data: ByteArray
    ): LcdkCardManager.MifareWriteData
}
