/*
 * Carries a suspended ChatFlowCollector.emit call across suspension. On resumption, invokeSuspend
 * records the delivered value, marks label, and re-enters emit with a null value and this object.
 * Its body is the same as CallFlowEmitContinuation.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    /**
     * Holds the value or failure handed back when the suspended emit resumes.
     */
    public Object result;
    public final ChatFlowCollector collector;

    public FlowEmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
