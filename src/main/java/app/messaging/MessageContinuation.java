/*
 * Suspended state for MessageFilter.handleMessage, keeping a string key and the Message in
 * progress across suspensions.
 */
package app.messaging;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public final MessageFilter repository;
    public String key;
    public Message message;

    public MessageContinuation(MessageFilter repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags re-entry; handleMessage is called with three nulls, so only key and
        // message carry state across.
        this.label |= Integer.MIN_VALUE;
        return repository.handleMessage(null, null, null, this);
    }
}
