/*
 * Continuation for ChatMessageStore.observeMessages that also holds a key string; on resumption it
 * saves the result, sets the highest bit of state and calls observeMessages(null, this) on the
 * owner store.
 */
package app.chat3;

import app.chat.ChatMessageStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceGContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int state;
    public final ChatMessageStore owner;

    public SourceGContinuation(ChatMessageStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.observeMessages(null, this);
    }
}
