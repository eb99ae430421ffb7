/*
 * Tests MessageCache against a proxy repository that serves 150 or 600 messages of one chat, where
 * message i has sortId i and createdAt i·1000. It checks paging back from the oldest cached time,
 * stopping after a short page, and ignoring cached messages that have no time. It also checks the
 * 500-message cap on added messages against the pages loaded from history.
 */
package app.chat2

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ChatRepository

@RunWith(RobolectricTestRunner::class)
class MessageCacheTest {
    private fun msg(i: Int) = Message(id = "m$i", sortId = i.toLong(), chatId = "c", type = MessageType.TEXT,
        status = MessageStatus.SENT, createdAt = i * 1000L)

    /** A ChatRepository whose loadOlderMessages serves [history] before the asked time, newest first. */
    private fun repository(history: List<Message>, asked: MutableList<Long>) = Proxy.newProxyInstance(
        ChatRepository::class.java.classLoader, arrayOf(ChatRepository::class.java)
    ) { _, method, args ->
        check(method.name == "loadOlderMessages") { method.name }
        val before = args[1] as Long
        // The requested cut-off time is recorded on every call, so the tests can check which pages
        // were asked for.
        asked += before
        history.filter { it.createdAt!! < before }.sortedByDescending { it.createdAt }.take((args[2] as Long).toInt())
    } as ChatRepository

    @Test
    fun loadOlderPagesBackFromTheOldestCachedMessageUntilAShortPage() = runBlocking {
        val asked = mutableListOf<Long>()
        val cache = MessageCache("c", repository((1..150).map(::msg), asked), { _: Any?, _: Any? -> Unit })
        cache.addMessage(msg(151))

        assertTrue(cache.loadOlder())
        assertFalse(cache.loadOlder())
        // Once the history is exhausted the repository is not asked again.
        assertFalse(cache.loadOlder())

        // With m151 cached, the first page before 151000 holds m150 down to m51, a full page of
        // 100, so it returns true. The next page before 51000 gets only m50 to m1, 50 messages, so
        // it returns false and no further requests follow.
        assertEquals(listOf(151_000L, 51_000L), asked)
        assertEquals(151, cache.getPaginationState().messageCount)
        assertEquals("m1", cache.getSortedMessages().first().id)
    }

    @Test
    fun aCachedMessageWithoutTimeDoesNotMoveThePageStart() = runBlocking {
        val asked = mutableListOf<Long>()
        val cache = MessageCache("c", repository((1..150).map(::msg), asked), { _: Any?, _: Any? -> Unit })
        cache.addMessage(msg(151))
        // m152 has no createdAt, so the oldest cached time is still m151's 151000.
        cache.addMessage(msg(152).copy(createdAt = null))

        assertTrue(cache.loadOlder())
        assertEquals(listOf(151_000L), asked)
    }

    @Test
    fun anOlderPageLoadedIntoAFullCacheIsKept() = runBlocking {
        val cache = MessageCache("c", repository((1..600).map(::msg), mutableListOf()), { _: Any?, _: Any? -> Unit })
        (101..600).forEach { cache.addMessage(msg(it)) }

        cache.loadOlder()
        // The 500 added messages fill the cache, and the 100 older ones loaded after them are all
        // kept, which gives 600 with m1 first.
        assertEquals(600, cache.getPaginationState().messageCount)
        assertEquals("m1", cache.getSortedMessages().first().id)
    }

    @Test
    fun cacheKeepsTheNewestFiveHundred() {
        val cache = MessageCache("c", repository(emptyList(), mutableListOf()), { _: Any?, _: Any? -> Unit })
        (1..503).forEach { cache.addMessage(msg(it)) }
        val sorted = cache.getSortedMessages()
        assertEquals(500, sorted.size)
        // Adding 503 messages drops the three oldest, m1 to m3.
        assertEquals("m4", sorted.first().id)
    }
}
