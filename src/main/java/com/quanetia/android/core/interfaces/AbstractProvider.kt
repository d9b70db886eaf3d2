package com.quanetia.android.core.interfaces

import com.quanetia.android.lcdk.devices.zpadplus.library.Provider

/**
 * Base class for channels backed by a [Provider]
 *
 * @property provider
 */
abstract class AbstractProvider(protected val provider: Provider?)
