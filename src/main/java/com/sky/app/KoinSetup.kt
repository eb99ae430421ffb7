package com.sky.app

import app.di3.KoinModules
import app.sentry.SentryLogger
import monitor.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module
import repository.PushTokenProvider
import service.FirebasePushTokenProvider

/**
 * The startKoin block of [AndroidApp]: registers the application as the Android context, then the
 * module of process-wide singles (analytics, push token provider; view.callDetail.BlockActionCallbacks
 * kind 6 of the merged build, whose call guard single waits on com/sky/app/call/ActiveCallGuardService)
 * and the app modules.
 */
fun KoinApplication.setupKoinDI(app: AndroidApp) {
    androidContext(app)
    modules(
        module {
            single<Analytics> { SentryLogger }
            single<PushTokenProvider> { FirebasePushTokenProvider() }
        },
    )
    modules(KoinModules.appModules)
}
