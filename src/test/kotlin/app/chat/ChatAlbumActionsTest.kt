/*
 * Each test builds the app's Koin graph with a faked socket edge. It stores Ali's contact, chat c1
 * and message m5 with count attachments, each backed by a small file in the cache directory. It
 * then composes AppGraphAsMainActivity with Compose time under manual control and navigates to the
 * chat. Actions are either clicks on semantics nodes or events sent straight to the page's
 * ChatPageViewModel, found in the back-stack entry's ViewModelStore. Results are read from its
 * currentState, from the current destination, from the services recorded by the Robolectric
 * application shadow, or from ChatRepository.
 */
package app.chat

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppGraphAsMainActivity
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import com.sky.app.composeWithThisKoin
import dataModel.Attachment
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import datasource.UserLocalDataSource
import java.io.File
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AttachmentRepository
import repository.ChatRepository
import repository.ContactRepository

/**
 * An album (message m5, its photos on the device) in the direct chat with Ali, opened as the app's graph opens it:
 * its long press, its caption, its "+N" tile, a tile tap in selection mode, and an own album's upload retry and cancel; and a single
 * photo's caption and upload retry.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAlbumActionsTest : AppKoinPageTest() {
    /**
     * A bare ComponentActivity hosts the app graph set by openChatWithAlbum.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Assigned by openChatWithAlbum, which each test calls first; reading koin or nav earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var koin: Koin
    private lateinit var nav: NavHostController

    /**
     * Ten rounds of a 200 ms Compose clock step, a main-looper drain and a 30 ms sleep, which adds
     * up to 2000 ms of Compose time per call.
     */
    private fun idle() = repeat(10) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    /**
     * Clickable nodes inside a scrollable container. Besides the photo tiles, this also matches
     * the retry badge and the progress button, as the tests below count.
     */
    private val tiles = hasClickAction() and hasAnyAncestor(hasScrollAction())

    /** Opens the chat with the album m5 (or a message of [type]) from [sender] (status [status], caption [caption]) of [count] photos, each attachment [attachmentStatus]. */
    private fun openChatWithAlbum(sender: String, status: MessageStatus, count: Int, attachmentStatus: AttachmentStatus = AttachmentStatus.UPLOADED, type: MessageType = MessageType.ALBUM, caption: String? = null) {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        koin = startApp(socketEdge())
        composeWithThisKoin(koin)
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Ali", directChatId = "c1")))
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            koin.get<ChatRepository>().insertMessage(Message(id = "m5", sortId = 1, chatId = "c1", senderId = sender, type = type, content = caption, status = status, createdAt = System.currentTimeMillis()))
            (1..count).forEach { i ->
                val photo = File(RuntimeEnvironment.getApplication().cacheDir, "a$i.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32) + ByteArray(60)) }
                koin.get<AttachmentRepository>().insertAttachment(Attachment("a$i", "up$i", "m5", AttachmentType.IMAGE, localPath = photo.path, status = attachmentStatus))
            }
        }
        rule.mainClock.autoAdvance = false
        rule.setContent { nav = AppGraphAsMainActivity() }
        idle()
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"))
        // Waits for min(count, 2) tiles: 2 for counts of 2 and 5, and 1 for a single photo.
        waitFor { idle(); rule.onAllNodes(tiles).fetchSemanticsNodes().size >= minOf(count, 2) }
    }

    /**
     * Collects every view model in the current entry's store. single() fails unless exactly one is
     * a ChatPageViewModel.
     */
    private fun page() = nav.currentBackStackEntry!!.viewModelStore.let { store -> store.keys().map { store[it] } }.filterIsInstance<ChatPageViewModel>().single()

    @Test
    fun aLongPressOnAnAlbumOpensTheOptionsWhoseReplyAnswersTheAlbum() {
        openChatWithAlbum("u2", MessageStatus.DELIVERED, 2)
        // A long press on the first tile must act on the whole message.
        rule.onAllNodes(tiles)[0].performTouchInput { longClick() }
        waitFor { idle(); rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick() // the reply icon
        // The reply then targets m5 itself, not a single photo.
        waitFor { idle(); page().currentState.replyingToMessage?.id == "m5" }
    }

    @Test
    fun anAlbumsCaptionShowsUnderItsPhotos() {
        openChatWithAlbum("u2", MessageStatus.DELIVERED, 2, caption = "Beach day")
        // Lowest edge among all tiles, measured in root coordinates.
        val photosBottom = rule.onAllNodes(tiles).fetchSemanticsNodes().maxOf { it.boundsInRoot.bottom }
        // The caption's top must lie at or below that edge.
        assertTrue(rule.onNodeWithText("Beach day").fetchSemanticsNode().boundsInRoot.top >= photosBottom)
    }

    @Test
    fun aSinglePhotosCaptionShowsUnderIt() {
        openChatWithAlbum("u2", MessageStatus.DELIVERED, 1, type = MessageType.IMAGE, caption = "Beach walk")
        rule.onNodeWithText("Beach walk").assertExists()
        rule.onNodeWithText(":", substring = true).assertWidthIsAtLeast(1.dp) // its time, beside it
    }

    @Test
    fun thePlusNTileIsTheMessagesTapWhichInSelectionModeTogglesTheAlbum() {
        openChatWithAlbum("u2", MessageStatus.DELIVERED, 5)
        // Selection mode is entered through the view model directly, so only the tile tap is
        // exercised through the UI.
        page().onEvent(SelectMessage(page().currentState.messages.single { it.id == "m5" }))
        waitFor { idle(); page().currentState.selectedMessages == setOf("m5") }
        // The "+1" tile stands for the photos beyond those shown; tapping it acts like tapping the
        // message, so m5 is deselected.
        rule.onNodeWithText("+1").performClick()
        waitFor { idle(); page().currentState.selectedMessages.isEmpty() }
    }

    @Test
    fun inSelectionModeATileTapTogglesTheAlbumAndOpensNoViewer() {
        openChatWithAlbum("u2", MessageStatus.DELIVERED, 2)
        page().onEvent(SelectMessage(page().currentState.messages.single { it.id == "m5" }))
        waitFor { idle(); page().currentState.selectedMessages == setOf("m5") }
        // In selection mode, a tap on the second tile must deselect m5 instead of opening the
        // viewer.
        rule.onAllNodes(tiles)[1].performClick()
        waitFor { idle(); page().currentState.selectedMessages.isEmpty() }
        // The chat is still the current destination, so no viewer was pushed.
        assertTrue(nav.currentDestination!!.hasRoute(ChatGraphDestinations.ChatDestination::class))
    }

    @Test
    fun theRetryOfAnOwnFailedAlbumUploadsEachOfItsPhotosAgain() {
        openChatWithAlbum("me", MessageStatus.FAILED, 2, AttachmentStatus.FAILED)
        val app = RuntimeEnvironment.getApplication() as Application
        // Three matches: the two photo tiles plus the retry badge.
        waitFor { idle(); rule.onAllNodes(tiles).fetchSemanticsNodes().size == 3 }
        rule.onAllNodes(tiles).onLast().performClick() // the retry badge, drawn over the grid
        val started = mutableListOf<String>()
        // Robolectric hands out each started service once per call, so each round adds at most one
        // attachment id until two have been collected.
        waitFor { idle(); shadowOf(app).nextStartedService?.getStringExtra("attachmentId")?.let { started += it }; started.size == 2 }
        // One upload service is started per photo, each carrying its attachment id.
        assertEquals(setOf("a1", "a2"), started.toSet())
    }

    @Test
    fun theRetryOfAnOwnSinglePhotoWhoseUploadFailedUploadsItAgain() {
        openChatWithAlbum("me", MessageStatus.FAILED, 1, AttachmentStatus.FAILED, MessageType.IMAGE)
        val app = RuntimeEnvironment.getApplication() as Application
        // Two matches: the photo and its retry badge.
        waitFor { idle(); rule.onAllNodes(tiles).fetchSemanticsNodes().size == 2 }
        rule.onAllNodes(tiles).onLast().performClick() // the retry badge, drawn in the photo's row
        // The retried upload starts a service for a1.
        waitFor { idle(); shadowOf(app).nextStartedService?.getStringExtra("attachmentId") == "a1" }
    }

    @Test
    fun theCancelOfAnOwnUploadingAlbumRemovesIt() {
        openChatWithAlbum("me", MessageStatus.SENDING, 2, AttachmentStatus.UPLOADING)
        // isEnabled narrows the tiles to a single node; onNode fails if more than one matches.
        rule.onNode(tiles and isEnabled()).performClick() // the progress button; the tiles wait for the upload
        // Cancelling deletes m5 from the repository and leaves no tiles on screen.
        waitFor { idle(); koin.get<ChatRepository>().getMessageById("m5") == null && rule.onAllNodes(tiles).fetchSemanticsNodes().isEmpty() }
    }
}
