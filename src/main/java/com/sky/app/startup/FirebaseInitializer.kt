/*
 * AndroidX Startup initializer that yields the FirebaseApp, falling back to the existing default
 * instance when initializeApp returns null; it declares no dependencies.
 */
package com.sky.app.startup

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp

class FirebaseInitializer : Initializer<FirebaseApp> {

    override fun create(context: Context): FirebaseApp {
        return FirebaseApp.initializeApp(context)
            ?: FirebaseApp.getInstance()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
