/*
 * Holds resumption state for the static ChatPageViewModel.editMessage. invokeSuspend records the
 * resumed value, sets the sign bit of label and re-enters with null, false, null and itself.
 */
package app.chat;

public final class EditMessageState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public EditMessageState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.editMessage(this.this$0, null, false, null, this);
    }
}
