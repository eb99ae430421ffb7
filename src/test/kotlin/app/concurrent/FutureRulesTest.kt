/*
 * Checks the chaining rules of FutureUtils over settable futures. Every chain uses a direct
 * executor, so functions run synchronously on the thread that completes the input. A
 * transformAsync chain follows the future its function returns. Input failures and cancellations
 * reach the chain, and cancelling a chain cancels its running step. nonCancellationPropagating
 * shields its source from a cancel. propagate ties a completer's future to a source in both
 * directions.
 */
package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.threading.SimpleExecutor
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.io.IOException
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class FutureRulesTest {
    private val direct = SimpleExecutor.directExecutor()

    /**
     * Returns null for a successful future and the unwrapped cause for a failed one. A cancelled
     * future throws CancellationException, which is not caught and so fails the test.
     */
    private fun causeOf(future: ListenableFuture<*>): Throwable? =
        try {
            future.get(); null
        } catch (e: ExecutionException) {
            e.cause
        }

    @Test
    fun chainedFutureFollowsTheFunctionsFuture() {
        val input = SettableFuture.create<Any?>()
        val inner = SettableFuture.create<Any?>()
        val chained = FutureUtils.transformAsync(input, { value -> assertEquals(2, value); inner }, direct)
        input.set(2)
        // The input is set, but the chain stays pending until the inner future returned by the
        // function completes.
        assertFalse(chained.isDone)
        inner.set("done")
        assertEquals("done", chained.get())
    }

    @Test
    fun inputFailureReachesTheChainUnwrapped() {
        val input = SettableFuture.create<Any?>()
        val chained = FutureUtils.transform(input, { fail("function must not run"); it }, direct)
        val failure = IOException("disk")
        input.setException(failure)
        // assertSame, not assertEquals: the exact exception object must arrive, not a wrapper
        // around it.
        assertSame(failure, causeOf(chained))
    }

    @Test
    fun cancellingTheChainCancelsTheRunningStep() {
        val input = SettableFuture.create<Any?>()
        val inner = SettableFuture.create<Any?>()
        val chained = FutureUtils.transformAsync(input, { inner }, direct)
        input.set(1)
        // The running step is inner here, because the input already completed and the function
        // returned it.
        assertTrue(chained.cancel(true))
        assertTrue(inner.isCancelled)
    }

    @Test
    fun aCancelledInputCancelsTheChain() {
        val input = SettableFuture.create<Any?>()
        val chained = FutureUtils.transformAsync(input, { fail("function must not run"); input }, direct)
        // Cancelling the input means the function never runs, and the chain ends cancelled rather
        // than failed.
        input.cancel(false)
        assertTrue(chained.isCancelled)
    }

    @Test
    fun nonCancellationPropagatingLeavesTheSourceRunning() {
        val source = SettableFuture.create<Any?>()
        val wrapper = FutureUtils.nonCancellationPropagating(source)
        wrapper.cancel(true)
        assertFalse(source.isCancelled)

        val source2 = SettableFuture.create<Any?>()
        val wrapper2 = FutureUtils.nonCancellationPropagating(source2)
        source2.set("v")
        assertEquals("v", wrapper2.get())
    }

    @Test
    fun propagateCancelsTheSourceWhenTheCompletersFutureIsCancelled() {
        val source = SettableFuture.create<Any?>()
        // The completer's future is the target; the returned "t" only serves as the adapter's tag.
        val target = CallbackToFutureAdapter.getFuture<Any?> { completer -> FutureUtils.propagate(source, completer); "t" }
        target.cancel(true)
        assertTrue(source.isCancelled)

        val source2 = SettableFuture.create<Any?>()
        val target2 = CallbackToFutureAdapter.getFuture<Any?> { completer -> FutureUtils.propagate(source2, completer); "t" }
        val failure = IllegalStateException("x")
        source2.setException(failure)
        assertSame(failure, causeOf(target2))
    }
}
