/*
 * Carries the state of GroupSenderKeyStore.clearDevicesAndKeys across suspension. When resumed,
 * invokeSuspend records the result, marks label, and calls that method again with a null argument
 * and this object.
 */
package app.chat.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedLookupContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Holds a String through the suspension so the resumed call can read it back.
     */
    public String key;
    public final GroupSenderKeyStore repository;

    public KeyedLookupContinuation(GroupSenderKeyStore GroupSenderKeyStore, Continuation continuation) {
        super(continuation);
        this.repository = GroupSenderKeyStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearDevicesAndKeys(null, this);
    }
}
