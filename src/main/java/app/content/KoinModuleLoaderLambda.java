/*
 * Suspend lambda, run on a CoroutineScope, that registers KoinModules.modules with the global Koin
 * context once per run.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.context.DefaultContextExtKt;

import app.di.KoinModules;

// Loads the app's Koin modules.
public final class KoinModuleLoaderLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public KoinModuleLoaderLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Koin's global loadKoinModules needs a Koin application that has already started, so this
        // must run after startup. The body never suspends, so it finishes in a single call.
        DefaultContextExtKt.loadKoinModules(KoinModules.modules);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KoinModuleLoaderLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new KoinModuleLoaderLambda(2, continuation);
    }
}
