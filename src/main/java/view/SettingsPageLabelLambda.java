/*
 * Renders SettingsScreen with a newly built SettingsState and a remembered ResultMapper as its
 * event handler. This shared instance is the body that SettingsPageLambdas wraps as
 * settingsLabelLambda, under the same key used here for tracing.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pipeline.ResultMapper;

/* compiled from: SettingsPage.kt */
public final class SettingsPageLabelLambda implements Function2 {
    public static final SettingsPageLabelLambda instance = new SettingsPageLabelLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of the mask equal 2 and the composer can skip. For example,
        // 6 & 3 = 2 may skip, while 7 & 3 = 3 always renders.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(617381492, intValue, -1,
                        "view.ComposableSingletons$SettingsPageKt.lambda$617381492.<anonymous> (SettingsPage.kt:426)");
            }
            // Built again each time this body runs, unlike the handler below.
            SettingsState settingsState = new SettingsState(490);
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            // On first composition the slot holds Empty, so a ResultMapper is created and stored.
            // Later recompositions get the same instance back, and SettingsScreen sees an
            // unchanged handler.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ResultMapper(13);
                composer.updateRememberedValue(remembered);
            }
            Function1 onEvent = (Function1) remembered;
            // Closes the group opened around the remembered value, so start and end stay paired.
            composer.endReplaceGroup();
            SettingsPage.SettingsScreen(settingsState, onEvent, composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
