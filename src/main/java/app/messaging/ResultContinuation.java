/*
 * Suspended state for MessageEventHandler.resolveContact, holding two untyped values and two
 * string keys across suspensions.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public final MessageEventHandler repository;
    public Object first;
    public Object second;
    public String keyA;
    public String keyB;

    public ResultContinuation(MessageEventHandler repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry; resolveContact is called with three nulls, leaving first,
        // second, keyA and keyB as the kept state.
        this.label |= Integer.MIN_VALUE;
        return repository.resolveContact(null, null, null, this);
    }
}
