/*
 * Holds the suspended state of the static GroupChatViewModel.rotateSuggestion. L$0 keeps a string
 * across a suspension, next to label and result.
 */
package app.chat4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RotateSuggestionContinuation extends ContinuationImpl {
   public String L$0;
   public int label;
   public Object result;
   public final GroupChatViewModel owner;

   public RotateSuggestionContinuation(GroupChatViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call for the state machine.
      this.label |= Integer.MIN_VALUE;
      // On re-entry the int argument is 0, and the owner is passed explicitly.
      return GroupChatViewModel.rotateSuggestion(this.owner, 0, this);
   }
}
