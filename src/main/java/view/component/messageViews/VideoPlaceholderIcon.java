/*
 * Draws a 20 dp icon from Drawables.getVideoLibrary() as a stateless singleton, reporting trace
 * key -1008519100. It follows the same skip rule and the same size, tint and flag arguments as the
 * photo placeholder, differing only in the drawable.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import resources.Drawables;

public final class VideoPlaceholderIcon implements kotlin.jvm.functions.Function2 {
    public static final VideoPlaceholderIcon INSTANCE = new VideoPlaceholderIcon();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // The icon is left as previously composed only when the low two bits equal 2 and the
        // composer is skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1008519100, intValue, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-1008519100.<anonymous> (VideoPlayerPage.kt:417)");
            }
            IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(Drawables.getVideoLibrary(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
