/*
 * Holds the suspension state for sendImageMessage, keeping an old and a new name string across
 * suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenameContinuation extends ContinuationImpl {

    public Object result;

    public String oldName;

    public String newName;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public RenameContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Sets the sign bit on each resume and re-enters the static method with null placeholders
        // in place of the stored strings.
        return GroupChatViewModel.sendImageMessage(this.owner, null, null, this);
    }
}
