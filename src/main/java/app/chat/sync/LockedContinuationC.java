/*
 * Carries the state of DispatcherBoundRepositoryI.lockedOperationC across suspension. When
 * resumed, invokeSuspend records the delivered result, marks label, and calls lockedOperationC
 * again with this object.
 */
package app.chat.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockedContinuationC extends ContinuationImpl {
    /**
     * Holds the value or failure delivered when the suspended call resumes.
     */
    public Object result;
    public final DispatcherBoundRepositoryI owner;
    public int label;

    public LockedContinuationC(DispatcherBoundRepositoryI dispatcherBoundRepositoryI, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dispatcherBoundRepositoryI;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.lockedOperationC(this);
    }
}
