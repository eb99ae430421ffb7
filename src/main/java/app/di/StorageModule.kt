/*
 * Provides a single private SharedPreferences instance for the session_prefs file, injectable by
 * type.
 */
package app.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val StorageModule = module {
    single {
        androidContext()
            .getSharedPreferences("session_prefs", Context.MODE_PRIVATE)
    }
}
