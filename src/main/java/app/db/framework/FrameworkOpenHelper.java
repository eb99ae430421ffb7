/*
 * A database open helper that stores its context, name, callback and no-backup flag. It defers
 * creating its delegate until the lazy value is first read.
 */
package app.db.framework;

import android.content.Context;

import kotlin.Lazy;
import app.db.support.SupportCallback;
import app.db.support.SupportOpenHelper;
import app.lazy.LazyFactory;

import unnamed.DeferredViewportFactory;

/**
 * A {@link SupportOpenHelper} whose delegate is created lazily.
 */
public final class FrameworkOpenHelper implements SupportOpenHelper {

    public final Context context;

    public final String name;

    public final SupportCallback callback;

    public final boolean useNoBackupDirectory;

    public final Lazy delegateLazy;

    public FrameworkOpenHelper(Context context,
            String name,
            SupportCallback callback,
            boolean useNoBackupDirectory) {
        super();
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        // The factory receives this helper. In this class, only close reads the lazy value.
        this.delegateLazy = LazyFactory.create(
                new DeferredViewportFactory(this, 9));
    }

    @Override
    public final void close() {
        // Only close the delegate if it was ever created.
        Lazy delegate = this.delegateLazy;
        if (delegate.isInitialized()) {
            ((CommonLambdaHolder) delegate.getValue()).close();
        }
    }
}
