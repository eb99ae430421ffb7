/*
 * Singleton composable body that emits one square Spacer whose side is the spacing dimension read
 * through ComposeProviders.getDimens for the current Composer.
 */
package ui.list;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.compose.providers.ComposeProvidersKt;

public final class LeadingSpacerLambda implements kotlin.jvm.functions.Function2 {

    public static final LeadingSpacerLambda INSTANCE = new LeadingSpacerLambda();
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A changed value with low bits equal to 2, while the Composer is skipping, means nothing
        // needs redrawing, and skipToGroupEnd keeps the slot table aligned. Otherwise the spacer
        // is drawn inside optional tracing keyed like its CustomTextFieldSingletons entry.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2036813717, changed, -1, "view.component.textField.ComposableSingletons$CustomTextFieldKt.lambda$2036813717.<anonymous> (CustomTextField.kt:125)");
            }
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(Modifier.Companion, ComposeProvidersKt.getDimens(composer, 0).spacing), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
