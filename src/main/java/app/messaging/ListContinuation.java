/*
 * Suspended state for ChatSocketDataSource.deliverMessages; two lists, two iterators and two
 * string keys are saved so iteration can resume partway through after each suspension.
 */
package app.messaging;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public final ChatSocketDataSource repository;
    public List list;
    public Iterator iterator2;
    public String keyB;
    public String keyA;
    public List items;
    public Iterator iterator;

    public ListContinuation(ChatSocketDataSource repository, Continuation cont) {
        super(cont);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks re-entry; deliverMessages gets null in place of its list argument.
        this.label |= Integer.MIN_VALUE;
        return repository.deliverMessages(null, this);
    }
}
