/*
 * Holds the suspended locals and the resume state for GroupChatViewModel.loadMemberItems, which
 * re-enters that method with this object whenever it resumes.
 */
package app.groupchat;

import dataModel.GroupMember;

import java.util.Collection;
import java.util.Iterator;

public final class GroupMembersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Collection members;
    public GroupMember member;
    public Iterator iterator;
    public Object value;
    public final GroupChatViewModel owner;
    public Object suspendResult;
    public int state;

    public GroupMembersContinuation(GroupChatViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        suspendResult = obj;
        // Sets the sign bit of state before re-entering loadMemberItems and leaves the lower bits
        // unchanged.
        state |= Integer.MIN_VALUE;
        return owner.loadMemberItems(this);
    }
}
