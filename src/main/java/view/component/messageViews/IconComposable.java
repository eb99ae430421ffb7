/*
 * Draws a 20 dp icon from AppUtils.themeSlotD() with no theme colour passed. It is a stateless
 * shared instance, called with a Composer and a change mask. It skips when the mask's low two bits
 * are 2 and the composer allows skipping, and it emits trace events only while tracing is on. The
 * drawing call is the same as DefaultIconComposable's; only the trace key and label differ.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.core.AppUtils;

public final class IconComposable implements kotlin.jvm.functions.Function2 {
    public static final IconComposable INSTANCE = new IconComposable();

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(68974287, intValue, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$68974287.<anonymous> (PhotoViewerPage.kt:1029)");
            }
            // An empty modifier is sized to 20 dp on both axes. A null contentDescription leaves
            // the icon without a spoken label.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(AppUtils.themeSlotD(), (Composer)composer, 0), (String)null, SizeKt.size_3ABfNKs((Modifier)Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
