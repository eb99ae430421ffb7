/*
 * Saved state for a suspended CallDetailViewModel.trackCallEvent, which keeps a Call and its
 * CallType across suspension. On resume it records the result, sets the label's sign bit so the
 * callee continues rather than restarts, and re-enters trackCallEvent with itself.
 */
package view.callDetail;

import dataModel.Call;
import dataModel.CallType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class TrackCallEventContinuation extends ContinuationImpl {
    public CallType callType;
    public Call call;
    public Object result;
    public int label;
    public final CallDetailViewModel this$0;

    public TrackCallEventContinuation(CallDetailViewModel callDetailViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = callDetailViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CallDetailViewModel.trackCallEvent(this.this$0, this);
    }
}
