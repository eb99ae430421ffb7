/*
 * Holds the state of a suspended sendShareToContacts call: an ArrayList of contacts, a
 * NewChatState snapshot and an IncomingShare. Resuming calls the static access bridge on
 * NewChatViewModel with itself.
 */
package view.newChat;

import java.util.ArrayList;

import app.core.IncomingShare;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The list and state fields keep their references across suspension, so the resumed call sees
     * the same objects.
     */
    public ArrayList contacts;
    public NewChatState state;
    public IncomingShare flow;
    public final NewChatViewModel this$0;

    public ContactsSyncContinuation(NewChatViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return NewChatViewModel.access$sendShareToContacts(this.this$0, this);
    }
}
