/*
 * Suspension frame used while ChatFlowCollector.emit is paused; on resumption it stores the
 * delivered value and calls emit again with itself, so the collector continues from this frame's
 * label.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatFlowEmitContinuation extends ContinuationImpl {
    public Object result;

    public final ChatFlowCollector collector;
    public int label;

    public ChatFlowEmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit, leaving the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
