/*
 * Holds the suspension state for resolveMemberName: a Contact, a phone number and a GroupMember,
 * all kept while the name lookup is suspended.
 */
package app.groupchat;

import dataModel.Contact;
import dataModel.GroupMember;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactLookupContinuation extends ContinuationImpl {

    public Object result;

    public Contact contact;

    public String phoneNumber;

    public GroupMember groupMember;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public ContactLookupContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // The null argument is a placeholder. Contact, phoneNumber and groupMember on this object
        // are the only saved inputs handed back in.
        return GroupChatViewModel.resolveMemberName(this.owner, null, this);
    }
}
