/*
 * Tests the device bootstrap sync over the app's Koin graph, with a socket that records outgoing
 * frames and a proxy SignalManager. The proxy's encryption prefixes "enc:" and its decryption
 * strips it. On the old-device side, server frames are played in one by one and each expected
 * reply is read back from the recorded frames, while the sync state flow is watched until the ack
 * clears it. On the new-device side, one batch frame is played in and the test waits until its
 * chat, messages and folder appear in the repositories and the chat-list DAO.
 */
package app.bootstrap

import app.chat.flow.ChatListDao
import app.chat.storeChatWithAli
import app.di3.AppKoinPageTest
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import dataModel.ChatList
import dataModel.DeviceBootstrapSyncState
import datasource.UserLocalDataSource
import events.SocketEventType
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import signal.SignalManager

/**
 * The chat history moved to a newly linked own device (SYNC_DEVICE_BOOTSTRAP_*), over the app's Koin lists and a
 * recording chat socket, the server's frames handed in as the stand-in sends them; a text is "enc:" + itself between
 * the two devices.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceBootstrapTest : AppKoinPageTest() {
    /**
     * Event name and argument string for each outgoing frame. It is copy-on-write because the
     * socket may record from another thread while waitFor reads it.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    private fun start(): Koin {
        // Dispatches by method name. encrypt(_, _, "salam") returns "enc:salam", and
        // decrypt("enc:salam") returns "salam". Any other method throws with its name, so an
        // unexpected crypto call fails the test.
        val signal = Proxy.newProxyInstance(SignalManager::class.java.classLoader, arrayOf(SignalManager::class.java)) { _, m, a ->
            when (m.name) { "hasSessionWith" -> true; "encrypt" -> "enc:${a[2]}"; "decrypt" -> (a[2] as String).removePrefix("enc:"); else -> error(m.name) }
        } as SignalManager
        // The extra module puts the proxy into the graph in place of the app's SignalManager.
        return startOverRecordingSocket({ event, args -> frames += event to args }, "", module { single { signal } }).also {
            (it.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true // connected
        }
    }

    /**
     * Waits for a frame of that event and parses the earliest one, so a later repeat of the same
     * event is never seen here.
     */
    private fun sent(event: SocketEventType): JSONObject {
        waitFor { frames.any { it.first == event.eventName } }
        return JSONObject(frames.first { it.first == event.eventName }.second)
    }

    @Test
    fun theOldDeviceAcceptsARequestAndSendsItsStoredChatToTheNewDevice() {
        val koin = start()
        storeChatWithAli(koin)
        // A "Work" folder holding c1, the chat the batch assertions below expect storeChatWithAli
        // to have stored.
        runBlocking { koin.get<ChatListDao>().run { saveChat(ChatList("f1", "Work", 0, 1, 1)); replaceFolderMembers("f1", setOf("c1"), 1) } }
        val overlay = (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).bootstrapSyncState

        koin.serverSends(SocketEventType.SYNC_DEVICE_BOOTSTRAP_REQUESTED, """{"sessionId":"s1","targetDeviceId":"dev2","status":"pending"}""")
        // One stored chat gives chatsCount 1.
        assertEquals(1, sent(SocketEventType.SYNC_DEVICE_BOOTSTRAP_ACCEPTED).getInt("chatsCount"))
        // The accept turns the sync state on, carrying the request's session and target device.
        assertEquals(DeviceBootstrapSyncState(true, "s1", "dev2"), overlay.value)

        koin.serverSends(SocketEventType.SYNC_DEVICE_BOOTSTRAP_START_TRANSFER,
            """{"sessionId":"s1","targetDeviceId":"dev2","status":"in_progress","nextBatchIndex":0,"totalBatches":0,"chatsBatchSize":20,"scope":{}}""")
        // The transfer start is answered first with session info naming the target device, then
        // with a batch.
        assertEquals("dev2", sent(SocketEventType.SYNC_DEVICE_BOOTSTRAP_SESSION_INFO).getString("deviceId"))
        val batch = sent(SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH)
        val conversation = batch.getJSONArray("conversations").getJSONObject(0)
        val messages = conversation.getJSONArray("messages")
        // Both ciphertexts are the proxy's encrypt output, oldest message first.
        assertEquals(listOf("c1", "u2", "enc:salam", "enc:hi Ali"), listOf(conversation.getString("conversationId"),
            conversation.getString("receiverUserId"), messages.getJSONObject(0).getString("ciphertext"), messages.getJSONObject(1).getString("ciphertext")))
        // The first batch carries the chat lists (folders) for the new device.
        val folder = JSONObject(batch.getJSONObject("clientState").getString("folders").removePrefix("enc:")).getJSONArray("folders").getJSONObject(0)
        // The folders value was one encrypted JSON string, so it is parsed only after its prefix
        // is stripped. Its id, name and member must match what was saved.
        assertEquals(listOf("f1", "Work", "c1"), listOf(folder.getString("id"), folder.getString("name"), folder.getJSONArray("chatIds").getString(0)))

        // The server's ack ends the transfer and takes the sync overlay down.
        koin.serverSends(SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH_ACK, """{"sessionId":"s1","batchIndex":0,"status":"success"}""")
        // Back to the default state means the sync state is inactive again.
        waitFor { overlay.value == DeviceBootstrapSyncState() }
    }

    @Test
    fun theNewDeviceStoresTheChatAndMessagesOfABatchForIt() {
        val koin = start()
        // Stores "me" and "dev2", the values the batch uses as the outgoing sender and the target
        // device.
        runBlocking { koin.get<UserLocalDataSource>().run { saveSecondaryToken("me"); saveStoredToken("dev2") } }

        // The same shape the old-device test reads back, including the encrypted folders string.
        koin.serverSends(SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH, """{"sessionId":"s1","targetDeviceId":"dev2","batchIndex":0,
            "conversations":[{"conversationId":"c1","receiverUserId":"u2","receiverDisplayName":"Ali","receiverUnreadMessage":0,"updatedAt":1,
            "messages":[{"messageId":"m1","senderId":"u2","messageType":"TEXT","ciphertext":"enc:salam","timestamp":1000,"isOutgoing":false,"messageStatus":"DELIVERED"},
            {"messageId":"m2","senderId":"me","messageType":"TEXT","ciphertext":"enc:hi Ali","timestamp":2000,"isOutgoing":true,"messageStatus":"READ"}]}],
            "clientState":{"folders":"enc:{\"folders\":[{\"id\":\"f1\",\"name\":\"Work\",\"order\":0,\"chatIds\":[\"c1\"]}]}"},
            "senderDeviceId":"dev1"}""")

        val chats = koin.get<ChatRepository>()
        // Storing the batch runs asynchronously, so the test waits for both messages before
        // reading them.
        waitFor { runBlocking { chats.getAllMessagesByChatId("c1") }.size == 2 }
        // Sorted by createdAt (timestamps 1000 and 2000) because the repository's order is not
        // relied on. The contents show the proxy's decrypt removed "enc:".
        assertEquals(listOf("salam", "hi Ali"), runBlocking { chats.getAllMessagesByChatId("c1") }.sortedBy { it.createdAt }.map { it.content })
        // The chat's title comes from receiverDisplayName and its receiver from receiverUserId.
        assertEquals("Ali" to "u2", runBlocking { chats.getChats().first() }.single { it.id == "c1" }.let { it.title to it.receiverId })
        val lists = koin.get<ChatListDao>()
        waitFor { runBlocking { lists.loadAllChats() }.isNotEmpty() }
        // The folder from clientState is stored with c1 as its only member.
        assertEquals("Work" to setOf("c1"), runBlocking { lists.loadAllChats().single().name to lists.getChatIdsInList("f1") })
    }
}
