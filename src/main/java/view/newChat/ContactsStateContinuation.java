/*
 * Keeps the state of a suspended deleteSelectedContact call, namely the Contact being handled and
 * two flags. It resumes through NewChatViewModel's static access bridge with itself as the
 * continuation.
 */
package view.newChat;

import dataModel.Contact;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * These fields outlive each suspension, so their values are still there after resuming.
     */
    public Contact contact;
    public boolean isChecked;
    public boolean savedFlag;
    public final NewChatViewModel this$0;

    public ContactsStateContinuation(NewChatViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return NewChatViewModel.access$deleteSelectedContact(this.this$0, this);
    }
}
