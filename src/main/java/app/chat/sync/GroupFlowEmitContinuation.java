/*
 * Frame that holds ChatFlowCollector.emit's progress across a pause; on resumption it saves the
 * incoming value and re-enters emit with itself rather than with a new item.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class GroupFlowEmitContinuation extends ContinuationImpl {
    public Object result;

    public final ChatFlowCollector collector;
    public int label;

    public GroupFlowEmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
