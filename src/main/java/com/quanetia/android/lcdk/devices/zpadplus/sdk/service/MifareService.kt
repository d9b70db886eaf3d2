package com.quanetia.android.lcdk.devices.zpadplus.sdk.service

import com.quanetia.android.core.interfaces.AbstractBroadcastReceiver
import com.quanetia.android.core.interfaces.mifare.data.CardTypes
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthKeyType
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthMode
import com.quanetia.android.core.interfaces.mifare.data.DesfCryptoEnv
import com.quanetia.android.core.interfaces.mifare.data.EHFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.ELFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.EMifareClassicKeyType
import com.quanetia.android.core.sdk.service.AbstractRegistrableService
import com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare.MifareListener
import com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare.MifareProvider
import com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare.MifareReceiver
import com.quanetia.android.lcdkcard.lib.LcdkCardManager

/**
 * @project Android Lcdk
 * @file MifareService
 * @destination File for MifareService class
 */

internal object MifareService : AbstractRegistrableService<MifareProvider, MifareListener>()
{
    /**
     * This method is used to get a receiver, used to manage a mifare device
     * @param listener - The listener is used to listen to the receiver in order to be able to trigger the
     * corresponding callbacks
     * @return The receiver bound to the given listener
     */
    override fun getReceiver(listener: MifareListener): AbstractBroadcastReceiver = MifareReceiver(listener)
    /**
     * This method can be used to define the desfire application id
     */
    var desfireApplicationId: String
        get() = getAbstractProvider().desfireApplicationId
        set(value) { getAbstractProvider().desfireApplicationId = value }

    /**
     * This method can be used to define the desfire key index
     */
    var desfireKeyIndex: Int
        get() = getAbstractProvider().desfireKeyIndex
        set(value) { getAbstractProvider().desfireKeyIndex = value }

    /**
     * This method can be used to define the desfire authentication key
     */
    var desfireAuthKey: String
        get() = getAbstractProvider().desfireAuthKey
        set(value) { getAbstractProvider().desfireAuthKey = value }

    /**
     * This method can be used to define the desfire key type
     */
    var desfireKeyType: Int
        get() = getAbstractProvider().desfireKeyType
        set(value) { getAbstractProvider().desfireKeyType = value }

    /**
     * This method can be used to define the desfire file number
     */
    var desfireFileNum: Int
        get() = getAbstractProvider().desfireFileNum
        set(value) { getAbstractProvider().desfireFileNum = value }

    /**
     * This method can be used to define the desfire communication mode
     */
    var desfireCommSet: Int
        get() = getAbstractProvider().desfireCommSet
        set(value) { getAbstractProvider().desfireCommSet = value }

    /**
     * This method can be used to define the desfire offset
     */
    var desfireOffset: Int
        get() = getAbstractProvider().desfireOffset
        set(value) { getAbstractProvider().desfireOffset = value }

    /**
     * This method can be used to define the desfire ByteCount
     */
    var desfireByteCount: Int
        get() = getAbstractProvider().desfireByteCount
        set(value) { getAbstractProvider().desfireByteCount = value }

    /**
     * This method can be used to define the desfire crypto env
     */
    var desfireCryptoEnv: Int
        get() = getAbstractProvider().desfireCryptoEnv
        set(value) { getAbstractProvider().desfireCryptoEnv = value }

    /**
     * This method can be used to define the desfire authentication mode
     */
    var desfireAuthMode: Int
        get() = getAbstractProvider().desfireAuthMode
        set(value) { getAbstractProvider().desfireAuthMode = value }
    /**
     *  This method is used to return the initialization status of the mifare service
     *
     *  @return true if the service is initialized, false otherwise
     */
    val isInit: Boolean
        get() = getAbstractProvider().isInit()

    /**
     *  This method is used to write desfire when fingerprint is detected
     *
     *  @return Nothing
     */
    fun writeDesfireWhenFingerprintIsDetected() = getAbstractProvider().writeDesfireWhenFingerprintIsDetected()

