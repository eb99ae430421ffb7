package view.component;

import androidx.compose.animation.core.Animatable;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that reads the animatable's current value and hands it to onValue.
 */
public final class AnimateValueEffect extends r5.i_2 implements B5.p_2 {

  public final B5.l onValue;

  public final Animatable animatable;

  public AnimateValueEffect(final B5.l function1, final Animatable animatable, final p5.d_2 continuation2) {
    super(2, continuation2);
    this.onValue = function1;
    this.animatable = animatable;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    // Runs a fresh instance bound to the given continuation. The result is always E_2.a.
    Object invokeSuspend = this.create((CoroutineScope)obj, (p5.d_2)obj2);
    final app.annotations.E_2 instance = app.annotations.E_2.a;
    ((AnimateValueEffect) invokeSuspend).invokeSuspend(instance);
    return instance;
  }

  @Override
  public final p5.d_2 create(final Object obj, final p5.d_2 continuation2) {
    return new AnimateValueEffect(this.onValue, this.animatable, continuation2);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    final q5.a_2 coroutine_SUSPENDED = q5.a_2.COROUTINE_SUSPENDED;
    H.g_2.t0(result);
    // The value is read once per run, and nothing suspends. Later changes reach onValue only if
    // the block runs again.
    result = animatable.getValue();
    onValue.invoke(result);
    return app.annotations.E_2.a;
  }
}
