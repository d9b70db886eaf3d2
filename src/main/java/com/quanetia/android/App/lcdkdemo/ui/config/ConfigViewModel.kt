/*
 * Lets the config screen read and change device settings by passing each call to the shared
 * App.lcdk SDK object. It covers face recognition and card-number settings. Nothing is cached
 * here, so every getter asks the SDK again.
 */
package com.quanetia.android.App.lcdkdemo.ui.config

import androidx.lifecycle.ViewModel

import com.quanetia.android.lcdk.common.IFaceConfig
import com.quanetia.android.lcdkdemo.App

class ConfigViewModel: ViewModel() {

    fun isFaceRecognitionSupported() = App.lcdk.isFaceRecognitionSupported()
    fun isDynamicCardConfigSupported() = App.lcdk.isDynamicCardConfigSupported()

    fun getFaceConfig(): IFaceConfig? = App.lcdk.faceConfig
    /**
     * The SDK's Boolean result is returned unchanged, so the caller must handle false itself.
     */
    fun setFaceConfig(config: IFaceConfig): Boolean = App.lcdk.setFaceConfig(config)

    // Card configuration methods
    fun getCardConfigEnabled(): Boolean = App.lcdk.getCardConfigEnabled()

    fun getCardConfigStartPosition(): Int = App.lcdk.getCardConfigStartPosition()

    fun getCardConfigLenght(): Int = App.lcdk.getCardConfigLenght()

    fun getCardConfigEnableRevert(): Boolean = App.lcdk.getCardConfigEnableRevert()

    fun getCardConfigEnableHex(): Boolean = App.lcdk.getCardConfigEnableHex()

    /**
     * These setters return nothing. To check that the SDK kept a value, call the matching getter
     * afterwards.
     */
    fun cardConfigEnableRevert(value: Boolean) {
        App.lcdk.cardConfigEnableRevert(value)
    }

    fun cardConfigEnableHex(value: Boolean) {
        App.lcdk.cardConfigEnableHex(value)
    }

    fun cardConfigStartPosition(value: Int) {
        App.lcdk.cardConfigStartPosition(value)
    }

    fun cardConfigLenght(value: Int) {
        App.lcdk.cardConfigLenght(value)
    }

    fun cardConfigEnabled(enabled: Boolean) {
        App.lcdk.cardConfigEnabled(enabled)
    }

    /**
     * Answers the same question as SensorsViewModel.isNfcSupported, since both ask App.lcdk.
     */
    fun isNfcSupported(): Boolean {
        return App.lcdk.isNfcSupported()
    }
}
