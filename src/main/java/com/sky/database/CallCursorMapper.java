/*
 * Adapts a CursorFunction row mapper into a Function1 over a SqlCursor. Variant picks one of
 * six CallTableQueries helpers, and the stored mapper goes to that helper together with the cursor
 * on every invoke.
 */
package com.sky.database;

import callbacks.CursorFunction;
import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class CallCursorMapper implements Function1 {

    public final int variant;
    public final CursorFunction mapper;

    public CallCursorMapper(CursorFunction cursorFunction, int i) {
        this.variant = i;
        this.mapper = cursorFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return CallTableQueries.mapCallRow(this.mapper, (SqlCursor) obj);
            case 1:
                return CallTableQueries.mapCallRecord(this.mapper, (SqlCursor) obj);
            case 2:
                return CallTableQueries.mapCallEntry(this.mapper, (SqlCursor) obj);
            case 3:
                return CallTableQueries.mapCallResult(this.mapper, (SqlCursor) obj);
            case 4:
                return CallTableQueries.mapCallItem(this.mapper, (SqlCursor) obj);
            // Variant 5 and every out-of-range value use mapCallCursor.
            default:
                return CallTableQueries.mapCallCursor(this.mapper, (SqlCursor) obj);
        }
    }
}
