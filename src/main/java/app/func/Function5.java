/*
 * Five-argument function type extending ContentLambda, not Kotlin's Function like
 * Function0–Function4.
 */
package app.func;

import app.annotations.ContentLambda;

public interface Function5 extends ContentLambda {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
