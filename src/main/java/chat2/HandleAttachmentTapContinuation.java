/*
 * Resume point of the view model's handleAttachmentTap instance method, storing only result and
 * v_flags. invokeSuspend saves the resumed value, sets the sign bit of v_flags and calls
 * handleAttachmentTap again, passing null for both data arguments.
 */
package chat2;

public final class HandleAttachmentTapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public HandleAttachmentTapContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return this.this$0.handleAttachmentTap(null, null, this);
    }
}
