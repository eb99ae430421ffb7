/*
 * Suspended frame for checkFileSize. It keeps an AppUtils in L$0 while the call waits, then
 * re-enters the view model's method with itself when resumed.
 */
package chat2;

import app.core.AppUtils;

public final class CheckFileSizeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AppUtils L$0;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public CheckFileSizeContinuation(ChatPageViewModel chatPageViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkFileSize(null, this);
    }
}
