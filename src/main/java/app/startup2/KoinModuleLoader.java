package app.startup2;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.context.DefaultContextExtKt;

import app.di3.KoinModules;

public final class KoinModuleLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public KoinModuleLoader(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new KoinModuleLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is only cast, never used.
        KoinModuleLoader koinModuleLoader = (KoinModuleLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        koinModuleLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Adds the secondary modules to the global Koin context, so Koin must already have been
        // started before this runs.
        DefaultContextExtKt.loadKoinModules(KoinModules.secondaryModules);
        return kotlin.Unit.INSTANCE;
    }
}
