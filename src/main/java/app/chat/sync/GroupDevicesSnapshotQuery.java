/*
 * Loads one group's stored device list and its metadata hash from the Database and returns them as
 * a GroupDevicesSnapshot, or null when no hash row exists. invoke receives the Database, create
 * makes a fresh instance with the same groupId and the Database in a field, and invokeSuspend runs
 * two plain queries without suspending.
 */
package app.chat.sync;

import com.sky.database.Database;
import com.sky.database.GetDevicesForGroup;

import dataModel.GroupDevice;
import dataModel.GroupDevicesSnapshot;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupDevicesSnapshotQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Typed as Object and set only by create; invokeSuspend casts it to Database.
     */
    public Object database;

    public final String groupId;

    public GroupDevicesSnapshotQuery(String groupId, Continuation continuation) {
        super(2, continuation);
        this.groupId = groupId;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        GroupDevicesSnapshotQuery groupDevicesSnapshotQuery = new GroupDevicesSnapshotQuery(this.groupId, continuation);
        groupDevicesSnapshotQuery.database = database;
        return groupDevicesSnapshotQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((GroupDevicesSnapshotQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Database database = (Database) this.database;
        String groupId = this.groupId;
        String hash = database.getGroupDevicesTableQueries().getDevicesMeta(groupId).executeAsOneOrNull();
        // A missing metadata row ends the call before the device query, so callers get null rather
        // than a snapshot with an empty list.
        if (hash == null) {
            return null;
        }
        Iterable rows = database.getGroupDevicesTableQueries().getDevicesForGroup(groupId).executeAsList();
        ArrayList devices = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rows, 10));
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            GetDevicesForGroup row = (GetDevicesForGroup) it.next();
            // Each row becomes one GroupDevice of userId and deviceId, kept in the order the query
            // returns.
            devices.add(new GroupDevice(row.getUserId(), row.getDeviceId()));
        }
        return new GroupDevicesSnapshot(groupId, hash, devices);
    }
}
