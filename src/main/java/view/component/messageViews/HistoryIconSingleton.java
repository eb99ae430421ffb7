package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.text.PainterResources;
import app.lazy.LazyFactory;

/**
 * Stateless composable lambda that draws the history icon at 20dp. Because it captures nothing, a
 * single shared INSTANCE is enough.
 */
public final class HistoryIconSingleton implements kotlin.jvm.functions.Function2 {
    public static final HistoryIconSingleton INSTANCE = new HistoryIconSingleton();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-817053750, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-817053750.<anonymous> (PhotoViewerPage.kt:963)");
            }

            // Changed bits 432 treat the null description and the size modifier as static. Mask 8
            // applies the default tint in place of the 0L passed.
            IconKt.Icon_ww6aTOc_3(PainterResources.painterFor(LazyFactory.historyIcon(), composer, 0), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
