/*
 * Keeps the key and the resumed result for the static NotificationUtilsImpl.lookupChannel across a
 * suspension.
 */
package utils.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelLookupContinuation extends ContinuationImpl {

    public final NotificationUtilsImpl owner;
    public int labelBits;
    public Object result;
    public String key;

    public ChannelLookupContinuation(NotificationUtilsImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the resume, then calls lookupChannel with the owner passed explicitly, a null
        // argument and this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return NotificationUtilsImpl.lookupChannel(this.owner, null, this);
    }
}
