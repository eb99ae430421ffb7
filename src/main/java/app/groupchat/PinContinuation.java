/*
 * Holds the suspension state for checkFileSize, keeping only the resume value and the label bits.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PinContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public PinContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on every resume and re-enters checkFileSize with a null first
        // argument.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.checkFileSize(null, this);
    }
}
