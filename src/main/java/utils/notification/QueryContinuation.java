/*
 * Keeps the key and the resumed result for NotificationUtilsImpl.query across a suspension.
 */
package utils.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {

    public int labelBits;
    public Object result;
    public String key;

    public final NotificationUtilsImpl owner;

    public QueryContinuation(NotificationUtilsImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit to flag a resume, then calls query again with null arguments and this
        // frame.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.query(null, null, this);
    }
}
