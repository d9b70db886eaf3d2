/*
 * A screen for sending the text typed in one input field out over Wiegand, RS232 or RS485, and for
 * configuring each of those channels, with each outcome reported in a Snackbar. onCreateView sets
 * the three Wiegand seek bars to their defaults, wires up the seek bar, button and baud field
 * listeners, and observes three LiveData streams from the view model. For each non-null array
 * those streams emit, it shows the array's byte count. Write and config buttons pass their values
 * to the view model and hand its Boolean result to showMessage. Tapping a baud field opens a
 * dialog, and the chosen rate is written back into that field through a callback.
 */
package com.quanetia.android.lcdkdemo.ui.wiegand

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.quanetia.android.App.lcdkdemo.ui.wiegand.WiegandViewModel
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.databinding.FragmentWiegandsBinding

class WiegandFragment : Fragment() {
    lateinit var binding: FragmentWiegandsBinding
    private val viewModel: WiegandViewModel by viewModels()

    /**
     * Starting seek bar positions applied in onCreateView; the matching labels are set by hand
     * there because the listeners do not exist yet.
     */
    private val DefaultNumberDigits = 26
    private val DefaultPulseWidth   = 100
    private val DefaultPulseInterval = 1000

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets the view model receive this fragment's lifecycle events, which requires it to be a
        // LifecycleObserver.
        lifecycle.addObserver(viewModel)
        binding = FragmentWiegandsBinding.inflate(inflater, container, false)

        val root: View = binding.root

        //Wiegand
        binding.sbNumberDigits.progress       = DefaultNumberDigits
        // The seek bar listeners are attached only later, by setSbListeners, so the label is
        // updated directly to match the initial progress.
        updateSbNumberDigitsDescription(DefaultNumberDigits)

        binding.sbPulseWidth.progress         = DefaultPulseWidth
        updateSbPulseWitdhDescription(DefaultPulseWidth)

        binding.sbPulseInterval.progress      = DefaultPulseInterval
        updateSbPulseIntervalDescription(DefaultPulseInterval)

        // Called after the progress values are set, so the defaults never pass through these
        // listeners.
        setSbListeners()
        setBtListeners()
        setEtListeners()

