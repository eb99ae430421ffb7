/*
 * Carries the state of a suspended refreshPresenceLocked call, including a Mutex, and resumes it
 * through the static access bridge on NewChatViewModel.
 */
package view.newChat;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactsLockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Keeps the Mutex reference alive across the suspension point, so the resumed call still has
     * the same lock object.
     */
    public Mutex mutex;
    public final NewChatViewModel this$0;

    public ContactsLockContinuation(NewChatViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return NewChatViewModel.access$refreshPresenceLocked(this.this$0, this);
    }
}
