/*
 * Implements ILcdkMifare by forwarding every call to the MifareService singleton, and relays the
 * service's callbacks as a MifareListener. No state lives here except the application listener.
 * Tag types, output format and the Classic and DESFire settings are all read and written on
 * MifareService, so every instance sees the same values. The two DESFire data operations replace a
 * null service result with an empty result object, so callers never get null from them.
 */
package com.quanetia.android.lcdk.devices.zpadplus.mifare

import com.quanetia.android.core.interfaces.mifare.data.DesfAuthKeyType
import com.quanetia.android.core.interfaces.mifare.data.DesfAuthMode
import com.quanetia.android.core.interfaces.mifare.data.DesfCryptoEnv
import com.quanetia.android.core.interfaces.mifare.data.EHFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.ELFCardTypes
import com.quanetia.android.core.interfaces.mifare.data.EMifareClassicKeyType
import com.quanetia.android.lcdk.data.IMifareListener
import com.quanetia.android.lcdk.devices.common.ILcdkMifare
import com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare.MifareListener
import com.quanetia.android.lcdk.devices.zpadplus.sdk.service.MifareService
import com.quanetia.android.lcdkcard.lib.LcdkCardManager

class MifareZpadPlus : ILcdkMifare, MifareListener {
    private var mifareListener: IMifareListener? = null

    /**
     * Stores the listener, then registers this object with the service every time it is called. A
     * null listener still registers, and the callbacks are then dropped here.
     */
    override fun setMifareListener(listener: IMifareListener?) {
        mifareListener = listener
        MifareService.setListener(this)
        MifareService.register()
    }

    /**
     * Both callbacks are forwarded unchanged; with no listener set they go nowhere.
     */
    override fun onMifareBiometricChecked(success: Boolean, tag: String) { mifareListener?.onMifareBiometricChecked(success, tag) }
    override fun onMifareBiometricWritten(success: Boolean, tag: String) { mifareListener?.onMifareBiometricWritten(success, tag) }

    /**
     * Reflects the service's init state; nothing here tries to initialise it.
     */
    override fun isMifareModuleSupported() = MifareService.isInit
    override fun getTagTypes() = MifareService.tagTypes
    override fun getSupportedTagTypes() = MifareService.supportedTagTypes
    /**
     * Both lists are passed on as given; an empty list is not rejected here.
     */
    override fun setTagTypes(lfCardTypes: List<ELFCardTypes>, hfCardTypes: List<EHFCardTypes>) = MifareService.setTagTypes(lfCardTypes, hfCardTypes)
    override fun readTag() = MifareService.readTag()

    /**
     * The settings below are plain get and set pairs on service properties with no range checks.
     * Sector, block, offset, counts, ids and key strings reach the service exactly as given, and a
     * change is seen by every user of the service.
     */
    override fun getOutputHexEnabled() = MifareService.outputHexEnabled
    override fun setOutputHexEnabled(value: Boolean) { MifareService.outputHexEnabled = value }
    override fun getOutputReverseByteEnabled() = MifareService.outputReverseByteEnabled
    override fun setOutputReverseByteEnabled(value: Boolean) { MifareService.outputReverseByteEnabled = value }
    override fun getMifareKeyType() = MifareService.mifareKeyType
    override fun setMifareKeyType(value: Int) { MifareService.mifareKeyType = value }
    override fun getMifareSector() = MifareService.mifareSector
    override fun setMifareSector(value: Int) { MifareService.mifareSector = value }
    override fun getMifareBlock() = MifareService.mifareBlock
    override fun setMifareBlock(value: Int) { MifareService.mifareBlock = value }
    override fun getMifareOffset() = MifareService.mifareOffset
    override fun setMifareOffset(value: Int) { MifareService.mifareOffset = value }
    override fun getMifareByteCount() = MifareService.mifareByteCount
    override fun setMifareByteCount(value: Int) { MifareService.mifareByteCount = value }
    override fun getMifareKey() = MifareService.mifareKey
    override fun setMifareKey(value: String) { MifareService.mifareKey = value }
    override fun getDesfireCommSet() = MifareService.desfireCommSet
    override fun setDesfireCommSet(value: Int) { MifareService.desfireCommSet = value }
    override fun getDesfireCryptoEnv() = MifareService.desfireCryptoEnv
    override fun setDesfireCryptoEnv(value: Int) { MifareService.desfireCryptoEnv = value }
    override fun getDesfireKeyType() = MifareService.desfireKeyType
    override fun setDesfireKeyType(value: Int) { MifareService.desfireKeyType = value }
    override fun getDesfireFileNum() = MifareService.desfireFileNum
    override fun setDesfireFileNum(value: Int) { MifareService.desfireFileNum = value }
    override fun getDesfireOffset() = MifareService.desfireOffset
    override fun setDesfireOffset(value: Int) { MifareService.desfireOffset = value }
    override fun getDesfireByteCount() = MifareService.desfireByteCount
    override fun setDesfireByteCount(value: Int) { MifareService.desfireByteCount = value }
    override fun getDesfireKeyIndex() = MifareService.desfireKeyIndex
    override fun setDesfireKeyIndex(value: Int) { MifareService.desfireKeyIndex = value }
    override fun getDesfireApplicationId() = MifareService.desfireApplicationId
    override fun setDesfireApplicationId(value: String) { MifareService.desfireApplicationId = value }
    override fun getDesfireAuthMode() = MifareService.desfireAuthMode
    override fun setDesfireAuthMode(value: Int) { MifareService.desfireAuthMode = value }
    override fun getDesfireAuthKey() = MifareService.desfireAuthKey
    override fun setDesfireAuthKey(value: String) { MifareService.desfireAuthKey = value }

