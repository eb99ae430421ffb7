/*
 * A suspendable body that captures two Animatables, a callback, a coroutine scope and eight
 * MutableState holders; when run it only rethrows a failed resume result and otherwise completes
 * with Unit.
 */
package view.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Every field is set once in the constructor and handed unchanged to each copy that create makes.
 */
public final class AnimationStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final Animatable animatable;

  public final kotlin.jvm.functions.Function1 onFinished;

  public final CoroutineScope scope;

  public final MutableState state1;

  public final MutableState state2;

  public final MutableState state3;

  public final MutableState state4;

  public final MutableState state5;

  public final MutableState state6;

  public final MutableState state7;

  public final MutableState state8;

  public final Animatable animatable2;

  public AnimationStateEffect(final Animatable animatable, final kotlin.jvm.functions.Function1 onFinished, final CoroutineScope scope, final MutableState state1, final MutableState state2, final MutableState state3, final MutableState state4, final MutableState state5, final MutableState state6, final MutableState state7, final MutableState state8, final Animatable animatable2, final kotlin.coroutines.Continuation continuation) {
    // Arity 2 matches the two parameters of invoke, the receiver scope and the continuation.
    super(2, continuation);
    this.animatable = animatable;
    this.onFinished = onFinished;
    this.scope = scope;
    this.state1 = state1;
    this.state2 = state2;
    this.state3 = state3;
    this.state4 = state4;
    this.state5 = state5;
    this.state6 = state6;
    this.state7 = state7;
    this.state8 = state8;
    this.animatable2 = animatable2;
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
    // Runs a fresh instance bound to the given continuation. The result is always Unit.INSTANCE.
    Object effect = this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);
    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
    ((AnimationStateEffect) effect).invokeSuspend(unit);
    return unit;
  }

  @Override
  public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
    // Arguments must follow the constructor's order exactly. The eight MutableState parameters
    // share one type, so a swapped pair would still compile and silently bind the wrong state.
    return new AnimationStateEffect(this.animatable, this.onFinished, this.scope, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.animatable2, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure in the resume result surfaces here as an exception, not as a return value.
    kotlin.ResultKt.throwOnFailure(result);
    return kotlin.Unit.INSTANCE;
  }
}
