/*
 * Saved state for a suspended MultiFlowCollector.showCallDetail, which keeps a List, a current
 * Call and an integer index across suspension. On resume it stores the result and sets the label's
 * sign bit so the callee knows it is resuming. It then calls showCallDetail with null and itself.
 */
package view.callDetail;

import dataModel.Call;

import java.util.List;

import app.messaging.MultiFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class ShowCallDetailContinuation extends ContinuationImpl {
    public int label;
    public List calls;
    public Call call;
    public int index;
    public Object result;
    public final MultiFlowCollector this$0;

    public ShowCallDetailContinuation(MultiFlowCollector multiFlowCollector, Continuation continuation2) {
        super(continuation2);
        this.this$0 = multiFlowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.showCallDetail(null, this);
    }
}
