/*
 * Continuation frame for CallsViewModel.onCallClicked. It records the resumed result, marks label,
 * and passes itself back into that call, with public call and callId fields for state.
 */
package view;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import dataModel.Call;

public final class CallContinuation extends ContinuationImpl {
   public Call call;
   public String callId;
   public Object result;
   public int label;
   public final CallsViewModel callsViewModel;

   public CallContinuation(CallsViewModel callsViewModel, ContinuationImpl completion) {
      super(completion);
      this.callsViewModel = callsViewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and keeps its lower bits; for example, a label of 2 becomes
      // 0x80000002.
      this.label |= Integer.MIN_VALUE;
      // Passes null as the second argument and this frame as the third. The call and callId fields
      // are never assigned in this class.
      return CallsViewModel.onCallClicked(this.callsViewModel, null, this);
   }
}
