/*
 * Defines a reader for MIFARE Classic and DESFire tags. Each reader setting is a mutable property,
 * while operations take their card parameters as explicit arguments. The companion lists one
 * string name per property getter and setter and per operation, in matching SET_/GET_ pairs.
 * mifareClassicReadData defaults to offset 0 and 16 bytes, the size of one MIFARE Classic block.
 * The three fingerprint-triggered DESFire calls return Unit, so a caller gets no outcome from the
 * call itself.
 */
package com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare

interface MifareInterface {
    /**
     * The names can be reached as MifareInterface.READ_TAG and so on, or through the companion
     * name Functions.
     */
    companion object Functions {
        const val IS_INIT = "is-init"
        const val READ_TAG = "read-tag"
        const val SET_MIFARE_KEY = "set-mifare-key"
        const val GET_MIFARE_KEY = "get-mifare-key"
        const val SET_MIFARE_KEY_TYPE = "set-mifare-key-type"
        const val GET_MIFARE_KEY_TYPE = "get-mifare-key-type"
        /**
         * The sector, block, offset and byte-count strings contain a "key" segment that their
         * constant names lack, so anything that matches on them must use the string values.
         */
        const val SET_MIFARE_SECTOR = "set-mifare-key-sector"
        const val GET_MIFARE_SECTOR = "get-mifare-key-sector"
        const val SET_MIFARE_BLOCK = "set-mifare-key-block"
        const val GET_MIFARE_BLOCK = "get-mifare-key-block"
        const val SET_MIFARE_OFFSET = "set-mifare-key-offset"
        const val GET_MIFARE_OFFSET = "get-mifare-key-offset"
        const val SET_MIFARE_BYTE_COUNT = "set-mifare-key-byte-count"
        const val GET_MIFARE_BYTE_COUNT = "get-mifare-key-byte-count"
        const val SET_DESFIRE_APPLICATION_ID = "set-desfire-application-id"
        const val GET_DESFIRE_APPLICATION_ID = "get-desfire-application-id"
        const val SET_DESFIRE_FILE_NUM = "set-desfire-file-num"
        const val GET_DESFIRE_FILE_NUM = "get-desfire-file-num"
        const val SET_DESFIRE_OFFSET = "set-desfire-offset"
        const val GET_DESFIRE_OFFSET = "get-desfire-offset"
        const val SET_DESFIRE_BYTE_COUNT = "set-desfire-byte-count"
        const val GET_DESFIRE_BYTE_COUNT = "get-desfire-byte-count"
        const val SET_DESFIRE_COMM_SET = "set-desfire-comm-set"
        const val GET_DESFIRE_COMM_SET = "get-desfire-comm-set"
        /**
         * The string spells "crypt-env" while the constant and the property say CRYPTO.
         */
        const val SET_DESFIRE_CRYPTO_ENV = "set-desfire-crypt-env"
        const val GET_DESFIRE_CRYPTO_ENV = "get-desfire-crypt-env"
        const val SET_DESFIRE_AUTH_KEY = "set-desfire-auth-key"
        const val GET_DESFIRE_AUTH_KEY = "get-desfire-auth-key"
        const val SET_DESFIRE_KEY_TYPE = "set-desfire-key-type"
        const val GET_DESFIRE_KEY_TYPE = "get-desfire-key-type"
        const val SET_DESFIRE_KEY_INDEX = "set-desfire-key-index"
        const val GET_DESFIRE_KEY_INDEX = "get-desfire-key-index"
        const val SET_DESFIRE_AUTH_MODE = "set-desfire-auth-mode"
        const val GET_DESFIRE_AUTH_MODE = "get-desfire-auth-mode"
        const val SET_OUTPUT_HEX_ENABLED = "set-output-hex-enabled"
        const val GET_OUTPUT_HEX_ENABLED = "get-output-hex-enabled"
        const val SET_OUTPUT_REVERSE_BYTE_ENABLED = "set-output-reverse-byte-enabled"
        const val GET_OUTPUT_REVERSE_BYTE_ENABLED = "get-output-reverse-byte-enabled"
        const val SET_TAG_TYPES = "set-tag-types"
        const val GET_TAG_TYPES = "get-tag-types"
        /**
         * Read-only, with no SET_ counterpart, matching getSupportedTagTypes, which has no setter.
         */
        const val GET_SUPPORTED_TAG_TYPES = "get-supported-tag-types"
        const val MIFARE_CLASIC_READ_DATA = "mifare-classic-read-data"
        const val MIFARE_CLASIC_WRITE_DATA = "mifare-classic-write-data"
        const val MIFARE_CLASIC_READ_VALUE_DATA = "mifare-classic-read-value-data"
        const val MIFARE_CLASIC_WRITE_VALUE_DATA = "mifare-classic-write-value-data"
        const val MIFARE_CLASIC_INCREMENT_VALUE_DATA = "mifare-classic-increment-value-data"
        const val MIFARE_CLASIC_DECREMENT_VALUE_DATA = "mifare-classic-decrement-value-data"
        const val DESFIRE_READ_DATA = "desfire-read-data"
        const val DESFIRE_FORMAT_WRITE = "desfire-format-write"
        const val READ_DESFIRE_WHEN_FINGERPRINT_DETECTED = "read-desfire-when-fingerprint-detected"
        const val WRITE_DESFIRE_WHEN_FINGERPRINT_DETECTED = "write-desfire-when-fingerprint-detected"
        const val CANCEL_DESFIRE_READ_WRITE_WHEN_FINGERPRINT_DETECTED = "cancel-desfire-read-write-when-fingerprint-detected"
    }

