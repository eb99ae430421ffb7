/*
 * Suspension frame for repository.pinMessage: its fields keep the chat ID, user ID, a count and
 * the delivered result across a pause, and invokeSuspend re-enters pinMessage with this frame.
 */
package app.chat.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatRepositoryContinuation extends ContinuationImpl {
    public int count;
    public String chatId;
    public int state;
    public Object result;
    public String userId;
    public final DispatcherBoundRepositoryJ repository;

    public ChatRepositoryContinuation(DispatcherBoundRepositoryJ repositoryJ, Continuation continuation) {
        super(continuation);
        this.repository = repositoryJ;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the lower bits of state stay as pinMessage left them.
        this.state |= Integer.MIN_VALUE;
        return this.repository.pinMessage(null, null, 0, this);
    }
}
