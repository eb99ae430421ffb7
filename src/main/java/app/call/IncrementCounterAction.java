/*
 * A click action that sets flag to true, adds one to counter and then calls onConfirmed. index
 * selects a branch, but all three branches (0, 1 and every other value) run the same steps in the
 * same order.
 */
package app.call;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class IncrementCounterAction implements kotlin.jvm.functions.Function0 {
    /**
     * Branch selector; because the branches are separate copies, a change made in one does not
     * reach the others.
     */
    public final int index;
    public final kotlin.jvm.functions.Function0 onConfirmed;
    public final MutableState flag;
    public final MutableIntState counter;

    public IncrementCounterAction(kotlin.jvm.functions.Function0 onConfirmed, MutableState flag, MutableIntState counter, int index) {
        this.index = index;
        this.onConfirmed = onConfirmed;
        this.flag = flag;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0: {
                final float cornerRadius = CallPageKt.cornerRadius;
                final MutableState state = flag;
                // Flag and counter are updated before onConfirmed runs, so the callback sees the
                // new values. For example, a counter at 2 reads 3 inside the callback.
                state.setValue(true);
                final MutableIntState counter = this.counter;
                // This is a plain read-then-write increment, so Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                counter.setIntValue(counter.getIntValue() + 1);
                // onConfirmed is invoked without a null check, so it must be set.
                onConfirmed.invoke();
                return unit;
            }
            case 1: {
                final float cornerRadius = CallPageKt.cornerRadius;
                final MutableState state = flag;
                state.setValue(true);
                final MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                onConfirmed.invoke();
                return unit;
            }
            default: {
                final float cornerRadius = CallPageKt.cornerRadius;
                final MutableState state = flag;
                state.setValue(true);
                final MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                onConfirmed.invoke();
                return unit;
            }
        }
    }
}
