/*
 * Tests SerialExecutor and DelayedFuture. The first test submits 200 tasks through the serial
 * executor onto a four-thread pool. A counter of running tasks catches any overlap, a list checks
 * the order and a latch is released by the last task; task 50 throws to show that one failure does
 * not stop the queue. The second test runs a DelayedFuture directly twice, then cancels another
 * before its posted time.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SerialExecutorTest {
    @Test
    fun tasksRunOneAtATimeInSubmissionOrderAndAFailureDoesNotStopTheRest() {
        val pool = Executors.newFixedThreadPool(4)
        try {
            val serial = SerialExecutor(pool)
            val order = Collections.synchronizedList(mutableListOf<Int>())
            // Raised when a task starts and lowered when it ends, so a value above 1 means two
            // tasks ran at once.
            val running = AtomicInteger()
            val overlap = AtomicInteger()
            val done = CountDownLatch(1)
            for (i in 0 until 200) {
                serial.execute {
                    if (running.incrementAndGet() > 1) overlap.incrementAndGet()
                    order += i
                    running.decrementAndGet()
                    // Thrown after its own bookkeeping, so 50 still appears in order, and tasks 51
                    // to 199 must still run.
                    if (i == 50) throw IllegalStateException("task failure")
                    if (i == 199) done.countDown()
                }
            }
            assertTrue(done.await(5, TimeUnit.SECONDS))
            assertEquals((0 until 200).toList(), order.toList())
            assertEquals(0, overlap.get())
        } finally {
            // shutdownNow sits in finally so the pool threads end even when an assert fails.
            pool.shutdownNow()
        }
    }

    @Test
    fun delayedFutureRunsItsCallableOnceAndNotAfterCancel() {
        val handler = Handler(Looper.getMainLooper())
        val calls = AtomicInteger()
        // Due now and run directly rather than through the handler.
        val task = DelayedFuture(handler, System.currentTimeMillis(), { calls.incrementAndGet() })
        task.run()
        task.run()
        // get returns the callable's result, 1, from the first increment; the second run did not
        // call it again.
        assertEquals(1, task.get())
        assertEquals(1, calls.get())

        val cancelled = DelayedFuture(handler, System.currentTimeMillis() + 1000, { calls.incrementAndGet() })
        handler.postDelayed(cancelled, 1000)
        // cancel(false) on a task that has not run returns true; idling past its 1000 ms delay and
        // a direct run both leave calls at 1.
        assertTrue(cancelled.cancel(false))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        cancelled.run()
        assertEquals(1, calls.get())
    }
}
