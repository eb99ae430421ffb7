/*
 * Six-argument function type extending ContentLambda; invoke returns an untyped Object.
 */
package app.func;

import app.annotations.ContentLambda;

public interface Function6 extends ContentLambda {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
