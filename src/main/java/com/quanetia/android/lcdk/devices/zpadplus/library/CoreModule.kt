/*
 * A marker type with no members; CoreModuleAPIInvoker invokes reflected methods on its
 * implementations.
 */
package com.quanetia.android.lcdk.devices.zpadplus.library

interface CoreModule
