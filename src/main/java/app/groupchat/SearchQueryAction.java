/*
 * Coroutine body that hands a query and a scope string to the view model's fileManager.openFile
 * and completes with whatever that call returns.
 */
package app.groupchat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchQueryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final GroupChatViewModel viewModel;
    public final String scope;

    public SearchQueryAction(GroupChatViewModel viewModel, String query, String scope, Continuation contin) {
        super(2, contin);
        this.viewModel = viewModel;
        this.query = query;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation contin) {
        // Each launch gets a fresh instance carrying the same view model, query and scope.
        return new SearchQueryAction(viewModel, query, scope, contin);
    }

    @Override
    public final Object invoke(Object p1, Object p2) { return ((SearchQueryAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // openFile is a plain call here, so the coroutine finishes on its first run with that
        // value as its result.
        return this.viewModel.fileManager.openFile(this.query, this.scope);
    }
}
