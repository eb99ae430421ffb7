/*
 * Carries the state of DispatcherBoundRepositoryI.lockedOperationA across suspension. When
 * resumed, invokeSuspend records the delivered result, marks label, and calls lockedOperationA
 * again with this object.
 */
package app.chat.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class LockedContinuationA extends ContinuationImpl {
    /**
     * Holds a Mutex through the suspension so lockedOperationA can reach it again after resuming.
     */
    public Mutex L$0;
    public Object result;
    public final DispatcherBoundRepositoryI owner;
    public int label;

    public LockedContinuationA(DispatcherBoundRepositoryI dispatcherBoundRepositoryI, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dispatcherBoundRepositoryI;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.lockedOperationA(this);
    }
}
