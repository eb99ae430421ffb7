/*
 * Keeps the attachment list of NetworkDisconnectionUseCase.execute across a suspension, and on
 * resume stores the outcome and calls execute with itself.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class NetworkDisconnectionContinuation extends ContinuationImpl {
    public ArrayList attachments;
    public final NetworkDisconnectionUseCase repository;
    public Object result;
    public int label;

    public NetworkDisconnectionContinuation(NetworkDisconnectionUseCase networkDisconnectionUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = networkDisconnectionUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells execute that this frame is resuming rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.repository.execute(this);
    }
}
