package app.chat.contacts;

import app.coroutines2.BaseContinuation;

/**
 * Carries openChat's result and label across a suspension.
 */
public final class ChatSuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ForwardMessageViewModel loader;

    public ChatSuspendContinuation(ForwardMessageViewModel forwardMessageViewModel, BaseContinuation continuation) {
        super(continuation);
        this.loader = forwardMessageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On resume, the first argument is always null. Only this continuation carries the saved
        // state.
        return this.loader.openChat(null, this);
    }
}
