package com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare

import com.quanetia.android.core.interfaces.AbstractProvider
import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

class MifareProvider(provider: Provider) :
    AbstractProvider(provider), MifareInterface {
    override fun isInit(): Boolean {
        return provider?.invoke("is-init") as Boolean
    }

    override var desfireApplicationId: String
        get() = provider?.invoke("get-desfire-application-id") as String
        set(value) {
            provider?.invoke("set-desfire-application-id", value)
        }
    override var desfireAuthKey: String
        get() = provider?.invoke("get-desfire-auth-key") as String
        set(value) {
            provider?.invoke("set-desfire-auth-key", value)
        }
    override var desfireKeyIndex: Int
        get() = provider?.invoke("get-desfire-key-index") as Int
        set(value) {
            provider?.invoke("set-desfire-key-index", value)
        }
    override var desfireAuthMode: Int
        get() = provider?.invoke("get-desfire-auth-mode") as Int
        set(value) {
            provider?.invoke("set-desfire-auth-mode", value)
        }
    override var desfireKeyType: Int
        get() = provider?.invoke("get-desfire-key-type") as Int
        set(value) {
            provider?.invoke("set-desfire-key-type", value)
        }
    override var desfireFileNum: Int
        get() = provider?.invoke("get-desfire-file-num") as Int
        set(value) {
            provider?.invoke("set-desfire-file-num", value)
        }
    override var desfireCommSet: Int
        get() = provider?.invoke("get-desfire-comm-set") as Int
        set(value) {
            provider?.invoke("set-desfire-comm-set", value)
        }
    override var desfireOffset: Int
        get() = provider?.invoke("get-desfire-offset") as Int
        set(value) {
            provider?.invoke("set-desfire-offset", value)
        }
    override var desfireByteCount: Int
        get() = provider?.invoke("get-desfire-byte-count") as Int
        set(value) {
            provider?.invoke("set-desfire-byte-count", value)
        }
    override var desfireCryptoEnv: Int
        get() = provider?.invoke("get-desfire-crypt-env") as Int
        set(value) {
            provider?.invoke("set-desfire-crypt-env", value)
        }

    override fun writeDesfireWhenFingerprintIsDetected() {
        provider?.invoke("write-desfire-when-fingerprint-detected")
    }

    override fun readDesfireWhenFingerprintIsDetected() {
        provider?.invoke("read-desfire-when-fingerprint-detected")
    }

    override fun cancelDesfireReadWriteWhenFingerprintIsDetected() {
        provider?.invoke("cancel-desfire-read-write-when-fingerprint-detected")
    }

    override var mifareKey: String
        get() = provider?.invoke("get-mifare-key") as String
        set(value) {
            provider?.invoke("set-mifare-key", value)
        }
    override var mifareKeyType: Int
        get() = provider?.invoke("get-mifare-key-type") as Int
        set(value) {
            provider?.invoke("set-mifare-key-type", value)
        }
    override var mifareSector: Int
        get() = provider?.invoke("get-mifare-key-sector") as Int
        set(value) {
            provider?.invoke("set-mifare-key-sector", value)
        }
    override var mifareBlock: Int
        get() = provider?.invoke("get-mifare-key-block") as Int
        set(value) {
            provider?.invoke("set-mifare-key-block", value)
        }
    override var mifareOffset: Int
        get() = provider?.invoke("get-mifare-key-offset") as Int
        set(value) {
            provider?.invoke("set-mifare-key-offset", value)
        }
    override var mifareByteCount: Int
        get() = provider?.invoke("get-mifare-key-byte-count") as Int
        set(value) {
            provider?.invoke("set-mifare-key-byte-count", value)
        }
    override var outputHexEnabled: Boolean
        get() = provider?.invoke("get-output-hex-enabled") as Boolean
        set(value) {
            provider?.invoke("set-output-hex-enabled", value)
        }

    override var outputReverseByteEnabled: Boolean
        get() = provider?.invoke("get-output-reverse-byte-enabled") as Boolean
        set(value) {
            provider?.invoke("set-output-reverse-byte-enabled", value)
        }

    override fun getTagTypes(): Pair<List<Byte>, List<Byte>> {
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke("get-tag-types") as Pair<List<Byte>, List<Byte>>
    }

    override fun getSupportedTagTypes(): Pair<List<Byte>, List<Byte>> {
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke("get-supported-tag-types") as Pair<List<Byte>, List<Byte>>
    }

    override fun setTagTypes(lfCardTypes: List<Byte>, hfCardTypes: List<Byte>): Boolean {
        return provider?.invoke("set-tag-types", lfCardTypes, hfCardTypes) as Boolean
    }

    override fun desfireFullReadData(
        desfCryptoEnv: Int, desfAuthKeyType: Int, desfAuthMode: Int,
        applicationId: String, authKey: String, fileIndex: Int, offset: Int, len: Int,
    ): Pair<String, String>? {
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke(
            "desfire-read-data",
            desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId,
            authKey, fileIndex, offset, len
        ) as Pair<String, String>?
    }

    override fun desfireFormatAndWrite(
        desfCryptoEnv: Int, desfAuthKeyType: Int, desfAuthMode: Int, applicationId: String,
        authKey: String, fileNum: Int, len: Int, data: ByteArray,
    ): Pair<String, Boolean>? {
        @Suppress("UNCHECKED_CAST")
        return provider?.invoke(
            "desfire-format-write",
            desfCryptoEnv, desfAuthKeyType, desfAuthMode, applicationId,
            authKey, fileNum, len, data
        ) as Pair<String, Boolean>?
    }

    override fun mifareClassicReadData(
        key: String, keyType: Int, sector: Int, block: Int, offset: Int, len: Int,
    ): String? {
        return provider?.invoke(
            "mifare-classic-read-data",
            key,
            keyType,
            sector,
            block,
            offset,
            len
        ) as String?
    }

    override fun mifareClassicReadValueData(
        key: String, keyType: Int, sector: Int, block: Int,
    ): Int? {
        return provider?.invoke(
            "mifare-classic-read-value-data",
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
            "mifare-classic-write-data", key,
            keyType, sector, block, data
        ) as String?
    }

    override fun mifareClassicWriteValueData(
        key: String, keyType: Int, sector: Int, block: Int, value: Int,
    ): Boolean {
        return provider?.invoke(
            "mifare-classic-write-value-data",
            key,
            keyType,
            sector,
            block,
            value
        ) as Boolean
    }

    override fun mifareClassicIncrementValueData(
        key: String, keyType: Int, sector: Int, block: Int, value: Int,
    ): Boolean {
        return provider?.invoke(
            "mifare-classic-increment-value-data",
            key,
            keyType,
            sector,
            block,
            value
        ) as Boolean
    }

    override fun mifareClassicDecrementValueData(
        key: String, keyType: Int, sector: Int, block: Int, value: Int,
    ): Boolean {
        return provider?.invoke(
            "mifare-classic-decrement-value-data",
            key,
            keyType,
            sector,
            block,
            value
        ) as Boolean
    }

    override fun readTag(): String? {
        return provider?.invoke("read-tag") as String?
    }
}
