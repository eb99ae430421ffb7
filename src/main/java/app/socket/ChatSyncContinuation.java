/*
 * Suspension state for ChatEventProcessor.syncChats: chat and other ids, source and target
 * collections, an iterator with its current element and index, and an item id. label tells where
 * to continue. The iterator is stored so the loop picks up at the next element after resuming.
 */
package app.socket;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatSyncContinuation extends ContinuationImpl {

    public String otherId;

    public Collection target;

    public int index;

    public Object result;

    public int label;

    public String chatId;

    public Object current;

    public Collection source;

    public Iterator iterator;

    public String itemId;

    public final ChatEventProcessor eventProcessor;

    public ChatSyncContinuation(ChatEventProcessor eventProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.eventProcessor = eventProcessor;
    }

    /**
     * Keeps the resumed value in result and sets the sign bit of label. It then hands this frame
     * back to syncChats, which continues from the recorded label.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.eventProcessor.syncChats(null, null, this);
    }
}