    fun isInit(): Boolean
    fun readTag(): String?
    var mifareKey: String
    /**
     * Key type, sector, block, offset and byte count are plain Ints, and the interface puts no
     * range on any of them.
     */
    var mifareKeyType: Int
    var mifareSector: Int
    var mifareBlock: Int
    var mifareOffset: Int
    var mifareByteCount: Int
    /**
     * The DESFire application id and auth key are Strings, while the other DESFire settings are
     * Ints.
     */
    var desfireApplicationId: String
    var desfireFileNum: Int
    var desfireOffset: Int
    var desfireByteCount: Int
    var desfireCommSet: Int
    var desfireCryptoEnv: Int
    var desfireAuthKey: String
    var desfireKeyType: Int
    var desfireKeyIndex: Int
    var desfireAuthMode: Int
    var outputHexEnabled: Boolean
    var outputReverseByteEnabled: Boolean
    /**
     * Tag types travel as two separate byte lists. setTagTypes reports success as a Boolean, and
     * both tag-type getters may return null instead of a Pair.
     */
    fun setTagTypes(lfCardTypes: List<Byte>, hfCardTypes: List<Byte>): Boolean
    fun getTagTypes(): Pair<List<Byte>, List<Byte>>?
    fun getSupportedTagTypes(): Pair<List<Byte>, List<Byte>>?
    fun mifareClassicReadData(
        key: String,
        keyType: Int,
        sector: Int,
        block: Int,
        offset: Int = 0,
        len: Int = 16
    ): String?

    fun mifareClassicWriteData(
        key: String,
        keyType: Int,
        sector: Int,
        block: Int,
        data: ByteArray
    ): String?

    fun mifareClassicReadValueData(
        key: String,
        keyType: Int,
        sector: Int,
        block: Int
    ): Int?

    fun mifareClassicWriteValueData(
        key: String,
        keyType: Int,
        sector: Int,
        block: Int,
        value: Int
    ): Boolean

    /**
     * Value-block changes report only success or failure. Within this interface, the resulting
     * value can be seen only through mifareClassicReadValueData.
     */
    fun mifareClassicIncrementValueData(
        key: String,
        keyType: Int,
        sector: Int,
        block: Int,
        value: Int
    ): Boolean

    fun mifareClassicDecrementValueData(
        key: String,
        keyType: Int,
        sector: Int,
        block: Int,
        value: Int
    ): Boolean

    /**
     * Takes every DESFire setting as an argument, mirroring the desfire properties, and returns a
     * Pair of two Strings or null. desfireFormatAndWrite names its file parameter fileNum where
     * this one uses fileIndex.
     */
    fun desfireFullReadData(
        desfCryptoEnv: Int,
        desfAuthKeyType: Int,
        desfAuthMode: Int,
        applicationId: String,
        authKey: String,
        fileIndex: Int,
        offset: Int,
        len: Int
    ): Pair<String, String>?

    fun desfireFormatAndWrite(
        desfCryptoEnv: Int,
        desfAuthKeyType: Int,
        desfAuthMode: Int,
        applicationId: String,
        authKey: String,
        fileNum: Int,
        len: Int,
        data: ByteArray
    ): Pair<String, Boolean>?

    fun readDesfireWhenFingerprintIsDetected()

    /**
     * Unlike desfireFormatAndWrite, takes no application, key or data arguments.
     */
    fun writeDesfireWhenFingerprintIsDetected()

    /**
     * Has no return value, so nothing here confirms that a pending read or write was cancelled.
     */
    fun cancelDesfireReadWriteWhenFingerprintIsDetected()
}
