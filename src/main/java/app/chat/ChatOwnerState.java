/*
 * Holds resumption state for the static ChatPageViewModel.loadMessages, including a second
 * ChatPageViewModel reference. invokeSuspend stores the resumed value, sets the sign bit of label and
 * re-enters with itself.
 */
package app.chat;

public final class ChatOwnerState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatPageViewModel viewModel;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public ChatOwnerState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.loadMessages(this.this$0, this);
    }
}
