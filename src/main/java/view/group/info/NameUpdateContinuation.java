/*
 * Resume point for resolveContactName, with the same slots as NameLookupContinuation: state,
 * result and a name String.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.resolveContactName]. */
public final class NameUpdateContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public int state;
    public String name;

    public NameUpdateContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Sets the sign bit, then calls the instance method on owner with null plus this object.
        return this.owner.resolveContactName(null, this);
    }
}
