/*
 * Coroutine body that loads one page of recent media through RecentMediaLoader2.queryPage, passing
 * null where LoadPageWithSourceEffect passes a CachedPath. create ignores its receiver and builds
 * a fresh instance with the same context, page-index state, page id and force-reload flag. invoke
 * builds that instance and runs it at once, returning whatever queryPage returns.
 */
package app.media5;

import android.content.Context;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadPageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Long pageId;
    public final State pageIndex;
    public final boolean forceReload;

    public LoadPageEffect(
            Context context,
            State state,
            Long l,
            boolean z,
            Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.pageIndex = state;
        this.pageId = l;
        this.forceReload = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        State state = this.pageIndex;
        Long l = this.pageId;
        boolean z = this.forceReload;
        LoadPageEffect loadPageEffect = new LoadPageEffect(context, state, l, z, continuation);
        return loadPageEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPageEffect loadPageEffect =
                (LoadPageEffect) create((CoroutineScope) obj, (Continuation) obj2);
        return loadPageEffect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if handed a failure result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // The index is read when the body runs, not when the effect is built, so a change to the
        // state before launch is picked up. The Number cast accepts any numeric state value.
        int page = ((Number) this.pageIndex.getValue()).intValue();
        Long l = this.pageId;
        // A null pageId is passed on as is.
        boolean z = this.forceReload;
        Object result =
                RecentMediaLoader2.queryPage(this.context, page, null, l, z);
        return result;
    }
}
