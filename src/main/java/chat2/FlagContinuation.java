/*
 * Holds the state of a suspended ChatPageViewModel.setTypingState call: the saved flag, the last
 * result and the label.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
   public boolean flag;
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public FlagContinuation(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, which is the Kotlin coroutine marker for a resumed call, then
      // re-enters setTypingState with this object as its continuation.
      this.label |= Integer.MIN_VALUE;
      return ChatPageViewModel.setTypingState(this.owner, false, this);
   }
}
