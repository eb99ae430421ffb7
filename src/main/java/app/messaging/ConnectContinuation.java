/*
 * Suspended state for ChatSnapshot.connect, holding just the resumed result and the step label.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public final ChatSnapshot service;

    public ConnectContinuation(ChatSnapshot service, ContinuationImpl cont) {
        super(cont);
        this.service = service;
    }

    public Object result;

    public int label;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry, and connect is re-called with a null argument.
        this.label |= Integer.MIN_VALUE;
        return service.connect(null, this);
    }
}
