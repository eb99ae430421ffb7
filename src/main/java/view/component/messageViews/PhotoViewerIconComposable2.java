/*
 * Draws a 20 dp icon from the painter for AppUtils.themeSlotG as a shared composable lambda that
 * holds no state.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.AppUtils;
import app.ui.text.PainterResources;

public final class PhotoViewerIconComposable2 implements Function2 {

    /**
     * A single instance is reused because invoke depends only on its arguments.
     */
    public static final PhotoViewerIconComposable2 INSTANCE = new PhotoViewerIconComposable2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // When the low flag bits equal 2 and skipping is allowed, the earlier icon is kept and
        // nothing is redrawn.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-817053750, flags, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-817053750.<anonymous> (PhotoViewerPage.kt:1006)");
            }
            // The painter is looked up with the current composer on every composition. The null
            // content description means the icon gets no accessibility label, and the size
            // modifier fixes both sides at 20 dp.
            IconKt.Icon_ww6aTOc_3(PainterResources.painterFor(AppUtils.themeSlotG(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
