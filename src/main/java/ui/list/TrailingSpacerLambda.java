/*
 * Singleton composable body that draws a square Spacer sized to the spacing value from
 * ComposeProviders.getDimens, with no state of its own.
 */
package ui.list;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.compose.providers.ComposeProvidersKt;

public final class TrailingSpacerLambda implements kotlin.jvm.functions.Function2 {

    public static final TrailingSpacerLambda INSTANCE = new TrailingSpacerLambda();
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the two low bits of changed equal 2 and the Composer is skipping, nothing is drawn
        // and skipToGroupEnd keeps the composition in step. Otherwise the spacer is emitted
        // between optional trace calls whose key matches the one CustomTextFieldSingletons
        // registers.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1876919850, changed, -1, "view.component.textField.ComposableSingletons$CustomTextFieldKt.lambda$1876919850.<anonymous> (CustomTextField.kt:187)");
            }
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(Modifier.Companion, ComposeProvidersKt.getDimens(composer, 0).spacing), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
