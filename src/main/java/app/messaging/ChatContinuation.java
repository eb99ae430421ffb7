/*
 * Keeps the suspended state of MessageFilter.updateChat: three string keys and an int index stay
 * here so the call can pick up after each suspension.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public int index;
    public String keyA;
    public String keyB;
    public final MessageFilter repository;
    public String keyC;

    public ChatContinuation(MessageFilter repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry, and updateChat is called with null for all three of its
        // other arguments.
        this.label |= Integer.MIN_VALUE;
        return repository.updateChat(null, null, null, this);
    }
}
