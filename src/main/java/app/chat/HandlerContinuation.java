/*
 * Suspension frame for ChatViewModel2.clearChat. invokeSuspend stores the resume result, flags
 * label with its sign bit and re-enters clearChat with this frame so it continues where it
 * stopped.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatViewModel2 viewModel;

    public HandlerContinuation(ChatViewModel2 chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel2.clearChat(this.viewModel, this);
    }
}
