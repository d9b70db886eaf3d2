/*
 * Shows device details and ADB status taken from ShellViewModel, and runs a typed command through
 * it. onCreateView inflates the layout, fills the device name and hardware id once, then calls
 * reloadAdbState to fill the three ADB fields. A button click passes the EditText text to
 * executeCommand, shows the returned string and hides the keyboard. The ADB views are kept as
 * nullable fields so reloadAdbState can reach them outside onCreateView.
 */
package com.quanetia.android.lcdkdemo.ui.shell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quanetia.android.App.lcdkdemo.ui.shell.ShellViewModel
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.utils.hideKeyboard

class ShellFragment : Fragment() {

    /**
     * The fragment-scoped ShellViewModel is created lazily on first access, which happens inside
     * onCreateView.
     */
    private val viewModel by viewModels<ShellViewModel>()

    private var tvAdbStateResult: TextView? = null
    private var tvIsRunningAdbResult: TextView? = null
    private var tvAdbPortResult: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_shell, container, false)

        val tvDeviceName = view.findViewById<TextView>(R.id.tvDeviceNameResult)
        val tvHardwareId = view.findViewById<TextView>(R.id.tvHardwareIdResult)
        val btExecute = view.findViewById<Button>(R.id.btExecute)
        val etCommand = view.findViewById<EditText>(R.id.etCommand)
        val tvCommadOutput = view.findViewById<TextView>(R.id.tvCommadOutput)

        tvAdbStateResult = view.findViewById(R.id.tvAdbStateResult)
        tvIsRunningAdbResult = view.findViewById(R.id.tvIsRunningAdbResult)
        tvAdbPortResult = view.findViewById(R.id.tvAdbPortResult)


        tvDeviceName.text = viewModel.getDeviceName()
        tvHardwareId.text = viewModel.getHardwareId()

        // Must run after the three assignments above; otherwise the fields are still null and the
        // safe calls write nothing.
        reloadAdbState()

        btExecute.setOnClickListener {
            // The command is read at click time, and each result replaces the previous output
            // rather than being appended to it.
            tvCommadOutput.text = viewModel.executeCommand(etCommand.text.toString())
            // activity is null when the fragment is detached, and in that case the keyboard is
            // left as is.
            activity?.hideKeyboard(tvCommadOutput)
        }

        return view
    }

    private fun reloadAdbState() {
        tvAdbStateResult?.text = viewModel.getAdbState()
        tvIsRunningAdbResult?.text = viewModel.isRunningAdb().toString()
        tvAdbPortResult?.text = viewModel.getAdbPort().toString()
    }

}
