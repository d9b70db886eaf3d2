package com.quanetia.android.core.interfaces

import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

/**
 * HID communication channel
 */
@Suppress("unused")
class HIDProvider(provider: Provider) : AbstractProvider(provider)
