/*
 * Android service that builds one SyncAccountAuthenticator in onCreate and returns its binder to
 * each client that binds.
 */
package com.sky.app.contacts

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.SyncAccountAuthenticator as Authenticator

class QuantumAuthenticatorService : Service() {

    /**
     * Set in onCreate and read in onBind, so it relies on the framework calling onCreate first.
     */
    lateinit var authenticator: Authenticator

    override fun onCreate() {
        super.onCreate()
        authenticator = Authenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return authenticator.iBinder
    }
}
