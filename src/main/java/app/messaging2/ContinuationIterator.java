/*
 * Saves the suspended state of SendIncomingShareUseCase.resolveRecipients between suspensions: the
 * current recipient, an iterator, an accumulating list and a string, plus the resumed result and
 * the step label.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContinuationIterator extends ContinuationImpl {
  public ShareRecipient L$0;
  public Iterator L$1;
  public ArrayList L$2;
  public String L$3;
  public Object result;
  public int label;
  public final SendIncomingShareUseCase this$0;

  public ContinuationIterator(SendIncomingShareUseCase sendIncomingShareUseCase, ContinuationImpl continuation) {
    super(continuation);
    this$0 = sendIncomingShareUseCase;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    // The sign bit is set before re-entering resolveRecipients; the argument passed is null, which
    // leaves this object as the carrier of the saved values.
    label = n | Integer.MIN_VALUE;
    return this$0.resolveRecipients(null, this);
  }
}
