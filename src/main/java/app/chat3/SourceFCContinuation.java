/*
 * Continuation tied to a ChatMessageStore for loadOlderMessages; on resumption it stores the
 * result, sets the top bit of state and calls source.loadOlderMessages with itself.
 */
package app.chat3;

import app.chat.ChatMessageStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceFCContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ChatMessageStore source;

    public SourceFCContinuation(ChatMessageStore source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return source.loadOlderMessages(this);
    }
}
