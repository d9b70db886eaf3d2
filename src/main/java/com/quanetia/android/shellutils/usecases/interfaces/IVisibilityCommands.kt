/*
 * Contract for showing and hiding the system bars, implemented by VisibilityCommands.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface IVisibilityCommands {

    fun showSystemUI()

    fun hideSystemUI()
}
