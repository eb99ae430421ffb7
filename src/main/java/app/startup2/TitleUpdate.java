/*
 * Coroutine body that writes the captured title into the captured MutableState when run. create
 * copies both captured values into a fresh instance, and invoke casts its unused argument to
 * CoroutineScope before running invokeSuspend once; since nothing suspends, Unit is returned
 * directly. A null title is stored as null, and a failed result is rethrown before the state is
 * touched.
 */
package app.startup2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class TitleUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ MutableState $titleState;
    public final /* synthetic */ String $title;

    public TitleUpdate(String title, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$title = title;
        this.$titleState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TitleUpdate(this.$title, this.$titleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TitleUpdate titleUpdate = (TitleUpdate) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        titleUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        float headerSize = AppKt.headerSize;
        MutableState mutableState = this.$titleState;
        String title = this.$title;
        // Each run overwrites whatever the state held, so the last run wins.
        mutableState.setValue(title);
        return kotlin.Unit.INSTANCE;
    }
}
