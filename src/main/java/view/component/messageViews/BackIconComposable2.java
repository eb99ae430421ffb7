/*
 * Draws a white, auto-mirrored back-arrow icon as a shared composable lambda that holds no state.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BackIconComposable2 implements Function2 {

    /**
     * One shared instance is enough because invoke reads no instance state.
     */
    public static final BackIconComposable2 INSTANCE = new BackIconComposable2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // Skips the draw when the low flag bits equal 2 and the composer allows skipping, which
        // leaves the earlier icon in place.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091627702, flags, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-1091627702.<anonymous> (PhotoViewerPage.kt:244)");
            }
            // The null content description leaves the icon without an accessibility label. The
            // auto-mirrored vector flips in right-to-left layouts.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
