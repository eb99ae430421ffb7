/*
 * Minimal frame for AuthenticationHandler.refreshAccessToken. It holds only the resumed value and
 * label, which marks the suspension point reached.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccessTokenContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final AuthenticationHandler handler;

    public AccessTokenContinuation(AuthenticationHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the awaited value, sets label's sign bit, and re-enters refreshAccessToken with this
     * frame so it continues after the suspension.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.refreshAccessToken(null, this);
    }
}
