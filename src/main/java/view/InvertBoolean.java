/*
 * Suspend lambda that takes a Boolean and returns its negation without ever suspending. Each
 * invoke builds a fresh instance through create, so the captured value belongs to that one call.
 */
package view;

public final class InvertBoolean extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean value;

    public InvertBoolean(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        InvertBoolean invertBoolean = new InvertBoolean(2, continuation);
        // Unboxing throws NullPointerException for a null argument and ClassCastException for an
        // argument that is not a Boolean.
        invertBoolean.value = ((Boolean) value).booleanValue();
        return invertBoolean;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        flag.booleanValue();
        return ((InvertBoolean) create(flag, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; invoke passes Unit, so on that path
        // execution continues to the negation, where true yields false.
        kotlin.ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(!this.value);
    }
}
