package chat2;

import app.core.AppUtils;

/**
 * Keeps checkFileSize's AppUtils reference across suspension.
 */
public final class CheckFileSizeContinuation extends r5.c_2 {
    public AppUtils L$0;
    public int label;
    public final ChatPageViewModel this$0;
    public Object result;

    public CheckFileSizeContinuation(ChatPageViewModel chatPageViewModel, r5.c_2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkFileSize(null, this);
    }
}
