/*
 * Continuation for ResendUnsentMessagesUseCase.run, carrying nothing but the use case, the last
 * resumed value and the step label.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase repository;
    public RepositoryLoadContinuation(ResendUnsentMessagesUseCase repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label, then run is called again with this object as its sole
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.run(this);
    }
}
