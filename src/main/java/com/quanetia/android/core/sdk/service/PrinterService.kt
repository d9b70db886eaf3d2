/*
 * Checks printer connection and prints ticket bitmaps through the provider in abstractProvider.
 * Both calls log provider or encoding errors and return false instead of throwing.
 */
package com.quanetia.android.core.sdk.service

import android.graphics.Bitmap
import android.util.Log
import com.quanetia.android.core.interfaces.encode
import com.quanetia.android.core.interfaces.printer.PrinterProvider
import java.io.ByteArrayOutputStream

object PrinterService : AbstractService<PrinterProvider>() {
    private const val TAG = "PrinterService"
    fun isPrinterConnected(): Boolean {
        return try {
            abstractProvider.isPrinterConnected()
        } catch (e: Exception) {
            Log.e(TAG, "IsPrinterConnected error: ${e.message}")
            false
        }
    }

    fun printTicket(ticket: Bitmap): Boolean {

        return try {
            val stream = ByteArrayOutputStream()
            // JPEG at quality 100. The compressed bytes are encoded as a string for the provider.
            ticket.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray = stream.toByteArray()
            // The caller's bitmap is recycled here, so it must not be used after printTicket. If
            // compress throws first, the bitmap is left unrecycled.
            ticket.recycle()
            abstractProvider.printTicket(byteArray.encode())
        } catch (e: Exception) {
            Log.e(TAG, "PrintTicket error: ${e.message}")
            false
        }
    }
}
