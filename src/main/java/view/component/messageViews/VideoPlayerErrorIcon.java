/*
 * Draws a 20 dp icon from the painter for AppUtils.themeSlotB(), with no content description and
 * tinted with the Material theme's error color. The single shared INSTANCE serves as the body of a
 * composable lambda.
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

import app.core.AppUtils;
import app.ui.text.PainterResources;

public final class VideoPlayerErrorIcon implements kotlin.jvm.functions.Function2 {
    public static final VideoPlayerErrorIcon INSTANCE = new VideoPlayerErrorIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the two low flag bits equal 2 and the composer reports
        // skipping; with changed = 6, 6 & 3 = 2, so a skipping composer jumps to the group end.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls run only while a trace is in progress, and the start and end calls
            // stay paired on this path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1006770510, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-1006770510.<anonymous> (VideoPlayerPage.kt:502)");
            }
            Painter painterResource = PainterResources.loadPainter(AppUtils.themeSlotB(), composer, 0);
            // The color is read from MaterialTheme during composition, so a change of color scheme
            // recomposes this icon with the new error color.
            long errorColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
            IconKt.Icon_ww6aTOc_3(painterResource, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) ((float) 20)), errorColor, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
