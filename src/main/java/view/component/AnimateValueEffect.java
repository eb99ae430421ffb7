/*
 * A suspendable body that reads the Animatable's current value once when run, passes it to
 * onValue, then completes with Unit; create copies the two captured references into a fresh
 * instance for each run.
 */
package view.component;

import androidx.compose.animation.core.Animatable;

import kotlinx.coroutines.CoroutineScope;

public final class AnimateValueEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final kotlin.jvm.functions.Function1 onValue;

  public final Animatable animatable;

  public AnimateValueEffect(final kotlin.jvm.functions.Function1 onValue, final Animatable animatable, final kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.onValue = onValue;
    this.animatable = animatable;
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
    // Runs a fresh instance bound to the given continuation. The result is always Unit.INSTANCE.
    Object effect = this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);
    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
    ((AnimateValueEffect) effect).invokeSuspend(unit);
    return unit;
  }

  @Override
  public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
    // The first argument is ignored, so the copy differs from the original only in its
    // continuation.
    return new AnimateValueEffect(this.onValue, this.animatable, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resume result carries a failure, so onValue is not called in that case.
    kotlin.ResultKt.throwOnFailure(result);
    // Nothing waits on the animation here, so this is the value at the moment of the call,
    // possibly mid-animation.
    result = animatable.getValue();
    onValue.invoke(result);
    return kotlin.Unit.INSTANCE;
  }
}
