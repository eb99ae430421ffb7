/*
 * Coroutine body that loads one page of recent media through RecentMediaLoader2.queryPage,
 * restricted to a captured CachedPath source. It differs from LoadPageEffect only in that third
 * argument, which that class passes as null. create ignores its receiver and copies every capture,
 * source included, into a fresh instance. invoke builds that instance and runs it immediately,
 * returning queryPage's result unchanged.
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

public final class LoadPageWithSourceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Long pageId;
    public final State pageIndex;
    public final boolean forceReload;
    /**
     * Passed to queryPage as the third argument; a null here makes the call match the one
     * LoadPageEffect makes.
     */
    public final CachedPath source;

    public LoadPageWithSourceEffect(
            Context context,
            State state,
            CachedPath cachedPath,
            Long l,
            boolean z,
            Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.pageIndex = state;
        this.source = cachedPath;
        this.pageId = l;
        this.forceReload = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        State state = this.pageIndex;
        CachedPath cachedPath = this.source;
        Long l = this.pageId;
        boolean z = this.forceReload;
        LoadPageWithSourceEffect loadPageWithSourceEffect =
                new LoadPageWithSourceEffect(context, state, cachedPath, l, z, continuation);
        return loadPageWithSourceEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPageWithSourceEffect loadPageWithSourceEffect =
                (LoadPageWithSourceEffect) create((CoroutineScope) obj, (Continuation) obj2);
        return loadPageWithSourceEffect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Read at run time so the latest index in the state is used, e.g. a state moved from 0 to
        // 2 before launch loads page 2.
        int page = ((Number) this.pageIndex.getValue()).intValue();
        Long l = this.pageId;
        boolean z = this.forceReload;
        Object result =
                RecentMediaLoader2.queryPage(
                        this.context, page, this.source, l, z);
        return result;
    }
}
