/*
 * Singleton composable body that shows PrivacyPolicyPage with a click handler kept across
 * recompositions. It skips when Compose reports no change; otherwise it remembers one
 * StringAndDrawableFactory and passes it in as the Function0. Its trace key matches the key
 * ComposableSingletons.pageLambda is registered under.
 */
package app.di2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.resources.strings.StringAndDrawableFactory;

public final class PrivacyScreenLambda implements Function2 {
    public static final PrivacyScreenLambda INSTANCE = new PrivacyScreenLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2, no inputs changed, so if the composer allows skipping,
        // the whole group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2040301703, intValue, -1, "view.privacy.ComposableSingletons$PrivacyPolicyPageKt.lambda$-2040301703.<anonymous> (PrivacyPolicyPage.kt:171)");
            }
            composer.startReplaceGroup(1849434622);
            Object rememberedValue = composer.rememberedValue();
            // The factory is created only on first composition. Later recompositions read back the
            // same instance, so PrivacyPolicyPage always receives the same callback object.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StringAndDrawableFactory(24);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            ListItems.PrivacyPolicyPage(function0, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
