/*
 * Wires the misc screen's eight buttons to MiscViewModel. onCreateView inflates fragment_misc,
 * looks up each button by id and gives it a click listener that makes one argument-free call on
 * the view model. Nothing is read back from those calls, so the fragment keeps no state beyond the
 * view model reference.
 */
package com.quanetia.android.lcdkdemo.ui.misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quanetia.android.App.lcdkdemo.ui.misc.MiscViewModel
import com.quanetia.android.lcdkdemo.R

class MiscFragment : Fragment() {

    /**
     * The viewModels delegate scopes the instance to this fragment and creates it lazily, so it is
     * first built on the first button click rather than when the fragment is created.
     */
    private val viewModel by viewModels<MiscViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the Fragment framework attaches the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_misc, container, false)
        val btOpenAndroidDeverloperOptions: Button =
            root.findViewById(R.id.btOpenAndroidDeverloperOptions)
        val btOpenAndroidLauncher: Button = root.findViewById(R.id.btOpenAndroidLauncher)
        val btOpenAndroidMobileNetworkSettings: Button =
            root.findViewById(R.id.btOpenAndroidMobileNetworkSettings)
        val btOpenAndroidTimeSettings: Button = root.findViewById(R.id.btOpenAndroidTimeSettings)
        val btOpenAndroidWifiSettings: Button = root.findViewById(R.id.btOpenAndroidWifiSettings)
        val btHideUI: Button = root.findViewById(R.id.btHideUI)
        val btShowUI: Button = root.findViewById(R.id.btShowUI)
        val btReboot: Button = root.findViewById(R.id.btReboot)
        btOpenAndroidDeverloperOptions.setOnClickListener {
            viewModel.openAndroidDeveloperOptions()
        }
        btOpenAndroidLauncher.setOnClickListener {
            viewModel.openAndroidLauncher()
        }
        btOpenAndroidMobileNetworkSettings.setOnClickListener {
            viewModel.openAndroidMobileNetworkSettings()
        }
        btOpenAndroidTimeSettings.setOnClickListener {
            viewModel.openAndroidTimeSettings()
        }
        btOpenAndroidWifiSettings.setOnClickListener {
            viewModel.openAndroidWifiSettings()
        }
        btHideUI.setOnClickListener {
            viewModel.hideSystemUI()
        }
        btShowUI.setOnClickListener {
            viewModel.showSystemUI()
        }
        btReboot.setOnClickListener {
            viewModel.reboot()
        }
        return root
    }
}
