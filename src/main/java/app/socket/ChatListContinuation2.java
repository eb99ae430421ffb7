/*
 * Holds the state of MessageEventHandler.handleFolderSync while it is suspended: an index, source
 * and payload objects, an id set, a ChatList and a timestamp. label records where execution
 * stopped.
 */
package app.socket;

import dataModel.ChatList;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatListContinuation2 extends ContinuationImpl {

    public int index;

    public Object result;

    public int label;

    public Object source;

    public Object payload;

    public Set ids;

    public ChatList chatList;

    public long timestamp;

    public final MessageEventHandler handler;

    public ChatListContinuation2(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the delivered value in result and sets label's sign bit before calling the static
     * handleFolderSync. Under the coroutine convention, that bit makes the call continue this
     * frame rather than start a new one.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.handleFolderSync(this.handler, null, this);
    }
}
