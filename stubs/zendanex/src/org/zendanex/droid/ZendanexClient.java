// Stand-in for the SFU client library org.zendanex.droid (not served by any registry): entry point.
// There is no native library to load; initialize only records the application context.
package org.zendanex.droid;

import android.content.Context;

public final class ZendanexClient {
    private static Context appContext;

    private ZendanexClient() {}

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }
}