    /**
     * Classic calls take the key, key type and location as arguments instead of the stored
     * settings above, and return whatever the service returns.
     */
    override fun mifareClassicReadData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, offset: Int, len: Int) =
        MifareService.mifareClassicReadData(key, keyType, sector, block, offset, len)
    override fun mifareClassicWriteData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, data: ByteArray) =
        MifareService.mifareClassicWriteData(key, keyType, sector, block, data)
    /**
     * The value-block operations follow the same pattern; increment and decrement pass value
     * through unchanged.
     */
    override fun mifareClassicWriteValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int) =
        MifareService.mifareClassicWriteValueData(key, keyType, sector, block, value)
    override fun mifareClassicIncrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int) =
        MifareService.mifareClassicIncrementValueData(key, keyType, sector, block, value)
    override fun mifareClassicDecrementValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int, value: Int) =
        MifareService.mifareClassicDecrementValueData(key, keyType, sector, block, value)
    override fun mifareClassicReadValueData(key: String, keyType: EMifareClassicKeyType, sector: Int, block: Int) =
        MifareService.mifareClassicReadValueData(key, keyType, sector, block)

    /**
     * Delegated with no arguments; each returns the service's own result unchanged.
     */
    override fun readDesfireWhenFingerprintIsDetected() = MifareService.readDesfireWhenFingerprintIsDetected()
    override fun writeDesfireWhenFingerprintIsDetected() = MifareService.writeDesfireWhenFingerprintIsDetected()
    override fun cancelDesfireReadWriteWhenFingerprintIsDetected() = MifareService.cancelDesfireReadWriteWhenFingerprintIsDetected()

    /**
     * A null from the service becomes MifareReadData with empty data and an empty result string,
     * so callers see empty strings instead of null.
     */
    override fun desfireReadData(desfCryptoEnv: DesfCryptoEnv, desfAuthKeyType: DesfAuthKeyType, desfAuthMode: DesfAuthMode,
                                 applicationId: String, authKey: String, fileIndex: Int, offset: Int, len: Int) =
        MifareService.desfireReadData(desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId, authKey, fileIndex, offset, len)
            ?: LcdkCardManager.MifareReadData("", "")

    /**
     * A null from the service becomes MifareWriteData with empty data and result false, the same
     * shape as a failed write.
     */
    override fun desfireFormatAndWrite(desfCryptoEnv: DesfCryptoEnv, desfAuthKeyType: DesfAuthKeyType, desfAuthMode: DesfAuthMode,
                                       applicationId: String, authKey: String, fileNum: Int, len: Int, data: ByteArray) =
        MifareService.desfireFormatAndWrite(desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId, authKey, fileNum, len, data)
            ?: LcdkCardManager.MifareWriteData("", false)
}
