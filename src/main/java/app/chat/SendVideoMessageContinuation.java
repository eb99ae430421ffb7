/*
 * Suspension frame for ChatViewModel2.sendVideoMessage that keeps a chat id, a message id and a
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
    public final ChatViewModel2 viewModel;

    public SendVideoMessageContinuation(ChatViewModel2 chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel2.sendVideoMessage(this.viewModel, null, null, this);
    }
}
