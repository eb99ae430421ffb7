/*
 * Forwards a resume or pause notice to the owning chat view model when a lifecycle event arrives.
 * Each call creates a fresh handler holding the event, runs its body at once and returns Unit.
 * Every other event is ignored.
 */
package chat2;

import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LifecycleEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Event for this run; create stores it, and invokeSuspend casts it to Lifecycle.Event.
    */
   public Object event;
   public final ChatPageViewModel owner;

   public LifecycleEventHandler(ChatPageViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   public final Continuation create(Object value, Continuation completion) {
      LifecycleEventHandler handler = new LifecycleEventHandler(this.owner, completion);
      handler.event = value;
      return handler;
   }

   /**
    * Builds a new handler instead of reusing this one, so each incoming event gets its own event
    * field.
    */
   public Object invoke(Object first, Object second) {
      first = (LifecycleEventHandler)this.create((Lifecycle.Event)first, (Continuation)second);
      Unit unit = Unit.INSTANCE;
      ((LifecycleEventHandler)first).invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if result carries a failure, before the event is read.
      ResultKt.throwOnFailure(result);
      Lifecycle.Event event = (Lifecycle.Event)this.event;
      // branches are chosen by the event's ordinal
      switch (event.ordinal()) {
      // In androidx Lifecycle.Event, ordinal 2 is ON_RESUME and ordinal 3 is ON_PAUSE. A resume
      // therefore sends ChatResumed and a pause sends ChatPaused.
      case 2:
         this.owner.dispatchEvent(ChatResumed.INSTANCE);
         break;
      case 3:
         this.owner.dispatchEvent(ChatPaused.INSTANCE);
         break;
      default:
         break;
      }

      return Unit.INSTANCE;
   }
}
