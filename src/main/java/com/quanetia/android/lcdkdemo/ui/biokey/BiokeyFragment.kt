/*
 * Runs a fingerprint key screen with three cards: identify, enroll and delete. Tapping a card
 * greys out and disables every control, then re-enables only that card's field and button and
 * raises it, so one card is active at a time. User actions go to BiokeyViewModel. Three LiveData
 * streams come back from it: the identified key, per-step fingerprint bitmaps and enrollment
 * status codes, shown as text, images and Snackbars. The view model is added as a lifecycle
 * observer, and identification starts as soon as the view is created.
 */
package com.quanetia.android.lcdkdemo.ui.biokey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.quanetia.android.App.lcdkdemo.ui.biokey.BiokeyViewModel
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.databinding.FragmentBiokeyBinding
import com.quanetia.android.lcdkdemo.utils.hideKeyboard

class BiokeyFragment : Fragment() {

    /**
     * Assigned in onCreateView before enableCardView, setListeners or any observer runs; those all
     * read it, so it must be inflated first.
     */
    private lateinit var binding: FragmentBiokeyBinding
    val viewModel: BiokeyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBiokeyBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Registers the view model on the fragment's own lifecycle rather than viewLifecycleOwner,
        // so it receives the fragment's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Identify is the default card, so the screen opens with reading started and the enroll
        // and delete controls disabled.
        enableCardView(binding.cardviewIdentify)
        viewModel.startIdentify()

