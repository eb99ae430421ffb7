/*
 * Resume point for resolveSender, with a Long timestamp slot besides the usual result.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.resolveSender]. */
public final class TimestampContinuation extends ContinuationImpl {
    public Long timestamp;
    public int state;
    public int flags;
    public Object result;
    public final GroupInfoViewModel owner;

    /** Creates a new [TimestampContinuation] bound to [owner]. */
    public TimestampContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume marker is set in state before resolveSender is
        // re-entered with nulls and this object.
        this.state |= 0x80000000;
        return this.owner.resolveSender(null, null, this);
    }
}
