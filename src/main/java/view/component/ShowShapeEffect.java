package view.component;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that sets visible to true each time it runs. It never sets it back to false.
 */
public final class ShowShapeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final MutableState visible;

  public ShowShapeEffect(final MutableState mutableState, final kotlin.coroutines.Continuation continuation2) {
    super(2, continuation2);
    this.visible = mutableState;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    // Creates a fresh copy on the given continuation and runs it at once.
    Object invokeSuspend = this.create((CoroutineScope)obj, (kotlin.coroutines.Continuation)obj2);
    final kotlin.Unit instance = kotlin.Unit.INSTANCE;
    ((ShowShapeEffect) invokeSuspend).invokeSuspend(instance);
    return instance;
  }

  @Override
  public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation2) {
    return new ShowShapeEffect(this.visible, continuation2);
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(o);
    visible.setValue(Boolean.TRUE);
    return kotlin.Unit.INSTANCE;
  }
}
