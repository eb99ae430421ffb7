/*
 * Saves a flag, a set of keys, the result and the label across a suspension of
 * owner.deleteMessages.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class KeysContinuation extends ContinuationImpl {
   public boolean flag;
   public Set keys;
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public KeysContinuation(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Re-enters deleteMessages with a null set and false, so the flag and keys fields here are
      // the only state this object carries between the two calls.
      this.label |= Integer.MIN_VALUE;
      return this.owner.deleteMessages((Set)null, false, this);
   }
}
