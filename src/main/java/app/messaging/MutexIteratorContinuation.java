/*
 * Holds the Mutex, the Iterator and the current item of MessageEventHandler.handleIdentifyAcks
 * while that call is suspended.
 */
package app.messaging;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexIteratorContinuation extends ContinuationImpl {
    public Object result;
    public Mutex mutex;
    public int state;
    public final MessageEventHandler owner;
    public Object item;
    public Iterator iterator;

    public MutexIteratorContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into result, and the top bit of state is set before
        // handleIdentifyAcks runs again with a null first argument.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.handleIdentifyAcks(null, this);
    }
}
