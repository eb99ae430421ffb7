/*
 * Draws a 20 dp icon tinted with the Material theme's error colour. It is a stateless shared
 * instance, called with a Composer and a change mask. It skips the whole group when the mask and
 * composer allow it, and it emits trace events only while tracing is on.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.core.AppUtils;

public final class ErrorIconComposable implements kotlin.jvm.functions.Function2 {
    public static final ErrorIconComposable INSTANCE = new ErrorIconComposable();

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // With a mask of 2 or 6 the low two bits are 2, so the group is skipped if the composer is
        // skipping. With a mask of 1 or 3 the icon is always drawn.
        if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(293357775, intValue, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$293357775.<anonymous> (PhotoViewerPage.kt:1071)");
            }
            // contentDescription is null, so the icon has no spoken label. Of the three icon
            // singletons, this is the only one with an explicit theme colour.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(AppUtils.themeSlotB(), (Composer)composer, 0), (String)null, SizeKt.size_3ABfNKs((Modifier)Modifier.Companion, 20f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
