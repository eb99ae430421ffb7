/*
 * Suspension frame for AppUpdatePopExitTransition.load. On resume it stores the result, flags
 * label with its sign bit and re-enters load with this frame so the call continues from its saved
 * step.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppUpdatePopExitTransition repository;

    public RepositoryContinuation(AppUpdatePopExitTransition appUpdatePopExitTransition, Continuation continuation) {
        super(continuation);
        this.repository = appUpdatePopExitTransition;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
