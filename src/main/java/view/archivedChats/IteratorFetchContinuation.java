/*
 * Resumption object for ArchivedChatsViewModel.unarchiveSelectedChats. On resume it stores the
 * result, sets the sign bit of labelState, and calls unarchiveSelectedChats again with this
 * object.
 */
package view.archivedChats;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorFetchContinuation extends ContinuationImpl {
    public final ArchivedChatsViewModel owner;

    public IteratorFetchContinuation(ArchivedChatsViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        return ArchivedChatsViewModel.unarchiveSelectedChats(this.owner, this);
    }

    public Object result;
    public int labelState;
    /**
     * Neither iterator nor key is touched by this class's own methods.
     */
    public Iterator iterator;
    public String key;
}
