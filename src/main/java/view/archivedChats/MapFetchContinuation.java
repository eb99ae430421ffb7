/*
 * Resumption object for ArchivedChatsViewModel.deleteSelectedChats. On resume it stores the
 * result, sets the sign bit of labelState, and calls deleteSelectedChats again with this object.
 */
package view.archivedChats;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapFetchContinuation extends ContinuationImpl {
    public final ArchivedChatsViewModel owner;

    public MapFetchContinuation(ArchivedChatsViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = viewModel;
    }

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        return ArchivedChatsViewModel.deleteSelectedChats(this.owner, this);
    }

    public Object result;
    public int labelState;
    /**
     * chatsById, iterator and key are not touched by this class's own methods.
     */
    public Map chatsById;
    public Iterator iterator;
    public String key;
}
