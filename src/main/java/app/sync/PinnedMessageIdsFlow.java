/*
 * Builds a live list of pinned message ids for one chat from a Database passed in as the receiver.
 * The lambda keeps the ChatParticipant and the chat id. invoke copies it through create with the
 * Database and runs the body. The body returns the query as a flow mapped to lists on the
 * participant's ioDispatcher. Unlike the other flow queries, it is not wrapped in a QueryFlow.
 */
package app.sync;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class PinnedMessageIdsFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final String chatId;
    /**
     * Only its ioDispatcher is used, as the context for each list read.
     */
    public final ChatParticipant chatParticipant;

    /**
     * The participant comes first and the chat id second; create keeps that order.
     */
    public PinnedMessageIdsFlow(ChatParticipant chatParticipant, String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
        this.chatParticipant = chatParticipant;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PinnedMessageIdsFlow pinnedMessageIdsFlow = new PinnedMessageIdsFlow(this.chatParticipant, this.chatId, completion);
        pinnedMessageIdsFlow.database = value;
        return pinnedMessageIdsFlow;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((PinnedMessageIdsFlow) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Each change to the pinned message table re-runs the query, so unpinning the last message
        // emits an empty list.
        return FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getPinnedMessageTableQueries().getPinnedMessageIdsByChatId(this.chatId)), this.chatParticipant.ioDispatcher);
    }
}
