package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.User
import kotlin.jvm.internal.Ref

internal class PostUsersWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<User>, Unit> {
    override operator fun invoke(window: List<User>) {
        manager.log.info(manager::class.java, "postUser window size: ${window.size}")
        // A window that fails (or finds no service) leaves the whole post false.
        sent.element = (PushManager.service?.postUsers(window.toTypedArray()) ?: false) && sent.element
    }
}
