/*
 * Carries only state and result for a suspended fetchProfileName call.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.fetchProfileName]. */
public final class DelayedContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public int state;

    public DelayedContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        // The owner is passed explicitly because fetchProfileName is static, and the sign bit lets
        // it reuse this object instead of building a new continuation.
        this.state |= 0x80000000;
        return GroupInfoViewModel.fetchProfileName(owner, this);
    }
}
