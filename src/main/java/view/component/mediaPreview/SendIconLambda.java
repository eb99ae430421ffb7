/*
 * Draws a 24 dp send icon tinted with the theme's onPrimary colour, using a painter from
 * PainterResources and a content description from the sendDescription string. It skips the drawing
 * when recomposition can reuse the previous output.
 */
package view.component.mediaPreview;

import org.jetbrains.compose.resources.StringResource;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import app.ui.text.PainterResources;
import app.util.compat.CompatHelpers;
import app.chat.resources.StringKeys;
import app.lazy.LazyFactory;

import kotlin.Unit;

public final class SendIconLambda implements kotlin.jvm.functions.Function2 {
    public static final SendIconLambda INSTANCE = new SendIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of the change flags are 2 and the composer
        // is skipping. For example, 2 with skipping on goes to skipToGroupEnd, while 0 or 3 always
        // redraws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key -1483270957 is the same one used to register this lambda as
                // ComposableSingletons.sendIcon.
                ComposerKt.traceEventStart(-1483270957, intValue, -1, "view.component.mediaPreview.ComposableSingletons$MediaSendPreviewScreenKt.lambda$-1483270957.<anonymous> (MediaSendPreviewScreen.kt:275)");
            }
            // The painter is looked up again on every call that is not skipped.
            Painter painter = PainterResources.getPainter(LazyFactory.get(), composer, 0);
            // The colour is read from MaterialTheme inside this composition, so the tint follows
            // the current theme rather than a fixed value.
            IconKt.Icon_ww6aTOc_3(
                    painter,
                    CompatHelpers.getComposeStringResource((StringResource) StringKeys.sendDescription.getValue(), composer, 0),
                    SizeKt.size_3ABfNKs(Modifier.Companion, 24f),
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnPrimary_0d7_KjU(),
                    composer,
                    384,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
