/*
 * Contract for five-level logging, where each call takes the calling class and a message that may
 * be null.
 */
package com.quanetia.android.lcdk.log

interface ILog{
    fun <T> verbose(anyClass: Class<T>, text: String?)
    fun <T> debug(anyClass: Class<T>, text: String?)
    fun <T> info(anyClass: Class<T>, text: String?)
    fun <T> warn(anyClass: Class<T>, text: String?)
    fun <T> error(anyClass: Class<T>, text: String?)
}
