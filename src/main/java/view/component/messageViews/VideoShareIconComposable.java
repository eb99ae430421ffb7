/*
 * Draws one 20 dp icon from a theme painter resource as a shared, stateless composable lambda. It
 * differs from VideoPlayerIconComposable only in the theme slot it reads, so sizing and tint stay
 * matched between the two icons.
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

public final class VideoShareIconComposable implements Function2 {
    /**
     * The class has no fields, so one shared instance serves every call site.
     */
    public static final VideoShareIconComposable INSTANCE = new VideoShareIconComposable();

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int i = ((Number) param2).intValue();
        // Skips the group when the mask reports no change and the composer permits skipping,
        // leaving the existing icon in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2090492141, i, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$2090492141.<anonymous> (VideoPlayerPage.kt:434)");
            }

            Painter painter = PainterResources.painterResource(AppUtils.themeSlotG(), composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            float dpSize = 20f;
            Modifier iconModifier = SizeKt.size_3ABfNKs(companion, dpSize);

            String contentDescription = null;
            int primitiveDefault = 0; // Used for long tint = 0
            int iconFlags = 0x1b0;

            // A null content description leaves the icon unannounced by accessibility services,
            // and the 20 dp size modifier fixes its bounds.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, iconModifier, (long) primitiveDefault, composer, iconFlags, 8);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
