/*
 * Adapts the device MCU SDK singleton ZkMcuManager to the IMcu interface. Every query and command
 * is wrapped in execGetBoolean or the local execGetString under a name used for logging, and
 * boolean getters compare the SDK's integer state to 1. The class also registers itself as the
 * SDK's connection callback and as its Wiegand, RS232 and RS485 reader, then forwards each event
 * to the listener stored in the matching field. The public setters store that listener first and
 * then hand this instance to the SDK. On disconnect it notifies the MCU listener on its IO scope,
 * waits two seconds and reconnects.
 */
package com.quanetia.android.lcdk.devices.g4pro.mcu

import android.content.ComponentName
import android.content.Context
import com.quanetia.android.lcdk.data.IMcuServiceListener
import com.quanetia.android.lcdk.data.IWiegandListener
import com.quanetia.android.lcdk.devices.common.IMcu
import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdk.usecases.android.ExecGetBoolean
import com.quanetia.edk.mcu.lib.IRs232Listener
import com.quanetia.edk.mcu.lib.IRs485Listener
import com.quanetia.edk.mcu.lib.IWiegandReaderListener
import com.quanetia.edk.mcu.lib.IZkServiceConnectionCallback
import com.quanetia.edk.mcu.lib.ZkMcuManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class McuG4pro(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val log: ILog,
    private val execGetBoolean: ExecGetBoolean
) : IMcu, IZkServiceConnectionCallback, IWiegandReaderListener, IRs232Listener, IRs485Listener {

    /**
     * Log tag for most log calls; execGetString tags with this::class.java instead.
     */
    private val CLASS = McuG4pro::class.java
    /**
     * Set only through setMcuListener(IMcuServiceListener?) and read when the SDK reports a
     * connection change; while null, those events are dropped.
     */
    private var mcuListener: IMcuServiceListener? = null

    private var wiegandListener: IWiegandListener? = null

    private var rs232Listener: com.quanetia.android.lcdk.data.IRs232Listener? = null
    private var rs485Listener: com.quanetia.android.lcdk.data.IRs485Listener? = null

    /**
     * Parent job of scope, so cancelling it also cancels any pending delayed reconnect launched
     * from onServiceDisconnected.
     */
    val lcdkJob = Job()
    /**
     * Connection callbacks launch here, so listener calls and the reconnect delay run on
     * ioDispatcher instead of the thread the SDK calls back on.
     */
    val scope = CoroutineScope(ioDispatcher + lcdkJob)

    override fun isMcuInitAndSupported(): Boolean {
        return execGetBoolean.invoke(
            "isInit"
        ) {
            // An open MCU is what this implementation reports as initialised and supported.
            ZkMcuManager.getInstance().isMCUOpen
        }
    }

    override fun getSerialNumber(): String {
        return execGetString(
            "serialNumber",
        ) { ZkMcuManager.getInstance().serialNumber }
    }

    override fun ledLight(enabled: Boolean): Boolean {
        return execGetBoolean.invoke(
            "ledLight"
        ) {
            ZkMcuManager.getInstance().setLED(if (enabled) 1 else 0)
        }
    }

    override fun lock1(): Boolean {
        return execGetBoolean.invoke(
            "lock1"
        ) {
            // Only a state of exactly 1 reads as locked; 0 or any other code, such as an error
            // value, gives false.
            ZkMcuManager.getInstance().getLock1State() == 1
        }
    }

    /**
     * This overload writes the lock state, mapping true to 1 and false to 0; the no-argument
     * overload above reads it.
     */
    override fun lock1(enabled: Boolean): Boolean {
        return execGetBoolean.invoke(
            "lock1 $enabled"
        ) {
            ZkMcuManager.getInstance().setLock1(if (enabled) 1 else 0)
        }
    }

    override fun infraredLight(enabled: Boolean): Boolean {
        return execGetBoolean.invoke(
            "infraredLight $enabled"
        ) {
            ZkMcuManager.getInstance().setInfraredLED(if (enabled) 1 else 0)
        }
    }

    override fun alarm(): Boolean {
        return execGetBoolean.invoke(
            "alarm"
        ) {
            ZkMcuManager.getInstance().getAlarmState() == 1
        }
    }

    override fun alarm(enabled: Boolean): Boolean {
        return execGetBoolean.invoke(
            "alarm $enabled"
        ) {
            ZkMcuManager.getInstance().setAlarm(if (enabled) 1 else 0)
        }
    }

    override fun alarmKey(): Boolean {
        return execGetBoolean.invoke("alarmKey") { ZkMcuManager.getInstance().getAlarmKey() == 1 }
    }

    override fun getButton1Status(): Boolean {
        return execGetBoolean.invoke("getBUT1") { ZkMcuManager.getInstance().getBUT1() == 1 }
    }

    override fun getButton2Status(): Boolean {
        return execGetBoolean.invoke("getBUT2") { ZkMcuManager.getInstance().getBUT2() == 1 }
    }

    override fun getSensor1Status(): Boolean {
        return execGetBoolean.invoke("getSensor1") { ZkMcuManager.getInstance().getSensor1() == 1 }
    }

    override fun getAuxInputStatus(): Boolean {
        return execGetBoolean.invoke("getAuxInputStatus") { ZkMcuManager.getInstance().getAuxInput() == 1 }
    }

    override fun getMcuSDKVersion(): String {
        return execGetString("getSDKVersion"){ ZkMcuManager.getInstance().getSDKVersion() }
    }

    override fun setUSBPower(state: Boolean): Boolean {
        return execGetBoolean.invoke("setUSBPower $state"){ ZkMcuManager.getInstance().setUSBPower(if (state) 1 else 0) }
    }

    override fun getMCUVersion(): String {
        return execGetString("getMCUVersion"){ZkMcuManager.getInstance().getMCUVersion()}
    }

    /**
     * The three values go to the SDK unchanged; no range checks are made here.
     */
    override fun setWiegandOutProperty(
        bitsCount: Int,
        pulseWidth: Int,
        pulseInterval: Int
    ): Boolean {
        return execGetBoolean.invoke("setWiegandOutProperty") {
            ZkMcuManager.getInstance().setWiegandOutProperty(
                bitsCount, pulseWidth,
                pulseInterval
            )
        }
    }

    override fun setRS232Properties(
        baudrate: Int,
        databits: Int,
        stopbits: Int,
        parity: Int
    ): Boolean {
        return execGetBoolean.invoke("setRS232Properties") { ZkMcuManager.getInstance().setRS232Properties(baudrate,
            databits, stopbits, parity) }
    }

    override fun setRS485Properties(
        baudrate: Int,
        databits: Int,
        stopbits: Int,
        parity: Int
    ): Boolean {
        return execGetBoolean.invoke("setRS485Properties") { ZkMcuManager.getInstance().setRS485Properties(baudrate,
            databits, stopbits, parity) }
    }

    override fun sentWiegandData(data: ByteArray): Boolean {
        return execGetBoolean.invoke("sentWiegandData") { ZkMcuManager.getInstance().sentWiegandData(data) }
    }

    override fun sentRS232Data(data: ByteArray): Boolean {
        return execGetBoolean.invoke("sentRS232Data") { ZkMcuManager.getInstance().sentRS232Data(data) }
    }

    override fun sentRS485Data(data: ByteArray): Boolean {
        return execGetBoolean.invoke("sentRS485Data") { ZkMcuManager.getInstance().sentRS485Data(data) }
    }

    /**
     * connectService returns an Int, and only 1 counts as success. The Boolean from execGetBoolean
     * is discarded, so callers learn the outcome only from the debug log. onServiceDisconnected
     * also calls this after its delay.
     */
    override fun reconnectMcu() {
        execGetBoolean.invoke("reconnectMcu") {
            val ret = ZkMcuManager.getInstance()
                .connectService(context)
            log.debug(CLASS, "Mcu service reconnect ${ret == 1}")
            ret == 1
        }
    }

    /**
     * Stores the outer listener before registering. Because this is an
     * IZkServiceConnectionCallback and not an IMcuServiceListener, setMcuListener(this) resolves
     * to the private overload rather than recursing. Passing null keeps this instance registered
     * with the SDK, but connection events then reach no one.
     */
    override fun setMcuListener(listener: IMcuServiceListener?) {
        mcuListener = listener
        setMcuListener(this)
    }

    override fun setWiegandListener(listener: IWiegandListener?) {
        log.info(CLASS, "setWiegandListener")
        wiegandListener = listener
        // Same order as setMcuListener: store the outer listener, then register this instance so
        // onWiegandRead can forward to it.
        setInternalWiegandListener(this)
    }

    override fun setRs232Listener(listener: com.quanetia.android.lcdk.data.IRs232Listener?) {
        log.info(CLASS, "setRs232Listener")
        rs232Listener = listener
        setInternalRs232Listener(this)
    }

    override fun setRs485Listener(listener: com.quanetia.android.lcdk.data.IRs485Listener?) {
        log.info(CLASS, "setRs485Listener")
        rs485Listener = listener
        setInternalRs485Listener(this)
    }

    // Runs the getter, logging its duration (or -1 on failure); returns "" when it fails
    private fun execGetString(name: String, getString: () -> String): String {

        // Wall-clock start used to log how long the SDK getter took.
        val startTime = System.currentTimeMillis()
        var value = ""
        var diff: Long

        try {
            value = getString()
            diff = System.currentTimeMillis() - startTime
        } catch (e: Exception) {
            log.error(this::class.java, "$name ${e.message}")
            // -1 marks a failed call in the debug line below; a real elapsed time is never
            // negative. For example, a getter that succeeds in 12 ms logs "getMCUVersion, mcu time
            // 12".
            diff = -1
        }
        log.debug(this::class.java, "$name, mcu time $diff")

        return value
    }

    /**
     * The SDK setter's result is ignored; the lambda yields true once the call returns without
     * throwing.
     */
    private fun setInternalWiegandListener(listener: IWiegandReaderListener) {
        execGetBoolean.invoke("setWiegandListener") {
            ZkMcuManager.getInstance()
                .setWiegandListener(listener)
            true
        }
    }

    /**
     * Same pattern as the Wiegand registration, for RS232 data.
     */
    private fun setInternalRs232Listener(listener: IRs232Listener) {
        execGetBoolean.invoke("setRs232Listener") {
            ZkMcuManager.getInstance()
                .setRs232Listener(listener)
            true
        }
    }

    /**
     * Same pattern as the Wiegand registration, for RS485 data.
     */
    private fun setInternalRs485Listener(listener: IRs485Listener) {
        execGetBoolean.invoke("setRs485Listener") {
            ZkMcuManager.getInstance()
                .setRs485Listener(listener)
            true
        }
    }

    override fun onServiceConnected(componentName: ComponentName?) {
        log.info(
            CLASS,
            "onServiceConnected: ${componentName?.className}, listener:$mcuListener"
        )
        // Listener calls are deferred to the IO scope, so this callback returns at once.
        scope.launch {
            mcuListener?.onServiceMcuConnected()
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        log.warn(
            CLASS,
            "onServiceDisconnected ${componentName?.packageName} ${componentName?.className}"
        )
        // Order matters: listeners learn of the disconnect first, then the two-second wait, then
        // one reconnect attempt whose failure is only logged.
        scope.launch {
            mcuListener?.onServiceMcuDisconnected()
            // Give the service time before trying to reconnect
            delay(2000)
            log.info(CLASS, "Reconnecting mcu")
            reconnectMcu()
        }
    }

    private fun setMcuListener(listener: IZkServiceConnectionCallback?) {
        execGetBoolean.invoke(
            "setMcuListener ${listener != null}"
        ) {
            // Only this instance is passed in by the shown code; a null argument would be handed
            // to the SDK unchanged.
            ZkMcuManager.getInstance().setServiceConnectionCallback(listener)
            true
        }
    }

    override fun onWiegandRead(str: String?) {
        // A null read is dropped instead of being forwarded as empty data.
        if (str != null) {
            // toByteArray() encodes with UTF-8, so a read of "12345" arrives as five bytes with
            // values 0x31 to 0x35.
            wiegandListener?.onWiegandRead(str.toByteArray())
        }
    }

    override fun onRs232Detected(data: ByteArray?) {
        // Null RS232 data is dropped; otherwise the SDK's array is passed on as the same
        // reference.
        if (data != null) {
            rs232Listener?.onRs232Read(data)
        }
    }

    override fun onRs485Detected(data: ByteArray?) {
        // Null RS485 data is dropped; otherwise the SDK's array is passed on as the same
        // reference.
        if (data != null) {
            rs485Listener?.onRs485Read(data)
        }
    }

}
