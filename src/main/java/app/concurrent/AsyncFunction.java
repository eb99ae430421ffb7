package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Produces a ListenableFuture future from an input value. apply may block and throw.
 */
public interface AsyncFunction {
    ListenableFuture apply(Object obj) throws InterruptedException, ExecutionException;
}
