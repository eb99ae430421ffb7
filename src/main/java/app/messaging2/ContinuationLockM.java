/*
 * Carries the state of ChatItem.releaseUploadLock across a suspension: a saved string, a Mutex,
 * the resumed result and the step label.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class ContinuationLockM extends ContinuationImpl {
  public String L$0;
  public Mutex L$1;
  public Object result;
  public int label;
  public final ChatItem this$0;

  public ContinuationLockM(ChatItem chatItem, ContinuationImpl continuation) {
    super(continuation);
    this$0 = chatItem;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    // Re-enters releaseUploadLock with a null argument after flagging the sign bit of label.
    label = n | Integer.MIN_VALUE;
    return this$0.releaseUploadLock(null, this);
  }
}
