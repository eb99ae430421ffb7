/*
 * Runs a one-shot coroutine body that hands ClassFilterContinuation.INSTANCE to the stored
 * callback and finishes without suspending. create copies the callback into a fresh instance for
 * each continuation, and invoke builds that instance and runs its body at once.
 */
package view.newChat;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 delete;

    public CallbackCoroutine(kotlin.jvm.functions.Function1 valueCallback, kotlin.coroutines.Continuation continuation) {
        // The arity 2 given to super matches the two arguments that invoke accepts.
        super(2, continuation);
        this.delete = valueCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CallbackCoroutine(this.delete, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CallbackCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The callback runs synchronously inside invokeSuspend, and the body returns kotlin.Unit.INSTANCE
        // straight after it.
        this.delete.invoke(ClassFilterContinuation.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
