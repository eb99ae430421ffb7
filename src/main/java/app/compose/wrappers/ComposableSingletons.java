/*
 * Creates one shared composable lambda at class load, wrapping Admin.INSTANCE with a fixed integer
 * key and tracking turned off.
 */
package app.compose.wrappers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract
class ComposableSingletons {
    public static final
    ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(
            -1341700543, false, Admin.INSTANCE);
}
