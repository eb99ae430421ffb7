/*
 * Resume record for GroupEventCollector.loadGroupState that also keeps an int count and a text
 * across suspensions. On resume it saves the value, sets label's sign bit and calls loadGroupState
 * again with itself.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadGroupStateTextContinuation extends ContinuationImpl {
    public int count;
    public String text;
    public Object result;
    public int label;
    public final GroupEventCollector presenter;

    public LoadGroupStateTextContinuation(GroupEventCollector presenter, Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.loadGroupState(null, this);
    }
}
