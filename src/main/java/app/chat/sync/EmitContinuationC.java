/*
 * Continuation for ChatFlowCollector.emit. When resumed, it records the result, sets the top bit
 * of stateBits and calls emit again with a null value and itself.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

public final class EmitContinuationC extends K5.c_2 {
    public final ChatFlowCollector collector;
    public Object result;
    public int stateBits;

    public EmitContinuationC(ChatFlowCollector chatFlowCollector, I5.d_2 continuation) {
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
