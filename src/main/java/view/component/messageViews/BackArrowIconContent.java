/*
 * Draws the auto-mirrored filled back arrow from the Material icon set as a composable lambda,
 * tinted with the color given at construction. The auto-mirrored variant flips the arrow in
 * right-to-left layouts.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BackArrowIconContent implements Function2 {
    /**
     * Packed Compose color value, passed straight to Icon as the tint on every composition.
     */
    public final long colorValue;

    public BackArrowIconContent(long colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int i = ((Number) param2).intValue();
        // Skips the whole group when the mask reports no change and the composer allows it,
        // leaving the previous arrow in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(321944638, i, -1, "view.component.messageViews.PhotoViewerAppBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoViewerPage.kt:914)");
            }

            Icons.AutoMirrored.Filled instance = Icons.AutoMirrored.Filled.INSTANCE;

            ImageVector imageVector = ArrowBackKt.getArrowBack(instance);

            String str = null;
            Modifier modifier = null;
            int iconFlags = 0xC30; // 3120

            // A null content description marks the arrow as decorative, so accessibility services
            // do not announce it.
            IconKt.Icon_ww6aTOc(imageVector, str, modifier, this.colorValue, composer, iconFlags, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
