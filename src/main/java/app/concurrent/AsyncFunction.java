package app.concurrent;

import M2.y_2;

import java.util.concurrent.ExecutionException;

/**
 * Produces a y_2 future from an input value. apply may block and throw.
 */
public interface AsyncFunction {
    y_2 apply(Object obj) throws InterruptedException, ExecutionException;
}
