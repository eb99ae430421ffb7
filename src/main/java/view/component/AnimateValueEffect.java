package view.component;

import androidx.compose.animation.core.Animatable;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that reads the animatable's current value and hands it to onValue.
 */
public final class AnimateValueEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final kotlin.jvm.functions.Function1 onValue;

  public final Animatable animatable;

  public AnimateValueEffect(final kotlin.jvm.functions.Function1 function1, final Animatable animatable, final kotlin.coroutines.Continuation continuation2) {
    super(2, continuation2);
    this.onValue = function1;
    this.animatable = animatable;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    // Runs a fresh instance bound to the given continuation. The result is always Unit.INSTANCE.
    Object invokeSuspend = this.create((CoroutineScope)obj, (kotlin.coroutines.Continuation)obj2);
    final kotlin.Unit instance = kotlin.Unit.INSTANCE;
    ((AnimateValueEffect) invokeSuspend).invokeSuspend(instance);
    return instance;
  }

  @Override
  public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation2) {
    return new AnimateValueEffect(this.onValue, this.animatable, continuation2);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    // The value is read once per run, and nothing suspends. Later changes reach onValue only if
    // the block runs again.
    result = animatable.getValue();
    onValue.invoke(result);
    return kotlin.Unit.INSTANCE;
  }
}
