/*
 * Builds the actuator screen: it inflates the layout, asks the view model which hardware is
 * present, and either wires up the controls or hides their card. The light toggles pass their
 * checked state straight to the view model. The relay and alarm buttons each send an on command,
 * lock the button and darken the shared relay panel. A one-shot timer then sends off and restores
 * the button and panel on the UI thread. The binding is set here and read again later from those
 * timer callbacks.
 */
package com.quanetia.android.lcdkdemo.ui.actuators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quanetia.android.App.lcdkdemo.ui.actuators.ActuatorsViewModel
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.databinding.FragmentActuatorsBinding
import java.util.Timer
import kotlin.concurrent.schedule

class ActuatorsFragment : Fragment() {
    /**
     * Reading this before onCreateView has assigned it throws, so it is only used from this method
     * and from the listeners it installs.
     */
    lateinit var binding: FragmentActuatorsBinding
    /**
     * Scoped to this fragment and created lazily on first access, which is the support check
     * below.
     */
    val viewModel by viewModels<ActuatorsViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActuatorsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        if (viewModel.areLightsSupported()) {
            binding.btLed.setOnClickListener {
                // For a toggle, the click listener fires after the state flips, so isChecked is
                // the new state the user selected.
                viewModel.turnOnLed(binding.btLed.isChecked)
            }
            binding.btInfrared.setOnClickListener {
                viewModel.turnOnInfrared(binding.btInfrared.isChecked)
            }
        }
        else
            binding.cardLights.visibility=View.GONE
        if (viewModel.deviceHasRelay()){
            binding.cardviewRelay.background =
                ContextCompat.getDrawable(requireContext(), android.R.color.white)
            binding.cardviewRelay.elevation = 20f
            binding.tbRelay1.setOnClickListener {
                viewModel.openRelay1(true)
                // Disabling the button stops a second press from starting another timer while the
                // first pulse is still pending.
                binding.tbRelay1.isEnabled = false
                binding.layoutRelay.background =
                    ContextCompat.getDrawable(requireContext(), R.color.zklightblack)
                // Close the relay again after one second
                val timer = Timer("relay", false)
                // Each press gets its own non-daemon Timer thread; cancelling it inside the task
                // ends that thread after its single run.
                timer.schedule(1000L) {
                    timer.cancel()
                    viewModel.openRelay1(false)
                    // Timer callbacks run on a background thread, so view updates are posted back
                    // to the UI thread; if the fragment is no longer attached, activity is null and
                    // the views are not reset.
                    activity?.runOnUiThread(Runnable {
                        binding.tbRelay1.isChecked = false
                        binding.tbRelay1.isEnabled = true
                        binding.layoutRelay.background =
                            ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
                    })
                }
            }
            // This button drives the alarm, not a relay, but uses the same one-second pulse and
            // the same shared panel background.
            binding.tbRelay3.setOnClickListener {
                viewModel.openAlarm(true)
                binding.tbRelay3.isEnabled = false
                binding.layoutRelay.background =
                    ContextCompat.getDrawable(requireContext(), R.color.zklightblack)
                // Switch the alarm off again after one second
                val timer = Timer("relay", false)
                timer.schedule(1000L) {
                    timer.cancel()
                    viewModel.openAlarm(false)
                    activity?.runOnUiThread(Runnable {
                        binding.tbRelay3.isChecked = false
                        binding.tbRelay3.isEnabled = true
                        binding.layoutRelay.background =
                            ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
                    })
                }
            }
        }else
            binding.cardviewRelay.visibility=View.GONE
        return root
    }
}
