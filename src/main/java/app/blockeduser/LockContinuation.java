/*
 * Holds the suspended state of ChatListObserver.process, including a String and a Mutex. On resume
 * it stores the result, flags the label and calls process again with two null arguments and
 * itself.
 */
package app.blockeduser;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public Mutex L$3;
    public Object result;
    public final ChatListObserver this$0;
    public int label;

    public LockContinuation(ChatListObserver chatListObserver, Continuation continuation) {
        super(continuation);
        this.this$0 = chatListObserver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, null, this);
    }
}
