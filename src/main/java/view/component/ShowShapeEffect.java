/*
 * A suspendable body that sets the captured MutableState to true when run and completes with Unit;
 * create makes a fresh copy for each run.
 */
package view.component;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class ShowShapeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final MutableState visible;

  public ShowShapeEffect(final MutableState visible, final kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.visible = visible;
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
    // Runs the body of a fresh instance at once on the given continuation, then returns Unit.
    Object effect = this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);
    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
    ((ShowShapeEffect) effect).invokeSuspend(unit);
    return unit;
  }

  @Override
  public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
    return new ShowShapeEffect(this.visible, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here, so visible stays unchanged in that case.
    kotlin.ResultKt.throwOnFailure(o);
    // Writes TRUE on every run, even when the state already holds TRUE.
    visible.setValue(Boolean.TRUE);
    return kotlin.Unit.INSTANCE;
  }
}
