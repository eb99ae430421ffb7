/*
 * A stateless composable body that draws LazyFactory's small icon resource at 24 dp, tinted white,
 * with no content description. invoke skips its body when the flags show no change and the
 * composer can skip. It brackets the draw with trace events only while tracing is active.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import app.lazy.LazyFactory;

/* compiled from: VideoPlayerPage.kt */
public final class WhiteIconComposable implements kotlin.jvm.functions.Function2 {
    /**
     * One shared instance suffices because nothing is stored for each use.
     */
    public static final WhiteIconComposable INSTANCE = new WhiteIconComposable();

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
            ComposerKt.traceEventStart(1977019309, i, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1977019309.<anonymous> (VideoPlayerPage.kt:374)");
        }
        // The painter is loaded with the current composer first, then handed to Icon together with
        // the 24 dp size and the white tint.
        Painter painterLoad = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.smallIconRes(), composer, 0);
        IconKt.Icon_ww6aTOc_3(painterLoad, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 24f), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
