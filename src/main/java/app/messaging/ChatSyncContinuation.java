/*
 * Keeps the suspended state of MessageFilter.syncChats, including two iterators, two lists, the
 * current Chat and its id, so a pass over chats can resume partway through.
 */
package app.messaging;

import dataModel.Chat;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatSyncContinuation extends ContinuationImpl {
    public String keyA;
    public String keyB;
    public Iterator iterator;

    public int label;

    public int index;

    public Long id;
    public final MessageFilter repository;
    public ArrayList items;
    public ArrayList chats;
    public Iterator iterator2;
    public Chat chat;
    public Long chatId;

    public ChatSyncContinuation(MessageFilter repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    public Object result;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; syncChats is re-called with null and zero arguments
        // instead of its original inputs.
        this.label |= Integer.MIN_VALUE;
        return repository.syncChats(null, null, null, null, 0, this);
    }
}
