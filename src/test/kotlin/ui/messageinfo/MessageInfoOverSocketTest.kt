/*
 * Runs the message info view model from the app's Koin graph over a socket set up by
 * startOverRecordingSocket, whose callback collects each (event, payload) pair. The test seeds the
 * local stores, loads the info, waits for the GROUP_MESSAGE_INFO request, then feeds a
 * GROUP_MESSAGE_INFO_ACK into the socket event handler as the server's reply and checks the
 * receipts the state shows.
 */
package ui.messageinfo

import androidx.lifecycle.SavedStateHandle
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.database.GroupMember
import database.GroupMemberDataBase
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import datasource.UserLocalDataSource
import events.SocketEventType
import json.MessageJson
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.ContactRepository

/** A stored group message's info page asks the server over the app's chat socket and shows who read it and who only received it. */
@RunWith(RobolectricTestRunner::class)
class MessageInfoOverSocketTest : AppKoinPageTest() {
    /**
     * Allows concurrent appends and reads, since frames may arrive while waitFor polls on the test
     * thread.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    @Test
    fun theInfoShowsTheReadersAndTheReceiversTheServerReports() {
        val koin = startOverRecordingSocket({ event, args -> frames += event to args })
        runBlocking {
            // Sets the signed-in user id to "me", the sender of m1.
            koin.get<UserLocalDataSource>().saveSecondaryToken("me")
            koin.get<ContactRepository>().saveContacts(listOf(Contact("k2", userId = "u2", displayName = "Bob", directChatId = "c2")))
            koin.get<ChatRepository>().insertChat(Chat("g1", ChatType.GROUP, "Team", updatedAt = 1))
            koin.get<ChatRepository>().insertMessage(Message(id = "m1", chatId = "g1", senderId = "me", type = MessageType.TEXT, content = "Hi all", status = MessageStatus.SENT, createdAt = 90))
            // Three members including the sender; u2 has no member name, so its shown name has to
            // come from the Bob contact.
            koin.get<GroupMemberDataBase>().insertChatsToDataBase(listOf("me" to "Me", "u1" to "Ann", "u2" to null).map { (id, name) -> GroupMember("g1", id, name, null, "MEMBER", "1") })
        }
        val info = koin.get<MessageInfoViewModel> { parametersOf(SavedStateHandle(mapOf("groupId" to "g1", "messageId" to "m1"))) }
        info.handleEvent(MessageInfoContract.Event.Load)

        val asked = SocketEventType.GROUP_MESSAGE_INFO.eventName
        waitFor { frames.any { it.first == asked } }
        // The request payload is JSON carrying the message id.
        assertEquals("m1", JSONObject(frames.first { it.first == asked }.second).getString("messageId"))
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.handleMessage(SocketEventType.GROUP_MESSAGE_INFO_ACK, MessageJson(
            """{"status":"success","data":{"groupId":"g1","messageId":"m1","receipts":[{"userId":"u1","deliveredAtMs":100,"readAtMs":200},{"userId":"u2","deliveredAtMs":150}]}}"""))

        // Waits for the reply to be applied, not just for loading to end.
        waitFor { !info.currentState.isLoading && info.currentState.readReceipts.isNotEmpty() }
        val state = info.currentState
        // Expected recipients are the two members other than the sender.
        assertEquals("Hi all" to 2, state.messageText to state.expectedRecipients)
        // u1 has a read time, so it is listed among readers with its read time and member name.
        assertEquals(listOf("Ann" to 200L), state.readReceipts.map { it.displayName to it.timestampMs })
        // u2 has only a delivery time, so it is listed as delivered, named from the contact.
        assertEquals(listOf("Bob" to 150L), state.deliveredReceipts.map { it.displayName to it.timestampMs })
    }
}
