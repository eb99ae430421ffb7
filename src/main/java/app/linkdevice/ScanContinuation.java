/*
 * Saves the state of a suspended pollPairingStatus call, including two strings. It resumes that
 * call by invoking the static helper again, with this continuation in place of the original
 * arguments.
 */
package app.linkdevice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {
    public final LinkDevicePageViewModel owner;
    public Object result;
    public int labelBits;
    public String name;
    public String key;

    public ScanContinuation(LinkDevicePageViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before every re-entry.
        labelBits |= Integer.MIN_VALUE;
        return LinkDevicePageViewModel.pollPairingStatus(owner, null, null, this);
    }
}
