package view.component;

import androidx.compose.runtime.MutableState;

import app.media5.RecentMediaItem;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Coroutine block that turns the selected RecentMediaItem list into a collection of their media
 * and passes it to onCollected.
 */
public final class CollectSelectedItemsEffect extends r5.i_2 implements B5.p_2 {

  public final B5.l onCollected;

  public final MutableState state;

  public CollectSelectedItemsEffect(final B5.l function1, final MutableState state, final p5.d_2 continuation2) {
    super(2, continuation2);
    this.onCollected = function1;
    this.state = state;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    Object invokeSuspend = this.create((CoroutineScope)obj, (p5.d_2)obj2);
    final app.annotations.E_2 instance = app.annotations.E_2.a;
    ((CollectSelectedItemsEffect) invokeSuspend).invokeSuspend(instance);
    return instance;
  }

  @Override
  public final p5.d_2 create(final Object obj, final p5.d_2 continuation2) {
    return new CollectSelectedItemsEffect(this.onCollected, this.state, continuation2);
  }

  @Override
  public final Object invokeSuspend(Object iterator) {
    q5.a_2 coroutine_SUSPENDED = q5.a_2.COROUTINE_SUSPENDED;
    H.g_2.t0(iterator);
    // The state must hold a List of RecentMediaItem. Any other element type fails the cast inside
    // the loop.
    Iterable value = (List) state.getValue();
    Collection collection = new ArrayList<>(k5.u_2.n0(value, 10));
    // Keeps the list order. An empty list still calls onCollected, with an empty collection.
    for (RecentMediaItem item : (Iterable<RecentMediaItem>) value) {
      collection.add(item.media);
    }
    (this.onCollected).invoke(collection);
    return app.annotations.E_2.a;
  }
}
