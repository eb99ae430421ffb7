/*
 * Resumption state for the static SocketMessageSender2.markChatRead, holding a Message.
 * invokeSuspend stores the resumed value, sets label's top bit and re-enters markChatRead with
 * null and itself.
 */
package app.socket;

import dataModel.Message;

public final class MessageContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Message message;

    public Object result;
    public final SocketMessageSender2 repo;

    public int label;

    public MessageContinuation3(SocketMessageSender2 repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketMessageSender2.markChatRead(this.repo, null, this);
    }
}
