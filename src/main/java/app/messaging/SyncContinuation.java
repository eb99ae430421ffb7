/*
 * Holds the suspended locals of the static MessageEventHandler.reconcileChatIds: two ArrayLists,
 * an Iterator, title, members, chatId, text and a Mutex.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageEventHandler owner;
    public ArrayList items;
    public ArrayList collected;
    public Iterator iterator;
    public String title;
    public List members;
    public String chatId;
    public String text;
    public Mutex mutex;

    public SyncContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each resumption saves the value, which may be a failure, flags state's top bit and calls
        // reconcileChatIds with the owner, three nulls and this object.
        this.result = result;
        this.state |= 0x80000000;
        return MessageEventHandler.reconcileChatIds(this.owner, null, null, null, this);
    }
}
