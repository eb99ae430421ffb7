package app.func;

import app.annotations.ContentLambda;

/**
 * Three-argument callback; arguments and result are untyped Objects.
 */
public interface Function3 extends ContentLambda {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
