/*
 * Stores the resume state of a suspended requestPresence call on NewChatViewModel and resumes by
 * calling requestPresence again with itself. That state is a refresh flag, a contact list and a
 * pending value.
 */
package view.newChat;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsSelectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public boolean isRefresh;
    public List contacts;
    /**
     * Holds a value of unknown type across the suspension point alongside the contact list.
     */
    public Object pending;
    public final NewChatViewModel this$0;

    public ContactsSelectContinuation(NewChatViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return this.this$0.requestPresence(null, false, this);
    }
}
