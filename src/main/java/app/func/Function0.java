package app.func;

import app.annotations.ContentLambda;

/**
 * Zero-argument callback; the result is untyped, so callers cast it.
 */
public interface Function0 extends ContentLambda {
    Object invoke();
}
