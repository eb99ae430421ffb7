package app.chat.contacts

import android.Manifest
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.base.Navigate
import app.chat.ChatPageViewModel
import app.chat.ForwardSelectedMessages
import app.chat.SelectMessage
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.messaging.DeviceRegistry
import app.navigation.NavigateToScreen
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import datasource.UserLocalDataSource
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.destinations.ChatGraphDestinations
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.ContactRepository
import signal.SignalManager

/**
 * Two stored messages of the chat with Ali, selected on the chat page and forwarded from the forward page to Bob (whose
 * chat is stored) and to Cy (no chat yet), on the app's Koin lists over a recording socket; each peer has one device.
 * Cy's devices are not known yet: the send joins Cy's chat, answered as stubs/server does (the devices of the peer it names).
 */
@RunWith(RobolectricTestRunner::class)
class ForwardOverSocketTest : AppKoinPageTest() {
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    // The session: an existing one with every device, whose "ciphertext" is the plaintext itself.
    private val session = module {
        single {
            java.lang.reflect.Proxy.newProxyInstance(SignalManager::class.java.classLoader, arrayOf(SignalManager::class.java)) { _, m, a ->
                when (m.name) { "hasSessionWith" -> true; "encrypt" -> a[2]; "decrypt" -> ""; else -> error("unexpected ${m.name}") }
            } as SignalManager
        }
    }

    @Test
    fun selectedMessagesGoOutToEachPickedContactAndAreStoredInTheirChats() {
        val koin = startOverRecordingSocket({ event, args -> frames += event to args }, "", session)
        val source = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl
        source.lifecycleManager.reconnectEnabled = true // connected, so the outbound queue sends
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val chats = koin.get<ChatRepository>()
        val bob = Contact("k-bob", userId = "u-bob", displayName = "Bob", directChatId = "c-bob")
        val cy = Contact("k-cy", userId = "u-cy", displayName = "Cy", directChatId = "c-cy")
        runBlocking {
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k1", userId = "u2", displayName = "Ali", directChatId = "c1"), bob, cy))
            chats.insertChat(Chat("c1", ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
            chats.insertChat(Chat("c-bob", ChatType.DIRECT, "Bob", receiverId = "u-bob", updatedAt = 1))
            chats.insertMessages(listOf(
                Message(id = "m1", chatId = "c1", senderId = "u2", type = MessageType.TEXT, content = "salam", status = MessageStatus.DELIVERED, createdAt = 1000),
                Message(id = "m2", chatId = "c1", senderId = "me", type = MessageType.TEXT, content = "hi Ali", status = MessageStatus.READ, createdAt = 2000),
            ))
        }
        DeviceRegistry.updateDeviceIds("u-bob", listOf("1"))

        // The chat page: two messages selected, then forward.
        val page = koin.get<ChatPageViewModel> { parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali"))) }
        waitFor { page.currentState.messages.size == 2 }
        val events = mutableListOf<Any>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { page.events.collect { events += it } }
        page.onEvent(SelectMessage(page.currentState.messages[0]))
        page.onEvent(SelectMessage(page.currentState.messages[1]))
        // Each event runs in its own coroutine, so the forward waits for both selections.
        waitFor { page.currentState.selectedMessages.size == 2 }
        page.onEvent(ForwardSelectedMessages)
        waitFor { events.any { it is Navigate } }
        collecting.cancel()
        val route = (events.filterIsInstance<Navigate>().single().navigationCommand as NavigateToScreen).destination as ChatGraphDestinations.ForwardMessageDestination
        assertEquals(setOf("m1", "m2"), route.messageIds.toSet())

        // The forward page: Bob and Cy picked, then send.
        val forward = koin.get<ForwardMessageViewModel> { parametersOf(SavedStateHandle(mapOf("messageIds" to route.messageIds.toTypedArray()))) }
        waitFor { forward.currentState.contactsLoaded }
        forward.sendEvent(OnClickContact(bob))
        forward.sendEvent(OnClickContact(cy))
        forward.sendEvent(SendIntent)

        // Each join and send is answered as the server does, so the chat's next message follows.
        val send = SocketEventType.DIRECT_MESSAGE_SEND.eventName
        fun sent(event: String) = synchronized(frames) { frames.filter { it.first == event } }.map { JSONObject(it.second) }
        fun sends() = sent(send)
        waitFor {
            sent(SocketEventType.CHAT_JOIN.eventName).forEach {
                val peer = it.optString("receiverId")
                source.socketEventHandler.handleMessage(SocketEventType.CHAT_JOIN_ACK, MessageJson(
                    """{"data":{"userId":"$peer","chatId":"${it.getString("chatId")}","devices":${if (peer == "u-cy") "[\"1\"]" else "[]"}}}"""))
            }
            sends().forEach { source.socketEventHandler.handleMessage(SocketEventType.DIRECT_MESSAGE_SEND_RESPONSE,
                MessageJson("""{"data":{"clientMessageId":"${it.getString("messageId")}","messageId":"s-${it.getString("messageId")}"}}""")) }
            sends().size == 4
        }
        val out = sends().map { frame ->
            val payload = JSONObject(frame.getJSONArray("envelopes").getJSONObject(0).getString("ciphertext"))
            listOf(frame.getString("chatId"), frame.getString("receiverUserId"), payload.getString("content"), frame.getBoolean("isForward"), payload.optBoolean("isForward"))
        }
        assertEquals(setOf(
            listOf("c-bob", "u-bob", "salam", true, true), listOf("c-bob", "u-bob", "hi Ali", true, true),
            listOf("c-cy", "u-cy", "salam", true, true), listOf("c-cy", "u-cy", "hi Ali", true, true),
        ), out.toSet())

        // Stored in each target chat as forwarded copies; Cy's chat now exists.
        runBlocking {
            for (chatId in listOf("c-bob", "c-cy")) {
                assertEquals(setOf("salam", "hi Ali"), chats.getAllMessagesByChatId(chatId).filter { it.isForward }.map { it.content }.toSet())
            }
            assertEquals("u-cy", chats.getChatById("c-cy")?.receiverId)
        }
    }
}
