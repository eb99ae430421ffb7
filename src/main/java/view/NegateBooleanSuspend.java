/*
 * Suspend function that maps a Boolean to its negation. invoke creates a new instance holding the
 * argument, runs its body directly and returns the negated value as a boxed Boolean.
 */
package view;

public final class NegateBooleanSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean calendarRepository;

    @Override
    public final kotlin.coroutines.Continuation create(Object replacement, kotlin.coroutines.Continuation dest) {
        NegateBooleanSuspend continuation = new NegateBooleanSuspend(2, dest);
        // The argument is unboxed into the field here, so a null value throws before the body
        // runs.
        continuation.calendarRepository = (Boolean) replacement;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        flag.booleanValue();
        return ((NegateBooleanSuspend) create(flag, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Example: an argument of true yields false, autoboxed because the method returns Object.
        return !calendarRepository;
    }

    public NegateBooleanSuspend(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
