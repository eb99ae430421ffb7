/*
 * Suspend block that makes sure a directory named temp exists under the context's cache directory,
 * creating any missing parent directories. It runs without suspending and returns kotlin.Unit.INSTANCE whether
 * or not it created anything.
 */
package view;

import android.content.Context;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

public final class EnsureTempDirSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context initialize;

    public EnsureTempDirSuspend(Context initialize, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.initialize = initialize;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object replacement, kotlin.coroutines.Continuation dest) {
        return new EnsureTempDirSuspend(initialize, dest);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        EnsureTempDirSuspend lambda = (EnsureTempDirSuspend) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The path is rebuilt from getCacheDir on every run, so a directory removed in between is
        // created again.
        File tempDir = new File(initialize.getCacheDir().getPath(), "temp");
        // An existing directory is left as it is, so repeated runs do nothing further.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return kotlin.Unit.INSTANCE;
    }
}
