/*
 * Renders RequestPermissionForAudio in a Robolectric activity where only the camera permission is
 * granted. It checks that the granted callback is not called and that RECORD_AUDIO is the only
 * permission requested.
 */
package app.chat.ui

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.util.compat.RequestPermissionForAudio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPermissionRequestTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /** The voice recorder's request asks for the microphone even when the camera is already allowed. */
    @Test
    fun theAudioRequestAsksForTheMicrophoneWhileOnlyTheCameraIsAllowed() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        var granted = false
        // The third lambda sets granted, and it must stay uncalled because only the camera has
        // been allowed.
        rule.setContent { RequestPermissionForAudio(true, {}, { granted = true }, {}) }
        rule.waitForIdle()

        assertFalse(granted)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(rule.activity).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
