/*
 * Continuation for ChatFlowCollector.emit. When resumed, it records the result, sets the top bit
 * of stateBits and calls emit again with a null value and itself.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

public final class EmitContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChatFlowCollector collector;
    public Object result;
    public int stateBits;

    public EmitContinuationC(ChatFlowCollector chatFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = chatFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
