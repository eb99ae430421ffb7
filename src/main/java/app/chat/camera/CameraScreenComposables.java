/*
 * Creates one ComposableLambda per icon drawer, once at class load, so every composition reuses
 * the same instances.
 */
package app.chat.camera;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable lambda singletons of the capture camera screen
public abstract class CameraScreenComposables {

    /**
     * Each key matches the one the wrapped body uses in its trace events, and false is passed as
     * the tracked flag.
     */
    public static final ComposableLambda lambdaCloseWhite =
            ComposableLambdaKt.composableLambdaInstance(1001320031, false, CloseIconLambda.INSTANCE);

    public static final ComposableLambda lambdaCameraSwitch =
            ComposableLambdaKt.composableLambdaInstance(-416979755, false, CameraSwitchIconComposable.INSTANCE);

    public static final ComposableLambda lambdaCloseTrace =
            ComposableLambdaKt.composableLambdaInstance(-1012470485, false, CloseIconComposable.INSTANCE);

    public static final ComposableLambda lambdaPainterIcon =
            ComposableLambdaKt.composableLambdaInstance(-1808605371, false, PainterIconComposable.INSTANCE);
}
