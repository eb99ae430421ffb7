/*
 * Suspended state for MessageFilter.markRead, which saves only the resumed result and the step
 * label.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public final MessageFilter repository;

    public ReadContinuation(MessageFilter repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption; markRead gets null for both arguments, since no field
        // here holds them.
        this.label |= Integer.MIN_VALUE;
        return repository.markRead(null, null, this);
    }
}
