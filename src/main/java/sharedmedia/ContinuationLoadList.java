/*
 * Holds the suspended state of SharedMediaViewModel.fetchAllRecentMessages: a string, a list, a
 * long, an int, the resumed result and the step label.
 */
package sharedmedia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ContinuationLoadList extends ContinuationImpl {
  public String L$0;
  public List L$1;
  public long J$0;
  public int I$0;
  public Object result;
  public int label;
  public final SharedMediaViewModel this$0;

  public ContinuationLoadList(SharedMediaViewModel sharedMediaViewModel, ContinuationImpl continuation) {
    super(continuation);
    this$0 = sharedMediaViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    label = n | Integer.MIN_VALUE;
    // Re-enters through a static method that takes the view model explicitly, passing null for the
    // other argument after setting the sign bit of label.
    return SharedMediaViewModel.fetchAllRecentMessages(this$0, null, this);
  }
}
