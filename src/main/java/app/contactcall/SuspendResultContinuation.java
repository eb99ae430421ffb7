/*
 * Holds the paused state of ContactsViewModel.checkContactAccess; invokeSuspend stores the resumed
 * value, marks the label and calls back into that method.
 */
package app.contactcall;

/**
 * Continuation state for ContactsViewModel.checkContactAccess.
 */
public final class SuspendResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactsViewModel viewModel;
    public Object result;
    public int label;

    public SuspendResultContinuation(ContactsViewModel contactsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = contactsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit, by Kotlin coroutine convention, marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkContactAccess(this);
    }
}
