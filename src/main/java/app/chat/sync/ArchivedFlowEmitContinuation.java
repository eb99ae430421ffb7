/*
 * Frame that ChatFlowCollector.emit uses to pause; when resumed it saves the value it was given
 * and calls emit again with itself instead of a new item.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ArchivedFlowEmitContinuation extends ContinuationImpl {
    public Object result;

    public final ChatFlowCollector collector;
    public int label;

    public ArchivedFlowEmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
