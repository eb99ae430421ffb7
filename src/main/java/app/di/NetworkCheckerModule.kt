/*
 * One network checker (AppKoinModules' networkModule line; body as ModuleDefinitions kind 25).
 */
package app.di

import app.core.NetworkStatusMonitor
import app.files.NetworkChecker
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val NetworkCheckerModule = module {
    single<NetworkChecker> { NetworkStatusMonitor(androidApplication()) }
}
