/*
 * Carries a suspended ChatFlowCollector.emit call across a suspension. On resumption,
 * invokeSuspend records what was delivered, marks label, and re-enters emit with a null value and
 * this object.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallFlowEmitContinuation extends ContinuationImpl {
    public int label;
    /**
     * Holds the value or failure that was handed back when the suspended emit resumes.
     */
    public Object result;
    public final ChatFlowCollector collector;

    public CallFlowEmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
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
