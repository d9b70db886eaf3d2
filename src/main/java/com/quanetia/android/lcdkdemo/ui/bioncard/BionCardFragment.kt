/*
 * Screen for writing a Desfire card: the user edits an application id and an auth key, then taps a
 * button to arm a card write that follows a detected fingerprint. The fragment reads its starting
 * values from BionCardViewModel, passes every edit back to it, and switches card mode through it.
 * Results come back as text on liveToast. Both a result and cancelling the dialog put the reader
 * back into read mode.
 */
package com.quanetia.android.lcdkdemo.ui.bioncard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.databinding.FragmentBioncardBinding
import com.quanetia.android.lcdkdemo.utils.ProgressBarDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BionCardFragment : Fragment() {
    private val viewModel: BionCardViewModel by viewModels()
    private lateinit var binding: FragmentBioncardBinding
    lateinit var progressDialog: ProgressBarDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registers the view model for this fragment's lifecycle, so it attaches its card listener
        // on resume and detaches it on pause.
        lifecycle.addObserver(viewModel)
        binding = FragmentBioncardBinding.inflate(inflater, container, false)
        val view: View = binding.root

        //progress dialog shown while the card is being written
        progressDialog = ProgressBarDialog(requireActivity(), getString(R.string.press_finger_hold_card))

        // Fields start from the getters, which read from App.lcdk, so values typed earlier are
        // shown again when the view is recreated.
        binding.etApplicationId.setText(viewModel.applicationId)

        binding.etAuthKey.setText(viewModel.authKey)

        // Also applies the default file number, offset and byte count, so the card settings are
        // complete before any write is armed.
        viewModel.configure(
            binding.etApplicationId.text.toString(),
            binding.etAuthKey.text.toString()
        )

        // Watchers are added after the setText calls above, so filling the fields does not write
        // those values back.
        binding.etApplicationId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke goes straight to App.lcdk through the setter; a null sequence is
                // stored as an empty string.
                viewModel.applicationId = s?.toString() ?: ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etAuthKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.authKey = s?.toString() ?: ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btWriteCard.setOnClickListener {
            // Runs on the main dispatcher because the dialog calls below touch views.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Write mode is armed before the dialog appears, so the card can be presented
                    // as soon as the prompt shows.
                    viewModel.writeWhenFingerprintIsDetected()
                    progressDialog.setCancelable(true)
                    progressDialog.show()
                    // A cancel, such as a back press, must undo the write mode armed above;
                    // otherwise the reader would stay waiting to write.
                    progressDialog.setOnCancelListener {
                        //back to reading when the dialog is cancelled
                        viewModel.readWhenFingerprintIsDetected()
                        progressDialog.dismiss()
                    }
                } catch (e: CancellationException) {
                    // If the coroutine is cancelled, the reader falls back to read mode.
                    viewModel.readWhenFingerprintIsDetected()
                }
            }
        }

        // A null message is skipped; each result returns to read mode and closes the dialog, and is
        // cleared so that a recreated view does not show it again.
        viewModel.liveToast.observe(viewLifecycleOwner) { message ->
            message?.let {
                viewModel.liveToast.value = null
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                viewModel.readWhenFingerprintIsDetected()
                progressDialog.dismiss()
            }

        }

        // Returns the binding root inflated above.
        return view
    }

}
