/*
 * Frame for PresenceEventHandler.resolveLastSeenVisibility that keeps the userId across a
 * suspension, with label recording the resume point.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayloadContinuation extends ContinuationImpl {

    public String userId;

    public Object result;

    public int label;

    public final PresenceEventHandler handler;

    public PayloadContinuation(PresenceEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the awaited value and sets label's sign bit. It then calls the static
     * resolveLastSeenVisibility with the handler and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PresenceEventHandler.resolveLastSeenVisibility(this.handler, null, this);
    }
}
