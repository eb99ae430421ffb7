/*
 * Resume state for ChatListFlowCollector.emit, the collector from the message views package.
 * Resumption keeps the result, sets the sign bit of stateBits and calls emit again with null and
 * this object.
 */
package app.chat.sync;

import view.component.messageViews.ChatListFlowCollector;

public final class EmitContinuationF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChatListFlowCollector collector;
    public Object result;
    public int stateBits;

    public EmitContinuationF(ChatListFlowCollector chatListFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = chatListFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
