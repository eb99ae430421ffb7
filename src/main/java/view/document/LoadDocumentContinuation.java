/*
 * Coroutine body that loads a stored file by key, checks it and splits its decoded text into
 * chunks, returning either the chunks or a failure wrapped in a ResultHolder. create copies the
 * store and key into a fresh instance bound to the given scope, and invoke runs that instance's
 * invokeSuspend once. The body never suspends, and every check failure is caught and returned as a
 * failed result.
 */
package view.document;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import app.core.unit.ResultHolder;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.core.FileUtils;

import app.text.NumberFormatUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class LoadDocumentContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final FileUtils store;
    public final String fileKey;

    public LoadDocumentContinuation(Continuation p1, FileUtils p2, String p3) {
        super(2, p1);
        this.store = p2;
        this.fileKey = p3;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        LoadDocumentContinuation continuation = new LoadDocumentContinuation(p2, store, fileKey);
        continuation.scope = p1;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadDocumentContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        CoroutineScope scope = (CoroutineScope) this.scope;
        FileUtils store = this.store;
        String fileKey = this.fileKey;
        Object result;
        try {
            if (!store.fileExists(fileKey)) {
                throw new IllegalStateException("missing");
            }
            // Checks run cheapest first: existence, then size, then reading, so a missing, empty
            // or oversized file is rejected before its bytes are read; a size of 0 yields a
            // failure with the message empty.
            long size = store.getFileSize(fileKey);
            if (size <= 0L) {
                throw new IllegalStateException("empty");
            }
            if (size > 2097152L) {
                throw new IllegalStateException("too_large");
            }
            byte[] bytes = store.readFileBytes(fileKey);
            if (bytes == null) {
                throw new IllegalStateException("open_failed");
            }
            // Cancellation is checked before decoding, and the resulting exception is caught below
            // and returned as a failure too.
            CoroutineScopeKt.ensureActive(scope);
            result = TextDocumentViewerKt.splitIntoChunks(NumberFormatUtils.decodeToString(bytes));
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }
        return new ResultHolder(result);
    }
}
