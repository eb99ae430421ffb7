/*
 * Keeps the result and label of a suspended owner.isUserBlocked call. Resuming stores the result,
 * sets the sign bit of label and re-enters that method with this object.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationB extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public ResultContinuationB(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.isUserBlocked(this);
   }
}
