package app.chat.sync;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.util.AppHelpers;

public final class LatestPendingSeenMessagesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    /**
     * The arity goes to SuspendLambda unchanged; create always passes 2, matching invoke's two
     * arguments.
     */
    public LatestPendingSeenMessagesQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return AppHelpers.toDomainMessages(((Database) this.L$0).getMessageTableQueries().getLatestPendingSeenMessagePerChat().executeAsList());
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LatestPendingSeenMessagesQuery latestPendingSeenMessagesQuery = new LatestPendingSeenMessagesQuery(2, continuation);
        latestPendingSeenMessagesQuery.L$0 = obj;
        return latestPendingSeenMessagesQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LatestPendingSeenMessagesQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
