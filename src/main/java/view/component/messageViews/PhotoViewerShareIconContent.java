/*
 * Draws a painter icon from the theme slot that the video share icon also uses, tinted with the
 * color fixed at construction, as a composable lambda. Unlike the video icons, it passes no size
 * modifier, so its bounds are left to the Icon call.
 */
package view.component.messageViews;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.AppUtils;
import app.ui.text.PainterResources;

public final class PhotoViewerShareIconContent implements Function2 {
    /**
     * Packed Compose color value, passed through as the icon tint on every composition.
     */
    public final long colorValue;

    public PhotoViewerShareIconContent(long colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int i = ((Number) param2).intValue();
        // Skips the group when the mask reports no change and the composer allows skipping,
        // leaving the existing icon in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2053411257, i, -1, "view.component.messageViews.PhotoViewerAppBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoViewerPage.kt:943)");
            }

            int slotId = AppUtils.themeSlotG();
            Painter painter = PainterResources.painterResource(slotId, composer, 0);

            // String contentDescription, Modifier modifier, long tint
            String contentDescription = null;
            Modifier modifier = null;

            int iconFlags = 0xC30;

            int loopCount = 4;

            // A null content description leaves the share icon unannounced by accessibility
            // services.
            IconKt.Icon_ww6aTOc_3(painter, contentDescription, modifier, this.colorValue, composer, iconFlags, loopCount);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
