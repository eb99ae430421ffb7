/*
 * Adapts a Callable into a one-shot RunnableScheduledFuture backed by a ListenableFuture, whose
 * task can be removed from an Android Handler. run() and cancellation race through completerRef,
 * and whichever takes the completer first decides the outcome. Cancellation also removes the task
 * from the handler. The other Future methods delegate to the inner future, and the Delayed methods
 * derive the wait from a wall-clock deadline.
 */
package app.threading;

import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedFuture implements RunnableScheduledFuture {
    public final ListenableFuture future;
    public final Callable callable;
    /**
     * Holds the completer until run() or the cancellation listener claims it with getAndSet(null),
     * so at most one of them acts.
     */
    public final AtomicReference completerRef = new AtomicReference<>(null);
    /**
     * Absolute deadline in System.currentTimeMillis() time, not a relative delay.
     */
    public final long runAtMillis;

    public DelayedFuture(Handler handler, long runAtMillis, Callable callable) {
        this.runAtMillis = runAtMillis;
        this.callable = callable;
        // run() completes the future only when completerRef holds a completer. Cancelling the
        // future clears it and takes this task off the handler.
        this.future = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(completer -> {
            completer.addCancellationListener(() -> {
                // getAndSet(null) lets cancellation proceed only if run() has not already taken
                // the completer. A second cancel finds null and does nothing.
                if (this.completerRef.getAndSet(null) != null) {
                    handler.removeCallbacks(this);
                }
            }, app.threading.SimpleExecutor.directExecutor());
            this.completerRef.set(completer);
            // The returned string only labels the future for debugging.
            return "HandlerScheduledFuture-" + callable;
        });
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Delayed
    public final int compareTo(Object obj) {
        // Orders tasks by remaining delay in milliseconds, so earlier deadlines sort first. A
        // non-Delayed argument throws ClassCastException.
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        // If run() never completes the future, get() waits until cancelled or interrupted.
        return this.future.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        // Goes negative once the deadline has passed. convert truncates, so with 1500 ms left
        // getDelay(SECONDS) returns 1.
        return timeUnit.convert(this.runAtMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.RunnableFuture, java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override // java.util.concurrent.RunnableFuture, java.util.concurrent.Future
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override // java.util.concurrent.RunnableScheduledFuture
    public final boolean isPeriodic() {
        // One-shot: run() clears the completer, so a second run() does nothing.
        return false;
    }

    @Override // java.util.concurrent.RunnableFuture, java.lang.Runnable
    public final void run() {
        // Completes the future at most once, with the callable's result or its failure.
        Completer completer = (Completer) this.completerRef.getAndSet(null);
        if (completer != null) {
            try {
                completer.set(this.callable.call());
            } catch (Exception exception) {
                completer.setException(exception);
            }
        }
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, java.util.concurrent.ExecutionException, TimeoutException {
        return this.future.get(timeout, unit);
    }
}
