/*
 * A stateless composable body that draws LazyFactory's video icon resource at 20 dp, with no
 * content description and a tint argument of 0L. invoke skips its body when the flags show no
 * change and the composer can skip. It brackets the draw with trace events only while tracing is
 * active.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.lazy.LazyFactory;

/* compiled from: VideoPlayerPage.kt */
public final class VideoPlayerLeadingIcon implements kotlin.jvm.functions.Function2 {
    /**
     * One shared instance suffices because nothing is stored for each use.
     */
    public static final VideoPlayerLeadingIcon INSTANCE = new VideoPlayerLeadingIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When there is no change and the composer is skipping, it returns at the group end and
        // draws nothing.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1669819209, i, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1669819209.<anonymous> (VideoPlayerPage.kt:442)");
        }
        // painterResource is called with the current composer, so the painter is obtained inside
        // composition each time this body runs.
        IconKt.Icon_ww6aTOc_3(org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.videoIconRes(), composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
