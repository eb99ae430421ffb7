/*
 * Draws a white Material close icon whose content description comes from a Compose string
 * resource, and skips the drawing when recomposition can reuse the previous output.
 */
package view.component.mediaPreview;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.util.compat.CompatHelpers;

import kotlin.Unit;

public final class CloseIconLambda implements kotlin.jvm.functions.Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the change flags equal 2 only when no input changed, so for example
        // intValue 2 while the composer is skipping jumps to the group end, and any other value
        // redraws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key 672439328 is the same one used to register this lambda as
                // ComposableSingletons.closeIcon.
                ComposerKt.traceEventStart(672439328, intValue, -1, "view.component.mediaPreview.ComposableSingletons$MediaSendPreviewScreenKt.lambda$672439328.<anonymous> (MediaSendPreviewScreen.kt:176)");
            }
            // No modifier is passed, so the icon keeps its default size.
            IconKt.Icon_ww6aTOc(
                    CloseKt.getClose(Icons.Filled.INSTANCE),
                    CompatHelpers.getComposeStringResource(H.g_2.s(), composer, 0),
                    null,
                    Color.Companion.getWhite_0d7_KjU(),
                    composer,
                    3072,
                    4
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
