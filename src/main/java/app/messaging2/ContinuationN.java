/*
 * Holds the suspended state of ChatItem.uploadWithRetry: three object slots, two Serializable
 * slots, a long, the resumed result and the step label.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class ContinuationN extends ContinuationImpl {
  public Object L$0;
  public Object L$1;
  public Object L$2;
  public Serializable L$3;
  public Serializable L$4;
  public long J$0;
  public Object result;
  public int label;
  public final ChatItem this$0;

  public ContinuationN(ChatItem chatItem, ContinuationImpl continuation) {
    super(continuation);
    this$0 = chatItem;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    // After the sign bit is set, uploadWithRetry is re-entered with null objects and 0L, so the
    // saved long lives in J$0 rather than in the argument.
    label = n | Integer.MIN_VALUE;
    return this$0.uploadWithRetry(null, null, null, 0L, this);
  }
}
