/*
 * Resume state for a suspended ChatFlowCollector.emit. Resumption stores the result, sets the sign
 * bit of stateBits and calls emit again, passing null as the value along with this object.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

public final class EmitContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChatFlowCollector collector;
    public Object result;
    public int stateBits;

    public EmitContinuationB(ChatFlowCollector chatFlowCollector, kotlin.coroutines.Continuation continuation) {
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
