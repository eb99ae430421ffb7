/*
 * Checks two of the reset functions that SettingsCallbacks builds from an index: each is applied
 * to a busy state, and the result must equal a freshly built state that keeps only the field
 * expected to survive.
 */
package app.notification

import app.call.viewmodel.OngoingCallBarState
import app.content.AppState
import app.startup2.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsCallbacksTest {
    @Test
    fun cancelledDownloadGoesBackToIdleWithNoProgress() {
        val downloading = AppState(showUpdateDialog = true, downloadProgress = 40, downloadState = InstallStatus.Downloading)

        // The result is cast before it is compared, so data-class equality checks every field of
        // AppState.
        val reset = SettingsCallbacks(17)(downloading) as AppState

        assertEquals(AppState(showUpdateDialog = true), reset)
    }

    @Test
    fun callBarResetKeepsOnlyTheMuteFlag() {
        val onCall = OngoingCallBarState(callId = "c1", peerName = "Ann", isMuted = true, showSwitchToVideoDialog = true)

        assertEquals(OngoingCallBarState(isMuted = true), SettingsCallbacks(4)(onCall))
    }
}
