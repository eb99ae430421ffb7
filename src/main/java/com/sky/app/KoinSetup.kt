package com.sky.app

import app.di3.KoinModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module
import view.callDetail.BlockActionCallbacks

/**
 * The startKoin block of [AndroidApp]: registers the application as the Android context, then the
 * module of process-wide singles (call guard, analytics, push token provider) and the app modules.
 */
fun KoinApplication.setupKoinDI(app: AndroidApp) {
    androidContext(app)
    modules(module { BlockActionCallbacks(6)(this) })
    modules(KoinModules.appModules)
}
