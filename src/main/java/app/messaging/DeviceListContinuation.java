/*
 * Keeps a device id across suspensions in SocketMessageSender.listPeerDevices. When resumed it
 * records the delivered value and re-enters that method.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceListContinuation extends ContinuationImpl {
    public String deviceId;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public DeviceListContinuation(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit marks a resumed call; the lower bits of state keep the step.
        this.state |= Integer.MIN_VALUE;
        return SocketMessageSender.listPeerDevices(this.owner, this);
    }
}
