/*
 * Resumes MappingCollector.emit. invokeSuspend keeps the value it is resumed with, sets the sign
 * bit of label, and calls emit on the held collector again with itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import app.database.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageEmitContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public int label;
    public Object value;

    public MessageEmitContinuation(MappingCollector mappingCollector, Continuation completion) {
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
