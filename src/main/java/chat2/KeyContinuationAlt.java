/*
 * Keeps a string key, the result and the label while owner.ensurePeerContact is suspended.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuationAlt extends ContinuationImpl {
   public String key;
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public KeyContinuationAlt(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call as a resume before ensurePeerContact is entered again
      // with this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.ensurePeerContact(this);
   }
}
