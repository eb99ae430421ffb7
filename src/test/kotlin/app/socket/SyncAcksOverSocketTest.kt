package app.socket

import androidx.lifecycle.SavedStateHandle
import app.chat.ChatPageViewModel
import app.chat.TogglePinMessage
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import dataModel.Chat
import dataModel.Message
import datasource.UserLocalDataSource
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import view.HomeEvent
import view.HomePageViewModel
import view.OnLongPressConversation

/** The server's answers to pin syncs end the sender's wait; a delete for me (with its pin), a clear and a chat delete (with the chat's pins), a pin and an unpin reach the account's other devices and the peer. */
@RunWith(RobolectricTestRunner::class)
class SyncAcksOverSocketTest : AppKoinPageTest() {
    private val frames = java.util.concurrent.CopyOnWriteArrayList<String>()

    // The edge: a connected socket that records the events going out, and a session that decrypts to [plaintext].
    private fun start(plaintext: String = ""): Koin {
        val koin = startOverRecordingSocket({ event, _ -> frames += event }, plaintext)
        source(koin).lifecycleManager.reconnectEnabled = true
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("u1")
            koin.get<ChatRepository>().insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            koin.get<ChatRepository>().insertMessage(Message(id = "m1", sortId = 1, chatId = "c1", senderId = "u2", type = MessageType.TEXT,
                content = "Hello", status = MessageStatus.DELIVERED, createdAt = 1000))
        }
        return koin
    }

    private fun source(koin: Koin) = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl

    private fun answer(koin: Koin, type: SocketEventType, json: String) = source(koin).socketEventHandler.handleMessage(type, MessageJson(json))

    @Test
    fun theServersPinAckPinsTheMessageOnThePage() {
        val koin = start()
        val page = koin.get<ChatPageViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali"))) }
        waitFor { page.currentState.messages.isNotEmpty() }

        page.onEvent(TogglePinMessage(page.currentState.messages.first { it.id == "m1" }))
        waitFor { SocketEventType.DIRECT_CHAT_PIN_MESSAGE.eventName in frames }
        answer(koin, SocketEventType.DIRECT_CHAT_PIN_MESSAGE_ACK, """{"status":"success","data":{"chatId":"c1","messageId":"m1"}}""")
        waitFor { page.currentState.pinnedMessages.any { it.messageId == "m1" } }
    }

    @Test
    fun theServersPinChatAckPinsTheChatFromTheHomeList() {
        val koin = start()
        val home = koin.get<HomePageViewModel>()
        waitFor { home.currentState.chatList.any { it.id == "c1" } }

        home.onEvent(OnLongPressConversation("c1"))
        home.onEvent(HomeEvent.PinSelectedChats)
        waitFor { SocketEventType.PIN_CHAT_SYNC.eventName in frames }
        // The answer names the flag as the app sent it; applied as a pin from another device, it would unpin.
        answer(koin, SocketEventType.PIN_CHAT_SYNC, """{"status":"success","data":{"chatId":"c1","pinned":true,"status":"success"}}""")
        waitFor { koin.get<ChatRepository>().getChatById("c1")?.isPin == true }
    }

    @Test
    fun aDeleteForMeFromAnotherOwnDeviceRemovesTheMessageHere() {
        val koin = start(plaintext = """{"messageIds":["m1"]}""")
        val pins = koin.get<database.ChatMessageDao>()
        runBlocking { pins.pinMessageIfAbsent("c1", "m1") }
        answer(koin, SocketEventType.DIRECT_MESSAGE_DELETED_FOR_ME, """{"data":{"chatId":"c1","senderId":"u1","senderDeviceId":"d1b","ciphertext":"x"}}""")
        waitFor { koin.get<ChatRepository>().getMessageById("m1") == null }
        // The pinned bar follows the stored pins: the message's pin goes with it, as on the device that deleted.
        assertEquals(emptyList<String>(), runBlocking { pins.getPinnedMessageIds("c1") })
    }

    @Test
    fun aClearFromAnotherOwnDeviceEmptiesTheChatHereAndKeepsIt() {
        val koin = start()
        val pins = koin.get<database.ChatMessageDao>()
        runBlocking { pins.pinMessageIfAbsent("c1", "m1") }
        answer(koin, SocketEventType.DIRECT_MESSAGE_CLEARED, """{"data":{"chatId":"c1","deviceId":"d1b"}}""")
        waitFor { koin.get<ChatRepository>().getMessageById("m1") == null }
        assertNotNull(runBlocking { koin.get<ChatRepository>().getChatById("c1") })
        // The page's pinned bar follows the stored pins: they go with the history, as on the device that cleared.
        assertEquals(emptyList<String>(), runBlocking { pins.getPinnedMessageIds("c1") })
    }

    @Test
    fun aDeleteFromAnotherOwnDeviceDropsTheChatsPinsSoItsReturnShowsNone() {
        val koin = start(plaintext = """{"content":"Hi again"}""")
        runBlocking { koin.get<database.ChatMessageDao>().pinMessageIfAbsent("c1", "m1") }
        answer(koin, SocketEventType.CHAT_DELETED, """{"data":{"chatId":"c1","deviceId":"d1b"}}""")
        waitFor { koin.get<ChatRepository>().getChatById("c1") == null }
        // The direct chat's id is the pair's: the peer's next message brings the same chat back.
        answer(koin, SocketEventType.DIRECT_MESSAGE_DELIVERED, """{"data":{"messageId":"m2","chatId":"c1","senderUserId":"u2",""" +
            """"receiverUserId":"u1","displayName":"Ali","messageType":"TEXT","ciphertext":"x","senderDeviceId":"d2","timestamp":2000}}""")
        waitFor { koin.get<ChatRepository>().getChatById("c1") != null }
        val page = koin.get<ChatPageViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali"))) }
        waitFor { page.currentState.messages.any { it.id == "m2" } }
        // The pinned bar follows the stored pins: none of the deleted history's stay, as on the device that deleted.
        assertEquals(emptyList<String>(), page.currentState.pinnedMessages.map { it.messageId })
        assertEquals(emptyList<String>(), runBlocking { koin.get<database.ChatMessageDao>().getPinnedMessageIds("c1") })
    }

    @Test
    fun aPeersPinThenUnpinChangesTheStoredPins() {
        val koin = start()
        val pins = koin.get<database.ChatMessageDao>()
        val data = """{"data":{"chatId":"c1","messageId":"m1","deviceId":"d2","userId":"u2"}}"""
        answer(koin, SocketEventType.DIRECT_CHAT_PIN_MESSAGE, data)
        waitFor { pins.getPinnedMessageIds("c1") == listOf("m1") }
        answer(koin, SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE, data)
        waitFor { pins.getPinnedMessageIds("c1").isEmpty() }
    }
}
