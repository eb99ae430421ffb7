/*
 * Suspended state for MessageFilter.awaitReady, holding an int index and a CompletableDeferred
 * across each suspension.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class CompletableContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public int index;
    public final MessageFilter repository;
    public CompletableDeferred deferred;

    public CompletableContinuation(MessageFilter repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry; awaitReady gets 0 for its int argument, and only index and
        // deferred carry state across.
        this.label |= Integer.MIN_VALUE;
        return repository.awaitReady(0, this);
    }
}
