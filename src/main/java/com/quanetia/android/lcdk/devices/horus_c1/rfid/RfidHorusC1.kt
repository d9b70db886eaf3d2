package com.quanetia.android.lcdk.devices.horus_c1.rfid

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import com.quanetia.android.lcdk.data.IRfidListener
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.devices.common.ILcdkRfidListener
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import java.util.Locale

/**
 * Implementación de lectura RFID para Horus C1.
 *
 * Esta clase maneja la configuración y lectura de tarjetas RFID mediante el lector NFC.
 */
class RfidHorusC1(
    private val nfcHorusManager: NFCHorusManager,
    private val parseNfcTag: ParseNfcTag,
    private val trying: Trying,
    private val log: ILog
) : NfcAdapter.ReaderCallback, ILcdkRfid, ILcdkRfidListener {

    private val CLASS = javaClass

    override fun initAndConfigure(onConfigured: (Boolean) -> Unit) {
        // Configuration is reported as successful at once and synchronously. No card setup is
        // done, so callers waiting on this callback continue immediately.
        onConfigured.invoke(true)
    }

    override fun initNfc(activity: Activity) {

        // Flags para usar el lector con las tecnologías NFC A, B, F, V y Barcode.
        val flags = NfcAdapter.FLAG_READER_NFC_A or
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_NFC_F or
                NfcAdapter.FLAG_READER_NFC_V or
                NfcAdapter.FLAG_READER_NFC_BARCODE

        // Opciones del lector
        val option = Bundle().apply {
            // Android checks every 1000 ms whether the tag is still in the field before treating
            // it as removed.
            putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 1000)
        }
        nfcHorusManager.enableReaderMode(activity, this, flags, option)
    }

    override fun isNfcEnabled(): Boolean {
        return isSupportedAndEnabled()
    }

    /**
     * Callback invocado cuando se detecta una tarjeta NFC.
     * Extrae los datos de la tarjeta y los notifica al listener.
     *
     * @param tag Objeto Tag que representa la tarjeta detectada
     */
    override fun onTagDiscovered(tag: Tag?) {
        log.info(CLASS, "onTagDiscovered: $tag")
        // apply runs even when tag is null or parsing yields null. onCardRead then receives null
        // and notifies nothing.
        tag?.run(parseNfcTag::invoke).apply {
            onCardRead(this)
        }
    }

    private fun onCardRead(serial: String?) {
        serial?.run {
            // Whitespace is stripped and the serial is uppercased, for example "04 a1 b2" becomes
            // "04A1B2". If that throws, the listener gets the unformatted serial instead.
            trying.invoke(
                anyClass = CLASS,
                text = "onCardRead",
                debugInfo = false,
                block = {
                    val cardValue = serial.replace("\\s".toRegex(), "").uppercase(Locale.getDefault())
                    rfidListener?.onRfidRead(cardValue)
                },
                except = {
                    // Si falla el formateo, se notifica el valor original.
                    rfidListener?.onRfidRead(serial)
                }
            )
        }
    }

    override fun isNfcSupported(): Boolean {
        return nfcHorusManager.isSupported
    }

    fun isSupportedAndEnabled(): Boolean {
        return nfcHorusManager.isSupportedAndEnabled
    }

    /**
     * Verifica si el lector RFID está correctamente inicializado.
     *
     * @return true si el RFID está listo para usar, false en caso contrario
     */
    override fun isRfidInit(): Boolean {
        // This only reflects hardware support. It stays true when NFC is switched off or reader
        // mode was never enabled.
        return isNfcSupported()
    }

    /**
     * Listener que se notifica cuando se lee una tarjeta RFID.
     */
    private var rfidListener: IRfidListener? = null
    /**
     * Reads that arrive while no listener is set are dropped.
     */
    override fun setRfidListener(listener: IRfidListener?) {
        rfidListener = listener
    }

    /**
     * The card-config setters change nothing and always return 0.
     */
    override fun cardConfigEnableHex(enabled: Boolean): Int {
        return 0
    }

    override fun cardConfigEnableRevert(enabled: Boolean): Int {
        return 0
    }

    override fun cardConfigEnabled(enabled: Boolean): Int {
        return 0
    }

    override fun cardConfigLenght(value: Int): Int {
        return 0
    }

    override fun cardConfigStartPosition(value: Int): Int {
        return 0
    }

    /**
     * The getters return fixed defaults, whatever the setters were given.
     */
    override fun getCardConfigEnableHex(): Boolean {
        return false
    }

    override fun getCardConfigEnableRevert(): Boolean {
        return false
    }

    override fun getCardConfigEnabled(): Boolean {
        return false
    }

    override fun getCardConfigLenght(): Int {
        return 0

    }

    override fun getCardConfigStartPosition(): Int {
        return 0
    }
}
