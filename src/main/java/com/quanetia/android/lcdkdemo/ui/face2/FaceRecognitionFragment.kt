/*
 * Ties the camera preview screen to FaceRecognitionViewModel, which owns the camera and the
 * recognition results. onCreateView makes the view model observe the fragment's lifecycle and
 * mirrors its LiveData into labels, the overlay and a snackbar. A tap on the preview asks the view
 * model for a snapshot. The camera opens on each resume once the permission is held, or after the
 * permission prompt succeeds. openCamera waits to open it until the preview container has a
 * measured size.
 */
package com.quanetia.android.lcdkdemo.ui.face2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.quanetia.android.lcdk.face.RectSurfaceView
import com.quanetia.android.lcdkdemo.R
import com.quanetia.android.lcdkdemo.databinding.FragmentFaceRecognitionBinding
import com.quanetia.android.lcdkdemo.utils.showPermissionRequestExplanation

/**
 * Identify-only face screen: the camera preview with its overlay and the detection, liveness and
 * identify results of FaceRecognitionViewModel.
 */
class FaceRecognitionFragment : Fragment() {

    private lateinit var binding: FragmentFaceRecognitionBinding
    /**
     * This is the overlay the view model returns when the camera opens. It stays null until then,
     * so the drawing calls below are skipped before the first open.
     */
    private var surfaceView: RectSurfaceView? = null

    /**
     * The launcher is registered as a property initializer because a result contract must be
     * registered before the fragment is created. A refusal leaves the camera closed and does
     * nothing else.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openCamera()
            }
        }

    private val viewModel: FaceRecognitionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaceRecognitionBinding.inflate(inflater, container, false)
        lifecycle.addObserver(viewModel)

        binding.cameraPreviewContainer.setOnClickListener {
            viewModel.snapshot()
        }

        // A null rect means no face is in view, so the overlay is cleared and the last verified
        // face image is hidden along with it.
        viewModel.liveIsFaceDetected.observe(viewLifecycleOwner) { rect ->
            binding.tvFaceDetectedResult.text = (rect != null).toString()
            if (rect != null) {
                surfaceView?.drawRect(rect, ContextCompat.getColor(requireContext(), R.color.zkgreen))
            } else {
                surfaceView?.clearRect()
                binding.ivFaceVerified.visibility = View.GONE
            }
        }
        viewModel.liveFaceBitmapVerified.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                binding.ivFaceVerified.setImageBitmap(bitmap)
                binding.ivFaceVerified.visibility = View.VISIBLE
            }
        }
        // Only a non-null key is announced, so resetting the value to null shows nothing.
        viewModel.liveFaceVerified.observe(viewLifecycleOwner) { key ->
            if (key != null) {
                Snackbar.make(
                    binding.cameraPreviewContainer,
                    getString(R.string.face_key_verified) + " $key",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        viewModel.liveLivenessScore.observe(viewLifecycleOwner) { livenessScore ->
            binding.tvLivenessResult.text = livenessScore?.toString() ?: "-"
        }
        viewModel.liveIdentifyMessage.observe(viewLifecycleOwner) { identifyMessage ->
            binding.tvIdentifyMessageResult.text = identifyMessage ?: "-"
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a denied permission leads to the explanation and then the system prompt. When the
        // permission is already granted, onResume opens the camera instead.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_DENIED
        ) {
            requireActivity().showPermissionRequestExplanation(
                getString(R.string.camera_permission),
                getString(R.string.camera_permission_explanation)
            ) {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    // The view model stops the camera on ON_STOP, so it is opened again on every resume.
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        }
    }

    private fun openCamera() {
        val view = binding.cameraPreviewContainer
        // Measured sizes are valid only after a completed layout with none pending. Before that
        // they would be zero or stale.
        if (view.isLaidOut && !view.isLayoutRequested) {
            surfaceView =
                viewModel.openCamera(requireActivity(), view, view.measuredWidth, view.measuredHeight)
        } else {
            // wait for the camera container to be measured before opening the camera
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself before opening, so later layout changes do not
                    // open the camera a second time.
                    v.removeOnLayoutChangeListener(this)
                    surfaceView =
                        viewModel.openCamera(requireActivity(), view, v.measuredWidth, v.measuredHeight)
                }
            })
        }
    }
}
