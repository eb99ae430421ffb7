/*
 * Tests NotificationSettingsViewModel with local storage on the app's preferences and a proxy user
 * repository. The proxy reports push on and returns a result chosen per test for updates. pushSent
 * records the first argument of each updateNotificationSettings call, which shows which changes
 * went to the server. Sound is checked as a local-only setting, and push as a server setting that
 * is rolled back when the server rejects it.
 */
package app.notification

import android.util.Base64
import app.contacts.PreferencesStore
import app.flow.FlowDataManager
import app.data.SessionCrypto
import app.incomingcall.IncomingCallDisplayAccess
import entity.ErrorEntity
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
import repository.UserRepository
import storage.UserLocalDataSourceImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsViewModelTest {
    // Key material already stored, as SessionCrypto expects (no AndroidKeyStore under Robolectric).
    private val prefs = PreferencesStore(RuntimeEnvironment.getApplication()).apply {
        putString("SLKgvHOaWU", Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.DEFAULT))
        putString("9aw7H8MImW", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
    }
    /**
     * Shared by the view model and the assertions, so stored flags can be read back directly.
     */
    private val local = UserLocalDataSourceImpl(SessionCrypto(prefs, FlowDataManager(prefs)))
    /**
     * One entry per updateNotificationSettings call, holding its first argument.
     */
    private val pushSent = mutableListOf<Boolean?>()

    private fun viewModel(updateResult: ResultState<*>): NotificationSettingsViewModel {
        // Any method other than these two throws, so an unexpected server call fails the test.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getNotificationSettings" ->
                    ResultState.Success(ProfileEntity.NotificationSettings(true, null, null, null, null, null), 200)
                "updateNotificationSettings" -> { pushSent += args[0] as Boolean?; updateResult }
                else -> error("unexpected ${m.name}")
            }
        } as UserRepository
        return NotificationSettingsViewModel(users, local, IncomingCallDisplayAccess(RuntimeEnvironment.getApplication()))
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun togglingSoundStoresItLocallyAndShowsIt() {
        val vm = viewModel(ResultState.Success(Unit, 200))
        assertTrue(vm.currentState.notifs) // the server's push flag
        vm.onAction(NotificationAction.OnSoundChanged(false))
        assertFalse(vm.currentState.notifsSound)
        // The default is true, so only a stored false passes.
        assertFalse(prefs.getBoolean2("NOTIF_SOUND_ENABLED", true))
        // Changing sound never sends anything to the server.
        assertEquals(emptyList<Boolean?>(), pushSent)
    }

    @Test
    fun aRejectedPushChangeRollsBackStateAndStoredFlag() {
        val vm = viewModel(ResultState.Error<Unit>(ErrorEntity.Error(errorMessage = "no", responseCode = 500)))
        vm.onAction(NotificationAction.OnNotifsChanged(false))
        // Turning push off sends false exactly once. The server error then restores notifs to
        // true, clears isUpdatingNotifs and leaves the locally stored push flag on.
        assertEquals(listOf<Boolean?>(false), pushSent)
        assertTrue(vm.currentState.notifs)
        assertFalse(vm.currentState.isUpdatingNotifs)
        assertTrue(local.getPushEnabled())
    }
}
