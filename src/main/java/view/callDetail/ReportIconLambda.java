/*
 * Draws the report drawable from CallResources as a 20 dp icon with no content description.
 * CallDetailComposableSingletons.shareIconLambda wraps this instance.
 */
package view.callDetail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import calls.resources.CallResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportIconLambda implements Function2 {
    public static final ReportIconLambda INSTANCE = new ReportIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips drawing when the flags show unchanged input and the composer permits skipping;
        // otherwise the icon is emitted, with trace events around it while tracing is active.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1647793062, intValue, -1, "view.callDetail.ComposableSingletons$CallDetailPageKt.lambda$-1647793062.<anonymous> (CallDetailPage.kt:730)");
            }
            // The painter is resolved through the Composer from the value held by
            // CallResources.reportDrawable, and the size modifier fixes the icon at 20 dp square.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) CallResources.reportDrawable.getValue(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
