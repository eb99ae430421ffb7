/*
 * Holds the suspended state of GroupChatViewModel.checkFileSize between resumptions. label records
 * where to resume, and result carries the value the coroutine resumed with.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckFileSizeContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final GroupChatViewModel this$0;

   public CheckFileSizeContinuation(GroupChatViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call for the state machine.
      this.label |= Integer.MIN_VALUE;
      // This re-enters checkFileSize with this continuation and a null path.
      return this.this$0.checkFileSize((String)null, this);
   }
}
