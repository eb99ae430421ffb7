/*
 * Resume point for resolveMemberName, holding one name String with state and result.
 */
package view.group.info;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CPS continuation for [GroupInfoViewModel.resolveMemberName]. */
public final class NameLookupContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public int state;
    public String name;

    public NameLookupContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        // resolveMemberName is an instance method, so it is called on the stored owner with null
        // and this object.
        return owner.resolveMemberName(null, this);
    }
}
