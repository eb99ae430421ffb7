/*
 * Resume record for GroupEventCollector.loadGroupState holding only label and result.
 * invokeSuspend saves the value the coroutine resumed with, marks label with the sign bit and
 * re-enters loadGroupState with this object.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadGroupStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GroupEventCollector presenter;

    public LoadGroupStateContinuation(GroupEventCollector presenter, Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.loadGroupState(null, this);
    }
}
