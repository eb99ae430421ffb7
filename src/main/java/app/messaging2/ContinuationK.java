/*
 * Keeps two saved strings, the resumed result and the step label for ChatItem.uploadChunk while it
 * is suspended.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationK extends ContinuationImpl {
  public String L$0;
  public String L$1;
  public Object result;
  public int label;
  public final ChatItem this$0;

  public ContinuationK(ChatItem chatItem, ContinuationImpl continuation) {
    super(continuation);
    this$0 = chatItem;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    // The sign bit on label marks this frame as a resumption; both arguments are passed as null.
    label = n | Integer.MIN_VALUE;
    return this$0.uploadChunk(null, null, this);
  }
}
