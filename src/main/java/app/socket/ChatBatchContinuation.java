/*
 * Keeps the locals of ChatEventProcessor.processChatBatch alive across suspensions: the chat, two
 * timestamps, the result and item lists, an outer and an inner iterator, a count, and label, which
 * holds the resume point. Because both iterators are stored here, the nested traversal continues
 * at the same elements after resuming.
 */
package app.socket;

import dataModel.Chat;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatBatchContinuation extends ContinuationImpl {

    public Chat chat;

    public Long currentTimestamp;

    public ArrayList results;

    public Iterator innerIterator;

    public int count;

    public Object result;

    public int label;

    public String chatId;

    public String cursorId;

    public Long sinceTimestamp;

    public ArrayList items;

    public Iterator iterator;

    public final ChatEventProcessor eventProcessor;

    public ChatBatchContinuation(ChatEventProcessor eventProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.eventProcessor = eventProcessor;
    }

    /**
     * Stores the resumed value in result, then ORs Integer.MIN_VALUE into label. That sets only
     * the sign bit and keeps the low bits, so a saved label of 2 becomes 0x80000002.
     * processChatBatch is then re-entered with this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.eventProcessor.processChatBatch(null, null, null, null, 0, this);
    }
}
