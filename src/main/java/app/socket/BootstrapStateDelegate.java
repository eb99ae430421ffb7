/*
 * Wraps another ChatDataSource. refreshChats first resets the owner's bootstrapSyncState and then
 * delegates, while insertUpdate forwards the call and replaces any completed result with C5.G_2.a.
 */
package app.socket;

import app.content.ChatSocketSetupCoroutine;
import app.content.LogoutSuspendLambda;
import K5.c_2;
import dataModel.DeviceBootstrapSyncState;

/**
 * ChatDataSource decorator that resets the bootstrap sync state before a refresh.
 */
public final class BootstrapStateDelegate implements ChatDataSource {

    public final ChatDataSource delegate;
    public final ChatSocketDataSource owner;

    public BootstrapStateDelegate(ChatSocketDataSource owner, ChatDataSource delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Object refreshChats(boolean fromRemote, c_2 completion) {
        // The reset happens before delegating, so observers already see the new state even if the
        // delegate suspends or throws.
        owner.bootstrapSyncState.setValue(new DeviceBootstrapSyncState(false, null, null, 7, null));
        return delegate.refreshChats(fromRemote, completion);
    }

    @Override
    public Object insertUpdate(LogoutSuspendLambda event, ChatSocketSetupCoroutine handler) {
        Object result = delegate.insertUpdate(event, handler);
        // A suspension marker is passed straight up so the caller suspends too; a completed value
        // from the delegate is dropped.
        if (result == J5.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return C5.G_2.a;
    }
}
