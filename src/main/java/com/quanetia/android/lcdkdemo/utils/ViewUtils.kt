/*
 * Two Activity extensions: one hides the soft keyboard for a view's window, the other shows a
 * blocking permission explanation dialog whose OK button runs an optional retry.
 */
package com.quanetia.android.lcdkdemo.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.quanetia.android.lcdkdemo.R

fun Activity.hideKeyboard(view: View) {
    // The service is cast as nullable, so if it is missing the hide is skipped instead of
    // throwing.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}


fun Activity.showPermissionRequestExplanation(
    permission: String,
    message: String,
    retry: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle("$permission Permission Required")
    builder.setMessage(message)
    // This setting applies to the activity's own window, while setCancelable below stops back
    // presses from dismissing the dialog.
    setFinishOnTouchOutside(false)
    builder.setCancelable(false)
    builder.setPositiveButton("Ok") { _, _ ->
        retry?.invoke()
    }

    // Dialog buttons exist only after show, so the colour is set on the dialog that show returns.
    val alert = builder.show()
    alert.getButton(DialogInterface.BUTTON_POSITIVE)
        .setTextColor(
            ContextCompat.getColor(
                this,
                R.color.zkgreen
            )
        )
}
