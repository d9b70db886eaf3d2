/*
 * Shows a hardware-info list and a loading spinner driven by HomeViewModel, and asks for storage
 * read permission when the view model says the device needs it. onCreateView registers the view
 * model as a lifecycle observer, inflates the layout and attaches two LiveData observers tied to
 * the view's lifecycle. onViewCreated then runs the permission check, which shows an explanation
 * first and launches the system request only from that explanation's callback.
 */
package com.quanetia.android.lcdkdemo.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quanetia.android.App.lcdkdemo.ui.home.HomeViewModel
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.utils.showPermissionRequestExplanation

class HomeFragment : Fragment() {

    private val viewModel: HomeViewModel by viewModels()

    private lateinit var listHardwareInfo: ListView
    private lateinit var progressBar: ProgressBar
    private var adapter: HwInfoAdapter? = null

    //Storage permission request API
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own lifecycle rather than viewLifecycleOwner, so the view model
        // receives fragment events.
        lifecycle.addObserver(viewModel)
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        listHardwareInfo = view.findViewById(R.id.listHardwareInfo)
        progressBar = view.findViewById(R.id.progressBar)

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so they never
        // touch stale views.
        viewModel.liveLoading.observe(
            viewLifecycleOwner
        ) { isLoading ->
            isLoading?.let {
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        viewModel.liveHwList.observe(
            viewLifecycleOwner
        ) {
            it?.let {
                // Each emitted list builds a new adapter instead of updating the existing one.
                adapter = HwInfoAdapter(context, it)
                listHardwareInfo.adapter = adapter
                adapter?.notifyDataSetChanged()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkStoragePermission()
    }

    private fun checkStoragePermission() {
        // When the view model reports that no permission is needed, nothing is checked or
        // requested.
        if (viewModel.deviceRequiresStoragePermission()) {
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // You can use the API that requires the permission.
                }
                else -> {
                    // Prompt the user for permission.
                    val title = getString(R.string.storage_permission)
                    val text = getString(R.string.storage_permission_explanation)

                    // The system dialog opens only if the explanation invokes this callback.
                    requireActivity().showPermissionRequestExplanation(title, text) {
                        requestPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
            }
        }

    }
}
