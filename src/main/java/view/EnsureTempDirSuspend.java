/*
 * Suspend block that makes sure a directory named temp exists under the context's cache directory,
 * creating any missing parent directories. It runs without suspending and returns C5.G_2.a whether
 * or not it created anything.
 */
package view;

import android.content.Context;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

public final class EnsureTempDirSuspend extends K5.i_2 implements U5.p_2 {
    public final Context initialize;

    public EnsureTempDirSuspend(Context initialize, I5.d_2 continuation) {
        super(2, continuation);
        this.initialize = initialize;
    }

    @Override
    public final I5.d_2 create(Object replacement, I5.d_2 dest) {
        return new EnsureTempDirSuspend(initialize, dest);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        EnsureTempDirSuspend lambda = (EnsureTempDirSuspend) create((CoroutineScope) coroutineScope, (I5.d_2) continuation);
        C5.G_2 unit = C5.G_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        J5.a_2 suspended = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(result);
        // The path is rebuilt from getCacheDir on every run, so a directory removed in between is
        // created again.
        File tempDir = new File(initialize.getCacheDir().getPath(), "temp");
        // An existing directory is left as it is, so repeated runs do nothing further.
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return C5.G_2.a;
    }
}
