/*
 * A no-argument callback that, each time it runs, reads the id from the held ArchivedChatUiState
 * and passes it to the wrapped Function1. The id is read when invoked, not when constructed. Both
 * kinds do the same and return Unit.
 */
package view.archivedChats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackLambda implements Function0 {
    public final Function1 callback;
    public final ArchivedChatUiState holder;

    public final int kind;

    public StringCallbackLambda(Function1 function1, ArchivedChatUiState chatUiState, int n) {
        kind = n;

        callback = function1;
        holder = chatUiState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String string = holder.getId();
                this.callback.invoke(string);
                return Unit.INSTANCE;
            default:
                string = holder.getId();
                this.callback.invoke(string);
                return Unit.INSTANCE;
        }
    }
}
