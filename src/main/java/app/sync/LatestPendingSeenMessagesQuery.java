package app.sync;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import java.util.List;

public final class LatestPendingSeenMessagesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver that create stores; the body casts it to Database.
     */
    public Object database;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LatestPendingSeenMessagesQuery latestPendingSeenMessagesQuery = new LatestPendingSeenMessagesQuery(2, continuation);
        latestPendingSeenMessagesQuery.database = obj;
        return latestPendingSeenMessagesQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((LatestPendingSeenMessagesQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = ((Database) this.database).getMessageTableQueries().getLatestPendingSeenMessagePerChat().executeAsList();
        return app.util.AppHelpers.toDomainMessages(list);
    }

    /**
     * Callers pass 2, the arity of Function2; create does the same.
     */
    public LatestPendingSeenMessagesQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
