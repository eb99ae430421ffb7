/*
 * Resumption state for CallSocketDataSource.getUserDevices_gIAlu_s: on resume it saves the value,
 * flags label's top bit and calls that method again with itself.
 */
package app.socket;

public final class UserDevicesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public final CallSocketDataSource session;

    public int label;

    public UserDevicesContinuation(CallSocketDataSource session, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_getUserDevices = this.session.getUserDevices_gIAlu_s(null, this);
        // Only a non-suspended result is wrapped in a new kotlin.Result; COROUTINE_SUSPENDED is returned
        // as is.
        return srv_getUserDevices == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? srv_getUserDevices : new kotlin.Result(srv_getUserDevices);
    }
}
