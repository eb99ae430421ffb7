/*
 * Checks that the auto-download decision reads the media flags of the network type the device is
 * on. An in-memory repository serves one fixed settings object, Robolectric's shadow connectivity
 * manager is switched between Wi-Fi and cellular, and the use case is asked about a download scope
 * after each switch.
 */
package useCase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.context.ContextHolder
import app.model.AutoDownloadSettings
import app.model.NetworkMediaSettings
import download.DownloadScope
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.SettingsRepository

@RunWith(RobolectricTestRunner::class)
class CheckAutoDownloadPolicyUseCaseTest {
    /**
     * Wi-Fi turns every flag on and mobile only the first one; the cellular assertions below
     * expect PHOTO allowed and VIDEO refused.
     */
    private val settings = AutoDownloadSettings(
        wifi = NetworkMediaSettings(true, true, true, true),
        mobile = NetworkMediaSettings(true, false, false, false),
        roaming = NetworkMediaSettings(false, false, false, false),
    )
    /**
     * Each read returns the same settings and saving does nothing, so the use case's answers
     * depend only on the network.
     */
    private val repository = object : SettingsRepository {
        override fun getAutoDownloadSettings() = settings
        override fun getAutoDownloadSettingsFlow() = flowOf(settings)
        override suspend fun saveAutoDownloadSettings(settings: AutoDownloadSettings) = Unit
    }

    @Test
    fun theActiveTransportPicksWhichNetworksFlagsApply() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val useCase = CheckAutoDownloadPolicyUseCase(repository, ContextHolder(context))
        // Sets fresh capabilities carrying only the given transport on the active network, so each
        // call replaces the previous transport instead of adding to it.
        fun connect(transport: Int) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(transport)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        }

        connect(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(useCase.shouldDownload(DownloadScope.VIDEO))

        // After switching, the same use case must pick the mobile flags, so no earlier Wi-Fi
        // answer may be cached.
        connect(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertTrue(useCase.shouldDownload(DownloadScope.PHOTO))
        assertFalse(useCase.shouldDownload(DownloadScope.VIDEO))
    }
}
