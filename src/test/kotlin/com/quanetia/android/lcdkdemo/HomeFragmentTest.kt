/*
 * Checks the home screen once the library is connected. The progress bar must be gone and the
 * hardware list must hold its label-value rows. The storage permission must be explained in a
 * dialog before the system request is made.
 */
package com.quanetia.android.lcdkdemo

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import com.quanetia.edk.mcu.lib.ZkMcuManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class HomeFragmentTest : AppTest() {

    @Test
    fun theListShowsTheHardwareOnceConnectedAndStorageIsAskedFor() {
        start()
        assertEquals(View.GONE, view<View>(R.id.progressBar).visibility)
        // Each adapter item is a label-value Pair, read straight from the adapter rather than from
        // drawn rows.
        val rows = view<ListView>(R.id.listHardwareInfo).adapter.let { a -> (0 until a.count).map { a.getItem(it) as Pair<*, *> } }
        assertEquals(14, rows.size)
        assertEquals("Demo version" to "1.1.1.8", rows[0])
        // Row 10 must carry the serial number that the MCU library reports.
        assertEquals("Serial number" to ZkMcuManager.getInstance().serialNumber, rows[10])
        // The default device needs the storage permission: it is explained, then asked for.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Storage Permission Required", shadowOf(dialog).title)
        // The positive button leads to the runtime request, which the activity's shadow records.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
