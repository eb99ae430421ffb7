/*
 * Handler that passes the conversationId of a captured ConversationUiState to a callback.
 */
package view;

public final class StringFieldAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 L$0;
    public final ConversationUiState L$1;
    public final int switching$0;

    public StringFieldAction(kotlin.jvm.functions.Function1 valueCallback, ConversationUiState chatItem, int i) {
        this.switching$0 = i;
        this.L$0 = valueCallback;
        this.L$1 = chatItem;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the index never changes the outcome. conversationId
        // is read when the handler is invoked, not at construction.
        switch (this.switching$0) {
            case 0:
                this.L$0.invoke(this.L$1.conversationId);
                return kotlin.Unit.INSTANCE;
            default:
                this.L$0.invoke(this.L$1.conversationId);
                return kotlin.Unit.INSTANCE;
        }
    }
}
