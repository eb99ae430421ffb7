/*
 * Keeps one saved string, the resumed result and the step label for ChatItem.uploadFile while it
 * is suspended.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationJ extends ContinuationImpl {
  public String L$0;
  public Object result;
  public int label;
  public final ChatItem this$0;

  public ResultContinuationJ(ChatItem chatItem, ContinuationImpl continuation) {
    super(continuation);
    this$0 = chatItem;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    // Flags the sign bit of label, then re-enters uploadFile with all three arguments null.
    label = n | Integer.MIN_VALUE;
    return this$0.uploadFile(null, null, null, this);
  }
}
