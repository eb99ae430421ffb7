/*
 * Coroutine body that loads KoinModules.secondaryModules into the global Koin context when run.
 * invoke casts its argument to CoroutineScope but does not use it, builds a new instance through
 * create, and runs invokeSuspend, which rethrows a failed result before loading. The global Koin
 * context has to be started before this runs.
 */
package app.startup2;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.context.DefaultContextExtKt;

import app.di3.KoinModules;

public final class KoinModuleLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public KoinModuleLoader(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        return new KoinModuleLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        KoinModuleLoader koinModuleLoader = (KoinModuleLoader) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend never suspends, so its return value is dropped and Unit is returned
        // directly.
        koinModuleLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        DefaultContextExtKt.loadKoinModules(KoinModules.secondaryModules);
        return kotlin.Unit.INSTANCE;
    }
}
