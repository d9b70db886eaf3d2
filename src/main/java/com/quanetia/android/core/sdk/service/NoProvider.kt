/*
 * Provider that passes null to AbstractProvider, for services such as RfidService that have no
 * backing object.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.AbstractProvider

class NoProvider : AbstractProvider(null)
