/*
 * Suspend lambda that reads a counter held in a MutableState and, when it is non-zero, calls
 * AppContentKt.navigateToIncomingShare with the captured BackStackEntryResolver. It never
 * suspends.
 */
package app.content;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.BackStackEntryResolver;

// Navigates to the incoming share once the counter in the state is non-zero.
public final class ConditionalSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState state;

    public final BackStackEntryResolver repository;

    public ConditionalSuspendLambda(BackStackEntryResolver backStackEntryResolver, MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = backStackEntryResolver;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object $completion, kotlin.coroutines.Continuation continuation) {
        return new ConditionalSuspendLambda(this.repository, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons unused = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any non-zero value triggers navigation, negatives included, and the state must hold a
        // Number. The counter is only read here, so running again with the same non-zero value
        // navigates again.
        if (((Number) this.state.getValue()).longValue() != 0) {
            AppContentKt.navigateToIncomingShare(this.repository);
        }
        return kotlin.Unit.INSTANCE;
    }
}
