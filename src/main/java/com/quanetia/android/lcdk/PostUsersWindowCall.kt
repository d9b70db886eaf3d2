package com.quanetia.android.lcdk

import com.quanetia.android.lcdkpushaidl.User
import kotlin.jvm.internal.Ref

internal class PostUsersWindowCall(
    private val manager: PushManager,
    private val sent: Ref.BooleanRef
) : Function1<List<User>, Unit> {
    override operator fun invoke(it: List<User>) {
        manager.log.info(manager::class.java, "postUser window size: ${it.size}")
        // Each window overwrites the shared ref, keeping only the latest result; a null service
        // gives false.
        sent.element = PushManager.service?.postUsers(it.toTypedArray()) ?: false
    }
}
