package com.sky.app

import app.di3.KoinModules
import app.sentry.SentryLogger
import callguard.ActiveCallProcessGuardImpl
import monitor.Analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module
import repository.ActiveCallProcessGuard
import repository.PushTokenProvider
import service.FirebasePushTokenProvider

/**
 * The startKoin block of [AndroidApp]: registers the application as the Android context, then the
 * module of process-wide singles (call guard, analytics, push token provider: kind 6 of the merged
 * view.callDetail.BlockActionCallbacks) and the app modules.
 */
fun KoinApplication.setupKoinDI(app: AndroidApp) {
    androidContext(app)
    modules(
        module {
            single<ActiveCallProcessGuard> { ActiveCallProcessGuardImpl(androidContext()) }
            single<Analytics> { SentryLogger }
            single<PushTokenProvider> { FirebasePushTokenProvider() }
        },
    )
    modules(KoinModules.appModules)
}
