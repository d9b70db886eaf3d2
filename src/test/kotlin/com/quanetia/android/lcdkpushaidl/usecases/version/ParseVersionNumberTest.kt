package com.quanetia.android.lcdkpushaidl.usecases.version

import org.junit.Assert.assertEquals
import org.junit.Test

class ParseVersionNumberTest {
    private val parse = ParseVersionNumber(null)

    @Test
    fun readsTheNumbersOfAVersionString() {
        assertEquals("1.2.3.0", parse("v1.2.3").toString())
        assertEquals(0, parse("unknown").major)
    }
}
