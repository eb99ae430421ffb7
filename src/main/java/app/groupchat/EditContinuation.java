/*
 * Holds the suspension state for openMessageInfo, keeping a Message across suspension.
 */
package app.groupchat;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditContinuation extends ContinuationImpl {

    public Object result;

    public Message message;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public EditContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Sets the sign bit on every resume and re-enters with a null message, so the stored
        // message field is the only source.
        return GroupChatViewModel.openMessageInfo(this.owner, null, this);
    }
}
