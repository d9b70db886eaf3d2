/*
 * Runs a face enroll, verify and delete screen: it inflates the layout, wires the buttons to
 * FaceViewModel calls and copies the view model's LiveData into labels, an image view and a
 * rectangle overlay. Opening the camera needs the CAMERA permission and a camera container that
 * has been measured. Permission is checked in onViewCreated and again in onResume, so with
 * permission already granted both call openCamera. surfaceView holds the overlay returned by the
 * view model and stays null until the camera opens, so any detection result that arrives earlier
 * draws nothing.
 */
package com.quanetia.android.lcdkdemo.ui.face

import android.Manifest
import android.annotation.SuppressLint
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
import com.quanetia.android.lcdkdemo.databinding.FragmentFaceBinding
import com.quanetia.android.lcdkdemo.utils.hideKeyboard
import com.quanetia.android.lcdkdemo.utils.showPermissionRequestExplanation

@SuppressLint("SetTextI18n")
class FaceFragment : Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFaceBinding
    /**
     * Replaced on every openCamera call; the observers reach it through safe calls, so a null
     * overlay is skipped.
     */
    private var surfaceView: RectSurfaceView? = null

    /**
     * Registered as a property initializer, because the launcher must be registered before the
     * fragment is created. The camera opens only on grant; a denial does nothing.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openCamera()
            }
        }

    private val viewModel: FaceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaceBinding.inflate(inflater, container, false)
        val root = binding.root

        // Observes the fragment lifecycle, not the view lifecycle, so the view model follows the
        // fragment's own start, resume and stop events.
        lifecycle.addObserver(viewModel)

        binding.tvCamera.setOnClickListener {
            viewModel.snapshot()
        }

        binding.btEnroll.setOnClickListener {
            activity?.hideKeyboard(it)
            // An empty key shows a prompt instead of enrolling. Clearing the delete field and
            // setting the label happen before enrolling starts.
            if (binding.etEnrollKey.length() > 0) {
                binding.etDeleteKey.setText("")
                binding.tvLabel.text = getString(R.string.enrolling)
                viewModel.startEnroll(binding.etEnrollKey.text.toString())
            } else {
                Snackbar.make(it, getString(R.string.provide_face_key), Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        binding.btDeleteEnrollKey.setOnClickListener { v ->
            activity?.hideKeyboard(v)
            if (binding.etDeleteKey.length() > 0) {
                // deleteKeyFace reports success as a Boolean. The snackbar text reads the key
                // before the field is cleared below, so the message still contains it.
                if (viewModel.deleteKeyFace(binding.etDeleteKey.text.toString())) {
                    Snackbar.make(
                        v,
                        getString(R.string.deleting_key) + " ${binding.etDeleteKey.text}",
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                    binding.etDeleteKey.setText("")
                } else {
                    Snackbar.make(
                        v,
                        getString(R.string.error_unenrolling) + " ${binding.etDeleteKey.text}",
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }
            } else {
                Snackbar.make(v, getString(R.string.provide_face_key), Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        // The button and key field are nullable in the binding, which happens when a view is
        // absent from some layout variants; without them this handler is never set.
        binding.btGetTemplatelKey?.setOnClickListener { v ->
            activity?.hideKeyboard(v)
            if (binding.etGetTemplateKey?.text?.isNotEmpty() == true) {
                val templateFetched =
                    viewModel.getRegisteredFaceTemplate(binding.etGetTemplateKey?.text.toString())
                // A null result means no template exists for the key; otherwise the snackbar shows
                // the template's size.
                if (templateFetched != null) {
                    Snackbar.make(
                        v,
                        getString(R.string.getting_face_template) + " ${templateFetched.size}",
                        Snackbar.LENGTH_LONG
                    ).show()
                    binding.etGetTemplateKey?.setText("")
                } else
                    Snackbar.make(
                        v,
                        getString(R.string.face_template_does_not_exists),
                        Snackbar.LENGTH_LONG
                    ).show()
            } else {
                Snackbar.make(v, getString(R.string.provide_face_key), Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        // A non-null rect means a face was detected; it is drawn in green on the overlay. Null
        // clears the rectangle.
        viewModel.liveIsFaceDetected.observe(viewLifecycleOwner) { rect ->
            if (rect != null) {
                binding.tvFaceDetectedResult.text = true.toString()
                val color = ContextCompat.getColor(requireContext(), R.color.zkgreen)
                surfaceView?.drawRect(rect, color)
            } else {
                binding.tvFaceDetectedResult.text = false.toString()
                surfaceView?.clearRect()
            }
        }

        // Null bitmaps are ignored, so the last verified image stays until a null verified key
        // hides it.
        viewModel.liveFaceBitmapVerified.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                binding.ivFaceVerified.setImageBitmap(bitmap)
                binding.ivFaceVerified.visibility = View.VISIBLE
            }
        }

        // A non-null key puts the label into the verified format, followed by the key. Null resets
        // the label to enrolling or identifying, depending on isEnrolling.
        viewModel.liveFaceVerified.observe(viewLifecycleOwner) { liveFaceVerifiedKey ->
            if (liveFaceVerifiedKey != null) {
                binding.tvLabel.text =
                    String.format(getString(R.string.face_key_verified) + " %s", liveFaceVerifiedKey)

                Snackbar.make(binding.tvCamera, binding.tvLabel.text, Snackbar.LENGTH_SHORT).show()
            } else
                if (!viewModel.isEnrolling) {
                    // reset label and image view when no face is verified
                    binding.tvLabel.text = getString(R.string.identifiying)
                    binding.ivFaceVerified.visibility = View.GONE
                } else {
                    binding.tvLabel.text = getString(R.string.enrolling)
                    binding.ivFaceVerified.visibility = View.GONE
                }
        }

        // Any status returns the label to identifying and shows the pair's second value as the
        // message.
        viewModel.liveEnrollStatus.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvLabel.text = getString(R.string.identifiying)
                Snackbar.make(
                    binding.tvCamera,
                    it.second,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        // Null shows the "-" placeholder instead of a score.
        viewModel.liveLivenessScore.observe(viewLifecycleOwner) { livenessScore ->
            if (livenessScore != null) {
                binding.tvLivenessResult.text = livenessScore.toString()
            } else
                binding.tvLivenessResult.text = "-"
        }

        viewModel.liveIdentifyMessage.observe(viewLifecycleOwner) { identifyMessage ->
            if (identifyMessage != null) {
                binding.tvIdentifyMessageResult.text = identifyMessage
            } else {
                binding.tvIdentifyMessageResult.text = "-"
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is ready when openCamera reads it.
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_DENIED
        ) {
            // When permission is denied, an explanation is shown first; the system request is
            // launched from its callback.
            requireActivity().showPermissionRequestExplanation(getString(R.string.camera_permission),
                getString(R.string.camera_permission_explanation)
            ) {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            openCamera()
        }
    }

    /**
     * Reopens the camera on every resume once permission is granted, for example after returning
     * from the background.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        }
    }

    private fun openCamera() {
        val view = binding.tvCamera
        // The view model needs the container's final size. isLaidOut with no pending layout
        // request means measuredWidth and measuredHeight are final.
        if (view.isLaidOut && !view.isLayoutRequested) {
            surfaceView = viewModel.openCamera(
                requireActivity(),
                binding.tvCamera,
                view.measuredWidth,
                view.measuredHeight
            )
        } else {
            // wait for the camera container to be measured before opening the camera
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes the listener before opening, so each call opens the camera once
                    // rather than on every later layout pass.
                    v.removeOnLayoutChangeListener(this)
                    surfaceView = viewModel.openCamera(
                        requireActivity(),
                        binding.tvCamera,
                        v.measuredWidth,
                        v.measuredHeight
                    )
                }
            })
        }
    }
}
