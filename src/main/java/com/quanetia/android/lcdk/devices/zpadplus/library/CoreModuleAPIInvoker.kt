/*
 * Invokes one reflected method on a core module after decoding each String parameter with
 * CoreProvider.decode; a null array means no arguments.
 */
package com.quanetia.android.lcdk.devices.zpadplus.library

import java.lang.reflect.Method

class CoreModuleAPIInvoker(private val coreModule: CoreModule, private val method: Method) {
    fun invokeMethod(params: Array<String>?): Any? =
        method.invoke(coreModule, *params.orEmpty().map { CoreProvider.decode(it) }.toTypedArray())
}
