/*
 * Stores a direct chat c1 with contact u2 marked blocked, opens it through the app's graph, and
 * taps the unblock label in its blocked bar. The test then checks three things: the contact store
 * clears the block, the label leaves the screen, and the in-process gRPC service got exactly one
 * unblock, for u2. Koin is started and given to Compose, and the data is stored, before the graph
 * is composed.
 */
package app.chat

import app.di3.serveGrpcHere
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import app.chat.resources.ChatLockStrings
import app.chat.status.ChatType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import blocked.v1.BlockedUserServiceGrpcKt
import blocked.v1.UnblockUserRequest
import blocked.v1.UnblockUserResponse
import com.sky.app.composeWithThisKoin
import dataModel.Chat
import dataModel.Contact
import datasource.UserLocalDataSource
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.ContactRepository

/** A blocked contact's direct chat, opened as the app's graph opens it: its blocked bar's unblock. */
@RunWith(RobolectricTestRunner::class)
class ChatBlockedBarTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val unblocked = mutableListOf<String>()
    /**
     * The in-process unblock service adds each request's blockedId to unblocked and answers with
     * an empty default response.
     */
    private val server = serveGrpcHere(object : BlockedUserServiceGrpcKt.BlockedUserServiceCoroutineImplBase() {
            override suspend fun unblockUser(request: UnblockUserRequest): UnblockUserResponse {
                unblocked += request.blockedId
                return UnblockUserResponse.getDefaultInstance()
            }
        })

    private lateinit var nav: NavHostController

    /**
     * Each call runs ten rounds: move the paused Compose clock 200 ms, drain the main looper, and
     * sleep 30 ms so background work can post back. That is 2 s of clock time per call.
     */
    private fun idle() = repeat(10) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    @Test
    fun theBlockedBarsUnblockUnblocksTheContactAndGivesBackTheInputBar() {
        // The content provider is registered so that getString can read compose resources under
        // Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val koin = startApp(socketEdge())
        composeWithThisKoin(koin)
        val contacts = koin.get<ContactRepository>()
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            contacts.saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c1")))
            // The block is set by userId after the contact is saved, so the chat opens blocked.
            contacts.updateContactBlockedStatus("u2", true)
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
        }
        // With auto-advance off, the Compose clock moves only through idle().
        rule.mainClock.autoAdvance = false
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"))
        // getString is suspend, hence runBlocking; the same text is used to find the bar and then
        // to see it gone.
        val unblock = runBlocking { getString(ChatLockStrings.unblockLabel) }
        waitFor { idle(); rule.onAllNodes(hasText(unblock)).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText(unblock).performClick()
        // This waits on the store, not the screen, so the unblock is proven stored before the bar
        // is checked.
        waitFor { idle(); contacts.getContactByUserId("u2")?.isBlocked == false }
        waitFor { idle(); rule.onAllNodes(hasText(unblock)).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("u2"), unblocked)
    }
}
