/*
 * Registers a single shared FileUtils built from the Koin-held Android application.
 */
package app.di

import app.core.FileUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

object ApplicationContextModule {
    val module: Module = module {
        single { FileUtils(androidApplication()) }
    }
}
