/*
 * Forwards every Mifare Classic and DESFire operation to the shared provider by calling invoke
 * with a command constant from MifareInterface followed by the arguments, then casts the untyped
 * result to the declared return type. The properties hold no state of their own: every get and
 * every set is a separate invoke, so the values live wherever the provider keeps them. When
 * provider is null, setters and void calls do nothing, nullable results come back as null, and
 * non-null casts such as as Boolean or as Int throw. A result of the wrong type throws
 * ClassCastException at the cast.
 */
package com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare

import com.quanetia.android.core.interfaces.AbstractProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

/**
 * Only passes the provider up to AbstractProvider; the calls below reach it through the inherited
 * provider.
 */
class MifareProvider(provider: Provider) :
    AbstractProvider(provider), MifareInterface {
    override fun isInit(): Boolean {
        // Casting to non-null Boolean means a null provider or a null reply throws instead of
        // yielding false.
        return provider?.invoke(MifareInterface.IS_INIT) as Boolean
    }

    /**
     * The DESFire settings below follow one pattern: the getter issues a GET_ command and the
     * setter a SET_ command, with no local cache, so a read right after a write returns whatever
     * the provider stored.
     */
    override var desfireApplicationId: String
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_APPLICATION_ID) as String
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_APPLICATION_ID, value)
        }
    override var desfireAuthKey: String
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_AUTH_KEY) as String
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_AUTH_KEY, value)
        }
    override var desfireKeyIndex: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_KEY_INDEX) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_KEY_INDEX, value)
        }
    override var desfireAuthMode: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_AUTH_MODE) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_AUTH_MODE, value)
        }
    override var desfireKeyType: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_KEY_TYPE) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_KEY_TYPE, value)
        }
    override var desfireFileNum: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_FILE_NUM) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_FILE_NUM, value)
        }
    override var desfireCommSet: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_COMM_SET) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_COMM_SET, value)
        }
    override var desfireOffset: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_OFFSET) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_OFFSET, value)
        }
    override var desfireByteCount: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_BYTE_COUNT) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_BYTE_COUNT, value)
        }
    override var desfireCryptoEnv: Int
        get() = provider?.invoke(MifareInterface.GET_DESFIRE_CRYPTO_ENV) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_DESFIRE_CRYPTO_ENV, value)
        }

    /**
     * These three calls discard whatever invoke returns, so callers get no direct success or
     * failure from them.
     */
    override fun writeDesfireWhenFingerprintIsDetected() {
        provider?.invoke(MifareInterface.WRITE_DESFIRE_WHEN_FINGERPRINT_DETECTED)
    }

    override fun readDesfireWhenFingerprintIsDetected() {
        provider?.invoke(MifareInterface.READ_DESFIRE_WHEN_FINGERPRINT_DETECTED)
    }

    override fun cancelDesfireReadWriteWhenFingerprintIsDetected() {
        provider?.invoke(MifareInterface.CANCEL_DESFIRE_READ_WRITE_WHEN_FINGERPRINT_DETECTED)
    }

    /**
     * Mifare Classic settings use the same get/set pattern as the DESFire ones; keyType, sector
     * and block are plain Ints with no range check here.
     */
    override var mifareKey: String
        get() = provider?.invoke(MifareInterface.GET_MIFARE_KEY) as String
        set(value) {
            provider?.invoke(MifareInterface.SET_MIFARE_KEY, value)
        }
    override var mifareKeyType: Int
        get() = provider?.invoke(MifareInterface.GET_MIFARE_KEY_TYPE) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_MIFARE_KEY_TYPE, value)
        }
    override var mifareSector: Int
        get() = provider?.invoke(MifareInterface.GET_MIFARE_SECTOR) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_MIFARE_SECTOR, value)
        }
    override var mifareBlock: Int
        get() = provider?.invoke(MifareInterface.GET_MIFARE_BLOCK) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_MIFARE_BLOCK, value)
        }
    override var mifareOffset: Int
        get() = provider?.invoke(MifareInterface.GET_MIFARE_OFFSET) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_MIFARE_OFFSET, value)
        }
    override var mifareByteCount: Int
        get() = provider?.invoke(MifareInterface.GET_MIFARE_BYTE_COUNT) as Int
        set(value) {
            provider?.invoke(MifareInterface.SET_MIFARE_BYTE_COUNT, value)
        }
    /**
     * Boolean flags follow the same pattern; reading one with a null provider throws.
     */
    override var outputHexEnabled: Boolean
        get() = provider?.invoke(MifareInterface.GET_OUTPUT_HEX_ENABLED) as Boolean
        set(value) {
            provider?.invoke(MifareInterface.SET_OUTPUT_HEX_ENABLED, value)
        }

    override var outputReverseByteEnabled: Boolean
        get() = provider?.invoke(MifareInterface.GET_OUTPUT_REVERSE_BYTE_ENABLED) as Boolean
        set(value) {
            provider?.invoke(MifareInterface.SET_OUTPUT_REVERSE_BYTE_ENABLED, value)
        }

    override fun getTagTypes(): Pair<List<Byte>, List<Byte>> {
        // Only the Pair itself is checked at run time; its list element types are erased, so a
        // wrong element type fails later, where a Byte is read.
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke(MifareInterface.GET_TAG_TYPES) as Pair<List<Byte>, List<Byte>>
    }

    override fun getSupportedTagTypes(): Pair<List<Byte>, List<Byte>> {
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke(MifareInterface.GET_SUPPORTED_TAG_TYPES) as Pair<List<Byte>, List<Byte>>
    }

    /**
     * lfCardTypes is passed before hfCardTypes; the provider sees only positions, so swapping the
     * arguments goes unnoticed here.
     */
    override fun setTagTypes(lfCardTypes: List<Byte>, hfCardTypes: List<Byte>): Boolean {
        return provider?.invoke(MifareInterface.SET_TAG_TYPES, lfCardTypes, hfCardTypes) as Boolean
    }

    override fun desfireFullReadData(
        desfCryptoEnv: Int, desfAuthKeyType: Int, desfAuthMode: Int,
        applicationId: String, authKey: String, fileIndex: Int, offset: Int, len: Int,
    ): Pair<String, String>? {
        // The eight arguments are sent by position in the order of the signature; the result is
        // null when the provider is null or replies null.
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke(
            MifareInterface.DESFIRE_READ_DATA,
            desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId,
            authKey, fileIndex, offset, len
        ) as Pair<String, String>?
    }

    override fun desfireFormatAndWrite(
        desfCryptoEnv: Int, desfAuthKeyType: Int, desfAuthMode: Int, applicationId: String,
        authKey: String, fileNum: Int, len: Int, data: ByteArray,
    ): Pair<String, Boolean>? {
        // len travels separately from data and is not compared with data.size here, so the caller
        // must keep the two consistent.
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke(
            MifareInterface.DESFIRE_FORMAT_WRITE,
            desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId,
            authKey, fileNum, len, data
        ) as Pair<String, Boolean>?
    }

    override fun mifareClassicReadData(
        key: String, keyType: Int, sector: Int, block: Int, offset: Int, len: Int,
    ): String? {
        // Returns null rather than throwing when nothing comes back, unlike the Boolean value
        // operations below.
        return provider?.invoke(
            MifareInterface.MIFARE_CLASIC_READ_DATA,
            key,
            keyType,
            sector,
            block,
            offset,
            len
        ) as String?
    }

    /**
     * The value-block read yields Int?, so a null reply is passed on to the caller as null.
     */
    override fun mifareClassicReadValueData(
        key: String, keyType: Int, sector: Int, block: Int,
    ): Int? {
        return provider?.invoke(
            MifareInterface.MIFARE_CLASIC_READ_VALUE_DATA,
            key,
            keyType,
            sector,
            block
        ) as Int?
    }

    override fun mifareClassicWriteData(
        key: String, keyType: Int, sector: Int, block: Int, data: ByteArray,
    ): String? {
        return provider?.invoke(
            MifareInterface.MIFARE_CLASIC_WRITE_DATA, key,
            keyType, sector, block, data
        ) as String?
    }

    /**
     * Write, increment and decrement of a value block share one argument layout and cast to
     * non-null Boolean, so a null reply throws.
     */
    override fun mifareClassicWriteValueData(
        key: String, keyType: Int, sector: Int, block: Int, value: Int,
    ): Boolean {
        return provider?.invoke(
            MifareInterface.MIFARE_CLASIC_WRITE_VALUE_DATA,
            key,
            keyType,
            sector,
            block,
            value
        ) as Boolean
    }

    /**
     * Differs from mifareClassicWriteValueData only in the command constant it sends.
     */
    override fun mifareClassicIncrementValueData(
        key: String, keyType: Int, sector: Int, block: Int, value: Int,
    ): Boolean {
        return provider?.invoke(
            MifareInterface.MIFARE_CLASIC_INCREMENT_VALUE_DATA,
            key,
            keyType,
            sector,
            block,
            value
        ) as Boolean
    }

    /**
     * Same layout again; value is passed through unchanged, with no sign check here.
     */
    override fun mifareClassicDecrementValueData(
        key: String, keyType: Int, sector: Int, block: Int, value: Int,
    ): Boolean {
        return provider?.invoke(
            MifareInterface.MIFARE_CLASIC_DECREMENT_VALUE_DATA,
            key,
            keyType,
            sector,
            block,
            value
        ) as Boolean
    }

    /**
     * Sends READ_TAG with no arguments and returns the reply as String?, which is null when the
     * provider is null.
     */
    override fun readTag(): String? {
        return provider?.invoke(MifareInterface.READ_TAG) as String?
    }
}