    /**
     *  This method is used to read desfire when fingerprint is detected
     *
     *  @return Nothing
     */
    fun readDesfireWhenFingerprintIsDetected() = getAbstractProvider().readDesfireWhenFingerprintIsDetected()

    /**
     * This method is used to cancel desfire read or write when fingerprint is detected
     *
     * @return Nothing
     */
    fun cancelDesfireReadWriteWhenFingerprintIsDetected() { getAbstractProvider().cancelDesfireReadWriteWhenFingerprintIsDetected()  }

    /**
     * This method can be used to define the mifare key
     */
    var mifareKey: String
        get() = getAbstractProvider().mifareKey
        set(value) { getAbstractProvider().mifareKey = value }

    /**
     * This method can be used to define the mifare key type
     */
    var mifareKeyType: Int
        get() = getAbstractProvider().mifareKeyType
        set(value) { getAbstractProvider().mifareKeyType = value }

    /**
     * This method can be used to define the mifare sector where mifare read or write action can be made
     */
    var mifareSector: Int
        get() = getAbstractProvider().mifareSector
        set(value) { getAbstractProvider().mifareSector = value }

    /**
     * This method can be used to define the mifare block where mifare read or write action can be made
     */
    var mifareBlock: Int
        get() = getAbstractProvider().mifareBlock
        set(value) { getAbstractProvider().mifareBlock = value }

    /**
     * This method can be used to define the mifare offset
     */
    var mifareOffset: Int
        get() = getAbstractProvider().mifareOffset
        set(value) { getAbstractProvider().mifareOffset = value }

    /**
     * This method can be used to define the mifare ByteCount
     */
    var mifareByteCount: Int
        get() = getAbstractProvider().mifareByteCount
        set(value) { getAbstractProvider().mifareByteCount = value }

    /**
     * This method can be used to define the mifare when it is hexadecimal or not
     */
    var outputHexEnabled: Boolean
        get() = getAbstractProvider().outputHexEnabled
        set(value) { getAbstractProvider().outputHexEnabled = value }

    /**
     * This method can be used to define the mifare when it is in reverse byte or not
     */
    var outputReverseByteEnabled: Boolean
        get() = getAbstractProvider().outputReverseByteEnabled
        set(value) { getAbstractProvider().outputReverseByteEnabled = value }

    /**
     * This method can be used to get tag types
     */
    val tagTypes: CardTypes
        get() = getAbstractProvider().getTagTypes().parsTagTypes()
    /**
     * This method can be used to get supported tag types
     */
    val supportedTagTypes: CardTypes
        get() = getAbstractProvider().getSupportedTagTypes().parsTagTypes()

    /**
     * Turns the provider's raw pair into CardTypes. The first list is always read as LF types and
     * the second as HF types, so the pair must keep that order. Empty lists give empty type lists.
     */
    private fun Pair<List<Byte>, List<Byte>>.parsTagTypes() : CardTypes
    {
        // Any byte for which ELFCardTypes.get gives null is dropped rather than failing, so the
        // resulting list can be shorter than the raw list. For example, three raw bytes with one
        // unmatched yield two entries. Order of the remaining entries is kept.
        val listLfCardType = first.mapNotNull { ELFCardTypes.get(it) }
        // The same silent drop applies to the HF list, so a value passed to setTagTypes and read
        // back through tagTypes only survives if EHFCardTypes.get maps it back to an entry.
        val listHfCardType = second.mapNotNull { EHFCardTypes.get(it) }
        // CardTypes receives the LF list first and the HF list second.
        return CardTypes(listLfCardType, listHfCardType)
    }

