/*
 * Holds the suspended state of SendIncomingShareUseCase.ensureChatForRecipient: one saved
 * ShareRecipient, the resumed result and the step label.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
  public ShareRecipient L$0;
  public Object result;
  public int label;
  public final SendIncomingShareUseCase this$0;

  public ContinuationState(SendIncomingShareUseCase sendIncomingShareUseCase, ContinuationImpl continuation) {
    super(continuation);
    this$0 = sendIncomingShareUseCase;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    int n = label;
    // The sign bit on label flags a resumption; ensureChatForRecipient is re-entered with a null
    // recipient, so L$0 carries it instead.
    label = n | Integer.MIN_VALUE;
    return this$0.ensureChatForRecipient(null, this);
  }
}
