/*
 * Renders the home page in a Compose test with a view model built almost entirely from proxies.
 * The proxies answer from one map by method name and throw on anything else. Koin provides the
 * profile picture repository and file cache the page looks up. The test waits for the two chats to
 * appear, long-presses one to start selecting, taps the other and checks that both are selected.
 */
package view

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.chat.status.ChatType
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.core.FileCacheManager
import app.core.FileUtils
import app.incomingcall.IncomingCallDisplayAccess
import app.upload.NetworkDisconnectionUseCase
import app.upload.ResendUnsentMessagesUseCase
import dataModel.Chat
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.ProfilePictureRepository
import useCase.GetChatsUseCase

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    @get:Rule val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Methods the fakes answer, by name; any other call fails inside the view model's own jobs. */
    private val answers = mapOf<String, Any?>(
        "getUserIdValue" to "me",
        "isHideLockedChats" to false,
        "shouldPromptTwoFactorReminder" to false,
        "getProfilePictureUrl" to entity.ResultState.Success(null, 200),
        "getChats" to flowOf(
            listOf(Chat(id = "c1", type = ChatType.DIRECT, title = "Ali"), Chat(id = "g1", type = ChatType.GROUP, title = "Team"))
        ),
    )

    /**
     * Every interface gets the same answers keyed by method name only, so a name in the map
     * answers the same way on any type.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name in answers) answers[m.name] else error("unexpected ${m.name}")
        } as T

    @Before
    fun setUp() {
        // Creates the compose resources' context provider for this test's application.
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        // The page's Koin lookups find these two; tearDown stops Koin so the next test can start
        // it again.
        startKoin {
            modules(module {
                single<ProfilePictureRepository> { fake() }
                single { FileCacheManager(context) }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin keeps one global context, so it must be stopped before another test starts it.
        stopKoin()
    }

    @Test
    fun theHomePageListsTheChatsAndALongPressStartsSelectingThem() {
        // Each fake() takes its type from the parameter in that position; real use cases are built
        // where the constructor needs those classes.
        val vm = HomePageViewModel(
            fake(), fake(), GetChatsUseCase(fake(), fake()),
            ResendUnsentMessagesUseCase(fake(), fake(), fake(), fake(), fake(), FileUtils(context)),
            NetworkDisconnectionUseCase(fake(), fake(), fake()),
            fake(), fake(), fake(), fake(), fake(), fake(),
            useCase.UploadSignalKeysUseCase(fake()), useCase.RefreshSignalKeysUseCase(fake()),
            fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(),
            fake(), fake(), fake(), fake(), fake(), IncomingCallDisplayAccess(context), fake(),
        )
        // The page needs the dimension provider and a navigation controller from the composition
        // locals.
        rule.setContent {
            ProvideDimens {
                CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { HomePage(vm) }
            }
        }
        // The chat list fills from the getChats flow, so the test waits for both chats first.
        rule.waitUntil(5_000) { vm.currentState.chatList.size == 2 }
        rule.onNodeWithText("Team").assertIsDisplayed()

        // A long press on "Ali" starts selection with that chat.
        rule.onNodeWithText("Ali").performTouchInput { longClick() }
        // Lets the page recompose into selection mode before the next tap.
        rule.waitForIdle()
        // In selection mode, a tap adds the chat to the selection.
        rule.onNodeWithText("Team").performClick()
        rule.waitUntil(5_000) { vm.currentState.selectedChatIds.size == 2 }
        // The selection holds both chat ids, direct and group alike.
        assertEquals(setOf("c1", "g1"), vm.currentState.selectedChatIds)
    }
}
