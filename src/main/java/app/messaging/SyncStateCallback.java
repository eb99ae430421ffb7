/*
 * Wraps another CallStepHandler. Before forwarding setActive, it resets the repository's
 * bootstrapSyncState to a new DeviceBootstrapSyncState. handleEvent passes straight through to the
 * delegate.
 */
package app.messaging;

import app.startup2.HandlerRegistrar;
import app.startup2.LogoutSession;
import dataModel.DeviceBootstrapSyncState;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStateCallback implements CallStepHandler {
    public final ChatSocketDataSource repository;
    public final CallStepHandler delegate;

    public SyncStateCallback(ChatSocketDataSource repository, CallStepHandler delegate) {
        this.repository = repository;
        this.delegate = delegate;
    }

    @Override
    public Object setActive(boolean active, ContinuationImpl cont) {
        // The reset runs before delegating, so observers see the new state even if the delegate
        // then suspends or throws.
        repository.bootstrapSyncState.setValue(new DeviceBootstrapSyncState(false, null, null, 7, null));
        return delegate.setActive(active, cont);
    }

    @Override
    public Object handleEvent(LogoutSession session, HandlerRegistrar registrar) {
        Object result = delegate.handleEvent(session, registrar);
        // A suspension marker is passed up unchanged; any other result from the delegate is
        // replaced with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
