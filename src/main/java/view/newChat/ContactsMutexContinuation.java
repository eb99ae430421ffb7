/*
 * Saves the state of a suspended ContactsCollector.update call and resumes it by calling update
 * again with itself. That state is a value, a Mutex and a NewChatViewModel.
 */
package view.newChat;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsMutexContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * value, mutex and viewModel hold locals of update that must survive suspension.
     */
    public Object value;
    public Mutex mutex;
    public NewChatViewModel viewModel;
    public final ContactsCollector this$0;

    public ContactsMutexContinuation(ContactsCollector collector, Continuation continuation) {
        super(continuation);
        this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return this.this$0.update(null, this);
    }
}
