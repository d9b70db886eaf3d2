package com.quanetia.android.lcdkcard.lib.usecases.commands

class WaitReaderRespose {
    // Tries the command up to four times, 100 ms apart, until it returns a reply
    suspend operator fun invoke(exec: () -> String?): String? {
        for (i in 0..3) {
            val reply = exec()
            if (reply != null) return reply
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                // An interrupt ends the retries at once, and null is returned.
                break
            }
        }
        return null
    }
}
