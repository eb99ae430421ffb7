/*
 * Continuation for MessageEventHandler.replayPendingReceipts that keeps room, user and chat ids
 * between suspensions. It stores the resumed value before re-entering the method.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFetchContinuation extends ContinuationImpl {
    public String roomId;
    public String userId;
    public String chatId;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatFetchContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The method gets null in place of its argument, so whatever it needs after resuming must
        // already sit in the fields here.
        return MessageEventHandler.replayPendingReceipts(this.owner, null, this);
    }
}