        setListeners()
        // Null values are ignored. An empty string means no key matched and shows unknown_finger.
        // Any other string is the matched key: "42" is written to the text view and the Snackbar
        // shows verified_as followed by " 42".
        viewModel.getLiveKeyIdentified().observe(viewLifecycleOwner) {
            if (null != it){
                if (it.isNotEmpty()) {
                    binding.tvIdentifyReaded.text = it
                    Snackbar.make(binding.tvIdentifyReaded, getString(R.string.verified_as) + " " + it, Snackbar.LENGTH_LONG).show()
                } else {
                    binding.tvIdentifyReaded.text = getString(R.string.unknown_finger)
                    Snackbar.make(binding.tvIdentifyReaded, binding.tvIdentifyReaded.text.toString(), Snackbar.LENGTH_LONG).show()
                }
            }
        }
        // The pair's first value is the enrollment capture step. Steps 0, 1 and 2 fill the three
        // preview images in order, and any other index is dropped.
        viewModel.getLiveFingerPrintBitmap().observe(viewLifecycleOwner) {
            if (null != it) {
                when (it.first) {
                    0 -> {
                        binding.ivEnroll1.setImageBitmap(it.second)
                    }
                    1 -> {
                        binding.ivEnroll2.setImageBitmap(it.second)
                    }
                    2 -> {
                        binding.ivEnroll3.setImageBitmap(it.second)
                    }
                    else -> {
                    }
                }
            }
        }
        // Each status code maps to one Snackbar anchored on the enroll button; unlisted codes and
        // null show nothing.
        viewModel.getLiveEnrollStatus().observe(viewLifecycleOwner) {
            if (null != it) {
                when(it){
                    EEnrollStatus.FINGERPRINT_ENRROLLING_STATUS_1 -> {
                        Snackbar.make(binding.btEnrollKey, getString(R.string.enrolling_first_finger), Snackbar.LENGTH_LONG).show()
                    }
                    EEnrollStatus.FINGERPRINT_ENRROLLING_STATUS_2 -> {
                        Snackbar.make(binding.btEnrollKey, getString(R.string.enrolling_second_finger), Snackbar.LENGTH_LONG).show()
                    }
                    EEnrollStatus.FINGERPRINT_ENRROLLING_STATUS_3 -> {
                        Snackbar.make(binding.btEnrollKey, getString(R.string.enrolling_third_finger), Snackbar.LENGTH_LONG).show()
                    }
                    // Completion clears the three previews and the key field and stops reading, so
                    // the next enrollment starts from an empty form.
                    EEnrollStatus.NEW_FINGERPRINT_ENROLLED -> {
                        Snackbar.make(binding.btEnrollKey, getString(R.string.new_finger_enrolled), Snackbar.LENGTH_LONG).show()
                        binding.ivEnroll1.setImageBitmap(null)
                        binding.ivEnroll2.setImageBitmap(null)
                        binding.ivEnroll3.setImageBitmap(null)
                        binding.etEnrollKey.setText("")
                        viewModel.stopFpRead()
                    }
                    EEnrollStatus.FINGERPRINT_IS_DIFFERENT -> {
                        Snackbar.make(binding.btEnrollKey, getString(R.string.use_same_finger), Snackbar.LENGTH_LONG).show()
                    }
                    EEnrollStatus.FINGERPRINT_ALREADY_ENROLLED -> {
                        Snackbar.make(binding.btEnrollKey, getString(R.string.finger_print_previously_registered), Snackbar.LENGTH_LONG).show()
                    }
                    EEnrollStatus.FINGERPRINT_KEY_IS_NOT_FREE -> {
                        // Appends the text currently in the enroll field, which is the key that
                        // was just refused.
                        Snackbar.make(binding.btEnrollKey, getString(R.string.finger_print_key_not_free) + " " + binding.etEnrollKey.text, Snackbar.LENGTH_LONG).show()
                    }
                    else -> {
                    }
                }
            }
        }
        return root
    }

    /**
     * Resets all three cards before applying the choice. Every field and button is disabled and
     * greyed, and each card is flattened to elevation 5. Then the chosen card's controls are
     * re-enabled, green with white text. The chosen card finally gets elevation 20 and a white
     * background, which marks it as selected.
     */
    private fun enableCardView(cardView: CardView) {
        with(binding) {
            etEnrollKey.isEnabled = false
            btEnrollKey.isEnabled = false
            btEnrollKey.background = ContextCompat.getDrawable(requireContext(), R.color.zkgrey)
            btEnrollKey.setTextColor(ContextCompat.getColor(requireContext(), R.color.zkgrey))
            cardviewIdentify.background = ContextCompat.getDrawable(requireContext(), R.color.zkgrey)
            cardviewIdentify.elevation = 5F
            cardviewEnroll.background = ContextCompat.getDrawable(requireContext(), R.color.zkgrey)
            cardviewEnroll.elevation = 5F
            cardviewDelete.background = ContextCompat.getDrawable(requireContext(), R.color.zkgrey)
            cardviewDelete.elevation = 5F
            btDeleteKey.background = ContextCompat.getDrawable(requireContext(), R.color.zkgrey)
            btDeleteKey.setTextColor(ContextCompat.getColor(requireContext(), R.color.zkgrey))
            btDeleteKey.isEnabled = false
            etDeleteKey.isEnabled = false

            // Matches on view ids of the binding's cards. Identify has no input controls, so its
            // branch is empty and it only receives the raised, white styling below.
            when(cardView.id) {
                cardviewIdentify.id -> {
                }
                cardviewEnroll.id -> {
                    etEnrollKey.isEnabled = true
                    btEnrollKey.isEnabled = true
                    btEnrollKey.background = ContextCompat.getDrawable(requireContext(), R.color.zkgreen)
                    btEnrollKey.setTextColor(ContextCompat.getColor(requireContext(), R.color.zkwhite))
                }
                cardviewDelete.id -> {
                    etDeleteKey.isEnabled = true
                    btDeleteKey.isEnabled = true
                    btDeleteKey.background = ContextCompat.getDrawable(requireContext(), R.color.zkgreen)
                    btDeleteKey.setTextColor(ContextCompat.getColor(requireContext(), R.color.zkwhite))
                }
            }
            cardView.elevation = 20F
            cardView.background = ContextCompat.getDrawable(requireContext(), android.R.color.white)
        }
    }

    /**
     * Card taps switch the active card. Identify restarts identification, while enroll and delete
     * call stopFpRead before their buttons are used.
     */
    private fun setListeners() {
        with(binding) {
            cardviewIdentify.setOnClickListener{
                enableCardView(it as CardView)
                viewModel.startIdentify()
            }
            cardviewEnroll.setOnClickListener {
                enableCardView(it as CardView)
                viewModel.stopFpRead()
            }
            cardviewDelete.setOnClickListener {
                enableCardView(it as CardView)
                viewModel.stopFpRead()
            }
            btEnrollKey.setOnClickListener {
                activity?.hideKeyboard(it)
                // Passes the raw field text. A true result shows enrolling_started; false shows
                // provide_fingerprint. Bitmaps and status updates then arrive through the
                // observers above.
                if (viewModel.startEnroll(etEnrollKey.text.toString()))
                    Snackbar.make(it, getString(R.string.enrolling_started), Snackbar.LENGTH_LONG).show()
                else
                    Snackbar.make(it, getString(R.string.provide_fingerprint), Snackbar.LENGTH_LONG).show()
            }
            btDeleteKey.setOnClickListener {
                activity?.hideKeyboard(it)
                // The success message is built before the field is cleared, so it still includes
                // the deleted key; on failure the text is kept for another try.
                if (viewModel.deleteKey(etDeleteKey.text.toString())){
                    Snackbar.make(it, getString(R.string.deleted_key) + " " + etDeleteKey.text, Snackbar.LENGTH_LONG).show()
                    etDeleteKey.setText("")
                }
                else
                    Snackbar.make(it, getString(R.string.provide_fingerprint), Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
