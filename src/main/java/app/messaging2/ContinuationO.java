/*
 * Holds the suspended state of ChatItem.finishUpload: an object, two strings, a Mutex, the resumed
 * result and the step label.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class ContinuationO extends ContinuationImpl {
  public Object L$0;
  public String L$1;
  public Mutex L$2;
  public String L$3;
  public Object result;
  public int label;
  public final ChatItem this$0;

  public ContinuationO(ChatItem chatItem, ContinuationImpl continuation) {
    super(continuation);
    this$0 = chatItem;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    // Sets the sign bit of label, then re-enters finishUpload with a null argument so the saved
    // fields carry the state.
    label = n | Integer.MIN_VALUE;
    return this$0.finishUpload(null, this);
  }
}
