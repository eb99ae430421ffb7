/*
 * Suspended frame for the static sendMediaMessages. It holds a boolean in Z$0 plus two Objects and
 * two Strings in L$0 to L$3 while the send is suspended, then re-enters the method with itself.
 */
package chat2;

public final class SendMediaMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean Z$0;
    public Object L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public SendMediaMessagesContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume through the sign bit.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendMediaMessages(this.this$0, null, null, false, this);
    }
}
