/*
 * Draws a 24 dp white icon from the painter that AppUtils.themeSlotG resolves, without a content
 * description. It keeps no state, and callers share the single INSTANCE. It skips redrawing under
 * the same mask-and-composer check as the other icon lambdas.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.AppUtils;
import app.ui.text.PainterResources;

public final class VideoPlayerWhiteIconLambda implements Function2 {
    public static final VideoPlayerWhiteIconLambda INSTANCE = new VideoPlayerWhiteIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With the low two bits of the mask at 2 and the composer skipping, the earlier icon is
        // kept. A value of 0, 1 or 3 in those bits draws it again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1977019309, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1977019309.<anonymous> (VideoPlayerPage.kt:379)");
        }
        // Unlike the 20 dp icon from themeSlotT, this one passes an explicit white tint, so the
        // painter is drawn in white whatever colours it carries. The size modifier fixes both
        // width and height at 24 dp.
        IconKt.Icon_ww6aTOc_3(PainterResources.painter(AppUtils.themeSlotG(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 24f), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
