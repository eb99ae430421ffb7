/*
 * Stateless composable body for a bottom sheet's drag handle, shared through instance and wrapped
 * in ComposableSingletons. It skips when the low two bits of changed equal 2 and the composer
 * reports skipping. Otherwise it draws the DragHandle from BottomSheetDefaults with null and zero
 * arguments, bracketed by trace start and end calls only while tracing is active.
 */
package app.startup2;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class DragHandleLambda implements kotlin.jvm.functions.Function2 {
    public static final DragHandleLambda instance = new DragHandleLambda();

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) changed).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1416046870, intValue, -1, "com.sky.faraBank.appContent.app.ComposableSingletons$AppKt.lambda$-1416046870.<anonymous> (App.kt:785)");
            }
            BottomSheetDefaults.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
