/*
 * A shared composable body that draws the auto-mirrored filled back arrow in white, with no
 * content description and no modifier. invoke takes a Composer and the changed flags. It skips the
 * body when nothing changed and the composer is skipping, and it brackets the draw with trace
 * events only while tracing is on.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

/* compiled from: VideoPlayerPage.kt */
public final class BackArrowIcon implements kotlin.jvm.functions.Function2 {
    /**
     * One instance serves every use because the class holds no state.
     */
    public static final BackArrowIcon INSTANCE = new BackArrowIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the flags show no change and the composer can skip, it jumps to the group end and
        // draws nothing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1855636662, i, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1855636662.<anonymous> (VideoPlayerPage.kt:358)");
        }
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), (String) null, (Modifier) null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
        // The end event is emitted under the same check as the start, so the two stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
