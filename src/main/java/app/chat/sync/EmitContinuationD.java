/*
 * Continuation object for a suspended ChatFlowCollector.emit. Its invokeSuspend keeps the resumed
 * result, sets the sign bit of stateBits and calls emit once more with null and itself.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

public final class EmitContinuationD extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChatFlowCollector collector;
    public Object result;
    public int stateBits;

    public EmitContinuationD(ChatFlowCollector chatFlowCollector, kotlin.coroutines.Continuation continuation) {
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
