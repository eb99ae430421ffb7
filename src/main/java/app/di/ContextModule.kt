/*
 * Registers a single shared ContextHolder wrapping the Android context registered with Koin.
 */
package app.di

import app.core.ContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object ContextModule {
    val module: Module = module {
        single { ContextHolder(androidContext()) }
    }
}
