/*
 * Wraps a Function0 action so that CallPageKt.resetState runs first on the captured state and key,
 * then the action runs, and Unit is returned.
 */
package view.call;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetThenInvokeAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final MutableState $state;
    public final MutableIntState $key1;

    public ResetThenInvokeAction(Function0 function0, MutableState mutableState, MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.action = function0;
        this.$state = mutableState;
        this.$key1 = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All three branches are identical, so variant does not change behaviour.
        switch (this.variant) {
            case 0:
                // Resetting first means the action always runs after the reset; if resetState
                // throws, the action is never called.
                CallPageKt.resetState(this.$state, this.$key1);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                CallPageKt.resetState(this.$state, this.$key1);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                CallPageKt.resetState(this.$state, this.$key1);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
