/*
 * Declares a contract that pairs a device with a name and with normal and superuser parameter and
 * shell strings.
 */
package com.quanetia.android.shellutils.domain

import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice

interface IZKTecoDevice {
    fun name(): String
    fun device(): QuaneTiaDevice
    fun normalParam(): String
    fun normalShell(): String
    fun suParam(): String
    fun suShell(): String
}
