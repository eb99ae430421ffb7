/*
 * Draws a 20 dp icon from the painter that AppUtils.themeSlotT resolves, with no content
 * description and no explicit colour. It has no state, so one shared instance serves every caller,
 * and the usual skip check lets it leave earlier output untouched.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.AppUtils;
import app.ui.text.PainterResources;

public final class VideoPlayerSearchIconLambda implements Function2 {
    /**
     * With no fields, every call behaves the same, whichever reference to this instance is used.
     */
    public static final VideoPlayerSearchIconLambda INSTANCE = new VideoPlayerSearchIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips when the low two bits of the mask equal 2 and the composer allows skipping;
        // otherwise the icon is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1669819209, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1669819209.<anonymous> (VideoPlayerPage.kt:447)");
        }
        // The size modifier fixes both width and height at 20 dp. The null content description
        // gives the icon no spoken label for accessibility services.
        IconKt.Icon_ww6aTOc_3(PainterResources.painter(AppUtils.themeSlotT(), composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
