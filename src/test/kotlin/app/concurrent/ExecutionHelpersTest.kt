/*
 * Tests two execution helpers. CancelRunnable, run on a scheduled timeout, cancels it before its
 * delay passes. SimpleExecutor runs tasks inline on the caller in mode 0 and on another thread in
 * mode 1.
 */
package app.concurrent

import app.threading.SimpleExecutor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ExecutionHelpersTest {
    @Test
    fun cancelRunnableStopsTheScheduledTimeoutBeforeItFires() {
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        try {
            val fired = AtomicBoolean(false)
            val timeout = scheduler.schedule({ fired.set(true) }, 200, TimeUnit.MILLISECONDS)
            // Runs directly on the test thread at once, well inside the 200 ms delay, so the task
            // is cancelled before it could fire.
            CancelRunnable(timeout, 0).run()
            // Sleeping for twice the delay would let the timeout fire if the cancel had not
            // worked.
            Thread.sleep(400)
            assertTrue(timeout.isCancelled)
            assertFalse(fired.get())
        } finally {
            scheduler.shutdownNow()
        }
    }

    @Test
    fun inlineModeRunsInSubmissionOrderOnTheCallerAndOtherModesOnANewThread() {
        val order = mutableListOf<Int>()
        val inline = SimpleExecutor(0)
        inline.execute { order += 1 }
        inline.execute { order += 2 }
        // Both lambdas have already run when execute returns, in call order, so no wait is needed.
        assertEquals(listOf(1, 2), order)

        var worker: Thread? = null
        val done = CountDownLatch(1)
        SimpleExecutor(1).execute { worker = Thread.currentThread(); done.countDown() }
        // The latch makes the worker's write visible to this thread and limits the wait to two
        // seconds.
        assertTrue(done.await(2, TimeUnit.SECONDS))
        assertNotSame(Thread.currentThread(), worker)
    }
}
