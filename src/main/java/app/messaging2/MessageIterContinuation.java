/*
 * Continuation for ResendUnsentMessagesUseCase.resendUnsentMessages, with fields for an Iterator
 * and a Message next to the label and last result.
 */
package app.messaging2;

import dataModel.Message;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageIterContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Message message;
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase repository;
    public MessageIterContinuation(ResendUnsentMessagesUseCase repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // resendUnsentMessages takes only the continuation, so this object alone carries the
        // resumed value and the flagged label back in.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resendUnsentMessages(this);
    }
}
