/*
 * Suspension frame for repository.unpinMessage that carries the list ID, chat ID, label and result
 * across a pause and re-enters unpinMessage with itself when resumed.
 */
package app.chat.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChatListContinuation extends ContinuationImpl {
    public String listId;
    public int label;
    public Object result;
    public String chatId;

    public final DispatcherBoundRepositoryJ repository;

    public ChatListContinuation(DispatcherBoundRepositoryJ repositoryJ, Continuation continuation) {
        super(continuation);
        this.repository = repositoryJ;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is added while the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.repository.unpinMessage(null, null, this);
    }
}
