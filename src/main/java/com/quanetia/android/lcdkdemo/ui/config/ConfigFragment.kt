/*
 * Builds a settings screen from an XML preference resource and connects it to ConfigViewModel. On
 * creation it looks up every preference by key, then asks the view model, separately for face and
 * card settings, whether that feature is supported. If it is, the controls are filled from current
 * values and given change listeners that write back through the view model; if not, the whole
 * category is hidden. Face settings are edited on one config object that is read once and
 * resubmitted with setFaceConfig after each change. Card settings use separate view model setters
 * through helpers that also refresh the matching control.
 */
package com.quanetia.android.lcdkdemo.ui.config

import android.os.Bundle
import android.text.InputType
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import com.quanetia.android.App.lcdkdemo.ui.config.ConfigViewModel
import com.quanetia.android.lcdkdemo.R

class ConfigFragment : PreferenceFragmentCompat() {

    /**
     * Delegated with viewModels(), so the view model is scoped to this fragment and is first
     * created when onCreatePreferences touches it.
     */
    val viewModel: ConfigViewModel by viewModels()

    private lateinit var spDualCameraLiveness: SwitchPreferenceCompat
    private lateinit var epLivenessThreshold: EditTextPreference
    private lateinit var epFaceMinThreshold: EditTextPreference

