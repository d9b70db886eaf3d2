package com.quanetia.android.lcdk.devices.zpadplus.shellutils.usecases

import android.content.Context

internal class GetStringResourceByName(
    private val context: Context
) {

    /** Resolves an "@string/name" reference to its text; any other input is returned as is. */
    fun invoke(resourceName: String): String {
        // The whole input must match, so text merely containing "@string/" is returned unchanged.
        val regexResult = STRING_RESOURCE_IDENTIFIER_REGEX.matchEntire(resourceName)
        return regexResult?.groups?.get(1)?.value?.run {
            // An unknown name yields identifier 0, for which getString throws.
            context.getString(
                context.resources.getIdentifier(this, "string", context.packageName)
            )
        } ?: resourceName
    }

    companion object {
        private val STRING_RESOURCE_IDENTIFIER_REGEX = Regex("@string/(.*)")
    }
}
