package app.chat.sync;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.util.AppHelpers;

public final class OutgoingUnsentMessagesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    /**
     * create always passes 2 as the arity, matching invoke's receiver plus continuation.
     */
    public OutgoingUnsentMessagesQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An empty query result gives an empty list to the converter; no null is returned here.
        return AppHelpers.toDomainMessages(((Database) this.L$0).getMessageTableQueries().getOutgoingUnsentMessages().executeAsList());
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OutgoingUnsentMessagesQuery outgoingUnsentMessagesQuery = new OutgoingUnsentMessagesQuery(2, continuation);
        outgoingUnsentMessagesQuery.L$0 = obj;
        return outgoingUnsentMessagesQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OutgoingUnsentMessagesQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
