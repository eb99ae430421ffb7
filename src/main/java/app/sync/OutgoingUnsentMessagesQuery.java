package app.sync;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import java.util.List;

public final class OutgoingUnsentMessagesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver stored by create and cast to Database in the body.
     */
    public Object database;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OutgoingUnsentMessagesQuery outgoingUnsentMessagesQuery = new OutgoingUnsentMessagesQuery(2, continuation);
        outgoingUnsentMessagesQuery.database = obj;
        return outgoingUnsentMessagesQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((OutgoingUnsentMessagesQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With nothing pending the list is empty and is converted as it is.
        List list = ((Database) this.database).getMessageTableQueries().getOutgoingUnsentMessages().executeAsList();
        return app.util.AppHelpers.toDomainMessages(list);
    }

    /**
     * Called with 2, the arity of Function2.
     */
    public OutgoingUnsentMessagesQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
