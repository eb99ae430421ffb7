/*
 * Suspension state for MessageEventHandler.handleIdentify. It keeps an iterator with its current
 * element and a Mutex so both are still reachable after resuming, with label holding the resume
 * point.
 */
package app.socket;

import java.util.Iterator;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexIteratorContinuation extends ContinuationImpl {

    public int label;

    public Iterator iterator;

    public Object current;

    public Mutex mutex;

    public Object result;

    public final MessageEventHandler handler;

    public MutexIteratorContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the awaited value, sets the sign bit of label, and re-enters handleIdentify with this
     * frame so iteration continues at the saved element.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleIdentify(null, this);
    }
}
