/*
 * Composable body that renders ProfilePage.ProfileScreen with a fixed ScreenState, an event
 * handler remembered across recompositions and an empty effects flow. ProfileComposables registers
 * this as the content of its second lambda, under the same key used for tracing here.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.di2.ViewStateUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ProfilePageLambda implements Function2 {
    public static final ProfilePageLambda INSTANCE = new ProfilePageLambda();

    public ProfilePageLambda() {
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int number = ((Number) o2).intValue();
        // When the low two bits of the changed value equal 2 and the composer can skip, the whole
        // group is skipped without building any state.
        int i = (number & 3);
        if (i == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1931638187, number, -1,
                        "view.profile.ComposableSingletons$ProfilePageKt.lambda$1931638187.<anonymous> (ProfilePage.kt:993)");
            }

            int mask = 2096814;
            ScreenState state = new ScreenState(mask);
            // The replace group scopes the remembered slot, so the ViewStateUpdater is created
            // only on first composition and reused afterwards, and onEvent keeps its identity
            // between recompositions.
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty())
            {
                ViewStateUpdater updater = new ViewStateUpdater(18);
                remembered = updater;
                composer.updateRememberedValue(updater);
            }
            Function1 onEvent = (Function1) remembered;
            composer.endReplaceGroup();
            // Effects come from an empty flow, so this screen never receives one-off effects from
            // here.
            Flow effects = FlowKt.emptyFlow();
            ProfilePage.ProfileScreen(state, onEvent, effects, composer, 54);
            if ((ComposerKt.isTraceInProgress())) ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
