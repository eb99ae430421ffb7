/*
 * Holds the suspension state for checkDeleteForEveryone, which needs no saved locals beyond the
 * resume value.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MuteContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public MuteContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on every resume and the low bits are preserved. This object is the
        // only argument given to the static method.
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.checkDeleteForEveryone(this.owner, this);
    }
}
