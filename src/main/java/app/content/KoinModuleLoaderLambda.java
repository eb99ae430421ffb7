/*
 * Suspend lambda, run on a CoroutineScope, that registers KoinModules.modules with the global Koin
 * context once per run.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.context.DefaultContextExtKt;

import app.di.KoinModules;

// Loads the app's Koin modules.
public final class KoinModuleLoaderLambda extends K5.i_2 implements U5.p_2 {
    public KoinModuleLoaderLambda(int arity, I5.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0($result);
        // Koin's global loadKoinModules needs a Koin application that has already started, so this
        // must run after startup. The body never suspends, so it finishes in a single call.
        DefaultContextExtKt.loadKoinModules(KoinModules.modules);
        return C5.G_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KoinModuleLoaderLambda) create((CoroutineScope) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        return new KoinModuleLoaderLambda(2, continuation);
    }
}
