/*
 * Holds the result and label of a suspended ChatPageViewModel.refreshUnread call. Resuming stores
 * the result, sets the sign bit of label and calls refreshUnread again with this object.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationAlt extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public ResultContinuationAlt(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ChatPageViewModel.refreshUnread(this.owner, this);
   }
}
