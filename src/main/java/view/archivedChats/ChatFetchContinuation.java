/*
 * Resumption object for ArchivedChatsViewModel.openChatWithId. On resume it stores the result,
 * sets the sign bit of labelState, and calls openChatWithId again with this object and a null
 * second argument.
 */
package view.archivedChats;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFetchContinuation extends ContinuationImpl {
    public final ArchivedChatsViewModel owner;

    public ChatFetchContinuation(ArchivedChatsViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        return ArchivedChatsViewModel.openChatWithId(this.owner, null, this);
    }

    public Object result;
    public int labelState;
    /**
     * Not touched by this class's own methods.
     */
    public String key;
}
