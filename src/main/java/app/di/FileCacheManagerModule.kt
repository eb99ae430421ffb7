/*
 * The app's file cache (avatars and downloaded files) over the application context.
 */
package app.di

import app.core.FileCacheManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val FileCacheManagerModule = module {
    single { FileCacheManager(androidContext()) }
}
