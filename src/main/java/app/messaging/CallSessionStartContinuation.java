/*
 * Holds a suspended SocketMessageSender.encryptForDevice call. deviceId, roomId, userId and
 * sessionKind keep that call's working values, and invokeSuspend stores the resumed value and
 * calls the method again with this object.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallSessionStartContinuation extends ContinuationImpl {
    public String deviceId;
    public String roomId;
    public String userId;
    public int sessionKind;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public CallSessionStartContinuation(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE flags state as negative without touching its low bits. The
        // nulls that follow mean the method must draw on these saved fields.
        this.state |= Integer.MIN_VALUE;
        return SocketMessageSender.encryptForDevice(this.owner, null, null, null, this);
    }
}
