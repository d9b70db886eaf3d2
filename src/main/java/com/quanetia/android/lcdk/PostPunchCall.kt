/*
 * Posts a punch through PushManager's service, sending the date as epoch milliseconds and the
 * verification type as its code in string form; returns false when no service is set.
 */
package com.quanetia.android.lcdk

import com.quanetia.android.lcdk.domain.VerificationType
import java.util.Date

internal class PostPunchCall(private val pin: String, private val date: Date, private val status: Int, private val workCode: String, private val verify: VerificationType, private val reserved: String) : () -> Boolean {
    override fun invoke(): Boolean {
        return PushManager.service?.postPunch(pin,date.time,status,workCode,verify.code.toString(),reserved,"0")?:false
    }
}
