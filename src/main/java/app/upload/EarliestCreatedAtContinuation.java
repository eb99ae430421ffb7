/*
 * Keeps the message that ForwardMessageUseCase.earliestCreatedAt is examining across a suspension,
 * and resumes the work by calling earliestCreatedAt with itself.
 */
package app.upload;

import dataModel.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EarliestCreatedAtContinuation extends ContinuationImpl {
    public Message message;
    public final ForwardMessageUseCase repository;
    public Object result;
    public int label;

    public EarliestCreatedAtContinuation(ForwardMessageUseCase forwardMessageUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = forwardMessageUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Here the continuation is the first argument, not the last; the sign bit set above marks
        // it as a resume.
        return this.repository.earliestCreatedAt(this, null, null);
    }
}
