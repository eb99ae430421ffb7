/*
 * Deferred reaction to a permission result, with two modes picked by kind. With kind 0, a grant
 * stores the action as a string in the mutable state, and a denial sends SimpleAction.SIXTH to the
 * callback. Any other kind passes either the action or the callback, as a Function0, to
 * ChatTopAppBarKt.dismissMenu together with the state.
 */
package app.dispatch;

import androidx.compose.runtime.MutableState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import view.component.ChatTopAppBarKt;

public final class PermissionCallbackAction implements Function0 {
    public final boolean granted;
    public final Object action;
    public final int kind;
    public final Function callback;
    public final MutableState state;

    public PermissionCallbackAction(boolean granted, Object action, Function callback, MutableState state, int kind) {
        this.kind = kind;
        this.granted = granted;
        this.action = action;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            // In this mode both action and callback must be Function0, while kind 0 needs a String
            // action and a Function1 callback; a wrong type fails its cast only when invoke runs.
            Function0 pendingAction = (Function0)(this.granted ? this.action : callback);
            ChatTopAppBarKt.dismissMenu(this.state, pendingAction);
        } else {
            if (this.granted) {
                state.setValue((String) action);
            } else
            {
                SimpleAction event = SimpleAction.SIXTH;
                Function1 callback = (Function1) this.callback;
                callback.invoke(event);
            }

        }
        return Unit.INSTANCE;
    }
}
