/*
 * Draws a 20 dp Material 3 icon whose image comes from passing AppUtils.themeSlotB() through
 * g8.q_2.a. It is a stateless composable body, and the one shared INSTANCE is reused wherever this
 * content is needed.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.core.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public static final IconLambda INSTANCE = new IconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the low two bits of the change word equal 2 and the Composer reports it can skip,
        // the earlier output is kept and nothing is emitted. For example, a word of 6 (binary 110)
        // gives 2 and may skip, while 7 gives 3 and always draws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end are each guarded by the same check, so trace events stay paired while
            // tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-103855831, i, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-103855831.<anonymous> (PhotoViewerPage.kt:1053)");
            }
            // The content description is null, and the size modifier starts from the bare
            // companion, so no modifier from a caller is applied.
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(AppUtils.themeSlotB(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
