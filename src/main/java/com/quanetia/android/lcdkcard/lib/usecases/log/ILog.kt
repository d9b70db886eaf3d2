/*
 * Logging contract with four severity levels, each taking the reporting class and a nullable
 * message.
 */
package com.quanetia.android.lcdkcard.lib.usecases.log

interface ILog {
    fun <T> error(anyClass: Class<T>, text: String?)

    fun <T> debug(anyClass: Class<T>, text: String?)

    fun <T> info(anyClass: Class<T>, text: String?)

    fun <T> warning(anyClass: Class<T>, text: String?)
}
