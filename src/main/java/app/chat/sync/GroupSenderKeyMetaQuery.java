/*
 * Reads every stored sender-key metadata row for one group and turns each into a
 * GroupSenderKeyMeta holding the group ID, epoch, distribution ID and SKDM text. create copies
 * groupId into a fresh instance that keeps the Database passed to invoke, and invokeSuspend runs
 * the query once and returns the list; a group with no rows gives an empty list.
 */
package app.chat.sync;

import com.sky.database.Database;
import com.sky.database.GetAllSenderKeyMetaForGroup;

import dataModel.GroupSenderKeyMeta;

import java.util.ArrayList;
import java.util.Collection;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class GroupSenderKeyMetaQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    public final String groupId;

    public GroupSenderKeyMetaQuery(String groupId, Continuation continuation) {
        super(2, continuation);
        this.groupId = groupId;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        GroupSenderKeyMetaQuery groupSenderKeyMetaQuery = new GroupSenderKeyMetaQuery(this.groupId, continuation);
        groupSenderKeyMetaQuery.database = database;
        return groupSenderKeyMetaQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((GroupSenderKeyMetaQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Iterable<GetAllSenderKeyMetaForGroup> rows = ((Database) this.database).getGroupDevicesTableQueries().getAllSenderKeyMetaForGroup(this.groupId).executeAsList();
        Collection senderKeyMetas = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rows, 10));
        for (GetAllSenderKeyMetaForGroup row : rows) {
            long epoch = row.getEpoch();
            String distributionId = row.getDistributionId();
            String skdmBase64 = row.getSkdmBase64();
            // A null SKDM becomes the empty string, so callers always get a non-null value but
            // cannot tell a missing SKDM from an empty one.
            if (skdmBase64 == null) {
                skdmBase64 = "";
            }
            // The group ID comes from this instance, not from the row.
            senderKeyMetas.add(new GroupSenderKeyMeta(this.groupId, epoch, distributionId, skdmBase64));
        }
        return senderKeyMetas;
    }
}
