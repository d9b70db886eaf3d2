/*
 * Keeps one process-wide registry that maps function-name strings to methods of registered core
 * modules, so callers can run a module method by name. Adding a module scans its methods for the
 * CoreModuleAPI annotation and binds each annotated name to an invoker. Removing a module drops
 * those names. invokeFunction looks up the name and delegates to the invoker. load asks
 * coreModuleProvider to create modules, so that property must be set before load.
 */
package com.quanetia.android.core.library

import android.content.Context
import android.util.Log
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreModule
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreModuleAPI
import com.quanetia.android.lcdk.devices.zpadplus.library.CoreModuleAPIInvoker
import com.quanetia.android.lcdk.devices.zpadplus.library.FunctionNotFoundException
import java.lang.reflect.Method

object CoreModuleManager {
    private val coreModules = mutableSetOf<CoreModule>()
    private val functionMapper = mutableMapOf<String, CoreModuleAPIInvoker>()
    lateinit var coreModuleProvider: CoreModuleProvider

    fun add(coreModule: CoreModule) {
        bindFunctions(coreModule)
        coreModules += coreModule
    }

    fun remove(coreModule: CoreModule) {
        unbindFunctions(coreModule)
        coreModules -= coreModule
    }

    @Throws(Exception::class)
    fun invokeFunction(function: String, params: Array<String>?): Any? {
        // A name never bound, or one skipped as a duplicate, raises FunctionNotFoundException.
        val invoker = functionMapper[function]
            ?: throw FunctionNotFoundException("Unknown function $function")
        return invoker.invokeMethod(params)
    }

    fun load(context: Context) {
        coreModuleProvider.instantiateCoreModules(context)
    }

    private fun <K, V> MutableMap<K, V>.removeAll(keys: Iterable<K>) = keys.forEach { this.remove(it) }
    private fun getCoreModuleAPI(method: Method): CoreModuleAPI? = method.getAnnotation(CoreModuleAPI::class.java)

    private fun getCoreModuleAPIs(coreModule: CoreModule): Map<String, Method> {
        // declaredMethods lists only methods declared on the module's own class, not inherited
        // ones. If two methods share a function name, associateBy keeps the last.
        return coreModule::class.java.declaredMethods
            .filter { getCoreModuleAPI(it) != null }
            .associateBy { getCoreModuleAPI(it)!!.function }
    }

    @Synchronized
    private fun bindFunctions(coreModule: CoreModule) {
        val coreModuleAPIs = getCoreModuleAPIs(coreModule)
        coreModuleAPIs.forEach { (function: String, method: Method) ->
            val existingInvoker: CoreModuleAPIInvoker? = this.functionMapper[function]

            // The first module to bind a name keeps it. Later claims are logged and skipped.
            if(existingInvoker != null) {
                Log.w(existingInvoker::class.java.simpleName, "WARNING: function $function not bound, already mapped to invoker $existingInvoker")
            } else {
                this.functionMapper[function] = CoreModuleAPIInvoker(coreModule, method)
                method.toString()
            }
        }
    }

    @Synchronized
    private fun unbindFunctions(coreModule: CoreModule) {
        val coreModuleAPIs = getCoreModuleAPIs(coreModule)
        functionMapper.removeAll(coreModuleAPIs.keys)
    }
}
