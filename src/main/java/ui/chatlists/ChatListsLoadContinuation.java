/*
 * Resume record for EditChatListMembersViewModel.resolveMemberIds. invokeSuspend stores the
 * resumed value in result, sets the top bit of label, and re-enters resolveMemberIds with null and
 * itself.
 */
package ui.chatlists;

import dataModel.Contact;

import java.util.Iterator;
import java.util.Set;

public final class ChatListsLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public Iterator iterator;
    public String userId;
    public EditChatListMembersState chatLists;
    public Set seenIds;
    public Contact contact;
    public final EditChatListMembersViewModel owner;

    public ChatListsLoadContinuation(EditChatListMembersViewModel editChatListMembersViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = editChatListMembersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the lower bits, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.resolveMemberIds(null, this);
    }
}
