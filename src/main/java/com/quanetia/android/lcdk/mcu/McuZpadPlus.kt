/*
 * Adapts an MCU interface onto a hardware source (serial number and version strings) and the
 * static RelayService (relays, LEDs, inputs and serial or Wiegand I/O). Most calls forward
 * straight to RelayService. Incoming Wiegand, RS-232 and RS-485 data is polled, not pushed: each
 * setter starts a coroutine loop that reads every 100 ms and hands non-null results to the
 * listener. All these coroutines run in one scope on the injected dispatcher, under a shared
 * parent job.
 */
package com.quanetia.android.lcdk.mcu

import com.quanetia.android.core.sdk.service.RelayService
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.IRs232Listener
import com.quanetia.android.lcdk.data.IRs485Listener
import com.quanetia.android.lcdk.data.IWiegandListener
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.log.ILog
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class McuZpadPlus constructor(private val hardware: IHardwareSource, private val ioDispatcher: CoroutineDispatcher, private val log: ILog) : IMcu {

    /**
     * Class tag passed to every log call so entries are attributed to this adapter.
     */
    private val CLASS: Class<McuZpadPlus> = McuZpadPlus::class.java

    /**
     * Parent of every coroutine launched here; cancelling it stops the delayed connect callback
     * and all three poll loops together.
     */
    val lcdkJob: CompletableJob = Job()
    val scope = CoroutineScope(ioDispatcher + lcdkJob)
    /**
     * Each listener's polling loop; setting that listener again cancels it first.
     */
    private var wiegandJob: Job? = null
    private var rs232Job: Job? = null
    private var rs485Job: Job? = null
    override fun getSerialNumber(): String {
        return hardware.serialNumber();
    }

    override fun setMcuListener(listener: IMcuServiceListener?) {
        // The connect callback fires after a fixed one-second delay and checks nothing about the
        // hardware; with a null listener the coroutine just waits and ends.
        scope.launch {
            delay(1000)
            listener?.onServiceMcuConnected()
        }
    }

    override fun reconnectMcu() {

    }

    override fun setWiegandListener(listener: IWiegandListener?) {
        log.info(CLASS, "setWiegandListener")
        // Cancelling before relaunching keeps at most one Wiegand poll loop alive, so a listener
        // replaced by another stops receiving reads.
        wiegandJob?.cancel()
        wiegandJob = scope.launch {

            // The listener is a fixed parameter, so a non-null one keeps this loop running until
            // the scope is cancelled or the listener is set again, and a null one ends the
            // coroutine at once.
            while (listener != null) {

                try {
                    val data = RelayService.readWiegandInData();
                    // A null read means no data is waiting and is skipped. An exception is logged
                    // and the loop keeps polling.
                    if (data != null) listener.onWiegandRead(data)
                } catch (e: Exception) {
                    log.error(CLASS, "readWiegandInData error: ${e.message}")
                } finally {
                    // The delay sits in finally, so failed reads are also spaced 100 ms apart
                    // (about ten polls a second). It is also where the loop suspends, so
                    // cancellation from a new setter call or the parent job takes effect here.
                    delay(100)
                }
            }
        }
    }

    override fun setRs232Listener(listener: IRs232Listener?) {
        log.info(CLASS, "setRs232Listener")
        // Same replace-then-launch pattern as the Wiegand setter, so only one RS-232 loop exists.
        rs232Job?.cancel()
        rs232Job = scope.launch {

            while (listener != null) {

                try {
                    // Each poll pulls at most one item through the RS-232 "One" read; if more is
                    // queued, it arrives on later polls 100 ms apart.
                    val data = RelayService.readRS232OneData();
                    if (data != null) listener.onRs232Read(data)
                } catch (e: Exception) {
                    log.error(CLASS, "readRS232OneData error: ${e.message}")
                } finally {
                    delay(100)
                }
            }
        }
    }

    override fun setRs485Listener(listener: IRs485Listener?) {
        log.info(CLASS, "setRs485Listener")
        // Replacing the RS-485 listener cancels its previous loop before the new one starts.
        rs485Job?.cancel()
        rs485Job = scope.launch {

            while (listener != null) {

                try {
                    val data = RelayService.readRS485Data()

                    if (data != null) listener.onRs485Read(data)

                } catch (e: Exception) {
                    log.error(CLASS, "readRS485Data error: ${e.message}")
                } finally {
                    delay(100)
                }
            }
        }
    }

    override fun ledLight(enabled: Boolean): Boolean {
        return RelayService.enableLed(enabled)
    }

    override fun alarm(): Boolean {
        RelayService.getAlarmKey();
        return false;
    }

    override fun alarmKey(): Boolean {
        return RelayService.getAlarmKey();
    }

    override fun getButton1Status(): Boolean {
        return RelayService.getButton1Status();
    }

    override fun getButton2Status(): Boolean {
        return RelayService.getButton2Status()
    }

    override fun getSensor1Status(): Boolean {
        return RelayService.getSensor1Status();
    }

    /**
     * The auxiliary input is read from the relay service's second sensor.
     */
    override fun getAuxInputStatus(): Boolean {
        return RelayService.getSensor2Status();
    }

    override fun lock1(): Boolean {
        return false
    }

    override fun lock1(enabled: Boolean): Boolean {
        // The enabled flag picks between switching the relay on and off.
        if (enabled) RelayService.on()
        else RelayService.off()
        return false
    }

    override fun infraredLight(enabled: Boolean): Boolean {
        return RelayService.enableInfraRed(enabled);
    }

    override fun alarm(enabled: Boolean): Boolean {
        RelayService.swichAlarm(enabled)
        return true
    }

    override fun setUSBPower(state: Boolean): Boolean {
        return false
    }

    override fun getMcuSDKVersion(): String {
        // A null version from the hardware source becomes an empty string, so callers always get a
        // non-null value.
        return hardware.getSkilIdVersion() ?: ""
    }

    override fun getMCUVersion(): String {
        return hardware.getMcuVersion();
    }

    override fun setRS232Properties(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean {
        // Line settings go to the relay service unchanged, and its result decides success.
        return RelayService.configRS232One(baudrate, databits, stopbits, parity);
    }

    override fun setRS485Properties(baudrate: Int, databits: Int, stopbits: Int, parity: Int): Boolean {
        return RelayService.configRS485(baudrate, databits, stopbits, parity)
    }

    override fun setWiegandOutProperty(bitsCount: Int, pulseWidth: Int, pulseInterval: Int): Boolean {
        return false
    }

    override fun sentWiegandData(data: ByteArray): Boolean {
        // Raw bytes are forwarded as given. This class does no framing or bit-count handling for
        // the outgoing Wiegand data.
        return RelayService.sentWiegandData(data)
    }

    override fun sentRS232Data(data: ByteArray): Boolean {
        return RelayService.sentRS232OneData(data)
    }

    override fun sentRS485Data(data: ByteArray): Boolean {
        return RelayService.sentRS485Data(data)
    }

    override fun isMcuInitAndSupported(): Boolean {
        return true
    }
}
