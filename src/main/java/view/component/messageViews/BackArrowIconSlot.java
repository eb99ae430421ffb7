/*
 * Draws the auto-mirrored filled back-arrow icon in a fixed tint, with no content description, as
 * a Compose content lambda. The body is skipped when Compose reports no change and the composer is
 * skipping.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

public final class BackArrowIconSlot implements kotlin.jvm.functions.Function2 {
    public final long tint;

    public BackArrowIconSlot(long j) {
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the mask equal 2 and the composer is skipping.
        // A mask of 2 while skipping keeps the earlier output through skipToGroupEnd, while 0 or 3
        // always redraws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(321944638, intValue, -1, "view.component.messageViews.PhotoViewerAppBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoViewerPage.kt:871)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), (String) null, (Modifier) null, tint, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
