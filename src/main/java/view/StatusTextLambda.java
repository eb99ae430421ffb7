/*
 * Stateless composable lambda, shared as INSTANCE, that renders the registry's languageKtor string
 * in medium weight with bodyMedium typography. It has the same skip-or-emit shape as
 * LabelTextLambda and differs only in the resource and the trace key.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import app.resources3.ResourceRegistry;
import app.util.compat.CompatHelpers;
import view.component.CustomTextKt;

public final class StatusTextLambda implements kotlin.jvm.functions.Function2 {
    public static final StatusTextLambda INSTANCE = new StatusTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end are each guarded on tracing being active, so when tracing is off
            // neither is recorded and the body simply emits the text.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1141980713, intValue, -1, "view.ComposableSingletons$HomePageKt.lambda$-1141980713.<anonymous> (HomePage.kt:1443)");
            }
            CustomTextKt.CustomWeightedText(CompatHelpers.getComposeStringResource((org.jetbrains.compose.resources.StringResource) ResourceRegistry.languageKtor.getValue(), composer, 0), null, 0L, 0L, FontWeight.Companion.getMedium(), 0L, null, 0L, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium(), composer, 24576, 0, 2030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
