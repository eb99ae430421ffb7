/*
 * Draws the close icon from LazyFactory.closeIcon(), loaded through painterResource, in a fixed
 * tint with no content description. The skip check and the paired trace calls follow the same
 * pattern as the other icon slots in this package.
 */
package view.component.messageViews;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.lazy.LazyFactory;

public final class CloseIconSlot implements kotlin.jvm.functions.Function2 {
    public final long tint;

    public CloseIconSlot(long j) {
        this.tint = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2053411257, intValue, -1, "view.component.messageViews.PhotoViewerAppBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoViewerPage.kt:900)");
            }
            // The Painter overload of Icon is used here because painterResource yields a Painter
            // rather than an ImageVector, unlike the arrow and download icons.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.closeIcon(), composer, 0), (String) null, (Modifier) null, tint, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
