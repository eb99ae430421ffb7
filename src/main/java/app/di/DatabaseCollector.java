/*
 * A two-argument suspend lambda that returns the Database passed as its first argument. create
 * stores that value in the database field of a new instance, and invoke runs invokeSuspend on that
 * new instance, so the field of the receiving instance is never changed.
 */
package app.di;

import com.sky.database.Database;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DatabaseCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object database;

   @Override
   public final Continuation create(Object value, Continuation completion) {
      DatabaseCollector collector = new DatabaseCollector(2, completion);
      collector.database = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The value is cast to Database before create, so an argument of any other type fails here
      // with ClassCastException.
      return ((DatabaseCollector)this.create((Database)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      return (Database)this.database;
   }

   public DatabaseCollector(int arity, Continuation completion) {
      super(arity, completion);
   }
}
