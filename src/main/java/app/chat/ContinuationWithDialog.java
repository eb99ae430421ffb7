/*
 * Holds the suspended state of ChatPageViewModel.validateFileSize, keeping one AppUtils value
 * across suspension, and re-enters validateFileSize on the view model with this continuation once
 * the coroutine resumes.
 */
package app.chat;

import app.core.AppUtils;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithDialog extends ContinuationImpl {
    public AppUtils L$0;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public ContinuationWithDialog(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.validateFileSize(null, this);
    }
}
