/*
 * Holds resumption state for the static ChatViewModel2.loadMessages, including a second
 * ChatViewModel2 reference. invokeSuspend stores the resumed value, sets the sign bit of label and
 * re-enters with itself.
 */
package app.chat;

public final class ChatOwnerState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatViewModel2 viewModel;
    public Object result;
    public int label;
    public final ChatViewModel2 this$0;

    public ChatOwnerState(ChatViewModel2 chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel2.loadMessages(this.this$0, this);
    }
}
