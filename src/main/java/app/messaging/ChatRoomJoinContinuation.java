/*
 * Suspension state for MessageEventHandler.mergeChatState. It holds two ids, three further strings
 * and two object slots, and feeds the resumed value back to that method.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatRoomJoinContinuation extends ContinuationImpl {
    public String roomId;
    public String userId;
    public String third, fourth, fifth;
    public Object first, second;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatRoomJoinContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Nulls replace both arguments, so mergeChatState must take its inputs from the saved
        // slots once it is re-entered.
        return this.owner.mergeChatState(null, null, this);
    }
}
