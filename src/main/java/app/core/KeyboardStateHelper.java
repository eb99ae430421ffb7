/*
 * A composable helper that keeps one remembered CounterState per call site and refreshes it on
 * each composition from the IME bottom inset, measured in pixels with the current density. counter
 * receives the current inset and enabled records whether it is positive. limit takes the inset
 * only when it is positive and at least the previous counter value, so shrinking insets leave
 * limit where it was.
 */
package app.core;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

/* compiled from: KeyboardHeightObserver.kt */
public abstract class KeyboardStateHelper {
    public static final CounterState rememberKeyboardState(Composer composer) {
        composer.startReplaceGroup(1813962870);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1813962870, 0, -1, "utils.rememberKeyboardState (KeyboardHeightObserver.kt:23)");
        }
        composer.startReplaceGroup(1849434622);
        Object rememberedValue = composer.rememberedValue();
        // Only the first composition creates the state. Later recompositions get the same instance
        // back, so values carry over.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new CounterState();
            composer.updateRememberedValue(rememberedValue);
        }
        CounterState counterState = (CounterState) rememberedValue;
        composer.endReplaceGroup();
        int bottom = WindowInsets_androidKt.getIme(WindowInsets.Companion, composer, 6).getBottom((Density) composer.consume(CompositionLocalsKt.getLocalDensity()));
        // The previous inset is read before counter is overwritten, so the limit check compares
        // against the last composition.
        int intValue = ((Number) counterState.counter.getValue()).intValue();
        counterState.counter.setValue(Integer.valueOf(bottom));
        counterState.enabled.setValue(Boolean.valueOf(bottom > 0));
        // Example: going from 0 to 300 sets limit to 300. Going from 300 to 250 keeps 300. Going
        // to 0 sets enabled false and leaves limit alone.
        if (bottom > 0 && bottom >= intValue) {
            counterState.limit.setValue(Integer.valueOf(bottom));
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return counterState;
    }
}
