// Stand-in for the terminal's MCU board SDK (relays, lights, inputs, Wiegand, RS232, RS485); inputs enter via feed...
package com.quanetia.edk.mcu.lib;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZkMcuManager {
    private static final ZkMcuManager INSTANCE = new ZkMcuManager();

    private volatile boolean open;
    private volatile IZkServiceConnectionCallback callback;
    private volatile IWiegandReaderListener wiegandListener;
    private volatile IRs232Listener rs232Listener;
    private volatile IRs485Listener rs485Listener;

    // outputs as last set, inputs as last fed (1 = on / active)
    public volatile int led, infraredLed, lock1, alarm, usbPower;
    public volatile int button1, button2, sensor1, auxInput, alarmKey;
    // properties as configured and data as last sent
    public volatile int[] wiegandOutProperty, rs232Properties, rs485Properties;
    public volatile byte[] lastWiegandData, lastRs232Data, lastRs485Data;

    public static ZkMcuManager getInstance() {
        return INSTANCE;
    }

    public int connectService(Context context) {
        open = true;
        ComponentName name = new ComponentName(context, ZkMcuManager.class);
        new Handler(Looper.getMainLooper()).post(() -> {
            IZkServiceConnectionCallback c = callback;
            if (c != null) c.onServiceConnected(name);
        });
        return 1;
    }

    public void disconnectService(Context context) {
        open = false;
    }

    public void setServiceConnectionCallback(IZkServiceConnectionCallback callback) {
        this.callback = callback;
    }

    public boolean isMCUOpen() {
        return open;
    }

    public String getSerialNumber() {
        return "MCU-STANDIN-0001";
    }

    public String getSDKVersion() {
        return "1.0.0";
    }

    public String getMCUVersion() {
        return "1.0.0";
    }

    public boolean setLED(int value) {
        led = value;
        return true;
    }

    public boolean setInfraredLED(int value) {
        infraredLed = value;
        return true;
    }

    public boolean setLock1(int value) {
        lock1 = value;
        return true;
    }

    public int getLock1State() {
        return lock1;
    }

    public boolean setAlarm(int value) {
        alarm = value;
        return true;
    }

    public int getAlarmState() {
        return alarm;
    }

    public boolean setUSBPower(int value) {
        usbPower = value;
        return true;
    }

    public int getAlarmKey() {
        return alarmKey;
    }

    public int getBUT1() {
        return button1;
    }

    public int getBUT2() {
        return button2;
    }

    public int getSensor1() {
        return sensor1;
    }

    public int getAuxInput() {
        return auxInput;
    }

    public boolean setWiegandOutProperty(int bits, int pulseWidth, int pulseInterval) {
        wiegandOutProperty = new int[]{bits, pulseWidth, pulseInterval};
        return true;
    }

    public boolean setRS232Properties(int baudrate, int dataBits, int stopBits, int parity) {
        rs232Properties = new int[]{baudrate, dataBits, stopBits, parity};
        return true;
    }

    public boolean setRS485Properties(int baudrate, int dataBits, int stopBits, int parity) {
        rs485Properties = new int[]{baudrate, dataBits, stopBits, parity};
        return true;
    }

    public boolean sentWiegandData(byte[] data) {
        lastWiegandData = data.clone();
        return true;
    }

    public boolean sentRS232Data(byte[] data) {
        lastRs232Data = data.clone();
        return true;
    }

    public boolean sentRS485Data(byte[] data) {
        lastRs485Data = data.clone();
        return true;
    }

    public void setWiegandListener(IWiegandReaderListener listener) {
        wiegandListener = listener;
    }

    public void setRs232Listener(IRs232Listener listener) {
        rs232Listener = listener;
    }

    public void setRs485Listener(IRs485Listener listener) {
        rs485Listener = listener;
    }

    public void feedButton1(int level) {
        button1 = level;
    }

    public void feedButton2(int level) {
        button2 = level;
    }

    public void feedSensor1(int level) {
        sensor1 = level;
    }

    public void feedAuxInput(int level) {
        auxInput = level;
    }

    public void feedAlarmKey(int level) {
        alarmKey = level;
    }

    public void feedWiegand(String data) {
        IWiegandReaderListener l = wiegandListener;
        if (l != null) l.onWiegandRead(data);
    }

    public void feedRs232(byte[] data) {
        IRs232Listener l = rs232Listener;
        if (l != null) l.onRs232Detected(data);
    }

    public void feedRs485(byte[] data) {
        IRs485Listener l = rs485Listener;
        if (l != null) l.onRs485Detected(data);
    }
}
