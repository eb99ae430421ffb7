/*
 * Resumption state for GroupMessagingEventHandler.sendReceiptPointers, carrying callId, roomId,
 * token and a flag. invokeSuspend records the resumed value, sets the top bit of label and calls
 * that static method again, passing itself with nulls and false.
 */
package app.socket;

public final class RoomJoinContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String callId;
    public boolean flag;
    public final GroupMessagingEventHandler manager;
    public String roomId;

    public Object result;

    public String token;

    public int label;

    public RoomJoinContinuation(GroupMessagingEventHandler manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GroupMessagingEventHandler.sendReceiptPointers(this.manager, null, null, false, this);
    }
}
