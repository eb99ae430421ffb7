/*
 * Draws a 20 dp icon with no content description, using the drawable returned by b_2.r().
 * CallDetailComposableSingletons.saveIconLambda wraps this instance.
 */
package view.callDetail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareIconLambda implements Function2 {
    public static final ShareIconLambda INSTANCE = new ShareIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips drawing when the flags show no change and the composer allows skipping; otherwise
        // the icon is emitted, with trace events around it while tracing is active.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(691027321, intValue, -1, "view.callDetail.ComposableSingletons$CallDetailPageKt.lambda$691027321.<anonymous> (CallDetailPage.kt:751)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(android.support.v4.media.session.b_2.r(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
