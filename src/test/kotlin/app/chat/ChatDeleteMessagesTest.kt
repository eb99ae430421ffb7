package app.chat

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.chat.resources.ChatLockStrings
import app.chat.resources.StringKeys
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.openAppGraphHome
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import dataModel.Attachment
import dataModel.Message
import entity.ResultState
import datasource.UserLocalDataSource
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.AttachmentRepository
import repository.ChatRepository
import repository.SignalRepository
import resources.Res
import resources.clear_chat_title
import resources.clear_string
import resources.delete
import resources.delete_chat
import resources.edited
import resources.more_options
import signal.SignalManager
import view.HomePageViewModel

/**
 * Deleting and editing in the direct chat with Ali, opened as the app's graph opens it over a recording socket (one
 * device each side, a session whose "ciphertext" is the plaintext): the selection's and the options sheet's delete, the
 * peer's edit and delete arriving on the open page, and the menu's clear history and delete chat, each answered as the
 * server stand-in answers, and a delete chat after a clear on the same page visit; the photo viewer's delete, save (a second save asks first) and share.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDeleteMessagesTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()
    @Volatile private var decrypted = ""
    private lateinit var koin: Koin
    private lateinit var nav: NavHostController

    private fun idle() = repeat(5) { rule.mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun label(resource: StringResource) = runBlocking { getString(resource) }

    private fun openChat(alsoStored: suspend () -> Unit = {}) {
        koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", module {
            single {
                java.lang.reflect.Proxy.newProxyInstance(SignalManager::class.java.classLoader, arrayOf(SignalManager::class.java)) { _, m, a ->
                    when (m.name) { "hasSessionWith" -> true; "encrypt" -> a[2]; "decrypt" -> decrypted; else -> error("unexpected ${m.name}") }
                } as SignalManager
            }
            // This account's devices: this one ("1") and one more, which a delete for me is synced to.
            single {
                java.lang.reflect.Proxy.newProxyInstance(SignalRepository::class.java.classLoader, arrayOf(SignalRepository::class.java)) { _, m, _ ->
                    if (m.name == "listMyDevices") ResultState.Success(listOf("1", "2"), 200) else error("unexpected ${m.name}")
                } as SignalRepository
            }
        })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true
        runBlocking { koin.get<UserLocalDataSource>().saveStoredToken("1") }
        storeChatWithAli(koin)
        runBlocking { alsoStored() }
        nav = rule.openAppGraphHome(koin) // the chat opens from home, where its delete returns
        nav.navigate(ChatGraphDestinations.ChatDestination("c1", "u2", "Ali"))
        waitFor { idle(); shown("salam") }
    }

    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        waitFor { idle(); shown(text) }
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
        idle()
    }

    private fun sent(event: SocketEventType): JSONObject {
        waitFor { idle(); frames.any { it.first == event.eventName } }
        return JSONObject(frames.first { it.first == event.eventName }.second)
    }

    /** The server's answer, as stubs/server/socket.js sends it. */
    private fun answer(event: SocketEventType, data: String, status: String = "success") =
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.handleMessage(event, MessageJson("""{"status":"$status","data":$data}"""))

    private fun stored(id: String) = runBlocking { koin.get<ChatRepository>().getMessageById(id) }

    @Test
    fun anOwnSelectedMessageDeletedForEveryoneGoesOutAndLeavesTheList() {
        openChat()
        rule.onNodeWithText("hi Ali").performTouchInput { longClick() }
        tap(label(ChatLockStrings.selectLabel))
        rule.onNode(hasContentDescription(label(Res.string.delete))).performClick()
        tap(label(ChatLockStrings.deleteForAll))

        val frame = sent(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC)
        assertEquals("c1" to "u2", frame.getString("chatId") to frame.getString("receiverId"))
        assertTrue(frame.getJSONArray("messages").getJSONObject(0).getString("ciphertext").contains("m2"))
        answer(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC_ACK, """{"chatId":"c1","status":"success"}""")
        waitFor { idle(); stored("m2")?.status == MessageStatus.DELETED && !shown("hi Ali") }
        assertTrue(shown("salam"))
    }

    @Test
    fun aPeersMessageFromTheSheetIsDeletedForMeOnly() {
        openChat()
        rule.onNodeWithText("salam").performTouchInput { longClick() }
        tap(label(Res.string.delete))
        waitFor { idle(); shown(label(ChatLockStrings.bulkDeleteTitle.value)) }
        assertTrue(!shown(label(ChatLockStrings.deleteForAll))) // only the user's own messages are deleted for everyone
        tap(label(Res.string.delete))

        assertTrue(sent(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC).toString().contains("m1"))
        answer(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC_ACK, """{"chatId":"c1","status":"success"}""")
        waitFor { idle(); stored("m1") == null && !shown("salam") }
        assertTrue(shown("hi Ali"))
    }

    @Test
    fun aPeersMessageFromTheSheetsDeleteForMeGoesOutAtOnce() {
        openChat()
        rule.onNodeWithText("salam").performTouchInput { longClick() }
        tap("Delete for me")

        assertTrue(sent(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC).toString().contains("m1"))
    }

    // The sender's delete for me of the chat's last message puts the deleted notice on the home row in place of its
    // text.
    @Test
    fun theLastMessageDeletedForMeLeavesTheDeletedNoticeOnTheHomeRow() {
        openChat { koin.get<ChatRepository>().updateLastMessageComplete("c1", "m2", MessageStatus.READ, "hi Ali", "me") }
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.singleOrNull { it.id == "c1" }?.lastMessageContent == "hi Ali" }
        rule.onNodeWithText("hi Ali").performTouchInput { longClick() }
        tap(label(Res.string.delete))
        waitFor { idle(); shown(label(ChatLockStrings.bulkDeleteTitle.value)) }
        tap(label(Res.string.delete))

        assertTrue(sent(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC).toString().contains("m2"))
        answer(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC_ACK, """{"chatId":"c1","status":"success"}""")
        waitFor { idle(); stored("m2") == null }
        waitFor { home.currentState.chatList.single { it.id == "c1" }.lastMessageContent == "این پیام حذف شده است" }
    }

    @Test
    fun aPeersEditThenDeleteForEveryoneShowOnTheOpenPage() {
        openChat()
        decrypted = """{"content":"salam!"}"""
        answer(SocketEventType.DIRECT_MESSAGE_EDITED, """{"messageId":"m1","chatId":"c1","senderUserId":"u2","receiverUserId":"me","senderDeviceId":"1","ciphertext":"x","timestamp":${System.currentTimeMillis()}}""")
        waitFor { idle(); shown("salam!") && shown(label(Res.string.edited)) }

        decrypted = """{"messageIds":["m1"]}"""
        answer(SocketEventType.DIRECT_MESSAGE_DELETED, """{"chatId":"c1","senderId":"u2","senderDeviceId":"1","ciphertext":"x"}""")
        waitFor { idle(); stored("m1") == null && !shown("salam!") }
        assertTrue(shown("hi Ali"))
    }

    /** Picks [item] in the top bar's menu, confirms with [confirm], checks the frame for c1 and answers it as the server. */
    private fun chooseFromTheMenu(item: StringResource, confirm: StringResource, frame: SocketEventType, reply: SocketEventType) {
        rule.onNode(hasContentDescription(label(Res.string.more_options))).performClick()
        tap(label(item))
        tap(label(confirm))
        assertEquals("c1", sent(frame).getString("chatId"))
        answer(reply, """{"chatId":"c1","status":"success"}""")
    }

    /** The menu's clear history, confirmed and answered: the page stays, empty. */
    private fun clearFromTheMenu() {
        chooseFromTheMenu(Res.string.clear_chat_title, Res.string.clear_string, SocketEventType.DIRECT_MESSAGE_CLEAR_SYNC, SocketEventType.DIRECT_MESSAGE_CLEAR_SYNC)
        waitFor { idle(); stored("m1") == null && !shown("salam") && !shown("hi Ali") }
    }

    /** The menu's delete chat, confirmed and answered: the chat is gone and the page left. */
    private fun deleteFromTheMenu() {
        chooseFromTheMenu(Res.string.delete_chat, Res.string.delete, SocketEventType.DIRECT_MESSAGE_DELETE_CHAT_SYNC, SocketEventType.CHAT_DELETE_ACK)
        waitFor { idle(); nav.currentDestination?.hasRoute(ChatGraphDestinations.ChatDestination::class) == false }
        waitFor { koin.get<ChatRepository>().getChatById("c1") == null }
    }

    @Test
    fun theMenusClearHistoryEmptiesTheChatForGood() {
        openChat()
        clearFromTheMenu()

        // A message arriving after the clear shows alone: the cleared ones don't come back.
        runBlocking { koin.get<ChatRepository>().insertMessage(Message(id = "m3", chatId = "c1", senderId = "u2", type = MessageType.TEXT,
            content = "again", status = MessageStatus.DELIVERED, createdAt = System.currentTimeMillis())) }
        waitFor { idle(); shown("again") }
        assertTrue(!shown("salam") && !shown("hi Ali"))
    }

    @Test
    fun theMenusDeleteChatRemovesItAndLeavesThePage() {
        Dispatchers.resetMain() // the page's coroutines on the main looper, where its navigation runs
        openChat()
        deleteFromTheMenu()
    }

    @Test
    fun afterAClearTheMenusDeleteChatStillRuns() {
        Dispatchers.resetMain()
        openChat()
        clearFromTheMenu() // the clear keeps the user on the page, where the next request runs
        deleteFromTheMenu()
    }

    /** A peer's stored photo m3 (file p3.png, attachment a3) opened in the photo viewer, its menu shown, [item] picked. */
    private fun pickInThePhotoViewersMenu(item: String) {
        val photo = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "p3.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        openChat {
            koin.get<ChatRepository>().insertMessage(Message(id = "m3", chatId = "c1", senderId = "u2", type = MessageType.IMAGE,
                status = MessageStatus.DELIVERED, createdAt = System.currentTimeMillis()))
            koin.get<AttachmentRepository>().insertAttachment(Attachment("a3", "up3", "m3", AttachmentType.IMAGE, photo.path, fileName = "p3.png", status = AttachmentStatus.UPLOADED))
        }
        nav.navigate(ChatGraphDestinations.PhotoViewerDestination(photo.path, "Ali", "12:00", "m3", "a3"))
        waitFor { idle(); shown("1/1") }
        pickInTheOpenViewersMenu(item)
    }

    private fun pickInTheOpenViewersMenu(item: String) {
        rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().size.let { rule.onAllNodes(hasClickAction())[it - 1].performClick() } // the menu
        tap(item)
    }

    @Test
    fun aPeersPhotoDeletedFromThePhotoViewerIsDeletedForMe() {
        pickInThePhotoViewersMenu("Delete")

        assertTrue(sent(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC).toString().contains("m3"))
        answer(SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC_ACK, """{"chatId":"c1","status":"success"}""")
        waitFor { idle(); stored("m3") == null }
    }

    // Saved once, the photo goes to Pictures; saved again, the viewer asks first and writes a second copy only when confirmed.
    @Test
    fun aPhotoSavedFromThePhotoViewerGoesToPicturesAndIsWrittenAgainOnlyWhenConfirmed() {
        Dispatchers.resetMain() // the save's report is a toast, shown on the main looper
        pickInThePhotoViewersMenu("Save to gallery")
        val resolver = org.robolectric.RuntimeEnvironment.getApplication().contentResolver
        val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val pictures = { shadowOf(resolver).insertStatements.filter { it.uri == images }.map { it.contentValues } }
        waitFor { idle(); pictures().size == 1 }
        val saved = pictures().single()
        assertEquals("p3.png" to "image/png", saved.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME) to saved.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(saved.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH).startsWith("Pictures/"))
        // MediaStore keeps a folder with its trailing slash, as the save's lookup asks for it; Robolectric's FakeMediaProvider
        // keeps it as written.
        val folder = android.provider.MediaStore.MediaColumns.RELATIVE_PATH
        val copy = resolver.query(images, arrayOf(android.provider.MediaStore.MediaColumns._ID), null, null, null)!!.use { it.moveToFirst(); android.content.ContentUris.withAppendedId(images, it.getLong(0)) }
        resolver.update(copy, android.content.ContentValues().apply { put(folder, saved.getAsString(folder) + "/") }, null, null)

        pickInTheOpenViewersMenu("Save to gallery")
        val saveAgain = label(StringKeys.alreadySavedConfirm.value)
        waitFor { idle(); shown(saveAgain) }
        assertEquals(1, pictures().size)
        tap(saveAgain)
        waitFor { idle(); pictures().size == 2 }
    }

    @Test
    fun aPhotoSharedFromThePhotoViewerOpensTheChooserWithItsFile() {
        pickInThePhotoViewersMenu("Share")

        val application = org.robolectric.RuntimeEnvironment.getApplication()
        var chooser: android.content.Intent? = null
        waitFor { idle(); chooser = shadowOf(application).nextStartedActivity ?: chooser; chooser?.action == android.content.Intent.ACTION_CHOOSER }
        val send = chooser!!.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals(android.content.Intent.ACTION_SEND to "image/png", send.action to send.type)
        assertTrue(send.getParcelableExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith("p3.png"))
    }
}
