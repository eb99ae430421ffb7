/*
 * Holds the suspension state for buildMemberList while it walks group members. It keeps the list,
 * its iterator, the member being processed, the group name and two counters across each
 * suspension.
 */
package app.groupchat;

import dataModel.GroupMember;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupLoadContinuation extends ContinuationImpl {

    public Object result;

    public ArrayList members;

    /**
     * Shares its position with the members list it came from. Replacing the list without replacing
     * the iterator would leave the two out of step.
     */
    public Iterator memberIterator;

    public GroupMember currentMember;

    public String groupName;

    public int counter;
    public int labelFlags;
    public final GroupChatViewModel owner;

    public int memberIndex;

    public GroupLoadContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.buildMemberList(this.owner, this);
    }
}
