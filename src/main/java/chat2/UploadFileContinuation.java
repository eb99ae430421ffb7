/*
 * Suspended frame for uploadFile on the view model. It saves two booleans in Z$0 and Z$1 and four
 * Strings in L$0 to L$3 so the method can pick up after suspension.
 */
package chat2;

public final class UploadFileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean Z$0;
    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public boolean Z$1;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public UploadFileContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks this entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadFile(null, null, null, false, false, this);
    }
}
