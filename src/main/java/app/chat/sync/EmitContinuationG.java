/*
 * Continuation for ChatFlowCollector.emit. On resumption it saves the result, ORs the sign bit
 * into stateBits and passes itself back to emit with a null value.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

public final class EmitContinuationG extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChatFlowCollector collector;
    public Object result;
    public int stateBits;

    public EmitContinuationG(ChatFlowCollector chatFlowCollector, kotlin.coroutines.Continuation continuation) {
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
