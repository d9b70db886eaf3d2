/*
 * Builds its content once, in the constructor: the progress layout is inflated with the dialog's
 * own inflater and the title is set. Showing and dismissing the dialog are left to the caller.
 */
package com.quanetia.android.lcdkdemo.utils

import android.app.Activity
import android.app.Dialog
import com.quanetia.android.lcdkdemo.databinding.ProgressDialogBinding

/**
 * A modal dialog with an indeterminate progress bar and a title.
 */
class ProgressBarDialog(context: Activity, title: String) : Dialog(context) {
    init {
        val binding = ProgressDialogBinding.inflate(layoutInflater)
        binding.titleTextView.text = title
        setContentView(binding.root)
    }
}
