/*
 * Draws one 20 dp photo viewer icon with no content description, from a painter that
 * PainterResources resolves from LazyFactory.photoViewerIcon. A single stateless INSTANCE is
 * shared by all callers. When the changed bits equal 2 after masking with 3 and the composer is
 * skipping, the composer jumps past the group without drawing.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.text.PainterResources;
import app.lazy.LazyFactory;

public final class PhotoViewerIconSingleton implements kotlin.jvm.functions.Function2 {
    public static final PhotoViewerIconSingleton INSTANCE = new PhotoViewerIconSingleton();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Worked example: changed 2 or 6 skips while skipping. Changed 1 masks to 1, so the icon
        // is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-103855831, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-103855831.<anonymous> (PhotoViewerPage.kt:999)");
            }

            IconKt.Icon_ww6aTOc_3(PainterResources.painterFor(LazyFactory.photoViewerIcon(), composer, 0), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
