package com.quanetia.android.shellutils.usecases.interfaces

/**
 * Network commands; none are defined yet.
 */
interface INetworkCommands
