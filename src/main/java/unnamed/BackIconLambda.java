/*
 * Draws a black back-arrow icon with no content description for the location viewer screen, as a
 * shared composable lambda body.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class BackIconLambda implements Function2 {
    /**
     * One shared instance; it captures nothing, so every use can reuse it.
     */
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public BackIconLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        // When the changed value reports nothing new and the composer may skip, the group is
        // closed without drawing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            // This trace key matches the key backIconLambda is registered with in
            // LocationViewerLambdas.
            ComposerKt.traceEventStart(-244656111, i, -1, "ComposableSingletons$LocationViewerScreenKt.lambda$-244656111.<anonymous> (LocationViewerScreen.kt:70)");
        }

        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, Color.Companion.getBlack_0d7_KjU(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
