/*
 * Resumption state for GroupMessagingEventHandler.insertDeleteTombstone, holding a name and
 * payload. invokeSuspend saves the resumed value, sets label's sign bit and calls
 * insertDeleteTombstone again with itself.
 */
package app.socket;

public final class SessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String name;
    public final GroupMessagingEventHandler manager;
    public Object payload;

    public Object result;

    public int label;

    public SessionContinuation(GroupMessagingEventHandler manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.insertDeleteTombstone(null, null, this);
    }
}
