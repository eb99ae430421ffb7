/*
 * Holds the resume state of a suspended requestPairingToken call on the link-device view model,
 * and re-enters that call when it is resumed.
 */
package app.linkdevice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final LinkDevicePageViewModel owner;
    public Object result;
    public int labelBits;

    public OwnerContinuation(LinkDevicePageViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on each resume, and null is passed for the usual argument, with this
        // object carrying the call's state.
        labelBits |= Integer.MIN_VALUE;
        return LinkDevicePageViewModel.requestPairingToken(owner, null, this);
    }
}
