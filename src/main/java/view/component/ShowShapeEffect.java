package view.component;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that sets visible to true each time it runs. It never sets it back to false.
 */
public final class ShowShapeEffect extends r5.i_2 implements B5.p_2 {

  public final MutableState visible;

  public ShowShapeEffect(final MutableState mutableState, final p5.d_2 continuation2) {
    super(2, continuation2);
    this.visible = mutableState;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    // Creates a fresh copy on the given continuation and runs it at once.
    Object invokeSuspend = this.create((CoroutineScope)obj, (p5.d_2)obj2);
    final app.annotations.E_2 instance = app.annotations.E_2.a;
    ((ShowShapeEffect) invokeSuspend).invokeSuspend(instance);
    return instance;
  }

  @Override
  public final p5.d_2 create(final Object obj, final p5.d_2 continuation2) {
    return new ShowShapeEffect(this.visible, continuation2);
  }

  @Override
  public final Object invokeSuspend(final Object o) {
    final q5.a_2 coroutine_SUSPENDED = q5.a_2.COROUTINE_SUSPENDED;
    H.g_2.t0(o);
    visible.setValue(Boolean.TRUE);
    return app.annotations.E_2.a;
  }
}
