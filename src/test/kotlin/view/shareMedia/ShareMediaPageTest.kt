/*
 * Covers ShareMediaViewModel and ShareMediaScreen against the process-wide ShareIntentHandler
 * session. The first test sends a share staged in the handler to a chat picked on screen. The
 * second checks that a send failing after a newer session began still ends the sending state. The
 * third checks that a view model taken from the app's Koin graph lists stored contacts and chats.
 * tearDown stops Koin, aborts any open share session and resets Main, so nothing carries over to
 * the next test.
 */
package view.shareMedia

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.status.ChatType
import app.compose.providers.ProvideDimens
import app.di3.startApp
import app.di3.storeSessionKey
import app.core.FileCacheManager
import app.files.IncomingShare
import app.files.ShareIntentHandler
import app.upload.SendIncomingShareUseCase
import app.upload.ShareRecipient
import app.upload.ShareSendResult
import dataModel.Chat
import dataModel.Contact
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.RuntimeEnvironment
import repository.ChatRepository
import repository.ContactRepository
import repository.ProfilePictureRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ShareMediaPageTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Every method returns whatever answer gives for its name.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Koin's global context is stopped so the next startKoin or startApp begins fresh.
        stopKoin()
        // The handler's session is global, so aborting it keeps one test's staged share out of the
        // next.
        ShareIntentHandler.abortSession()
        Dispatchers.resetMain()
    }

    @Test
    fun aChatPickedOnThePageIsSentTheStagedShareWithItsCaption() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The rows' avatars look pictures up through Koin.
        startKoin {
            modules(module {
                // Every picture lookup answers null.
                single { fake<ProfilePictureRepository> { null } }
                single { FileCacheManager(RuntimeEnvironment.getApplication()) }
            })
        }
        // A share handed to the app: the handler holds it under its session.
        val session = ShareIntentHandler.beginSession()
        // With autoSend false the share waits for targets to be picked on the page.
        ShareIntentHandler.commitSession(session, IncomingShare("look", listOf("/tmp/a.jpg"), "image/jpeg"), autoSend = false)
        // The fake use case completes this with exactly what the view model passes, so the test
        // can await the send triggered by the click.
        val sent = CompletableDeferred<Triple<IncomingShare, String?, List<ShareRecipient>>>()
        val useCase = object : SendIncomingShareUseCase {
            override suspend fun sendShareToSelectedChats(share: IncomingShare, message: String?, selections: List<ShareRecipient>): ShareSendResult {
                sent.complete(Triple(share, message, selections))
                return ShareSendResult.Sent
            }
        }
        // The fourth dependency answers "me" for getUserIdValue. Every other call on every fake
        // returns null.
        val vm = ShareMediaViewModel(fake { null }, fake { null }, fake { null }, fake { if (it == "getUserIdValue") "me" else null }, useCase)
        val ali = Contact(id = "k1", userId = "u1", displayName = "Ali", directChatId = "c1")
        // The targets are set directly instead of loaded, so the page lists only Ali.
        runBlocking { vm.updateState { copy(targets = listOf(ali)) } }

        rule.setContent {
            KoinContext { ProvideDimens { ShareMediaScreen(vm.uiState.collectAsState().value, vm::onEvent) } }
        }
        rule.onNodeWithText("Ali").performClick()
        // Selection is tracked by contact id "k1", not by chat id.
        rule.waitUntil(5_000) { vm.currentState.selectedContactIds == listOf("k1") }
        // The send button is the page's one button.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()

        // withTimeout turns a send that never happens into a failure after five seconds instead of
        // a hang.
        val (share, caption, recipients) = runBlocking { withTimeout(5_000) { sent.await() } }
        assertEquals(listOf("/tmp/a.jpg"), share.fileUris)
        assertEquals("look", caption)
        // The recipient takes chatId from directChatId "c1" and receiverId from userId "u1".
        assertEquals(listOf(ShareRecipient(chatId = "c1", receiverId = "u1", contact = ali)), recipients)
        // A sent share is confirmed: the handler lets it go and the page is no longer sending.
        rule.waitUntil(5_000) { !vm.currentState.isSending }
        assertFalse(ShareIntentHandler.hasPendingShare())
    }

    @Test
    fun aSendThatFailsAfterANewerShareReplacedItsSessionNoLongerLeavesThePageSending() {
        val session = ShareIntentHandler.beginSession()
        ShareIntentHandler.commitSession(session, IncomingShare("look", listOf("/tmp/a.jpg"), "image/jpeg"), autoSend = false)
        // A newer share arrives while the send runs, and the send fails.
        val useCase = object : SendIncomingShareUseCase {
            override suspend fun sendShareToSelectedChats(share: IncomingShare, message: String?, selections: List<ShareRecipient>): ShareSendResult {
                // Beginning a new session mid-send means the session this send belonged to has
                // been replaced by the time Failed is returned.
                ShareIntentHandler.beginSession()
                return ShareSendResult.Failed
            }
        }
        val vm = ShareMediaViewModel(fake { null }, fake { null }, fake { null }, fake { if (it == "getUserIdValue") "me" else null }, useCase)
        val ali = Contact(id = "k1", userId = "u1", displayName = "Ali", directChatId = "c1")
        runBlocking {
            // The contact is preselected so that sendShare has a recipient without going through
            // the UI.
            vm.updateState { copy(targets = listOf(ali), selectedContactIds = listOf("k1")) }
            vm.sendShare()
        }
        // Even though its session was replaced, the failed send must still clear isSending.
        assertFalse(vm.currentState.isSending)
    }

    @Test
    fun thePageListsTheStoredContactsAndChatsButNotABlockedContact() {
        // A session key is stored before startApp builds the app's Koin graph.
        storeSessionKey()
        val koin = startApp()
        runBlocking {
            val contacts = koin.get<ContactRepository>()
            contacts.saveContacts(listOf(
                Contact(id = "1", userId = "u1", displayName = "Ali", directChatId = "c1"),
                Contact(id = "2", userId = "u2", displayName = "Sara", directChatId = "c2"),
                Contact(id = "3", userId = "u3", displayName = "Reza", directChatId = "c3"),
            ))
            // Sara is blocked by her userId after saving, so she must be left out even though her
            // chat c2 is inserted below.
            contacts.updateContactBlockedStatus("u2", true)
            // Ali and Sara get direct chats, while Reza gets none.
            koin.get<ChatRepository>().insertChat(Chat(id = "c1", type = ChatType.DIRECT, title = "Ali", receiverId = "u1"))
            koin.get<ChatRepository>().insertChat(Chat(id = "c2", type = ChatType.DIRECT, title = "Sara", receiverId = "u2"))
        }
        val viewModel = koin.get<ShareMediaViewModel>()

        // Takes the first emitted state that has targets, waiting up to ten seconds.
        val state = runBlocking { withTimeout(10_000) { viewModel.uiState.first { it.targets.isNotEmpty() } } }
        // A contact with no stored chat pads the list ahead of the chats' contacts.
        assertEquals(listOf("Reza", "Ali"), state.targets.map { it.displayName })
        // Only Ali's contact id "1" is a recent chat target: Reza has no chat and Sara is blocked.
        assertEquals(setOf("1"), state.recentChatTargetIds)
        // allTargets holds the same list as the state.
        assertEquals(state.targets, viewModel.allTargets.value)
    }
}
