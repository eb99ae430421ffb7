/*
 * A suspendable body that reads a list of RecentMediaItem from a MutableState, maps each item to
 * its media field in order, and passes the resulting list to onCollected.
 */
package view.component;

import androidx.compose.runtime.MutableState;

import app.media5.RecentMediaItem;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectSelectedItemsEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final kotlin.jvm.functions.Function1 onCollected;

  public final MutableState state;

  public CollectSelectedItemsEffect(final kotlin.jvm.functions.Function1 function1, final MutableState state, final kotlin.coroutines.Continuation continuation2) {
    super(2, continuation2);
    this.onCollected = function1;
    this.state = state;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    // Builds a fresh instance on the given continuation, runs its body at once and returns Unit,
    // whatever the body returns.
    Object invokeSuspend = this.create((CoroutineScope)obj, (kotlin.coroutines.Continuation)obj2);
    final kotlin.Unit instance = kotlin.Unit.INSTANCE;
    ((CollectSelectedItemsEffect) invokeSuspend).invokeSuspend(instance);
    return instance;
  }

  @Override
  public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation2) {
    return new CollectSelectedItemsEffect(this.onCollected, this.state, continuation2);
  }

  @Override
  public final Object invokeSuspend(Object iterator) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(iterator);
    // The state must hold a List of RecentMediaItem; any other element type fails with
    // ClassCastException in the loop below.
    Iterable value = (List) state.getValue();
    // collectionSizeOrDefault yields the real size for any Collection, so a list of 3 items starts
    // with capacity 3; the 10 applies only to iterables that are not collections.
    Collection collection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value, 10));
    for (RecentMediaItem item : (Iterable<RecentMediaItem>) value) {
      collection.add(item.media);
    }
    (this.onCollected).invoke(collection);
    return kotlin.Unit.INSTANCE;
  }
}
