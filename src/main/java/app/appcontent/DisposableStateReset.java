/*
 * Cleanup returned to a disposable effect: on dispose it sets one ThemeState flag back to false,
 * chosen by kind.
 */
package app.appcontent;

import androidx.compose.runtime.DisposableEffectResult;

import app.theme.ThemeState;

public final class DisposableStateReset implements DisposableEffectResult {

    public final ThemeState state;
    public final int kind;

    public DisposableStateReset(ThemeState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void dispose() {
        switch (kind) {
            // kind 0 clears overridden; every other value clears dark.
            case 0: state.overridden.setValue(Boolean.FALSE); break;
            default: state.dark.setValue(Boolean.FALSE);
        }
    }

}
