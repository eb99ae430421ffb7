/*
 * Holds the suspension state for GroupChatViewModel.searchMessages: a Serializable value and a
 * view model reference saved across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class ContactContinuation extends ContinuationImpl {

    public Object result;

    public Serializable serializableValue;

    public GroupChatViewModel owner;

    public int labelFlags;

    public final GroupChatViewModel owner2;

    public ContactContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Resuming uses the final owner2, not the mutable owner field, and passes null for the
        // query. Whatever the method needs comes from this object.
        return GroupChatViewModel.searchMessages(this.owner2, null, this);
    }
}
