/*
 * Wraps a ListenableFuture and forwards every Future operation to it. The no-argument constructor
 * instead creates its own delegate through CallbackToFutureAdapter and keeps the completer, so
 * that subclasses such as ChainedFuture can finish it.
 */
package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DelegatingFuture implements ListenableFuture {
    /**
     * Stays null when the wrapping constructor is used; only the no-argument constructor's
     * resolver sets it.
     */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final ListenableFuture delegate;

    /**
     * Returns the argument unchanged when it is already a DelegatingFuture, so no second wrapper
     * layer is added.
     */
    public static DelegatingFuture wrap(ListenableFuture futureResult) {
        return futureResult instanceof DelegatingFuture ? (DelegatingFuture) futureResult : new DelegatingFuture(futureResult);
    }

    @Override // ListenableFuture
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

    @Override // ListenableFuture
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // ListenableFuture
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    public DelegatingFuture() {
        // The completer is kept so that subclasses can set this future's outcome.
        this.delegate = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(completer -> {
            this.completer = completer;
            // The returned string serves as the adapter's debug description of the future.
            return "FutureChain[" + this + "]";
        });
    }

    public DelegatingFuture(ListenableFuture futureResult) {
        // getClass throws NullPointerException at once when the wrapped future is null.
        futureResult.getClass();
        this.delegate = futureResult;
    }
}
