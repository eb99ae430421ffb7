/*
 * Wraps a MutableState holding a Boolean and a one-argument callback in a zero-argument function.
 * The state is read when invoke runs, not when the object is built, so the callback gets the value
 * current at call time. All three kind branches do the same work, so kind only tells instances
 * apart.
 */
package app.model.chat;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the current value of the boolean state to the callback.
public final class BooleanStateReporter implements Function0 {
    public final int kind;
    public final Function1 onChange;
    public final MutableState flag$delegate;

    public BooleanStateReporter(Function1 function1, MutableState mutableState, int i) {
        this.kind = i;
        this.onChange = function1;
        this.flag$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A non-Boolean state value fails this cast with ClassCastException, and a null
                // one throws NullPointerException at booleanValue(), in both cases before onChange
                // runs.
                Boolean value = (Boolean) this.flag$delegate.getValue();
                value.booleanValue();
                // onChange gets the boxed Boolean, its result is dropped, and Unit is returned.
                this.onChange.invoke(value);
                return Unit.INSTANCE;
            case 1:
                Boolean value2 = (Boolean) this.flag$delegate.getValue();
                value2.booleanValue();
                this.onChange.invoke(value2);
                return Unit.INSTANCE;
            default:
                Boolean value3 = (Boolean) this.flag$delegate.getValue();
                value3.booleanValue();
                this.onChange.invoke(value3);
                return Unit.INSTANCE;
        }
    }
}
