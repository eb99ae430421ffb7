/*
 * Pause frame for ChatFlowCollector.emit; on resumption it keeps the incoming value and calls emit
 * with a null item and itself, so work restarts from its label.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatListFlowEmitContinuation extends ContinuationImpl {
    public Object result;

    public final ChatFlowCollector collector;
    public int label;

    public ChatListFlowEmitContinuation(ChatFlowCollector chatFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is ORed in; the lower label bits stay.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
