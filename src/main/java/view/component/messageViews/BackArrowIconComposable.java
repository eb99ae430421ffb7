/*
 * Draws the auto-mirrored filled back arrow in white, so it flips in right-to-left layouts.
 * ViewerComposableLambdas wraps INSTANCE under key 407963022, the key this body also reports to
 * tracing.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class BackArrowIconComposable implements kotlin.jvm.functions.Function2 {
    public static final BackArrowIconComposable INSTANCE = new BackArrowIconComposable();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // Skips the whole group only when the low two changed bits equal 2 and the composer is
        // skipping; otherwise the arrow is drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(407963022, intValue, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$407963022.<anonymous> (PhotoViewerPage.kt:193)");
            }
            // Unlike the drawable-based icons here, this uses a vector from the Material icons
            // library and a fixed white color that does not come from the theme.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
