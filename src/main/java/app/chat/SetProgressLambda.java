/*
 * Suspend lambda that drops a float progress state to 0.55 when the expanded flag is false and
 * leaves it alone otherwise. It never suspends, and invoke runs it at once on a fresh copy and
 * always returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableFloatState;
import kotlinx.coroutines.CoroutineScope;

public final class SetProgressLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $expanded;
    public final MutableFloatState $progress;

    public SetProgressLambda(boolean expanded, MutableFloatState progress, Continuation continuation) {
        super(2, continuation);
        this.$expanded = expanded;
        this.$progress = progress;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SetProgressLambda(this.$expanded, this.$progress, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SetProgressLambda setProgressLambda = (SetProgressLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setProgressLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only the collapsed case writes: with expanded false a progress of 1.0 becomes 0.55,
        // while with expanded true it stays 1.0.
        if (!this.$expanded) {
            this.$progress.setFloatValue(0.55f);
        }
        return Unit.INSTANCE;
    }
}
