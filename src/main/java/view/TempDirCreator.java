/*
 * Suspend lambda that ensures a directory named temp exists under the context's cache directory,
 * creating any missing parents, and completes without suspending. Each run reads the cache path
 * from the captured Context, so the directory follows whatever getCacheDir returns at that moment.
 */
package view;

import android.content.Context;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

public final class TempDirCreator extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;

    public TempDirCreator(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        // Every call builds a new instance that shares the same Context, so each run has its own
        // coroutine state.
        return new TempDirCreator(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TempDirCreator) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        File file = new File(this.$context.getCacheDir().getPath(), "temp");
        // The exists check makes repeated runs do nothing. If a plain file already has that name,
        // exists is true and nothing is created. The result of mkdirs is not checked, so a failed
        // creation still returns Unit.
        if (!file.exists()) {
            file.mkdirs();
        }
        return kotlin.Unit.INSTANCE;
    }
}
