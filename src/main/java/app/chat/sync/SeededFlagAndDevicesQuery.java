/*
 * Reads two values in turn from the my-devices table, a seeded flag and the list of all devices,
 * and returns them as a Pair of (Boolean, List<String>). The two reads are separate queries in
 * this order. invoke builds a fresh instance through create, storing the Database in L$0, and runs
 * both reads at once.
 */
package app.chat.sync;

import com.sky.database.Database;

import java.util.List;

import kotlin.Pair;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SeededFlagAndDevicesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public SeededFlagAndDevicesQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Database database = (Database) this.L$0;
        Long seededFlag = database.getMyDevicesTableQueries().getSeededFlag().executeAsOneOrNull();
        // The flag is true only when the stored value equals exactly 1. A missing row, 0, or 2 all
        // give false.
        Boolean isSeeded = Boolean.valueOf(seededFlag != null && seededFlag.longValue() == 1);
        // Gives an empty list when no devices are stored; the flag is unaffected by it.
        List<String> devices = database.getMyDevicesTableQueries().selectAllDevices().executeAsList();
        return new Pair(isSeeded, devices);
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        SeededFlagAndDevicesQuery seededFlagAndDevicesQuery = new SeededFlagAndDevicesQuery(2, continuation);
        seededFlagAndDevicesQuery.L$0 = database;
        return seededFlagAndDevicesQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((SeededFlagAndDevicesQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
