/*
 * Holds the result and label of a suspended refreshContacts call and resumes it by calling
 * refreshContacts again with itself as the continuation.
 */
package view.newChat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsFlowContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Holds the resume point. The sign bit is set again on every resume.
     */
    public int label;
    public final NewChatViewModel this$0;

    public ContactsFlowContinuation(NewChatViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return this.this$0.refreshContacts(this);
    }
}
