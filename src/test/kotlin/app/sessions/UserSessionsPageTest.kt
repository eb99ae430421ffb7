/*
 * Composes the sessions page inside a NavHost with a single "sessions" destination. It checks that
 * the page lists the repository's device and the connect-device entry. It then simulates the
 * camera page returning by writing a scanned code into the back-stack entry's saved state. Pausing
 * and resuming the activity lets the page read that code, approve it through the auth proxy and
 * remove it from the saved state.
 */
package app.sessions

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.account.ActiveSessionsUseCase
import app.compose.providers.ComposeProviders
import app.compose.providers.ProvideDimens
import app.theme.AppTheme
import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.AuthRepository
import repository.SessionsRepository
import repository.SocketRepository
import resources.Res
import resources.connectDevice

@RunWith(RobolectricTestRunner::class)
class UserSessionsPageTest {
    /**
     * An activity-backed rule, so the test can move the activity's lifecycle.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val devices = MutableStateFlow(listOf(AuthEntity.Session("d1", "Android", null, null, null, null)))

    private val repository = object : SessionsRepository {
        override fun observeActiveSessions() = devices
        override suspend fun getActiveSessions() = ResultState.Success(AuthEntity.ActiveSessionsResponse(devices.value), 200)
        // Termination reports success but does not change the list.
        override suspend fun terminateSession(sessionId: String) = ResultState.Success(Unit, 200)
        override suspend fun renameSession(sessionId: String, displayName: String) = ResultState.Success(Unit, 200)
        override fun cachedActiveSessions() = devices.value
    }

    @Test
    fun thePageListsTheDevicesAndApprovesTheCodeTheCameraLeftOnResume() {
        // Gives Compose resources a context, so getString can resolve connectDevice.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val approved = mutableListOf<String>()
        // Records every code it is asked to approve and then refuses it with a 410. Any other auth
        // call fails the test.
        val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, args ->
            check(m.name == "approveQrPairing") { "unexpected ${m.name}" }
            approved += args[0] as String
            ResultState.Error<Unit>(ErrorEntity.Error(errorMessage = "expired", responseCode = 410))
        } as AuthRepository
        // Only observeMyDevicesChanged is expected, and it never emits.
        val socket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocketRepository::class.java)) { _, m, _ ->
            if (m.name == "observeMyDevicesChanged") emptyFlow<Unit>() else error("unexpected ${m.name}")
        } as SocketRepository
        val vm = SessionsViewModel(ActiveSessionsUseCase(repository), auth, socket)
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            AppTheme(darkTheme = false) { ProvideDimens {
                ComposeProviders.ProvideNavHostController(nav) {
                    NavHost(nav, startDestination = "sessions") { composable("sessions") { UserSessionsPage(vm) } }
                }
            } }
        }

        // The device's platform text, "Android", is shown as its row.
        rule.onNodeWithText("Android").assertExists()
        rule.onNodeWithText(runBlocking { getString(Res.string.connectDevice) }).assertExists()

        // The camera page leaves the scanned pairing code on this entry and returns.
        rule.runOnIdle { nav.currentBackStackEntry!!.savedStateHandle["KEY_NAVIGATION_CAMERA_RESULT"] = "pair-7" }
        // Going down to STARTED pauses the activity and going back to RESUMED resumes it, which is
        // when the page reads the camera result.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // The approval runs after the resume, so the test waits up to 5 s for it.
        rule.waitUntil(5_000) { approved.isNotEmpty() }
        assertEquals(listOf("pair-7"), approved)
        // The key is removed once read, so a later resume does not approve the same code again.
        assertEquals(null, nav.currentBackStackEntry!!.savedStateHandle.get<String>("KEY_NAVIGATION_CAMERA_RESULT"))
    }
}
