/*
 * Suspension frame for ChatPageViewModel.sendVideoMessage that keeps a chat id, a message id and a
 * name across the suspension. Resumption stores the value, sets the label's sign bit and re-enters
 * with null arguments.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendVideoMessageContinuation extends ContinuationImpl {
    public String chatId;
    public String messageId;
    public String name;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public SendVideoMessageContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendVideoMessage(this.viewModel, null, null, this);
    }
}
