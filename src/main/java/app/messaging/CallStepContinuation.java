/*
 * Resumes AuthenticationHandler.fetchAccessToken. result holds the value the suspension point
 * delivered, and state carries the step with its top bit set before the call is re-entered.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStepContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final AuthenticationHandler owner;

    public CallStepContinuation(AuthenticationHandler authenticationHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authenticationHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchAccessToken(null, this);
    }
}
