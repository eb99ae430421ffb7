/*
 * Continuation for a suspended MessageOrderCollector.emit call: it keeps the resumed result and a
 * state word, and on resumption calls emit(null, this) on the same collector.
 */
package app.chat3;

import app.bottomSheet.MessageOrderCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageOrderCollector collector;

    public EmitContinuation(MessageOrderCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
