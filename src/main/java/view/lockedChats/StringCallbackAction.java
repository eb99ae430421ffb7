/*
 * Zero-argument action that passes a locked chat's id to a one-argument callback; both kind values
 * behave identically.
 */
package view.lockedChats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final LockedChatUiState holder;

    public StringCallbackAction(Function1 callback, LockedChatUiState lockedChatUiState, int i) {
        this.kind = i;
        this.callback = callback;
        this.holder = lockedChatUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The id is read from the holder when the action runs, not when it is built, so it
                // uses whatever id the holder has at that moment.
                String id = this.holder.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            default:
                String id2 = this.holder.getId();
                this.callback.invoke(id2);
                return Unit.INSTANCE;
        }
    }
}
