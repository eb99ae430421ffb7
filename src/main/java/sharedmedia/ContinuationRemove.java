/*
 * Holds only the resumed result and the step label for SharedMediaViewModel.openChatForMessage; no
 * other values are saved here.
 */
package sharedmedia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationRemove extends ContinuationImpl {
  public Object result;
  public int label;
  public final SharedMediaViewModel this$0;

  public ContinuationRemove(SharedMediaViewModel sharedMediaViewModel, ContinuationImpl continuation) {
    super(continuation);
    this$0 = sharedMediaViewModel;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    result = object;
    // Sets the sign bit in place, then re-enters the static method with a null second argument.
    label|=Integer.MIN_VALUE;
    return SharedMediaViewModel.openChatForMessage(this$0, null, this);
  }
}
