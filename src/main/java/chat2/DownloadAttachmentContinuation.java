/*
 * Suspended frame for the static downloadAttachment. It holds three Strings in L$0 to L$2 so they
 * survive while the call is suspended.
 */
package chat2;

public final class DownloadAttachmentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public DownloadAttachmentContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume with the sign bit before re-entering the method.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.downloadAttachment(this.this$0, null, null, this);
    }
}
