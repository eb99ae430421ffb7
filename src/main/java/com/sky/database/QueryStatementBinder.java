/*
 * Binds a stored query object to the prepared statement it is given, or, for the default kind,
 * reads a link preview row from a cursor using a stored seven-argument mapper. Each branch casts
 * the target to the type its kind needs, so the target and kind given to the constructor must
 * match.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;
import app.cash.sqldelight.db.SqlPreparedStatement;

// Binds query parameters to a statement, or (default kind) reads a link preview row from a cursor.
public final class QueryStatementBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * The target is cast per kind: to a query object for kinds 0 to 4, and to a Function7 for
     * every other kind.
     */
    public final Object target;

    public QueryStatementBinder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ProfilePictureCacheTableQueries.GetCachedUrlQuery.bindQueryUserId((ProfilePictureCacheTableQueries.GetCachedUrlQuery) target, (SqlPreparedStatement) arg);
            case 1:
                return SignalTableQueries.GetPreKeyQuery.bindPreKeyQuery((SignalTableQueries.GetPreKeyQuery) target, (SqlPreparedStatement) arg);
            case 2:
                return SignalTableQueries.GetSessionQuery.bindSessionQuery((SignalTableQueries.GetSessionQuery) target, (SqlPreparedStatement) arg);
            case 3:
                return SignalTableQueries.GetSignedPreKeyQuery.bindSignedPreKeyQuery((SignalTableQueries.GetSignedPreKeyQuery) target, (SqlPreparedStatement) arg);
            case 4:
                return SignalTableQueries.GetTrustedIdentityQuery.bindTrustedIdentityQuery((SignalTableQueries.GetTrustedIdentityQuery) target, (SqlPreparedStatement) arg);
            // Any kind outside 0 to 4 reaches here and needs a SqlCursor argument rather than a
            // statement. A mismatch makes a cast throw ClassCastException.
            default:
                return LinkPreviewCacheTableQueries.readByUrlRow((kotlin.jvm.functions.Function7) target, (SqlCursor) arg);
        }
    }
}
