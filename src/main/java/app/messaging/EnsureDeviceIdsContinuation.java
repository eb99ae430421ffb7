/*
 * Suspended state for DefaultPeerDevicesDirectory.ensureDeviceIds, keeping a device id string and
 * a long timestamp across suspensions.
 */
package app.messaging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureDeviceIdsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DefaultPeerDevicesDirectory service;
    public String deviceId;
    public long timestamp;

    public EnsureDeviceIdsContinuation(DefaultPeerDevicesDirectory service, Continuation cont) {
        super(cont);
        this.service = service;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry; ensureDeviceIds is called with null, 0L and null, so
        // deviceId and timestamp are the argument values kept here.
        this.label |= Integer.MIN_VALUE;
        return service.ensureDeviceIds(null, 0L, null, this);
    }
}
