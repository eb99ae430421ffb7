package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.threading.SimpleExecutor;
import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Helpers over ListenableFuture used by the camera and player code: chaining, result forwarding
 * into a Completer, and wrappers that do or do not pass cancellation on to their source.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static ListenableFuture immediateFuture(Object value) {
        return Futures.immediateFuture(value);
    }

    /** The same future as a DelegatingFuture, so listeners and chaining can be added to it. */
    public static DelegatingFuture wrap(ListenableFuture future) {
        return DelegatingFuture.wrap(future);
    }

    /** Waits for the value through interrupts; the thread's interrupt flag is restored afterwards. */
    public static Object getResult(ListenableFuture future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs function on input's value and follows the future it returns; cancelling the result cancels both. */
    public static ListenableFuture transformAsync(ListenableFuture input, AsyncFunction function, Executor executor) {
        ChainedFuture chained = new ChainedFuture(function, input);
        input.addListener(chained, executor);
        return chained;
    }

    public static ListenableFuture transform(ListenableFuture input, Function function, Executor executor) {
        return transformAsync(input, value -> immediateFuture(function.apply(value)), executor);
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }

    /** Completes completer with future's outcome; cancelling the completer's future cancels future too. */
    public static void propagate(ListenableFuture future, CallbackToFutureAdapter.Completer completer) {
        forwardResult(true, future, completer, SimpleExecutor.directExecutor());
    }

    /**
     * Sets completer from future's value, failure or cancellation once future is done. With
     * propagateCancellation, cancelling the completer's future also cancels future.
     */
    public static void forwardResult(boolean propagateCancellation, ListenableFuture future,
            CallbackToFutureAdapter.Completer completer, Executor executor) {
        future.getClass();
        completer.getClass();
        executor.getClass();
        future.addListener(() -> {
            try {
                completer.set(getResult(future));
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (RuntimeException | Error e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> future.cancel(true), SimpleExecutor.directExecutor());
        }
    }

    /** A future that follows future's outcome but whose cancellation leaves future running. */
    public static ListenableFuture nonCancellationPropagating(ListenableFuture future) {
        future.getClass();
        if (future.isDone()) {
            return future;
        }
        return CallbackToFutureAdapter.getFuture(completer -> {
            forwardResult(false, future, completer, SimpleExecutor.directExecutor());
            return "nonCancellationPropagating[" + future + "]";
        });
    }
}
