/*
 * A no-argument action that updates a boolean MutableState and invokes a callback, with kind
 * choosing the pattern. Kinds 0 to 2 and 8 to 13 set the state to false and then call the
 * callback. Kinds 3 to 7 hand both values to ChatTopAppBarKt.onMenuAction. Kinds 14 to 17 call the
 * callback only while the state is false and never write it. Kinds 18, 19 and any other value set
 * the state to true and then call the callback. The two constructors differ only in parameter
 * order.
 */
package view;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import view.component.ChatTopAppBarKt;
import view.component.GroupChatTopAppBarKt;
import view.component.PinnedMessageBarKtKt;
import view.entries.EntryListKt;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final Function0 callback;
    /**
     * Expected to hold a Boolean. The kinds that read it unbox the value, so null throws
     * NullPointerException.
     */
    public final MutableState state;

    /**
     * Takes the callback first. The constructor below takes the state first, and both store the
     * same fields.
     */
    public StateResetAction(Function0 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 callback = this.callback;
        MutableState state = this.state;
        // kind selects the call site this action was created for
        switch (kind) {
            case 0:
                {
                    // The state is written before the callback runs, so the callback already
                    // observes false.
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 1:
                {
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 2:
                {
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 3:
                // Kinds 3 to 7 are handled the same way. The state change and callback order are
                // left to onMenuAction.
                ChatTopAppBarKt.onMenuAction(state, callback);
                return unit;
            case 4:
                ChatTopAppBarKt.onMenuAction(state, callback);
                return unit;
            case 5:
                ChatTopAppBarKt.onMenuAction(state, callback);
                return unit;
            case 6:
                ChatTopAppBarKt.onMenuAction(state, callback);
                return unit;
            case 7:
                ChatTopAppBarKt.onMenuAction(state, callback);
                return unit;
            case 8:
                {
                    float barHeight = GroupChatTopAppBarKt.barHeight;
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 9:
                {
                    float barHeight = GroupChatTopAppBarKt.barHeight;
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 10:
                {
                    float barHeight = PinnedMessageBarKtKt.barHeight;
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 11:
                {
                    float barHeight = PinnedMessageBarKtKt.barHeight;
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 12:
                {
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 13:
                {
                    state.setValue(Boolean.FALSE);
                    callback.invoke();
                    return unit;
                }
            case 14:
                // Acts as a guard. With the state true the callback is skipped, and with it false
                // the callback runs. The state is left as it was either way.
                if (!((Boolean) state.getValue())) {
                    callback.invoke();
                }
                return unit;
            case 15:
                if (!((Boolean) state.getValue())) {
                    callback.invoke();
                }
                return unit;
            case 16:
                {
                    List entries = EntryListKt.entries;
                    if (!((Boolean) state.getValue())) {
                        callback.invoke();
                    }
                    return unit;
                }
            case 17:
                {
                    List entries = EntryListKt.entries;
                    if (!((Boolean) state.getValue())) {
                        callback.invoke();
                    }
                    return unit;
                }
            case 18:
                {
                    // Sets the state to true before the callback, the opposite of the reset kinds
                    // above.
                    state.setValue(Boolean.TRUE);
                    callback.invoke();
                    return unit;
                }
            case 19:
                {
                    state.setValue(Boolean.TRUE);
                    callback.invoke();
                    return unit;
                }
            default:
                {
                    // Every kind of 20 and above lands here and behaves like 18 and 19.
                    state.setValue(Boolean.TRUE);
                    callback.invoke();
                    return unit;
                }
        }
    }

    /**
     * Same fields as the first constructor, with state and callback swapped in the argument list.
     */
    public StateResetAction(MutableState state, Function0 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }
}
