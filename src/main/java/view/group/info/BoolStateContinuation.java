/*
 * Resume point for setChatLocked, with one boolean slot beside state and result.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.setChatLocked]. */
public final class BoolStateContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public boolean flag;
    public int state;

    public BoolStateContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-enters setChatLocked with a literal false; any boolean kept across the suspension has
        // its slot in flag.
        return GroupInfoViewModel.setChatLocked(this.owner, false, this);
    }
}
