/*
 * Draws a 20 dp icon from the painter for AppUtils.themeSlotQ(), with no content description. It
 * uses the same skip and trace handling as VideoPlayerErrorIcon, but passes 0L as the color and 8
 * as the final Icon argument instead of a theme color.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import app.core.AppUtils;
import app.ui.text.PainterResources;

public final class VideoPlayerIcon implements kotlin.jvm.functions.Function2 {
    public static final VideoPlayerIcon INSTANCE = new VideoPlayerIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // With changed = 2, 2 & 3 = 2, so a skipping composer skips the whole body, tracing
        // included.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1008519100, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-1008519100.<anonymous> (VideoPlayerPage.kt:422)");
            }
            // The painter is loaded again on every composition that is not skipped.
            Painter painterResource = PainterResources.loadPainter(AppUtils.themeSlotQ(), composer, 0);
            IconKt.Icon_ww6aTOc_3(painterResource, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) ((float) 20)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
