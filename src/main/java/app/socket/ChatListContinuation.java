/*
 * Frame for ChatSocketDataSource.deliverMessages, which iterates while suspending. Two iterators,
 * the pending and item lists, the last id and a cursor string are retained so delivery continues
 * mid-loop, and invokeSuspend re-enters deliverMessages with itself.
 */
package app.socket;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for ChatSocketDataSource.deliverMessages. */
public final class ChatListContinuation extends ContinuationImpl {

    public final ChatSocketDataSourceImpl owner;
    public Iterator pendingIterator;
    public Iterator nextCursor;
    public List pending;
    public List items;
    public String lastId;
    public String cursor;

    /** Resume result. */
    public Object result;
    public int label;

    public ChatListContinuation(ChatSocketDataSourceImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label signals a resume.
        label |= Integer.MIN_VALUE;
        return owner.deliverMessages(null, this);
    }
}
