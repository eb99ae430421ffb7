/*
 * A stateless composable body shared through INSTANCE. ComposableSingletons wraps it once, under
 * the same key that tags its trace events.
 */
package app.content;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

// Draws the bottom sheet's default drag handle.
public final class DragHandleLambda implements kotlin.jvm.functions.Function2 {
    public static final DragHandleLambda INSTANCE = new DragHandleLambda();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        int $changed = ((Number) o1).intValue();
        // The body is skipped only when the low two bits of $changed report unchanged inputs and
        // the composer is skipping; otherwise it draws.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1416046870, $changed, -1, "com.example.app.appContent.app.ComposableSingletons$AppKt.lambda$-1416046870.<anonymous> (App.kt:868)");
            }
            // Passes null and zero in place of a modifier, size, shape and color rather than
            // supplying values of its own.
            BottomSheetDefaults.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, $composer, 196608, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
