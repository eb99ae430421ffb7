/*
 * Runs a one-shot coroutine body that hands ClassFilterContinuation.INSTANCE to the stored
 * callback and finishes without suspending. create copies the callback into a fresh instance for
 * each continuation, and invoke builds that instance and runs its body at once.
 */
package view.newChat;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackCoroutine extends K5.i_2 implements U5.p_2 {
    public final U5.l delete;

    public CallbackCoroutine(U5.l valueCallback, I5.d_2 continuation) {
        // The arity 2 given to super matches the two arguments that invoke accepts.
        super(2, continuation);
        this.delete = valueCallback;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        return new CallbackCoroutine(this.delete, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CallbackCoroutine) create((CoroutineScope) obj, (I5.d_2) continuation)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 suspended = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // The callback runs synchronously inside invokeSuspend, and the body returns C5.G_2.a
        // straight after it.
        this.delete.invoke(ClassFilterContinuation.INSTANCE);
        return C5.G_2.a;
    }
}
