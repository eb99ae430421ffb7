/*
 * Holds the iterator and current Message of ResendUnsentMessagesUseCase.fetchAndResendUnsent while
 * it is suspended partway through its messages. On resume it saves result, sets the sign bit of
 * label and calls fetchAndResendUnsent with itself again.
 */
package app.upload;

import dataModel.Message;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAndResendUnsentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase outer;
    public Message message;
    public Iterator iterator;

    public FetchAndResendUnsentContinuation(ResendUnsentMessagesUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.fetchAndResendUnsent(this);
    }
}
