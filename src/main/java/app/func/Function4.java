package app.func;

import app.annotations.ContentLambda;

/**
 * Four-argument callback; arguments and result are untyped Objects.
 */
public interface Function4 extends ContentLambda {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
