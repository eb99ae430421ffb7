package view;

public final class RetryContinuation extends r5.c_2 {
    public Object result;
    public final CallsViewModel viewModel;
    public int label;

    public RetryContinuation(CallsViewModel callsViewModel, r5.c_2 continuation) {
        super(continuation);
        this.viewModel = callsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumed call. It then re-enters deleteSelectedCalls
        // with this object as its state.
        this.label |= Integer.MIN_VALUE;
        return CallsViewModel.deleteSelectedCalls(this.viewModel, this);
    }
}
