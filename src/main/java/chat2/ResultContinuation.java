/*
 * Holds the result and label of a suspended ChatPageViewModel.loadContacts call. Resuming stores
 * the result, sets the sign bit of label and calls loadContacts again with this object.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public ResultContinuation(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ChatPageViewModel.loadContacts(this.owner, this);
   }
}
