package app.contactcall;

/**
 * Continuation state for ContactsViewModel.checkContactAccess.
 */
public final class SuspendResultContinuation extends r5.c_2 {
    public final ContactsViewModel viewModel;
    public Object result;
    public int label;

    public SuspendResultContinuation(ContactsViewModel contactsViewModel, r5.c_2 continuation) {
        super(continuation);
        this.viewModel = contactsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumed call, so checkContactAccess continues from this
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkContactAccess(this);
    }
}
