/*
 * Draws a 20 dp icon from Drawables.getPhotoLibrary() when composed, and skips its body when the
 * composer allows it. One shared INSTANCE is wrapped in ViewerComposableLambdas under key
 * 1887074598, the same key this body reports to tracing.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import resources.Drawables;

public final class PhotoPlaceholderIcon implements kotlin.jvm.functions.Function2 {
    public static final PhotoPlaceholderIcon INSTANCE = new PhotoPlaceholderIcon();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // Skips only when the low two bits of the changed value equal 2 and the composer is
        // skipping; any other pattern in those bits, such as 0, 1 or 3, redraws the icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are both guarded by the same check, so the tracing events
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1887074598, intValue, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$1887074598.<anonymous> (PhotoViewerPage.kt:975)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(Drawables.getPhotoLibrary(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
