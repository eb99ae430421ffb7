package app.db.framework;

import android.database.sqlite.SQLiteDatabase;

import app.db.support.SupportDatabase;

/**
 * Delegate a {@link SupportDatabase} to a framework {@link SQLiteDatabase}.
 */
public final class FrameworkDatabase implements SupportDatabase {
    // Delegate class.
    public final SQLiteDatabase mDatabase;

    /**
     * close() forwards to this instance, so closing the wrapper closes the wrapped framework
     * database.
     */
    public FrameworkDatabase(SQLiteDatabase delegate) {
        mDatabase = delegate;
    }

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    @Override
    public final void close() {
        mDatabase.close();
    }
}
