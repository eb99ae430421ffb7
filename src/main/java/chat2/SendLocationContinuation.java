/*
 * Suspended frame for the static sendLocation. It saves two doubles in D$0 and D$1, plus a String
 * and an Object, across suspension and resumes through the method itself.
 */
package chat2;

public final class SendLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public double D$0;
    public double D$1;
    public String L$0;
    public Object L$1;
    public final ChatPageViewModel this$0;
    public int label;
    public Object result;

    public SendLocationContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag in the top bit of label.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendLocation(this.this$0, 0.0d, 0.0d, null, this);
    }
}
