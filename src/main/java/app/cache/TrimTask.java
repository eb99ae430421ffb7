/*
 * Coroutine body that reloads the cache's journal and compacts it once enough operations have
 * piled up, all while holding the cache lock. Work happens only when the cache is initialized and
 * not closed; otherwise it returns Unit without touching any state. Read and rebuild failures are
 * recorded as flags instead of being thrown. A failed rebuild sends later journal writes to Okio's
 * blackhole sink, which discards them.
 */
package app.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import okio.Okio;

public final class TrimTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MessageSyncHandler cache;

    public TrimTask(MessageSyncHandler cache, Continuation completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance bound to the same cache; the value argument is ignored.
        return new TrimTask(cache, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrimTask) create((CoroutineScope) p1, (Continuation) p2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object value = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        synchronized (cache.lock) {
            if (cache.initialized) {
                if (!cache.closed) {
                    try {
                        cache.readJournal();
                    } catch (IOException unused) {
                        cache.readFailed = true;
                    }

                    try {
                        // Rebuild threshold: with 1999 recorded operations nothing happens, while
                        // 2000 or more triggers a rebuild.
                        boolean requiresCleanup = cache.operationCount >= 2000;
                        if (requiresCleanup) {
                            cache.rebuildJournal();
                        }
                    } catch (IOException unused) {
                        cache.writeFailed = true;
                        cache.journalWriter = Okio.buffer(Okio.blackhole());
                    }

                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        }
    }

}
