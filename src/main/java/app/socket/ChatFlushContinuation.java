/*
 * Resume state for MessageEventHandler.removeAlbumTiles: chat and album ids, an iterator with its
 * current element, and a state object. label records which suspension point was reached.
 */
package app.socket;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFlushContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public String chatId;

    public String albumId;

    public Object current;

    public Object state;

    public Iterator iterator;

    public final MessageEventHandler handler;

    public ChatFlushContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the awaited value in result and marks label with the sign bit. It then calls
     * removeAlbumTiles again with this frame so the loop continues from where it paused.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.removeAlbumTiles(null, null, null, null, this);
    }
}
