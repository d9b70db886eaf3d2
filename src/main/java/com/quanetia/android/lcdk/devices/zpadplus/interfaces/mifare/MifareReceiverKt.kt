/*
 * Builds the intent that MifareReceiver decodes, using its constants for the action and extra keys
 * so both sides stay in step.
 */
@file:JvmName("MifareReceiverKt")

package com.quanetia.android.lcdk.devices.zpadplus.interfaces.mifare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

fun Context.sendMifareBroadcast(read: Boolean, result: Boolean, tag: String?) {
    Log.d("sendMifareBroadcast", "Send Mifare Broadcast Broadcast $read $result")

    val bundle = Bundle()
    bundle.putBoolean(MifareReceiver.IS_READING, read)
    bundle.putBoolean(MifareReceiver.RESULT, result)
    // A null tag is left out of the bundle; the receiver then reports an empty string.
    if (tag != null) {
        bundle.putString(MifareReceiver.TAG, tag)
    }

    val intent = Intent(MifareReceiver.ACTION_ON_MIFARE)
    intent.putExtras(bundle)
    this.sendBroadcast(intent)
}
