/*
 * Counts the server's error events (bad:request, internal:server:error) by event name, as the
 * socket event handler records them before handing them to the call service.
 */
package socket

import app.logging.Log2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object ServerErrorTracker {
    private val counts = ConcurrentHashMap<String, AtomicInteger>()

    /** Adds one to [eventName]'s count and returns the new count. */
    fun record(eventName: String): Int {
        val count = counts.computeIfAbsent(eventName) { AtomicInteger() }.incrementAndGet()
        Log2.warn("ServerErrorTracker: $eventName #$count")
        return count
    }
}
