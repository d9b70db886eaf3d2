/*
 * A function annotation kept at runtime so that reflection can read the function string it
 * carries.
 */
package com.quanetia.android.lcdk.devices.zpadplus.library

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CoreModuleAPI(val function: String)
