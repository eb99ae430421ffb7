/*
 * Suspended state for ChatSocketDataSource.sendChatEvent; only the last result and the step label
 * are stored between suspensions.
 */
package app.messaging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {

    public Object result;

    public int label;
    public final ChatSocketDataSource repository;

    public DispatchContinuation(ChatSocketDataSource repository, Continuation cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumption; all three arguments are passed as null since no
        // field here holds them.
        this.label |= Integer.MIN_VALUE;
        return repository.sendChatEvent(null, null, null, this);
    }
}
