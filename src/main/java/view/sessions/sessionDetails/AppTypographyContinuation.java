package view.sessions.sessionDetails;

import app.coroutines2.c_2;

public final class AppTypographyContinuation extends c_2 {
    public final SessionDetailsViewModel this$0;
    public Object L$0;
    public int label;
    public Object result;

    public AppTypographyContinuation(SessionDetailsViewModel sessionDetailsViewModel, c_2 continuation) {
        super(continuation);
        this.this$0 = sessionDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so terminateCurrentSession continues from its
        // stored label instead of starting over.
        this.label |= 0x80000000;
        return SessionDetailsViewModel.terminateCurrentSession(this.this$0, this);
    }
}
