package app.call;

public final class ResultLabelContinuation extends r5.c_2 {
    public final CallViewModel owner;
    public Object result;
    public int label;

    public ResultLabelContinuation(CallViewModel owner, final r5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The same resume step, routed through the static acceptWaitingCall with the owner passed
        // explicitly.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.acceptWaitingCall(this.owner, this);
    }
}