    private lateinit var prefCategoryFaceConfig: PreferenceCategory
    private lateinit var prefCategoryCardConfig: PreferenceCategory
    private lateinit var spEnableCustomCardMode: SwitchPreferenceCompat
    private lateinit var sbCardStartPosition: SeekBarPreference
    private lateinit var sbCardLength: SeekBarPreference
    private lateinit var spEnableCardRevert: SwitchPreferenceCompat
    private lateinit var spHexCard: SwitchPreferenceCompat

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.config_preferences, rootKey)
        // Each lookup ends in !!, so a key missing from the preference XML throws an exception as
        // soon as the screen is created, not later when it is used.
        spDualCameraLiveness = findPreference("dual_camera_liveness")!!
        epLivenessThreshold = findPreference("liveness_threshold")!!
        epFaceMinThreshold = findPreference("face_min_threshold")!!
        prefCategoryFaceConfig = findPreference("pref_face_config")!!
        prefCategoryCardConfig = findPreference("pref_card_config")!!
        spEnableCustomCardMode = findPreference("enable_custom_card_mode")!!
        sbCardStartPosition = findPreference("card_start_position")!!
        sbCardLength = findPreference("card_length")!!
        spEnableCardRevert = findPreference("card_revert")!!
        spHexCard = findPreference("card_hex")!!

        if (viewModel.isFaceRecognitionSupported()) {
            for (p in listOf(epLivenessThreshold, epFaceMinThreshold)) {
                // The input type is set each time the edit dialog binds its text field, so the
                // keyboard for both thresholds is numeric.
                p.setOnBindEditTextListener { it.inputType = InputType.TYPE_CLASS_NUMBER }
            }
            // Read only once; every face listener below changes and resubmits this same object, so
            // each submission also carries the earlier edits. If it is null, the controls keep
            // their XML defaults.
            val configFace = viewModel.getFaceConfig()
            if (configFace != null) {
                spDualCameraLiveness.isChecked = configFace.enableDualLiveness
                epLivenessThreshold.summary = configFace.livenessThreshold.toString()
                epFaceMinThreshold.summary = configFace.faceMinThreshold.toString()
            }
            // The switch only changes if the new face config was applied
            spDualCameraLiveness.setOnPreferenceChangeListener { _, newValue ->
                configFace?.let {
                    it.enableDualLiveness = newValue as Boolean
                    viewModel.setFaceConfig(it)
                } ?: false
            }
            // The switch rejects its change on failure, but the threshold fields reject only text
            // that is no number, so a stored entry can differ from the shown summary.
            epLivenessThreshold.setOnPreferenceChangeListener { _, newValue ->
                configFace?.let {
                    // Text that is not a float, such as "abc", makes the listener reject the
                    // change; "0.8" is stored as 0.8f.
                    it.livenessThreshold = (newValue as String).toFloatOrNull() ?: return@setOnPreferenceChangeListener false
                    if (viewModel.setFaceConfig(it)) epLivenessThreshold.summary = it.livenessThreshold.toString()
                }
                // Accept any number, so the preference stores the typed text; the summary shows the
                // applied value only when setFaceConfig succeeds.
                true
            }
            epFaceMinThreshold.setOnPreferenceChangeListener { _, newValue ->
                configFace?.let {
                    // Parsed as Int, so "40" is applied as 40, while "12.5" or "abc" rejects the
                    // change.
                    it.faceMinThreshold = (newValue as String).toIntOrNull() ?: return@setOnPreferenceChangeListener false
                    if (viewModel.setFaceConfig(it)) epFaceMinThreshold.summary = it.faceMinThreshold.toString()
                }
                true
            }
        } else {
            prefCategoryFaceConfig.isVisible = false
        }

        if (viewModel.isDynamicCardConfigSupported()) {
            // The controls are filled from the view model first, and enableCardOptions then reads
            // the switch state just set, so the dependent options start enabled only in custom
            // card mode. The update helpers also write the values they were given back to the view
            // model.
            spEnableCustomCardMode.isChecked = viewModel.getCardConfigEnabled()
            updateCardStartPosition(viewModel.getCardConfigStartPosition())
            updateCardLenght(viewModel.getCardConfigLenght())
            spEnableCardRevert.isChecked = viewModel.getCardConfigEnableRevert()
            spHexCard.isChecked = viewModel.getCardConfigEnableHex()
            enableCardOptions(spEnableCustomCardMode.isChecked)
            // Each card listener returns true, so the control keeps its new value; the view model
            // has already been updated inside the listener by then.
            spEnableCustomCardMode.setOnPreferenceChangeListener { _, newValue ->
                enableCardOptions(newValue as Boolean)
                true
            }
            sbCardStartPosition.setOnPreferenceChangeListener { _, newValue ->
                updateCardStartPosition(newValue as Int)
                true
            }
            sbCardLength.setOnPreferenceChangeListener { _, newValue ->
                updateCardLenght(newValue as Int)
                true
            }
            spEnableCardRevert.setOnPreferenceChangeListener { _, newValue ->
                viewModel.cardConfigEnableRevert(newValue as Boolean)
                true
            }
            spHexCard.setOnPreferenceChangeListener { _, newValue ->
                viewModel.cardConfigEnableHex(newValue as Boolean)
                true
            }
        } else {
            prefCategoryCardConfig.isVisible = false
        }
    }

    /**
     * Sends the value to the view model, then moves the seek bar and rewrites the title as the
     * label, ": " and the number, so 4 shows the label followed by ": 4".
     */
    private fun updateCardStartPosition(value: Int) {
        viewModel.cardConfigStartPosition(value)
        sbCardStartPosition.value = value
        sbCardStartPosition.title = getString(R.string.card_start_position) + ": " + value
    }

    /**
     * Same steps as updateCardStartPosition, applied to the length, plus a debug log line.
     */
    private fun updateCardLenght(value: Int) {
        viewModel.cardConfigLenght(value)
        sbCardLength.value = value
        Log.d(javaClass.name, "ZKDebug ${getString(R.string.app_name)} cardConfigLenght: $value")
        sbCardLength.setTitle(getString(R.string.card_length) + ": " + value)
    }

    // The individual card options are editable only in custom card mode
    private fun enableCardOptions(enabled: Boolean) {
        // The mode flag goes to the view model as well, so toggling the switch both saves the mode
        // and enables or disables the four dependent options.
        viewModel.cardConfigEnabled(enabled)
        sbCardStartPosition.isEnabled = enabled
        sbCardLength.isEnabled = enabled
        spEnableCardRevert.isEnabled = enabled
        spHexCard.isEnabled = enabled
    }

}
