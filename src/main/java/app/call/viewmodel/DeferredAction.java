/*
 * Runs one of three deferred actions on a target whose type depends on kind. Kind 0 sends
 * ToggleVideoIntent to a CallViewModel, kind 1 latches a Boolean MutableState to true, and any
 * other kind creates a Koin scope for a Fragment. For the first two, enabled false makes invoke do
 * nothing but return Unit.
 */
package app.call.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;

import org.koin.androidx.scope.FragmentExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    /**
     * Fixes kind to 2, which reaches the default branch, so the Fragment target and the enabled
     * flag go to createFragmentScope.
     */
    public DeferredAction(Fragment target, boolean enabled) {
        this.kind = 2;
        this.target = target;
        this.enabled = enabled;
    }

    public DeferredAction(boolean enabled, Object target, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.enabled) {
                    ToggleVideoIntent toggleVideoIntent = ToggleVideoIntent.INSTANCE;
                    ((CallViewModel) this.target).handleIntent(toggleVideoIntent);
                }
                return Unit.INSTANCE;
            case 1:
                if (this.enabled) {
                    MutableState mutableState = (MutableState) this.target;
                    // Writes only when the value is false, so a state that is already true is left
                    // untouched and this branch never sets it back to false.
                    if (!((Boolean) mutableState.getValue()).booleanValue()) {
                        mutableState.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            default:
                // koin's fragmentScope lazy value: a new scope for the fragment.
                return FragmentExtKt.createFragmentScope((Fragment) this.target, this.enabled);
        }
    }
}
