package app.concurrent;

import M2.y_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Forwards every call to delegate. Subclasses may override cancel and both get methods.
 */
public class DelegatingFuture implements y_2 {
    /**
     * ChainedFuture reports failures through completer and checks it for null before use.
     */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final y_2 delegate;

    /**
     * An argument that is already a DelegatingFuture is returned as is, so it is not wrapped
     * twice.
     */
    public static DelegatingFuture wrap(y_2 futureResult) {
        return futureResult instanceof DelegatingFuture ? (DelegatingFuture) futureResult : new DelegatingFuture(futureResult);
    }

    @Override // M2.y_2
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return this.delegate.cancel(mayInterrupt);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override // M2.y_2
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // M2.y_2
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    public DelegatingFuture() {
        this.delegate = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new T2.d_2(this, 17));
    }

    public DelegatingFuture(y_2 futureResult) {
        // getClass() makes a null future fail here with NullPointerException.
        futureResult.getClass();
        this.delegate = futureResult;
    }
}
