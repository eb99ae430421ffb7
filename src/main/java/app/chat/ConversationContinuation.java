/*
 * Suspension frame for AppUpdatePopExitTransition.loadItems that keeps a list in L$0 between
 * steps. On resume it saves the result, sets label's sign bit and calls loadItems again with this
 * frame.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ConversationContinuation extends ContinuationImpl {
    public List L$0;
    public Object result;
    public int label;
    public final AppUpdatePopExitTransition repository;

    public ConversationContinuation(AppUpdatePopExitTransition appUpdatePopExitTransition, Continuation continuation) {
        super(continuation);
        this.repository = appUpdatePopExitTransition;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadItems(null, this);
    }
}
