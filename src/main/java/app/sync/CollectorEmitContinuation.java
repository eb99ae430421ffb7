/*
 * Resumes MappingCollector.emit. invokeSuspend keeps the value it receives, sets the sign bit of
 * label, and calls emit again on the same collector with itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import app.database.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public int label;
    public Object value;

    public CollectorEmitContinuation(MappingCollector mappingCollector, Continuation completion) {
        super(completion);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
