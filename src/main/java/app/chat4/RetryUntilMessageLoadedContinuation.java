/*
 * Holds the suspended state of GroupChatViewModel.retryUntilMessageLoaded. A string in L$0 and an
 * int in I$0 survive each suspension, alongside label and the resume result.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryUntilMessageLoadedContinuation extends ContinuationImpl {
   public String L$0;
   public int I$0;
   public int label;
   public Object result;
   public final GroupChatViewModel this$0;

   public RetryUntilMessageLoadedContinuation(GroupChatViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call for the state machine.
      this.label |= Integer.MIN_VALUE;
      // This re-enters retryUntilMessageLoaded with a null string and this continuation.
      return this.this$0.retryUntilMessageLoaded((String)null, this);
   }
}
