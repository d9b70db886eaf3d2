/*
 * A logging contract taking the source class and a nullable message at four severity levels.
 */
package com.quanetia.jaldelor.palm.log

interface ILog {
    fun <T> error(anyClass: Class<T>, text: String?)
    fun <T> debug(anyClass: Class<T>, text: String?)
    fun <T> info(anyClass: Class<T>, text: String?)
    fun <T> warning(anyClass: Class<T>, text: String?)
}
