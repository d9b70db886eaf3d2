package com.quanetia.android.lcdk

import android.content.Context

import com.quanetia.android.lcdk.usecases.GetLcdkInstance
import com.quanetia.android.lcdk.di.getLcdkModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * Manager class for the LCDK SDK.
 *
 * This class implements the singleton pattern to ensure only one instance
 * of the LCDK SDK manager exists throughout the application lifecycle.
 * It provides a single entry point for initializing and accessing the
 * LCDK SDK functionality.
 *
 */
class LcdkManager {
    /**
     * Connects to the LCDK SDK.
     *
     * @return An instance of the LCDK SDK interface for interacting with the device
     */
    fun connect(): ILcdk { return getLcdkInstance().also { it.connect() } }

    companion object{
        /**
         * Held in the companion, so every manager's connect() goes through this same
         * GetLcdkInstance.
         */
        private val getLcdkInstance = GetLcdkInstance()
        private var _instance: LcdkManager? = null

        /**
         * Initializes the LCDK SDK with the provided Android context.
         *
         * This method must be called before any other LCDK SDK methods are used.
         * It sets up dependency injection using Koin and initializes the SDK modules.
         *
         * @param applicationContext The Android application context
         * @return The initialized LcdkManager instance
         */
        fun initLcdk(applicationContext: Context): LcdkManager {
            if (GlobalContext.getOrNull() == null) startKoin {
                androidContext(applicationContext)
                modules(getLcdkModule())
            }

            // Later calls return the first manager.
            if(_instance == null) _instance = LcdkManager()

            return _instance!!
        }
    }
}