        // Null emissions are ignored; for a 5-byte array the Snackbar reads the bytes_read string
        // followed by " 5".
        viewModel.liveDataWiegand.observe(viewLifecycleOwner){
            it?.let{
                Snackbar.make(binding.etInput, getString(R.string.bytes_read) + " ${it.size}", Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.liveDataRs232.observe(viewLifecycleOwner) {
            it?.let {
                // Builds the same text as the Wiegand observer, but through a format string.
                Snackbar.make(binding.etInput, (getString(R.string.bytes_read)+" %d").format(it.size), Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.liveDataRs485.observe(viewLifecycleOwner) {
            it?.let {
                Snackbar.make(binding.etInput, (getString(R.string.bytes_read)+" %d").format(it.size), Snackbar.LENGTH_SHORT).show()
            }
        }

        return root
    }

    private fun setEtListeners() {
        binding.etBaudRateRs232.setOnClickListener{
            showSerialConfig { baud ->
                binding.etBaudRateRs232.setText("$baud")
            }
        }

        binding.etBaudRateRs485.setOnClickListener{
            showSerialConfig{ baud ->
                binding.etBaudRateRs485.setText("$baud")
            }
        }
    }

    /**
     * Every channel's result is anchored to btWriteWiegand, whichever button triggered it.
     */
    private fun showMessage(success: Boolean){
        if (success) {
            Snackbar.make(
                binding.btWriteWiegand,
                getString(R.string.written_sucess),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            Snackbar.make(
                binding.btWriteWiegand,
                getString(R.string.error_writing),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun setBtListeners() {
        binding.btWriteWiegand.setOnClickListener {
            // Kotlin's toByteArray encodes as UTF-8 by default, so "abc" becomes 3 bytes, while a
            // character outside ASCII takes more than one byte.
            val data = binding.etInput.text.toString().toByteArray()
            showMessage(viewModel.writeWiegand(data))
        }

        binding.btWriteRS232.setOnClickListener {
            val data = binding.etInput.text.toString().toByteArray()
            showMessage(viewModel.writeRS232(data))
        }

        binding.btWriteRS485.setOnClickListener {
            val data = binding.etInput.text.toString().toByteArray()
            showMessage(viewModel.writeRS485(data))
        }

        // Wiegand:
        binding.btConfigWiegand.setOnClickListener {
            // A failure here is only printed, with no Snackbar, unlike the serial config handlers,
            // which report an error.
            try {
                val numberDigits = binding.sbNumberDigits.progress
                val pulseWidth = binding.sbPulseWidth.progress
                val pulseInterval = binding.sbPulseInterval.progress
                showMessage(viewModel.configWiegand(numberDigits, pulseWidth, pulseInterval))
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        binding.btConfigRs232.setOnClickListener {
            try {
                // Blank or non-numeric fields fall back to 9600 baud, 8 data bits, 1 stop bit and
                // a check number of 0; for example, an empty baud field sends 9600.
                val baud = binding.etBaudRateRs232.text.toString().toIntOrNull() ?: 9600
                val dataBits = binding.etDataBitsRs232.text.toString().toIntOrNull() ?: 8
                val stopBits = binding.etStopBitRs232.text.toString().toIntOrNull() ?: 1
                val checkNumber = binding.etCheckNumberRs232.text.toString().toIntOrNull()
                showMessage(viewModel.configRS232(baud, dataBits, stopBits, checkNumber ?: 0))
            }catch (e: Exception) {
                // Any exception thrown while reading the fields or configuring the port is shown
                // as the error_writing message.
                showMessage(false)
            }
        }

        binding.btConfigRs485.setOnClickListener {
            try {
                val baud = binding.etBaudRateRs485.text.toString().toIntOrNull() ?: 9600
                val dataBits = binding.etDataBitsRs485.text.toString().toIntOrNull() ?: 8
                val stopBits = binding.etStopBitRs485.text.toString().toIntOrNull() ?: 1
                val checkNumber = binding.etCheckNumberRs485.text.toString().toIntOrNull()
                showMessage(viewModel.configRS485(baud, dataBits, stopBits, checkNumber ?: 0))
            }catch (e: Exception) {
                showMessage(false)
            }
        }
    }

    private fun setSbListeners() {
        // Number of digits on Wiegand.
        binding.sbNumberDigits.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            // Runs for both user drags and programmatic changes; fromUser is ignored, so the label
            // always tracks the progress.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateSbNumberDigitsDescription(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Pulse Width on Wiegand.
        binding.sbPulseWidth.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateSbPulseWitdhDescription(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Pulse Interval on Wiegand.
        binding.sbPulseInterval.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateSbPulseIntervalDescription(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun updateSbNumberDigitsDescription(value: Int){
        // The label is the resource string, a space, then the value; for example, progress 26
        // gives number_digits followed by " 26".
        binding.tvNumberDigits.text = (getString(R.string.number_digits) + " %d").format(value)
    }

    private fun updateSbPulseWitdhDescription(value: Int) {
        binding.tvPulseWidth.text = (getString(R.string.pulse_width) + " %d").format(value)
    }

    private fun updateSbPulseIntervalDescription(value: Int) {
        binding.tvPulseInterval.text = (getString(R.string.pulse_interval) + " %d").format(value)
    }

    /**
     * exec runs only when the user confirms, and it receives the selected baud rate as an Int.
     */
    private fun showSerialConfig(exec: (Int) -> Unit){
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.property))

        val serialPropertyView = LayoutInflater.from(activity).inflate(R.layout.rs_property, null)
        builder.setView(serialPropertyView)
        // Not cancelable, so the back key and outside touches do not close it; only the two
        // buttons do.
        builder.setCancelable(false)

        val baudSpinner = serialPropertyView.findViewById<Spinner>(R.id.baud)
        val baudUnits = arrayOf("115200","57600", "38400", "19200", "9600", "4800", "2400", "1200", "600", "300")
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, baudUnits)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        baudSpinner.adapter = adapter

        // Index 4 is "9600", the same rate the config handlers fall back to when the field is
        // blank.
        baudSpinner.setSelection(4)
        builder.setPositiveButton(getString(R.string.confirm)) { dialog, which ->
            val baud = baudSpinner.selectedItem as String
            // Every spinner entry is a decimal string, so toInt cannot fail here.
            exec(baud.toInt())
        }

        // Cancelling skips exec, so the field keeps its previous text.
        builder.setNegativeButton(getString(R.string.cancel)){ dialog, _->
            dialog.dismiss()
        }

        builder.show()
    }
}
