/*
 * Runs a text send as a coroutine body. invoke builds a fresh copy bound to the given
 * continuation, runs invokeSuspend directly and returns Unit; invokeSuspend passes the captured
 * text to the appUtils.sendText method of the view model.
 */
package sharedmedia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SendTextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String $text;
  public final SharedMediaViewModel this$0;

  public SendTextContinuation(SharedMediaViewModel sharedMediaViewModel, String string, Continuation continuation) {
    super(2, continuation);
    this$0 = sharedMediaViewModel;
    $text = string;
  }

  @Override
  public final Continuation create(Object object, Continuation continuation) {
    return new SendTextContinuation(this$0, $text, continuation);
  }

  @Override
  public final Object invoke(Object object, Object continuation) {
    SendTextContinuation sendTextContinuation = (SendTextContinuation)create((CoroutineScope)object, (Continuation)continuation);
    Unit unit = Unit.INSTANCE;
    // The value from invokeSuspend is discarded; it has no suspension point, so the body finishes
    // before invoke returns.
    sendTextContinuation.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    // Rethrows if the coroutine was resumed with a failure, before any send happens.
    ResultKt.throwOnFailure(object);
    this$0.appUtils.sendText($text);
    return Unit.INSTANCE;
  }
}
