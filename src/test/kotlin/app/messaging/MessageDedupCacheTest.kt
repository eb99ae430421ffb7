/*
 * MessageDedupCache is a shared object, so marks persist across tests in the same JVM. A marked id
 * consumes once, and a blank id is never stored.
 */
package app.messaging

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageDedupCacheTest {
    @Test
    fun markedMessageIsConsumedOnceAndBlankIdsAreNeverStored() {
        MessageDedupCache.markSeen("chat-d1", "m1")
        assertTrue(MessageDedupCache.consume("chat-d1", "m1"))
        assertFalse(MessageDedupCache.consume("chat-d1", "m1"))
        MessageDedupCache.markSeen("chat-d1", " ")
        assertFalse(MessageDedupCache.consume("chat-d1", " "))
    }
}
