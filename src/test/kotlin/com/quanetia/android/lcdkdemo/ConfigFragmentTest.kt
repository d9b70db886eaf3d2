/*
 * Checks the settings screen against the library's face configuration and the card reader's rules.
 * It seeds two card rules before opening the screen, reads the preferences back, edits them, and
 * then reads the face config and the card rules again to confirm the edits landed.
 */
package com.quanetia.android.lcdkdemo

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import com.quanetia.android.lcdkdemo.ui.config.ConfigFragment
import com.quanetia.edk.card.lib.ZkCardManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigFragmentTest : AppTest() {

    @Test
    fun thePreferencesShowAndChangeTheFaceConfigAndTheCardRule() {
        start()
        // Rules set here, before the screen opens, must show up in its card preferences.
        val reader = ZkCardManager.getInstance()
        reader.setCardRule("StartPosition", "2")
        reader.setCardRule("CardRevert", "1")
        open(R.id.nav_config)
        // The config screen is the first child of the navigation host, which is the activity's
        // primary navigation fragment.
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as ConfigFragment
        fun <T : Preference> pref(key: String): T = screen.findPreference(key)!!
        // Snapshot of the face config taken before any edit; the later block compares against it.
        val face = App.lcdk.faceConfig!!
        assertEquals(face.enableDualLiveness, pref<SwitchPreferenceCompat>("dual_camera_liveness").isChecked)
        assertEquals(face.livenessThreshold.toString(), pref<EditTextPreference>("liveness_threshold").summary)
        pref<SwitchPreferenceCompat>("dual_camera_liveness").performClick()
        // callChangeListener runs only the preference's change listener, so the config values
        // checked below come from that listener and not from the field's own UI.
        pref<EditTextPreference>("liveness_threshold").callChangeListener("70")
        pref<EditTextPreference>("face_min_threshold").callChangeListener("80")
        // A cleared field is refused and changes nothing.
        assertEquals(listOf(false, false), listOf("liveness_threshold", "face_min_threshold").map { pref<EditTextPreference>(it).callChangeListener("") })
        App.lcdk.faceConfig!!.run {
            // Expected: the switch is flipped, liveness 70 is stored as a Float, and the face
            // minimum 80 is stored as an Int.
            assertEquals(listOf(!face.enableDualLiveness, 70f, 80), listOf(enableDualLiveness, livenessThreshold, faceMinThreshold))
        }
        assertEquals("70.0", pref<EditTextPreference>("liveness_threshold").summary)

        val start = pref<SeekBarPreference>("card_start_position")
        // Start position 2, seeded above, shows both in the title and as the seek bar value.
        assertEquals(listOf("Card start position: 2", 2), listOf(start.title, start.value))
        assertTrue(pref<SwitchPreferenceCompat>("card_revert").isChecked)
        // The card options can be edited only in custom card mode.
        val options = listOf("card_start_position", "card_length", "card_revert", "card_hex").map { pref<Preference>(it) }
        assertTrue(options.none { it.isEnabled })
        pref<SwitchPreferenceCompat>("enable_custom_card_mode").performClick()
        assertTrue(options.all { it.isEnabled })
        pref<SwitchPreferenceCompat>("card_hex").performClick()
        start.callChangeListener(5)
        // getCardRule fills the first slot of the array passed to it, and that slot is read back
        // as the rule's value.
        val rule = { name: String -> arrayOf("").also { reader.getCardRule(name, it) }[0] }
        // Expected: mode custom from the custom-mode switch, start 5 from the seek bar listener,
        // and HexCard 1 after the hex switch was clicked.
        assertEquals(listOf("custom", "5", "1"), listOf("CardRuleMode", "StartPosition", "HexCard").map(rule))
    }
}
