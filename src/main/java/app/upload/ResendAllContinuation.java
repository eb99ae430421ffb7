/*
 * Carries the suspended state of ResendUnsentMessagesUseCase.resendAll. On resume, invokeSuspend
 * saves the outcome in result, sets the sign bit of label and calls resendAll again with itself as
 * the continuation.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase outer;

    public ResendAllContinuation(ResendUnsentMessagesUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.resendAll(this);
    }
}
