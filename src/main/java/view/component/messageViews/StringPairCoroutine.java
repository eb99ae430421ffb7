/*
 * Suspend lambda that asks FileUtils.generateVideoThumbnail for a result built from two captured
 * strings and returns it as the coroutine's value. create copies the captured fields onto a new
 * Continuation, and invoke runs that copy at once.
 */
package view.component.messageViews;

import app.core.FileUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StringPairCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileUtils repository;
    public final String first;
    public final String second;
    public StringPairCoroutine(FileUtils repository, String first, String second, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.first = first;
        this.second = second;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        return new StringPairCoroutine(repository, this.first, this.second, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Unlike a Unit-returning effect, this passes back the value from invokeSuspend, so
        // callers receive the thumbnail result.
        return ((StringPairCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Runs on the caller's dispatcher; no context switch is made here.
        return repository.generateVideoThumbnail(first, second);
    }
}
