/*
 * Resumes CallSocketDataSource.getUserDevices_gIAlu_s with this continuation. Only the delivered
 * value and a step number with its top bit set are kept.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserDevicesContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public UserDevicesContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object userDevices_gIAlu_s = this.owner.getUserDevices_gIAlu_s(null, this);
        // COROUTINE_SUSPENDED goes straight back up so the caller suspends too. A finished device
        // result is wrapped in kotlin.Result before it is returned.
        return userDevices_gIAlu_s == CoroutineSingletons.COROUTINE_SUSPENDED ? userDevices_gIAlu_s : new Result(userDevices_gIAlu_s);
    }
}
