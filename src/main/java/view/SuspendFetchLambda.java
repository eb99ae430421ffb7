/*
 * Coroutine block that holds three strings. When run, it passes them to io.sentry.config.a_2.G in
 * constructor order and returns that call's result as the block's result.
 */
package view;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendFetchLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $path;
    public final String $token;
    public final String $baseUrl;

    public SuspendFetchLambda(String str, String str2, String str3, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$path = str;
        this.$token = str2;
        this.$baseUrl = str3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the three strings into a fresh instance bound to the new continuation; the scope
        // argument is not kept.
        return new SuspendFetchLambda(this.$path, this.$token, this.$baseUrl, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This block returns whatever invokeSuspend returns, not a fixed Unit.
        return ((SuspendFetchLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return io.sentry.config.a_2.G(this.$path, this.$token, this.$baseUrl);
    }
}
