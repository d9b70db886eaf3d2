/*
 * Connects a card reader, reached through the ZkCardManager singleton, to the ILcdkRfid interface.
 * initAndConfigure polls until the reader reports it is initialised, then writes five stored
 * preference values to it as card rules. Each setter saves its value back to preferences only when
 * the manager returns 0, and each getter reads a rule through a one-element string array that
 * getCardRule fills. Card reads come in through onCardRead and go to the listener set by
 * setRfidListener. The companion flag configured is shared by every instance, so once one attempt
 * fully succeeds, later calls skip configuration.
 */
package com.quanetia.android.lcdk.devices.g4pro.rfid

import android.app.Activity
import com.quanetia.android.lcdk.LcdkSettingPreferences
import com.quanetia.android.lcdk.data.IRfidListener
import com.quanetia.android.lcdk.devices.common.ILcdkRfid
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.Trying
import com.quanetia.edk.card.lib.ICardReaderListener
import com.quanetia.edk.card.lib.ZkCardManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RfidG4pro(
    private val trying: Trying,
    val preferences: LcdkSettingPreferences,
    private val ioDispatcher: CoroutineDispatcher,
    private val log: ILog
) : ILcdkRfid,
    ICardReaderListener {
    /**
     * Parent job of scope, so cancelling it also cancels a configuration coroutine that is still
     * running.
     */
    val lcdkJob: CompletableJob = Job()

    val scope = CoroutineScope(ioDispatcher + lcdkJob)

    /**
     * While this is null, card reads arriving in onCardRead are dropped.
     */
    private var rfidListener: IRfidListener? = null

    companion object {
        /**
         * Evaluated inside the companion object, so it holds the companion's class, not
         * RfidG4pro's.
         */
        val TAG = javaClass
        /**
         * Set to true only after all five rules are applied, so a failed or partial attempt leaves
         * it false and the next call tries again.
         */
        var configured = false
    }

    override fun initAndConfigure(onConfigured: (Boolean) -> Unit) {
        if (!configured) {
            log.info(TAG, "initAndConfigure")
            // The call returns at once, and onConfigured runs later on ioDispatcher, not on the
            // caller's thread.
            scope.launch {
                var success = false
                val retries = 10
                val waitingSeconds = 5
                // One initial check plus one per retry
                for (i in 1..retries + 1) {
                    if (isRfidInit()) {
                        success = true
                        break
                    }
                    log.warn(TAG, "$i loadCardDevice, failed. Waiting $waitingSeconds seconds")
                    // The wait follows every failed check, including the last one, so a reader
                    // that never initialises costs 11 checks and 11 waits of 5 seconds, about 55
                    // seconds, before the error.
                    delay(1000L * waitingSeconds)
                }
                if (!success) {
                    log.error(TAG, "loadCardDevice. It is not posible to apply card config")
                    // configured is still false here, so the callback receives false.
                    onConfigured(configured)
                    return@launch
                }
                log.info(TAG, "cardConfigEnabled = ${preferences.cardConfigEnabled}")
                log.info(TAG, "cardConfigEnableRevert = ${preferences.cardConfigEnableRevert}")
                log.info(TAG, "cardConfigEnableHex = ${preferences.cardConfigEnableHex}")
                log.info(TAG, "cardConfigStartPosition = ${preferences.cardConfigStartPosition}")
                log.info(TAG, "cardConfigLenght = ${preferences.cardConfigLenght}")
                // The results are stored in vals before the combined check, so all five setters
                // run even when an earlier one fails, and each one that succeeds saves its own
                // value to preferences.
                val enabledApplied = cardConfigEnabled(preferences.cardConfigEnabled) == 0
                val revertApplied = cardConfigEnableRevert(preferences.cardConfigEnableRevert) == 0
                val hexApplied = cardConfigEnableHex(preferences.cardConfigEnableHex) == 0
                val startPositionApplied = cardConfigStartPosition(preferences.cardConfigStartPosition) == 0
                val lengthApplied = cardConfigLenght(preferences.cardConfigLenght) == 0
                if (enabledApplied && revertApplied && hexApplied && startPositionApplied && lengthApplied) {
                    configured = true
                    onConfigured(configured)
                } else onConfigured(false)
            }
        } else {
            log.info(TAG, "The module Rfid is already configured")
            onConfigured(configured)
        }
    }

    private fun loadCardDevice(): Int = trying.invokei(TAG, "loadCardDevice") {
        ZkCardManager.getInstance().loadCardDevice()
    }

    /**
     * Returns true only when the read succeeds and the mode is exactly "custom". A nonzero result
     * or any other mode string gives false.
     */
    override fun getCardConfigEnabled(): Boolean =
        trying.invokeb(TAG, "getCardConfigEnabled") {
            val value = arrayOf("")
            val result = ZkCardManager.getInstance().getCardRule("CardRuleMode", value)
            if (result == 0) {
                value[0] == "custom"
            } else {
                false
            }
        }

    override fun cardConfigEnabled(enabled: Boolean): Int =
        trying.invokei(TAG, "cardConfigEnabled $enabled") {
            val value = if (enabled) "custom" else "default"
            val result = ZkCardManager.getInstance().setCardRule("CardRuleMode", value)
            if (result == 0) {
                preferences.cardConfigEnabled = enabled
            }
            result
        }

    /**
     * The rule string becomes an int, with -1 on a failed read, and only 1 counts as enabled. So
     * "0", a failed read and any other number all give false. A non-numeric string makes toInt
     * throw NumberFormatException.
     */
    override fun getCardConfigEnableRevert(): Boolean =
        trying.invokei(TAG, "getCardConfigEnableRevert") {
            val value = arrayOf("")
            val result = ZkCardManager.getInstance().getCardRule("CardRevert", value)
            if (result == 0) {
                value[0].toInt()
            } else {
                -1
            }
        } == 1

    override fun cardConfigEnableRevert(enabled: Boolean): Int =
        trying.invokei(TAG, "cardConfigEnableRevert $enabled") {
            // Booleans are stored as the strings "1" and "0", the same form that
            // getCardConfigEnableRevert parses.
            val value = if (enabled) "1" else "0"
            val result = ZkCardManager.getInstance().setCardRule("CardRevert", value)
            if (result == 0) {
                preferences.cardConfigEnableRevert = enabled
            }
            result
        }

    override fun getCardConfigEnableHex(): Boolean =
        trying.invokei(TAG, "getCardConfigEnableHex") {
            val value = arrayOf("")
            val result = ZkCardManager.getInstance().getCardRule("HexCard", value)
            if (result == 0) {
                value[0].toInt()
            } else {
                -1
            }
        } == 1

    override fun cardConfigEnableHex(enabled: Boolean): Int =
        trying.invokei(TAG, "cardConfigEnableHex $enabled") {
            val value = if (enabled) "1" else "0"
            val result = ZkCardManager.getInstance().setCardRule("HexCard", value)
            if (result == 0) {
                preferences.cardConfigEnableHex = enabled
            }
            result
        }

    /**
     * Returns -1 when the read fails, and otherwise the rule parsed as a decimal int.
     */
    override fun getCardConfigStartPosition(): Int =
        trying.invokei(TAG, "getCardConfigStartPosition") {
            val value = arrayOf("")
            val result = ZkCardManager.getInstance().getCardRule("StartPosition", value)
            if (result == 0) {
                value[0].toInt()
            } else {
                -1
            }
        }

    /**
     * The value is sent as a decimal string, for example 3 becomes "3", and preferences change
     * only when the manager returns 0.
     */
    override fun cardConfigStartPosition(value: Int): Int =
        trying.invokei(TAG, "cardConfigStartPosition $value") {
            val result = ZkCardManager.getInstance().setCardRule("StartPosition", value.toString())
            if (result == 0) {
                preferences.cardConfigStartPosition = value
            }
            result
        }

    /**
     * Works like getCardConfigStartPosition, but reads the CardLength rule.
     */
    override fun getCardConfigLenght(): Int =
        trying.invokei(TAG, "getCardConfigLenght") {
            val value = arrayOf("")
            val result = ZkCardManager.getInstance().getCardRule("CardLength", value)
            if (result == 0) {
                value[0].toInt()
            } else {
                -1
            }
        }

    override fun cardConfigLenght(value: Int): Int =
        trying.invokei(TAG, "cardConfigLenght $value") {
            val result = ZkCardManager.getInstance().setCardRule("CardLength", value.toString())
            if (result == 0) {
                preferences.cardConfigLenght = value
            }
            result
        }

    /**
     * The manager's isInit result of 0 is the only value treated as ready. initAndConfigure polls
     * this.
     */
    override fun isRfidInit(): Boolean = ZkCardManager.getInstance().isInit() == 0

    /**
     * Registers this object with the manager on every call, even when listener is null. A null
     * listener keeps that registration but makes onCardRead drop reads.
     */
    override fun setRfidListener(listener: IRfidListener?) {
        this.rfidListener = listener
        ZkCardManager.getInstance().setCardReaderListener(this)
    }

    /**
     * Null card data is ignored, and non-null data is forwarded only if a listener is set.
     */
    override fun onCardRead(cardData: String?) {
        if (cardData != null) {
            rfidListener?.onRfidRead(cardData)
        }
    }

    override fun initNfc(activity: Activity) {
        // not necessary for g4 pro
    }

    /**
     * No NFC on this device, so both NFC checks report false and initNfc does nothing.
     */
    override fun isNfcSupported(): Boolean = false

    override fun isNfcEnabled(): Boolean = false
}
