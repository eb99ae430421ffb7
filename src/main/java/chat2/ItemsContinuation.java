/*
 * Carries the state of a suspended ChatPageViewModel.mergeItems call: a list, two string keys, the
 * last result and the label.
 */
package chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ItemsContinuation extends ContinuationImpl {
   public List items;
   public String firstKey;
   public String secondKey;
   public Object result;
   public int label;
   public final ChatPageViewModel owner;

   public ItemsContinuation(ChatPageViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resume by setting the sign bit of label, then calls mergeItems again
      // with a null list and null keys. Any values that method needs after resuming must therefore
      // come from this object's fields.
      this.label |= Integer.MIN_VALUE;
      return ChatPageViewModel.mergeItems(this.owner, (List)null, (String)null, (String)null, this);
   }
}
