/*
 * Coroutine continuation for HandleNetworkDisconnectionUseCase.handleNetworkDisconnection. It
 * keeps the use case, an ArrayList of items, the last resumed value and a step label together on
 * one object.
 */
package app.messaging2;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentCollectContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int label;
    public final HandleNetworkDisconnectionUseCase repository;
    public AttachmentCollectContinuation(HandleNetworkDisconnectionUseCase repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is added on top of the stored step, and the method is then re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.handleNetworkDisconnection(this);
    }
}
