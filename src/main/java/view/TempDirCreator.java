package view;

import android.content.Context;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

public final class TempDirCreator extends r5.i_2 implements B5.p_2 {
    public final Context $context;

    public TempDirCreator(Context context, p5.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        // Each run gets a fresh instance bound to the same context.
        return new TempDirCreator(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TempDirCreator) create((CoroutineScope) obj, (p5.d_2) continuation)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 aVar = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // Builds a temp folder under the cache dir; mkdirs also creates missing parents, and a
        // false result is ignored.
        File file = new File(this.$context.getCacheDir().getPath(), "temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        // No suspension happens here, so Unit is returned as soon as the folder call ends.
        return app.annotations.E_2.a;
    }
}
