/*
 * Suspended frame for sendNewMessage on the view model. It keeps three Objects in L$0 to L$2 and
 * calls the method again with itself on resume.
 */
package chat2;

public final class SendNewMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public final ChatPageViewModel this$0;
    public Object result;

    public SendNewMessageContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as continuing a suspended run.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendNewMessage(null, null, this);
    }
}
