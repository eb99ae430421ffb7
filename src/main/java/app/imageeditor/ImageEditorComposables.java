/*
 * Holds two composable lambda instances, created once when the class loads, that wrap PainterIcon
 * and DeleteIcon. Each uses the same key its wrapped lambda passes to traceEventStart.
 */
package app.imageeditor;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ImageEditorComposables {
   public static final ComposableLambda painterIconLambda = ComposableLambdaKt.composableLambdaInstance(-755079608, false, PainterIcon.INSTANCE);
   public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-567493150, false, DeleteIcon.INSTANCE);
}
