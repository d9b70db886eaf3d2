/*
 * Creates the core modules for an Android context. CoreModuleManager.load calls it.
 */
package com.quanetia.android.core.library

import android.content.Context
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreModule

interface CoreModuleProvider {
    fun instantiateCoreModules(context: Context): List<CoreModule>
}
