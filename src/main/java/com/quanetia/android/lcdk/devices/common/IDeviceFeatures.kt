package com.quanetia.android.lcdk.devices.common

/**
 * Interface para las características específicas del dispositivo.
 */
interface IDeviceFeatures {
    /**
     * Indica si el dispositivo es móvil.
     */
    fun isDeviceMobile(): Boolean

    /**
     * Indica si el dispositivo soporta Ethernet.
     */
    fun isEthernetSupported(): Boolean

    /**
     * Indica si el dispositivo es compatible con el reconocimiento facial.
     */
    fun isFaceRecognitionSupported(): Boolean

    /**
     * Indica si el dispositivo requiere permisos de almacenamiento.
     */
    fun deviceRequiresStoragePermission(): Boolean

    /**
     * Indica si el dispositivo soporta la configuración dinámica de tarjetas.
     */
    fun isDynamicCardConfigSupported(): Boolean
}
