/*
 * Saves the resume point of a suspended GroupFilterCollector.emit call and re-enters emit with
 * this object when resumed.
 */
package view.group.info;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * CPS continuation for [GroupFilterCollector.emit].
 */
public final class StateEmitContinuation extends ContinuationImpl {
    public final GroupFilterCollector owner;
    public Object result;
    public int state;

    public StateEmitContinuation(GroupFilterCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption; null is passed for the value because the
        // call continues from this object's state.
        this.state |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
