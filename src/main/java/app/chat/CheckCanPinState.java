/*
 * Holds resumption state for ChatPageViewModel.checkCanPin. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label and calls that method again with itself.
 */
package app.chat;

public final class CheckCanPinState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public CheckCanPinState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkCanPin(this);
    }
}
