/*
 * Holds the suspended state of GroupChatViewModel.loadMessages between resumptions. L$0 keeps a
 * view model reference across a suspension point, next to label and result.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadMessagesContinuation extends ContinuationImpl {
   public GroupChatViewModel L$0;
   public int label;
   public Object result;
   public final GroupChatViewModel owner;

   public LoadMessagesContinuation(GroupChatViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call for the state machine.
      this.label |= Integer.MIN_VALUE;
      // Resumption goes through the static loadMessages, passing the owner explicitly.
      return GroupChatViewModel.loadMessages(this.owner, this);
   }
}
