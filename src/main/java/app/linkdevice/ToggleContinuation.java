/*
 * Resumes a suspended fetchAnonToken call on the view model by storing the incoming result and
 * calling it again with false and this continuation.
 */
package app.linkdevice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public final LinkDevicePageViewModel owner;
    public int labelBits;
    public Object result;

    public ToggleContinuation(LinkDevicePageViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags this call as a resume.
        labelBits |= Integer.MIN_VALUE;
        return owner.fetchAnonToken(false, this);
    }
}
