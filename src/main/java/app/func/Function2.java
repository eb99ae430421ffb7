package app.func;

import app.annotations.ContentLambda;

/**
 * Two-argument callback; arguments and result are untyped Objects.
 */
public interface Function2 extends ContentLambda {
    Object invoke(Object arg1, Object arg2);
}
