/*
 * Resume state for a suspended ChatFlowCollector.emit call, which re-enters emit with itself each
 * time it resumes.
 */
package app.chat.sync;

import app.chat.flow.ChatFlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChatFlowCollector collector;
    public Object result;
    public int stateBits;

    public EmitContinuation(ChatFlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        // The sign bit is OR-ed in on every resumption before emit sees this object again, and
        // emit gets null as its value, so any state it needs travels in this object.
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
