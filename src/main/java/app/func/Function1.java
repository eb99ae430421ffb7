package app.func;

import app.annotations.ContentLambda;

/**
 * One-argument callback; argument and result are untyped Objects.
 */
public interface Function1 extends ContentLambda {
    Object invoke(Object arg1);
}
