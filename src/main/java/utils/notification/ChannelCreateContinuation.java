/*
 * Keeps the key and the resumed result for the static NotificationUtilsImpl.createChannel across a
 * suspension.
 */
package utils.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCreateContinuation extends ContinuationImpl {

    public final NotificationUtilsImpl owner;
    public int labelBits;
    public Object result;
    public String key;

    public ChannelCreateContinuation(NotificationUtilsImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume, then calls createChannel with the owner passed explicitly, a null
        // argument and this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return NotificationUtilsImpl.createChannel(this.owner, null, this);
    }
}
