/*
 * A single-argument suspend lambda that never actually suspends. invoke makes a fresh copy bound
 * to the given continuation and runs it with Unit. The body takes the ColorStop group at index2 in
 * AppColors.groups and turns each stop into an AuthenticationHandler, casting the stop's key to
 * HandlerKind and its value to String. It returns those handlers, in the same order, wrapped in a
 * new ApkDownloader.
 */
package app.condition;

import app.annotations.ColorStop;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

public final class DebugMetaLoadContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final int index2;

    public DebugMetaLoadContinuation(int index2, Continuation continuation2) {
        // The arity 1 given to SuspendLambda matches the single Function1 argument.
        super(1, continuation2);
        this.index2 = index2;
    }

    public final Continuation create(Continuation continuation2) {
        return new DebugMetaLoadContinuation(this.index2, continuation2);
    }

    public final Object invoke(Object obj) {
        return ((DebugMetaLoadContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the lambda was resumed with a failed result, so the body runs
        // only on success.
        ResultKt.throwOnFailure(obj);
        io.sentry.internal.debugmeta.c_2 debugMetaLoader = ApkDownloader.debugMetaLoader;
        // index2 must be a valid index into AppColors.groups, or this throws
        // ArrayIndexOutOfBoundsException.
        ColorStop[] stops = AppColors.groups[this.index2];
        ArrayList list = new ArrayList<>(stops.length);
        for (ColorStop stop : stops) {
            list.add(new AuthenticationHandler((HandlerKind) stop.key, (String) stop.value));
        }
        return new ApkDownloader((AuthenticationHandler[]) list.toArray(new AuthenticationHandler[0]));
    }
}
