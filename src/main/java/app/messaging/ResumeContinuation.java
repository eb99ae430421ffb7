/*
 * Suspended state for the static MessageEventHandler.flushPending, keeping an int index between
 * suspensions.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public int index;
    public final MessageEventHandler repository;

    public ResumeContinuation(MessageEventHandler repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption; the handler is passed as an explicit argument
        // since flushPending is static.
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.flushPending(repository, this);
    }
}
