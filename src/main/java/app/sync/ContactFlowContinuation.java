/*
 * Holds the resume state for a suspended MappingCollector.emit call: on resume it records the
 * result, flags state and calls emit again with itself, passing null as the emitted value.
 */
package app.sync;

import app.database.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactFlowContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int state;

    public ContactFlowContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed rather than newly created.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
