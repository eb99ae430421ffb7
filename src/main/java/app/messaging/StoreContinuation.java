/*
 * Suspended state for the static PresenceEventHandler.canSeeLastSeen, keeping a string key across
 * suspensions.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final PresenceEventHandler store;

    public StoreContinuation(PresenceEventHandler store,
                       ContinuationImpl cont) {
        super(cont);
        this.store = store;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry; canSeeLastSeen gets null for its second argument, so key is
        // the value stored for use after resuming.
        this.label |= Integer.MIN_VALUE;
        return PresenceEventHandler.canSeeLastSeen(store, null, this);
    }
}
