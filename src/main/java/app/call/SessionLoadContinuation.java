package app.call;

import dataModel.CallSession;

public final class SessionLoadContinuation extends r5.c_2 {
    public CallSession session;
    public final CallViewModel owner;
    public int position;
    public Object result;
    public int label;

    public SessionLoadContinuation(CallViewModel owner, final r5.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit while keeping the step bits, then re-enters handleSessionUpdate for
        // the same owner with a null session and this object.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.handleSessionUpdate(this.owner, null, this);
    }
}
