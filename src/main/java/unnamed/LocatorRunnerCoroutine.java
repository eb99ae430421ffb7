/*
 * Coroutine body that asks a location source for a location only when the source is not already
 * ready. It finishes in one step without suspending, so its result is always Unit.
 */
package unnamed;

import app.location.state.LocationSource;

import app.threading.ResultUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LocatorRunnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSource locator;

    public LocatorRunnerCoroutine(LocationSource locator, Continuation completion) {
        super(2, completion);
        this.locator = locator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the source is touched.
        ResultUtils.throwOnFailure(result);
        LocationSource source = this.locator;
        // A ready source is left alone, so repeated launches do not issue extra requests.
        if (!source.isReady()) {
            source.request();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LocatorRunnerCoroutine(this.locator, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance and runs it at once, with Unit as the starting result.
        LocatorRunnerCoroutine coroutine = (LocatorRunnerCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }
}
