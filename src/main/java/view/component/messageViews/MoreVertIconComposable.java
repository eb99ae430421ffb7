/*
 * Composable lambda that draws the filled MoreVert icon in a caller-chosen tint, with no content
 * description or modifier. The tint is captured at construction, so each distinct tint needs its
 * own instance.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreVertIconComposable implements Function2 {
    /**
     * Compose color value, kept in its packed long form and passed unchanged as the Icon tint.
     */
    public final long tint;
    public MoreVertIconComposable(long tint) {
        this.tint = tint;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer secondary = (Composer) p1;
        final int i = ((Number) p2).intValue();
        // Skips only when the flags say nothing changed and the Composer allows skipping;
        // otherwise the icon is drawn again.
        if ((i & 0x3) == 0x2 && secondary.getSkipping()) {
            secondary.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(314050118, (int) i, (int) -1, (String) "view.component.messageViews.PhotoViewerOverflowMenu.<anonymous>.<anonymous> (PhotoViewerPage.kt:982)");
            }
            Icons.Filled secondary1 = Icons.INSTANCE.getDefault();
            ImageVector drawable1 = MoreVertKt.getMoreVert(secondary1);
            IconKt.Icon_ww6aTOc(drawable1, null, null, tint, secondary, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
