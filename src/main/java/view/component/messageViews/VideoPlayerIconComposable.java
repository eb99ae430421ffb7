/*
 * Draws a single 20 dp icon from a theme painter resource as a stateless composable lambda that
 * all callers share through one instance. It reads nothing but the composer and the change mask,
 * so the skip check alone decides whether anything is emitted.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.AppUtils;
import app.ui.text.PainterResources;

public final class VideoPlayerIconComposable implements Function2 {
    /**
     * The class has no fields, so one shared object can serve every call site.
     */
    public static final VideoPlayerIconComposable INSTANCE = new VideoPlayerIconComposable();

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int i = ((Number) param2).intValue();
        // When the mask reports no change and the composer allows skipping, the whole group is
        // skipped and the icon already in the composition stays as it is.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2014653580, i, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$2014653580.<anonymous> (VideoPlayerPage.kt:484)");
            }

            Painter painter = PainterResources.painterResource(AppUtils.themeSlotB(), composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            float dpSize = 20f;
            Modifier iconModifier = SizeKt.size_3ABfNKs(companion, dpSize);

            long tint = 0;
            int allContentDescription = 0x1b0;
            // A null content description leaves the icon unannounced by accessibility services,
            // and the size modifier built above fixes its bounds.
            IconKt.Icon_ww6aTOc_3(painter, null, iconModifier, tint, composer, allContentDescription, 8);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
