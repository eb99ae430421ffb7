/*
 * Suspend lambda that takes a Boolean. It copies the value into a new instance through create and
 * then runs invokeSuspend on that copy. invokeSuspend first rethrows any failure carried by the
 * resumed result. After that it reads viewModel only when the value is false. It always finishes
 * with Unit.
 */
package view;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ToggleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean toggled;
   public final HomePageViewModel viewModel;

   public ToggleCollector(HomePageViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ToggleCollector collector = new ToggleCollector(this.viewModel, continuation);
      // Each call works on a new instance, so the toggled field of the instance that create is
      // called on is never written here.
      collector.toggled = ((Boolean)value).booleanValue();
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean toggledValue = (Boolean)value;
      toggledValue.booleanValue();
      ToggleCollector collector = (ToggleCollector)this.create(toggledValue, (Continuation)continuation);
      // invokeSuspend is called directly and its return value is dropped. The caller always
      // receives Unit.INSTANCE.
      collector.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, before toggled is checked.
      ResultKt.throwOnFailure(result);
      if(!this.toggled) {
         this.viewModel.getClass();
      }

      return Unit.INSTANCE;
   }
}
