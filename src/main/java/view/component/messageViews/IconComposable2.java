/*
 * Stateless composable lambda that draws the painter from AppUtils.videoControlIcon() as a 20 dp
 * Icon with no content description. One shared instance is enough because it captures nothing. It
 * is registered in ComposableSingletons3 under key 690660753, the same key it passes to
 * traceEventStart.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.core.AppUtils;
import app.ui.text.PainterResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable2 implements Function2 {
    public static final IconComposable2 instance = new IconComposable2();
    @Override
    public Object invoke(Object p1_object, Object p2_object) {
        Composer secondary = (Composer) p1_object;
        final int i1 = ((Number) p2_object).intValue();
        // nothing changed and skipping is allowed: reuse the previous composition
        if ((i1 & 0x3) == 0x2 && secondary.getSkipping()) {
            secondary.skipToGroupEnd();
        } else {
            // Trace events are bracketed only while tracing runs, so normal composition pays only
            // for the two checks.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(690660753, (int) i1, (int) -1, (String) "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$690660753.<anonymous> (VideoPlayerPage.kt:469)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources.painterFor(AppUtils.videoControlIcon(), secondary, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) ((int) 20)), 0L, secondary, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
