/*
 * Keeps the result and label of a suspended ChatPageCollector.onChatRemoved call.
 */
package chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChatPageCollector owner;

   public ViewModelContinuation(ChatPageCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // After the sign bit is set, onChatRemoved is called again with a null string and this
      // object as its continuation.
      this.label |= Integer.MIN_VALUE;
      return this.owner.onChatRemoved((String)null, this);
   }
}
