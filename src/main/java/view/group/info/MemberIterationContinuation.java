/*
 * Resume point for loadMembers, with slots for iteration progress: an Iterator, a Collection, a
 * Serializable element, an int count and a GroupMember, plus three untyped slots, state and
 * result.
 */
package view.group.info;

import dataModel.GroupMember;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/** CPS continuation for [GroupInfoViewModel.loadMembers]. */
public final class MemberIterationContinuation extends ContinuationImpl {
    public final GroupInfoViewModel owner;
    public Object result;
    public Object other;
    public Object current;
    public Object next;
    public Iterator iterator;
    public Collection collection;
    public Serializable element;
    public int count;
    public GroupMember member;
    public int state;

    public MemberIterationContinuation(GroupInfoViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        GroupInfoViewModel owner = this.owner;
        this.state |= 0x80000000;
        // All four data arguments are null on re-entry; with the sign bit set, loadMembers
        // continues from the fields of this object.
        return GroupInfoViewModel.loadMembers(owner, null, null, null, null, this);
    }
}
