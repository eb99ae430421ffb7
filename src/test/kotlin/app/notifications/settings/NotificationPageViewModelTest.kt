/*
 * Drives NotificationSettingsViewModel through page events and checks where each switch ends up.
 * Local-only switches land in the same PreferencesStore the test reads. The master switch goes
 * through UserRepository and into the local push flag. The repository is a reflection proxy that
 * reports server settings with push on and records every flag passed to updateNotificationSettings
 * in pushSent. Main runs on an unconfined dispatcher, so work the view model launches runs eagerly
 * and each assertion can follow sendEvent directly.
 */
package app.notifications.settings

import android.os.Looper
import android.util.Base64
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.flow.FlowDataManager
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import storage.UserLocalDataSourceImpl

/** The chat graph's notification page view model (app.notifications.settings), its page events in, the stores out. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationPageViewModelTest {
    // Key material already stored, as SessionCrypto expects (no AndroidKeyStore under Robolectric).
    private val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
        putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
        putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    /**
     * The view model receives only this data source, yet the tests read its writes back from
     * prefs, so its settings end up in that same PreferencesStore.
     */
    private val local = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs)))
    /**
     * Each push flag sent to the server, in call order; an empty list means no server update was
     * made.
     */
    private val pushSent = mutableListOf<Boolean?>()

    private fun viewModel(): NotificationSettingsViewModel {
        // Any method other than the two handled names throws, so a test fails if the view model
        // asks the repository for anything else.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getNotificationSettings" ->
                    ResultState.Success(ProfileEntity.NotificationSettings(true, null, null, null, null, null), 200)
                "updateNotificationSettings" -> { pushSent += args[0] as Boolean?; ResultState.Success(Unit, 200) }
                else -> error("unexpected ${m.name}")
            }
        } as UserRepository
        return NotificationSettingsViewModel(users, local)
    }

    /**
     * Set before any view model is built, so loads started during construction also run on the
     * unconfined dispatcher.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Drains work still posted to the main looper after Main is reset, so it cannot run during
        // the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aToggleIsStoredAndShownAndTheOtherSwitchesKeepTheirValues() {
        // Written before the view model exists, so the false sound value asserted below has to be
        // read at construction.
        prefs.putBoolean("NOTIF_SOUND_ENABLED", false)
        val vm = viewModel()
        // The server's push flag and the stored sound flag are shown.
        assertTrue(vm.currentState.notificationsEnabled)
        assertFalse(vm.currentState.soundEnabled)

        // Mute-groups is a local switch: the checks below expect it stored, the other two values
        // unchanged and nothing sent to the server.
        vm.sendEvent(NotificationEvent.ToggleMuteGroups)

        assertTrue(vm.currentState.muteGroups)
        assertTrue(prefs.getBoolean2("NOTIF_MUTE_GROUPS", false))
        assertTrue(vm.currentState.notificationsEnabled)
        assertFalse(vm.currentState.soundEnabled)
        assertEquals(emptyList<Boolean?>(), pushSent)
    }

    @Test
    fun theMasterToggleGoesToTheServerAndIsStored() {
        val vm = viewModel()
        // The server reported push on, so this single toggle sends false; isSaving must be cleared
        // again and the local push flag must follow.
        vm.sendEvent(NotificationEvent.ToggleNotifications)
        assertEquals(listOf<Boolean?>(false), pushSent)
        assertFalse(vm.currentState.notificationsEnabled)
        assertFalse(vm.currentState.isSaving)
        assertFalse(local.getPushEnabled())
    }
}
