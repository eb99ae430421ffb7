/*
 * Carries the state of GroupSenderKeyStore.clearSenderKeyMeta across suspension. When resumed,
 * invokeSuspend records the result, marks label, and calls that method again with null, 0L and
 * this object.
 */
package app.chat.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedTimestampContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Holds a String across the suspension so the resumed call can read it back.
     */
    public String key;
    /**
     * Holds a long across the suspension; the 0L passed on re-entry is separate from this field.
     */
    public long id;
    public final GroupSenderKeyStore repository;

    public KeyedTimestampContinuation(GroupSenderKeyStore GroupSenderKeyStore, Continuation continuation) {
        super(continuation);
        this.repository = GroupSenderKeyStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearSenderKeyMeta(null, 0L, this);
    }
}
