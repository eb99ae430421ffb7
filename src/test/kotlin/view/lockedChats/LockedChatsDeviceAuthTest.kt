/*
 * Runs the app's real graph and Koin under Robolectric. When no secret code is set, a device lock
 * leads through the biometric prompt to the chats, and with no device lock a dialog shows and no
 * prompt does. Two more tests store the code 2468 and submit 1111, one to the home page's view
 * model and one to the group members view model, and each must be marked incorrect. The class
 * config fixes a 360 by 1600 dp screen for every test.
 */
package view.lockedChats

import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.chat.resources.ChatLockStrings
import app.chat.status.ChatType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.openAppGraphHome
import app.di3.startApp
import app.di3.startOverRecordingSocket
import app.group.members.GroupViewModel
import app.group.members.ListMembersGroupEvent
import clock.ClockUtil
import com.sky.app.composeWithThisKoin
import dataModel.Chat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import repository.ChatRepository
import repository.GroupRepository
import repository.UserRepository
import view.HomeEvent
import view.HomePageViewModel

/** The locked chats without a secret code, through the device's own lock, on the app's graph and Koin; the wrong-code mark. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class LockedChatsDeviceAuthTest : AppKoinPageTest() {
    /**
     * Hosts the graph in a plain ComponentActivity; openAppGraphHome and idleAppGraph work through
     * this rule.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var nav: NavHostController

    /**
     * Sets the static unlockedUntil field of ClockUtil to 0 by reflection before each test, so no
     * unlock deadline from an earlier test is still running and the locked chats must ask again.
     */
    @Before
    fun noUnlockWindow() = ClockUtil::class.java.getDeclaredField("unlockedUntil").apply { isAccessible = true }.setLong(null, 0L)

    private fun idle() = rule.idleAppGraph()

    /**
     * True when at least one node's text equals the given text exactly.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // The home page with one locked chat and no secret code; its locked-chats entry tapped.
    private fun tapLockedEntry(): Koin {
        // The socket handler ignores every message. The chat is stored first and then locked
        // locally, so the home page has one locked chat and shows its entry.
        val koin = startOverRecordingSocket({ _, _ -> })
        runBlocking {
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            koin.get<ChatRepository>().lockChatFromLocal("c1", true)
        }
        nav = rule.openAppGraphHome(koin)
        val lockedTitle = runBlocking { getString(ChatLockStrings.lockedChatsTitle) }
        // Each poll idles the graph before checking, so recomposition after the insert has run.
        waitFor { idle(); shows(lockedTitle) }
        rule.onNodeWithText(lockedTitle).performClick()
        // The tap counts only once the current destination is the locked chats route; the Koin is
        // returned so a caller can reach the same graph.
        waitFor { idle(); nav.currentDestination!!.hasRoute(ChatGraphDestinations.LockedChatsScreen::class) }
        return koin
    }

    /**
     * Finds the page's view model in the current back stack entry's store. single() throws unless
     * exactly one LockedChatsViewModel is there, so call it only while the locked chats page is
     * current.
     */
    private fun page(): LockedChatsViewModel {
        val store = nav.currentBackStackEntry!!.viewModelStore
        return store.keys().mapNotNull { store[it] }.filterIsInstance<LockedChatsViewModel>().single()
    }

    @Test
    fun passingTheDevicesLockOpensTheLockedChats() {
        // Marks the device as having a screen lock, so the page turns to the device's own check.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        tapLockedEntry()
        // Waits for the page to raise a biometric prompt, then passes it; access is granted only
        // after that, and the chat's title Ali then shows.
        waitFor { idle(); ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { idle(); page().currentState.folderAccessGranted && shows("Ali") }
    }

    @Test
    fun withoutADeviceLockTheNoDeviceLockDialogShows() {
        // No biometric either (Robolectric's device has one), and no screen lock.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        tapLockedEntry()
        val message = runBlocking { getString(ChatLockStrings.noDeviceLockMessage.value) }
        waitFor { idle(); shows(message) }
        // Access was not granted and no prompt was raised: the dialog is the only outcome.
        assertTrue(!page().currentState.folderAccessGranted && ShadowBiometricPrompt.getCurrentPrompt() == null)
    }

    @Test
    fun aWrongSecretCodeIsMarkedIncorrectOnTheHomeSheet() {
        val koin = startOverRecordingSocket({ _, _ -> })
        // Stores 2468 through the app's user repository, so the typed 1111 is a mismatch.
        runBlocking { koin.get<UserRepository>().setChatLockSecretCode("2468") }
        val home = koin.get<HomePageViewModel>()
        home.onEvent(HomeEvent.ShowSecretCodeUnlockSheet(true))
        home.onEvent(HomeEvent.SecretCodeUnlockChanged("1111"))
        home.onEvent(HomeEvent.SubmitLockedChatsSecretCode)
        // The sheet stays open with the incorrect mark set instead of closing.
        waitFor { home.currentState.secretCodeUnlockIncorrect && home.currentState.showSecretCodeUnlockSheet }
    }

    @Test
    fun aWrongSecretCodeIsMarkedIncorrectOnTheGroupMembersSheet() {
        // Methods returning a Flow get an empty flow and every other method gets null, so the
        // group page starts with no data.
        val groups = java.lang.reflect.Proxy.newProxyInstance(GroupRepository::class.java.classLoader, arrayOf(GroupRepository::class.java)) { _, m, _ ->
            if (Flow::class.java.isAssignableFrom(m.returnType)) emptyFlow<Any>() else null
        } as GroupRepository
        // The app is started with this module, which provides the proxy as the group repository.
        val koin = startApp(module { single { groups } })
        runBlocking { koin.get<UserRepository>().setChatLockSecretCode("2468") }
        // The view model reads chatId g1 from the SavedStateHandle passed as a Koin parameter.
        val members = koin.get<GroupViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "g1"))) }
        members.onEvent(ListMembersGroupEvent.SecretCodeChanged("1111"))
        members.onEvent(ListMembersGroupEvent.SecretCodeSubmitted)
        // Submitting 1111 against 2468 sets the incorrect mark.
        waitFor { members.currentState.secretCodeUnlockIncorrect }
    }
}
