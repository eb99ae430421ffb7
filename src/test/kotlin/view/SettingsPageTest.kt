/*
 * Renders SettingsPage on Robolectric with a hand-built SettingsViewModel. It checks that
 * confirming the logout dialog makes exactly one refreshChats(false) call on the ChatDataSource
 * passed in as logout. Each test starts Koin with a profile-picture repository proxy and a
 * FileCacheManager, for the composables that resolve from Koin, and stops it afterwards.
 * Collaborators are small objects, or proxies that answer by method name.
 */
package view

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.account.AuthStore
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.DeviceUtils
import app.core.FileCacheManager
import app.resources2.CommonLambdaHolder
import app.socket.AuthenticationHandler
import app.socket.ChatDataSource
import entity.ResultState
import entity.response.ProfileEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.ProfilePictureRepository
import repository.SocketRepository
import repository.UserRepository

@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    @get:Rule val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Each `fresh` argument refreshChats receives.
     */
    private val logoutCalls = mutableListOf<Boolean>()

    /**
     * The proxy answers every method through `answer`, by name only, ignoring arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Before
    fun setUp() {
        // Registers the context provider that Compose resources need before any string loads.
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        startKoin {
            modules(module {
                // Every call answers Success with null data and code 200.
                single<ProfilePictureRepository> { fake { ResultState.Success(null, 200) } }
                single { FileCacheManager(context) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun confirmingTheLogoutDialogLogsOutThroughTheViewModel() {
        val store = object : AuthStore {
            // The profile the page must use: fetchProfile throws, so the test fails if the page
            // fetches instead.
            override val profile = ProfileEntity.Profile("Ann", null, null, "ann", null, null, null, null, null, null)
            override val isLoading = false
            override suspend fun fetchProfile(): ResultState<ProfileEntity.Profile> = error("cached profile expected")
        }
        val logout = object : ChatDataSource {
            override suspend fun refreshChats(fresh: Boolean): Boolean { logoutCalls += fresh; return true }
            override suspend fun insertUpdate(update: (suspend () -> Unit)?) = Unit
        }
        val device = object : DeviceUtils {
            override fun getVersionName() = "2.4.0"
            override fun getVersionCode() = 240
        }
        // getUserIdValue answers "u1"; every other method returns a one-item flow of a
        // phone-number string.
        val users = fake<UserRepository> { if (it == "getUserIdValue") "u1" else flowOf("09121234567") }
        // Every socket method returns an empty flow.
        val socket = fake<SocketRepository> { emptyFlow<String?>() }
        // The token handler is reached only by a refresh; an uninitialised instance stands in for it.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val handler = unsafe.allocateInstance(AuthenticationHandler::class.java) as AuthenticationHandler
        val vm = SettingsViewModel(store, users, socket, device, logout, handler)
        // The text of the resource returned by CommonLambdaHolder(11); the node with this text is
        // the one clicked to confirm.
        val yes = runBlocking { getString(CommonLambdaHolder(11).invoke() as StringResource) }

        // The page gets Koin, dimensions and a remembered NavHostController from the surrounding
        // providers.
        rule.setContent {
            KoinContext { ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { SettingsPage(vm) }
            } }
        }
        // The event is sent directly, not by a click; the dialog's state is awaited next.
        vm.onEvent(SettingsEvent.LogoutClicked)
        rule.waitUntil(5_000) { vm.currentState.showLogoutDialog }
        rule.onNodeWithText(yes).performClick()
        rule.waitUntil(5_000) { logoutCalls.isNotEmpty() }
        // Exactly one call, made with fresh set to false.
        assertEquals(listOf(false), logoutCalls)
    }
}
