/*
 * Runs one of two confirm-style callbacks behind a Function0. The constructor used decides kind
 * and how state is read: the kind 0 form takes a Float out of a MutableState, while the kind 1
 * form holds a fixed string.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ValueChangeAction implements Function0 {
    public final int kind;

    public final boolean flag;

    public final Function1 onValue;

    public final Object state;

    public final boolean flag2;

    public final Function0 onDismiss;

    public ValueChangeAction(boolean flag, Function1 onValue, String profilePicInput, boolean flag2, Function0 onDismiss) {
        this.kind = 1;
        this.flag = flag;
        this.onValue = onValue;
        this.state = profilePicInput;
        this.flag2 = flag2;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Float value = (Float) ((MutableState) this.state).getValue();
                ((MutableState) this.state).setValue(null);

                if (this.flag && value != null) {
                    this.onValue.invoke(value);
                    // For example, with flag true, value 1.5f and flag2 false, this calls
                    // onValue(1.5f) and then onDismiss. With flag2 true, only onValue runs.
                    if (!this.flag2) this.onDismiss.invoke();
                }
                return Unit.INSTANCE;

            default:
                if (this.flag) {
                    this.onValue.invoke((String) this.state);
                } else if (!this.flag2) {
                    this.onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    public ValueChangeAction(boolean flag, Function1 onValue, boolean flag2, Function0 onDismiss, MutableState state) {
        this.kind = 0;
        this.flag = flag;
        this.onValue = onValue;
        this.flag2 = flag2;
        this.onDismiss = onDismiss;
        this.state = state;
    }
}
