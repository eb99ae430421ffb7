/*
 * Carries the state of DispatcherBoundRepositoryI.lockedOperationD across suspension. When
 * resumed, invokeSuspend records the result, marks label, and calls lockedOperationD again with a
 * null argument and this object.
 */
package app.chat.sync;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class LockedContinuationD extends ContinuationImpl {
    /**
     * Holds a List through the suspension so the resumed call can read it back.
     */
    public List L$0;
    /**
     * Holds a Mutex through the suspension so lockedOperationD can reach it again after resuming.
     */
    public Mutex L$1;
    public Object result;
    public final DispatcherBoundRepositoryI owner;
    public int label;

    public LockedContinuationD(DispatcherBoundRepositoryI dispatcherBoundRepositoryI, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dispatcherBoundRepositoryI;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.lockedOperationD(null, this);
    }
}
