package app.startup2;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.context.DefaultContextExtKt;

import app.di3.KoinModules;

public final class KoinModuleLoader extends r5.i_2 implements B5.p_2 {
    public KoinModuleLoader(int i, p5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new KoinModuleLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is only cast, never used.
        KoinModuleLoader koinModuleLoader = (KoinModuleLoader) create((CoroutineScope) obj, (p5.d_2) continuation);
        app.annotations.E_2 unit = app.annotations.E_2.a;
        koinModuleLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // Adds the secondary modules to the global Koin context, so Koin must already have been
        // started before this runs.
        DefaultContextExtKt.loadKoinModules(KoinModules.secondaryModules);
        return app.annotations.E_2.a;
    }
}
