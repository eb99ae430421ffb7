/*
 * A stateless composable body that draws the default MoreVert icon in white, with no content
 * description and no modifier. invoke skips its body when the flags show no change and the
 * composer can skip. It brackets the draw with trace events only while tracing is active.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

/* compiled from: VideoPlayerPage.kt */
public final class VideoPlayerMoreIcon implements kotlin.jvm.functions.Function2 {
    /**
     * One shared instance suffices because nothing is stored for each use.
     */
    public static final VideoPlayerMoreIcon INSTANCE = new VideoPlayerMoreIcon();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        // When there is no change and the composer is skipping, it returns at the group end and
        // draws nothing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1610321815, i, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-1610321815.<anonymous> (VideoPlayerPage.kt:404)");
        }
        // The icon comes from the default icon set, while BackArrowIcon uses the auto-mirrored
        // set.
        IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), (String) null, (Modifier) null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
