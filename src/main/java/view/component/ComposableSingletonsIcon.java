/*
 * Registers the single ProfileIconContent instance as a composable lambda once, at class load,
 * under the same key its trace events use.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsIcon {
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-1321073101, false, ProfileIconContent.INSTANCE);
}
