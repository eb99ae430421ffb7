/*
 * Resume point for GroupFilterCollector.emit with the same layout and behavior as
 * StateEmitContinuation; either type lets emit carry on from its saved state.
 */
package view.group.info;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupFilterCollector.emit]. */
public final class FlowEmitContinuation extends ContinuationImpl {
    public final GroupFilterCollector owner;
    public Object result;
    public int state;

    public FlowEmitContinuation(GroupFilterCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value before setting the sign bit and calling emit again.
        this.result = obj;
        this.state |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
