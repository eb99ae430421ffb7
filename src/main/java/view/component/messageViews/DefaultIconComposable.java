/*
 * Draws a 20 dp icon from AppUtils.themeSlotD() with no theme colour passed. It is a stateless
 * shared instance, called with a Composer and a change mask. Apart from its trace key and label it
 * matches IconComposable exactly, so an edit to one icon is not picked up by the other.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.core.AppUtils;

public final class DefaultIconComposable implements kotlin.jvm.functions.Function2 {
    public static final DefaultIconComposable INSTANCE = new DefaultIconComposable();

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // Low bits equal to 2 mean nothing changed. With a mask of 2 and a skipping composer,
        // nothing is emitted.
        if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // traceEventEnd runs under the same check below, so start and end events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(413537646, intValue, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$413537646.<anonymous> (PhotoViewerPage.kt:1040)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(AppUtils.themeSlotD(), (Composer)composer, 0), (String)null, SizeKt.size_3ABfNKs((Modifier)Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
