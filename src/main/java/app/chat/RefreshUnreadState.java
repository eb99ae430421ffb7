/*
 * Holds resumption state for the static ChatPageViewModel.refreshUnreadState. invokeSuspend stores
 * the resumed value, sets the sign bit of label and re-enters with the view model and itself.
 */
package app.chat;

public final class RefreshUnreadState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public RefreshUnreadState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.refreshUnreadState(this.this$0, this);
    }
}
