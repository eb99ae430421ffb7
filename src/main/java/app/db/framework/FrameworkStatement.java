package app.db.framework;

import android.database.sqlite.SQLiteStatement;

import app.db.support.SupportStatement;

/**
 * Delegates all calls to an Android {@link SQLiteStatement}.
 */
public final class FrameworkStatement extends AuthenticationHandler implements SupportStatement {
    // Delegate class.
    public final SQLiteStatement mDelegate;

    /**
     * The same statement goes to the superclass constructor and into mDelegate.
     */
    public FrameworkStatement(SQLiteStatement delegate) {
        super(delegate);
        mDelegate = delegate;
    }
}
