/*
 * Carries a suspended completeDeviceRegistration call across suspension points. The untyped slots
 * and the three strings keep values between resumes, and invokeSuspend calls back into the view
 * model with this object.
 */
package app.linkdevice;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParamsContinuation extends ContinuationImpl {
    public final LinkDevicePageViewModel owner;
    public Object result;
    public int labelBits;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public String name;
    public String key;
    public String tag;

    public ParamsContinuation(LinkDevicePageViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, and both regular arguments are passed as null.
        labelBits |= Integer.MIN_VALUE;
        return owner.completeDeviceRegistration(null, null, this);
    }
}
