/*
 * Reads a Compose State when invoked, passes two strings from its current value to a two-argument
 * callback and then returns Unit. The state's value must be the class that kind expects, or the
 * cast fails.
 */
package app.call.viewmodel;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.zalverio.ZalveRioState;

/**
 * Kind 0 passes the call id and call type name from OngoingCallBarState. Any other kind passes the
 * chat id and playing message id from ZalveRioState.
 */
public final class StateDispatchAction implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final State state;

    public StateDispatchAction(Function2 function2, State state, int kind) {
        this.kind = kind;
        this.callback = function2;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // The state is read in invoke, not in the constructor, so the callback gets the value that
        // is current at the moment of the call.
        State state = this.state;
        Unit unit = Unit.INSTANCE;
        Function2 function2 = this.callback;
        switch (kind) {
            case 0:
                String callId = ((OngoingCallBarState) state.getValue()).callId;
                // Passes the enum constant's name, so a null callType raises NullPointerException
                // before the callback runs.
                String callType = ((OngoingCallBarState) state.getValue()).callType.name();
                function2.invoke(callId, callType);
                return unit;
            default:
                String chatId = ((ZalveRioState) state.getValue()).chatId;
                String messageId = ((ZalveRioState) state.getValue()).playingMessageId;
                function2.invoke(chatId, messageId);
                return unit;
        }
    }
}
