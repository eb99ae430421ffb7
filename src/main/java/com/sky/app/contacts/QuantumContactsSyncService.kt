/*
 * Android service that exposes the binder of a SyncAdapter kept in the companion object, so every
 * instance of this service in the process shares one adapter.
 */
package com.sky.app.contacts

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.SyncAdapter

class QuantumContactsSyncService : Service() {

    override fun onCreate() {
        super.onCreate()
        // The lock stops two instances created at once from each building an adapter, so later
        // creations reuse the first.
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return syncAdapter?.syncAdapterBinder ?: throw IllegalStateException("QuantumContactsSyncService bound before onCreate")
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var syncAdapter: SyncAdapter? = null
    }
}
