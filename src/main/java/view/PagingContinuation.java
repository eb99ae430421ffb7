/*
 * Continuation frame that stores the resumed result and label for
 * CallsViewModel.deleteSelectedCalls, then passes itself back into that call.
 */
package view;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CallsViewModel callsViewModel;

   public PagingContinuation(CallsViewModel callsViewModel, ContinuationImpl completion) {
      super(completion);
      this.callsViewModel = callsViewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and keeps its lower bits; for example, a label of 1 becomes
      // 0x80000001.
      this.label |= Integer.MIN_VALUE;
      // Passes this continuation back into deleteSelectedCalls, which can read the stored result
      // and label from it.
      return CallsViewModel.deleteSelectedCalls(this.callsViewModel, this);
   }
}
