/*
 * Holds resumption state for ChatPageViewModel.ensureChatExists. invokeSuspend records the resumed
 * value, sets the sign bit of label and re-enters that method with itself.
 */
package app.chat;

public final class LoadCountState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public LoadCountState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensureChatExists(this);
    }
}
