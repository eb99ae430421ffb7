/*
 * Suspended frame for the static unpinMessage. It saves one String in L$0 and re-enters the method
 * with itself once the result is delivered.
 */
package chat2;

public final class UnpinMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public UnpinMessageContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the method that this is a resume.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.unpinMessage(this.this$0, null, null, this);
    }
}
