/*
 * Draws a 20 dp warning icon from Drawables.getWarning(), tinted with the current Material theme's
 * error color. The output matches PhotoErrorIconComposable, but this body reports its own trace
 * key, -1006770510. The painter and the color are resolved through the composer on every run that
 * is not skipped.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import resources.Drawables;

public final class VideoErrorIconComposable implements kotlin.jvm.functions.Function2 {
    public static final VideoErrorIconComposable INSTANCE = new VideoErrorIconComposable();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // Skips only when the low two changed bits equal 2 and the composer is skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1006770510, intValue, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-1006770510.<anonymous> (VideoPlayerPage.kt:486)");
            }
            Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(Drawables.getWarning(), composer, 0);
            // The color is read from the color scheme provided above this point, so a different
            // scheme changes the tint.
            long errorColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
            IconKt.Icon_ww6aTOc_3(painter, null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), errorColor, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
