/*
 * Re-runs one of two Settings composables with the captured SettingsState and event handler, using
 * the Composer from invoke's first argument. Kind 0 re-calls SettingsScreen, and any other value
 * re-calls SettingsHeader. Both pass changed with bit 0 set through updateChangedFlags and return
 * Unit.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionUpdateScope implements Function2 {
    public final int kind;
    public final SettingsState settingsState;
    /**
     * Forwarded unchanged to whichever composable runs. It receives the events that the screen or
     * header emits.
     */
    public final Function1 onEvent;
    public final int changed;

    public SectionUpdateScope(SettingsState settingsState, Function1 onEvent, int changed, int kind) {
        this.kind = kind;
        this.settingsState = settingsState;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                {
                    // A captured changed of 2 is passed on as updateChangedFlags(3).
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsPage.SettingsScreen(settingsState, onEvent, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SettingsPage.SettingsHeader(settingsState, onEvent, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
