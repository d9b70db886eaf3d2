/*
 * Implements the network commands interface and adds no members of its own.
 */
package com.quanetia.android.shellutils.usecases

import com.quanetia.android.shellutils.usecases.interfaces.INetworkCommands

class NetworkCommands : INetworkCommands
