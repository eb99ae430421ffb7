/*
 * Keeps the context, name, config and read-only flag for a database and puts off building it until
 * the lazy database value is first read; that value comes from a ProviderLambda bound to this
 * instance.
 */
package app.storage2;

import android.content.Context;

import kotlin.LazyKt;

import kotlin.Lazy;

import unnamed.ProviderLambda;

import sqlite.HelperConfig;
import sqlite.SqliteHelper;

public final class LazyDatabase implements SqliteHelper {
    public final Context appContext;
    public final String databaseName;
    public final HelperConfig config;
    public final boolean readOnly;
    public final Lazy database;

    public LazyDatabase(Context appContext, String schemaName, HelperConfig config, boolean readOnly) {
        this.appContext = appContext;
        this.databaseName = schemaName;
        this.config = config;
        this.readOnly = readOnly;

        this.database = LazyKt.lazy(new ProviderLambda(this, 11));
    }

    // Only closes the database if it was ever opened.
    @Override
    public final void close() {
        // Checking isInitialized first stops close from building the database only to close it.
        if (this.database.isInitialized()) {
            ((AppDatabase) this.database.getValue()).close();
        }
    }
}
