package app.di

import app.core.AppHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

object ApplicationModule {
    val module: Module = module {
        // A factory, so every resolution builds a new AppHelper.
        factory {
            // Fails early when no Android application is registered
            androidApplication()
            AppHelper()
        }
    }
}
