/*
 * Reads a group's sync cursor once through getSyncCursor and returns it, or returns null when the
 * group has no row. invoke takes the Database, create builds a new instance that carries the group
 * id with the Database in L$0, and invokeSuspend runs the lookup immediately.
 */
package app.chat.sync;

import com.sky.database.Database;
import com.sky.database.GetSyncCursor;

public final class GroupSyncCursorQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $groupId;

    public GroupSyncCursorQuery(String groupId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$groupId = groupId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object database, kotlin.coroutines.Continuation continuation) {
        GroupSyncCursorQuery groupSyncCursorQuery = new GroupSyncCursorQuery(this.$groupId, continuation);
        groupSyncCursorQuery.L$0 = database;
        return groupSyncCursorQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((GroupSyncCursorQuery) create((Database) database, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // executeAsOneOrNull throws when the group id matches more than one row, and yields null
        // when it matches none.
        GetSyncCursor cursorRow = ((Database) this.L$0).getGroupInfoTableQueries().getSyncCursor(this.$groupId).executeAsOneOrNull();
        if (cursorRow != null) {
            return cursorRow.getSyncCursor();
        }
        return null;
    }
}
