/*
 * Pause frame for ChatFlowCollector.emit; when resumed it keeps the value it was given and calls
 * emit again with a null item and itself, so the collector picks up from this frame's label.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContactFlowEmitContinuation extends ContinuationImpl {
    public Object result;

    public final ChatFlowCollector collector;
    public int label;

    public ContactFlowEmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is ORed in; the lower bits of label stay as emit left them.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
