/*
 * Composes NotificationSettingsPage around a real NotificationSettingsViewModel whose local
 * storage runs on the app's preferences. It checks that clicking the sound switch changes the view
 * model's state and the stored flag. The user repository is a reflection proxy that answers only
 * getNotificationSettings, with push on. Any other repository call throws, so the sound change has
 * to complete without another repository call.
 */
package app.notification

import android.util.Base64
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.compose.providers.ComposeProviders
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.flow.FlowDataManager
import app.incomingcall.IncomingCallDisplayAccess
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.UserRepository
import storage.UserLocalDataSourceImpl

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsPageTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun turningSoundOffOnThePageReachesTheViewModelAndIsStored() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // Key material already stored, as SessionCrypto expects (no AndroidKeyStore under Robolectric).
        val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
            putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
            putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
        }
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            if (m.name == "getNotificationSettings") ResultState.Success(ProfileEntity.NotificationSettings(true, null, null, null, null, null), 200)
            else error("unexpected ${m.name}")
        } as UserRepository
        // Built outside composition and passed to the page, so the test can read its state
        // directly.
        val vm = NotificationSettingsViewModel(
            users,
            UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs))),
            IncomingCallDisplayAccess(RuntimeEnvironment.getApplication()),
        )
        rule.setContent {
            ComposeProviders.ProvideNavHostController(rememberNavController()) { NotificationSettingsPage(vm) }
        }
        // Lets the settings load and the switches compose before they are counted by index.
        rule.waitForIdle()
        // Switches in page order: push, preview, sound, vibration, mute private, mute groups.
        rule.onAllNodes(isToggleable())[2].performClick()
        // Waits up to 5 seconds for sound to turn off in the state. The stored flag is then read
        // with a default of true, so a missing key fails as surely as a stored true.
        rule.waitUntil(5_000) { !vm.currentState.notifsSound }
        assertFalse(prefs.getBoolean2("NOTIF_SOUND_ENABLED", true))
    }
}
