/*
 * Draws a back-arrow icon tinted with the theme's onSurface colour. It captures no state, so the
 * shared INSTANCE can be reused wherever this icon is needed.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

public final class BackIconComposable implements kotlin.jvm.functions.Function2 {

    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer allows skipping, the earlier output is
        // kept and the group is skipped. Otherwise the icon is drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are emitted only while a trace is running, and they bracket the
            // drawing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-658409656, changed, -1, "view.component.messageViews.ComposableSingletons$DocumentViewerPageKt.lambda$-658409656.<anonymous> (DocumentViewerPage.kt:201)");
            }
            // The content description is null, so the icon has no spoken label. The modifier is
            // also passed as null.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), (String) null, (Modifier) null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
