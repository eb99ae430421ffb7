/*
 * The app's version and device details (ServiceDefinitions kind 0), one shared object as DefinitionFactory
 * kind 25 expects; the app update page's view model reads it.
 */
package app.di

import app.core.AppVersionProvider
import app.core.DeviceUtils
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val DeviceUtilsModule = module {
    single<DeviceUtils> { AppVersionProvider(androidContext()) }
}
