package app.di;

import com.sky.database.Database;

import app.annotations.Unit;
import app.coroutines2.SuspendLambda;
import app.func.Function2;
import app.threading.ResultKt;
import continuation.Continuation2;
import coroutines.CoroutineSingletons;

/**
 * Suspend lambda that returns the Database it was invoked with. It never suspends.
 */
public final class DatabaseCollector extends SuspendLambda implements Function2 {
   public Object database;

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      // A fresh instance per call keeps each invocation's argument separate from the others.
      DatabaseCollector collector = new DatabaseCollector(2, completion);
      collector.database = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((DatabaseCollector)this.create((Database)value, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      return (Database)this.database;
   }

   public DatabaseCollector(int arity, Continuation2 completion) {
      super(arity, completion);
   }
}
