/*
 * Continuation for openChat: invokeSuspend stores the resume value, sets the sign bit of label to
 * mark a resumption, and calls openChat with null and itself so it continues from its saved state.
 */
package app.chat.contacts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ForwardMessageViewModel loader;

    public ChatSuspendContinuation(ForwardMessageViewModel forwardMessageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.loader = forwardMessageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loader.openChat(null, this);
    }
}
