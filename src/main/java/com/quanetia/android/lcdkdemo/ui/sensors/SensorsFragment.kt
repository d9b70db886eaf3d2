/*
 * Shows live readings from the device's NFC, RFID, fingerprint, QR/barcode and MCU inputs, all
 * supplied as LiveData by SensorsViewModel. onCreateView registers the view model as a lifecycle
 * observer, inflates the binding, then for each reader either hides its card or subscribes to its
 * data. Reader values stay on screen for DELAY milliseconds before a coroutine on lifecycleScope
 * clears them. Button, sensor, aux and alarm statuses swap an on/off icon and show a Snackbar, and
 * the check buttons ask the view model to report them. Key events received through KeyListener go
 * straight to the view model.
 */
package com.quanetia.android.lcdkdemo.ui.sensors

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.quanetia.android.App.lcdkdemo.ui.sensors.SensorsViewModel
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.databinding.FragmentSensorsBinding
import com.quanetia.android.lcdkdemo.utils.KeyListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SensorsFragment : Fragment(), KeyListener {

    private val viewModel: SensorsViewModel by viewModels()
    /**
     * Assigned in onCreateView, so every observer, click handler and reset coroutine below relies
     * on onCreateView having run first.
     */
    lateinit var binding: FragmentSensorsBinding
    /**
     * Milliseconds; shared by the RFID, fingerprint and QR reset coroutines.
     */
    val DELAY = 2000L //2secs
    /**
     * Pending reset jobs kept so a newer reading can cancel the older timer; the fingerprint reset
     * has no such handle.
     */
    private var rfidReset: Job? = null
    private var qrReset: Job? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        //start observing lifecycle
        lifecycle.addObserver(viewModel)
        binding = FragmentSensorsBinding.inflate(inflater, container, false)

        val root: View = binding.root

        //NFC
        if (viewModel.isNfcSupported()) {
            // When NFC is supported but switched off, only the settings dialog is shown and
            // initNfc is not called during this view creation.
            if (!viewModel.isNfcEnabled())
                showNfcSettingsDialog()
            else
                viewModel.initNfc(requireActivity())
        }

        //RFID
        if (viewModel.deviceHasRFID()) {
            // Both text views receive the same card number, so the waiting label shows the number
            // until the reset restores it.
            viewModel.liveRfidCardNumber.observe(viewLifecycleOwner, { cardNumber ->
                binding.tvRfidReaded.text = cardNumber
                binding.tvRfidWaiting.text = cardNumber

                //restore to previous status after DELAY
                rfidReset?.cancel()
                rfidReset = lifecycleScope.launch {
                    // Every new card number restarts the 2 s reset, after which the texts go
                    // back to the waiting message and empty.
                    delay(DELAY)
                    binding.tvRfidWaiting.text = getString(R.string.rfid_waiting)
                    binding.tvRfidReaded.text = ""
                }

            })
        } else
            binding.cardviewRfid.visibility = View.GONE

        //FP
        if (viewModel.deviceHasFP()) {
            // A null bitmap is ignored, leaving whatever image is currently shown.
            viewModel.liveFingerPrintBitmap.observe(viewLifecycleOwner, { bitmap ->

                if (bitmap != null) {
                    binding.ivFingerPrintReaded.setImageBitmap(bitmap)
                    // The darker background marks a fresh scan and is reset to transparent
                    // together with the image.
                    binding.layoutFingerPrint.background = ContextCompat.getDrawable(requireContext(), R.color.zklightblack)

                    //restore to previous status after DELAY
                    lifecycleScope.launch {
                        delay(DELAY)
                        binding.ivFingerPrintReaded.setImageBitmap(null)
                        binding.layoutFingerPrint.background = ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
                    }
                }
            })
        } else
            binding.cardviewFingerPrint.visibility = View.GONE

        //QRBar
        if (viewModel.deviceHasQRReader()) {
            viewModel.liveQRBarText.observe(viewLifecycleOwner, { code ->
                binding.tvQRBarReceived.text = code

                //restore to previous status after DELAY
                qrReset?.cancel()
                // Cancelling the previous job first means only the latest code's timer runs: codes
                // at 0 s and 1.5 s leave the text visible until 3.5 s.
                qrReset = lifecycleScope.launch {
                    delay(DELAY)
                    binding.tvQRBarReceived.text = ""
                }

            })

        } else
            binding.cardviewQRBar.visibility = View.GONE

        //Others
        if (viewModel.isMcuInitAndSupported()) {
            // Only the card's visibility depends on the MCU check; the status observers and
            // buttons below are wired up either way.
            binding.cardviewOthers.visibility = View.VISIBLE
        } else {
            binding.cardviewOthers.visibility = View.GONE
        }

        // The local view shadows the fragment property; Snackbar.make needs a non-null view, so
        // updates arriving with no view are dropped entirely, icon included.
        viewModel.liveButton1Status.observe(viewLifecycleOwner, { status ->

            val view = view

            if (view != null) {

                // true selects ic_sensor_on, false ic_sensor_off.
                setSensorImage(binding.ivButton1, status)

                Snackbar.make(
                        view, "${getString(R.string.button1_status)} $status", Snackbar.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.liveButton2Status.observe(viewLifecycleOwner, { status ->

            val view = view
            if (view != null) {

                setSensorImage(binding.ivButton2, status)

                Snackbar.make(
                        view, "${getString(R.string.button2_status)} $status", Snackbar.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.liveSensor1Status.observe(viewLifecycleOwner, { status ->
            val view = view

            if (view != null) {

                setSensorImage(binding.ivSensor1, status)

                Snackbar.make(
                        view, "${getString(R.string.sensor1_status)} $status",
                        Snackbar.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.liveAuxStatus.observe(viewLifecycleOwner, { status ->
            val view = view

            if (view != null) {

                setSensorImage(binding.ivAux, status)

                Snackbar.make(
                        view, "${getString(R.string.aux_status)} $status", Snackbar.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.liveAlarmStatus.observe(viewLifecycleOwner, { status ->

            val view = view
            if (view != null) {

                setSensorImage(binding.ivAlarm, status)

                Snackbar.make(
                        view, "${getString(R.string.alarm_status)} $status", Snackbar.LENGTH_SHORT
                ).show()
            }
        })

        binding.btButton1.setOnClickListener {
            // The button is disabled only while checkButton1Status runs; the resulting status
            // arrives through liveButton1Status, not as a return value.
            it.isEnabled = false
            viewModel.checkButton1Status()
            it.isEnabled = true
        }

        binding.btButton2.setOnClickListener {
            it.isEnabled = false
            viewModel.checkButton2Status()
            it.isEnabled = true
        }

        binding.btSensor1.setOnClickListener {
            it.isEnabled = false
            viewModel.checkSensor1Status()
            it.isEnabled = true
        }

        binding.btAux.setOnClickListener {
            it.isEnabled = false
            viewModel.checkAuxStatus()
            it.isEnabled = true
        }

        binding.btAlarmKey.setOnClickListener {
            it.isEnabled = false
            viewModel.checkAlarmStatus()
            it.isEnabled = true
        }

        return root
    }

    /**
     * Maps a boolean input state to its icon for any of the five status image views.
     */
    private fun setSensorImage(imageView: ImageView, state: Boolean) {
        if (state)
            imageView.setImageResource(R.drawable.ic_sensor_on)
        else imageView.setImageResource(R.drawable.ic_sensor_off)
    }


    /** NFC */
    private fun showNfcSettingsDialog() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(R.string.nfc_disabled)
        // Opens the system NFC settings screen; nothing here re-checks NFC or calls initNfc when
        // the user comes back.
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            val intent = Intent(Settings.ACTION_NFC_SETTINGS)
            startActivity(intent)
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, which -> dialog.dismiss() }
        builder.create().show()
    }

    /** KEY EVENT */
    override fun onKeyEvent(event: KeyEvent) {
        // Every key event is passed on unchanged; handling and any resulting LiveData updates
        // happen in the view model.
        viewModel.handleKeyEvent(event)
    }
}
