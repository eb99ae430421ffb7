/*
 * Draws the auto-mirrored filled back arrow in white, with no content description and no modifier.
 * Being stateless, it is used through the single INSTANCE, and it skips redrawing when the
 * composer reports nothing changed.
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

public final class VideoPlayerBackIconLambda implements Function2 {
    public static final VideoPlayerBackIconLambda INSTANCE = new VideoPlayerBackIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low bits equal to 2 plus a skipping composer leave the previous arrow in place; any
        // other combination draws it again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1855636662, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1855636662.<anonymous> (VideoPlayerPage.kt:363)");
        }
        // The auto-mirrored arrow flips for right-to-left layouts, so it points toward the start
        // edge in either direction. The white tint is fixed and does not follow the theme.
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
