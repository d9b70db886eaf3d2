/*
 * Opens the contact screen from the drawer and checks its action-bar title and the sales mail
 * address it shows.
 */
package com.quanetia.android.lcdkdemo

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test

class ContactFragmentTest : AppTest() {

    @Test
    fun thePageShows() {
        start(R.id.nav_contact)
        assertEquals("Contact", activity.supportActionBar?.title)
        assertEquals("sales@example.com", view<TextView>(R.id.tvMailSales).text.toString())
    }
}
