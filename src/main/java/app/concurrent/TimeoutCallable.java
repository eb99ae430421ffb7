/*
 * Fails the completer with a TimeoutException that names the watched future and its timeout;
 * DroppedEventsTask schedules it for after the timeout, and a CancelRunnable cancels that schedule
 * if the future finishes first.
 */
package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutCallable implements Callable {
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final ListenableFuture future;
    public final long timeoutMillis;

    public TimeoutCallable(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, ListenableFuture futureResult, long timeoutMillis) {
        this.completer = completer;
        this.future = futureResult;
        this.timeoutMillis = timeoutMillis;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Returns what setException returns, so the result shows whether this timeout actually
        // completed the future.
        return this.completer.setException(new TimeoutException("Future[" + this.future + "] is not done within " + this.timeoutMillis + " ms."));
    }
}
