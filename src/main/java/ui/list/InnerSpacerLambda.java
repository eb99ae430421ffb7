/*
 * Singleton composable body that draws a Spacer whose width and height both equal the spacing
 * dimension taken from ComposeProviders.getDimens.
 */
package ui.list;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.compose.providers.ComposeProvidersKt;

public final class InnerSpacerLambda implements kotlin.jvm.functions.Function2 {

    public static final InnerSpacerLambda INSTANCE = new InnerSpacerLambda();
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping happens only when the low two bits of changed are 2 and the Composer allows it;
        // skipToGroupEnd then moves past this group. Otherwise the spacer is emitted, wrapped in
        // trace calls that share the CustomTextFieldSingletons key.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(927812415, changed, -1, "view.component.textField.ComposableSingletons$CustomTextFieldKt.lambda$927812415.<anonymous> (CustomTextField.kt:118)");
            }
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(Modifier.Companion, ComposeProvidersKt.getDimens(composer, 0).spacing), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
