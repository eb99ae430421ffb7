/*
 * Draws a 20 dp icon from the painter for AppUtils.themeSlotT as a shared composable lambda that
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

public final class PhotoViewerIconComposable3 implements Function2 {

    /**
     * One shared instance is enough because invoke reads no fields of its own.
     */
    public static final PhotoViewerIconComposable3 INSTANCE = new PhotoViewerIconComposable3();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // The body is skipped when the low flag bits equal 2 and the composer permits skipping, so
        // the icon drawn before stays.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1887074598, flags, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$1887074598.<anonymous> (PhotoViewerPage.kt:1018)");
            }
            // painterFor is called with this composer on each composition. The icon carries no
            // accessibility label because its content description is null, and the size modifier
            // sets width and height to 20 dp.
            IconKt.Icon_ww6aTOc_3(PainterResources.painterFor(AppUtils.themeSlotT(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
