/*
 * Composes MediaGalleryContent with PNG attachments written to the app cache. It checks moving
 * between the album stack and the gallery, the shape of each stack row, and the back button when
 * there is no message. Each test registers FileUtils in a fresh Koin context, which tearDown
 * stops. The Android compose rule, backed by ComponentActivity, gives the tests an
 * onBackPressedDispatcher for driving system back.
 */
package view.component.messageViews

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import app.chat.UiAction
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.core.FileUtils
import dataModel.Attachment
import dataModel.Message
import java.io.File
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class MediaGalleryContentTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Koin is global, and startKoin throws if an instance is already running, so each test's start
     * needs this stop afterwards.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Writes a width-by-height PNG named after the id into the cache dir and returns an UPLOADED
     * image attachment of message "m1" pointing at it.
     */
    private fun image(id: String, width: Int = 4, height: Int = 3) = Attachment(id = id, uploadId = "up-$id", messageId = "m1", type = AttachmentType.IMAGE,
        localPath = File(app.cacheDir, "$id.png").apply {
            outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path,
        status = AttachmentStatus.UPLOADED)

    @Test
    fun anAlbumOpenedAsAStackOpensTheTappedPictureAndBackReturnsToTheStackFirst() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startKoin { modules(module { single { FileUtils(app) } }) }
        // An ALBUM message from "u2" holding two 4x3 pictures.
        val album = Message(id = "m1", chatId = "c1", senderId = "u2", type = MessageType.ALBUM, status = MessageStatus.DELIVERED,
            attachments = listOf(image("a1"), image("a2")))
        // One viewer item per attachment, all sharing the album message, the sender name "Ali" and
        // the time "12:00".
        val items = album.attachments.map { ChatMediaViewerItem(album, it, "", "Ali", "12:00") }
        val actions = mutableListOf<UiAction>()
        var backs = 0
        rule.setContent {
            KoinContext {
                MediaGalleryContent(
                    items, 0, GalleryMode.AlbumStack, album, "me", "", "m1", null, false,
                    hasMoreOlderMessages = false, isLoadingOlderMessages = false, onLoadOlderMessages = {},
                    onAction = { actions += it }, onOpenVideo = { _, _, _ -> }, onBack = { backs++ },
                )
            }
        }

        // The stack lists both pictures under the album header; tapping the second opens the
        // gallery on it.
        val clickable = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().size
        // Counting from the end, the second-to-last clickable node is taken as the second
        // picture's row.
        rule.onAllNodes(hasClickAction())[clickable - 2].performClick()
        // "2/2" is the counter for the second of two items, so its appearance proves the tapped
        // picture opened.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("2/2")).fetchSemanticsNodes().isNotEmpty() }

        // Back from the gallery returns to the stack; back from the stack leaves the viewer.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        // After the first back the counter is gone, yet onBack has not run.
        assertEquals(0, rule.onAllNodes(hasText("2/2")).fetchSemanticsNodes().size)
        assertEquals(0, backs)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        // Only the second back, from the stack, reaches onBack.
        assertEquals(1, backs)
    }

    @Test
    fun eachRowOfTheAlbumStackShowsItsOwnPicture() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startKoin { modules(module { single { FileUtils(app) } }) }
        // A wide picture and a tall one: each row takes the shape of its own picture.
        val album = Message(id = "m1", chatId = "c1", senderId = "u2", type = MessageType.ALBUM, status = MessageStatus.DELIVERED,
            attachments = listOf(image("a1", 4, 3), image("a2", 3, 4)))
        val items = album.attachments.map { ChatMediaViewerItem(album, it, "", "Ali", "12:00") }
        rule.setContent {
            KoinContext {
                MediaGalleryContent(
                    items, 0, GalleryMode.AlbumStack, album, "me", "", "m1", null, false,
                    hasMoreOlderMessages = false, isLoadingOlderMessages = false, onLoadOlderMessages = {},
                    onAction = {}, onOpenVideo = { _, _, _ -> }, onBack = {},
                )
            }
        }
        // Waits so both rows are measured before their sizes are read.
        rule.waitForIdle()
        // The rows are the clickable nodes wider than the 40dp buttons.
        val (wide, tall) = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.size }.filter { it.width > 200 }
        // The 4x3 picture gives a row wider than tall and the 3x4 picture a row taller than wide;
        // the destructuring needs at least two nodes past the 200 px filter.
        assertTrue(wide.width > wide.height)
        assertTrue(tall.height > tall.width)
    }

    @Test
    fun withNoMessageTheBackButtonOverThePictureLeavesTheViewer() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startKoin { modules(module { single { FileUtils(app) } }) }
        // The picture is passed only by path, with an empty item list, a null message and "gone"
        // as the message id.
        val path = image("p1").localPath!!
        var backs = 0
        rule.setContent {
            KoinContext {
                MediaGalleryContent(
                    emptyList(), 0, GalleryMode.Gallery, null, "me", path, "gone", null, false,
                    hasMoreOlderMessages = false, isLoadingOlderMessages = false, onLoadOlderMessages = {},
                    onAction = {}, onOpenVideo = { _, _, _ -> }, onBack = { backs++ },
                )
            }
        }
        // onNode requires exactly one match, so the back button must be the only clickable node,
        // and clicking it calls onBack once.
        rule.onNode(hasClickAction()).performClick()
        rule.waitForIdle()
        assertEquals(1, backs)
    }
}
