/*
 * Resume state for ChatRepository2.getChatList. It also carries two lists across suspensions,
 * because the same instance is passed back into getChatList on every resumption.
 */
package app.chat.sync;

import java.util.List;

public final class ChatListPairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List listA;
    public List listB;
    public final ChatRepository2 owner;
    public Object result;
    public int stateBits;

    public ChatListPairContinuation(ChatRepository2 chatRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chatRepository2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.getChatList(this);
    }
}
