/*
 * Holds the state of a suspended MessageEventHandler.syncRoomReceipts call. roomId and userId
 * survive the suspension, result takes the resumed value, and invokeSuspend re-enters that method.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallRoomContinuation extends ContinuationImpl {
    public String roomId;
    public String userId;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public CallRoomContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit makes state negative but keeps its low bits. The re-entered method
        // can test that flag, since its own arguments arrive as null.
        this.state |= Integer.MIN_VALUE;
        return MessageEventHandler.syncRoomReceipts(this.owner, null, null, this);
    }
}