    /**
     * Inverse direction of parsTagTypes, keeping the same order with LF first and HF second. Every
     * entry maps to its value, so duplicates and ordering pass through unchanged and empty lists
     * stay empty.
     */
    private fun Pair<List<ELFCardTypes>, List<EHFCardTypes>>.convertTagTypes() : Pair<List<Byte>, List<Byte>>
    {
        // Each LF entry is reduced to its byte value, since the provider only accepts raw bytes.
        val firstList = first.map { it.value }
        // Each HF entry is reduced to its byte value in the same way, keeping it in the second
        // slot of the pair.
        val secondList = second.map { it.value }
        // The pair order must match what setTagTypes passes on as first and second.
        return Pair(firstList, secondList)
    }
    /**
     * This method is used to define tag types that the service supported
     * @param lfCardTypes - Specifies lf card types
     * @param hfCardTypes - Specifies hf card type
     * @return true if supported lf and hf card types are set, otherwise false
     */
    fun setTagTypes(lfCardTypes: List<ELFCardTypes>, hfCardTypes: List<EHFCardTypes>): Boolean
    {
        // The enum lists are converted to raw byte lists here because the provider's setTagTypes
        // takes bytes, not the typed entries.
        val tagTypeValues = Pair(lfCardTypes, hfCardTypes).convertTagTypes()
        // The provider's result is returned unchanged. Nothing is checked or filtered in this
        // layer, so an empty list reaches the provider as is.
        return getAbstractProvider().setTagTypes(tagTypeValues.first, tagTypeValues.second)
    }
    /**
     * Read desfire card
     * @param desfCryptoEnv - Specifies type of AES Crypto Environment (AES DF or ISO DF).
     * @param desfAuthKeyType - Specifies type of authentication keys (0 - MASTER_KEY or 1 -APP_KEY)
     * @param desfAuthMode - Specifies authentication mode of desfire card (DES_AUTH, AES_AUTH, ISO_AUTH)
     * @param applicationId - Specifies  application ID
     * @param authKey - Specifies  authentication key
     * @param fileIndex - Specifies  file index
     * @param offset - Specifies offset postion
     * @param len - Specifies the read length
     * @return MifareReadData object containing data and result of the operation
     */
    fun desfireReadData(desfCryptoEnv: DesfCryptoEnv, desfAuthKeyType: DesfAuthKeyType, desfAuthMode: DesfAuthMode,
                        applicationId: String , authKey: String, fileIndex:Int, offset:Int, len:Int)
        : LcdkCardManager.MifareReadData?
    {
        // The enum arguments are passed as their raw values. The other arguments, including offset
        // and len, go to the provider without any range check here.
        val readData = getAbstractProvider()  .desfireFullReadData(desfCryptoEnv.value, desfAuthKeyType.value,
                desfAuthMode.value, applicationId, authKey, fileIndex, offset, len)
        // A null pair from the provider yields null here instead of an empty MifareReadData. The
        // pair's first and second go positionally into the constructor, so the provider's pair
        // order must match MifareReadData's parameter order.
        return readData?.let { LcdkCardManager.MifareReadData(it.first, it.second) }
    }
    /**
     * Format and write desfire card
     * @param desfCryptoEnv - Specifies type of AES Crypto Environment (AES DF or ISO DF).
     * @param desfAuthKeyType - Specifies type of authentication keys (0 - MASTER_KEY or 1 -APP_KEY)
     * @param desfAuthMode - Specifies authentication mode of desfire card (DES_AUTH, AES_AUTH, ISO_AUTH)
     * @param applicationId - Specifies  application ID
     * @param authKey - Specifies  authentication key
     * @param fileNum - Specifies  file index
     * @param len - Specifies the write length
     * @param data - Specifies array of bytes
     * @return MifareWriteData object containing the operation result
     */
    fun desfireFormatAndWrite(desfCryptoEnv: DesfCryptoEnv, desfAuthKeyType: DesfAuthKeyType, desfAuthMode: DesfAuthMode
                              , applicationId: String, authKey: String , fileNum:Int , len: Int, data: ByteArray):
            LcdkCardManager.MifareWriteData?
    {
        // The enum arguments are passed as their raw values. len and data are forwarded separately
        // and are not compared against each other in this layer.
        val writeData = getAbstractProvider().desfireFormatAndWrite(desfCryptoEnv.value, desfAuthKeyType.value,
                desfAuthMode.value, applicationId, authKey, fileNum,len, data)
        // A null pair from the provider yields null rather than a MifareWriteData. The pair's
        // first and second map positionally onto the MifareWriteData constructor, so their order
        // must stay aligned with it.
        return  writeData?.let { LcdkCardManager.MifareWriteData(it.first, it.second)  }
    }
    /**
     * Read value from mifareclassic
     * @param key - Specifies key that permits mifareclassic read data
     * @param keyType - Specifies key type (KEY_TYPE_A or KEY_TYPE_B)
     * @param sector - Specifies sector id
     * @param block - Specifies block id
     * @return Read data
     */
    fun mifareClassicReadValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int): Int? =
        getAbstractProvider().mifareClassicReadValueData(key, keyType.value, sector, block)
    /**
     * Read from mifareclassic
     * @param key - Specifies key that permits mifareclassic read data
     * @param keyType - Specifies key type (KEY_TYPE_A or KEY_TYPE_B)
     * @param sector - Specifies sector id
     * @param block - Specifies block id
     * @param offset - Specifies offset
     * @param len - Specifies the read length
     * @return Read data
     */
    fun mifareClassicReadData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, offset:Int = 0
                              , len: Int = 16) : String = getAbstractProvider().mifareClassicReadData(key
            , keyType.value, sector, block, offset, len) ?: ""
    /**
     * Write to mifareclassic
     * @param key - Specifies key that permits mifareclassic write data
     * @param keyType - Specifies key type (KEY_TYPE_A or KEY_TYPE_B)
     * @param sector - Specifies sector id
     * @param block - Specifies block id
     * @param data - Specifies array of bytes
     * @return Write data
     */
    fun mifareClassicWriteData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, data: ByteArray)
            : String = getAbstractProvider().mifareClassicWriteData(key, keyType.value, sector, block, data) ?: ""
    /**
     * Write value to mifareclassic
     * @param key - Specifies key that permits mifareclassic write data
     * @param keyType - Specifies key type (KEY_TYPE_A or KEY_TYPE_B)
     * @param sector - Specifies sector id
     * @param block - Specifies block id
     * @param value - Specifies the data to write
     * @return true if succeeded otherwise false
     */
    fun mifareClassicWriteValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int)
            : Boolean = getAbstractProvider().mifareClassicWriteValueData(key, keyType.value, sector, block, value)
    /**
     * Incrementvalue to mifareclassic
     * @param key - Specifies key that permits mifareclassic write data
     * @param keyType - Specifies key type (KEY_TYPE_A or KEY_TYPE_B)
     * @param sector - Specifies sector id
     * @param block - Specifies block id
     * @param value - Specifies the data to increment
     * @return true if succeeded otherwise false
     */
    fun mifareClassicIncrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int)
            : Boolean = getAbstractProvider().mifareClassicIncrementValueData(key, keyType.value, sector, block, value)
    /**
     * Decrement to mifareclassic
     * @param key - Specifies key that permits mifareclassic write data
     * @param keyType - Specifies key type (KEY_TYPE_A or KEY_TYPE_B)
     * @param sector - Specifies sector id
     * @param block - Specifies block id
     * @param value - Specifies the data to decrement
     * @return true if succeeded otherwise false
     */
    fun mifareClassicDecrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int)
            : Boolean = getAbstractProvider().mifareClassicDecrementValueData(key, keyType.value, sector, block, value)
    /**
     * Read the tag
     * @return tag payload
     */
    fun readTag() : String = getAbstractProvider().readTag() ?: ""
}
