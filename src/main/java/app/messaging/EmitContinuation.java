/*
 * Lets MapKeyFlowCollector.emit suspend and resume: the collector is held for re-entry, while
 * result and label track how far the emission has gone.
 */
package app.messaging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link MapKeyFlowCollector#emit}.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final MapKeyFlowCollector collector;

    public EmitContinuation(MapKeyFlowCollector collector, Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    public Object result;

    public int label;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption; emit then receives null in place of the value
        // it was first given.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
