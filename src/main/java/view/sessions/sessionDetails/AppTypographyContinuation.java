/*
 * Holds the suspended state of SessionDetailsViewModel.terminateCurrentSession: the view model,
 * one saved local, the step label and the resumed value. On resume it stores the result, flags
 * label and re-enters that function with itself.
 */
package view.sessions.sessionDetails;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppTypographyContinuation extends ContinuationImpl {
    public final SessionDetailsViewModel this$0;
    public Object L$0;
    public int label;
    public Object result;

    public AppTypographyContinuation(SessionDetailsViewModel sessionDetailsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = sessionDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks this continuation as resumed rather than a fresh call.
        this.label |= 0x80000000;
        return SessionDetailsViewModel.terminateCurrentSession(this.this$0, this);
    }
}
