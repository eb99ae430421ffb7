/*
 * Coroutine body that runs the callbacks function held by the given DragCallbacks when
 * launchCamera is true, and otherwise does nothing. It never suspends, so it finishes within its
 * first invokeSuspend call and always returns Unit.
 */
package app.dispatch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import view.DragCallbacks;

public final class FocusClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean launchCamera;
    public final DragCallbacks focusManager;

    public FocusClearCoroutine(boolean launchCamera, DragCallbacks focusManager, Continuation completion) {
        super(2, completion);
        this.launchCamera = launchCamera;
        this.focusManager = focusManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is dropped; each run gets a fresh instance that carries the same flag
        // and callbacks holder.
        return new FocusClearCoroutine(launchCamera, focusManager, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((FocusClearCoroutine) create((CoroutineScope) o, (Continuation) o2))
                .invokeSuspend((Unit) Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resume result before any work is done.
        ResultKt.throwOnFailure(result);
        if (launchCamera) {
            focusManager.callbacks.invoke();
        }
        return Unit.INSTANCE;
    }
}
