/*
 * Wraps another ChatDataSource. refreshChats first resets the owner's bootstrapSyncState and then
 * delegates, while insertUpdate forwards the call and replaces any completed result with kotlin.Unit.INSTANCE.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import dataModel.DeviceBootstrapSyncState;

/**
 * ChatDataSource decorator that resets the bootstrap sync state before a refresh.
 */
public final class BootstrapStateDelegate implements ChatDataSource {

    public final ChatDataSource delegate;
    public final ChatSocketDataSourceImpl owner;

    public BootstrapStateDelegate(ChatSocketDataSourceImpl owner, ChatDataSource delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Object refreshChats(boolean fromRemote, Continuation completion) {
        // The reset happens before delegating, so observers already see the new state even if the
        // delegate suspends or throws.
        owner.getBootstrapSyncState().setValue(new DeviceBootstrapSyncState());
        return delegate.refreshChats(fromRemote, completion);
    }

    @Override
    public Object insertUpdate(Function1 event, Continuation handler) {
        Object result = delegate.insertUpdate(event, handler);
        // A suspension marker is passed straight up so the caller suspends too; a completed value
        // from the delegate is dropped.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
