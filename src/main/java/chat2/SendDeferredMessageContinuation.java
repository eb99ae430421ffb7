/*
 * Resume state for sendDeferredMessage on the captured view model, keeping a key string and a mode
 * int. invokeSuspend saves the value in result, sets the sign bit of v_flags and calls
 * sendDeferredMessage with a null argument and itself.
 */
package chat2;

public final class SendDeferredMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public int mode;
    public Object result;
    public final ChatPageViewModel this$0;
    public int v_flags;

    public SendDeferredMessageContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.v_flags |= Integer.MIN_VALUE;
        return this.this$0.sendDeferredMessage(null, this);
    }
}
