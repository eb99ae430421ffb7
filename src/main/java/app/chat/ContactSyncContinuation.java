/*
 * Holds the suspended state of ChatPageViewModel.uploadFile. Four strings and two booleans are
 * kept across suspension, and when the coroutine resumes, uploadFile is re-entered on the view
 * model with this continuation as its last argument.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactSyncContinuation extends ContinuationImpl {
    public boolean Z$1;
    public Object result;
    public int label;
    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public boolean Z$0;
    public final ChatPageViewModel this$0;

    public ContactSyncContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadFile(null, null, null, false, false, this);
    }
}
