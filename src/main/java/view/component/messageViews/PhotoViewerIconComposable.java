/*
 * Draws a 20 dp icon from the painter for AppUtils.themeSlotQ as a shared composable lambda that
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

public final class PhotoViewerIconComposable implements Function2 {

    /**
     * One instance is enough since invoke depends only on its arguments.
     */
    public static final PhotoViewerIconComposable INSTANCE = new PhotoViewerIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // Skips the draw when the low flag bits equal 2 and the composer allows it, which keeps
        // the icon already shown.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2006813983, flags, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-2006813983.<anonymous> (PhotoViewerPage.kt:995)");
            }
            // painterFor runs on each composition with this composer. The null content description
            // leaves the icon unlabeled for accessibility, and the size modifier sets both width
            // and height to 20 dp.
            IconKt.Icon_ww6aTOc_3(PainterResources.painterFor(AppUtils.themeSlotQ(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
