/*
 * Eight-argument ContentLambda function type; invoke takes eight untyped Object arguments and
 * returns an Object result.
 */
package app.func;

import app.annotations.ContentLambda;

public interface Function8 extends ContentLambda {
    Object invoke(
            Object arg1,
            Object arg2,
            Object arg3,
            Object arg4,
            Object arg5,
            Object arg6,
            Object arg7,
            Object arg8);
}
