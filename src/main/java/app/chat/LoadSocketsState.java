/*
 * Holds resumption state for ChatPageViewModel.syncPinsWithServer: a flag, a list, an iterator, a
 * current item, a name and a SocketRepository, next to the resumed result.
 */
package app.chat;

import java.util.Iterator;
import java.util.List;

import repository.SocketRepository;

public final class LoadSocketsState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public Object item;
    public List list;
    public Iterator iterator;
    public String name;
    public SocketRepository value;
    public final ChatPageViewModel this$0;

    public LoadSocketsState(ChatPageViewModel chatViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for both real arguments, so only this object is handed to the method.
        return this.this$0.syncPinsWithServer(null, null, this);
    }
}
