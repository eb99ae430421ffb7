/*
 * Stores a tag, the result and the label while ChatPageViewModel.loadByTag is suspended.
 */
package chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TagContinuation extends ContinuationImpl {
   public String tag;
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public TagContinuation(ChatPageViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label and calls loadByTag again with a null tag, so the tag field is
      // the only copy this object keeps.
      this.label |= Integer.MIN_VALUE;
      return ChatPageViewModel.loadByTag(this.owner, (String)null, this);
   }
}
