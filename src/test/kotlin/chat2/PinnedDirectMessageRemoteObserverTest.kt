/*
 * Feeds PinnedDirectMessageRemoteObserver from a Proxy-built SocketRepository whose flows emit
 * fixed pin, unpin and sync events. What reaches a Proxy-built ChatRepository is recorded in pins,
 * keyed by chat id. The three jobs run one after another in a single runBlocking test. Each
 * assertion reads the list the earlier steps left behind.
 */
package chat2

import dataModel.ChatPinnedMessagesSyncEvent
import dataModel.PinnedDirectMessageEvent
import dataModel.UnpinnedDirectMessageEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository
import repository.SocketRepository

@RunWith(RobolectricTestRunner::class)
class PinnedDirectMessageRemoteObserverTest {
    private val pins = mutableMapOf<String, MutableList<String>>()

    /** A ChatRepository that keeps pinned ids in [pins]. */
    private val chats = Proxy.newProxyInstance(ChatRepository::class.java.classLoader, arrayOf(ChatRepository::class.java)) { _, m, a ->
        val list = pins.getOrPut(a[0] as String) { mutableListOf() }
        @Suppress("UNCHECKED_CAST")
        when (m.name) {
            "pinMessageIfAbsent" -> if (a[1] in list) false else list.add(a[1] as String)
            "unpinMessageIfPresent" -> list.remove(a[1] as String)
            "replacePinnedMessageIds" -> { list.clear(); list.addAll(a[1] as List<String>); Unit }
            else -> error(m.name)
        }
    } as ChatRepository

    /** A socket that delivers one pin of m1 and m2, one unpin of m1, and a sync of chat c2. */
    private val socket = Proxy.newProxyInstance(SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java)) { _, m, _ ->
        when (m.name) {
            "observePinnedDirectMessage" -> flowOf(PinnedDirectMessageEvent("c1", "m1"), PinnedDirectMessageEvent("c1", "m2"), PinnedDirectMessageEvent("c1", "m1"))
            "observeUnpinnedDirectMessage" -> flowOf(UnpinnedDirectMessageEvent("c1", "m1"))
            "observeChatPinnedMessagesSynced" -> flowOf(ChatPinnedMessagesSyncEvent("c2", listOf("x")))
            "snapshotChatPinnedMessagesSynced" -> listOf(ChatPinnedMessagesSyncEvent("c2", listOf("y", "z")))
            else -> error(m.name)
        }
    } as SocketRepository

    @Test
    fun socketPinEventsReachTheStoredPins() = runBlocking {
        val observer = PinnedDirectMessageRemoteObserver(socket, chats)
        ObservePinnedDirectMessagesJob(observer).execute()
        // Three pin events give two ids, because pinMessageIfAbsent refuses the second m1.
        assertEquals(listOf("m1", "m2"), pins["c1"])
        ObserveUnpinnedDirectMessagesJob(observer).execute()
        // Unpinning m1 leaves only m2.
        assertEquals(listOf("m2"), pins["c1"])
        // The snapshot replaces the list the live sync event wrote.
        with(SyncPinnedMessagesJob(observer)) { execute() }
        assertEquals(listOf("y", "z"), pins["c2"])
    }
}
