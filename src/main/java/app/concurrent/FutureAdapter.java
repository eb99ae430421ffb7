/*
 * Offers resolver and async-function behaviour over one stored ListenableFuture, with the variant
 * choosing which. As a resolver, variant 0 forwards the future's result, and other variants
 * complete with null once the future finishes. As an AsyncFunction, it waits on the stored future
 * and returns a future obtained from the value.
 */
package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class FutureAdapter implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, AsyncFunction {

    public final int variant;
    public final ListenableFuture future;



    public FutureAdapter(ListenableFuture futureResult, int i) {
        this.variant = i;
        this.future = futureResult;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        switch (this.variant) {
            case 0:
                java.util.concurrent.Executor executor = app.threading.SimpleExecutor.directExecutor();
                ListenableFuture futureResult = this.future;
                FutureUtils.forwardResult(false, futureResult, completer, executor);
                return "nonCancellationPropagating[" + futureResult + "]";
            default:
                // The listener completes with null on success, failure or cancellation alike,
                // since it never looks at the future's outcome.
                SetResultRunnable setResultRunnable = new SetResultRunnable(completer, 0);
                java.util.concurrent.Executor executor2 = app.threading.SimpleExecutor.directExecutor();
                ListenableFuture futureResult2 = this.future;
                futureResult2.addListener(setResultRunnable, executor2);
                return "transformVoidFuture [" + futureResult2 + "]";
        }
    }

    @Override // app.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) throws InterruptedException, ExecutionException {
        switch (this.variant) {
            case 2:
                D.h_2 previous = (D.h_2) obj;
                // get blocks until the stored future is done and rethrows its failure as
                // ExecutionException; variant 2 calls a() on the value, and every other variant
                // calls b().
                return ((D.h_2) this.future.get()).a();
            default:
                Void ignored = (Void) obj;
                return ((D.h_2) this.future.get()).b();
        }
    }
}
