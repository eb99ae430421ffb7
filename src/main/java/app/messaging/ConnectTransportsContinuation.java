/*
 * Resumes CallSocketDataSource.connectTransports_0E7RQCE and keeps only the delivered value and a
 * flagged step number between calls.
 */
package app.messaging;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectTransportsContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallSocketDataSource owner;

    public ConnectTransportsContinuation(CallSocketDataSource callSocketDataSource, Continuation continuation) {
        super(continuation);
        this.owner = callSocketDataSource;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object connectTransports_0E7RQCE = this.owner.connectTransports_0E7RQCE(null, null, this);
        // COROUTINE_SUSPENDED passes up as it is, so the caller suspends as well. A finished value
        // is wrapped in kotlin.Result, and the caller must unwrap it from that box.
        return connectTransports_0E7RQCE == CoroutineSingletons.COROUTINE_SUSPENDED ? connectTransports_0E7RQCE : new Result(connectTransports_0E7RQCE);
    }
}
