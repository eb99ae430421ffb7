/*
 * Tests the settings repository on real Robolectric preference storage wrapped by SessionCrypto.
 * It checks the defaults, then a save, a read-back and the first value of the settings flow.
 */
package repository

import android.util.Base64
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.flow.FlowDataManager
import app.model.NetworkMediaSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Auto-download settings: photos and voice notes on Wi-Fi and mobile by default, nothing while roaming; saves are read back and observed. */
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryImplTest {
    /**
     * Two 16-byte values are put into the store, Base64-encoded, before SessionCrypto is built
     * over the same store.
     */
    private val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
        putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
        putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    private val repo = SettingsRepositoryImpl(SessionCrypto(prefs, FlowDataManager(prefs)))

    @Test
    fun defaultsThenSavedSettingsAreReadAndObserved() = runBlocking {
        val defaults = repo.getAutoDownloadSettings()
        // NetworkMediaSettings fields are positional; on Wi-Fi the first and third are on.
        assertEquals(NetworkMediaSettings(true, false, true, false), defaults.wifi)
        assertEquals(NetworkMediaSettings(false, false, false, false), defaults.roaming)

        // Only roaming changes, so equality of the whole object also shows that wifi and the other
        // networks kept their defaults across the save.
        val changed = defaults.copy(roaming = NetworkMediaSettings(true, false, false, true))
        repo.saveAutoDownloadSettings(changed)
        assertEquals(changed, repo.getAutoDownloadSettings())
        // first() takes the flow's current value, which must already reflect the save.
        assertEquals(changed, repo.getAutoDownloadSettingsFlow().first())
    }
}
