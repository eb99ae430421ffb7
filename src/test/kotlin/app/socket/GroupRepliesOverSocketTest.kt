/*
 * Runs the app's group queries through SocketRepository over a recording chat socket on a Koin
 * graph. It then plays the server's reply straight into the chat socket's event handler and checks
 * what the waiting query returns. start() records every outgoing event name in frames and swaps in
 * a GroupFenceRepository proxy that records put calls. Each query test waits until its request's
 * event name appears in frames before answering.
 */
package app.socket

import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import dataModel.GroupFence
import dataModel.GroupSocketQueryResult
import events.SocketEventType
import java.lang.reflect.Proxy
import json.MessageJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.GroupFenceRepository
import repository.SocketRepository

/**
 * The server's group replies under the names the stand-in server gives them: the fence ack, group not found, fence
 * mismatch and message not found, answered to the app's own group queries over a recording chat socket.
 */
@RunWith(RobolectricTestRunner::class)
class GroupRepliesOverSocketTest : AppKoinPageTest() {
    /**
     * Both lists are thread-safe because queries run on Dispatchers.IO while the test thread reads
     * them.
     */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val storedFences = java.util.concurrent.CopyOnWriteArrayList<GroupFence>()

    // A connected socket that records the events going out; the fence store records what is put.
    private fun start(): Koin {
        val fences = Proxy.newProxyInstance(GroupFenceRepository::class.java.classLoader, arrayOf(GroupFenceRepository::class.java)) { _, m, args ->
            if (m.name == "put") storedFences += args[0] as GroupFence
            // get never finds a stored fence, and every other method returns Unit.
            if (m.name == "get") null else Unit
        } as GroupFenceRepository
        // Each outgoing event name is added to frames, and the module puts the recording fence
        // store into the graph.
        val koin = startOverRecordingSocket({ event, _ -> frames += event }, "", module { single { fences } })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true
        return koin
    }

    // The server's [type] frame with [status] and [data], as the stand-in's reply() sends it.
    private fun Koin.answer(type: SocketEventType, status: String, data: String) =
        (get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler
            .handleMessage(type, MessageJson("""{"event":"${type.eventName}","status":"$status","data":$data}"""))

    /**
     * These fence fields are shared by the ack and mismatch frames: epoch 3, hashes p and d, and
     * members me and u2.
     */
    private val fence = """"epoch":3,"participantHash":"p","deviceHash":"d","userIds":["me","u2"]"""

    @Test
    fun theFenceAckAnswersTheFenceQuery() = runBlocking {
        val koin = start()
        val query = async(Dispatchers.IO) { koin.get<SocketRepository>().requestGroupFence("g1") }
        // The test waits for the GROUP_FENCE frame first, because a reply sent before the request
        // has gone out could find no waiter.
        waitFor { SocketEventType.GROUP_FENCE.eventName in frames }
        koin.answer(SocketEventType.GROUP_FENCE_ACK, "success", """{"groupId":"g1",$fence}""")
        assertEquals(GroupSocketQueryResult.Success(GroupFence("g1", 3, "p", "d", listOf("me", "u2"))), query.await())
    }

    @Test
    fun groupNotFoundAnswersTheWaitingQueryAsNotFound() = runBlocking {
        val koin = start()
        val query = async(Dispatchers.IO) { koin.get<SocketRepository>().requestGroupFence("g9") }
        waitFor { SocketEventType.GROUP_FENCE.eventName in frames }
        // GROUP_NOTFOUND comes with status error and only the group id, yet it resolves the fence
        // query as NotFound for g9.
        koin.answer(SocketEventType.GROUP_NOTFOUND, "error", """{"groupId":"g9"}""")
        assertEquals(GroupSocketQueryResult.NotFound("g9"), query.await())
    }

    @Test
    fun aFenceMismatchStoresTheServersFence() {
        val koin = start()
        // No query is waiting here; the mismatch alone must put the server's fence into the store.
        koin.answer(SocketEventType.GROUP_FENCE_MISMATCH, "error", """{"groupId":"g1",$fence,"clientMessageId":"c1"}""")
        waitFor { storedFences.isNotEmpty() }
        assertEquals(GroupFence("g1", 3, "p", "d", listOf("me", "u2")), storedFences.single())
    }

    @Test
    fun messageNotFoundFailsTheWaitingDelete() = runBlocking {
        val koin = start()
        val delete = async(Dispatchers.IO) { koin.get<SocketRepository>().deleteGroupMessages("g1", listOf("m9")) }
        waitFor { SocketEventType.GROUP_DELETE_MESSAGE.eventName in frames }
        // A missing message makes the pending delete for g1 come back as Failed.
        koin.answer(SocketEventType.GROUP_MESSAGE_NOTFOUND, "error", """{"groupId":"g1","messageId":"m9"}""")
        assertEquals(GroupSocketQueryResult.Failed, delete.await())
    }
}
