/*
 * Stores one string key, the resumed result and the label for a suspended
 * ChatPageViewModel.loadPage call.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
   public String key;
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public KeyContinuation(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit of label set, loadPage is called again with 0 as its int argument and
      // this object as its continuation.
      this.label |= Integer.MIN_VALUE;
      return ChatPageViewModel.loadPage(this.owner, 0, this);
   }
}
